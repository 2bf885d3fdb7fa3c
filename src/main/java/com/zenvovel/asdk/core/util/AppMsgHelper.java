/*
 * Collects app and device attributes through one process-wide instance. init must store a Context
 * before any getter that reads it. Most getters fetch a value once, keep it in a field and return
 * the kept value afterwards. Network type, brand, model, SDK level and OAID are read fresh on each
 * call. getDeviceInfo bundles many readings into one map, but only while hardwareIdSwitch is on,
 * and a few ids are stored through setters and returned as given.
 */
package com.zenvovel.asdk.core.util;

import android.content.Context;
import android.os.Build;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.msa.MiitHelper;
import com.zenvovel.asdk.core.net.NetHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 配置类
 */
public class AppMsgHelper {

    /**
     * Set only by init. getPackageName calls a method on it directly, so calling that getter
     * before init throws NullPointerException.
     */
    private Context context;
    private String installId;
    private String packageName;
    private String osVersion;
    /**
     * -1 means not yet computed. getTablet replaces it with 1 or 0.
     */
    private int tablet = -1;
    private String mac;
    private String deviceId;
    private String androidId;
    private String imei;
    /**
     * Overwritten on every getNetworkType call rather than used as a cache.
     */
    private int networkType = -1;
    private String networkOperator;
    private String timezone;
    private String imei1;
    private String imei2;
    private String versionName;
    /**
     * -1 means not loaded. If DeviceInfoUtil itself returns -1, getVersionCode asks again on each
     * call.
     */
    private int versionCode = -1;
    private List<InstallPackageInfo> pList;
    /**
     * When false, getDeviceInfo returns an empty map instead of collecting anything.
     */
    public boolean hardwareIdSwitch = true;

    private String googleAdvertisingId;
    private String appsFlyerUID;
    private String firebaseAppInstanceId;
    private String customerUserId;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private AppMsgHelper() {
    }

    public static AppMsgHelper getInstance() {
        return AppMsgHelperHolder.instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Cached after the first non-null result. A null result is fetched again on the next call,
     * which also holds for the other null-checked getters.
     */
    public String getInstallId() {
        if (installId == null) {
            installId = InstallationUtils.getInstallId(context);
        }
        return installId;
    }

    public String getPackageName() {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * A fixed value returned without querying the device.
     */
    public int getOsPlatform() {
        return 1;
    }

    public String getOsVersion() {
        if (osVersion == null) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    /**
     * The check is repeated inside a lock on this instance, so concurrent first callers do not
     * each query DeviceInfoUtil. If the query returns null, the field stays null and the next call
     * queries again.
     */
    public String getMac() {
        if (mac == null) {
            synchronized (this) {
                if (mac == null) {
                    mac = DeviceInfoUtil.getMac(context);
                }
            }
        }
        return mac;
    }

    public String getDeviceId() {
        if (deviceId == null) {
            synchronized (this) {
                if (deviceId == null) {
                    deviceId = DeviceInfoUtil.getDeviceId(context);
                }
            }
        }
        return deviceId;
    }

    /**
     * Logs the cached deviceId, which may still be null, and then loads the phone-related ids.
     * deviceId and imei are fetched only if they are still null, so non-null values cached earlier
     * are kept. initImei1And2 runs unconditionally and overwrites imei1 and imei2.
     */
    public void onPermissionReadPhoneStateGranted() {
        LogUtils.e("deviceId:" + deviceId);
        getDeviceId();
        getImei();
        initImei1And2();
    }

    public String getAndroidId() {
        if (androidId == null) {
            synchronized (this) {
                if (androidId == null) {
                    androidId = DeviceInfoUtil.getAndroidId(context);
                }
            }
        }
        return androidId;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceMode() {
        return Build.MODEL;
    }

    public String getImei() {
        if (imei == null) {
            imei = DeviceInfoUtil.getImei(context);
        }
        return imei;
    }

    public int getTablet() {
        if (tablet == -1) {
            tablet = DeviceInfoUtil.isTablet(context) ? 1 : 0;
        }
        return tablet;
    }

    /**
     * Any value other than the exact string "WIFI" maps to 3. A null netType would throw
     * NullPointerException in the string switch.
     */
    public int getNetworkType() {
        String netType = DeviceInfoUtil.getNetworkType(context);
        // WIFI 为 4，其余网络类型均为 3
        switch (netType) {
            case "WIFI":
                networkType = 4;
                break;
            default:
                networkType = 3;
                break;
        }
        return networkType;
    }

    public String getNetworkOperator() {
        if (networkOperator == null) {
            networkOperator = DeviceInfoUtil.getOperatorName(context);
        }
        return networkOperator;
    }

    /**
     * The default time zone's display name, in the default locale, is taken at the first call.
     * Because it is then cached, a later time zone change is not reflected.
     */
    public String getTimezone() {
        if (timezone == null) {
            timezone = TimeZone.getDefault().getDisplayName();
        }
        return timezone;
    }

    /**
     * imei1 and imei2 load together. After initImei1And2 neither is null, so these getters trigger
     * the load at most once.
     */
    public String getImei1() {
        if (imei1 == null) {
            initImei1And2();
        }
        return imei1;
    }

    public String getImei2() {
        if (imei2 == null) {
            initImei1And2();
        }
        return imei2;
    }

    /**
     * Uses the same lock on this as the double-checked getters. A missing map or a missing key
     * becomes an empty string, so an empty string here means no value was found rather than not
     * loaded. For example, a map holding only IMEI1 leaves imei2 as an empty string.
     */
    private synchronized void initImei1And2() {
        Map<String, String> multImei = MultiImeiUtil.getMultImei(context);
        if (multImei != null) {
            imei1 = multImei.get("IMEI1");
            imei2 = multImei.get("IMEI2");
        }
        if (imei1 == null) {
            imei1 = "";
        }
        if (imei2 == null) {
            imei2 = "";
        }
    }

    public String getOaid() {
        return MiitHelper.getInstance().getOaid();
    }

    public String getvName() {
        if (versionName == null) {
            versionName = DeviceInfoUtil.getVersionName(context);
        }
        return versionName;
    }

    public int getVersionCode() {
        if (versionCode == -1) {
            versionCode = DeviceInfoUtil.getVersionCode(context);
        }
        return versionCode;
    }

    /**
     * Joins name and code with an underscore. For example, name "1.0.3" and code 12 give
     * "1.0.3_12", and a null name gives "null_12".
     */
    public String getAppVersion() {
        return getvName() + "_" + getVersionCode();
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public boolean isHardwareIdSwitch() {
        return hardwareIdSwitch;
    }

    public void setHardwareIdSwitch(boolean hardwareIdSwitch) {
        this.hardwareIdSwitch = hardwareIdSwitch;
    }

    /**
     * Loaded once, after which every caller shares the same list object. Later changes on the
     * device are not picked up.
     */
    public List<InstallPackageInfo> getPlist() {
        if (pList == null) {
            pList = DeviceInfoUtil.getPlist(context);
        }
        return pList;
    }

    /**
     * Builds a new map on every call, so screen, memory, battery, disk and network readings are
     * taken fresh each time. Android id, IMEI and MAC come from the cached getters. When the
     * switch is off, an empty map is returned rather than null, so callers can iterate over the
     * result in either case.
     */
    public Map<String, Object> getDeviceInfo() {
        if (!hardwareIdSwitch) {
            return new HashMap<>();
        }

        Map<String, Object> params = new HashMap<>();

        params.put("android_id", getAndroidId());//Android ID
        params.put("imei", getImei());// IMEI
        params.put("screen_width", DeviceInfoUtil.getScreenWidth(context));//屏幕宽度
        params.put("screen_height", DeviceInfoUtil.getScreenHeight(context));//屏幕高度
        params.put("screen_density", DeviceInfoUtil.getScreenDensity(context));//屏幕的逻辑密度
        params.put("screen_density_dpi", DeviceInfoUtil.getScreenDensityDpi(context));//屏幕密度
        params.put("screen_scaled_density", DeviceInfoUtil.getScreenScaledDensity(context));//屏幕字体显示密度
        params.put("screen_xdpi", DeviceInfoUtil.getScreenXdpi(context));//物理X密度的精确度
        params.put("screen_ydpi", DeviceInfoUtil.getScreenYdpi(context));//物理Y密度的精确度
        params.put("arch", DeviceInfoUtil.getArch());//Arch
        params.put("mac", getMac());//MAc地址
        params.put("cpu_count", DeviceInfoUtil.getCpuCount());//CPU核心数
        params.put("battery_percent", DeviceInfoUtil.getBatteryPercent(context));//电池百分比
        params.put("total_memory_size", DeviceInfoUtil.getTotalMemorySize());//总内存大小
        params.put("available_memory_size", DeviceInfoUtil.getAvailableMemorySize(context));//可用内存大小
        params.put("total_disk_size", DeviceInfoUtil.getTotalInternalMemorySize());//总磁盘大小
        params.put("available_disk_size", DeviceInfoUtil.getAvailableInternalMemorySize());//可用磁盘大小
        params.put("power_on_time", DeviceInfoUtil.getPowerOnTime());//开机时间
        params.put("rom_name", RomUtil.getName());//Rom名字
        params.put("rom_version", RomUtil.getVersion());//Rom版本
        params.put("user_agent", NetHelper.getInstance().getUserAgent());//User-Agent

        params.put("board", DeviceInfoUtil.getBoard());
        params.put("bootloader", DeviceInfoUtil.getBootloader());
        params.put("cpu_abi", DeviceInfoUtil.getCpuAbi());
        params.put("cpu_abi2", DeviceInfoUtil.getCpuAbi2());
        params.put("display", DeviceInfoUtil.getDisplay());
        params.put("device", DeviceInfoUtil.getDevice());
        params.put("fingerprint", DeviceInfoUtil.getFingerprint());
        params.put("hardware", DeviceInfoUtil.getHardware());
        params.put("host", DeviceInfoUtil.getHost());
        params.put("build_id", DeviceInfoUtil.getBuildId());
        params.put("radio", DeviceInfoUtil.getRadio());
        params.put("serial", DeviceInfoUtil.getSerial());
        params.put("build_tags", DeviceInfoUtil.getBuildTags());
        params.put("build_type", DeviceInfoUtil.getBuildType());
        params.put("build_user", DeviceInfoUtil.getBuildUser());
        params.put("time", DeviceInfoUtil.getBuildTime());
        params.put("incremental", DeviceInfoUtil.getIncremental());
        params.put("product", DeviceInfoUtil.getProduct());
        params.put("manufacturer", DeviceInfoUtil.getManufacturer());
        params.put("brand", DeviceInfoUtil.getBrand());
        params.put("model", DeviceInfoUtil.getModel());
        params.put("supported_abis", DeviceInfoUtil.getSupportedAbis());
        params.put("supported_32_bit_abis", DeviceInfoUtil.getSupported32bitAbis());
        params.put("supported_64_bit_abis", DeviceInfoUtil.getSupported64bitAbis());
        params.put("release", DeviceInfoUtil.getRelease());
        params.put("base_os", DeviceInfoUtil.getBaseOs());
        params.put("security_patch", DeviceInfoUtil.getSecurityPatch());
        params.put("sdk", DeviceInfoUtil.getSdk());
        params.put("sdk_int", DeviceInfoUtil.getSdkInt());
        params.put("preview_sdk_int", DeviceInfoUtil.getPreviewSdkInt());
        params.put("codename", DeviceInfoUtil.getCodename());
        params.put("cur_development", DeviceInfoUtil.getCurDevelopment());
        params.put("unknown", DeviceInfoUtil.getUnknown());

        params.put("wifi_list", DeviceInfoUtil.getWifiList(context));//Wifi列表
        params.put("connected_base_station", DeviceInfoUtil.getConnectedBaseStationInfo(context));//连接的基站
        params.put("nearby_base_station", DeviceInfoUtil.getNearbyBaseStationInfo(context));//附近的基站

        params.put("imsi", DeviceInfoUtil.getImsi(context));
        params.put("iccid", DeviceInfoUtil.getIccid(context));
        return params;
    }

    /**
     * Nothing in this class fills this value, so it stays null until the setter runs. The same
     * holds for the AppsFlyer, Firebase and customer user ids.
     */
    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public void setGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
    }

    public String getAppsFlyerUID() {
        return appsFlyerUID;
    }

    public void setAppsFlyerUID(String appsFlyerUID) {
        this.appsFlyerUID = appsFlyerUID;
    }

    public String getFirebaseAppInstanceId() {
        return firebaseAppInstanceId;
    }

    public void setFirebaseAppInstanceId(String firebaseAppInstanceId) {
        this.firebaseAppInstanceId = firebaseAppInstanceId;
    }

    public String getAsdkVersion() {
        return "2.11.0";
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates the instance, the first
     * time getInstance touches it. Class initialisation is thread-safe, so exactly one instance is
     * made without explicit locking.
     */
    private static final class AppMsgHelperHolder {
        private static final AppMsgHelper instance = new AppMsgHelper();
    }
}
