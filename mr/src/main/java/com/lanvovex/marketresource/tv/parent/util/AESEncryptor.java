/*
 * encrypt and decrypt share one path. cipher derives the key from the seed and sets up AES in the
 * requested mode. toHex or toBytes then converts between the cipher bytes and hex text.
 */
package com.lanvovex.marketresource.tv.parent.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a key made from a seed (the first 16 bytes of its SHA-256); the cipher text is written
 * as hex.
 */
public class AESEncryptor {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encrypt(String seed, String cleartext) throws GeneralSecurityException {
		return toHex(cipher(Cipher.ENCRYPT_MODE, seed).doFinal(cleartext.getBytes(UTF8)));
	}

	public static String decrypt(String seed, String encrypted) throws GeneralSecurityException {
		return new String(cipher(Cipher.DECRYPT_MODE, seed).doFinal(toBytes(encrypted)), UTF8);
	}

	private static Cipher cipher(int mode, String seed) throws GeneralSecurityException {
		// The same seed always yields the same key, so decrypt only recovers text that was
		// encrypted with the same seed. Another seed usually fails on padding or gives garbled
		// text.
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes(UTF8)), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}

	private static String toHex(byte[] bytes) {
		StringBuilder b = new StringBuilder();
		for (byte x : bytes) {
			// x & 0xff turns the byte into an int from 0 to 255, so -1 prints as ff. %02x pads
			// small values, so 10 prints as 0a.
			b.append(String.format("%02x", x & 0xff));
		}
		return b.toString();
	}

	private static byte[] toBytes(String hex) throws GeneralSecurityException {
		// An odd length such as "0a1" cannot split into byte pairs, so it fails here. A non-hex
		// pair such as "zz" throws a NumberFormatException from parseInt instead.
		if (hex.length() % 2 != 0) {
			throw new GeneralSecurityException("not a hex string");
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
