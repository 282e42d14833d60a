/*
 * Reads the server root once and builds each API base URL from it by appending a path segment.
 */
package com.talretix.tv.model.http.api;

import java.io.InputStream;
import java.util.Properties;

public class UrlConfig {
    /**
     * The server setting: key "server" of assets/server.properties (a system property of the
     * same name overrides it). Every base URL below hangs off it.
     */
    public static String server = setting("server");

    /**
     * Static fields initialise in declaration order, after server. A server value "S/" gives
     * "S/marketGateway/", so server needs its trailing slash.
     */
    static String marketGatewayUrl = server + "marketGateway/";
    static String openUrl = server + "open/";
    public static String mzUrl = server + "mz/";
    /**
     * Built from marketGatewayUrl, so it must stay declared below it.
     */
    public static String playerJsUrl = marketGatewayUrl + "upload/h5js/player_p.js";
    public static String defaultUrl = marketGatewayUrl;

    static String oneHourGatewayUrl = server + "onehour_gateway/";
    static String appUrl = server + "app/";
    static String talretixApiUrl = server + "main-api/";

    /**
     * A missing file or read error leaves the properties empty. With no system property either,
     * this throws, and UrlConfig then fails to initialise.
     */
    private static String setting(String key) {
        Properties properties = new Properties();
        try (InputStream in = UrlConfig.class.getClassLoader().getResourceAsStream("assets/server.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String value = System.getProperty(key, properties.getProperty(key));
        if (value == null) {
            throw new IllegalStateException("No \"" + key + "\" in assets/server.properties");
        }
        return value;
    }
}
