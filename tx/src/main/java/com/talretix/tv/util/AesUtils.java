package com.talretix.tv.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * 使用AES解密字符串, 默认密钥长度为128
     *
     * <p>
     * 注意要解密通常需要指定生成密钥的种子<br/>
     * 解密后字符串采用系统默认编码来转换
     * </p>
     *
     * @param key     生成密钥的种子
     * @param content Hex编码的密文
     * @return 解密后的字符串
     * @throws Exception 解密失败
     */
    public static String decrypt(String key, String content) throws Exception {
        return new String(aesDecryptBytes(deriveKey(key.getBytes()), hexToBytes(content)));
    }

    /**
     * 利用指定种子(key)产生密钥
     *
     * @param keyBytes
     *            Set key.getBytes() as the seed to decrypt.
     * @return 密钥字节
     * @throws Exception 生成失败
     */
    private static byte[] deriveKey(byte[] keyBytes) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        secureRandom.setSeed(keyBytes);
        kgen.init(128, secureRandom); // 128位的密钥
        SecretKey secretKey = kgen.generateKey();
        byte[] enCodeFormat = secretKey.getEncoded();
        return enCodeFormat;
    }

    /**
     * 使用AES/ECB解密
     *
     * @param key
     *            秘钥
     * @param content
     *            内容
     * @return 解密后的字节
     * @throws Exception 解密失败
     */
    private static byte[] aesDecryptBytes(byte[] key, byte[] content) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        // "算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] result = cipher.doFinal(content);
        return result;
    }

    /**
     * Hex字符串转byte
     *
     * @param hex
     *            待转换的Hex字符串
     * @return 转换后的byte
     */
    public static byte[] hexToBytes(String hex) {
        int m = 0, n = 0;
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            ret[i] = Integer.valueOf(hex.substring(i * 2, n), 16).byteValue();
        }
        return ret;
    }
}
