/*
 * A GridItem kept in its own list, so authorize tags are matched apart from bind-account tags.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

import com.zenvovel.asdk.core.plugins.function.api.IFunction;

/**
 * 授权项
 */
public class AuthorizeItem extends GridItem {

    public AuthorizeItem(String authTag, IFunction function) {
        super(authTag, function);
    }
}
