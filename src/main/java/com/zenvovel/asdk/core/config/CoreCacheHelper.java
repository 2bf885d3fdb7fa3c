/*
 * Process-wide holder for one string, the init token, read and written through the single instance
 * that getInstance returns.
 */
package com.zenvovel.asdk.core.config;

/**
 * 核心缓存类，使用单例模式
 */
public class CoreCacheHelper {

    /**
     * Null until the host stores the init token.
     */
    private String init_token;

    private CoreCacheHelper() {
    }

    /**
     * Loaded on the first getInstance call, so the instance is built lazily and only once.
     */
    private static final class CacheHolder {
        private static final CoreCacheHelper instance = new CoreCacheHelper();
    }

    public static CoreCacheHelper getInstance() {
        return CacheHolder.instance;
    }

    public String getInit_token() {
        return init_token;
    }

    public void setInit_token(String init_token) {
        this.init_token = init_token;
    }
}
