package com.jalsalia.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends the added form fields to one URL and keeps the answer text. Usage: AddParam, then
 * Execute, then getResponse.
 */
public class RestClient {

	public enum RequestMethod {
		POST
	}

	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;

	private final String url;
	private final ArrayList<String[]> params = new ArrayList<String[]>();
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	/** Adds a form field; the name is sent as given. */
	public void AddParam(String name, String value) {
		params.add(new String[] { name, value });
	}

	/**
	 * Posts the fields as application/x-www-form-urlencoded (UTF-8) and reads the whole answer.
	 * Throws when the server cannot be reached or answers with an HTTP error.
	 */
	public void Execute(RequestMethod method) throws Exception {
		StringBuilder body = new StringBuilder();
		for (String[] p : params) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(p[0], "UTF-8")).append('=');
			if (p[1] != null) {
				body.append(URLEncoder.encode(p[1], "UTF-8"));
			}
		}
		byte[] data = body.toString().getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod(method.name());
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
			} finally {
				out.close();
			}
			int responseCode = conn.getResponseCode();
			if (responseCode < 200 || responseCode >= 300) {
				throw new IOException("HTTP " + responseCode + " from " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					buf.write(b, 0, n);
				}
				response = new String(buf.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/** The answer text of the last Execute, or null before it succeeded. */
	public String getResponse() {
		return response;
	}
}
