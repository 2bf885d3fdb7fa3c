/*
 * Tests routing by tag, by platform and to the game box through FunctionManager, using two
 * RecordingFunction plugins loaded in setUp from FunctionManagerTest's entries. Each test calls
 * the manager and compares the events the plugins record. The manager outlives each test, so setUp
 * rebuilds its items every time.
 */
package com.zenvovel.asdk.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;
import com.zenvovel.asdk.function.common.Platform;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionHelperTest {

    /**
     * The same instance serves every test, so state left by earlier tests must be reset in setUp.
     */
    private final FunctionManager manager = FunctionManager.getInstance();
    private Activity activity;
    private RecordingFunction wx;
    private RecordingFunction qq;

    @Before
    public void setUp() throws Exception {
        // Cleared first, so that indexes 0 and 1 are the two plugins this setParam loads.
        RecordingFunction.instances.clear();
        activity = Robolectric.buildActivity(Activity.class).get();
        manager.setParam(new JSONArray("[" + FunctionManagerTest.FIRST + "," + FunctionManagerTest.SECOND + "]"));
        // onDestroy first drops the items and the box left by earlier tests, as the last test
        // shows it does; onCreate then lets the new plugins register theirs.
        manager.onDestroy(activity);
        manager.onCreate(activity);
        // Loaded in array order: FIRST (tag wx, platform 1), then SECOND (tag qq, platform 4).
        wx = RecordingFunction.instances.get(0);
        qq = RecordingFunction.instances.get(1);
        // Drops the lifecycle events so only the routed calls remain.
        wx.events.clear();
        qq.events.clear();
    }

    @Test
    public void authorizeAndBindAccountReachThePluginOfTheTag() {
        manager.authorize(activity, 1, "qq");
        manager.authorizeReq(Collections.<String, Object>singletonMap("code", "c1"), "wx");
        manager.bindAccount(activity, 2, "wx");
        manager.bindAccountReq(Collections.<String, Object>singletonMap("code", "c2"), "qq");
        // Unknown tags reach no plugin and are only logged.
        manager.authorize(activity, 1, "unknown");
        manager.bindAccount(activity, 1, "unknown");

        // authorizeReq arrives as reqAuthorizeInfo with the tag as callback id, and authorize
        // arrives as onClientAuthorize with the tag.
        assertEquals(Arrays.asList("reqAuthorizeInfo:wx{code=c1}", "onClientAuthorize:wx"), wx.events);
        assertEquals(Arrays.asList("onClientAuthorize:qq", "bindAccountReq:qq{code=c2}"), qq.events);
    }

    @Test
    public void shareReachesItsPlatformOrAll() {
        ShareParams params = new ShareParams();
        params.setPlatform(Platform.QQ);
        manager.share(activity, params);
        params.setPlatform(Platform.ALL);
        manager.share(activity, params);
        params.setPlatform(Platform.WEIBO);
        manager.share(activity, params);

        // Platform.WEIBO matches neither item, so it adds no event.
        assertEquals(Collections.singletonList("share:" + Platform.ALL), wx.events);
        assertEquals(Arrays.asList("share:" + Platform.QQ, "share:" + Platform.ALL), qq.events);
    }

    @Test
    public void gameBoxGetsPlayerIdAndCallsUntilDestroy() {
        // No box is set yet, so this is only logged and nothing is recorded.
        manager.showGameBox(activity);
        manager.setPlayerId("p1");
        // setPlayerId ran first, so setting the box delivers p1 now.
        manager.setCurBoxFunction(qq);
        manager.showGameBox(activity);
        manager.withdrawal(activity);
        assertEquals(Arrays.asList("setPlayerId:p1", "showGameBox", "withdrawal"), qq.events);
        assertTrue(wx.events.isEmpty());

        // After onDestroy, neither the tags nor the box reach the plugin any more.
        manager.onDestroy(activity);
        qq.events.clear();
        manager.authorize(activity, 1, "qq");
        manager.showGameBox(activity);
        assertEquals(Collections.emptyList(), qq.events);
    }
}
