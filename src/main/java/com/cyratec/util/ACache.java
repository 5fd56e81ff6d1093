package com.cyratec.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A small cache of values that expire, kept as files in the app's cache folder ("ACache"), so
 * they outlive the screen and the process. One file per key.
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";

    private static ACache sInstance;

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static synchronized ACache get(Context context) {
        if (sInstance == null) {
            File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
            dir.mkdirs();
            sInstance = new ACache(dir);
        }
        return sInstance;
    }

    /**
     * Keeps value under key for saveTime seconds, replacing any earlier value.
     */
    public void put(String key, String value, int saveTime) {
        put(key, (Serializable) value, saveTime);
    }

    /**
     * Keeps value under key for saveTime seconds, replacing any earlier value. A value that cannot
     * be written is simply not cached.
     */
    public void put(String key, Serializable value, int saveTime) {
        Entry entry = new Entry(System.currentTimeMillis() + saveTime * 1000L, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(entry);
        } catch (IOException e) {
            file(key).delete();
        }
    }

    /**
     * The value under key as text (a non-String value gives its toString), or null when there is
     * none or it has expired. An expired entry is removed.
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        Entry entry;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            entry = (Entry) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            file.delete();
            return null;
        }
        if (System.currentTimeMillis() > entry.deadline) {
            file.delete();
            return null;
        }
        return entry.value == null ? null : entry.value.toString();
    }

    private File file(String key) {
        try {
            return new File(mDir, URLEncoder.encode(String.valueOf(key), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Entry implements Serializable {
        private static final long serialVersionUID = 1L;
        final long deadline;
        final Serializable value;

        Entry(long deadline, Serializable value) {
            this.deadline = deadline;
            this.value = value;
        }
    }
}
