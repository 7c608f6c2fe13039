/*
 * Tracks whether to show a registration prompt and posts registration data to a server. One shared
 * instance, made through getInstance, keeps in-memory counters and a next-allowed time. Flags for
 * the current session and for past registration live in private SharedPreferences named after the
 * package_name string resource. Callers count actions with insertAction, ask
 * isRegistrationToBeShowed, and mark a display with setRegistrationShowedForSession. A successful
 * Register can then be recorded with setUserAsRegisteredAtLeastOnce, and Register reports its
 * outcome asynchronously through onRegistrationCallback.
 */
package com.belmetia.spiagge.comm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belmetia.spiagge.SpiaggeApplication;
import com.belmetia.spiagge.comm.data.RegistrationResponse;
import com.belmetia.spiagge.data.RegistrationData;
import com.belmetia.spiagge.puglia.R;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class RegistrationService {
    /**
     * Guards creation of mInstance so that concurrent first calls build only one instance.
     */
    static final Object mLock = new Object();
    static RegistrationService mInstance;
    private final Context mContext;
    /**
     * The dismiss and show counters are kept only in memory, start at zero with the instance and
     * are never written to preferences.
     */
    private long dismissCount = 0;
    private long showCount = 0;
    /**
     * Earliest time the prompt may appear. It is set one minute after construction, and moved one
     * minute ahead each time the prompt is allowed or recorded as shown.
     */
    private DateTime nextSchedule = DateTime.now().plus(Duration.standardMinutes(1));
    /**
     * Number of user actions since the last resetAction; the prompt needs at least three.
     */
    private int actions = 0;
    private final String PREF_SESSION_REGISTER_WALL_SHOWED = "REGISTER_WALL_SHOWED";
    private final String PREF_USER_REGISTERED = "USER_REGISTERED";
    /**
     * Preferences file name, read from resources in the constructor so that it matches the
     * package_name string.
     */
    private String PREF_NAME;

    private RegistrationService(Context context) {
        mContext = context;
        PREF_NAME = context.getString(R.string.package_name);
        // Clears the session flag, so each new instance starts a session in which the prompt has
        // not yet been shown.
        initRegistrationSession();
    }

    public long getDismissCount() {
        return dismissCount;
    }

    public void incrementDismiss() {
        this.dismissCount++;
    }

    public long getShowCount() {
        return showCount;
    }

    public void incrementShowCount() {
        this.showCount++;
    }

    /**
     * The context from the first call is kept for the instance's lifetime; contexts passed in
     * later calls are ignored.
     */
    public static RegistrationService getInstance(Context context) {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new RegistrationService(context);
            }
            return mInstance;
        }
    }

    /**
     * Returns true only when the user is not registered, the current time has reached nextSchedule
     * and at least three actions were counted. A true result also moves nextSchedule one minute
     * ahead, while the action count is left as it is. For example, a call 65 seconds after
     * creation with three actions returns true, and the next true can come no sooner than 60
     * seconds later.
     */
    public final boolean isRegistrationToBeShowed() {
        boolean canShow = false;
        if (!isUserRegistered()) {
            if (!DateTime.now().isBefore(nextSchedule)) {
                if (actions >= 3) {
                    nextSchedule = DateTime.now().plus(Duration.standardMinutes(1));
                    canShow = true;
                }
            }
        }
        return canShow;
    }

    public final void initRegistrationSession() {
        if (mContext != null) {
            SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            pref.edit().putBoolean(PREF_SESSION_REGISTER_WALL_SHOWED, false).apply();
        }
    }

    public final void setRegistrationShowedForSession() {
        // Postpones the next allowed prompt by one minute from now, in addition to setting the
        // stored session flag.
        nextSchedule = DateTime.now().plus(Duration.standardMinutes(1));
        if (mContext != null) {
            SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            pref.edit().putBoolean(PREF_SESSION_REGISTER_WALL_SHOWED, true).apply();
        }
    }

    public final void setUserAsRegisteredAtLeastOnce() {
        if (mContext != null) {
            SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // The flag is written asynchronously with apply and is never cleared here, so
            // isUserRegistered stays true across restarts.
            pref.edit().putBoolean(PREF_USER_REGISTERED, true).apply();
        }
    }

    public final boolean isRegistrationShowedInThisSession() {
        if (mContext != null) {
            SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return pref.getBoolean(PREF_SESSION_REGISTER_WALL_SHOWED, false);
        }
        return false;
    }

    public final boolean isUserRegistered() {
        if (mContext != null) {
            SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // Either the stored registered flag or a logged-in user counts as registered.
            return pref.getBoolean(PREF_USER_REGISTERED, false) || isUserLoggedIn();
        }
        return false;
    }

    public boolean isUserLoggedIn() {
        // Always reports false, so registration depends on the stored flag alone.
        return false;
    }

    public final void insertAction() {
        actions++;
    }

    public final void resetAction() {
        actions = 0;
    }


    /**
     * Posts the data as JSON to the configured endpoint without blocking. OkHttp runs the callback
     * on a background thread. feedback is called when the server answers with a success status,
     * and with false when the request fails.
     */
    public void Register(final RegistrationData registrationData, final onRegistrationCallback feedback) {
        OkHttpClient client = new OkHttpClient();
        // The whole RegistrationData object is serialized with Gson to form the request body.
        String json = new Gson().toJson(registrationData);
        RequestBody body = com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new com.squareup.okhttp.Request.Builder()
                .url(SpiaggeApplication.getConfig().getRegistrationEndpoing())
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // feedback may be null, in which case the outcome is dropped.
                if (feedback != null) {
                    feedback.onRegistrationEnd(false);
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // The body is parsed as RegistrationResponse, and its success flag, not just
                    // the HTTP status, decides whether true or false is passed to feedback.
                    RegistrationResponse registrationResp = gson.fromJson(response.body().string(), RegistrationResponse.class);
                    if (registrationResp.getIsSuccess()) {
                        if (feedback != null) {
                            feedback.onRegistrationEnd(true);
                        }
                    } else {
                        if (feedback != null) {
                            feedback.onRegistrationEnd(false);
                        }
                    }
                }
            }
        });


    }


    public interface onRegistrationCallback {
        void onRegistrationEnd(boolean isSuccess);
    }

}
