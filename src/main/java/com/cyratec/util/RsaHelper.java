package com.cyratec.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for secrets that leave the app (passwords): encrypted with the server's public key, so only
 * the server can read them.
 */
public class RsaHelper {

    /**
     * The server's public key: X.509 SubjectPublicKeyInfo, Base64, 1024 bit.
     */
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQwR3z5vVDCuT/eK9WTPl+aoAp7FtBuPEeDhbQL5PUDX5pGYdV7b0zePy9vap6L8pIYNZn+9j5oFJnQDiRuQuG+vz/Ao5GhaPuygBjeRB2yrWsI7lhs2sQfOb3XflxGepSurpwS4wj1m0ZoLekSRmLgvHz7r04Ikuu5A3A7Yz5EQIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts the UTF-8 bytes of data ("RSA/ECB/PKCS1Padding", so at most 117 bytes) and returns
     * the cipher text as Base64 without line breaks. Returns null when it cannot be encrypted; the
     * plain text is never returned.
     */
    public static String encryptDataFromStr(String data, String publicKey) {
        if (data == null || publicKey == null) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
