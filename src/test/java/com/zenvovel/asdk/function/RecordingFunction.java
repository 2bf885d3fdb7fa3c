/*
 * Each instance adds itself to a shared static list when it is built, so tests can find the
 * plugins the manager created, in creation order, and read the log of strings each one keeps.
 * Tests clear that list in setUp because it outlives any single test.
 */
package com.zenvovel.asdk.function;

import android.app.Activity;
import android.app.Application;

import com.zenvovel.asdk.core.plugins.function.api.DefaultFunction;
import com.zenvovel.asdk.core.plugins.function.entity.AuthorizeItem;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Test plugin, loaded by FunctionManager.setParam: registers its items under the "tag" and
 * "sharePlatform" of its JSON entry and records every call that reaches it.
 */
public class RecordingFunction extends DefaultFunction {

    public static final List<RecordingFunction> instances = new ArrayList<>();

    /**
     * Entries are the call name, followed by any arguments, for example "onCreate", "share:4" or
     * "bindAccountReq:qq{code=c2}".
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Null until setParam runs; the add*Item methods read it, so it must be set before the items
     * are registered.
     */
    public JSONObject param;

    public RecordingFunction() {
        instances.add(this);
    }

    /** A second plugin class, so that two plugins can be loaded at once. */
    public static class Second extends RecordingFunction {
    }

    @Override
    public void setParam(JSONObject param) {
        this.param = param;
    }

    @Override
    public void onApplicationOnCreate(Application app) {
        events.add("onApplicationOnCreate");
    }

    @Override
    public void onCreate(Activity activity) {
        events.add("onCreate");
        // super.onCreate still runs here; the tests expect the items to be registered during
        // onCreate.
        super.onCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        events.add("onResume");
    }

    @Override
    public void onDestroy(Activity activity) {
        events.add("onDestroy");
    }

    @Override
    public void addAuthorizeItem() {
        // The tag comes from this plugin's own JSON entry, so entries with different tags give
        // plugins that are routed separately.
        FunctionManager.getInstance().addAuthorizeItem(new AuthorizeItem(param.optString("tag"), this));
    }

    @Override
    public void addBindAccountItem() {
        FunctionManager.getInstance().addBindAccountItem(new GridItem(param.optString("tag"), this));
    }

    @Override
    public void addShareItem() {
        // optInt gives 0 when sharePlatform is missing from the entry.
        FunctionManager.getInstance().addShareItem(new ShareItem(param.optInt("sharePlatform")) {
            @Override
            public void share(Activity activity, ShareParams shareParams) {
                // Records the platform of the request rather than the item's own, so a
                // Platform.ALL request is logged with the value of Platform.ALL.
                events.add("share:" + shareParams.getPlatform());
            }
        });
    }

    @Override
    public void onClientAuthorize(String channel) {
        events.add("onClientAuthorize:" + channel);
    }

    @Override
    public void reqAuthorizeInfo(Map<String, Object> params, String callbackId) {
        events.add("reqAuthorizeInfo:" + callbackId + params);
    }

    @Override
    public void bindAccountReq(Activity activity, Map<String, Object> params, String callbackId) {
        events.add("bindAccountReq:" + callbackId + params);
    }

    @Override
    public void showGameBox(Activity context) {
        events.add("showGameBox");
    }

    @Override
    public void withdrawal(Activity context) {
        events.add("withdrawal");
    }

    @Override
    public void setPlayerId(String playerId) {
        events.add("setPlayerId:" + playerId);
    }
}
