package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;

import com.zenvovel.asdk.core.plugins.api.IPlugin;
import com.zenvovel.asdk.core.plugins.function.entity.GridCallback;
import com.zenvovel.asdk.core.plugins.function.listener.AuthorizeCallback;
import com.zenvovel.asdk.core.plugins.function.listener.CheckTokenCallback;
import com.zenvovel.asdk.core.plugins.function.listener.TokenCallback;

import java.util.Map;

/**
 * Contract for one function plugin. Items are added through the add*Item methods. In
 * DefaultFunction, the callbacks returned by getAuthorizeCallback and getBindAccountCallback feed
 * their results into onClientAuthorize. The anti-cheat methods take a source id and report results
 * only through the callback given, never by return value.
 */
public interface IFunction extends IPlugin {

    /**
     * 显示游戏盒子界面
     * @param context
     */
    void showGameBox(Activity context);
    /**
     * 显示用户提现界面
     * @param context
     */
    void withdrawal(Activity context);
    /**
     * 添加绑定账号项到集合中
     */
    void addBindAccountItem();
    /**
     * 获取绑定账号结果回调
     */
    GridCallback getBindAccountCallback();
    /**
     * 添加第三方分享项到集合中
     */
    void addShareItem();
    /**
     * 添加授权项到授权项集合中
     */
    void addAuthorizeItem();
    /**
     * 回传第三方登录结果
     */
    void onClientAuthorize(String channel);
    /**
     * 请求授权项中的第三方登录授权
     */
    void reqAuthorizeInfo(Map<String, Object> param, String callbackId);

    /**
     * 请求绑定账号中的第三方登录授权
     */
    void bindAccountReq(Activity activity, Map<String, Object> param, String callbackId);

    /**
     * 登录授权结果回传
     */
    AuthorizeCallback getAuthorizeCallback();

    /**
     * 设置玩家id
     * @param playerId
     */
    void setPlayerId(String playerId);

    /**
     * 获取反作弊的 Token
     * @param source
     * @param listener
     */
    void getToken(int source, TokenCallback listener);

    /**
     * 设置第三方反作弊需要的参数
     * @param source
     * @param key
     * @param extraData
     */
    void setExtraData(int source,String key, String extraData);

    /**
     * 设置第三方反作弊需要的参数
     * @param source
     * @param trackId
     */
    void setTrackId(int source,  String trackId);

    /**
     * 校验 Token
     * @param source
     * @param params
     * @param iCallback
     */
    void checkToken(int source, Map<String,Object> params, CheckTokenCallback iCallback);

}
