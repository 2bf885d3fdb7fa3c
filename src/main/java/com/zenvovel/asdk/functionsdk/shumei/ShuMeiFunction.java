/*
 * Connects the SmAntiFraud device-fingerprint SDK to the function plugin framework. setParam has
 * to run before onCreate, because onCreate builds the SDK options from the fields setParam stores.
 * The SDK is created only when the current process name equals the package name. getToken reads
 * the SDK device id and reports it through a callback. addAntiWatcherItem registers an event with
 * FunctionManager whose doEvent calls getToken and whose combine turns a check result into a map.
 */
package com.zenvovel.asdk.functionsdk.shumei;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvovel.asdk.core.plugins.function.api.DefaultFunction;
import com.zenvovel.asdk.core.plugins.function.entity.AntiWatcherItem;
import com.zenvovel.asdk.core.plugins.function.entity.CheckStatusInfo;
import com.zenvovel.asdk.core.plugins.function.listener.TokenCallback;
import com.zenvovel.asdk.core.util.AppMsgHelper;
import com.zenvovel.asdk.core.util.WebViewUtils;
import com.zenvovel.asdk.function.FunctionManager;
import com.ishumei.smantifraud.SmAntiFraud;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShuMeiFunction extends DefaultFunction {
  private String organization;
  private String appId;
  private String publicKey;
  private String area;
  private String url;

  @Override public void setParam(JSONObject jsonObject) {
    organization = jsonObject.optString("organization");
    appId = jsonObject.optString("appId");
    // An appId that is absent or empty, or given as the text "null", falls back to the app package
    // name.
    if (TextUtils.isEmpty(appId) || appId.equals("null")) {
      appId = AppMsgHelper.getInstance().getPackageName();
    }
    publicKey = jsonObject.optString("publicKey");
    area = jsonObject.optString("area");
    url = jsonObject.optString("url");
  }

  @Override public void onCreate(Activity activity) {
    super.onCreate(activity);
    if (activity.getApplication()
        .getPackageName()
        .equals(WebViewUtils.getProcessName(activity))) {
      SmAntiFraud.SmOption options = new SmAntiFraud.SmOption();
      options.setOrganization(organization);
      options.setAppId(appId);
      options.setPublicKey(publicKey);
      options.setArea(area);
      // Both endpoints are built by appending paths to the same base url, so a missing url leaves
      // only the bare paths.
      options.setUrl(url + "/deviceprofile/v4");
      options.setConfUrl(url + "/v3/cloudconf");
      SmAntiFraud.create(activity, options);
    }
  }

  /**
   * 注册反watcher的数据项
   */
  @Override public void addAntiWatcherItem() {
    AntiWatcherItem.AntiWatcherEvent event = new AntiWatcherItem.AntiWatcherEvent() {

      public void doEvent(TokenCallback tokenCallback) {
        getToken(tokenCallback);
      }

      @Override
      public Map<String, Object> combine(CheckStatusInfo checkStatusInfo) {
        Map<String, Object> addition = new HashMap<>();
        addition.put("token", checkStatusInfo.getToken());
        addition.put("type", checkStatusInfo.getType());
        addition.put("isTokenSeperate", checkStatusInfo.getTokenSeperate());
        return addition;
      }
    };
    // The item is registered under the connect name "shumei".
    AntiWatcherItem antiWatcherItem = new AntiWatcherItem.Builder().connectName("shumei")
        .event(event)
        .build();
    FunctionManager.getInstance().addAntiWatcherItem(antiWatcherItem);
  }

  @Override public void getToken(TokenCallback tokenCallback) {
    String blackBox = SmAntiFraud.getDeviceId();
    // A null device id is reported as code 1 with a message and no token; otherwise code 0 carries
    // the id.
    if (blackBox == null) {
      tokenCallback.onResult(1, "deviceId is empty", null);
    } else {
      tokenCallback.onResult(0, "", blackBox);
    }
  }

  @Override public String versionName() {
    return "ShuMeiFunction_2.0.0_PV3.0.6";
  }
}
