// Stand-in for Twitter Kit's AccountService: verifyCredentials answers the stand-in account's user on the main thread.
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.a.d_2;
import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.p;

import standin.StandInAccount;

public class AccountService {

    public void verifyCredentials(Boolean includeEntities, Boolean skipStatus, final f<d_2> callback) {
        final d_2 user = new d_2(StandInAccount.pictureUrl());
        new Handler(Looper.getMainLooper()).post(() -> callback.success(new p<>(user)));
    }
}
