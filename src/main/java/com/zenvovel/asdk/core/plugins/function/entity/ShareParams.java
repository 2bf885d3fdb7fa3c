package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * 分享参数
 */
public class ShareParams {

    /**
     * Platform id of the target; Platform.ALL means every share item.
     */
    private int platform;
    private String title;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
