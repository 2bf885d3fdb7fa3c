/*
 * Gathers function plugins behind one lazily created instance. setParam reads a JSON array of
 * plugin descriptors, creates each named class by reflection and keeps it keyed by class name.
 * Token, extra-data, track-id and every lifecycle call are then passed to all registered plugins
 * in the map's iteration order, which a HashMap leaves unspecified. Account binding, sharing,
 * authorization and the game box go to a single FunctionHelper instead. setParam must run before
 * any of the calls that loop over plugins, because channelMap is created only there.
 */
package com.zenvovel.asdk.function;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.function.api.DefaultFunction;
import com.zenvovel.asdk.core.plugins.function.api.DefaultFunctionManager;
import com.zenvovel.asdk.core.plugins.function.api.IFunction;
import com.zenvovel.asdk.core.plugins.function.entity.AuthorizeItem;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;
import com.zenvovel.asdk.core.plugins.function.listener.CheckTokenCallback;
import com.zenvovel.asdk.core.plugins.function.listener.TokenCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能聚合类，使用单例模式
 */
public class FunctionManager extends DefaultFunctionManager {

    /**
     * Plugins keyed by their fully qualified class name; null until setParam runs, then replaced
     * as a whole on each later call.
     */
    private Map<String, IFunction> channelMap;

    /**
     * Most recent Activity passed to onCreate; onDestroy clears it only when it receives that same
     * instance.
     */
    private Activity activity;

    private FunctionManager() {
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so the instance, on the first
     * getInstance call and only once, with no explicit locking.
     */
    private static final class FunctionManagerHolder {
        private static final FunctionManager instance = new FunctionManager();
    }

    public static FunctionManager getInstance() {
        return FunctionManagerHolder.instance;
    }


    @Override
    public void setParam(JSONArray params) {
        // A fresh map drops plugins from any earlier call; a null or empty array leaves it empty,
        // since the loop then runs zero times.
        channelMap = new HashMap<>();
        String className;
        if (params == null || params.length() < 0) {
            //没有指定function
        } else {
            for (int i = 0; i < params.length(); i++) {
                DefaultFunction function = null;
                className = null;
                // Each entry is handled on its own: a missing className, a class that cannot be
                // found or instantiated, or one that is not a DefaultFunction throws, is printed,
                // and skips only that entry.
                try {
                    JSONObject jsonObject = params.getJSONObject(i);
                    className = jsonObject.getString("className");
                    if (!TextUtils.isEmpty(className)) {
                        // Needs an accessible no-argument constructor. Because function is
                        // assigned before function.setParam runs, an exception from that setParam
                        // or from versionName still leaves the instance registered below.
                        function = (DefaultFunction) Class.forName(className).newInstance();
                        function.setParam(jsonObject);
                        LogUtils.printI("Plugin-Function-Vn:" + function.versionName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Duplicate class names: put replaces the earlier entry, so two descriptors for
                // the same class leave only the second instance, configured from its own JSON.
                if (function != null && !TextUtils.isEmpty(className)) {
                    channelMap.put(className, function);
                }
            }
        }
        LogUtils.d("setParam");
    }

    /**
     * 获取当前页面的Activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * Holds the state for binding, sharing, authorization and game box calls; onDestroy clears it.
     */
    private FunctionHelper functionHelper = new FunctionHelper();

    @Override
    public void bindAccount(Activity activity, int scene, String authTag) {
        functionHelper.bindAccount(activity, scene, authTag);
    }

    /**
     * 绑定账号
     */
    @Override
    public void bindAccountReq(Map<String, Object> authVal, String authTag) {
        // Uses the Activity stored by onCreate, which is null before onCreate and after its onDestroy.
        functionHelper.bindAccountReq(activity, authVal, authTag);
    }

    /**
     * 注销
     */
    @Override
    public void withdrawal(Activity activity) {
        functionHelper.withdrawal(activity);
    }

    @Override
    public void addBindAccountItem(GridItem gridItem) {
        functionHelper.addBindAccountItem(gridItem);
    }


    /**
     * 分享：传递单个分享对象
     */
    @Override
    public void addShareItem(ShareItem shareItem) {
        functionHelper.addShareItem(shareItem);
    }

    @Override
    public void share(Activity activity, ShareParams shareParams) {
        functionHelper.share(activity, shareParams);
    }

    /**
     * 设置当前游戏盒子功能
     */
    @Override
    public void setCurBoxFunction(IFunction curBoxFunction) {
        functionHelper.setCurBoxFunction(curBoxFunction);
    }

    @Override
    public void setPlayerId(String playerid){
        functionHelper.setPlayerId(playerid);
    }


    @Override
    public void showGameBox(Activity activity) {
        functionHelper.showGameBox(activity);
    }

    /**
     * 获取授权
     */
    @Override
    public void authorize(Activity activity, int scene, String authTag) {
        functionHelper.authorize(activity, scene, authTag);
    }

    /**
     * 请求
     */
    @Override
    public void authorizeReq(Map<String, Object> authVal, String authTag) {
        functionHelper.authorizeReq(authVal, authTag);
    }

    public void addAuthorizeItem(AuthorizeItem authorizeItem) {
        functionHelper.addAuthorizeItem(authorizeItem);
    }

    @Override
    public void getToken(int platform, TokenCallback tokenCallback) {
        // Every plugin gets the request and decides for itself whether the platform is its own, so
        // the callback may be answered by none, one or several plugins.
        for (IFunction function : channelMap.values()) {
            function.getToken(platform, tokenCallback);
        }
    }

    @Override
    public void setExtraData(int platform, String key, String value){
        for (IFunction function : channelMap.values()) {
            function.setExtraData(platform, key, value);
        }
    }

    @Override
    public void setTrackId(int platform, String value){
        for (IFunction function : channelMap.values()) {
            function.setTrackId(platform, value);
        }
    }

    @Override
    public void checkToken(int platform, Map<String, Object> params, CheckTokenCallback callback){
        // As with getToken, only plugins that act on this platform answer; with an empty map the
        // callback is never called.
        for (IFunction function : channelMap.values()) {
            function.checkToken(platform, params, callback);
        }
    }

    @Override
    public void onApplicationOnCreate(Application application) {
        // Application-level hooks reach plugins only if setParam has already filled the map.
        for (IFunction function : channelMap.values()) {
            function.onApplicationOnCreate(application);
        }
    }

    @Override
    public void onAttachBaseContext(Context base) {
        for (IFunction function : channelMap.values()) {
            function.onAttachBaseContext(base);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (IFunction function : channelMap.values()) {
            function.onResume(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (IFunction function : channelMap.values()) {
            function.onStop(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (IFunction function : channelMap.values()) {
            function.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (IFunction function : channelMap.values()) {
            function.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // Kept for getActivity and bindAccountReq until this Activity's onDestroy.
        this.activity = activity;
        for (IFunction function : channelMap.values()) {
            function.onCreate(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Helper state is cleared when any Activity is destroyed, not just the stored one.
        functionHelper.clear();
        // Compared by reference: destroying an older Activity after a newer one went through
        // onCreate keeps the newer reference.
        if (this.activity == activity) {
            this.activity = null;
        }
        for (IFunction function : channelMap.values()) {
            function.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IFunction function : channelMap.values()) {
            function.onNewIntent(intent);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (IFunction function : channelMap.values()) {
            function.onPause(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (IFunction function : channelMap.values()) {
            function.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for (IFunction function : channelMap.values()) {
            function.onRestart(activity);
        }
    }

    @Override
    public String versionName() {
        return "ZenvovelFunction_2.1.1";
    }
}
