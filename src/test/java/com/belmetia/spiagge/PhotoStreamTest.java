/*
 * Robolectric tests for the Home photo stream and the full-screen photo viewer, together with the
 * saving and time-label code they depend on. Each test gets a new bus and a restarted
 * BackendServer, and every activity started through launchHome is recorded in started and torn
 * down after the test. The stream tests wait for the first page of 20 photos, then drive
 * scrolling, polling and the viewer, stepping timed work forward on the Robolectric main looper.
 * The lower-level tests call SocialImageFetchJob, SocialLoader, RealmService.saveData and the
 * adapters directly. They read the stored Realm results, or bus events through the Fetched, Polls
 * and Saves subscribers, which are registered and then unregistered in finally.
 */
package com.belmetia.spiagge;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmetia.spiagge.adapters.BeachImageListAdapterEx;
import com.belmetia.spiagge.adapters.SwipeDetailsPagerAdapter;
import com.belmetia.spiagge.comm.RealmService;
import com.belmetia.spiagge.comm.SocialLoader;
import com.belmetia.spiagge.comm.SocialRequestFactory;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.data.SocialRequest;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.jobs.SocialImageFetchJob;
import com.belmetia.spiagge.messages.FetchedSocialImagesEvent;
import com.belmetia.spiagge.messages.SaveFeedback;
import com.belmetia.spiagge.puglia.R;
import com.path.android.jobqueue.JobManager;
import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;
import io.realm.Realm;
import io.realm.RealmResults;
import standin.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo stream on Home (HomeFragment on BaseStreamFragment) and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotoStreamTest {
    /**
     * Controllers are torn down in destroyActivities; a test may remove and destroy one itself
     * first, as the viewer test does with the stream.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshServer() throws Exception {
        // The server is stopped before it is started, so a server left running by an earlier test
        // is restarted too.
        Host.newBus();
        // Photos added by a test stay in the stand-in; a restart reloads its data files.
        BackendServer.stop();
        Host.startServer();
    }

    @After
    public void destroyActivities() {
        // A destroyed activity detaches its fragments, which leave the process-wide EventBus.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void firstLoadShowsSpinnerThenNewestPhotosOfPuglia() throws Exception {
        // While the job manager is stopped the fetch does not run, so the spinner stays visible
        // until start is called.
        JobManager jobs = SpiaggeApplication.getInstance().getJobManager();
        jobs.stop(); // holds the fetch so that the spinner can be seen
        MainActivityEx home = launchHome(false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressView).getVisibility());

        jobs.start();
        RecyclerView list = waitForFirstPage(home);

        assertEquals(View.GONE, home.findViewById(R.id.progressView).getVisibility());
        View row = list.getChildAt(0);
        // The newest photo in stubs/server/data/photos.json: beach 109, 89 minutes old.
        assertEquals("Marta De Giorgi", text(row, R.id.authorName));
        assertEquals("Pescoluse", text(row, R.id.beachName));
        assertEquals("Salve", text(row, R.id.beachLocation));
        // The newest photo is 89 minutes old and reads "1 hour ago", so the label counts whole
        // hours, rounding down.
        assertEquals("1 hour ago", text(row, R.id.momentText));

        // The small button opens the photo's beach on the Maps tab.
        row.findViewById(R.id.floatingActionItemButton).performClick();
        // The started intent must carry beach id 109 as a long and the flag for the map page.
        Intent beach = shadowOf(home).getNextStartedActivity();
        assertEquals(BeachDetailsActivity.class.getName(), beach.getComponent().getClassName());
        Bundle b = beach.getBundleExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM);
        assertEquals(109L, b.getLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM));
        assertTrue(b.getBoolean(BeachDetailsActivity.SHOW_MAP_FRAGMENT_PARAM));
    }

    @Test
    public void offlineWithNothingStoredShowsNoConnectionView() {
        // Offline with nothing stored, the no-connection view shows and no spinner is left
        // running.
        MainActivityEx home = launchHome(true);
        assertEquals(View.VISIBLE, home.findViewById(R.id.noConnectionView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.progressView).getVisibility());
    }

    @Test
    public void serverOutOfReachEndsTheSpinnerOnTheEmptyView() throws Exception {
        // With the server down, the first fetch fails; the spinner must give way to the empty
        // view, and watchBus must record no failures on the bus meanwhile.
        BackendServer.stop();
        Host.BusFailures failures = Host.watchBus();
        MainActivityEx home = launchHome(false);
        Host.runUntil("the empty view", () -> home.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.progressView).getVisibility());
        failures.assertNone();
    }

    /** A video keeps its link whatever its image flag; a medium without a post date still comes. */
    @Test
    public void mediaKeepTheirVideoFlagAndComeWithoutAPostDate() throws Exception {
        // A one-off server answers with two media: a video flagged as not an image, and an image
        // with no postDateTime. The social endpoint is then pointed at its port.
        HttpServer server = Host.serverAnswering("{\"isSuccess\":true,\"count\":2,\"data\":["
                + "{\"id\":\"v\",\"hasVideo\":true,\"hasImage\":false,\"videoHiResUrl\":\"http://v.mp4\",\"postDateTime\":\"2016-07-01T10:00:00Z\"},"
                + "{\"id\":\"p\",\"hasVideo\":false,\"hasImage\":true}]}");
        KFrameConfig config = SpiaggeApplication.getConfig();
        config.setSocialEndpoint("http://localhost:" + server.getAddress().getPort() + "/");
        Fetched fetched = new Fetched();
        EventBus.getDefault().register(fetched);
        try {
            // The same answer is read twice: by the fetch job, which posts it to the bus where
            // Fetched collects it on the posting thread, and by SocialLoader, which returns it.
            // Both lists must agree.
            new SocialImageFetchJob(config, new SocialRequest(), "T", "", null).onRun();
            List<SocialImageItem> loaded = new SocialLoader(RuntimeEnvironment.getApplication(), config, new SocialRequest()).loadInBackground().getData();
            for (List<SocialImageItem> items : Arrays.asList(fetched.items, loaded)) {
                assertEquals(2, items.size());
                assertEquals("http://v.mp4", items.get(0).getVideoUrl());
                // The video keeps its URL and its post date as epoch milliseconds; the image has
                // no video URL and 0 as its post time.
                assertEquals(1467367200000L, items.get(0).getPostedTime());
                assertNull(items.get(1).getVideoUrl());
                assertEquals(0L, items.get(1).getPostedTime());
            }
        } finally {
            EventBus.getDefault().unregister(fetched);
            server.stop(0);
        }
    }

    @Test
    public void viewerOpensOnTappedPhotoLoadsMoreSharesAndCloses() throws Exception {
        MainActivityEx home = launchHome(false);
        RecyclerView list = waitForFirstPage(home);
        // The author of the second row identifies the page the viewer must open on.
        String author = text(list.getChildAt(1), R.id.authorName);
        list.getChildAt(1).performClick();

        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        // Masking with 0xffff keeps the low 16 bits of the request code.
        assertEquals(5002, opened.requestCode & 0xffff); // the support library keeps its fragment index above
        // The viewer is built from the captured intent and recorded for teardown; it must open on
        // item 1 with the same author.
        ActivityController<ImageSwipeDetailsActivity> vc = Robolectric.buildActivity(ImageSwipeDetailsActivity.class, opened.intent).setup();
        started.add(vc);
        ImageSwipeDetailsActivity viewer = vc.get();
        final ViewPager pager = viewer.findViewById(R.id.swipePager);
        SwipeDetailsPagerAdapter pages = (SwipeDetailsPagerAdapter) pager.getAdapter();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(author, text(page(pager, 1), R.id.authorName));
        // The stream below is gone, as when Android reclaims it: the viewer saves what it fetches.
        started.remove(0).pause().stop().destroy();

        // Within 3 of the end the viewer asks for the next page; it arrives in the pager.
        pager.setCurrentItem(18, false);
        // Position 18 of 20 is within 3 of the end, so the viewer fetches the next page and its
        // adapter grows to 40; position 20 is then the first photo of that page.
        Host.runUntil("the next page in the viewer", () -> pager.getAdapter().getCount() == 40);
        pager.setCurrentItem(20, false);
        assertEquals("Francesca Monti", text(page(pager, 20), R.id.authorName)); // 21st newest in photos.json

        // The share click is checked through the ShareDialog log tag: some entry must contain the
        // social URL of item 20.
        page(pager, 20).findViewById(R.id.shareButton).performClick();
        String link = pages.getRealmItem(20).getSocialUrl();
        boolean shared = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareDialog")) {
            shared |= item.msg.contains(link);
        }
        assertTrue("share dialog got " + link, shared);

        // A tap on the top-level layout finishes the viewer.
        viewer.findViewById(R.id.topLevelLayout).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void scrollingNearTheEndAppendsTheNextPageOrToastsOffline() throws Exception {
        MainActivityEx home = launchHome(false);
        final RecyclerView list = waitForFirstPage(home);
        final BeachImageListAdapterEx rows = (BeachImageListAdapterEx) list.getAdapter();
        // The ids of the first and 20th items are compared after the next page arrives, showing
        // that it was added after them rather than in their place.
        String first = rows.getRealmItem(0).getId(), last = rows.getRealmItem(19).getId();

        list.smoothScrollToPosition(8); // more than 6 rows from the end: no load
        // Two seconds of looper time let the smooth scroll finish; the count must stay at 20.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.runUntilIdle();
        assertEquals(20, rows.getItemCount());

        // Position 19 is within 6 rows of the end, so the second page is fetched and appended: 40
        // items, with the first and 20th unchanged.
        list.smoothScrollToPosition(19);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.runUntil("the second page", () -> rows.getItemCount() == 40);
        assertEquals(first, rows.getRealmItem(0).getId());
        assertEquals(last, rows.getRealmItem(19).getId());

        // With no active network, the next scroll near the end shows the no-connection toast and
        // the count stays at 40.
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        list.smoothScrollToPosition(39);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(home.getString(R.string.no_connection_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(40, rows.getItemCount());
    }

    @Test
    public void pollingShowsNewImagesButtonAndBacksOffWhenNothingIsNew() throws Exception {
        MainActivityEx home = launchHome(false);
        final RecyclerView list = waitForFirstPage(home);
        final BeachImageListAdapterEx rows = (BeachImageListAdapterEx) list.getAdapter();
        TextView button = home.findViewById(R.id.refreshButton);
        list.scrollToPosition(5);
        // Polls counts only answers to background updates.
        Polls polls = new Polls();
        EventBus.getDefault().register(polls);
        try {
            // Polls at 10 s and 20 s find nothing: the interval doubles to 20 s, then 40 s.
            pollAfter(10, polls, 1);
            pollAfter(10, polls, 2);
            assertEquals(View.GONE, button.getVisibility());
            BackendServer.addPhoto(109, "new.one", false);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            Host.runUntilIdle();
            // At 30 s no third poll has been answered; the third one comes at 40 s and finds the
            // added photo, so the button shows the single-image text.
            assertEquals("no poll at 30 s", 2, polls.answered.get());
            pollAfter(10, polls, 3);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(home.getString(R.string.new_single_image_template), button.getText().toString());

            BackendServer.addPhoto(110, "new.two", false);
            BackendServer.addPhoto(111, "new.three", false);
            pollAfter(40, polls, 4); // scheduled before the last answer put the interval back to 10 s
            // With three unseen photos the button text comes from new_images_template with the
            // count 3.
            assertEquals(String.format(home.getString(R.string.new_images_template), 3), button.getText().toString());

            button.performClick(); // on top, newest first, scrolled up
            // After the click the adapter holds 23 items, the three new ones on top newest first;
            // the list is scrolled to row 0 and the button is hidden.
            Host.runUntil("the new photos on top", () -> rows.getItemCount() == 23
                    && "new.three".equals(text(list.getChildAt(0), R.id.authorName)));
            assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
            assertEquals("new.two", rows.getRealmItem(1).getProfileUsername());
            assertEquals("new.one", rows.getRealmItem(2).getProfileUsername());
            assertEquals(View.GONE, button.getVisibility());

            // 31 new photos are more than 30, so the button offers get_updates_now, and the click
            // leaves 30 items with new.bulk31 first.
            for (int i = 1; i <= 31; i++) {
                BackendServer.addPhoto(109, "new.bulk" + i, false);
            }
            pollAfter(10, polls, 5);
            assertEquals(home.getString(R.string.get_updates_now), button.getText().toString());
            button.performClick(); // over 30: the newest 30 replace the stream
            Host.runUntil("the stream replaced", () -> rows.getItemCount() == 30);
            assertEquals("new.bulk31", rows.getRealmItem(0).getProfileUsername());
        } finally {
            EventBus.getDefault().unregister(polls);
        }
    }

    @Test
    public void realmServiceSaveRules() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String tag = "SAVE_RULES";
        // The results are sorted by localId, so their order shows where each save put its items.
        // The expected lists show that the first flag puts a batch above what is stored, each item
        // above the one before, and the second empties the file first: a, b, c then d, e with
        // (true, false) gives e, d, a, b, c.
        RealmService service = RealmService.getInstance(context);
        final RealmResults<SocialImageItem> stored = Realm.getInstance(context, SpiaggeApplication.getRealmFileNameFromTag(tag))
                .where(SocialImageItem.class).findAllSorted("localId");

        service.saveData(context, items("a", "b", "c"), false, true, tag);
        waitForIds(stored, "a", "b", "c");
        service.saveData(context, items("d", "e"), true, false, tag); // each above the one before
        waitForIds(stored, "e", "d", "a", "b", "c");
        service.saveData(context, new ArrayList<SocialImageItem>(), false, true, tag); // empty: nothing reset
        // Saving b again moves it after f at the end, so an update also gives the item a new
        // place.
        service.saveData(context, items("f", "b"), false, false, tag); // b is updated, not doubled
        waitForIds(stored, "e", "d", "a", "c", "f", "b");
        // (true, true) leaves only g; (false, false) then appends h after it.
        service.saveData(context, items("g"), true, true, tag);
        waitForIds(stored, "g");
        service.saveData(context, items("h"), false, false, tag);
        waitForIds(stored, "g", "h");

        // A batch that fails is reported so and leaves the file as it was, open for the next save.
        Saves feedback = new Saves();
        EventBus.getDefault().register(feedback);
        try {
            // A batch holding a null item fails: one SaveFeedback with hasSaved false is posted,
            // the file keeps g, h, and the next save appends j.
            service.saveData(context, Arrays.asList(items("i").get(0), null), false, false, tag);
            Host.runUntil("the failed save", () -> feedback.saved.size() == 1);
            assertEquals(Arrays.asList(false), feedback.saved);
            service.saveData(context, items("j"), false, false, tag);
            waitForIds(stored, "g", "h", "j");
        } finally {
            EventBus.getDefault().unregister(feedback);
        }
    }

    /** Given other results, the list and the viewer take their first and last items from those. */
    @Test
    public void adaptersFollowTheResultsTheyWereLastGiven() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String tag = "RESULTS", a = "00000000-0000-0000-0000-00000000000a", b = "00000000-0000-0000-0000-00000000000b";
        Realm realm = Realm.getInstance(context, SpiaggeApplication.getRealmFileNameFromTag(tag));
        RealmResults<SocialImageItem> all = realm.where(SocialImageItem.class).findAllSorted("localId");
        RealmService.getInstance(context).saveData(context, items(a, b), false, true, tag);
        waitForIds(all, a, b);
        // Both adapters start on all stored items and are then given results holding only a.
        BeachImageListAdapterEx rows = new BeachImageListAdapterEx(context, realm, all, true, null);
        SwipeDetailsPagerAdapter pages = new SwipeDetailsPagerAdapter(null, context, realm, all, true, null, false, 1, 100, 100);
        rows.updateRealmResults(realm.where(SocialImageItem.class).equalTo("id", a).findAll());
        pages.updateRealmResults(realm.where(SocialImageItem.class).equalTo("id", a).findAll());

        // After c is saved above a and b in the full results, the first and last items of both
        // adapters must still be a, taken from the narrowed results.
        RealmService.getInstance(context).saveData(context, items("00000000-0000-0000-0000-00000000000c"), true, false, tag);
        waitForIds(all, "00000000-0000-0000-0000-00000000000c", a, b);
        for (UUID id : Arrays.asList(rows.getFirstItem(), rows.getLastItem(), pages.getFirstItem(), pages.getLastItem())) {
            assertEquals(UUID.fromString(a), id);
        }
    }

    /** A row's moment counts whole days up to a month, then whole months up to 450 days. */
    @Test
    public void momentLabelsCountWholeDaysThenWholeMonths() {
        DateTime now = new DateTime(2026, 8, 1, 12, 0);
        // The clock is fixed through Joda DateTimeUtils and restored in finally.
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        try {
            long tenDays = now.minusDays(10).getMillis(), overThirty = now.minusDays(30).minusHours(12).getMillis();
            long fourHundred = now.minusDays(400).getMillis();
            assertEquals("10 days ago|10d ago", Utils.getOldHumanDateTime(tenDays) + "|" + Utils.getHumanDateTime(tenDays));
            // 30 days and 12 hours still reads as 30 days, so whole days are counted;
            // getHumanDateTime shortens days to "d" but writes 400 days as "13 months ago" like
            // the long form.
            assertEquals("30 days ago|30d ago", Utils.getOldHumanDateTime(overThirty) + "|" + Utils.getHumanDateTime(overThirty));
            assertEquals("13 months ago|13 months ago", Utils.getOldHumanDateTime(fourHundred) + "|" + Utils.getHumanDateTime(fourHundred));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /**
     * Offline clears the active network before the launch; the controller is recorded for
     * teardown.
     */
    private MainActivityEx launchHome(boolean offline) {
        if (offline) {
            Context app = RuntimeEnvironment.getApplication();
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        ActivityController<MainActivityEx> c = Robolectric.buildActivity(MainActivityEx.class).setup();
        started.add(c);
        return c.get();
    }

    private static RecyclerView waitForFirstPage(MainActivityEx home) throws Exception {
        final RecyclerView list = home.findViewById(R.id.beachRecyclerView);
        // The first page is ready when the adapter holds 20 items and at least one row is laid
        // out.
        Host.runUntil("the first page", () -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        return list;
    }

    /** Lets the clock run on by the given seconds and waits for the answer to poll number n. */
    private static void pollAfter(int seconds, final Polls polls, final int n) throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Host.runUntil("poll " + n, () -> polls.answered.get() == n);
    }

    /** Whether each save went through. */
    public static class Saves {
        /**
         * onEvent runs on the posting thread, which can differ from the test thread that reads the
         * list inside runUntil; a copy-on-write list lets that read see each added value.
         */
        final List<Boolean> saved = new CopyOnWriteArrayList<>();

        public void onEvent(SaveFeedback event) {
            saved.add(event.hasSaved);
        }
    }

    /** What a fetch job posts, on the posting thread. */
    public static class Fetched {
        final List<SocialImageItem> items = new ArrayList<>();

        public void onEvent(FetchedSocialImagesEvent event) {
            items.addAll(event.getResponse().getData());
        }
    }

    /** Counts the answers to polls, on the main thread after the stream has handled them. */
    public static class Polls {
        /**
         * Read in runUntil conditions while onEventMainThread increments it.
         */
        final AtomicInteger answered = new AtomicInteger();

        public void onEventMainThread(FetchedSocialImagesEvent event) {
            // Only answers with a response whose request purpose is PURPOSE_BACKGROUND_UPDATE are
            // counted, so first-page and next-page fetches leave the count unchanged.
            if (event.getResponse() != null && event.getResponse().getRequest().getPurpose() == SocialRequestFactory.PURPOSE_BACKGROUND_UPDATE) {
                answered.incrementAndGet();
            }
        }
    }

    private static View page(ViewPager pager, int position) {
        // Gets the fragment for the position through the adapter and returns its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<SocialImageItem> items(String... ids) {
        // Each item gets only its id; every other field keeps its default.
        List<SocialImageItem> list = new ArrayList<>();
        for (String id : ids) {
            SocialImageItem item = new SocialImageItem();
            item.setId(id);
            list.add(item);
        }
        return list;
    }

    private static void waitForIds(final RealmResults<SocialImageItem> stored, String... ids) throws Exception {
        final List<String> expected = Arrays.asList(ids);
        // The results are read again on every check, and the wait ends only when their ids, in
        // sorted order, equal the expected list exactly, since the saves finish asynchronously.
        Host.runUntil("stored " + expected, () -> {
            List<String> now = new ArrayList<>();
            for (SocialImageItem item : stored) {
                now.add(item.getId());
            }
            return now.equals(expected);
        });
    }
}
