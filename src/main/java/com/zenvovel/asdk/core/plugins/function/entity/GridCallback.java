/*
 * Called with the bind-account item that FunctionHelper.bindAccount matched by tag.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

/**
 * 绑定账号项回调
 */
public interface GridCallback {

    void onCallback(GridItem gridItem);
}
