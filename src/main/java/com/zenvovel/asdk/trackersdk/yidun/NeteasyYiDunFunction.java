/*
 * Connects the NetEase mobsec WatchMan SDK to the function plugin system. Calls are expected in
 * this order: setParam stores the channel, product number and collection flags;
 * onApplicationOnCreate builds the WatchManConf; onCreate starts SDK initialisation and sets
 * isInit when the SDK reports 200. getToken, setExtraData, setTrackId and checkToken act only for
 * Platform.NETEASY_YIDUN. checkToken gets a token through getToken and posts it to the framework
 * server over RSA-authenticated HTTP.
 */
package com.zenvovel.asdk.trackersdk.yidun;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.net.NetHelper;
import com.zenvovel.asdk.core.net.OkHttpUtil;
import com.zenvovel.asdk.core.net.RsaAuthHttpListener;
import com.zenvovel.asdk.core.plugins.function.api.DefaultFunction;
import com.zenvovel.asdk.core.plugins.function.listener.CheckTokenCallback;
import com.zenvovel.asdk.core.plugins.function.listener.TokenCallback;
import com.zenvovel.asdk.core.util.GsonHelper;
import com.zenvovel.asdk.function.common.Platform;
import com.netease.mobsec.GetTokenCallback;
import com.netease.mobsec.InitCallback;
import com.netease.mobsec.WatchMan;
import com.netease.mobsec.WatchManConf;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class NeteasyYiDunFunction extends DefaultFunction {

    private String channel;
    private String productNumber;
    private boolean isCollectApk;
    private boolean isCollectSensor;
    private WatchManConf conf;

    /**
     * Set only by a successful init callback and never reset; while it is false, getToken does not
     * call the SDK.
     */
    private boolean isInit = false;

    @Override
    public void setParam(JSONObject jsonObject) {
        // A null object leaves every field at its default, so channel and productNumber stay null
        // and both flags false.
        if (jsonObject == null) {
            LogUtils.e("setParam,param is null return");
            return;
        }

        // optString gives an empty string for a missing key; both collection flags default to
        // false.
        channel = jsonObject.optString("channel");
        productNumber = jsonObject.optString("productNumber");
        isCollectApk = jsonObject.optBoolean("isCollectApk", false);
        isCollectSensor = jsonObject.optBoolean("isCollectSensor", false);
    }

    @Override
    public void onApplicationOnCreate(Application application) {
        // Must run before onCreate and setExtraData, which both use conf; each call builds a new
        // object.
        conf = new WatchManConf();
        conf.setChannel(channel);
        conf.setCollectApk(isCollectApk);
        conf.setCollectSensor(isCollectSensor);
    }

    @Override
    public void onCreate(Activity activity) {
        // Runs for each Activity created, so init may be requested more than once; the result
        // arrives later through the callback, not on return.
        WatchMan.init(activity, productNumber, conf, new InitCallback() {
            @Override
            public void onResult(int code, String message) {
                if (code != 200) {
                    // For example, code 500 with message "x" logs "code=500&&msg=x"; isInit keeps
                    // its previous value.
                    LogUtils.e(String.format(Locale.getDefault(), "code=%d&&msg=%s", code, message));
                    return;
                }
                isInit = true;
            }

        });
    }

    @Override
    public String versionName() {
        return "NeteasyYiDunFunction_2.0.0_PV4.4.6.1";
    }

    @Override
    public void getToken(int platform, TokenCallback callback) {
        // Other platforms return without calling the callback, leaving the answer to whichever
        // plugin handles that platform.
        if (platform != Platform.NETEASY_YIDUN) {
            return;
        }
        if (isInit) {
            // Senior collection is switched on for this request and set back to the configured
            // sensor flag right after the asynchronous request is issued, not when the token
            // arrives.
            WatchMan.setSeniorCollectStatus(true);
            WatchMan.getTokenAsync(5000, new GetTokenCallback() {
                @Override
                public void onResult(int code, String message, String token) {
                    callback.onResult(code, message, token);
                }
            });
            WatchMan.setSeniorCollectStatus(isCollectSensor);
        } else {
            // Code 4 with a null token reports that init has not succeeded yet.
            callback.onResult(4, "plugin init failed.", null);
        }
    }

    @Override
    public void setExtraData(int platform, String key, String value) {
        if (platform != Platform.NETEASY_YIDUN) {
            return;
        }
        // Writes into the conf built in onApplicationOnCreate, so that method must already have
        // run.
        conf.setExtraData(key, value);
    }

    @Override
    public void setTrackId(int platform, String value) {
        // A null value or another platform is ignored.
        if (value != null && platform == Platform.NETEASY_YIDUN) {
            WatchMan.setCustomTrackId(value);
        }
    }

    @Override
    public void checkToken(int platform, final Map<String, Object> params, final CheckTokenCallback callback) {
        // Reuses getToken, so for another platform neither callback method is ever called, and a
        // plugin whose init has not succeeded reports code 4 through onFailed.
        getToken(platform, new TokenCallback() {
            @Override
            public void onResult(int code, String msg, String token) {
                if (code == 200) {
                    // Appends api and yiDunAntiCheat as path segments to the framework base URL.
                    Uri.Builder uri = Uri.parse(NetHelper.getInstance().getFrameworkBaseUrl())
                            .buildUpon().appendPath("api").appendPath("yiDunAntiCheat");
                    // token and init_token are written into the caller's map.
                    params.put("token", token);
                    // params must be mutable because put is called on it; any token or init_token
                    // the caller supplied is overwritten.
                    params.put("init_token", CoreCacheHelper.getInstance().getInit_token());
                    // The whole map, the caller's own entries included, becomes the JSON request
                    // body.
                    String data = GsonHelper.createCustomGson().toJson(params);
                    OkHttpUtil.postJsonAsyncRsaAuth(uri.build().toString(),
                            data, NetHelper.getInstance().getRsaAuthParam(), new RsaAuthHttpListener() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    callback.onSuccess(jsonObject);
                                }

                                @Override
                                public void onFailure(int code, String errorMessage) {
                                    callback.onFailed(code, errorMessage);
                                }
                            });
                } else {
                    // A token failure passes the SDK's code and message straight through, and no
                    // server request is made.
                    callback.onFailed(code, msg);
                }
            }
        });
    }
}
