/*
 * Lets NineGridView load its images through Glide with the normal options. getCacheImage returns
 * null.
 */
package com.cyratec.third;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.ninegrid.NineGridView;

public class GlideImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        GlideHelper.with(context).load(String.format("http:%s", url)).apply(GlideHelper.normal()).into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }

}
