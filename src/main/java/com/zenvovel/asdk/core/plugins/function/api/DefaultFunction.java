/*
 * Supplies a do-nothing base for the function plugin interface. All lifecycle, parameter and
 * anti-cheat methods are empty, and versionName returns an empty string. Only onCreate and the two
 * callback factories contain logic. onCreate runs the three registration hooks so that a
 * subclass's overrides of them execute when the activity is created. The callbacks from
 * getAuthorizeCallback and getBindAccountCallback send requests and results into reqAuthorizeInfo
 * and onClientAuthorize, which a subclass overrides to do the real work.
 */
package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.plugins.function.entity.AuthorizeItem;
import com.zenvovel.asdk.core.plugins.function.entity.GridCallback;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.listener.AuthorizeCallback;
import com.zenvovel.asdk.core.plugins.function.listener.CheckTokenCallback;
import com.zenvovel.asdk.core.plugins.function.listener.TokenCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultFunction implements IFunction {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * The hooks run in a fixed order: authorize items, then bind-account items, then share items.
     * A subclass that overrides onCreate without calling super skips all three.
     */
    @Override
    public void onCreate(Activity activity) {
        //添加授权项到授权数据集合中
        addAuthorizeItem();
        //添加绑定账号项到绑定账号数据集合中
        addBindAccountItem();
        //添加分享项到分享项集合中
        addShareItem();
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onApplicationOnCreate(Application app) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onTerminate(Application app) {

    }

    @Override
    public void onAttachBaseContext(Context base) {

    }

    @Override
    public void setParam(JSONArray param) {

    }

    @Override
    public void setParam(JSONObject param) {

    }

    @Override
    public void onInitApiSuc() {

    }

    @Override
    public String versionName() {
        return "";
    }



    @Override
    public void addAuthorizeItem() {

    }

    @Override
    public void addBindAccountItem() {

    }

    @Override
    public void addShareItem() {

    }

    /**
     * Each call builds a new anonymous callback. It holds a reference to this plugin and calls its
     * overridable methods, so overriding reqAuthorizeInfo and onClientAuthorize is enough to
     * change what the callback does.
     */
    @Override
    public AuthorizeCallback getAuthorizeCallback() {
        //返回授权接口回调
        return new AuthorizeCallback() {
            @Override
            public void onAuthorizeReq(Map<String, Object> params,String callbackId) {
                //将客户端的授权请求分发给需要授权的插件中
                reqAuthorizeInfo(params, callbackId);
            }

            // Only the item's auth tag is passed on. A null authorizeItem throws
            // NullPointerException here.
            @Override
            public void onAuthorize(AuthorizeItem authorizeItem) {
                //将授权结果回传
                onClientAuthorize(authorizeItem.getAuthTag());
            }
        };
    }

    /**
     * Like getAuthorizeCallback, this returns a new instance on each call. It sends the chosen
     * grid item's auth tag to the same onClientAuthorize that handles authorization results, so
     * both kinds of result share one handling path.
     */
    @Override
    public GridCallback getBindAccountCallback() {
        //返回绑定账号接口回调
        return new GridCallback() {
            @Override
            public void onCallback(GridItem bindAccountItem) {
                // A null bindAccountItem throws NullPointerException here.
                onClientAuthorize(bindAccountItem.getAuthTag());
            }
        };
    }

    @Override
    public void showGameBox(Activity context) {

    }

    @Override
    public void withdrawal(Activity context) {

    }

    @Override
    public void reqAuthorizeInfo(Map<String, Object> params, String callbackId) {

    }

    @Override
    public void bindAccountReq(Activity activity, Map<String, Object> params, String callbackId) {

    }

    @Override
    public void setPlayerId(String playerId) {

    }

    @Override
    public void onClientAuthorize(String channel) {

    }

    /**
     * The listener is never called, so a caller gets no token and no reply unless a subclass
     * overrides this method.
     */
    @Override
    public void getToken(int source, TokenCallback listener) {

    }

    @Override
    public void setExtraData(int source, String key, String extraData) {

    }

    @Override
    public void setTrackId(int source,  String trackId) {

    }

    /**
     * Neither onSuccess nor onFailed runs on the callback unless a subclass overrides this method.
     */
    @Override
    public void checkToken(int source, Map<String, Object> params, CheckTokenCallback callback) {

    }
}
