/*
 * Robolectric tests cover the all-beaches map section, the Maps tab of a beach's details and the
 * cluster renderer. The map tests first sync beaches from a local BackendServer through sync(),
 * then fix the device location at Bari so the distances in info windows are fixed. They drive the
 * map by clicking markers, info windows and the map itself, and read back its markers, camera
 * position and the single info-window view inside the MapView. Leaving the map is checked through
 * the next started intent, under a package manager whose activities the test sets up.
 */
package com.belmetia.spiagge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.comm.DbManager;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.maps.MyMarker;
import com.belmetia.spiagge.maps.PersonRenderer;
import com.belmetia.spiagge.messages.LocationChangedMessage;
import com.belmetia.spiagge.puglia.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The maps: all beaches (Mappa, NavigationMapFragment) and a beach's Maps tab (DetailsMapsFragment). */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    private Context app;

    /**
     * Only the bus is renewed here; the server is started in sync(), so the renderer test runs
     * without it.
     */
    @Before
    public void setUp() throws Exception {
        Host.newBus();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the server, requests updates and waits until at least one beach is stored, then lets
     * the remaining work finish, so callers can read every beach from BeachRepository.
     */
    private void sync() throws Exception {
        Host.startServer();
        DbManager.getUpdates(SpiaggeApplication.getConfig(), app);
        Host.runUntil("the beach sync", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BeachRepository.getBeachDao(app).count() > 0;
            }
        });
        Host.runUntilIdle();
    }

    @Test
    public void mappaShowsEveryBeachAndOpensIt() throws Exception {
        sync();
        // The distances shown in the info windows below, such as 77 Km to Castellaneta Marina, are
        // measured from this point.
        Location bari = location(41.1171, 16.8719);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(bari);
        // Extra 3 opens the Mappa section directly; the map must first cluster around 41.0, 16.6
        // at zoom 7.5.
        MainActivityEx activity = Robolectric.buildActivity(MainActivityEx.class,
                new Intent().putExtra(MainActivityEx.SELECTED_FRAGMENT_PARAM, 3)).setup().get();
        NavigationMapFragment fragment = (NavigationMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        final MapView mapView = (MapView) activity.findViewById(R.id.map);
        final GoogleMap map = mapView.getMap();
        Host.runUntil("the markers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !map.getMarkers().isEmpty();
            }
        });
        assertCamera(map, 41.0, 16.6, 7.5f);

        // Zoomed in, every stored beach is a pin of its own.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.0, 16.6), 14));
        // Sorted marker titles must equal the sorted names of all stored beaches, and every marker
        // icon must come from the pin drawable; the Castellaneta Marina marker is kept for the
        // taps below.
        List<String> titles = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Marker castellaneta = null;
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
            assertTrue(shadowOf(marker.getIcon().getBitmap()).getDescription().contains("drawable/pin"));
            if ("Castellaneta Marina".equals(marker.getTitle())) {
                castellaneta = marker;
            }
        }
        for (Beach beach : BeachRepository.getAllBeaches(app)) {
            names.add(beach.getName());
        }
        Collections.sort(titles);
        Collections.sort(names);
        assertEquals(names, titles);

        // A marker tap shows its info window with the name, the town and the distance from Bari in
        // whole kilometres.
        map.clickMarker(castellaneta);
        assertInfoWindow(mapView, "Castellaneta Marina", "Castellaneta", "77 Km");

        // Tapping the info window starts BeachDetailsActivity; the beach id travels as a long
        // inside the INTENT_BUNDLE_PARAM bundle and must resolve back to the same beach.
        map.clickInfoWindow(castellaneta);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeachDetailsActivity.class.getName(), details.getComponent().getClassName());
        long id = details.getBundleExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM).getLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM);
        assertEquals("Castellaneta Marina", BeachRepository.getBeachById(app, id).getName());

        // A map tap clears the selection.
        map.clickMap(new LatLng(41.5, 16.0));
        // The fragment's info adapter returns no contents for a marker that is no longer selected.
        assertNull(fragment.mInfoAdapter.getInfoContents(castellaneta));

        // The round button returns to the default camera, where beaches group in clusters; a cluster
        // tap clears the selection too.
        map.clickMarker(castellaneta);
        // After the button click the camera is back at the default view; the cluster marker is
        // found as one without a title, the loop keeping the last such marker.
        activity.findViewById(R.id.backToDefaultLocationButton).performClick();
        assertCamera(map, 41.0, 16.6, 7.5f);
        Marker cluster = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getTitle() == null) {
                cluster = marker;
            }
        }
        map.clickMarker(cluster);
        assertNull(fragment.mInfoAdapter.getInfoContents(castellaneta));
    }

    @Test
    public void mapsTabShowsTheBeachAndNavigates() throws Exception {
        sync();
        // The locale is saved and restored in finally so the Italian default set here, which
        // writes decimals with a comma, does not reach other tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.ITALY);
        try {
            // Posted sticky so the details screen receives the location even though it subscribes
            // later; the 90 Km below is measured from this point.
            EventBus.getDefault().postSticky(new LocationChangedMessage(location(41.1171, 16.8719)));
            Beach beach = null;
            for (Beach b : BeachRepository.getAllBeaches(app)) {
                if ("Torre Guaceto".equals(b.getName())) {
                    beach = b;
                }
            }
            // The bundle names Torre Guaceto and asks for the map page, which is pager item 2.
            Bundle bundle = new Bundle();
            bundle.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, beach.getId());
            bundle.putBoolean(BeachDetailsActivity.SHOW_MAP_FRAGMENT_PARAM, true);
            BeachDetailsActivity activity = Robolectric.buildActivity(BeachDetailsActivity.class,
                    new Intent().putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, bundle)).setup().get();
            ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
            assertEquals(2, pager.getCurrentItem());
            View page = null;
            // The DetailsMapsFragment is found among the activity's fragments to reach its view;
            // if none is there, page stays null and the next lookup throws.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DetailsMapsFragment) {
                    page = f.getView();
                }
            }
            final MapView mapView = (MapView) page.findViewById(R.id.map);
            final GoogleMap map = mapView.getMap();
            // The tab selects its beach by itself: once its info window is up, the camera must be
            // centred on the beach at zoom 10 with one marker.
            Host.runUntil("the info window", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return map.getInfoWindowMarker() != null;
                }
            });
            assertCamera(map, 40.7158, 17.7990, 10f);
            assertEquals(1, map.getMarkers().size());
            assertInfoWindow(mapView, "Torre Guaceto", "Carovigno", "90 Km");

            // On this tab an info-window tap does not start an activity; it switches the pager
            // back to item 0.
            map.clickInfoWindow(map.getInfoWindowMarker());
            Host.runUntilIdle();
            assertEquals(0, pager.getCurrentItem());

            // No app handles geo: -> the toast; with one, the geo intent (dots as separators even in
            // an Italian locale, the label encoded).
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // No app handles geo yet, so the click shows the no_activity_handle_maps toast and
            // starts nothing.
            page.findViewById(R.id.navigationButton).performClick();
            assertEquals(app.getString(R.string.no_activity_handle_maps), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());

            // An activity with a VIEW/DEFAULT filter for the geo scheme lets the navigation intent
            // resolve.
            ComponentName maps = new ComponentName("org.example.maps", "org.example.maps.Navigate");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("geo");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, filter);
            page.findViewById(R.id.navigationButton).performClick();
            Intent geo = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, geo.getAction());
            // Coordinates use six decimals with dots despite the Italian locale, zoom 17, and a
            // label of name plus town with the space percent-encoded.
            assertEquals("geo:40.715800,17.799000?z=17&q=40.715800,17.799000(Torre%20Guaceto+Carovigno)",
                    geo.getData().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** PersonRenderer: one item is a titled pin; two or more in one place are one cluster, its icon per count. */
    @Test
    public void rendererClustersOnlyAboveOneItem() {
        // A plain activity and map with no sync. At zoom 10 on 41.0, 16.6, item 1 lies far away
        // while items 2 and 3 share one point.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleMap map = new MapView(activity).getMap();
        ClusterManager<MyMarker> manager = new ClusterManager<>(activity, map);
        manager.setRenderer(new PersonRenderer(activity, map, manager));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.0, 16.6), 10));
        manager.addItem(new MyMarker(1, 40.0, 18.0, "Alone", "A", null));
        manager.addItem(new MyMarker(2, 41.0, 16.6, "Two", "B", null));
        manager.addItem(new MyMarker(3, 41.0, 16.6, "Three", "C", null));
        manager.cluster();

        // Two markers result: the pin titled "Alone" and a cluster with no title, whose icon
        // differs from the pin's; the pin is whichever of the two has a title.
        assertEquals(2, map.getMarkers().size());
        Marker pin = map.getMarkers().get(0).getTitle() != null ? map.getMarkers().get(0) : map.getMarkers().get(1);
        Marker cluster = pin == map.getMarkers().get(0) ? map.getMarkers().get(1) : map.getMarkers().get(0);
        assertEquals("Alone", pin.getTitle());
        assertNull(cluster.getTitle());
        assertNotNull(cluster.getIcon());
        assertNotEquals(pin.getIcon(), cluster.getIcon());

        // A fourth item at the shared point makes a cluster of three, whose icon must differ from
        // the two-item cluster's.
        manager.addItem(new MyMarker(4, 41.0, 16.6, "Four", "D", null));
        manager.cluster();
        for (Marker marker : map.getMarkers()) {
            if (marker.getTitle() == null) {
                assertNotEquals(cluster.getIcon(), marker.getIcon());
            }
        }
    }

    /**
     * A GPS-provider Location with only latitude and longitude set.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Each coordinate and the zoom must match within 1e-4.
     */
    private static void assertCamera(GoogleMap map, double latitude, double longitude, float zoom) {
        assertEquals(latitude, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(longitude, map.getCameraPosition().target.longitude, 1e-4);
        assertEquals(zoom, map.getCameraPosition().zoom, 1e-4);
    }

    /**
     * The info window must be the MapView's only child; its name, town and distance fields are
     * compared as text.
     */
    private static void assertInfoWindow(MapView mapView, String name, String place, String distance) {
        assertEquals(1, mapView.getChildCount());
        View window = mapView.getChildAt(0);
        assertEquals(name, ((TextView) window.findViewById(R.id.beachName)).getText().toString());
        assertEquals(place, ((TextView) window.findViewById(R.id.beachLocation)).getText().toString());
        assertEquals(distance, ((TextView) window.findViewById(R.id.beachDistance)).getText().toString());
    }
}
