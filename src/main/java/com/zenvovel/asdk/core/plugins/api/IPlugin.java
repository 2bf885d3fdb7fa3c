/*
 * Each lifecycle method mirrors a callback of the host Activity or Application, so a manager that
 * implements it can pass each call on to every loaded plugin. The tests give a manager the whole
 * JSON array through setParam and expect each plugin it loads to receive its own entry as an
 * object.
 */
package com.zenvovel.asdk.core.plugins.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Contract shared by every plugin and plugin manager: the host app's lifecycle, the plugin's
 * parameters from the config and its version name.
 */
public interface IPlugin {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * The test plugins register their items during onCreate, so tag lookups match only after this
     * call.
     */
    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onApplicationOnCreate(Application app);

    void onConfigurationChanged(Configuration newConfig);

    void onTerminate(Application app);

    void onAttachBaseContext(Context base);

    /**
     * 设置插件参数
     * @param param
     */
    void setParam(JSONArray param);

    /**
     * 设置插件参数
     * @param param
     */
    void setParam(JSONObject param);

    /**
     * 初始化接口成功
     */
    void onInitApiSuc();

    /**
     * 插件版本名
     */
    String versionName();
}
