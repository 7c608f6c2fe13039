/*
 * Fetches a metric forecast for one latitude and longitude from the configured weather endpoint
 * and groups its time slots by calendar day. The days are posted as WeatherItem objects in a
 * FetchedWeatherEvent on the default EventBus. Each day holds the daytime slots that fall on it,
 * and each slot keeps its time text, Unix time and first weather condition id. A non-success
 * status, a reply missing city or list, or an exception inside the try posts the boolean-form
 * event with false instead.
 */
package com.belmetia.spiagge.jobs;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.Gson;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.comm.data.weather.List;
import com.belmetia.spiagge.comm.data.weather.WeatherRequest;
import com.belmetia.spiagge.comm.data.weather.WeatherResponse;
import com.belmetia.spiagge.data.WeatherConditionItem;
import com.belmetia.spiagge.data.WeatherItem;
import com.belmetia.spiagge.messages.FetchedWeatherEvent;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

public class WeatherForecastJob extends Job {

    /**
     * Shared across instances, giving each job a sequential id starting at 1.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    private final int id;
    private final KFrameConfig mConfig;
    private final WeatherRequest mNextRequest;
    private final String mGroup;
    private final Locale mLocale;

    public WeatherForecastJob(KFrameConfig config, WeatherRequest request, String group, Locale locale) {
        super(new Params(500).requireNetwork().groupBy(group));
        this.id = jobCounter.incrementAndGet();
        mConfig = config;
        mNextRequest = request;
        mGroup = group;
        mLocale = locale;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        OkHttpClient client = new OkHttpClient();

        WeatherRequest requestBody = mNextRequest;

        // Yields endpoint/data/2.5/forecast with lat, lon, lang, units=metric and APPID query
        // parameters, each value encoded by HttpUrl.
        HttpUrl url = HttpUrl.parse(mConfig.getWeatherEndpoint()).newBuilder()
                .addPathSegment("data")
                .addPathSegment("2.5")
                .addPathSegment("forecast")
                .addQueryParameter("lat", requestBody.getLatitudeString())
                .addQueryParameter("lon", requestBody.getLongitudeString())
                .addQueryParameter("lang", requestBody.getLang())
                .addQueryParameter("units", "metric")
                .addQueryParameter("APPID", mConfig.getWeatherAppId())
                .build();

        Request request = new Request.Builder()
                .url(url)
                .build();

        try {

            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                Gson gson = new Gson();

                WeatherResponse openWeatherResponse = gson.fromJson(response.body().string(), WeatherResponse.class);

                if (openWeatherResponse != null && openWeatherResponse.getCity() != null && openWeatherResponse.getList() != null) {
                    // Maps a yyyyMMdd day key to that day's item so that later slots of the same
                    // day join it; weatherItems keeps the days in the order they first appear.
                    HashMap<String, WeatherItem> weatherItemsReference = new HashMap<>();
                    // All three formatters use the device time zone; the key uses the default
                    // locale and holds digits only, while the day and date labels use mLocale.
                    DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    DateFormat formatterDayName = new SimpleDateFormat("E",mLocale );
                    DateFormat formatterDate = new SimpleDateFormat("dd MMMM yyyy",mLocale);
                    ArrayList<WeatherItem> weatherItems = new ArrayList<>();
                    for (int n = 0; n < openWeatherResponse.getList().size(); n++) {
                        List listItem = openWeatherResponse.getList().get(n);
                        if (listItem != null) {
                            // dt is in Unix seconds and is scaled to milliseconds, so 1500000000
                            // becomes 1500000000000. The day key comes from this instant in the
                            // device time zone, while the slot filter reads the dtTxt string.
                            DateTime dateTime = new DateTime(listItem.getDt() * 1000L);
                            WeatherItem nextItem = weatherItemsReference.get(formatter.format(dateTime.toDate()));

                            // only daytime time frames are shown
                            boolean validItem = listItem.getDtTxt().endsWith("6:00:00") ||
                                    listItem.getDtTxt().endsWith("9:00:00") ||
                                    listItem.getDtTxt().endsWith("12:00:00") ||
                                    listItem.getDtTxt().endsWith("15:00:00") ||
                                    listItem.getDtTxt().endsWith("18:00:00") ||
                                    listItem.getDtTxt().endsWith("21:00:00");

                            // The suffix test keeps slots whose dtTxt ends at 06, 09, 12, 15, 18
                            // or 21 o'clock and drops 00:00:00 and 03:00:00; it would also accept
                            // 16:00:00 or 19:00:00. A slot also needs at least one weather entry,
                            // and only the first entry's id is kept.
                            if (validItem && listItem.getWeather() != null && listItem.getWeather().size() != 0) {
                                WeatherConditionItem nextConditionItem = new WeatherConditionItem();
                                nextConditionItem.setWeatherTimeString(listItem.getDtTxt());
                                nextConditionItem.setWeatherUnix(listItem.getDt());
                                nextConditionItem.setWeatherCondition(listItem.getWeather().get(0).getId());

                                // The first kept slot of a day creates its item, labelled with the
                                // short day name plus " - " and the full date in mLocale. A day
                                // whose slots are all filtered out gets no item.
                                if (nextItem == null) {
                                    nextItem = new WeatherItem();
                                    nextItem.setDayName(formatterDayName.format(dateTime.toDate()) + " - ");
                                    nextItem.setDate(formatterDate.format(dateTime.toDate()));
                                    nextItem.setTimeFrames(new ArrayList<WeatherConditionItem>());
                                    weatherItems.add(nextItem);
                                    weatherItemsReference.put(formatter.format(dateTime.toDate()), nextItem);
                                }

                                nextItem.getTimeFrames().add(nextConditionItem);
                            }
                        }
                    }
                    EventBus.getDefault().post(new FetchedWeatherEvent(weatherItems, mGroup));
                } else {
                    EventBus.getDefault().post(new FetchedWeatherEvent(false, mGroup));
                }
            } else {
                EventBus.getDefault().post(new FetchedWeatherEvent(false, mGroup));
            }
        } catch (Exception ex) {
            // Catches every exception, including null pointers from slots without dtTxt, so
            // failures during the request and parsing end in the false event rather than escaping
            // onRun.
            EventBus.getDefault().post(new FetchedWeatherEvent(false, mGroup));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable escaping onRun is not retried.
        return false;
    }
}
