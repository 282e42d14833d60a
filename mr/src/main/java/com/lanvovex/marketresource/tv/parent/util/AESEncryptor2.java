package com.lanvovex.marketresource.tv.parent.util;

import java.security.GeneralSecurityException;

/**
 * Reads the password that the server hands to the TV after a QR sign-in: AESEncryptor's cipher
 * with the key shared with the server.
 */
public class AESEncryptor2 {

	public static final String KEY = "marketGateway";

	public static String decode(String encrypted) throws GeneralSecurityException {
		return AESEncryptor.decrypt(KEY, encrypted);
	}
}
