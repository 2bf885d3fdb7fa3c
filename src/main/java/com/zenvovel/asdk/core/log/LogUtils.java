/*
 * Sends error, debug and info messages to Android's log under one fixed tag, so all of the SDK's
 * lines can be filtered together.
 */
package com.zenvovel.asdk.core.log;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "ZenvovelSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void printI(String msg) {
        Log.i(TAG, msg);
    }
}
