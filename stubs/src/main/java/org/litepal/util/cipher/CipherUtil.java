// Stand-in for LitePal's cipher helper (org.litepal.util.cipher.CipherUtil), which MUtils uses to
// keep strings encrypted in its key-value store: AES (CBC, a random IV put before the cipher
// text) with the app's fixed key, as Base64; aesDecrypt inverts aesEncrypt.
package org.litepal.util.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
    private static final SecretKeySpec KEY = new SecretKeySpec("app-store-aes-k1".getBytes(StandardCharsets.UTF_8), "AES");

    /** @return Base64 of IV + cipher text; null for null, so a null value still removes its key */
    public static String aesEncrypt(String plainText) {
        if (plainText == null) return null;
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** @return the plain text of an aesEncrypt result; null for null (a missing key) */
    public static String aesDecrypt(String encryptedText) {
        if (encryptedText == null) return null;
        try {
            byte[] in = Base64.decode(encryptedText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
