/*
 * Robolectric tests drive FirstStepsActivity and MainActivityEx through first launch, the five
 * first-steps pages, drawer navigation, recreation, back handling and the options menu, checking
 * against beaches and collections synced from a local BackendServer. Sync starts either by
 * launching FirstStepsActivity or by calling DbManager.getUpdates directly, and Host.runUntilIdle
 * follows each step that may leave background work, so the assertions see the finished state. The
 * private helpers read what a user would see rather than internal fields. assertSection checks the
 * fragment, toolbar and highlighted drawer row together, while shownPage and markedDot find the
 * centred pager page and the filled indicator dot from layout and drawing.
 */
package com.belmetia.spiagge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.comm.DbManager;
import com.belmetia.spiagge.comm.POICollectionRepository;
import com.belmetia.spiagge.comm.RealmService;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.puglia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import io.realm.Realm;
import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First launch, the first-steps pages, moving between the sections, the menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndNavigationTest {
    /**
     * Indexed by page position 0 to 4, so page i must show TITLES[i] and TEXTS[i] under the
     * counter "(i+1)/5", for example i = 2 gives "3/5".
     */
    private static final int[] TITLES = {R.string.first_step_title_1, R.string.first_step_title_2,
            R.string.first_step_title_3, R.string.first_step_title_4, R.string.first_step_title_5};
    private static final int[] TEXTS = {R.string.first_step_text_1, R.string.first_step_text_2,
            R.string.first_step_text_3, R.string.first_step_text_4, R.string.first_step_text_5};
    /**
     * Indexed by drawer row position. Row 0 (Home) has title 0 because that section shows the
     * toolbar icon instead of a title, and assertSection never reads SECTION_TITLES[0].
     */
    private static final Class<?>[] SECTIONS = {HomeFragment.class, BeachListFragment.class,
            BeachNearMeFragment.class, NavigationMapFragment.class, FavoriteFragment.class, TopBeachListFragment.class};
    private static final int[] SECTION_TITLES = {0, R.string.beaches_title, R.string.nearby_title,
            R.string.maps_title, R.string.favourite_title, R.string.top_title};

    private Context app;

    /**
     * Every test starts with a new bus and a running server; app is the Robolectric application
     * used for repository queries and string lookups.
     */
    @Before
    public void setUp() throws Exception {
        Host.newBus();
        Host.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchSyncsShowsTheFivePagesAndGetStartedOpensTheMap() throws Exception {
        ActivityController<FirstStepsActivity> launch = Robolectric.buildActivity(FirstStepsActivity.class).setup();
        FirstStepsActivity steps = launch.get();
        // Launching FirstStepsActivity is enough to start the sync, so after the wait the store
        // must hold 12 beaches and 7 in the top_puglia collection, with Baia delle Zagare first.
        Host.runUntilIdle();
        assertEquals(12, BeachRepository.getBeachDao(app).count());
        List<Beach> top = POICollectionRepository.getBeachByCollectionId(app, "top_puglia");
        assertEquals(7, top.size());
        assertEquals("Baia delle Zagare", top.get(0).getName());

        ViewPager pager = steps.findViewById(R.id.firstStepViewPager);
        // Each page is selected without animation so it is at rest when shownPage looks for it,
        // and the indicator must mark dot i for page i.
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(i, false);
            Host.runUntilIdle();
            View page = shownPage(pager);
            assertEquals((i + 1) + "/5", text(page, R.id.step_number));
            assertEquals(app.getString(TITLES[i]), text(page, R.id.step_title));
            assertEquals(app.getString(TEXTS[i]), text(page, R.id.step_text));
            assertNotNull(((ImageView) page.findViewById(R.id.step_image)).getDrawable());
            assertEquals(i, markedDot(steps.findViewById(R.id.circlesIndicator)));
        }

        // Get started must start MainActivityEx and finish the steps activity; the main activity
        // built from that same intent must open on section 3, the map.
        steps.findViewById(R.id.getStartedButton).performClick();
        Intent next = shadowOf(steps).getNextStartedActivity();
        assertEquals(MainActivityEx.class.getName(), next.getComponent().getClassName());
        assertTrue(steps.isFinishing());
        ActivityController<MainActivityEx> main = Robolectric.buildActivity(MainActivityEx.class, next).setup();
        Host.runUntilIdle();
        assertSection(main.get(), 3);
        main.destroy();
        launch.destroy();
    }

    @Test
    public void drawerRowsSwitchSectionsBackReturnsHomeAndRotationKeepsTheSection() throws Exception {
        // The sync runs first so the Top collection is filled; without it row 5 stays invisible
        // and the visibility loop below would fail.
        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        Host.runUntilIdle();
        ActivityController<MainActivityEx> controller = Robolectric.buildActivity(MainActivityEx.class).setup();
        Host.runUntilIdle();
        MainActivityEx main = controller.get();
        ListView rows = main.findViewById(R.id.left_drawer);
        String[] names = {"Home", "Località e zone", "Intorno a te", "Mappa", "Preferite", "Top"};
        // Exactly six rows, all visible, labelled in this order.
        assertEquals(names.length, rows.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(rows.getChildAt(i), R.id.title));
            assertEquals(View.VISIBLE, rows.getChildAt(i).getVisibility());
        }
        assertSection(main, 0);
        // The clicks visit every section, return to Home and end on Preferite (4), so the
        // recreation below checks a section other than the default; performItemClick gets the same
        // number as position and id.
        for (int position : new int[]{1, 2, 3, 4, 5, 0, 4}) {
            rows.performItemClick(rows.getChildAt(position), position, position);
            Host.runUntilIdle();
            assertSection(main, position);
        }

        // A rotation recreates the activity: the section and its highlighted row stay.
        controller.recreate();
        Host.runUntilIdle();
        // recreate replaces the activity instance, so main must be fetched again from the
        // controller.
        main = controller.get();
        assertSection(main, 4);

        // Collapsing the app bar moves its top above the screen (negative). The first back press
        // from a non-home section must return to Home and expand the bar to top 0 without
        // finishing; the second, on Home, finishes the activity.
        AppBarLayout appBar = main.findViewById(R.id.appbar);
        appBar.setExpanded(false, false);
        Host.runUntilIdle();
        assertTrue(appBar.getTop() < 0);
        main.onBackPressed();
        Host.runUntilIdle();
        assertSection(main, 0);
        assertEquals(0, appBar.getTop());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.destroy();
    }

    @Test
    public void pagesShowUntilTheMainScreenHasOpenedOnceThenTheLaunchGoesToTheMap() throws Exception {
        // Two launches while the main screen has never opened: each stays open and starts nothing,
        // so the pages would show again.
        for (int launch = 0; launch < 2; launch++) {
            ActivityController<FirstStepsActivity> steps = Robolectric.buildActivity(FirstStepsActivity.class).setup();
            assertFalse(steps.get().isFinishing());
            assertNull(shadowOf(steps.get()).getNextStartedActivity());
            steps.pause().stop().destroy();
        }
        // Opening MainActivityEx once changes the next launch: FirstStepsActivity finishes during
        // setup and forwards to MainActivityEx with SELECTED_FRAGMENT_PARAM 3, the map; the -1
        // default would show the extra was missing.
        Robolectric.buildActivity(MainActivityEx.class).setup().destroy();

        FirstStepsActivity later = Robolectric.buildActivity(FirstStepsActivity.class).setup().get();
        assertTrue(later.isFinishing());
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivityEx.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra(MainActivityEx.SELECTED_FRAGMENT_PARAM, -1));
        Host.runUntilIdle();
    }

    @Test
    public void theLaunchAfterABeachSyncDropsTheStoredRegionPhotos() throws Exception {
        // The process-wide RealmService keeps the context of the test that made it first.
        Field service = RealmService.class.getDeclaredField("mInstance");
        // With the field cleared, the next RealmService.getInstance builds a new instance for this
        // test's context.
        service.setAccessible(true);
        service.set(null, null);
        // One photo is stored in the default-tag Realm file, the file the two launches below work
        // on.
        String file = SpiaggeApplication.getRealmFileNameFromTag(ConstVariables.DEFAULT_TAG);
        Realm stream = Realm.getInstance(app, file);
        SocialImageItem photo = new SocialImageItem();
        photo.setId("00000000-0000-0000-0000-000000000001");
        stream.beginTransaction();
        stream.copyToRealmOrUpdate(photo);
        stream.commitTransaction();

        // The first launch syncs beaches and keeps the photo (count 1). The second comes after a
        // beach sync and empties the photo table during setup itself, since its count of 0 is read
        // before any pending work runs.
        Robolectric.buildActivity(FirstStepsActivity.class).setup().destroy();
        Host.runUntilIdle();
        assertEquals(1, Realm.getInstance(app, file).where(SocialImageItem.class).findAll().size());
        Robolectric.buildActivity(FirstStepsActivity.class).setup().destroy();
        assertEquals(0, Realm.getInstance(app, file).where(SocialImageItem.class).findAll().size());
        Host.runUntilIdle();
    }

    @Test
    public void topRowIsHiddenWhileTheCollectionIsEmptyAndShowsAfterTheCollectionSync() throws Exception {
        // With no sync the collection is empty: row 4 is visible and row 5 (Top) is INVISIBLE, not
        // GONE, so it keeps its place in the list.
        ActivityController<MainActivityEx> controller = Robolectric.buildActivity(MainActivityEx.class).setup();
        Host.runUntilIdle();
        final ListView drawer = controller.get().findViewById(R.id.left_drawer);
        assertEquals(View.VISIBLE, drawer.getChildAt(4).getVisibility());
        assertEquals(View.INVISIBLE, drawer.getChildAt(5).getVisibility());

        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        // The wait polls the row's own visibility, so it ends only once the synced collection has
        // reached the drawer.
        Host.runUntil("the Top row", () -> drawer.getChildAt(5).getVisibility() == View.VISIBLE);
        Host.runUntilIdle();
        controller.destroy();
    }

    /** A collection sync that failed once is made up at the next launch, whatever the beach sync stored. */
    @Test
    public void theCollectionSyncKeepsItsOwnDate() throws Exception {
        Host.startServer();
        String collections = SpiaggeApplication.getConfig().getSyncCollectionsEndpoint();
        // Pointing the collections endpoint at a path with no data makes that part of the sync
        // fail while the beach sync can still succeed, so no collection is stored.
        SpiaggeApplication.getConfig().setSyncCollectionsEndpoint(BackendServer.getBaseUrl() + "/nothing");
        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        Host.runUntilIdle();
        assertEquals(0, POICollectionRepository.getAllCollections(app).size());

        // With the endpoint restored, a second getUpdates still fetches the collections even
        // though beaches were already synced, giving 7 beaches in the app's collection.
        SpiaggeApplication.getConfig().setSyncCollectionsEndpoint(collections);
        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        Host.runUntilIdle();
        assertEquals(7, POICollectionRepository.getBeachByCollectionId(app, app.getString(R.string.collectionUniqueName)).size());
    }

    @Test
    public void menuOpensAboutAndTheStorePageMarketFirstThenTheWeb() throws Exception {
        ActivityController<MainActivityEx> controller = Robolectric.buildActivity(MainActivityEx.class).setup();
        MainActivityEx main = controller.get();
        // The About item must start AboutActivity, and the screen built from that intent shows the
        // version line.
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Versione 1.0.1", text(screen.getWindow().getDecorView(), R.id.aboutVersion));

        String store = "details?id=com.belmetia.spiagge.puglia";
        // Before activity checks are on, every intent counts as started, so the first vote click
        // records the market: link.
        shadowOf(main).clickMenuItem(R.id.action_vote);
        assertEquals("market://" + store, shadowOf(main).getNextStartedActivity().getDataString());
        // Without a market app the store's web page opens; with neither, a toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checks on, an intent without a resolving activity is not started: neither the
        // market link nor the web page resolves yet, so nothing starts and the toast shows.
        shadowOf(main).clickMenuItem(R.id.action_vote);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
        // Registering a browser for exactly the store's https page lets the fallback resolve,
        // while the market link still has no handler, so the web intent is the one started.
        Intent web = new Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("https://play.google.com/store/apps/" + store));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(main).clickMenuItem(R.id.action_vote);
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
        Host.runUntilIdle();
        controller.destroy();
    }

    /** The section a user sees: its fragment in the container, logo or title, the highlighted row. */
    private static void assertSection(MainActivityEx main, int position) {
        // The container's fragment class must match the row. Row 0 shows the toolbar icon and
        // hides the title; any other row hides the icon and shows its section title.
        assertEquals(SECTIONS[position], main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        TextView title = main.findViewById(R.id.toolbar_title);
        assertEquals(position == 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.toolbar_icon).getVisibility());
        assertEquals(position == 0 ? View.GONE : View.VISIBLE, title.getVisibility());
        if (position != 0) {
            assertEquals(main.getString(SECTION_TITLES[position]), title.getText().toString());
        }
        // Each row's background must be a ColorDrawable. Only the row at position may carry the
        // selected colour, and the message names the row that breaks this.
        int selected = main.getResources().getColor(R.color.drawer_selected_item_background_color);
        ListView drawer = main.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            assertEquals("row " + i, i == position, ((ColorDrawable) drawer.getChildAt(i).getBackground()).getColor() == selected);
        }
    }

    /** The page in the middle of the pager (the pages beside it peek in at the edges). */
    private static View shownPage(ViewPager pager) {
        // A child is the shown page when its left edge, shifted by the pager's scroll, lines up
        // with the left padding; the neighbours that peek in sit at other offsets. No match fails
        // the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == pager.getPaddingLeft()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The dot the indicator draws in its own colour; it draws one dot per page. */
    private static int markedDot(View indicator) {
        // The indicator is drawn into a bitmap-backed canvas whose ShadowCanvas records the
        // circles; exactly five must be drawn, one per page.
        Canvas canvas = new Canvas(Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888));
        indicator.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(5, drawn.getCirclePaintHistoryCount());
        int marked = -1;
        // Dot i counts as marked when its colour differs from both dot 0 and dot 4, with dots 1
        // and 3 standing in at the ends. If dot 2 alone has another colour, only dot 2 differs
        // from both; if dot 0 has it, dot 0 differs from 1 and 4 while dot 1 matches dot 4. The
        // result is -1 when no dot stands out, and the last match when several do.
        for (int i = 0; i < 5; i++) {
            int color = drawn.getDrawnCircle(i).paint.getColor();
            if (color != drawn.getDrawnCircle(i == 0 ? 1 : 0).paint.getColor()
                    && color != drawn.getDrawnCircle(i == 4 ? 3 : 4).paint.getColor()) {
                marked = i;
            }
        }
        return marked;
    }

    /**
     * Casts the view with this id under root to TextView and returns its text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
