package com.dl.jyoa.utils;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

/**
 * Android 密钥库（AndroidKeyStore）中的 RSA 签名密钥。
 * PKCS#1 v1.5 签名是确定的：同一密钥对同一数据的签名每次相同。
 */
public class KeyStoreUtil {
    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String SIGN_ALGORITHM = "SHA256withRSA";

    private static KeyStore loadKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        return keyStore;
    }

    /** 密钥库中是否已有该别名的密钥 */
    public static boolean isHaveKeyStore(String alias) throws Exception {
        return loadKeyStore().containsAlias(alias);
    }

    /** 在密钥库中生成该别名的 RSA 2048 密钥对 */
    public static void creatKeys(Context context, String alias) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                    .setKeySize(2048)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .build());
        } else {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 30);
            generator.initialize(new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setKeySize(2048)
                    .setSubject(new X500Principal("CN=" + alias))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build());
        }
        generator.generateKeyPair();
    }

    /** 用该别名的私钥对 data（UTF-8）签名，返回 Base64（不换行） */
    public static String sign(String data, String alias) throws Exception {
        PrivateKey key = (PrivateKey) loadKeyStore().getKey(alias, null);
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign(key);
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
