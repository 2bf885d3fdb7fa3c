/*
 * Robolectric tests that drive ZenvovelAntiCheating against a local FrameworkServer. Each test
 * loads the anti-cheat plugin from one JSON entry, and checkToken requests are signed with a fresh
 * RSA key whose public half the server holds. getToken answers come back synchronously, while
 * checkToken answers arrive on OkHttp's thread and are read from a blocking queue with a timeout.
 */
package com.zenvovel.asdk.anticheating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.net.NetHelper;
import com.zenvovel.asdk.core.net.RsaAuthParam;
import com.zenvovel.asdk.core.plugins.function.listener.CheckTokenCallback;
import com.zenvovel.asdk.function.FunctionManager;
import com.zenvovel.asdk.function.common.Platform;
import com.zenvovel.asdk.stubs.FrameworkServer;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenvovelAntiCheatingTest {

    /**
     * Recreated for each test with that test's public key, and stopped in tearDown.
     */
    private FrameworkServer server;
    /**
     * Holds either a JSONObject from onSuccess or a "code:message" string from onFailed, in
     * arrival order; each test casts the entry to the type it expects.
     */
    private final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        KeyPair keyPair = newKeyPair();
        server = new FrameworkServer(keyPair.getPublic());
        useKey(keyPair);
        // checkTokenAnswersWithTheServersJson expects this value back under params.init_token.
        CoreCacheHelper.getInstance().setInit_token("init-42");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getTokenCarriesTrackIdAndExtraData() throws Exception {
        loadYiDun("YD-1001");
        ZenvovelAntiCheating.setTrackId(Platform.NETEASY_YIDUN, "track-7");
        ZenvovelAntiCheating.setExtraData(Platform.NETEASY_YIDUN, "role", "mage");
        List<String> tokens = new ArrayList<>();
        ZenvovelAntiCheating.getToken(Platform.NETEASY_YIDUN, (code, msg, token) -> tokens.add(code + ":" + token));
        // No plugin is loaded for Platform.QQ, and the test expects this call to give no answer,
        // hence the size of 1.
        ZenvovelAntiCheating.getToken(Platform.QQ, (code, msg, token) -> tokens.add("QQ"));

        // This is asserted right after the calls, so the plugin must answer synchronously.
        assertEquals(1, tokens.size());
        assertTrue(tokens.get(0).startsWith("200:"));
        // substring(4) drops the "200:" prefix; the rest is base64 of a JSON object holding
        // productNumber YD-1001, trackId track-7 and extraData {role: mage}.
        JSONObject content = new JSONObject(new String(Base64.decode(tokens.get(0).substring(4), Base64.DEFAULT),
                StandardCharsets.UTF_8));
        assertEquals("YD-1001", content.getString("productNumber"));
        assertEquals("track-7", content.getString("trackId"));
        assertEquals("mage", content.getJSONObject("extraData").getString("role"));
    }

    @Test
    public void getTokenWithoutProductNumberFailsInit() throws Exception {
        loadYiDun("");
        ZenvovelAntiCheating.getToken(Platform.NETEASY_YIDUN, (code, msg, token) -> answers.add(code + ":" + msg + ":" + token));

        // Expects code 4, the failure message and a null token, with no wait, so init failure must
        // be reported synchronously.
        assertEquals("4:plugin init failed.:null", answers.poll());
    }

    @Test
    public void checkTokenAnswersWithTheServersJson() throws Exception {
        loadYiDun("YD-2002");
        ZenvovelAntiCheating.setTrackId(Platform.NETEASY_YIDUN, "track-8");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", "u-9");
        ZenvovelAntiCheating.checkToken(Platform.NETEASY_YIDUN, params, callback());

        // Waits up to 10 seconds; on a timeout poll returns null and the next line fails.
        JSONObject answer = (JSONObject) answers.poll(10, TimeUnit.SECONDS);
        assertEquals("u-9", answer.getJSONObject("params").getString("uid"));
        // init_token comes from CoreCacheHelper, set in setUp, and not from the caller's map.
        assertEquals("init-42", answer.getJSONObject("params").getString("init_token"));
        assertEquals("YD-2002", answer.getJSONObject("device").getString("productNumber"));
        assertEquals("track-8", answer.getJSONObject("device").getString("trackId"));
    }

    @Test
    public void checkTokenFailuresReachOnFailed() throws Exception {
        loadYiDun("YD-3003");
        // After re-signing with a key that the server's public key does not match, the server
        // answers 401.
        useKey(newKeyPair());
        ZenvovelAntiCheating.checkToken(Platform.NETEASY_YIDUN, new HashMap<String, Object>(), callback());
        assertTrue(((String) answers.poll(10, TimeUnit.SECONDS)).startsWith("401:"));

        // With the server stopped the connection fails, which OkHttpUtil reports as -1.
        server.stop();
        ZenvovelAntiCheating.checkToken(Platform.NETEASY_YIDUN, new HashMap<String, Object>(), callback());
        assertTrue(((String) answers.poll(10, TimeUnit.SECONDS)).startsWith("-1:"));
    }

    private void loadYiDun(String productNumber) throws Exception {
        JSONObject config = new JSONObject()
                .put("className", "com.zenvovel.asdk.trackersdk.yidun.NeteasyYiDunFunction")
                .put("channel", "test")
                .put("productNumber", productNumber);
        FunctionManager manager = FunctionManager.getInstance();
        manager.setParam(new JSONArray().put(config));
        // get() without setup(), so the Activity's own lifecycle does not run and only the
        // manager's calls drive the plugin.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        manager.onApplicationOnCreate(activity.getApplication());
        manager.onCreate(activity);
    }

    private CheckTokenCallback callback() {
        return new CheckTokenCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                answers.add(jsonObject);
            }

            @Override
            public void onFailed(int code, String message) {
                answers.add(code + ":" + message);
            }
        };
    }

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private void useKey(KeyPair keyPair) {
        // getEncoded of an RSA private key gives PKCS#8, the form that OkHttpUtil decodes.
        String privateKey = Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP);
        NetHelper.getInstance().init(server.getBaseUrl(), new RsaAuthParam("test-app", privateKey));
    }
}
