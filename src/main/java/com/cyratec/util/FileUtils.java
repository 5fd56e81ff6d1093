/*
 * Shrinks an image file by sampling it down while decoding, then writes it back as a JPEG.
 * compressFile calls decodeFile for a reduced ARGB_8888 bitmap, encodes it at quality 100 into
 * memory, and hands the bytes to getFileFromBytes, which writes them to the target path. The
 * bitmap is recycled in finally whether or not writing succeeds.
 */
package com.cyratec.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static File compressFile(String path, String compressPath) {
        Bitmap img = decodeFile(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // If decodeFile returns null, the compress call throws and the catch returns null.
        try {
            img.compress(Bitmap.CompressFormat.JPEG, 100, out);
            byte[] bytes = out.toByteArray();
            return FileUtils.getFileFromBytes(bytes, compressPath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (img != null && !img.isRecycled()) {
                img.recycle();
            }
        }
    }

    public static File getFileFromBytes(byte[] b, String outputFile) {
        File ret = null;
        BufferedOutputStream stream = null;
        try {
            // ret is assigned before the stream opens, so a write failure still returns this File.
            ret = new File(outputFile);
            FileOutputStream fstream = new FileOutputStream(ret);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static Bitmap decodeFile(String s) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        // This first pass only reads the dimensions. If the file can't be decoded, outWidth and
        // outHeight are -1 and scale stays 1.
        BitmapFactory.decodeFile(s, opts);
        int scale = 1;
        // 宽或高超过200时，按较小的缩放比例采样
        if (opts.outHeight > 200 || opts.outWidth > 200) {
            // Example: an image 1000 high by 500 wide gives s1 = 5 and s2 = round(2.5) = 3, so
            // scale is 3. The decoder rounds inSampleSize down to a power of two, 2.
            int s1 = Math.round((float) opts.outHeight / 200.0F);
            int s2 = Math.round((float) opts.outWidth / 200.0F);
            scale = s1 < s2 ? s1 : s2;
        }

        android.util.Log.i("scale", "scal =" + scale);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scale;
        Bitmap bm = BitmapFactory.decodeFile(s, opts);
        // Returns an immutable ARGB_8888 copy of the decoded image, or null if decoding failed.
        return bm == null ? null : bm.copy(Bitmap.Config.ARGB_8888, false);
    }
}
