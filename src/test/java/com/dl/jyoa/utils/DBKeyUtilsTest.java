package com.dl.jyoa.utils;

import static org.junit.Assert.*;

import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import com.dl.jyoa.network.ParamsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.*;

/** Robolectric has no AndroidKeyStore: first without one, then with one in memory under that name. */
@RunWith(RobolectricTestRunner.class)
public class DBKeyUtilsTest {
    static final Map<String, KeyPair> KEYS = new HashMap<>();

    public static class Store extends KeyStoreSpi {
        public Key engineGetKey(String a, char[] p) { return KEYS.get(a).getPrivate(); }
        public boolean engineContainsAlias(String a) { return KEYS.containsKey(a); }
        public void engineLoad(InputStream s, char[] p) { }
        public Certificate[] engineGetCertificateChain(String a) { return null; }
        public Certificate engineGetCertificate(String a) { return null; }
        public Date engineGetCreationDate(String a) { return null; }
        public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { }
        public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { }
        public void engineSetCertificateEntry(String a, Certificate c) { }
        public void engineDeleteEntry(String a) { }
        public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        public int engineSize() { return KEYS.size(); }
        public boolean engineIsKeyEntry(String a) { return KEYS.containsKey(a); }
        public boolean engineIsCertificateEntry(String a) { return false; }
        public String engineGetCertificateAlias(Certificate c) { return null; }
        public void engineStore(OutputStream s, char[] p) { }
    }

    /** Makes an RSA pair of the spec's size and keeps it under the spec's alias. */
    public static class Generator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        public void initialize(int keySize, SecureRandom random) { }

        public void initialize(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }

        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(spec.getKeySize());
                KeyPair pair = rsa.generateKeyPair();
                KEYS.put(spec.getKeystoreAlias(), pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @After
    public void tearDown() {
        Security.removeProvider("AndroidKeyStore");
    }

    /** As at a new start of the app. */
    private static String keyAfterRestart() throws Exception {
        Field cached = DBKeyUtils.class.getDeclaredField("syskey_db");
        cached.setAccessible(true);
        cached.set(null, null);
        return DBKeyUtils.getDataBaseKey();
    }

    @Test
    public void keyIsStoredRandomTextPlusTheKeystoreSignatureAndStaysTheSame() throws Exception {
        assertEquals("DB_KEY_PASSWORD_PLACEHOLDER", keyAfterRestart());
        assertNull(MUtils.getString("aaa"));

        KEYS.clear();
        Provider keystore = new Provider("AndroidKeyStore", "1", "in-memory keystore") { };
        keystore.put("KeyStore.AndroidKeyStore", Store.class.getName());
        keystore.put("KeyPairGenerator.RSA", Generator.class.getName());
        Security.addProvider(keystore);

        String key = keyAfterRestart();
        KeyPair pair = KEYS.get("app_db_key_alias");
        String random = MUtils.getString("aaa");
        assertTrue(random.matches("[A-Za-z0-9]{16}"));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(pair.getPrivate());
        signature.update("DB_KEY_PASSWORD_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
        String signed = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        assertEquals(random + ParamsUtils.getMD5Str(signed).substring(16), key);

        assertSame(key, DBKeyUtils.getDataBaseKey());
        assertEquals(key, keyAfterRestart());
        assertSame(pair, KEYS.get("app_db_key_alias"));
    }
}
