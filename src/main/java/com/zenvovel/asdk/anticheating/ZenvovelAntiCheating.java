package com.zenvovel.asdk.anticheating;

import com.zenvovel.asdk.core.plugins.function.listener.CheckTokenCallback;
import com.zenvovel.asdk.core.plugins.function.listener.TokenCallback;
import com.zenvovel.asdk.function.FunctionManager;

import java.util.Map;

/**
 * Static entry point for anti-cheat calls. Each method forwards its arguments unchanged to the
 * FunctionManager singleton and adds no checks of its own.
 */
public class ZenvovelAntiCheating {
    /**
     * 获取反作弊的 Token
     * @param source
     * @param listener
     */
    public static void getToken(int source,TokenCallback listener){
        // The token comes back only through listener, never as a return value.
        FunctionManager.getInstance().getToken(source,listener);
    }

    /**
     * 设置第三方反作弊需要的参数
     * @param source
     * @param key
     * @param extraData
     */
    public static void setExtraData(int source,String key,String extraData){
        FunctionManager.getInstance().setExtraData(source,key,extraData);
    }

    /**
     * 设置第三方反作弊需要的参数
     * @param source
     * @param trackId
     */
    public static void setTrackId(int source,String trackId){
        FunctionManager.getInstance().setTrackId(source,trackId);
    }

    /**
     * 校验 Token
     * @param source
     * @param params
     * @param iCallback
     */
    public static void checkToken(int source, Map<String,Object> params, CheckTokenCallback iCallback){
        FunctionManager.getInstance().checkToken(source,params,iCallback);
    }
}
