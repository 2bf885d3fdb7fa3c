/*
 * Stand-in for the NetEase mobsec (YiDun) SDK, which no package registry serves: only the members
 * that NeteasyYiDunFunction calls. The settings are kept and go into the token WatchMan makes.
 */
package com.netease.mobsec;

import java.util.LinkedHashMap;
import java.util.Map;

public class WatchManConf {

    String channel;
    boolean collectApk;
    boolean collectSensor;
    final Map<String, String> extraData = new LinkedHashMap<>();

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCollectApk(boolean collectApk) {
        this.collectApk = collectApk;
    }

    public void setCollectSensor(boolean collectSensor) {
        this.collectSensor = collectSensor;
    }

    public void setExtraData(String key, String value) {
        extraData.put(key, value);
    }
}
