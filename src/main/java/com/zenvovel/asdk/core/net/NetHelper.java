/*
 * Process-wide store for the framework server's base URL and the signing parameters; init must run
 * before anything reads them, because both stay null until then.
 */
package com.zenvovel.asdk.core.net;

/**
 * 网络配置类，使用单例模式
 */
public class NetHelper {

    private String frameworkBaseUrl;
    private RsaAuthParam rsaAuthParam;

    private NetHelper() {
    }

    private static final class NetHolder {
        private static final NetHelper instance = new NetHelper();
    }

    public static NetHelper getInstance() {
        return NetHolder.instance;
    }

    /**
     * 设置框架服务地址和签名参数
     */
    public void init(String frameworkBaseUrl, RsaAuthParam rsaAuthParam) {
        // Each call replaces both values; the tests call init again with a new key so that the
        // server rejects the signatures.
        this.frameworkBaseUrl = frameworkBaseUrl;
        this.rsaAuthParam = rsaAuthParam;
    }

    public String getFrameworkBaseUrl() {
        return frameworkBaseUrl;
    }

    public RsaAuthParam getRsaAuthParam() {
        return rsaAuthParam;
    }
}
