package com.zenvovel.asdk.core.plugins.function.listener;

/**
 * 反作弊 Token 回调
 */
public interface TokenCallback {

    /**
     * Called with the result code, a message and the token (null when there is none).
     */
    void onResult(int code, String msg, String token);
}
