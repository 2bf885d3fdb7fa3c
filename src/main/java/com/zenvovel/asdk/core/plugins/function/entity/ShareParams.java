package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * 分享参数
 */
public class ShareParams {

    /**
     * Platform.SHARE_* 分享类型
     */
    private int shareType;
    /**
     * Platform id of the target; Platform.ALL means every share item.
     */
    private int platform;
    private String title;
    private String text;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
