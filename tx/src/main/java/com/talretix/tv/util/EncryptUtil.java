package com.talretix.tv.util;

import java.security.GeneralSecurityException;

/**
 * The cipher for a password shared by an iOS phone through the QR login. Its algorithm and key
 * are not in this program, so encrypt refuses: LoginQrFragment catches that and starts no login
 * for such a phone (an Android phone's password is sent unchanged).
 */
public class EncryptUtil {
    public static String encrypt(String content) throws GeneralSecurityException {
        throw new GeneralSecurityException("the iOS password cipher is not known");
    }
}
