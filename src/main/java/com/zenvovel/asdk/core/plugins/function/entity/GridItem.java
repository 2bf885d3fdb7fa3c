/*
 * Immutable pair of tag and plugin; FunctionHelper finds an item by its tag and calls back into
 * its plugin.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

import com.zenvovel.asdk.core.plugins.function.api.IFunction;

/**
 * 绑定账号项: its auth tag and the plugin that registered it.
 */
public class GridItem {

    /**
     * Matched with TextUtils.equals, so a null tag matches only a null lookup.
     */
    private final String authTag;
    private final IFunction function;

    public GridItem(String authTag, IFunction function) {
        this.authTag = authTag;
        this.function = function;
    }

    public String getAuthTag() {
        return authTag;
    }

    public IFunction getFunction() {
        return function;
    }
}
