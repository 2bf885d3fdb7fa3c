/*
 * Immutable pair: OkHttpUtil sends the app id in X-App-Id and decodes the key to sign each body.
 */
package com.zenvovel.asdk.core.net;

/**
 * RSA 签名参数: the app id and its RSA private key (base64 PKCS#8).
 */
public class RsaAuthParam {

    private final String appId;
    private final String privateKey;

    public RsaAuthParam(String appId, String privateKey) {
        this.appId = appId;
        this.privateKey = privateKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}
