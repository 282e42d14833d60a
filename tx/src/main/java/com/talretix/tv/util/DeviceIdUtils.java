/*
 * Builds a device identifier by trying sources in a fixed order (wifi MAC address, IMEI, SIM
 * serial number, then a hash of several IDs) and returning the first non-empty one. Each result is
 * "a" followed by a source tag and the value. If any lookup throws, a random 10-character tail is
 * used instead, so that result differs between calls.
 */
package com.talretix.tv.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        String deviceId = null;
        // 添加前缀以区分deviceId来源
        StringBuilder idBuffer = new StringBuilder().append("a");

        try {
            //获取wifi mac地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String wifiMac = info.getMacAddress();

            // The fixed address 02:00:00:00:00:00 is handled like no address and falls through to
            // the IMEI.
            if (!isEmpty(wifiMac) && !"02:00:00:00:00:00".equals(wifiMac)) {
                deviceId = idBuffer.append("wifi").append(wifiMac).toString();
                return deviceId;
            }

            //获取IMEI号
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (!isEmpty(imei)) {
                deviceId = idBuffer.append("imei").append(imei).toString();
                return deviceId;
            }

            //获取SIM卡序列号
            String sn = tm.getSimSerialNumber();
            if (!isEmpty(sn)) {
                deviceId = idBuffer.append("sn").append(sn).toString();
                return deviceId;
            }

            //获取硬件ID
            String id = getHardwareId(context);
            if (!isEmpty(id)) {
                deviceId = idBuffer.append("id").append(id).toString();
                return deviceId;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // idBuffer still holds only "a" here, since appends happen just before each return.
            idBuffer.append("id").append(randomString(10));
        }

        return idBuffer.toString();
    }

    public static String randomString(int length) {
        String M_TOKEN_TEMPLATE = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer stringBuffer = new StringBuffer();
        int size = M_TOKEN_TEMPLATE.length();
        for (int i = 0; i < length; i++) {
            // Math.round over random * 61 yields an index from 0 to 61, covering all 62 template
            // characters.
            stringBuffer.append(M_TOKEN_TEMPLATE.charAt((int) Math.round(Math.random() * (size - 1))));
        }
        return stringBuffer.toString();
    }


    public static String getHardwareId(Context context) {

        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // String concatenation turns a null result into the text "null", so hashCode below never
        // sees null.
        final String tmDevice = "" + tm.getDeviceId();

        final String tmSerial = "" + tm.getSimSerialNumber();

        final String androidId = ""
                + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        long rand1 = androidId.hashCode();

        long rand2 = (long) tmDevice.hashCode() << 32;

        long rand3 = tmSerial.hashCode();

        // The Android ID hash fills the most significant half. The device ID hash, shifted left 32
        // bits and ORed with the SIM serial hash, forms the least significant half. The UUID text
        // is then MD5-hashed into 32 hex characters.
        UUID deviceUuid = new UUID(rand1, rand2 | rand3);

        String deviceId = deviceUuid.toString();
        String id = Md5Utils.md5Hex(deviceId);
        return id;
    }

    private static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }
}
