// Stand-in for the Facebook SDK's GraphResponse (obfuscated ag): the answer's JSON object, and its error.
package com.facebook;

import org.json.JSONObject;

public class ag {

    private final JSONObject jsonObject;

    ag(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** getError: the stand-in's graph answers carry none. */
    public o a() {
        return null;
    }

    /** getJSONObject. */
    public JSONObject b() {
        return jsonObject;
    }
}
