/*
 * Robolectric tests that drive MainActivityEx through the registration lightbox: it appears once
 * per process, it comes back after paced scrolling or on demand, and the drawer is locked while it
 * shows. They also cover Facebook and Twitter login by answering the SignInActivity request, the
 * JSON body that BackendServer records, the drawer's profile picture and logout, and
 * RegistrationService's pacing under a fixed joda clock. setUp and tearDown both clear the
 * RegistrationService singleton. tearDown also logs out of both SDKs, restores the system clock
 * and removes the e-mail property, so no login, time or account state leaks into the next test.
 */
package com.belmetia.spiagge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.belmetia.spiagge.comm.RegistrationService;
import com.belmetia.spiagge.data.RegistrationData;
import com.belmetia.spiagge.puglia.R;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.twitter.sdk.android.Twitter;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.BackendServer;
import standin.SignInActivity;
import standin.StandInAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The registration prompt, Facebook/Twitter login through the stand-ins, the drawer's
 * profile and logout, and the prompt's pacing in RegistrationService.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /** Sizes of the stand-in's avatar image and of the app's placeholder picture. */
    private static final int AVATAR_WIDTH = 64;
    /**
     * pictureWidth is compared with these two values to tell which bitmap the rounded drawable
     * holds, so they must stay different.
     */
    private static final int PLACEHOLDER_WIDTH = 96;

    /**
     * A fresh bus and server come first; the singleton is then cleared so that dismiss counts and
     * session flags from an earlier test are gone.
     */
    @Before
    public void setUp() throws Exception {
        Host.newBus();
        Host.startServer();
        newProcess();
    }

    @After
    public void tearDown() throws Exception {
        // Pacing tests fix or offset the joda clock and login tests leave SDK sessions open, so
        // both are undone here.
        newProcess();
        LoginManager.getInstance().logOut();
        Twitter.logOut();
        DateTimeUtils.setCurrentMillisSystem();
        System.clearProperty("standin.account.email");
    }

    /** The service is a process-wide singleton with this test's context and counters: start it anew. */
    private static void newProcess() throws Exception {
        // Nulling the private static field makes the next getInstance call build a new service,
        // which is how these tests imitate a restarted process.
        Field instance = RegistrationService.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static MainActivityEx open() throws Exception {
        // setup() runs the activity through create, start and resume before the posted work is
        // drained.
        MainActivityEx activity = Robolectric.buildActivity(MainActivityEx.class).setup().get();
        Host.runUntilIdle();
        return activity;
    }

    private static View lightbox(Activity activity) {
        return activity.findViewById(R.id.subscribe_lightbox);
    }

    /** Drawer locked closed and the hamburger hidden. */
    private static void assertLocked(Activity activity, boolean locked) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Locked expects LOCK_MODE_LOCKED_CLOSED on the start drawer and unlocked expects
        // LOCK_MODE_UNLOCKED, so any other lock mode fails both cases.
        assertEquals(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED,
                drawer.getDrawerLockMode(GravityCompat.START));
        // A hidden hamburger shows up as a null navigation icon on the toolbar.
        assertEquals(locked, toolbar.getNavigationIcon() == null);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Answers the stand-in sign-in screen the login button started. */
    private static void signIn(Activity activity) {
        // Taking the next started-for-result intent removes it from the queue, so each call
        // answers exactly one login start.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // Delivers RESULT_OK with no data intent, matched to the request code the activity used.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
    }

    private static JsonObject registration(int index) throws Exception {
        // Waits for both the server entry and the service's registered flag; for example, with
        // before = 2 it waits for a third entry and returns element 2.
        Host.runUntil("the registration", () -> BackendServer.getRegistrations().size() > index
                && RegistrationService.getInstance(RuntimeEnvironment.getApplication()).isUserRegistered());
        return BackendServer.getRegistrations().get(index);
    }

    private static int pictureWidth(Activity activity) {
        ImageView picture = activity.findViewById(R.id.profileImageView);
        // Returns 0 when no drawable is set; otherwise the cast assumes a RoundedDrawable and
        // reads its source bitmap's width.
        return picture.getDrawable() == null ? 0 : ((RoundedDrawable) picture.getDrawable()).getSourceBitmap().getWidth();
    }

    private static void assertProfile(Activity activity) throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logout_button).getVisibility());
        // Picasso hands over its decoded images in batches after a short delay on the clock.
        Host.runUntil("the profile picture", () -> {
            // Each poll moves the main looper forward 250 ms so that delayed delivery can run
            // before the width is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return pictureWidth(activity) == AVATAR_WIDTH;
        });
    }

    private static void assertLoggedOut(Activity activity) {
        assertEquals(View.GONE, activity.findViewById(R.id.logout_button).getVisibility());
        // Checked at once, without waiting, so the placeholder must already be in place when
        // logout returns.
        assertEquals(PLACEHOLDER_WIDTH, pictureWidth(activity));
    }

    @Test
    public void promptShowsOncePerProcessAgainWhenPacedAndOnDemand() throws Exception {
        // Keeps the controller, unlike open(), so this activity can be paused, stopped and
        // destroyed.
        ActivityController<MainActivityEx> first = Robolectric.buildActivity(MainActivityEx.class).setup();
        Host.runUntilIdle();
        assertEquals(View.VISIBLE, lightbox(first.get()).getVisibility());
        assertLocked(first.get(), true);

        click(first.get(), R.id.dismiss_layout);
        assertEquals(View.GONE, lightbox(first.get()).getVisibility());
        assertLocked(first.get(), false);
        assertEquals(1, RegistrationService.getInstance(first.get()).getDismissCount());
        // The singleton outlives this activity, so its session flag and dismiss count carry over
        // to the next one.
        first.pause().stop().destroy();

        // Once per process: the next stream opens without it.
        MainActivityEx activity = open();
        assertEquals(View.GONE, lightbox(activity).getVisibility());

        // Enough actions and a minute later, scrolling the stream raises it again.
        RecyclerView stream = activity.findViewById(R.id.beachRecyclerView);
        // Waits until the list has content below the fold; otherwise scrollBy would not move it.
        Host.runUntil("the stream", () -> stream.canScrollVertically(1));
        for (int i = 0; i < 3; i++) {
            RegistrationService.getInstance(activity).insertAction();
        }
        // Two minutes is past the one-minute gap that the pacing test below requires.
        DateTimeUtils.setCurrentMillisOffset(2 * 60 * 1000);
        stream.scrollBy(0, 100);
        assertEquals(View.VISIBLE, lightbox(activity).getVisibility());
        assertLocked(activity, true);
        click(activity, R.id.dismiss_layout);
        // The count goes on from the first activity's dismissal because it lives in the same
        // service instance.
        assertEquals(2, RegistrationService.getInstance(activity).getDismissCount());

        // The profile picture (logged out) and the logout button with no session open it unlocked.
        click(activity, R.id.profileImageView);
        assertEquals(View.VISIBLE, lightbox(activity).getVisibility());
        assertLocked(activity, false);
        click(activity, R.id.dismiss_layout);
        click(activity, R.id.logout_button);
        assertEquals(View.VISIBLE, lightbox(activity).getVisibility());
        assertLocked(activity, false);
    }

    @Test
    public void facebookLoginRegistersShowsProfileAndLogsOut() throws Exception {
        MainActivityEx activity = open();
        assertEquals(View.VISIBLE, lightbox(activity).getVisibility());
        assertLoggedOut(activity);
        // Later lookups index from this count so that entries already on the server are skipped.
        int before = BackendServer.getRegistrations().size();

        click(activity, R.id.facebookLoginButton);
        signIn(activity);
        assertEquals(View.GONE, lightbox(activity).getVisibility());
        assertLocked(activity, false);

        JsonObject sent = registration(before);
        assertEquals(StandInAccount.email(), sent.get("mail").getAsString());
        assertEquals(StandInAccount.gender(), sent.get("gender").getAsString());
        // The Facebook token field carries the account id.
        assertEquals(StandInAccount.id(), sent.get("fbToken").getAsString());
        assertEquals(StandInAccount.firstName(), sent.get("name").getAsString());
        assertEquals(StandInAccount.lastName(), sent.get("surname").getAsString());
        assertEquals(SpiaggeApplication.DEVICE_ID, sent.get("clientId").getAsString());
        // Only the prefix is compared, since the sent URL may extend the account's picture URL.
        assertTrue(sent.get("profilePicture").getAsString().startsWith(StandInAccount.pictureUrl()));
        assertProfile(activity);

        // Registered: a later process opens the stream without the prompt.
        newProcess();
        assertEquals(View.GONE, lightbox(open()).getVisibility());

        click(activity, R.id.logout_button);
        assertNull(AccessToken.getCurrentAccessToken());
        assertLoggedOut(activity);
    }

    @Test
    public void twitterLoginRegistersWithOrWithoutEmailAndNotOffline() throws Exception {
        MainActivityEx activity = open();
        // The current network info is kept so it can be restored after the offline check.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        // Offline the button only closes the lightbox.
        network.setActiveNetworkInfo(null);
        click(activity, R.id.twitterLoginButton);
        assertEquals(View.GONE, lightbox(activity).getVisibility());
        // Offline, no sign-in screen was started at all.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        network.setActiveNetworkInfo(online);

        int before = BackendServer.getRegistrations().size();
        // The lightbox was closed above, so the profile picture reopens it before login.
        click(activity, R.id.profileImageView);
        click(activity, R.id.twitterLoginButton);
        signIn(activity);
        assertEquals(View.GONE, lightbox(activity).getVisibility());
        JsonObject sent = registration(before);
        assertEquals(StandInAccount.id(), sent.get("twitterToken").getAsString());
        assertEquals(StandInAccount.userName(), sent.get("username").getAsString());
        assertEquals(StandInAccount.email(), sent.get("mail").getAsString());
        assertProfile(activity);

        click(activity, R.id.logout_button);
        assertNull(Twitter.getSessionManager().getActiveSession());
        assertLoggedOut(activity);

        // An account without e-mail registers without it.
        System.setProperty("standin.account.email", "");
        click(activity, R.id.profileImageView);
        click(activity, R.id.twitterLoginButton);
        signIn(activity);
        // The second registration this test causes sits at before + 1.
        sent = registration(before + 1);
        assertEquals(StandInAccount.id(), sent.get("twitterToken").getAsString());
        assertFalse(sent.has("mail"));
        // No logout follows, so the Twitter session stays active until tearDown logs out.
        assertNotNull(Twitter.getSessionManager().getActiveSession());
    }

    @Test
    public void aRegistrationThatCannotReachTheServerEndsUnregistered() throws Exception {
        // The finally block restarts the server even if the wait throws, so later tests still have
        // one.
        BackendServer.stop();
        // A one-element array lets the lambda store the result; null means the callback has not
        // run yet.
        final Boolean[] ended = {null};
        try {
            RegistrationService.getInstance(RuntimeEnvironment.getApplication()).Register(new RegistrationData(), isSuccess -> ended[0] = isSuccess);
            Host.runUntil("the registration's end", () -> ended[0] != null);
        } finally {
            Host.startServer();
        }
        // The callback must report failure, not merely run.
        assertFalse(ended[0]);
    }

    @Test
    public void pacingWantsThreeActionsAndAMinuteBetweenChances() throws Exception {
        long now = System.currentTimeMillis();
        // A fixed clock makes each pacing check depend only on the times set below.
        DateTimeUtils.setCurrentMillisFixed(now);
        RegistrationService service = RegistrationService.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            service.insertAction();
        }
        // Three actions at the same instant are not enough without the minute gap.
        assertFalse(service.isRegistrationToBeShowed());
        DateTimeUtils.setCurrentMillisFixed(now + 60 * 1000);
        assertTrue(service.isRegistrationToBeShowed());
        // A true answer starts the next one-minute wait, so an immediate second ask is false.
        assertFalse(service.isRegistrationToBeShowed());

        DateTimeUtils.setCurrentMillisFixed(now + 2 * 60 * 1000);
        // After the reset, two actions give false and the third gives true, which shows the
        // threshold is three.
        service.resetAction();
        service.insertAction();
        service.insertAction();
        assertFalse(service.isRegistrationToBeShowed());
        service.insertAction();
        assertTrue(service.isRegistrationToBeShowed());

        // Showing it postpones the next chance by a minute and marks this process.
        DateTimeUtils.setCurrentMillisFixed(now + 4 * 60 * 1000);
        // Marking the prompt as shown also pushes the next chance a minute ahead, from four to
        // five minutes.
        service.setRegistrationShowedForSession();
        assertTrue(service.isRegistrationShowedInThisSession());
        assertFalse(service.isRegistrationToBeShowed());
        DateTimeUtils.setCurrentMillisFixed(now + 5 * 60 * 1000);
        assertTrue(service.isRegistrationToBeShowed());

        // A new process may show it again; a registered user is never asked.
        newProcess();
        service = RegistrationService.getInstance(RuntimeEnvironment.getApplication());
        // The session flag belongs to the instance, so a new instance starts unmarked.
        assertFalse(service.isRegistrationShowedInThisSession());
        // Once this is set, enough actions and time still give false.
        service.setUserAsRegisteredAtLeastOnce();
        for (int i = 0; i < 3; i++) {
            service.insertAction();
        }
        DateTimeUtils.setCurrentMillisFixed(now + 7 * 60 * 1000);
        assertFalse(service.isRegistrationToBeShowed());
    }
}
