/*
 * Stand-in for the NetEase mobsec (YiDun) SDK, which no package registry serves: only the members
 * that NeteasyYiDunFunction calls. Callbacks come back at once on the calling thread. The token is
 * Base64 (NO_WRAP) of a JSON object holding what the SDK was given, so a server can read it back.
 */
package com.netease.mobsec;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchMan {

    private static String productNumber;
    private static WatchManConf conf;
    private static boolean initialized;
    private static boolean seniorCollect;
    private static String customTrackId;

    public static void init(Context context, String productNumber, WatchManConf conf, InitCallback callback) {
        if (TextUtils.isEmpty(productNumber)) {
            initialized = false;
            callback.onResult(-1, "productNumber is empty");
            return;
        }
        WatchMan.productNumber = productNumber;
        WatchMan.conf = conf != null ? conf : new WatchManConf();
        initialized = true;
        callback.onResult(200, "init success");
    }

    /**
     * The timeout is never read in this stub, since the token is made at once; the real SDK uses
     * it to bound how long it waits for a token.
     */
    public static void getTokenAsync(int timeout, GetTokenCallback callback) {
        if (!initialized) {
            callback.onResult(-2, "not initialized", null);
            return;
        }
        try {
            JSONObject content = new JSONObject()
                    .put("productNumber", productNumber)
                    .put("channel", conf.channel)
                    .put("collectApk", conf.collectApk)
                    .put("collectSensor", conf.collectSensor)
                    .put("seniorCollect", seniorCollect)
                    .put("trackId", customTrackId)
                    .put("extraData", new JSONObject(conf.extraData))
                    .put("time", System.currentTimeMillis());
            String token = Base64.encodeToString(content.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            callback.onResult(200, "success", token);
        } catch (JSONException e) {
            callback.onResult(-3, e.getMessage(), null);
        }
    }

    public static void setSeniorCollectStatus(boolean status) {
        seniorCollect = status;
    }

    public static void setCustomTrackId(String trackId) {
        customTrackId = trackId;
    }
}
