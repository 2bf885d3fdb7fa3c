/*
 * Passed unchanged to each matching ShareItem; the platform stays 0 until setPlatform is called.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * 分享参数
 */
public class ShareParams {

    /**
     * Platform id of the target; Platform.ALL means every share item.
     */
    private int platform;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
