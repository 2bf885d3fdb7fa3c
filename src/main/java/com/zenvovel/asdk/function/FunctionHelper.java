/*
 * Three lists, filled by the add methods in registration order, back the tag lookups of authorize,
 * authorizeReq, bindAccount and bindAccountReq, and each of these calls a plugin only when
 * findItem finds a match. Sharing scans the share list instead, while showGameBox and withdrawal
 * go only to curBoxFunction. The player id is stored apart from the box, so it reaches the box
 * whichever of setPlayerId and setCurBoxFunction runs first; clear empties the lists and the box
 * but keeps that id.
 */
package com.zenvovel.asdk.function;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.function.api.IFunction;
import com.zenvovel.asdk.core.plugins.function.entity.AuthorizeItem;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;
import com.zenvovel.asdk.function.common.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能辅助类: keeps the items that plugins register and hands each game call to the plugin that
 * registered the matching item, or to the current box plugin.
 */
class FunctionHelper {

    /**
     * A lookup returns the first item whose tag matches, so a tag registered twice always reaches
     * the earlier plugin.
     */
    private final List<AuthorizeItem> authorizeItems = new ArrayList<>();
    private final List<GridItem> bindAccountItems = new ArrayList<>();
    private final List<ShareItem> shareItems = new ArrayList<>();

    /**
     * Null until it is set, and null again after clear; while it is null, showGameBox and
     * withdrawal only log.
     */
    private IFunction curBoxFunction;
    /**
     * Holds the last id set; it survives clear, so a box set later still receives it.
     */
    private String playerId;

    void addAuthorizeItem(AuthorizeItem authorizeItem) {
        authorizeItems.add(authorizeItem);
    }

    void addBindAccountItem(GridItem gridItem) {
        bindAccountItems.add(gridItem);
    }

    void addShareItem(ShareItem shareItem) {
        shareItems.add(shareItem);
    }

    /**
     * 获取授权
     */
    void authorize(Activity activity, int scene, String authTag) {
        AuthorizeItem item = findItem(authorizeItems, authTag);
        if (item != null) {
            // FunctionHelperTest expects this call to reach the plugin as onClientAuthorize with
            // the tag.
            item.getFunction().getAuthorizeCallback().onAuthorize(item);
        }
    }

    void authorizeReq(Map<String, Object> params, String authTag) {
        AuthorizeItem item = findItem(authorizeItems, authTag);
        if (item != null) {
            // The tag doubles as the callbackId; for tag wx and params {code=c1}, the test plugin
            // records reqAuthorizeInfo:wx{code=c1}.
            item.getFunction().getAuthorizeCallback().onAuthorizeReq(params, authTag);
        }
    }

    /**
     * 绑定账号
     */
    void bindAccount(Activity activity, int scene, String authTag) {
        GridItem item = findItem(bindAccountItems, authTag);
        if (item != null) {
            item.getFunction().getBindAccountCallback().onCallback(item);
        }
    }

    void bindAccountReq(Activity activity, Map<String, Object> params, String authTag) {
        GridItem item = findItem(bindAccountItems, authTag);
        if (item != null) {
            // Unlike bindAccount, this goes to the plugin's bindAccountReq directly instead of
            // through a callback.
            item.getFunction().bindAccountReq(activity, params, authTag);
        }
    }

    /**
     * 分享：Platform.ALL 分享到所有分享项
     */
    void share(Activity activity, ShareParams shareParams) {
        boolean shared = false;
        // Every matching item shares, not only the first; with items for platforms 1 and 4, a
        // request for 4 calls only the second, while Platform.ALL calls both.
        for (ShareItem item : shareItems) {
            if (shareParams.getPlatform() == Platform.ALL || item.getPlatform() == shareParams.getPlatform()) {
                item.share(activity, shareParams);
                shared = true;
            }
        }
        // An unmatched platform is only logged, never thrown, so the call does nothing else.
        if (!shared) {
            LogUtils.e("share,no share item for platform " + shareParams.getPlatform());
        }
    }

    /**
     * 设置当前游戏盒子功能，并把已设置的玩家id交给它
     */
    void setCurBoxFunction(IFunction curBoxFunction) {
        this.curBoxFunction = curBoxFunction;
        // Passes on an id set earlier: setPlayerId("p1") followed by setCurBoxFunction(box) still
        // gives the box p1.
        if (curBoxFunction != null && playerId != null) {
            curBoxFunction.setPlayerId(playerId);
        }
    }

    void setPlayerId(String playerId) {
        this.playerId = playerId;
        // A null id is forwarded here, which setCurBoxFunction never does.
        if (curBoxFunction != null) {
            curBoxFunction.setPlayerId(playerId);
        }
    }

    void showGameBox(Activity activity) {
        if (curBoxFunction == null) {
            LogUtils.e("showGameBox,no box function");
            return;
        }
        curBoxFunction.showGameBox(activity);
    }

    /**
     * 注销
     */
    void withdrawal(Activity activity) {
        if (curBoxFunction == null) {
            LogUtils.e("withdrawal,no box function");
            return;
        }
        curBoxFunction.withdrawal(activity);
    }

    /**
     * 清空所有项和盒子功能
     */
    void clear() {
        // playerId is left as it is, so a box set after clear still receives it.
        authorizeItems.clear();
        bindAccountItems.clear();
        shareItems.clear();
        curBoxFunction = null;
    }

    private static <T extends GridItem> T findItem(List<T> items, String authTag) {
        for (T item : items) {
            if (TextUtils.equals(item.getAuthTag(), authTag)) {
                return item;
            }
        }
        // Both an unknown tag and an empty list end here: the lookup logs and returns null, and
        // every caller checks for null.
        LogUtils.e("no item for authTag " + authTag);
        return null;
    }
}
