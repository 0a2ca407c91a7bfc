package com.hn.library.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.hn.library.config.NetConstant;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text, using the key and IV constants of NetConstant (reply
 * bodies: AES_KEY/AES_IV; passwords: AES_KEY_PWD/AES_IV_PWD). Key and IV bytes are taken as UTF-8
 * and cut or zero-padded to 16 bytes.
 */
public class AESCBCUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int BLOCK = 16;

    private AESCBCUtil() {
    }

    /**
     * Decrypts a Base64 reply body. Returns "" when the text is not such a body (plain JSON, wrong
     * key, bad padding), so JsonConvert then reads the text as it is.
     */
    public static String decrypt(String body) {
        if (TextUtils.isEmpty(body)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(body.trim(), Base64.NO_WRAP);
            if (data.length == 0 || data.length % BLOCK != 0) {
                return "";
            }
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, NetConstant.AES_KEY, NetConstant.AES_IV);
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The password as the login endpoints expect it: encrypted, Base64 without line breaks. */
    public static String encryptPwd(String pwd) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, NetConstant.AES_KEY_PWD, NetConstant.AES_IV_PWD);
            byte[] out = cipher.doFinal((pwd == null ? "" : pwd).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
        return cipher;
    }

    private static byte[] bytes16(String text) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), BLOCK);
    }
}
