package com.pelsalio.moyuapp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Misc helpers: md5 and the Umeng sign-in error toast. */
public class Utils {

    /** Lower-case hex md5 of the UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // b & 0xff maps the signed byte to 0..255, so -1 prints as "ff". Each byte gives two
            // digits, 32 characters in total.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    /** Umeng reports a missing app (WeChat/QQ not installed) as error code 2008. */
    public static void showUMShareError(Throwable t) {
        String msg = t == null ? null : t.getMessage();
        // Substring match: any message containing "2008" shows the install hint.
        if (msg != null && msg.contains("2008")) {
            ToastUtil.showToast("请先安装对应的应用");
        } else {
            ToastUtil.showToast("授权失败，请重试");
        }
    }
}
