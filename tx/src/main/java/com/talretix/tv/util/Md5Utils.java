/*
 * Computes MD5 digests of a string's bytes in the platform default charset and encodes them either
 * as Base64 or as lowercase hex.
 */
package com.talretix.tv.util;

import android.util.Base64;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static boolean enabled = true;

    // 空实现
    public static void setVisibility(View view, int visibility) {
    }

    public static String base64Md5(String str) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        md.update(str.getBytes());
        // Flag 8 is Base64.URL_SAFE, which uses '-' and '_' in place of '+' and '/'.
        return new String(Base64.encode(md.digest(), 8));
    }

    /**
     * Returns the 16-byte digest as 32 hex characters, or null if MD5 is unavailable.
     */
    public static String md5Hex(String str) {
        String md5Str = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer("");

            // 每个字节转为两位十六进制
            for (int i = 0; i < byteArray.length; i++) {
                int value = byteArray[i];
                // Bytes are signed, so 256 is added to negatives: byte -1 becomes 255, giving
                // "ff". Values below 16 get a leading zero, so 10 becomes "0a".
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(Integer.toHexString(value));

            }

            md5Str = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5Str;
    }
}
