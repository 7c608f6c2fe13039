/*
 * Holds one fixed int ID for each bundled time zone data resource, as a flat table of public
 * static final int fields with no methods and no instance state. The values start at 2131099648
 * and rise by exactly one per field in the order the fields appear, ending at 2131100107, so there
 * are 460 fields. The fields are listed in ascending plain string order of their names, so numeric
 * order and name order agree. Every initializer is a literal, so Java treats each field as a
 * compile-time constant. Referencing classes copy the number into their own bytecode, which means
 * a changed value only reaches them after they are recompiled, and the fields can serve as switch
 * case labels.
 */
package c.a.a.a;

/**
 * Raw resource IDs of the bundled time zone data.
 *
 * <p>Time Zone IDs as defined in the IANA time zone database are of the form "Area/Location" where
 * "Area" is broadly a continent or ocean, and "Location" is a specific location within that area.
 * Each constant names the raw resource for one tz identifier, lowercased, with "/" converted to
 * "_".
 */
public final class TzdataResourceIds {
  /**
   * First and lowest ID, and the base of the sequence: a field's zero-based position in the list
   * is its value minus 2131099648, so this one is position 0. The full field name is the __tzdata_
   * prefix followed by the converted identifier, so Africa/Abidjan becomes africa/abidjan and then
   * __tzdata_africa_abidjan.
   */
  public static final int __tzdata_africa_abidjan = 2131099648;

  public static final int __tzdata_africa_accra = 2131099649;

  /**
   * Underscores already present in an identifier, as in Africa/Addis_Ababa, pass through
   * unchanged, so in the field name they look the same as the underscore that replaced the slash.
   * The table depends on no two identifiers converting to the same name, because Java rejects
   * duplicate field names.
   */
  public static final int __tzdata_africa_addis_ababa = 2131099650;

  public static final int __tzdata_africa_algiers = 2131099651;

  public static final int __tzdata_africa_asmara = 2131099652;

  public static final int __tzdata_africa_bamako = 2131099653;

  public static final int __tzdata_africa_bangui = 2131099654;

  public static final int __tzdata_africa_banjul = 2131099655;

  public static final int __tzdata_africa_bissau = 2131099656;

  public static final int __tzdata_africa_blantyre = 2131099657;

  public static final int __tzdata_africa_brazzaville = 2131099658;

  public static final int __tzdata_africa_bujumbura = 2131099659;

  public static final int __tzdata_africa_cairo = 2131099660;

  public static final int __tzdata_africa_casablanca = 2131099661;

  public static final int __tzdata_africa_ceuta = 2131099662;

  public static final int __tzdata_africa_conakry = 2131099663;

  public static final int __tzdata_africa_dakar = 2131099664;

  public static final int __tzdata_africa_dar_es_salaam = 2131099665;

  public static final int __tzdata_africa_djibouti = 2131099666;

  public static final int __tzdata_africa_douala = 2131099667;

  public static final int __tzdata_africa_el_aaiun = 2131099668;

  public static final int __tzdata_africa_freetown = 2131099669;

  public static final int __tzdata_africa_gaborone = 2131099670;

  public static final int __tzdata_africa_harare = 2131099671;

  public static final int __tzdata_africa_johannesburg = 2131099672;

  public static final int __tzdata_africa_juba = 2131099673;

  public static final int __tzdata_africa_kampala = 2131099674;

  public static final int __tzdata_africa_khartoum = 2131099675;

  public static final int __tzdata_africa_kigali = 2131099676;

  public static final int __tzdata_africa_kinshasa = 2131099677;

  public static final int __tzdata_africa_lagos = 2131099678;

  public static final int __tzdata_africa_libreville = 2131099679;

  public static final int __tzdata_africa_lome = 2131099680;

  public static final int __tzdata_africa_luanda = 2131099681;

  public static final int __tzdata_africa_lubumbashi = 2131099682;

  public static final int __tzdata_africa_lusaka = 2131099683;

  public static final int __tzdata_africa_malabo = 2131099684;

  public static final int __tzdata_africa_maputo = 2131099685;

  public static final int __tzdata_africa_maseru = 2131099686;

  public static final int __tzdata_africa_mbabane = 2131099687;

  public static final int __tzdata_africa_mogadishu = 2131099688;

  public static final int __tzdata_africa_monrovia = 2131099689;

  public static final int __tzdata_africa_nairobi = 2131099690;

  public static final int __tzdata_africa_ndjamena = 2131099691;

  public static final int __tzdata_africa_niamey = 2131099692;

  public static final int __tzdata_africa_nouakchott = 2131099693;

  public static final int __tzdata_africa_ouagadougou = 2131099694;

  /**
   * Hyphens also become underscores, since a hyphen is not legal in a Java identifier, so
   * Africa/Porto-Novo gives africa_porto_novo. A new zone whose name differed from an existing one
   * only by hyphen versus underscore would convert to the same field name and would not compile.
   */
  public static final int __tzdata_africa_porto_novo = 2131099695;

  public static final int __tzdata_africa_sao_tome = 2131099696;

  public static final int __tzdata_africa_timbuktu = 2131099697;

  public static final int __tzdata_africa_tripoli = 2131099698;

  public static final int __tzdata_africa_tunis = 2131099699;

  public static final int __tzdata_africa_windhoek = 2131099700;

  /**
   * The africa_ block ends at windhoek (2131099700) and the america_ block starts here at
   * 2131099701, because area names are compared as whole strings and 'f' precedes 'm' in the
   * second letter.
   */
  public static final int __tzdata_america_adak = 2131099701;

  public static final int __tzdata_america_anchorage = 2131099702;

  public static final int __tzdata_america_anguilla = 2131099703;

  public static final int __tzdata_america_antigua = 2131099704;

  public static final int __tzdata_america_araguaina = 2131099705;

  /**
   * Three-level identifiers keep every segment and convert both slashes, so
   * America/Argentina/Buenos_Aires gives america_argentina_buenos_aires. String order puts the
   * whole america_argentina_ group between america_araguaina and america_aruba, which is why these
   * zones form one contiguous run of IDs.
   */
  public static final int __tzdata_america_argentina_buenos_aires = 2131099706;

  public static final int __tzdata_america_argentina_catamarca = 2131099707;

  /**
   * Mixed case inside a segment is flattened by lowercasing. America/Argentina/ComodRivadavia
   * yields comodrivadavia with no separator, and Antarctica/DumontDUrville later yields
   * dumontdurville, so word boundaries marked only by capitals are lost in the field name.
   */
  public static final int __tzdata_america_argentina_comodrivadavia = 2131099708;

  public static final int __tzdata_america_argentina_cordoba = 2131099709;

  public static final int __tzdata_america_argentina_jujuy = 2131099710;

  public static final int __tzdata_america_argentina_la_rioja = 2131099711;

  public static final int __tzdata_america_argentina_mendoza = 2131099712;

  public static final int __tzdata_america_argentina_rio_gallegos = 2131099713;

  public static final int __tzdata_america_argentina_salta = 2131099714;

  public static final int __tzdata_america_argentina_san_juan = 2131099715;

  public static final int __tzdata_america_argentina_san_luis = 2131099716;

  public static final int __tzdata_america_argentina_tucuman = 2131099717;

  public static final int __tzdata_america_argentina_ushuaia = 2131099718;

  public static final int __tzdata_america_aruba = 2131099719;

  public static final int __tzdata_america_asuncion = 2131099720;

  public static final int __tzdata_america_atikokan = 2131099721;

  /**
   * When one name is a prefix of another, the shorter sorts first, so america_bahia (2131099722)
   * directly precedes america_bahia_banderas (2131099723).
   */
  public static final int __tzdata_america_bahia = 2131099722;

  public static final int __tzdata_america_bahia_banderas = 2131099723;

  public static final int __tzdata_america_barbados = 2131099724;

  public static final int __tzdata_america_belem = 2131099725;

  public static final int __tzdata_america_belize = 2131099726;

  public static final int __tzdata_america_blanc_sablon = 2131099727;

  public static final int __tzdata_america_boa_vista = 2131099728;

  public static final int __tzdata_america_bogota = 2131099729;

  public static final int __tzdata_america_boise = 2131099730;

  public static final int __tzdata_america_cambridge_bay = 2131099731;

  public static final int __tzdata_america_campo_grande = 2131099732;

  public static final int __tzdata_america_cancun = 2131099733;

  public static final int __tzdata_america_caracas = 2131099734;

  public static final int __tzdata_america_cayenne = 2131099735;

  public static final int __tzdata_america_cayman = 2131099736;

  public static final int __tzdata_america_chicago = 2131099737;

  public static final int __tzdata_america_chihuahua = 2131099738;

  public static final int __tzdata_america_coral_harbour = 2131099739;

  public static final int __tzdata_america_costa_rica = 2131099740;

  public static final int __tzdata_america_creston = 2131099741;

  public static final int __tzdata_america_cuiaba = 2131099742;

  public static final int __tzdata_america_curacao = 2131099743;

  public static final int __tzdata_america_danmarkshavn = 2131099744;

  public static final int __tzdata_america_dawson = 2131099745;

  public static final int __tzdata_america_dawson_creek = 2131099746;

  public static final int __tzdata_america_denver = 2131099747;

  public static final int __tzdata_america_detroit = 2131099748;

  public static final int __tzdata_america_dominica = 2131099749;

  public static final int __tzdata_america_edmonton = 2131099750;

  public static final int __tzdata_america_eirunepe = 2131099751;

  public static final int __tzdata_america_el_salvador = 2131099752;

  public static final int __tzdata_america_ensenada = 2131099753;

  public static final int __tzdata_america_fortaleza = 2131099754;

  public static final int __tzdata_america_glace_bay = 2131099755;

  public static final int __tzdata_america_godthab = 2131099756;

  public static final int __tzdata_america_goose_bay = 2131099757;

  public static final int __tzdata_america_grand_turk = 2131099758;

  public static final int __tzdata_america_grenada = 2131099759;

  public static final int __tzdata_america_guadeloupe = 2131099760;

  public static final int __tzdata_america_guatemala = 2131099761;

  public static final int __tzdata_america_guayaquil = 2131099762;

  public static final int __tzdata_america_guyana = 2131099763;

  public static final int __tzdata_america_halifax = 2131099764;

  public static final int __tzdata_america_havana = 2131099765;

  public static final int __tzdata_america_hermosillo = 2131099766;

  /**
   * The eight America/Indiana/ zones form one contiguous block from 2131099767 to 2131099774,
   * ordered by their third segment. The kentucky_ and north_dakota_ subareas further on follow the
   * same pattern.
   */
  public static final int __tzdata_america_indiana_indianapolis = 2131099767;

  public static final int __tzdata_america_indiana_knox = 2131099768;

  public static final int __tzdata_america_indiana_marengo = 2131099769;

  public static final int __tzdata_america_indiana_petersburg = 2131099770;

  public static final int __tzdata_america_indiana_tell_city = 2131099771;

  public static final int __tzdata_america_indiana_vevay = 2131099772;

  public static final int __tzdata_america_indiana_vincennes = 2131099773;

  public static final int __tzdata_america_indiana_winamac = 2131099774;

  public static final int __tzdata_america_inuvik = 2131099775;

  public static final int __tzdata_america_iqaluit = 2131099776;

  public static final int __tzdata_america_jamaica = 2131099777;

  public static final int __tzdata_america_juneau = 2131099778;

  public static final int __tzdata_america_kentucky_louisville = 2131099779;

  public static final int __tzdata_america_kentucky_monticello = 2131099780;

  public static final int __tzdata_america_la_paz = 2131099781;

  public static final int __tzdata_america_lima = 2131099782;

  public static final int __tzdata_america_los_angeles = 2131099783;

  public static final int __tzdata_america_maceio = 2131099784;

  public static final int __tzdata_america_managua = 2131099785;

  public static final int __tzdata_america_manaus = 2131099786;

  public static final int __tzdata_america_martinique = 2131099787;

  public static final int __tzdata_america_matamoros = 2131099788;

  public static final int __tzdata_america_mazatlan = 2131099789;

  public static final int __tzdata_america_menominee = 2131099790;

  public static final int __tzdata_america_merida = 2131099791;

  public static final int __tzdata_america_metlakatla = 2131099792;

  public static final int __tzdata_america_mexico_city = 2131099793;

  public static final int __tzdata_america_miquelon = 2131099794;

  public static final int __tzdata_america_moncton = 2131099795;

  public static final int __tzdata_america_monterrey = 2131099796;

  public static final int __tzdata_america_montevideo = 2131099797;

  public static final int __tzdata_america_montreal = 2131099798;

  public static final int __tzdata_america_montserrat = 2131099799;

  public static final int __tzdata_america_nassau = 2131099800;

  public static final int __tzdata_america_new_york = 2131099801;

  public static final int __tzdata_america_nipigon = 2131099802;

  public static final int __tzdata_america_nome = 2131099803;

  public static final int __tzdata_america_noronha = 2131099804;

  public static final int __tzdata_america_north_dakota_beulah = 2131099805;

  public static final int __tzdata_america_north_dakota_center = 2131099806;

  public static final int __tzdata_america_north_dakota_new_salem = 2131099807;

  public static final int __tzdata_america_ojinaga = 2131099808;

  public static final int __tzdata_america_panama = 2131099809;

  public static final int __tzdata_america_pangnirtung = 2131099810;

  public static final int __tzdata_america_paramaribo = 2131099811;

  public static final int __tzdata_america_phoenix = 2131099812;

  /**
   * America/Port-au-Prince converts both hyphens, giving america_port_au_prince. It sorts after
   * america_phoenix because plain string order compares character by character, and 'o' follows
   * 'h'.
   */
  public static final int __tzdata_america_port_au_prince = 2131099813;

  /**
   * In string order the underscore sorts below every lowercase letter. That is why port_of_spain
   * (2131099814) comes before porto_velho (2131099815): at the fifth character, '_' is compared
   * with 'o'.
   */
  public static final int __tzdata_america_port_of_spain = 2131099814;

  public static final int __tzdata_america_porto_velho = 2131099815;

  public static final int __tzdata_america_puerto_rico = 2131099816;

  public static final int __tzdata_america_rainy_river = 2131099817;

  public static final int __tzdata_america_rankin_inlet = 2131099818;

  public static final int __tzdata_america_recife = 2131099819;

  public static final int __tzdata_america_regina = 2131099820;

  public static final int __tzdata_america_resolute = 2131099821;

  public static final int __tzdata_america_rio_branco = 2131099822;

  public static final int __tzdata_america_rosario = 2131099823;

  public static final int __tzdata_america_santa_isabel = 2131099824;

  public static final int __tzdata_america_santarem = 2131099825;

  public static final int __tzdata_america_santiago = 2131099826;

  public static final int __tzdata_america_santo_domingo = 2131099827;

  public static final int __tzdata_america_sao_paulo = 2131099828;

  public static final int __tzdata_america_scoresbysund = 2131099829;

  public static final int __tzdata_america_sitka = 2131099830;

  public static final int __tzdata_america_st_johns = 2131099831;

  public static final int __tzdata_america_st_kitts = 2131099832;

  public static final int __tzdata_america_st_lucia = 2131099833;

  public static final int __tzdata_america_st_thomas = 2131099834;

  public static final int __tzdata_america_st_vincent = 2131099835;

  public static final int __tzdata_america_swift_current = 2131099836;

  public static final int __tzdata_america_tegucigalpa = 2131099837;

  public static final int __tzdata_america_thule = 2131099838;

  public static final int __tzdata_america_thunder_bay = 2131099839;

  public static final int __tzdata_america_tijuana = 2131099840;

  public static final int __tzdata_america_toronto = 2131099841;

  public static final int __tzdata_america_tortola = 2131099842;

  public static final int __tzdata_america_vancouver = 2131099843;

  public static final int __tzdata_america_whitehorse = 2131099844;

  public static final int __tzdata_america_winnipeg = 2131099845;

  public static final int __tzdata_america_yakutat = 2131099846;

  public static final int __tzdata_america_yellowknife = 2131099847;

  /**
   * The america_ block ends at yellowknife (2131099847) and antarctica_ begins here at 2131099848.
   * Both area names start with 'a', so the second letter, 'm' against 'n', decides the order.
   */
  public static final int __tzdata_antarctica_casey = 2131099848;

  public static final int __tzdata_antarctica_davis = 2131099849;

  public static final int __tzdata_antarctica_dumontdurville = 2131099850;

  public static final int __tzdata_antarctica_macquarie = 2131099851;

  public static final int __tzdata_antarctica_mawson = 2131099852;

  public static final int __tzdata_antarctica_mcmurdo = 2131099853;

  public static final int __tzdata_antarctica_palmer = 2131099854;

  public static final int __tzdata_antarctica_rothera = 2131099855;

  public static final int __tzdata_antarctica_syowa = 2131099856;

  public static final int __tzdata_antarctica_troll = 2131099857;

  public static final int __tzdata_antarctica_vostok = 2131099858;

  public static final int __tzdata_asia_aden = 2131099859;

  public static final int __tzdata_asia_almaty = 2131099860;

  public static final int __tzdata_asia_amman = 2131099861;

  public static final int __tzdata_asia_anadyr = 2131099862;

  public static final int __tzdata_asia_aqtau = 2131099863;

  public static final int __tzdata_asia_aqtobe = 2131099864;

  public static final int __tzdata_asia_ashgabat = 2131099865;

  public static final int __tzdata_asia_baghdad = 2131099866;

  public static final int __tzdata_asia_bahrain = 2131099867;

  public static final int __tzdata_asia_baku = 2131099868;

  public static final int __tzdata_asia_bangkok = 2131099869;

  public static final int __tzdata_asia_beirut = 2131099870;

  public static final int __tzdata_asia_bishkek = 2131099871;

  public static final int __tzdata_asia_brunei = 2131099872;

  public static final int __tzdata_asia_chita = 2131099873;

  public static final int __tzdata_asia_choibalsan = 2131099874;

  public static final int __tzdata_asia_chongqing = 2131099875;

  public static final int __tzdata_asia_colombo = 2131099876;

  public static final int __tzdata_asia_damascus = 2131099877;

  public static final int __tzdata_asia_dhaka = 2131099878;

  public static final int __tzdata_asia_dili = 2131099879;

  public static final int __tzdata_asia_dubai = 2131099880;

  public static final int __tzdata_asia_dushanbe = 2131099881;

  public static final int __tzdata_asia_gaza = 2131099882;

  public static final int __tzdata_asia_hanoi = 2131099883;

  public static final int __tzdata_asia_harbin = 2131099884;

  public static final int __tzdata_asia_hebron = 2131099885;

  public static final int __tzdata_asia_ho_chi_minh = 2131099886;

  public static final int __tzdata_asia_hong_kong = 2131099887;

  public static final int __tzdata_asia_hovd = 2131099888;

  public static final int __tzdata_asia_irkutsk = 2131099889;

  public static final int __tzdata_asia_jakarta = 2131099890;

  public static final int __tzdata_asia_jayapura = 2131099891;

  public static final int __tzdata_asia_jerusalem = 2131099892;

  public static final int __tzdata_asia_kabul = 2131099893;

  public static final int __tzdata_asia_kamchatka = 2131099894;

  public static final int __tzdata_asia_karachi = 2131099895;

  public static final int __tzdata_asia_kashgar = 2131099896;

  public static final int __tzdata_asia_kathmandu = 2131099897;

  public static final int __tzdata_asia_khandyga = 2131099898;

  public static final int __tzdata_asia_kolkata = 2131099899;

  public static final int __tzdata_asia_krasnoyarsk = 2131099900;

  public static final int __tzdata_asia_kuala_lumpur = 2131099901;

  public static final int __tzdata_asia_kuching = 2131099902;

  public static final int __tzdata_asia_kuwait = 2131099903;

  public static final int __tzdata_asia_macau = 2131099904;

  public static final int __tzdata_asia_magadan = 2131099905;

  public static final int __tzdata_asia_makassar = 2131099906;

  public static final int __tzdata_asia_manila = 2131099907;

  public static final int __tzdata_asia_muscat = 2131099908;

  public static final int __tzdata_asia_nicosia = 2131099909;

  public static final int __tzdata_asia_novokuznetsk = 2131099910;

  public static final int __tzdata_asia_novosibirsk = 2131099911;

  public static final int __tzdata_asia_omsk = 2131099912;

  public static final int __tzdata_asia_oral = 2131099913;

  public static final int __tzdata_asia_phnom_penh = 2131099914;

  public static final int __tzdata_asia_pontianak = 2131099915;

  public static final int __tzdata_asia_pyongyang = 2131099916;

  public static final int __tzdata_asia_qatar = 2131099917;

  public static final int __tzdata_asia_qyzylorda = 2131099918;

  public static final int __tzdata_asia_rangoon = 2131099919;

  public static final int __tzdata_asia_riyadh = 2131099920;

  public static final int __tzdata_asia_sakhalin = 2131099921;

  public static final int __tzdata_asia_samarkand = 2131099922;

  public static final int __tzdata_asia_seoul = 2131099923;

  public static final int __tzdata_asia_shanghai = 2131099924;

  public static final int __tzdata_asia_singapore = 2131099925;

  public static final int __tzdata_asia_srednekolymsk = 2131099926;

  public static final int __tzdata_asia_taipei = 2131099927;

  public static final int __tzdata_asia_tashkent = 2131099928;

  public static final int __tzdata_asia_tbilisi = 2131099929;

  public static final int __tzdata_asia_tehran = 2131099930;

  /**
   * Asia/Tel_Aviv is kept in the IANA database as a backward-compatible alias of Asia/Jerusalem.
   * Here it still has its own ID, 2131099931, separate from asia_jerusalem at 2131099892, so the
   * table treats the two as separate resources.
   */
  public static final int __tzdata_asia_tel_aviv = 2131099931;

  public static final int __tzdata_asia_thimphu = 2131099932;

  public static final int __tzdata_asia_tokyo = 2131099933;

  public static final int __tzdata_asia_ulaanbaatar = 2131099934;

  public static final int __tzdata_asia_urumqi = 2131099935;

  public static final int __tzdata_asia_ust_nera = 2131099936;

  public static final int __tzdata_asia_vientiane = 2131099937;

  public static final int __tzdata_asia_vladivostok = 2131099938;

  public static final int __tzdata_asia_yakutsk = 2131099939;

  public static final int __tzdata_asia_yekaterinburg = 2131099940;

  public static final int __tzdata_asia_yerevan = 2131099941;

  /**
   * The asia_ block ends at yerevan (2131099941) and atlantic_ starts at 2131099942, because 's'
   * precedes 't' in the second letter of the area name.
   */
  public static final int __tzdata_atlantic_azores = 2131099942;

  public static final int __tzdata_atlantic_bermuda = 2131099943;

  public static final int __tzdata_atlantic_canary = 2131099944;

  public static final int __tzdata_atlantic_cape_verde = 2131099945;

  public static final int __tzdata_atlantic_faroe = 2131099946;

  public static final int __tzdata_atlantic_jan_mayen = 2131099947;

  public static final int __tzdata_atlantic_madeira = 2131099948;

  public static final int __tzdata_atlantic_reykjavik = 2131099949;

  public static final int __tzdata_atlantic_south_georgia = 2131099950;

  public static final int __tzdata_atlantic_st_helena = 2131099951;

  public static final int __tzdata_atlantic_stanley = 2131099952;

  /**
   * australia_ is the last Area/Location block before the first slashless name, cet, at
   * 2131099965, because "au" sorts before "ce".
   */
  public static final int __tzdata_australia_adelaide = 2131099953;

  public static final int __tzdata_australia_brisbane = 2131099954;

  public static final int __tzdata_australia_broken_hill = 2131099955;

  public static final int __tzdata_australia_currie = 2131099956;

  public static final int __tzdata_australia_darwin = 2131099957;

  public static final int __tzdata_australia_eucla = 2131099958;

  public static final int __tzdata_australia_hobart = 2131099959;

  public static final int __tzdata_australia_lindeman = 2131099960;

  public static final int __tzdata_australia_lord_howe = 2131099961;

  public static final int __tzdata_australia_melbourne = 2131099962;

  public static final int __tzdata_australia_perth = 2131099963;

  public static final int __tzdata_australia_sydney = 2131099964;

  /**
   * Not every identifier has the Area/Location form. Legacy names such as CET have no slash and
   * convert by lowercasing alone. They are sorted in among the area blocks by their converted name
   * rather than grouped on their own.
   */
  public static final int __tzdata_cet = 2131099965;

  /**
   * Digits are kept as they are, so CST6CDT becomes cst6cdt. Because a prefix sorts first, est
   * (2131099968) is followed directly by est5edt (2131099969) and then by etc_gmt.
   */
  public static final int __tzdata_cst6cdt = 2131099966;

  public static final int __tzdata_eet = 2131099967;

  public static final int __tzdata_est = 2131099968;

  public static final int __tzdata_est5edt = 2131099969;

  /**
   * Etc/GMT, the zero-offset entry. Every signed Etc/GMT field extends this name, so it sorts
   * ahead of all of them at 2131099970.
   */
  public static final int __tzdata_etc_gmt = 2131099970;

  /**
   * Etc/GMT-1: the minus sign becomes an underscore, in the same way as a hyphen. By the tz
   * database convention the sign in Etc/GMT names is inverted, so Etc/GMT-1 is one hour ahead of
   * UTC.
   */
  public static final int __tzdata_etc_gmt_1 = 2131099971;

  /**
   * String order compares digit by digit, so etc_gmt_10 through etc_gmt_14 (2131099972 to
   * 2131099976) fall between etc_gmt_1 and etc_gmt_2 (2131099977). IDs in this group do not rise
   * with the hour count.
   */
  public static final int __tzdata_etc_gmt_10 = 2131099972;

  public static final int __tzdata_etc_gmt_11 = 2131099973;

  public static final int __tzdata_etc_gmt_12 = 2131099974;

  public static final int __tzdata_etc_gmt_13 = 2131099975;

  public static final int __tzdata_etc_gmt_14 = 2131099976;

  public static final int __tzdata_etc_gmt_2 = 2131099977;

  public static final int __tzdata_etc_gmt_3 = 2131099978;

  public static final int __tzdata_etc_gmt_4 = 2131099979;

  public static final int __tzdata_etc_gmt_5 = 2131099980;

  public static final int __tzdata_etc_gmt_6 = 2131099981;

  public static final int __tzdata_etc_gmt_7 = 2131099982;

  public static final int __tzdata_etc_gmt_8 = 2131099983;

  public static final int __tzdata_etc_gmt_9 = 2131099984;

  /**
   * Etc/GMT+1: the plus sign is spelled out as plus because + is not legal in an identifier, which
   * keeps this field distinct from etc_gmt_1. Under the tz convention this zone is one hour behind
   * UTC. The same digit ordering puts gmtplus10 to gmtplus12 before gmtplus2, and there are no
   * gmtplus13 or gmtplus14 fields.
   */
  public static final int __tzdata_etc_gmtplus1 = 2131099985;

  public static final int __tzdata_etc_gmtplus10 = 2131099986;

  public static final int __tzdata_etc_gmtplus11 = 2131099987;

  public static final int __tzdata_etc_gmtplus12 = 2131099988;

  public static final int __tzdata_etc_gmtplus2 = 2131099989;

  public static final int __tzdata_etc_gmtplus3 = 2131099990;

  public static final int __tzdata_etc_gmtplus4 = 2131099991;

  public static final int __tzdata_etc_gmtplus5 = 2131099992;

  public static final int __tzdata_etc_gmtplus6 = 2131099993;

  public static final int __tzdata_etc_gmtplus7 = 2131099994;

  public static final int __tzdata_etc_gmtplus8 = 2131099995;

  public static final int __tzdata_etc_gmtplus9 = 2131099996;

  /**
   * Etc/UCT and Etc/UTC get separate constants, 2131099997 and 2131099998. uct sorts first because
   * 'c' precedes 't' in their second letter.
   */
  public static final int __tzdata_etc_uct = 2131099997;

  public static final int __tzdata_etc_utc = 2131099998;

  /**
   * Worked position check: 2131099999 minus the base 2131099648 is 351, so this is the 352nd
   * field. The next field, europe_andorra, is 2131100000, showing that the sequence carries on
   * unbroken.
   */
  public static final int __tzdata_europe_amsterdam = 2131099999;

  public static final int __tzdata_europe_andorra = 2131100000;

  public static final int __tzdata_europe_athens = 2131100001;

  /**
   * Europe/Belfast is a backward-compatible alias of Europe/London in the IANA database. Here it
   * has its own ID, 2131100002, separate from europe_london at 2131100021.
   */
  public static final int __tzdata_europe_belfast = 2131100002;

  public static final int __tzdata_europe_belgrade = 2131100003;

  public static final int __tzdata_europe_berlin = 2131100004;

  public static final int __tzdata_europe_brussels = 2131100005;

  public static final int __tzdata_europe_bucharest = 2131100006;

  public static final int __tzdata_europe_budapest = 2131100007;

  public static final int __tzdata_europe_chisinau = 2131100008;

  public static final int __tzdata_europe_copenhagen = 2131100009;

  public static final int __tzdata_europe_dublin = 2131100010;

  public static final int __tzdata_europe_gibraltar = 2131100011;

  public static final int __tzdata_europe_guernsey = 2131100012;

  public static final int __tzdata_europe_helsinki = 2131100013;

  public static final int __tzdata_europe_isle_of_man = 2131100014;

  public static final int __tzdata_europe_istanbul = 2131100015;

  public static final int __tzdata_europe_jersey = 2131100016;

  public static final int __tzdata_europe_kaliningrad = 2131100017;

  public static final int __tzdata_europe_kiev = 2131100018;

  public static final int __tzdata_europe_lisbon = 2131100019;

  public static final int __tzdata_europe_ljubljana = 2131100020;

  public static final int __tzdata_europe_london = 2131100021;

  public static final int __tzdata_europe_luxembourg = 2131100022;

  public static final int __tzdata_europe_madrid = 2131100023;

  public static final int __tzdata_europe_malta = 2131100024;

  public static final int __tzdata_europe_minsk = 2131100025;

  public static final int __tzdata_europe_monaco = 2131100026;

  public static final int __tzdata_europe_moscow = 2131100027;

  public static final int __tzdata_europe_oslo = 2131100028;

  public static final int __tzdata_europe_paris = 2131100029;

  public static final int __tzdata_europe_prague = 2131100030;

  public static final int __tzdata_europe_riga = 2131100031;

  public static final int __tzdata_europe_rome = 2131100032;

  public static final int __tzdata_europe_samara = 2131100033;

  public static final int __tzdata_europe_sarajevo = 2131100034;

  public static final int __tzdata_europe_simferopol = 2131100035;

  public static final int __tzdata_europe_skopje = 2131100036;

  public static final int __tzdata_europe_sofia = 2131100037;

  public static final int __tzdata_europe_stockholm = 2131100038;

  public static final int __tzdata_europe_tallinn = 2131100039;

  public static final int __tzdata_europe_tirane = 2131100040;

  public static final int __tzdata_europe_tiraspol = 2131100041;

  public static final int __tzdata_europe_uzhgorod = 2131100042;

  public static final int __tzdata_europe_vaduz = 2131100043;

  public static final int __tzdata_europe_vienna = 2131100044;

  public static final int __tzdata_europe_vilnius = 2131100045;

  public static final int __tzdata_europe_volgograd = 2131100046;

  public static final int __tzdata_europe_warsaw = 2131100047;

  public static final int __tzdata_europe_zagreb = 2131100048;

  public static final int __tzdata_europe_zaporozhye = 2131100049;

  public static final int __tzdata_europe_zurich = 2131100050;

  /**
   * HST is another slashless legacy name. It sits between europe_zurich and indian_antananarivo
   * purely because 'h' falls between 'e' and 'i'.
   */
  public static final int __tzdata_hst = 2131100051;

  public static final int __tzdata_indian_antananarivo = 2131100052;

  public static final int __tzdata_indian_chagos = 2131100053;

  public static final int __tzdata_indian_christmas = 2131100054;

  public static final int __tzdata_indian_cocos = 2131100055;

  public static final int __tzdata_indian_comoro = 2131100056;

  public static final int __tzdata_indian_kerguelen = 2131100057;

  public static final int __tzdata_indian_mahe = 2131100058;

  public static final int __tzdata_indian_maldives = 2131100059;

  public static final int __tzdata_indian_mauritius = 2131100060;

  public static final int __tzdata_indian_mayotte = 2131100061;

  public static final int __tzdata_indian_reunion = 2131100062;

  /**
   * met, mst and mst7mdt fall between the indian_ and pacific_ blocks for the same reason. mst
   * precedes mst7mdt because a name that is a prefix of another sorts first.
   */
  public static final int __tzdata_met = 2131100063;

  public static final int __tzdata_mst = 2131100064;

  public static final int __tzdata_mst7mdt = 2131100065;

  public static final int __tzdata_pacific_apia = 2131100066;

  public static final int __tzdata_pacific_auckland = 2131100067;

  public static final int __tzdata_pacific_bougainville = 2131100068;

  public static final int __tzdata_pacific_chatham = 2131100069;

  public static final int __tzdata_pacific_chuuk = 2131100070;

  public static final int __tzdata_pacific_easter = 2131100071;

  public static final int __tzdata_pacific_efate = 2131100072;

  public static final int __tzdata_pacific_enderbury = 2131100073;

  public static final int __tzdata_pacific_fakaofo = 2131100074;

  public static final int __tzdata_pacific_fiji = 2131100075;

  public static final int __tzdata_pacific_funafuti = 2131100076;

  public static final int __tzdata_pacific_galapagos = 2131100077;

  public static final int __tzdata_pacific_gambier = 2131100078;

  public static final int __tzdata_pacific_guadalcanal = 2131100079;

  public static final int __tzdata_pacific_guam = 2131100080;

  public static final int __tzdata_pacific_honolulu = 2131100081;

  public static final int __tzdata_pacific_johnston = 2131100082;

  public static final int __tzdata_pacific_kiritimati = 2131100083;

  public static final int __tzdata_pacific_kosrae = 2131100084;

  public static final int __tzdata_pacific_kwajalein = 2131100085;

  public static final int __tzdata_pacific_majuro = 2131100086;

  public static final int __tzdata_pacific_marquesas = 2131100087;

  public static final int __tzdata_pacific_midway = 2131100088;

  public static final int __tzdata_pacific_nauru = 2131100089;

  public static final int __tzdata_pacific_niue = 2131100090;

  public static final int __tzdata_pacific_norfolk = 2131100091;

  public static final int __tzdata_pacific_noumea = 2131100092;

  public static final int __tzdata_pacific_pago_pago = 2131100093;

  public static final int __tzdata_pacific_palau = 2131100094;

  public static final int __tzdata_pacific_pitcairn = 2131100095;

  public static final int __tzdata_pacific_pohnpei = 2131100096;

  public static final int __tzdata_pacific_port_moresby = 2131100097;

  public static final int __tzdata_pacific_rarotonga = 2131100098;

  public static final int __tzdata_pacific_saipan = 2131100099;

  public static final int __tzdata_pacific_tahiti = 2131100100;

  public static final int __tzdata_pacific_tarawa = 2131100101;

  public static final int __tzdata_pacific_tongatapu = 2131100102;

  public static final int __tzdata_pacific_wake = 2131100103;

  public static final int __tzdata_pacific_wallis = 2131100104;

  /**
   * pst8pdt follows the whole pacific_ block because its second letter 's' sorts after the 'a' of
   * pacific. wet follows it at 2131100106.
   */
  public static final int __tzdata_pst8pdt = 2131100105;

  public static final int __tzdata_wet = 2131100106;

  /**
   * Last and highest ID, 2131100107, which closes the run of 460 consecutive values. Its suffix is
   * not a tz identifier, and it sorts last only because 'z' follows every other leading letter
   * here. Inserting a zone anywhere before it in sorted order would shift this value and every
   * later one up by one. Code that holds one of these numbers as a literal, instead of naming the
   * field, would then refer to a different resource.
   */
  public static final int __tzdata_zoneinfomap = 2131100107;
}
