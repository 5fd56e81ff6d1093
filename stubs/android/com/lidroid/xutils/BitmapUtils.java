// Stand-in for xUtils 2 (not served by Maven Central): loads an image from a URL or a file path
// into an ImageView through Glide, showing the default loading image, if one is set, until it
// arrives. As xUtils, it leaves the view's own tag to the app (Glide keeps its request under its
// tag id), so screens may tag the views they show pictures in.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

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
        Glide.with(context).load(uri).apply(options).into(new CustomViewTarget<ImageView, Drawable>(container) {
            @Override
            protected void onResourceLoading(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }
}
