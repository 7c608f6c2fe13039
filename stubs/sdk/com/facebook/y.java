// Stand-in for the Facebook SDK's GraphRequest.GraphJSONObjectCallback (obfuscated y).
package com.facebook;

import org.json.JSONObject;

public interface y {

    void onCompleted(JSONObject object, ag response);
}
