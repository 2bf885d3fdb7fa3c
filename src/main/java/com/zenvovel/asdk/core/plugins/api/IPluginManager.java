package com.zenvovel.asdk.core.plugins.api;

/**
 * 插件管理类
 */
public interface IPluginManager extends IPlugin {
}
