package com.zenvovel.asdk.core.plugins.function.listener;

import com.zenvovel.asdk.core.plugins.function.entity.AuthorizeItem;

import java.util.Map;

/**
 * 授权回调
 */
public interface AuthorizeCallback {

    /**
     * 客户端的授权请求
     */
    void onAuthorizeReq(Map<String, Object> params, String callbackId);

    /**
     * 选中授权项
     */
    void onAuthorize(AuthorizeItem authorizeItem);
}
