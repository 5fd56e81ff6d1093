/*
 * Builds shared Glide request options and wraps Glide's cache controls. Each options builder
 * except round picks one of ten colors at random on every call, so successive images get varied
 * placeholders. Every builder skips the memory cache, so each image comes from disk or the
 * network. The cache methods reach the Glide singleton through a given context or the App
 * instance. clearCache moves the disk clear onto a background pool.
 */
package com.cyratec.third;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyratec.R;
import com.cyratec.app.App;
import com.cyratec.util.thread.ThreadPoolUtil;

import java.util.Random;

public class GlideHelper {

    /**
     * Holds ten color resource ids; random() returns one of them with equal chance.
     */
    public static class RandomColorHelper {
        static int[] colorful = new int[]{
                R.color.colorful_0,
                R.color.colorful_1,
                R.color.colorful_2,
                R.color.colorful_3,
                R.color.colorful_4,
                R.color.colorful_5,
                R.color.colorful_6,
                R.color.colorful_7,
                R.color.colorful_8,
                R.color.colorful_9,
        };

        static int random() {
            // nextInt(10) yields 0 to 9, which matches the ten entries. Adding or removing a color
            // also requires changing this bound.
            return colorful[new Random().nextInt(10)];
        }
    }

    /**
     * Only the transformed result is cached on disk, not the source. The same color serves as the
     * placeholder and as the image shown for a null model.
     */
    public static RequestOptions normal() {
        int color = RandomColorHelper.random();
        return new RequestOptions()
                .placeholder(color)
                .fallback(color)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .dontAnimate();
    }

    /**
     * Same as normal, but the color is also shown on a load error and the image is cropped to a
     * circle.
     */
    public static RequestOptions circle() {
        int color = RandomColorHelper.random();
        return new RequestOptions()
                .placeholder(color)
                .error(color)
                .fallback(color)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .dontAnimate()
                .transform(new CircleCrop());
    }

    /**
     * The argument is treated as dp because dp2px converts it, so round(8) gives 8dp corners.
     * Loading and error states both show a fixed drawable.
     */
    public static RequestOptions round(int pixel) {
        RandomColorHelper.random();
        return new RequestOptions()
                .placeholder(R.drawable.ic_load_error)
                .error(R.drawable.ic_load_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .dontAnimate()
                .transform(new RoundedCorners(SizeUtils.dp2px(pixel)));
    }

    /**
     * ALL keeps both source and transformed data on disk. It leaves out dontAnimate, which in the
     * other builders stops animated images from playing.
     */
    public static RequestOptions gif() {
        int color = RandomColorHelper.random();
        return new RequestOptions()
                .placeholder(color)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fallback(color);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static void clearCache(Application application) {
        // Glide does not allow clearDiskCache on the main thread, so it runs on a new
        // single-thread pool.
        ThreadPoolUtil.newSinglePool().execute(() -> {
            Glide.get(application).clearDiskCache();
        });
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static void clearMemory() {
        // Uses the App instance instead of a passed context, so it only works after the
        // application has been created.
        Glide.get(App.getInstance()).clearMemory();
    }

    public static void onLowMemory() {
        Glide.get(App.getInstance()).onLowMemory();
    }

}
