package com.jalsalia.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Turns the token source text (minute, device id and user id, built by SecureUtil) into the
 * six-digit code the phone token shows.
 */
public class MD5Util {

	private static final MD5Util instance = new MD5Util();

	private MD5Util() {
	}

	public static MD5Util getInstance() {
		return instance;
	}

	/**
	 * Six digits taken from the MD5 of src: the four digest bytes from offset on (wrapped into the
	 * 16-byte digest) as a positive number, modulo 1,000,000, padded with leading zeros.
	 */
	public String getOrderString(String src, int offset) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
			int windows = d.length - 3;
			int start = ((offset % windows) + windows) % windows;
			int value = ((d[start] & 0x7f) << 24) | ((d[start + 1] & 0xff) << 16)
					| ((d[start + 2] & 0xff) << 8) | (d[start + 3] & 0xff);
			return String.format(Locale.US, "%06d", value % 1000000);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
