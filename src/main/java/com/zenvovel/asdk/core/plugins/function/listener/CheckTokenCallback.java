/*
 * Reports a token check's outcome: a JSON result, or a failure code and message.
 */
package com.zenvovel.asdk.core.plugins.function.listener;

import org.json.JSONObject;

/**
 * Function 插件回调
 */
public interface CheckTokenCallback{

    void onSuccess(JSONObject jsonObject);

    void onFailed(int code, String message);
}
