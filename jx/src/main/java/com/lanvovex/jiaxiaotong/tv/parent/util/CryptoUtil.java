/*
 * Encrypts a string to Base64 text and back with AES, building the key again on every call from
 * the package name and the application seed.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.content.Context;
import android.util.Base64;

import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the password stored with the AccountManager account, keyed by the package name and the
 * application's seed.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static String encrypt(Context context, String text) throws Exception {
        // Cipher and encoding exceptions reach the caller; NO_WRAP keeps the Base64 on one line,
        // as decrypt expects.
        return Base64.encodeToString(cipher(context, Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(Context context, String encrypted) throws Exception {
        return new String(cipher(context, Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
    }

    private static Cipher cipher(Context context, int mode) throws Exception {
        // The key is the first 16 bytes of the SHA-256 digest, so AES-128; text encrypted under
        // one package name and seed decrypts only under the same pair.
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest((context.getPackageName() + TalretixApplication.seed).getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
        return cipher;
    }
}
