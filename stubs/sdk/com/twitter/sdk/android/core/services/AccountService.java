// Stand-in for Twitter Kit's AccountService: verifyCredentials answers the stand-in account's user on the main thread.
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.models.User;

import standin.StandInAccount;

public class AccountService {

    public void verifyCredentials(Boolean includeEntities, Boolean skipStatus, final Callback<User> callback) {
        final User user = new User(StandInAccount.pictureUrl());
        new Handler(Looper.getMainLooper()).post(() -> callback.success(new Result<>(user)));
    }
}
