package com.jalsalia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.cyratec.util.ApkUtils;
import com.jalsalia.MobileApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the old generation: the update download folder, APK install, bundled asset texts and
 * the path of a picked file.
 */
public class FileUtil {

	/** Room asked for before an update download (its size is only known once it starts). */
	private static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

	private static FileUtil instance;

	public FileUtil() {
	}

	public static synchronized FileUtil getInstance() {
		if (instance == null) {
			instance = new FileUtil();
		}
		return instance;
	}

	/** The folder downloads are saved in (the app's external files folder), ending with "/". */
	public static String getSDPATH() {
		Context context = MobileApplication.getInstance();
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + File.separator;
	}

	/** true when the download folder has room for the APK at url. */
	public boolean IsSDEnough(String url) {
		return new File(getSDPATH()).getUsableSpace() >= MIN_FREE_BYTES;
	}

	/** Hands a downloaded APK to the system installer. */
	public void Instanll(File apk, Context context) {
		ApkUtils.install(context, apk);
	}

	/** The whole text of a file in assets (UTF-8), or null when it cannot be read. */
	public String getAsset(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * A file path for a picked uri: the path of a file uri, the file a content uri names, or else
	 * a copy of its content in the cache folder. null when it cannot be read.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return null;
		}
		ContentResolver resolver = context.getContentResolver();
		String name = null;
		Cursor cursor = null;
		try {
			cursor = resolver.query(uri, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (data >= 0 && cursor.getString(data) != null
						&& new File(cursor.getString(data)).canRead()) {
					return cursor.getString(data);
				}
				int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				if (display >= 0 && cursor.getString(display) != null) {
					name = new File(cursor.getString(display)).getName();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (name == null || name.length() == 0) {
			name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "picked";
		}
		File copy = new File(context.getCacheDir(), name);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = resolver.openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(copy);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return copy.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
