/*
 * Sends signed JSON POSTs: the body is encoded once, signed with the app's private key and
 * enqueued on a client shared by every call. A signing error reaches the listener on the caller's
 * thread, while network results arrive on an OkHttp thread.
 */
package com.zenvovel.asdk.core.net;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp 请求工具类
 */
public class OkHttpUtil {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * One client serves every request, so its connection and thread pools are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts json asynchronously, signed with SHA256withRSA over the body: the base64 signature goes
     * in the X-Sign header and the app id in X-App-Id. The listener is called on OkHttp's thread.
     */
    public static void postJsonAsyncRsaAuth(String url, String json, RsaAuthParam rsaAuthParam,
                                            final RsaAuthHttpListener listener) {
        // The same byte array is signed and sent, so the server checks exactly the bytes it
        // receives.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        String sign;
        try {
            // The key is decoded from base64 PKCS#8 and parsed again on every call.
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(rsaAuthParam.getPrivateKey(), Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(body);
            // NO_WRAP keeps the signature on one line, because a line break cannot go into a
            // header value.
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            listener.onFailure(-1, "sign failed: " + e.getMessage());
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .header("X-App-Id", rsaAuthParam.getAppId())
                .header("X-Sign", sign)
                .post(RequestBody.create(body, JSON))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, so the text of an error response
                    // can become the failure message.
                    String result = response.body().string();
                    if (!response.isSuccessful()) {
                        // For example, a 401 with an empty body reports 401 with the response's
                        // reason phrase instead of an empty string.
                        listener.onFailure(response.code(), result.isEmpty() ? response.message() : result);
                        return;
                    }
                    // A 2xx body that is not a JSON object throws JSONException and ends as -1.
                    listener.onSuccess(new JSONObject(result));
                } catch (IOException | JSONException e) {
                    listener.onFailure(-1, e.getMessage());
                } finally {
                    // Closing in finally releases the connection on every path.
                    response.close();
                }
            }
        });
    }
}
