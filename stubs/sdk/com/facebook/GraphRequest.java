// Stand-in for the Facebook SDK's GraphRequest: the "me" request, answered from the stand-in account on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInAccount;

/**
 * Makes no network request, unlike the SDK's GraphRequest, which calls the Graph API; executeAsync
 * builds the answer from StandInAccount values, and any asked field that valueOf does not know is
 * simply left out.
 */
public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** The asked "fields" the account has (e-mail only with the "email" permission). */
    public void executeAsync() {
        final JSONObject me = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                String value = valueOf(field.trim());
                if (value != null && !value.isEmpty()) {
                    me.put(field.trim(), value);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse(me)));
    }

    private String valueOf(String field) {
        switch (field) {
            case "id": return StandInAccount.id();
            case "name": return StandInAccount.name();
            case "first_name": return StandInAccount.firstName();
            case "last_name": return StandInAccount.lastName();
            case "email": return accessToken.permissions.contains("email") ? StandInAccount.email() : null;
            case "gender": return StandInAccount.gender();
            case "link": return StandInAccount.link();
            default: return null;
        }
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
