// Stand-in for the Facebook SDK's GraphResponse: the answer's JSON object, and its error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** The stand-in's graph answers carry none. */
    public FacebookException getError() {
        return null;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
