package com.jalsalia.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the project's public key ("RSA/ECB/PKCS1Padding", the same scheme and key
 * pair as com.cyratec.util.RsaHelper). Only the server holds the private key.
 */
public class RsaHelper {

	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/**
	 * Encrypts data (at most 117 bytes for the 1024-bit key) with an X.509 public key given in
	 * Base64. Returns null when it cannot.
	 */
	public static byte[] encryptData(byte[] data, String publicKey) {
		try {
			byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
