// Stand-in for xUtils 2 (not served by Maven Central): loads an image from a URL or a file path
// into an ImageView through Glide, showing the default loading image, if one is set, until it
// arrives.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BitmapUtils {

    private final Context context;
    private int loadingImage;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public void display(ImageView container, String uri) {
        RequestOptions options = new RequestOptions();
        if (loadingImage != 0) {
            options = options.placeholder(loadingImage);
        }
        Glide.with(context).load(uri).apply(options).into(container);
    }
}
