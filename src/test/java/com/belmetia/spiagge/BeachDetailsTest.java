/*
 * Robolectric tests drive BeachDetailsActivity against the BackendServer HTTP test server started
 * through Host. A test syncs the local database with DbManager.getUpdates, opens the screen with a
 * bundle holding the beach id, then waits with Host.runUntil for background work to reach the
 * views. The tests cover the photo page's card and stream, the favourite check, voting, the Meteo
 * page's states, the forecast job's parsing, the weather icons and BookmarksRepository's row
 * rules. Each test runs on a new bus from Host.newBus. Every activity opened is kept in screens
 * and torn down afterwards.
 */
package com.belmetia.spiagge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belmetia.spiagge.adapters.WeatherListAdapter;
import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.comm.BookmarksRepository;
import com.belmetia.spiagge.comm.DbManager;
import com.belmetia.spiagge.comm.data.weather.WeatherRequest;
import com.belmetia.spiagge.data.WeatherConditionItem;
import com.belmetia.spiagge.data.WeatherItem;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.data.dao.Bookmarks;
import com.belmetia.spiagge.jobs.WeatherForecastJob;
import com.belmetia.spiagge.messages.FetchedWeatherEvent;
import com.belmetia.spiagge.messages.RegistrationShowEvent;
import com.belmetia.spiagge.puglia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import de.greenrobot.event.EventBus;
import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beach details screen (card over the beach's photo stream, favourite, vote,
 * weather) against the stand-in, and the rules its jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BeachDetailsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Controllers opened by show, openWithTheForecastAnsweredFirst and the events test;
     * closeScreens ends them in opening order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void newBus() throws Exception {
        Host.newBus();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            // Takes every opened activity through pause, stop and destroy, so none stays resumed
            // into the next test.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void photoTabShowsTheCardOverTheBeachOwnStream() throws Exception {
        // Beach 101, opened without the map fragment after a full sync.
        BeachDetailsActivity activity = syncAndOpen(101L, false);
        assertEquals("Torre Guaceto", activity.getSupportActionBar().getTitle());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Three tabs, checked by icon: photo, weather, map.
        assertEquals(3, tabs.getTabCount());
        int[] icons = {R.drawable.ic_photo_white_24dp, R.drawable.ic_wb_sunny_white_24dp, R.drawable.ic_map_white_24dp};
        for (int i = 0; i < 3; i++) {
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
        // The pager starts on the photo page and follows tab selection; the test then returns to
        // page 0.
        assertEquals(0, pager.getCurrentItem());
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        tabs.getTabAt(0).select();

        // laidOut gives the list an exact 1080 by 20000 pixel frame and lays it out; the wait
        // re-lays it each time so newly bound rows become children.
        final RecyclerView list = laidOut(activity.findViewById(R.id.beachRecyclerView));
        Host.runUntil("the stream", () -> laidOut(list).getChildCount() > 1);
        View card = list.getChildAt(0);
        assertEquals("Torre Guaceto", text(card, R.id.header_view_beach_name));
        assertEquals("Carovigno", text(card, R.id.header_view_location));
        assertTrue(text(card, R.id.header_view_description).startsWith("Riserva naturale"));
        // The bar shows the average rounded to whole stars, so 4.6 shows as 5.
        assertEquals(5f, ((RatingBar) card.findViewById(R.id.header_view_ratingbar)).getRating(), 0f); // 4.6
        assertFalse(((CheckBox) card.findViewById(R.id.header_view_favorite_check)).isChecked());
        assertEquals(app.getString(R.string.favoriteTextOff), text(card, R.id.header_view_favorite_text));
        // The cover image arrives asynchronously, so the test waits for a drawable instead of
        // checking at once.
        Host.runUntil("the cover", () -> ((ImageView) card.findViewById(R.id.header_view_beach_background)).getDrawable() != null);
        // Every row after the card must be a photo of this same beach.
        for (int i = 1; i < list.getChildCount(); i++) {
            assertEquals("Torre Guaceto", text(list.getChildAt(i), R.id.beachName));
        }

        // A new photo of this beach comes in with the next poll, behind the pill, as on Home.
        BackendServer.addPhoto(101L, "foto.nuova", false);
        // Advances the main looper's clock 11 seconds, so the next poll comes due without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        View pill = activity.findViewById(R.id.refreshButton);
        Host.runUntil("the pill", () -> pill.getVisibility() == View.VISIBLE);
        // The new photo appears only after the pill is clicked, at row 1 right under the card.
        pill.performClick();
        Host.runUntil("the new photo", () -> text(laidOut(list).getChildAt(1), R.id.authorName).equals("foto.nuova"));

        // The toolbar's home item must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouriteCheckStoresSendsAndListsTheBeachInPreferite() throws Exception {
        BeachDetailsActivity activity = syncAndOpen(102L, false);
        CheckBox check = card(activity).findViewById(R.id.header_view_favorite_check);
        check.performClick();
        // Checking the box confirms with a toast at once; sending to the server happens later.
        assertEquals(app.getString(R.string.beach_added_toast_text), ShadowToast.getTextOfLatestToast());
        // Polls the server until it records true for this device and beach 102.
        Host.runUntil("the favourite sent", () -> Boolean.TRUE.equals(BackendServer.getFavorite(102L, SpiaggeApplication.DEVICE_ID)));
        // preferite opens Home on its favourites page, where the beach's name must now appear.
        assertTrue(preferite().contains("Rosa Marina"));

        // A second click toggles back: a different toast, false on the server, and the beach
        // leaves the list.
        check.performClick();
        assertEquals(app.getString(R.string.beach_deleted_toast_text), ShadowToast.getTextOfLatestToast());
        Host.runUntil("the removal sent", () -> Boolean.FALSE.equals(BackendServer.getFavorite(102L, SpiaggeApplication.DEVICE_ID)));
        assertFalse(preferite().contains("Rosa Marina"));
    }

    @Test
    public void ratingStoresTheVoteAndTheNextSyncShowsTheNewAverage() throws Exception {
        BeachDetailsActivity activity = syncAndOpen(104L, false);
        // Beach 104's server average before voting, kept so the change can be checked later.
        final Double before = BackendServer.getUserScore(104L);
        RatingBar bar = card(activity).findViewById(R.id.header_view_ratingbar);
        assertEquals(Math.round(before), bar.getRating(), 0f);
        // One pixel inside the end of the star area, so the touch selects the fifth star and the
        // vote is 5.
        float x = bar.getWidth() - bar.getPaddingRight() - 1; // the fifth star
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms apart, both at the bar's vertical middle, make one
        // tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertEquals(app.getString(R.string.thanks_for_voting), ShadowToast.getTextOfLatestToast());
        // The vote is stored at once in the local bookmarks row, before any sync.
        assertEquals(5.0, BookmarksRepository.getIfBookmarked(app, 104L).getUserScore(), 0);
        // The server's average changes only once the vote job has reached it.
        Host.runUntil("the vote counted", () -> !before.equals(BackendServer.getUserScore(104L)));

        // A new sync copies the new average into the local beach row, and a screen opened
        // afterwards shows it rounded.
        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        Host.runUntil("the new average stored", () -> BackendServer.getUserScore(104L).equals(BeachRepository.getBeachById(app, 104L).getVoteMedia()));
        RatingBar again = card(open(104L, false)).findViewById(R.id.header_view_ratingbar);
        assertEquals(Math.round(BackendServer.getUserScore(104L)), again.getRating(), 0f);
        // Checks that the vote moved the rounded rating, not only the raw average.
        assertTrue(again.getRating() != Math.round(before));
    }

    @Test
    public void meteoTabShowsTheSpinnerThenOneRowPerDayOrTheEmptyView() throws Exception {
        // Arriving through a Home photo's beach button lands on page 2, the map page.
        BeachDetailsActivity activity = openFromAHomePhotoBeachButton();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        View meteo = weatherView(activity);
        // The Meteo page exists but has not been selected yet, and still shows its spinner.
        assertEquals(View.VISIBLE, meteo.findViewById(R.id.progressView).getVisibility());

        tabs.getTabAt(1).select();
        final RecyclerView days = laidOut(meteo.findViewById(R.id.weather_listview));
        // Waits for the forecast rows after the Meteo tab is selected.
        Host.runUntil("the forecast", () -> laidOut(days).getChildCount() > 0);
        assertEquals(View.GONE, meteo.findViewById(R.id.progressView).getVisibility());
        assertEquals(View.GONE, meteo.findViewById(R.id.weather_empty_view).getVisibility());
        // The server's forecast must give at least five day rows.
        assertTrue(days.getChildCount() >= 5);
        for (int i = 0; i < days.getChildCount(); i++) {
            View row = days.getChildAt(i);
            // Each row's day name ends in " - ", and its date reads like "01 luglio 2016".
            assertTrue(text(row, R.id.dayName).endsWith(" - "));
            assertTrue(text(row, R.id.dayDate).matches("\\d\\d \\S+ \\d{4}"));
            // Every day except the first and last must show its third panel, which is the 12:00
            // slot.
            assertTrue(row.findViewById(R.id.weatherPanel3).getVisibility() == View.VISIBLE || i == 0 || i == days.getChildCount() - 1);
        }

        // The Photo page queues the forecast before the pager attaches the Meteo page; here the
        // answer reaches the app first, a forecast and then a failed one.
        View early = weatherView(openWithTheForecastAnsweredFirst(104L));
        final RecyclerView earlyDays = laidOut(early.findViewById(R.id.weather_listview));
        Host.runUntil("the early forecast", () -> laidOut(earlyDays).getChildCount() > 0);
        assertEquals(View.GONE, early.findViewById(R.id.progressView).getVisibility());

        // Points the weather endpoint at a path that makes the forecast request fail; the page
        // must then show the empty view and hide the spinner.
        SpiaggeApplication.getConfig().setWeatherEndpoint(BackendServer.getBaseUrl() + "/nothing/");
        View failed = weatherView(openWithTheForecastAnsweredFirst(105L));
        Host.runUntil("the empty view", () -> failed.findViewById(R.id.weather_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.progressView).getVisibility());
    }

    /** Without a beach there is no lightbox to show; a forecast that comes before the Meteo view waits for it. */
    @Test
    public void eventsBeforeTheViewsAreLeftOrKept() throws Exception {
        // Beach id 999 is not among the synced beaches.
        Bundle b = new Bundle();
        b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, 999L);
        Intent intent = new Intent(app, BeachDetailsActivity.class).putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b);
        // Collects failures in bus deliveries; assertNone at the end requires that there were
        // none.
        Host.BusFailures failures = Host.watchBus();
        show(BeachDetailsActivity.class, intent);
        EventBus.getDefault().post(new RegistrationShowEvent(true));

        // The second activity is only created here, so the forecast event is posted before the
        // screen is started.
        ActivityController<BeachDetailsActivity> c = Robolectric.buildActivity(BeachDetailsActivity.class, intent).create();
        screens.add(c);
        // A Meteo page for beach 101. The event below carries "101" as its tag, matching that id.
        DetailsWeatherFragment meteo = DetailsWeatherFragment.newInstance(SpiaggeApplication.getConfig(), new Beach(101L), null, false);
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, meteo).commitNow();
        ArrayList<WeatherItem> days = new ArrayList<>();
        days.add(new WeatherItem());
        days.get(0).setTimeFrames(new ArrayList<WeatherConditionItem>());
        EventBus.getDefault().post(new FetchedWeatherEvent(days, "101"));
        c.start().resume().visible();
        // Once resumed, the kept one-day forecast is shown: one row, no spinner, no empty view.
        assertEquals(View.GONE, meteo.getView().findViewById(R.id.weather_empty_view).getVisibility());
        assertEquals(View.GONE, meteo.getView().findViewById(R.id.progressView).getVisibility());
        assertEquals(1, ((RecyclerView) meteo.getView().findViewById(R.id.weather_listview)).getAdapter().getItemCount());
        failures.assertNone();
    }

    @Test
    public void forecastKeepsDaytimeSlotsGroupedByDayAndReportsFailuresWithoutList() throws Exception {
        // Two UTC days of 3-hour slots from 2016-07-01 00:00 (read in Italy's zone, where they are the same
        // two days); the 2nd day's 12:00 has no weather entry.
        StringBuilder slots = new StringBuilder();
        // dt_txt is formatted in UTC to match each slot's epoch-second dt.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < 16; i++) {
            // From 2016-07-01 00:00 UTC, 10800 seconds (3 hours) apart, so i = 0 to 15 gives two
            // days of 8 slots each.
            long dt = 1467331200L + i * 10800L;
            // Slot i gets weather id 800 + i, so the expected codes show which slots were kept;
            // slot 12 gets an empty weather array.
            slots.append(i == 0 ? "" : ",").append("{\"dt\":").append(dt).append(",\"dt_txt\":\"").append(utc.format(new Date(dt * 1000)))
                    .append("\",\"weather\":[").append(i == 12 ? "" : "{\"id\":" + (800 + i) + "}").append("]}");
        }
        // Only slots from 06 to 21 are kept. Day one keeps slots 2 to 7, giving 802 to 807. Day
        // two keeps slots 10 to 15 except 12, which has no weather, so it has five slots.
        assertEquals("[ven - |01 luglio 2016|06:802 09:803 12:804 15:805 18:806 21:807, "
                + "sab - |02 luglio 2016|06:810 09:811 15:813 18:814 21:815]", forecast("{\"city\":{\"name\":\"Bari\"},\"list\":[" + slots + "]}"));
        // The same slots without a city object make the job post a null response, which forecast
        // reports as "no list".
        assertEquals("no list", forecast("{\"list\":[" + slots + "]}"));
    }

    @Test
    public void conditionsShowTheirIconInTheirSlot() {
        // Ten condition codes, each paired with the icon expected at the same index.
        int[] conditions = {200, 321, 511, 520, 622, 800, 801, 802, 804, 701};
        int[] icons = {R.drawable.weather_stormy, R.drawable.weather_rainy, R.drawable.weather_rainy,
                R.drawable.weather_variable_with_rain, R.drawable.weather_rainy, R.drawable.weather_sunny,
                R.drawable.weather_variable_no_rain, R.drawable.weather_cloudy, R.drawable.weather_heavy_cloudy,
                R.drawable.weather_unknown};
        String[] hours = {"06", "09", "12", "15", "18", "21"};
        int[] iconIds = {R.id.weatherIcon1, R.id.weatherIcon2, R.id.weatherIcon3, R.id.weatherIcon4, R.id.weatherIcon5, R.id.weatherIcon6};
        int[] panelIds = {R.id.weatherPanel1, R.id.weatherPanel2, R.id.weatherPanel3, R.id.weatherPanel4, R.id.weatherPanel5, R.id.weatherPanel6};
        ArrayList<WeatherItem> days = new ArrayList<>();
        // Six slots per day: conditions 0 to 5 fill day one, and 6 to 9 fill day two from 06 to
        // 15.
        for (int c = 0; c < conditions.length; c++) {
            if (c % 6 == 0) {
                days.add(new WeatherItem());
                days.get(c / 6).setTimeFrames(new ArrayList<WeatherConditionItem>());
            }
            WeatherConditionItem slot = new WeatherConditionItem();
            slot.setWeatherTimeString("2016-07-01 " + hours[c % 6] + ":00:00");
            slot.setWeatherCondition(conditions[c]);
            days.get(c / 6).getTimeFrames().add(slot);
        }
        WeatherListAdapter adapter = new WeatherListAdapter(app, new ArrayList<WeatherItem>());
        adapter.replaceData(days);
        WeatherListAdapter.WeatherHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        // Walks twelve panel positions, two days of six; positions 10 and 11 have no slot.
        for (int c = 0; c < 12; c++) {
            if (c % 6 == 0) {
                adapter.onBindViewHolder(row, c / 6); // the same holder, recycled for the second day
            }
            View panel = row.itemView.findViewById(panelIds[c % 6]);
            // Day two's 18 and 21 panels must be GONE, which also shows the recycled holder hides
            // panels that were visible for day one.
            assertEquals(c < conditions.length ? View.VISIBLE : View.GONE, panel.getVisibility());
            if (c < conditions.length) {
                ImageView icon = row.itemView.findViewById(iconIds[c % 6]);
                // The message is the condition code, so a failure names the condition that got the
                // wrong icon.
                assertEquals(conditions[c] + "", icons[c], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void editingBookmarksCreatesOneRowPerBeachThenUpdatesIt() throws Exception {
        // Beaches the stand-in does not know, so the vote jobs change nothing there.
        BookmarksRepository.executeEditBookmarks(app, 9001L, 4f);
        // A vote alone creates the row, with the favourite flag still false.
        Bookmarks row = BookmarksRepository.getIfBookmarked(app, 9001L);
        assertFalse(row.getIsBookmarked());
        assertEquals(4.0, row.getUserScore(), 0);
        // Setting the favourite and then voting again update the same row: flag true, score
        // replaced by 2.
        BookmarksRepository.executeEditBookmarks(app, 9001L, true);
        BookmarksRepository.executeEditBookmarks(app, 9001L, 2f);
        row = BookmarksRepository.getIfBookmarked(app, 9001L);
        assertTrue(row.getIsBookmarked());
        assertEquals(2.0, row.getUserScore(), 0);
        // A favourite without a vote leaves the score null.
        BookmarksRepository.executeEditBookmarks(app, 9002L, true);
        assertNull(BookmarksRepository.getIfBookmarked(app, 9002L).getUserScore());
        // Two beaches were edited and there are exactly two rows, so repeated edits of beach 9001
        // never added a second row.
        assertEquals(2, BookmarksRepository.getBookmarksDao(app).count());
        // A beach never edited has no row, and getIfBookmarked returns null for it.
        assertNull(BookmarksRepository.getIfBookmarked(app, 9003L));
    }

    /** Runs the forecast job against a server giving this answer; the days it posts, in short. */
    private static String forecast(final String answer) throws Exception {
        // An HTTP server that answers every request with the given body.
        HttpServer server = Host.serverAnswering(answer);
        TimeZone zone = TimeZone.getDefault();
        // Runs the job with Europe/Rome as the default zone; finally restores the previous default
        // and stops the server, even if the job throws.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        Events events = new Events();
        // Registered before onRun so the event posted during the run is caught.
        EventBus.getDefault().register(events);
        try {
            SpiaggeApplication.getConfig().setWeatherEndpoint("http://localhost:" + server.getAddress().getPort() + "/");
            // onRun is called directly, and EventBus delivers onEvent on the posting thread, so
            // the event is in events.got once onRun returns.
            new WeatherForecastJob(SpiaggeApplication.getConfig(), new WeatherRequest(41.1f, 16.9f, "it"), "9", Locale.ITALIAN).onRun();
        } finally {
            EventBus.getDefault().unregister(events);
            TimeZone.setDefault(zone);
            server.stop(0);
        }
        // Exactly one event must arrive, carrying the "9" tag given to the job.
        assertEquals(1, events.got.size());
        assertEquals("9", events.got.get(0).getViewTag());
        if (events.got.get(0).getResponse() == null) {
            return "no list";
        }
        List<String> days = new ArrayList<>();
        for (WeatherItem day : events.got.get(0).getResponse()) {
            StringBuilder s = new StringBuilder(day.getDayName() + "|" + day.getDate() + "|");
            for (WeatherConditionItem slot : day.getTimeFrames()) {
                // Characters 11 and 12 of "yyyy-MM-dd HH:mm:ss" are the hour, so a slot reads like
                // "06:802".
                s.append(slot.getWeatherTimeString().substring(11, 13)).append(':').append(slot.getWeatherCondition()).append(' ');
            }
            days.add(s.toString().trim());
        }
        return days.toString();
    }

    /**
     * Bus subscriber that collects FetchedWeatherEvents. The list is synchronized because events
     * can arrive on the posting thread while another thread reads got.
     */
    public static class Events {
        final List<FetchedWeatherEvent> got = Collections.synchronizedList(new ArrayList<FetchedWeatherEvent>());

        public void onEvent(FetchedWeatherEvent event) {
            got.add(event);
        }
    }

    /**
     * Syncs first, so the beach exists locally before its screen opens.
     */
    private BeachDetailsActivity syncAndOpen(long beachId, boolean showMap) throws Exception {
        sync();
        return open(beachId, showMap);
    }

    /**
     * Starts the server, asks DbManager for updates, then lets queued work finish, so the local
     * database holds the server's beaches.
     */
    private void sync() throws Exception {
        Host.startServer();
        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        Host.runUntilIdle();
    }

    private BeachDetailsActivity open(long beachId, boolean showMap) throws Exception {
        Bundle b = new Bundle();
        b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, beachId);
        b.putBoolean(BeachDetailsActivity.SHOW_MAP_FRAGMENT_PARAM, showMap);
        return show(BeachDetailsActivity.class, new Intent(app, BeachDetailsActivity.class).putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b));
    }

    /** Opens the beach on its Photo page; the Meteo page attaches only once the forecast's answer has reached the app. */
    private BeachDetailsActivity openWithTheForecastAnsweredFirst(long beachId) throws Exception {
        Bundle b = new Bundle();
        b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, beachId);
        ActivityController<BeachDetailsActivity> c = Robolectric.buildActivity(BeachDetailsActivity.class,
                new Intent(app, BeachDetailsActivity.class).putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b));
        final Events answers = new Events();
        // Registered before setup so the callbacks fire as each page fragment attaches.
        c.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof DetailsStreamFragmentEx) {
                    EventBus.getDefault().register(answers); // after the activity, so it hears the answer after it
                } else if (f instanceof DetailsWeatherFragment) {
                    // When the Meteo page is about to attach, this thread waits up to 20 seconds
                    // for the forecast answer to reach answers. The answer is thus handled before
                    // the Meteo page exists, and then the listener is removed.
                    long end = System.currentTimeMillis() + 20000;
                    while (answers.got.isEmpty() && System.currentTimeMillis() < end) {
                        Thread.yield();
                    }
                    EventBus.getDefault().unregister(answers);
                }
            }
        }, false);
        // setup runs create, start and resume, which attaches the pages and fires the callbacks
        // above.
        screens.add(c.setup());
        Host.runUntilIdle();
        return c.get();
    }

    private BeachDetailsActivity openFromAHomePhotoBeachButton() throws Exception {
        sync();
        MainActivityEx home = show(MainActivityEx.class, new Intent(app, MainActivityEx.class));
        final RecyclerView photos = home.findViewById(R.id.beachRecyclerView);
        Host.runUntil("the Home photos", () -> laidOut(photos).getChildCount() > 0);
        // The beach button on Home's first photo must start BeachDetailsActivity; that same intent
        // is then opened.
        photos.getChildAt(0).findViewById(R.id.floatingActionItemButton).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BeachDetailsActivity.class.getName(), started.getComponent().getClassName());
        return show(BeachDetailsActivity.class, started);
    }

    private <T extends android.app.Activity> T show(Class<T> type, Intent intent) throws Exception {
        // setup takes the activity to resumed, and runUntilIdle lets its background work finish
        // before the test looks at it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        Host.runUntilIdle();
        return c.get();
    }

    /** The beach card, once the stream (and with it the card) is shown. */
    private static View card(BeachDetailsActivity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.beachRecyclerView);
        // The card is the list's first child, so the wait ends as soon as any row exists.
        Host.runUntil("the card", () -> laidOut(list).getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static View weatherView(BeachDetailsActivity activity) {
        // Finds the Meteo page among the activity's fragments, and fails the test if it has not
        // been created.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailsWeatherFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Meteo page");
    }

    /** The beach names in Preferite, as the drawer's fifth entry shows them. */
    private List<String> preferite() throws Exception {
        // Index 4 is zero-based, so it selects the drawer's fifth entry; the list is laid out once
        // and every child is read.
        RecyclerView list = laidOut(show(MainActivityEx.class, new Intent(app, MainActivityEx.class)
                .putExtra(MainActivityEx.SELECTED_FRAGMENT_PARAM, 4)).findViewById(R.id.beachRecyclerView));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.beachName));
        }
        return names;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 by 20000 pixel frame, tall enough for the list to lay out many rows at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
