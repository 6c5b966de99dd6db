package com.pelsalio.moyuapp.callback;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's encryption of a reply's {@code data} field: AES/ECB/PKCS5Padding over the UTF-8
 * JSON text, then Base64 (no line wraps). The key is a setting: system property "moyu.aes.key"
 * (16, 24 or 32 characters), read once.
 */
public class AESEncrypt {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final SecretKeySpec KEY = new SecretKeySpec(
            System.getProperty("moyu.aes.key", "moyu0123456789ab").getBytes(StandardCharsets.UTF_8), "AES");

    /** Returns the JSON text, or null when the text is not valid ciphertext for this key. */
    public static String decrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, KEY);
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, KEY);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
