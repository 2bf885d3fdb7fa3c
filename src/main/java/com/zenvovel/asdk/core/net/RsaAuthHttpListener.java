package com.zenvovel.asdk.core.net;

import org.json.JSONObject;

/**
 * RSA 签名请求回调
 */
public interface RsaAuthHttpListener {

    /**
     * A 2xx answer whose body is a JSON object.
     */
    void onSuccess(JSONObject jsonObject);

    /**
     * Another HTTP status with its body, or -1 for an I/O, signing or parse error.
     */
    void onFailure(int code, String errorMessage);
}
