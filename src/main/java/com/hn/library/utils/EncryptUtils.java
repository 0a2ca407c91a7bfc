package com.hn.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Digests used to sign requests: the MD5 "sign" parameter, the nonce and the defenseSign hash.
 */
public class EncryptUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int NONCE_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private EncryptUtils() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of {@code text} (null counts as ""). */
    public static String md5Encryp(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is not available", e);
        }
    }

    /** A random nonce of 16 letters and digits. */
    public static String getRadomString() {
        StringBuilder sb = new StringBuilder(NONCE_LENGTH);
        for (int i = 0; i < NONCE_LENGTH; i++) {
            sb.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The hash part of defenseSign: MD5 of path, timestamp, nonce and the API key joined with "&amp;".
     * An empty key (none stored yet) still yields a hash.
     */
    public static String getDefenseHash(String path, String timestamp, String nonce, String key) {
        return md5Encryp(path + "&" + timestamp + "&" + nonce + "&" + (key == null ? "" : key));
    }
}
