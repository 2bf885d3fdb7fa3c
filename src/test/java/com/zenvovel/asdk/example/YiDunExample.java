/*
 * Runs as a single Robolectric test that prints its results instead of asserting them: the
 * getToken result and the checkToken answer both go to stdout. It passes when checkToken calls
 * either onSuccess or onFailed within 10 seconds, and throws otherwise; the server is stopped in
 * both cases.
 */
package com.zenvovel.asdk.example;

import android.app.Activity;
import android.util.Base64;

import com.zenvovel.asdk.anticheating.ZenvovelAntiCheating;
import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.net.NetHelper;
import com.zenvovel.asdk.core.net.RsaAuthParam;
import com.zenvovel.asdk.core.plugins.function.listener.CheckTokenCallback;
import com.zenvovel.asdk.function.FunctionManager;
import com.zenvovel.asdk.function.common.Platform;
import com.zenvovel.asdk.stubs.FrameworkServer;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host app's part: configure the library, load the YiDun plugin from JSON, pass the lifecycle
 * on and ask for an anti-cheat token and its server check. Input may be changed with
 * -Dexample.productNumber, -Dexample.trackId, -Dexample.role and -Dexample.uid.
 */
@RunWith(RobolectricTestRunner.class)
public class YiDunExample {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the LogUtils lines, to stdout.
        ShadowLog.stream = System.out;

        // The framework server's stand-in, and the key pair the app signs its requests with.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        // The server gets the public half of the pair to verify the signatures that the private
        // half makes.
        FrameworkServer server = new FrameworkServer(keyPair.getPublic());
        // The private key is passed as base64 PKCS#8 on one line, the form OkHttpUtil decodes.
        NetHelper.getInstance().init(server.getBaseUrl(), new RsaAuthParam("example-app",
                Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP)));
        // ZenvovelAntiCheatingTest expects this value in the checkToken request under init_token.
        CoreCacheHelper.getInstance().setInit_token("init-token-example");

        FunctionManager manager = FunctionManager.getInstance();
        // One JSON entry per plugin: className names the class to load, and the other keys go to
        // that plugin.
        manager.setParam(new JSONArray().put(new JSONObject()
                .put("className", "com.zenvovel.asdk.trackersdk.yidun.NeteasyYiDunFunction")
                .put("channel", "example_channel")
                .put("productNumber", System.getProperty("example.productNumber", "YD00000001"))
                .put("isCollectApk", true)
                .put("isCollectSensor", false)));
        // setup() takes the Activity through create, start and resume before the manager gets any
        // calls.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Application create comes before Activity create, the same order the host app uses.
        manager.onApplicationOnCreate(activity.getApplication());
        manager.onCreate(activity);

        // Set after the plugin loads and before getToken, so the token can carry both.
        ZenvovelAntiCheating.setTrackId(Platform.NETEASY_YIDUN, System.getProperty("example.trackId", "track-1001"));
        ZenvovelAntiCheating.setExtraData(Platform.NETEASY_YIDUN, "role", System.getProperty("example.role", "knight"));
        // Only printed; the example checks neither the code nor the token.
        ZenvovelAntiCheating.getToken(Platform.NETEASY_YIDUN, (code, msg, token) ->
                System.out.println("getToken: code=" + code + " msg=" + msg + " token=" + token));

        // Either callback counts it down, because the answer arrives on OkHttp's thread.
        CountDownLatch done = new CountDownLatch(1);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", System.getProperty("example.uid", "10001"));
        ZenvovelAntiCheating.checkToken(Platform.NETEASY_YIDUN, params, new CheckTokenCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                System.out.println("checkToken onSuccess: " + jsonObject);
                done.countDown();
            }

            @Override
            public void onFailed(int code, String message) {
                System.out.println("checkToken onFailed: code=" + code + " message=" + message);
                done.countDown();
            }
        });
        // False means neither callback ran within ten seconds.
        boolean answered = done.await(10, TimeUnit.SECONDS);
        // Stopped before the check, so a missing answer still shuts the server down.
        server.stop();
        if (!answered) {
            throw new IllegalStateException("checkToken got no answer");
        }
    }
}
