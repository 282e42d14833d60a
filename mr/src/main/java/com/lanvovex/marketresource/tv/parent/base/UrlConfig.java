package com.lanvovex.marketresource.tv.parent.base;

import java.io.InputStream;
import java.util.Properties;

/**
 * MR's server setting: key "server" of assets/server.properties (a system property of the same name
 * overrides it). The gateway and the resource cloud hang off it.
 */
public class UrlConfig {

	static final String server = setting("server");

	public static final String MARKET_GATEWAY = server + "marketGateway/";
	public static final String KNOW_RESOURCE = server + "knowresource/";

	private static String setting(String key) {
		Properties properties = new Properties();
		try (InputStream in = UrlConfig.class.getClassLoader().getResourceAsStream("assets/server.properties")) {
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
