package com.talretix.tv.model.http.api;

public class UrlConfig {
    static String marketGatewayUrl = "http://api.market.example:8080/marketGateway/";
    static String openUrl = "http://open.market.example/";
    public static String mzUrl = "http://mz.market.example/";
    public static String playerJsUrl = marketGatewayUrl + "upload/h5js/player_p.js";
    public static String defaultUrl = marketGatewayUrl;

    static String oneHourGatewayUrl = "http://gateway.market.example/onehour_gateway/";
    static String appUrl = "http://v.market.example/app/";
    static String talretixApiUrl = "http://api.market.example/main-api/";
}
