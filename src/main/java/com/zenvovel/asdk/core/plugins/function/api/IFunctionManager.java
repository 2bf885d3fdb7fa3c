package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;

import com.zenvovel.asdk.core.plugins.api.IPluginManager;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;
import com.zenvovel.asdk.core.plugins.function.listener.CheckTokenCallback;
import com.zenvovel.asdk.core.plugins.function.listener.TokenCallback;

import java.util.Map;

/**
 * Manager-side counterpart of IFunction. It collects share and bind-account items and exposes the
 * calls made by the game, such as share, authorize, bindAccount and the anti-cheat token methods.
 * Token and check results arrive only through the callbacks passed in. setCurBoxFunction chooses
 * the plugin that showGameBox and withdrawal apply to, so it should be set before those are
 * called.
 */
public interface IFunctionManager extends IPluginManager {
    /**
     * 分享接口
     * @param activity
     * @param shareParams
     */
    void share(Activity activity,ShareParams shareParams);
    /**
     * 添加第三方分享项到集合中
     */
    void addShareItem(ShareItem shareItem);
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
     * 授权接口
     * @param activity
     * @param scenes
     * @param extraData
     */
    void authorize(Activity activity,int scenes,String extraData);
    /**
     * 绑定账号接口
     * @param context
     * @param scenes
     * @param actionUrl
     */
    void bindAccount(Activity context,int scenes,String actionUrl);
    /**
     * 添加绑定账号项到集合中
     */
    void addBindAccountItem(GridItem bindAccountItem);
    /**
     * 授权接口请求
     * @param param
     * @param  callbackId
     */
    void authorizeReq(Map<String, Object> param,String callbackId);

    /**
     * 绑定账号接口请求
     * @param param
     * @param  callbackId
     */
    void bindAccountReq(Map<String, Object> param,String callbackId);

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

    /**
     * 设置当前选中的盒子插件
     * @param function
     */
    void setCurBoxFunction(IFunction function);
}
