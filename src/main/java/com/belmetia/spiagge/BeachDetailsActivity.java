/*
 * Shows one beach's details in three swipeable pages, plus a sign-up lightbox that offers Facebook
 * or Twitter login. onCreate takes the beach id from the launching intent or from saved state and
 * loads the beach. Only when the beach exists does it build the toolbar, pager, tabs, social
 * callbacks and lightbox views. The activity stays registered on the EventBus from onCreate to
 * onDestroy and receives tab-switch, lightbox-show and weather events. Login results come back
 * through onActivityResult to the Facebook callback manager or the Twitter auth client, and a
 * successful login builds RegistrationData and hands it to RegistrationService.
 */
package com.belmetia.spiagge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.belmetia.spiagge.adapters.SpiaggeDetailsAdapter;
import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.comm.RegistrationService;
import com.belmetia.spiagge.components.SpiaggeTabLayout;
import com.belmetia.spiagge.data.RegistrationData;
import com.belmetia.spiagge.data.WeatherItem;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.messages.FetchedWeatherEvent;
import com.belmetia.spiagge.messages.GoToTabMessage;
import com.belmetia.spiagge.messages.RegistrationShowEvent;
import com.belmetia.spiagge.puglia.R;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class BeachDetailsActivity extends BaseActivity {

    /**
     * Key of the bundle extra that carries the beach id and the show-map flag; callers put both
     * values inside this bundle, not directly on the intent.
     */
    public static final String INTENT_BUNDLE_PARAM = "BEACHDETAILSACTIVITY_BUNDLE";
    public static final String BEACH_ID_LONG_PARAM = "BEACHDETAILSACTIVITY_BEACH_ID";
    /**
     * When true, onCreate opens the pager on page 2 (Maps) instead of page 0.
     */
    public static final String SHOW_MAP_FRAGMENT_PARAM = "BEACHDETAILSACTIVITY_SHOW_MAP";
    private ViewPager mViewPager;

    /**
     * onCreate overwrites this; -1 means the id was missing from the intent bundle or saved state,
     * and onSaveInstanceState skips writing it.
     */
    private long mBeachId = 1L;
    private boolean mShowMapFragment = false;
    /**
     * Null when BeachRepository finds no beach for mBeachId; nearly all of onCreate's setup and
     * onEvent's weather matching depend on it being set.
     */
    private Beach mSelectedBeach;
    /**
     * These weather fields are filled by onEvent(FetchedWeatherEvent), on the posting thread, and
     * read in setupViewPager and by DetailsWeatherFragment.onCreate, so an event that arrives
     * before the weather page registers on the bus still reaches it.
     */
    ArrayList<WeatherItem> mWeather = null;
    /**
     * Set true by any FetchedWeatherEvent, whether or not it matches this beach; volatile makes a
     * write from the posting thread visible to readers on the main thread.
     */
    volatile boolean isWeatherInitialized = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beach_details);
        // Registration happens before the beach is loaded, so events can arrive while
        // mSelectedBeach is still null, and the handlers check for that.
        EventBus.getDefault().register(this);

        Toolbar toolbar;

        // A fresh launch reads the intent bundle; a recreated activity reads saved state, where
        // only the id is stored, so the show-map flag falls back to false.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle b = intent.getBundleExtra(INTENT_BUNDLE_PARAM);
            mBeachId = b.getLong(BEACH_ID_LONG_PARAM, -1L);
            mShowMapFragment = b.getBoolean(SHOW_MAP_FRAGMENT_PARAM, false);
        } else {
            mBeachId = savedInstanceState.getLong(BEACH_ID_LONG_PARAM, -1L);
            mShowMapFragment = savedInstanceState.getBoolean(SHOW_MAP_FRAGMENT_PARAM, false);
        }

        // When this returns null, none of the views, listeners or social callbacks below are set
        // up, and the screen shows only the inflated layout.
        mSelectedBeach = BeachRepository.getBeachById(getApplicationContext(), mBeachId);

        if (mSelectedBeach != null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setTitle(mSelectedBeach.getName());
            }
            this.mViewPager = (ViewPager) findViewById(R.id.viewpager);
            if (mViewPager != null) {
                // The adapter must be on the pager before setupWithViewPager, because the tab
                // layout builds its tabs from the adapter's pages.
                setupViewPager(mViewPager);

                final SpiaggeTabLayout tabLayout = (SpiaggeTabLayout) findViewById(R.id.tabs);
                tabLayout.setupWithViewPager(mViewPager);

                mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                // Index 2 is the Maps page in the order that setupViewPager adds them.
                final int index = mShowMapFragment ? 2 : 0;
                mViewPager.setCurrentItem(index);
            }

            // Creates callbackManager, which onActivityResult later forwards Facebook login
            // results to.
            initSocialNetworks();
            // The activity is passed as the context so the login click handlers can cast it back
            // to Activity.
            registrationInit(this);
        }
    }

    /**
     * Page order is Photo 0, Meteo 1, Maps 2. The show-map index and GoToTabMessage indices rely
     * on it. The weather page gets whatever mWeather and isWeatherInitialized hold at this moment,
     * and looks at them again when it is created.
     */
    private void setupViewPager(final ViewPager viewPager) {
        SpiaggeDetailsAdapter adapter = new SpiaggeDetailsAdapter(getSupportFragmentManager());
        adapter.addFragment(DetailsStreamFragmentEx.newInstance(SpiaggeApplication.getConfig(), mSelectedBeach), "Photo", R.drawable.ic_photo_white_24dp);
        adapter.addFragment(DetailsWeatherFragment.newInstance(SpiaggeApplication.getConfig(), mSelectedBeach, mWeather, isWeatherInitialized), "Meteo", R.drawable.ic_wb_sunny_white_24dp);
        adapter.addFragment(DetailsMapsFragment.newInstance(SpiaggeApplication.getConfig(), mSelectedBeach), "Maps", R.drawable.ic_map_white_24dp);
        viewPager.setAdapter(adapter);
    }


    /**
     * Delivered on the main thread; tabIndex follows the page order of setupViewPager, and the
     * message is ignored until the pager exists.
     */
    public void onEventMainThread(GoToTabMessage event) {
        if (event != null && mViewPager != null) {
            this.mViewPager.setCurrentItem(event.tabIndex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow closes this screen rather than navigating to a parent activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the beach id is saved; a -1 id is left out, so a restore reads the same -1 default.
        if (mBeachId != -1L) outState.putLong(BEACH_ID_LONG_PARAM, mBeachId);

    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has already read the same key, so the beach and pager were built
        // from the value onCreate saw; this only re-reads the id.
        mBeachId = savedInstanceState.getLong(BEACH_ID_LONG_PARAM, -1L);
    }


    //region registration and social stuff
    private CallbackManager callbackManager;
    private TwitterAuthClient twitterAuthClient;

    /**
     * Creates the Twitter auth client and the Facebook callback manager, then registers the
     * callback that LoginManager invokes once callbackManager receives the login activity result.
     */
    private void initSocialNetworks() {
        twitterAuthClient = new TwitterAuthClient();

        callbackManager = CallbackManager.Factory.create();

         /* Facebook */
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // The lightbox is hidden as soon as Facebook login succeeds, before the profile
                // request completes.
                onLightBoxShowed(false);

                // da login + perms trova il profilo
                final GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        // Filled in two stages, email and gender from the Graph response, then
                        // identity fields from the current Profile; nothing is sent unless a
                        // Profile is available.
                        final RegistrationData registrationData = new RegistrationData();
                        // Email and gender are read only when response.getError() returns null. A missing
                        // field is skipped, and a parse exception is logged while registration
                        // continues with the profile fields.
                        if (response.getError() == null) {
                            JSONObject jo = response.getJSONObject();
                            try {
                                if (jo.has("email")) {
                                    registrationData.setMail(jo.getString("email"));
                                }
                                if (jo.has("gender")) {
                                    registrationData.setGender(jo.getString("gender"));
                                }
                            } catch (final Exception ex) {
                                Crashlytics.getInstance().core.logException(ex);
                            }
                        }

                        //dati liberamente recuperabili
                        if (Profile.getCurrentProfile() != null) {

                            // The Facebook user id is sent as the token, and the device id fills
                            // both the other-token and client-id fields.
                            registrationData.setFbToken(Profile.getCurrentProfile().getId());
                            registrationData.setOtherToken(SpiaggeApplication.DEVICE_ID);
                            registrationData.setClientId(SpiaggeApplication.DEVICE_ID);
                            registrationData.setApiKey(SpiaggeApplication.getConfig().getApiKey());

                            registrationData.setAccountName(Profile.getCurrentProfile().getName());
                            registrationData.setName(Profile.getCurrentProfile().getFirstName());
                            registrationData.setSurname(Profile.getCurrentProfile().getLastName());
                            registrationData.setProfileUrl(Profile.getCurrentProfile().getLinkUri().toString());
                            // The profile picture URI is asked for at 100 by 100 pixels.
                            registrationData.setProfilePicture(Profile.getCurrentProfile().getProfilePictureUri(100, 100).toString());

                            RegistrationService registrationService = RegistrationService.getInstance(getParent());
                            // The callback only records a successful registration; a failure is
                            // not acted on here, and the lightbox was already hidden in onSuccess.
                            registrationService.Register(registrationData, new RegistrationService.onRegistrationCallback() {
                                @Override
                                public void onRegistrationEnd(final boolean isSuccess) {
                                    if (isSuccess) {
                                        RegistrationService.getInstance(getParent()).setUserAsRegisteredAtLeastOnce();
                                    }
                                }
                            });
                        }
                    }
                });

                // These fields set what the /me response carries; the email comes back only if the
                // user granted the email permission requested at login.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,last_name,email,gender, birthday,link");
                request.setParameters(parameters);
                // Runs the request off the main thread and calls onCompleted when it finishes.
                request.executeAsync();

            }

            // A cancelled login leaves the lightbox as it is.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

                // An error hides the lightbox without registering anything.
                onLightBoxShowed(false);
            }
        });
    }

    /**
     * With a single flag, true shows and counts the lightbox, and false hides it.
     */
    final void onLightBoxShowed(final boolean disableUi) {
        onLightBoxShowed(disableUi, disableUi);
    }

    private void onLightBoxShowed(final boolean disableUi, final boolean showLightBox) {
        // Each showing increments RegistrationService's show count and passes the new count to
        // trackBothCustom; hiding changes no counter.
        if (showLightBox) {
            mSubscribeLightbox.setVisibility(View.VISIBLE);

            RegistrationService.getInstance(this).incrementShowCount();
            trackBothCustom("UX", "registration", "main registration popup showed", 1, RegistrationService.getInstance(getApplicationContext()).getShowCount());
        } else {
            mSubscribeLightbox.setVisibility(View.GONE);
        }
    }


    protected View mFacebookLoginView;
    protected View mTwitterLoginView;
    protected FrameLayout mDismissLayout;

    protected View mSubscribeLightbox;


    /**
     * Looks up the lightbox and its three controls and wires their clicks; it must run after
     * setContentView, and mSubscribeLightbox stays null until it does, which the
     * RegistrationShowEvent handler relies on.
     */
    private void registrationInit(final Context context) {
        mSubscribeLightbox = findViewById(R.id.subscribe_lightbox);

        mDismissLayout = (FrameLayout) findViewById(R.id.dismiss_layout);
        mDismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping outside the dialog hides it, counts a dismissal and passes the new
                // dismiss count to trackBothCustom.
                onLightBoxShowed(false);
                RegistrationService.getInstance(getApplicationContext()).incrementDismiss();
                trackBothCustom("UX", "dismiss", "beach registration popup", 2, RegistrationService.getInstance(getApplicationContext()).getDismissCount());

            }
        });


        mFacebookLoginView = findViewById(R.id.facebookLoginButton);
        mFacebookLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the email read permission is requested; the result returns through
                // onActivityResult to callbackManager and from there to the callback registered in
                // initSocialNetworks.
                LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList("email"));
            }
        });

        mTwitterLoginView = findViewById(R.id.twitterLoginButton);
        mTwitterLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the Twitter login is not attempted and the lightbox just
                // closes.
                if (Utils.isNetworkAvailable(context)) {
                    Twitter.logIn((Activity) context, new Callback<TwitterSession>() {
                        @Override
                        public void success(Result<TwitterSession> sessionResult) {
                            // Twitter registration uses the user id as the token and the screen
                            // name as the username, with the same api key and device id fields as
                            // the Facebook path.
                            RegistrationData rd = new RegistrationData();
                            // The %d format requires sessionResult.data.getUserId() to be an integral value.
                            rd.setTwitterToken(String.format("%d", sessionResult.data.getUserId()));
                            rd.setApiKey(SpiaggeApplication.getConfig().getApiKey());
                            rd.setOtherToken(SpiaggeApplication.DEVICE_ID);
                            rd.setClientId(SpiaggeApplication.DEVICE_ID);
                            rd.setUsername(sessionResult.data.getUserName());

                            //registra
                            RegistrationService.getInstance(getParent()).Register(rd, new RegistrationService.onRegistrationCallback() {
                                @Override
                                public void onRegistrationEnd(final boolean isSuccess) {
                                    if (isSuccess) {
                                        RegistrationService.getInstance(getParent()).setUserAsRegisteredAtLeastOnce();
                                    }
                                    onLightBoxShowed(false);
                                }
                            });

                            // The lightbox is hidden right away, and the registration callback
                            // hides it again when the request ends, whatever the outcome.
                            onLightBoxShowed(false);
                        }

                        @Override
                        public void failure(TwitterException e) {
                            // Failure hides the lightbox and clears the active Twitter session.
                            onLightBoxShowed(false);
                            //This just takes away the twitter token
                            Twitter.getInstance().core.getSessionManager().clearActiveSession();
                        }
                    });
                } else {
                    onLightBoxShowed(false);
                }
            }
        });

    }
    //endregion

    public void onEventMainThread(RegistrationShowEvent event) {
        // Without a beach the lightbox was never looked up, so there is nothing to show.
        if (event != null && mSubscribeLightbox != null) {
            // pendingShowEvent decides whether the lightbox is shown and counted, or hidden.
            onLightBoxShowed(event.pendingShowEvent);
        }
    }

    /**
     * The list is stored only when the view tag equals this beach's id as text, for example id 42
     * with tag "42". The initialized flag is set for every event, matching or not.
     */
    public void onEvent(FetchedWeatherEvent event) {
        if (event != null && mSelectedBeach != null && mSelectedBeach.getId().toString().equals(event.getViewTag())) {
            mWeather = event.getResponse();
        }
        isWeatherInitialized = true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 100 goes only to the Facebook callback manager, and every other code goes
        // to the Twitter auth client if it was created. All codes still reach the superclass.
        if (requestCode == 100) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (twitterAuthClient != null) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
