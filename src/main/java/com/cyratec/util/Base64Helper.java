package com.cyratec.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.cyratec.util.log.L;

/**
 * Base64 images from the server.
 */
public class Base64Helper {

    /**
     * Decodes a Base64 image (plain, or as a "data:image/...;base64," URI) into the view. Text that
     * does not decode to an image leaves the view as it is.
     */
    public static void string2Bitmap(ImageView imageView, String base64) {
        if (imageView == null || base64 == null) {
            return;
        }
        String data = base64;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IllegalArgumentException e) {
            L.e("Base64Helper", "bad image data: " + e.getMessage());
        }
    }
}
