// Stand-in for the PayU socket-verification module (payu-core-networking, not served here): only the members the app calls.
package com.payu.socketverification.util;

import android.content.Context;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultParser {
    private ResultParser() {
    }

    /** The final status as the payment screen expects it: a JSON object with "status". */
    public static String parse(String result) {
        JSONObject out = new JSONObject();
        try {
            out.put("status", result);
        } catch (JSONException e) {
            return result;
        }
        return out.toString();
    }

    public static String buildEventData(Context context, String key, String value, String source, String event) {
        JSONObject out = new JSONObject();
        try {
            out.put("package", context.getPackageName());
            out.put("key", key);
            out.put("value", value);
            out.put("source", source);
            out.put("event", event);
        } catch (JSONException e) {
            return "";
        }
        return out.toString();
    }
}
