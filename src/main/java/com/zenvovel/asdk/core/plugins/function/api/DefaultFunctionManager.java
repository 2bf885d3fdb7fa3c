/*
 * Implements every function manager method as an empty body, with versionName returning an empty
 * string. This covers sharing, authorization, account binding, anti-cheat token calls, box
 * selection and the activity and application lifecycle hooks. The class has no fields and reads no
 * state, so calls on it have no side effects. It never invokes any callback or listener handed to
 * it, so code that waits on one of them through this manager gets no reply.
 */
package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;
import com.zenvovel.asdk.core.plugins.function.listener.CheckTokenCallback;
import com.zenvovel.asdk.core.plugins.function.listener.TokenCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultFunctionManager implements IFunctionManager {
    /**
     * The scenes value and extra data are ignored, and nothing is shown or requested.
     */
    @Override
    public void bindAccount(Activity activity, int scenes,String extraData) {

    }

    @Override
    public void showGameBox(Activity context) {

    }

    @Override
    public void withdrawal(Activity context) {

    }

    @Override
    public void addBindAccountItem(GridItem bindAccountItem) {

    }

    /**
     * The request map and callback id are dropped, so no reply is ever sent for that callback id.
     */
    @Override
    public void authorizeReq(Map<String, Object> req,String callbackId) {

    }


    @Override
    public void bindAccountReq(Map<String, Object> req,String callbackId) {

    }

    @Override
    public void setPlayerId(String playerId) {

    }

    @Override
    public void authorize(Activity activity, int scenes, String extraData) {

    }

    @Override
    public void share(Activity activity,ShareParams shareParams) {

    }

    @Override
    public void addShareItem(ShareItem shareItem) {

    }

    /**
     * The listener is dropped without being called, so a caller waiting for a token never hears
     * back from this class.
     */
    @Override
    public void getToken(int source, TokenCallback listener) {

    }

    @Override
    public void setExtraData(int source, String key, String extraData) {

    }

    @Override
    public void setTrackId(int source, String trackId) {

    }

    /**
     * The callback is never invoked, so neither onSuccess nor onFailed is reached.
     */
    @Override
    public void checkToken(int source, Map<String, Object> params, CheckTokenCallback callback) {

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
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {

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

    /**
     * The given function is not stored, so later showGameBox or withdrawal calls on this manager
     * cannot reach it.
     */
    @Override
    public void setCurBoxFunction(IFunction function) {

    }

}
