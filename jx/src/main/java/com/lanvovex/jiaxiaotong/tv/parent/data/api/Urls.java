package com.lanvovex.jiaxiaotong.tv.parent.data.api;

import java.io.InputStream;
import java.util.Properties;

/**
 * JX's server setting: key "server" of assets/server.properties (a system property of the same name
 * overrides it). The gateway's paths hang off it.
 */
public final class Urls {

    static final String SERVER = setting("server");

    public static final String BASE_URL = SERVER + "marketGateway/";

    public static final String LOGIN = "dengLu";
    // QR login, the TV's side: register the code, wait for the scan, wait for the consent, fetch the account
    public static final String QR_CREATE = "dianShiShengChengErWeiMa";
    public static final String QR_SCANNED = "dianShiLunXunShouJiSaoMa";
    public static final String QR_CONFIRMED = "dianShiLunXunShouJiDengLu";
    public static final String QR_LOGIN_INFO = "dianShiHuoQuDengLuXinXi";
    public static final String BASE_DATA = "huoQuBeiKeZiDianBiaoZiYuan";

    private Urls() {
    }

    private static String setting(String key) {
        Properties properties = new Properties();
        try (InputStream in = Urls.class.getClassLoader().getResourceAsStream("assets/server.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String value = System.getProperty(key, properties.getProperty(key, "http://127.0.0.1:8080/"));
        return value.endsWith("/") ? value : value + "/";
    }
}
