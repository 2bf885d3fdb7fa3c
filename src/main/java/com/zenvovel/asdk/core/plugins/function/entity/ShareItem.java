/*
 * FunctionHelper calls share on each item whose platform equals the requested one, or on every
 * item for Platform.ALL; each subclass does the actual sharing.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

import android.app.Activity;

/**
 * 分享项: a share target, whose plugin implements share.
 */
public abstract class ShareItem {

    /**
     * One of the Platform ids.
     */
    private final int platform;

    public ShareItem(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    /**
     * 分享
     */
    public abstract void share(Activity activity, ShareParams shareParams);
}
