/*
 * Robolectric tests that drive MainActivityEx through its beach list sections and check them by
 * reading each laid-out RecyclerView row back as text. Most screen tests first fill the database
 * with DbManager.getUpdates against BackendServer, then open a section by its
 * SELECTED_FRAGMENT_PARAM index. Location fixes reach the app through the shadow LocationManager
 * or as sticky LocationChangedMessage posts, and Host.runUntilIdle waits for the job queue and
 * main looper after each step. Each test starts on a fresh default EventBus and tears down any
 * activity it opened. BeachListAdapterDb, Utils.getDistance and the near-me query are also tested
 * directly, without a screen.
 */
package com.belmetia.spiagge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belmetia.spiagge.adapters.BeachListAdapterDb;
import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.comm.BookmarksRepository;
import com.belmetia.spiagge.comm.DbManager;
import com.belmetia.spiagge.comm.POICollectionRepository;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.data.dao.PoiCollection;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.messages.FetchedBeachesEvent;
import com.belmetia.spiagge.messages.LocationChangedMessage;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beach lists (by province with search, near me, favourites, Top) after a sync from
 * the stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BeachListsTest {
    /**
     * Static, so it keeps growing across test instances; at() advances it, so each fix is later
     * than every earlier one in the run.
     */
    private static long fixTime = System.currentTimeMillis();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set only by tests that build an activity; it stays null in the adapter, distance and near-me
     * query tests.
     */
    private ActivityController<MainActivityEx> controller;

    /**
     * Runs before every test, so sticky locations and subscribers from earlier tests never reach
     * this one.
     */
    @Before
    public void noLocationYet() throws Exception {
        Host.newBus();
    }

    @After
    public void closeScreen() {
        // Tests that never opened a screen leave this null; otherwise the lifecycle is wound down
        // in order: pause, stop, then destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void provinceListGroupsBeachesSearchesByNameAndOpensDetails() throws Exception {
        // Section 1 is the province list; with no location yet every distance reads "--- Km", as
        // Utils.getDistance gives for a null location.
        MainActivityEx activity = syncAndOpen(1);
        List<String> all = rows(activity);
        // An upper-case province header precedes each province's beaches, and the TOP label
        // appears only on some rows.
        assertEquals(Arrays.asList("BARI", "Lama Monachile | Bari | TOP | --- Km", "Pane e Pomodoro | Bari | --- Km",
                "BARLETTA-ANDRIA-TRANI", "Spiaggia di Ponente | Barletta-Andria-Trani | --- Km",
                "BRINDISI", "Rosa Marina | Brindisi | --- Km", "Torre Guaceto | Brindisi | TOP | --- Km",
                "FOGGIA", "Baia delle Zagare | Foggia | TOP | --- Km", "Pizzomunno | Foggia | TOP | --- Km",
                "LECCE", "Baia dei Turchi | Lecce | TOP | --- Km", "Pescoluse | Lecce | TOP | --- Km",
                "Punta Prosciutto | Lecce | TOP | --- Km",
                "TARANTO", "Campomarino | Taranto | --- Km", "Castellaneta Marina | Taranto | --- Km"), all);

        // Position 7 counts BARI, two Bari rows, BARLETTA-ANDRIA-TRANI, one row and BRINDISI, then
        // Rosa Marina at 6, so it is Torre Guaceto.
        moveTo(activity, 40.35, 18.17);
        assertEquals("Torre Guaceto | Brindisi | TOP | 52 Km", rows(activity).get(7));

        SearchView search = activity.findViewById(R.id.search_view);
        // A query matching no beach hides every row and shows the empty view.
        search.setQuery("zzz", false);
        Host.runUntilIdle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.beachListEmptyView).getVisibility());
        // Lower-case "baia" still matches "Baia ..." names; two matches in two provinces give two
        // headers plus two rows, four in all.
        search.setQuery("baia", false);
        Host.runUntilIdle();
        assertEquals(View.GONE, activity.findViewById(R.id.beachListEmptyView).getVisibility());
        List<String> found = rows(activity);
        assertEquals(4, found.size());
        assertEquals("FOGGIA", found.get(0));
        assertTrue(found.get(1), found.get(1).startsWith("Baia delle Zagare | Foggia"));
        assertEquals("LECCE", found.get(2));
        // Clearing the query brings back every header and row.
        search.setQuery("", false);
        Host.runUntilIdle();
        assertEquals(all.size(), rows(activity).size());

        // Child 7 is Torre Guaceto, since recycler() lays out every row, so child index equals
        // list position.
        recycler(activity).getChildAt(7).performClick();
        assertOpensDetails(activity, 101L);
    }

    @Test
    public void nearMeAsksForLocationThenSortsNearestFirst() throws Exception {
        // Section 0 opens the main screen; the drawer then switches it to near-me while the screen
        // is resumed.
        MainActivityEx activity = syncAndOpen(0);
        ListView drawer = activity.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(2), 2, 2); // "Intorno a te", with the main screen resumed
        Host.runUntilIdle();
        // With no fix yet, the list is empty and the turn-on button is shown.
        View turnOn = activity.findViewById(R.id.no_gps_button);
        assertEquals(View.VISIBLE, turnOn.getVisibility());
        assertEquals(0, recycler(activity).getAdapter().getItemCount());
        turnOn.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // The first fix hides the button and fills the list.
        moveTo(activity, 40.35, 18.17); // near Lecce
        assertEquals(View.GONE, turnOn.getVisibility());
        List<String> near = rows(activity);
        // Twelve rows with no headers: every synced beach, sorted by distance alone.
        assertEquals(12, near.size());
        assertTrue(near.get(0), near.get(0).startsWith("Baia dei Turchi | Lecce") && near.get(0).endsWith("| 32 Km"));
        assertTrue(near.get(1), near.get(1).startsWith("Punta Prosciutto") && near.get(1).endsWith("| 35 Km"));
        assertTrue(near.get(11), near.get(11).startsWith("Pizzomunno"));

        // A second fix re-sorts the list; a beach under a kilometre away shows its distance in
        // metres.
        moveTo(activity, 41.88, 16.17); // Vieste
        near = rows(activity);
        assertTrue(near.get(0), near.get(0).startsWith("Pizzomunno | Foggia") && near.get(0).endsWith("| 701 m"));
        assertTrue(near.get(1), near.get(1).startsWith("Baia delle Zagare"));
        assertTrue(near.get(11), near.get(11).startsWith("Pescoluse"));
    }

    @Test
    public void favouritesListsMarkedBeachesAndDeletesThem() throws Exception {
        // The beaches must be synced before they can be marked as favourites.
        Host.startServer();
        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        Host.runUntilIdle();
        BookmarksRepository.executeEditBookmarks(app, 103L, true);
        BookmarksRepository.executeEditBookmarks(app, 107L, true);
        Host.runUntilIdle();
        // The bookmark jobs must run before BackendServer records the favourite for this device.
        assertEquals(Boolean.TRUE, BackendServer.getFavorite(103L, SpiaggeApplication.DEVICE_ID));
        // Section 4 lists favourites; these rows show a "Rimuovi" button and no TOP label, and
        // "--- Km" because the fresh bus holds no location.
        MainActivityEx activity = open(4);
        assertEquals(Arrays.asList("Lama Monachile | Bari | --- Km | Rimuovi", "Baia dei Turchi | Lecce | --- Km | Rimuovi"),
                rows(activity));

        // The toast appears at once on the click; the row disappears and the server flag clears
        // only after the queued work runs.
        recycler(activity).getChildAt(0).findViewById(R.id.deleteButton).performClick();
        assertEquals(app.getString(R.string.beach_deleted_toast_text), ShadowToast.getTextOfLatestToast());
        Host.runUntilIdle();
        assertEquals(Arrays.asList("Baia dei Turchi | Lecce | --- Km | Rimuovi"), rows(activity));
        assertEquals(Boolean.FALSE, BackendServer.getFavorite(103L, SpiaggeApplication.DEVICE_ID));
        assertEquals(View.GONE, activity.findViewById(R.id.bookmarkedBeachesEmptyView).getVisibility());

        // Removing the last favourite shows the empty view.
        recycler(activity).getChildAt(0).findViewById(R.id.deleteButton).performClick();
        Host.runUntilIdle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookmarkedBeachesEmptyView).getVisibility());
        assertEquals(Boolean.FALSE, BackendServer.getFavorite(107L, SpiaggeApplication.DEVICE_ID));
    }

    @Test
    public void topListRanksTheCollectionInItsOrder() throws Exception {
        // Posted sticky before the screen exists, so the Top list shows distances from its first
        // layout.
        EventBus.getDefault().postSticky(new LocationChangedMessage(at(40.35, 18.17)));
        Host.startServer();
        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        Host.runUntilIdle();
        // An extra collection is added; the seven rows below are expected with it present.
        POICollectionRepository.insertOrUpdate(app, new PoiCollection(null, "another_collection", 0, 110L));
        MainActivityEx activity = open(5);
        // Ranks run 01 to 07, and 232 Km comes before 32 Km, so the order follows the collection,
        // not distance.
        assertEquals(Arrays.asList("01 | Baia delle Zagare | Foggia | 232 Km", "02 | Baia dei Turchi | Lecce | 32 Km",
                "03 | Torre Guaceto | Brindisi | 52 Km", "04 | Lama Monachile | Bari | 108 Km",
                "05 | Punta Prosciutto | Lecce | 35 Km", "06 | Pescoluse | Lecce | 59 Km",
                "07 | Pizzomunno | Foggia | 239 Km"), rows(activity));
        // Child 3 is "04 | Lama Monachile", whose id is 103.
        recycler(activity).getChildAt(3).performClick();
        assertOpensDetails(activity, 103L);
    }

    /** Preferite attached before its view: a location and another list's answer reach it first. */
    @Test
    public void favouritesTakeWhatComesBeforeTheirView() throws Exception {
        // Collects anything an event handler throws while the events below are delivered.
        Host.BusFailures failures = Host.watchBus();
        // create() alone attaches the favourites section, which has no view until start.
        controller = Robolectric.buildActivity(MainActivityEx.class,
                new Intent(app, MainActivityEx.class).putExtra(MainActivityEx.SELECTED_FRAGMENT_PARAM, 4)).create();
        Host.runUntilIdle(); // attached to the created screen, with no view until it starts
        // A location and another list's answer, tagged "menuRequest", arrive while there is still
        // no view to update.
        EventBus.getDefault().postSticky(new LocationChangedMessage(at(40.35, 18.17)));
        EventBus.getDefault().post(new FetchedBeachesEvent(new ArrayList<Beach>(), "menuRequest"));
        // Starting builds the view; with no favourites marked, the empty view must show and no
        // handler may have thrown.
        controller.start().resume().visible();
        Host.runUntilIdle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.bookmarkedBeachesEmptyView).getVisibility());
        failures.assertNone();
    }

    /** Headers sit before each province's rows; rows map back to the right beach, spacer or not. */
    @Test
    public void provinceSectionsAndOffsets() {
        ArrayList<Beach> data = new ArrayList<>();
        BeachListAdapterDb plain = new BeachListAdapterDb(app, data, null);
        // With no beaches there are no headers either, so the count is zero.
        assertEquals(0, plain.getItemCount());
        // Five beaches in three provinces give three headers plus five rows, eight positions.
        plain.replaceAllData(Arrays.asList(beach(1, "A1", "Bari"), beach(2, "A2", "Bari"), beach(3, "B1", "Lecce"),
                beach(4, "C1", "Taranto"), beach(5, "C2", "Taranto")));
        assertEquals(Arrays.asList("BARI", "A1", "A2", "LECCE", "B1", "TARANTO", "C1", "C2"), bound(plain));
        RecyclerView.ViewHolder row = plain.onCreateViewHolder(new FrameLayout(app), plain.getItemViewType(1));
        plain.onBindViewHolder(row, 1);
        // Built with a null listener, the click must not throw.
        row.itemView.performClick(); // built without a listener: the tap is ignored

        // The five-argument constructor with 500 adds a spacer at position 0, whose holder has no
        // province text, so every entry shifts by one.
        BeachListAdapterDb spaced = new BeachListAdapterDb(app, new ArrayList<>(data), null, 500, null);
        assertEquals(Arrays.asList("", "BARI", "A1", "A2", "LECCE", "B1", "TARANTO", "C1", "C2"), bound(spaced));

        // Replacing the data rebuilds the headers: BARI goes, and three beaches in two provinces
        // give five positions.
        plain.replaceAllData(Arrays.asList(beach(3, "B1", "Lecce"), beach(6, "B2", "Lecce"), beach(4, "C1", "Taranto")));
        assertEquals(Arrays.asList("LECCE", "B1", "B2", "TARANTO", "C1"), bound(plain));
    }

    @Test
    public void distanceFormatting() {
        // Without a location the distance is unknown, whatever the coordinates.
        assertEquals("--- Km", Utils.getDistance(null, 40.0, 17.0));
        Location here = at(40.0, 17.0);
        assertEquals("112 m", Utils.getDistance(here, 40.001, 17.0));   // 111.0 m, rounded up
        assertEquals("1000 m", Utils.getDistance(here, 40.0, 17.0117)); // just under 1000 m
        assertEquals("2 Km", Utils.getDistance(here, 40.01, 17.0));     // 1110 m, whole Km rounded up
    }

    /** The box and the circle keep what is near, nearest first; the box's corners and what lies outside are left out. */
    @Test
    public void nearMeBoundingBoxAndOrdering() throws Exception {
        // Near (40.0, 17.0) with a 50 000 m radius: corner lies about 44 km north and 43 km east,
        // so it sits inside the box but beyond 50 km.
        BeachRepository.insertOrUpdate(app, beach(1, "corner", "Lecce", 40.4, 17.5)); // in the box, ~63 km
        BeachRepository.insertOrUpdate(app, beach(2, "north", "Lecce", 40.3, 17.0));  // ~33 km
        BeachRepository.insertOrUpdate(app, beach(3, "here", "Lecce", 40.0, 17.001));
        // About 0.7 degrees of longitude at latitude 40 is roughly 60 km east, which is outside
        // the box.
        BeachRepository.insertOrUpdate(app, beach(4, "far", "Lecce", 40.0, 17.7));    // east of the box
        BeachRepository.insertOrUpdate(app, beach(5, "south", "Lecce", 39.6, 17.0));  // ~44 km
        final List<String> names = new ArrayList<>();
        Object catcher = new Catcher(names);
        EventBus.getDefault().register(catcher);
        try {
            // The answer comes back as a FetchedBeachesEvent tagged "nearTest", which Catcher
            // collects on the main thread.
            BeachRepository.executeNearbyQueryAsync("nearTest", at(40.0, 17.0), 50000, app);
            // Loops until the first answer arrives; an empty answer would time out.
            Host.runUntil("the near-me query", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !names.isEmpty();
                }
            });
        } finally {
            // Unregistered even on failure, so the catcher never outlives the test on the bus.
            EventBus.getDefault().unregister(catcher);
        }
        // The corner and far beaches are dropped; the rest come nearest first: about 85 m, 33 km,
        // then 44 km.
        assertEquals(Arrays.asList("here", "north", "south"), names);
    }

    /**
     * EventBus finds handlers by public onEvent... method names, so the class and method are
     * public.
     */
    public static class Catcher {
        private final List<String> names;

        Catcher(List<String> names) {
            this.names = names;
        }

        public void onEventMainThread(FetchedBeachesEvent event) {
            // Answers carrying other tags are ignored, so only the near-me query fills the list.
            if ("nearTest".equals(event.getViewTag())) {
                for (Beach b : event.getResponse()) {
                    names.add(b.getName());
                }
            }
        }
    }

    /**
     * Syncs from BackendServer before opening, so the section reads a full database.
     */
    private MainActivityEx syncAndOpen(int section) throws Exception {
        Host.startServer();
        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        Host.runUntilIdle();
        return open(section);
    }

    private MainActivityEx open(int section) throws Exception {
        // setup() runs create, start, resume and visible, so the returned screen is showing.
        controller = Robolectric.buildActivity(MainActivityEx.class,
                new Intent(app, MainActivityEx.class).putExtra(MainActivityEx.SELECTED_FRAGMENT_PARAM, section)).setup();
        Host.runUntilIdle();
        return controller.get();
    }

    /** A fix from the location manager, which MainActivityEx posts as a sticky LocationChangedMessage. */
    private static void moveTo(Activity activity, double latitude, double longitude) throws Exception {
        // simulateLocation passes the fix to the listeners MainActivityEx registered with the
        // shadow manager.
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(at(latitude, longitude));
        Host.runUntilIdle();
    }

    /** Each fix 7 minutes after the last: MainActivityEx asks for updates at most every 6 minutes. */
    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Seven minutes: the first call sets t0 plus 420 000 ms, the next t0 plus 840 000 ms.
        fixTime += 7 * 60 * 1000;
        location.setTime(fixTime);
        // The elapsed-realtime value is the same time in nanoseconds, milliseconds times one
        // million.
        location.setElapsedRealtimeNanos(fixTime * 1000000L);
        return location;
    }

    private static RecyclerView recycler(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.beachRecyclerView);
        // A 20 000 px tall exact size lays every row of these lists out as a child, so child index
        // equals adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The visible texts of each shown row, " | " between them. */
    private static List<String> rows(Activity activity) {
        RecyclerView list = recycler(activity);
        List<String> rows = new ArrayList<>();
        // A hidden list yields no rows, since the loop stops while the list isn't visible.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        // Hidden views, gone or invisible, add nothing, so a row without the TOP label reads "Rosa
        // Marina | Brindisi | --- Km".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // Only non-empty child texts are joined, so no doubled separators appear for hidden
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                out.append(out.length() == 0 ? "" : " | ").append(text);
            }
        }
        return out.toString();
    }

    /** What the adapter binds at each position: header text, beach name, or "" for the spacer. */
    private List<String> bound(BeachListAdapterDb adapter) {
        // Used only as the parent for inflating; the holders are never attached to it.
        FrameLayout parent = new FrameLayout(app);
        List<String> out = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            // Beach rows bind to ItemViewHolder; both headers and the spacer bind to
            // ProvinceViewHolder.
            if (holder instanceof BeachListAdapterDb.ItemViewHolder) {
                out.add(((BeachListAdapterDb.ItemViewHolder) holder).beachName.getText().toString());
            } else {
                TextView province = ((BeachListAdapterDb.ProvinceViewHolder) holder).province;
                // The spacer's holder has no province view, which reads as "".
                out.add(province == null ? "" : province.getText().toString());
            }
        }
        return out;
    }

    private void assertOpensDetails(Activity activity, long beachId) {
        // The click must start BeachDetailsActivity, passing the beach id in the bundle extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeachDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(beachId, started.getBundleExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM)
                .getLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM));
        // No second activity may have been started, so one click opens exactly one details screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static Beach beach(long id, String name, String province) {
        // Every beach built this way sits at (40.0, 17.0), the point the distance and near-me
        // tests measure from.
        return beach(id, name, province, 40.0, 17.0);
    }

    private static Beach beach(long id, String name, String province, double latitude, double longitude) {
        // The name fills both the second and fourth arguments, and the tag is "tag" followed by
        // the id.
        return new Beach(id, name, province, name, latitude, longitude, "tag" + id);
    }
}
