/*
 * Tracks one Loading per activity in a static map, keyed by the activity's toString and held
 * through weak references. showLoading creates, shows and registers a Loading the first time a key
 * is seen, and re-shows the stored one after that. hideLoading hides and unregisters it. If the
 * weak reference has already been cleared, hideLoading falls back to hideAllLoading, which hides
 * every live Loading and empties the map.
 */
package com.cyratec.view.loading;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载框工具类
 */
public class LoadingUtil {
    /**
     * The values are weak, so the map by itself does not keep a Loading or its views alive.
     */
    private static Map<String, WeakReference<Loading>> mLoadingMap = new HashMap<>();

    public static void showLoading(Activity context) {
        if (!mLoadingMap.containsKey(context.toString())) {
            Loading loading = new Loading(context);
            loading.show();
            WeakReference<Loading> loadingWeakReference = new WeakReference<>(loading);
            mLoadingMap.put(context.toString(), loadingWeakReference);
        } else {
            // If the Loading has been collected, nothing is shown and the stale entry stays in the
            // map until a hide call.
            if (mLoadingMap.get(context.toString()) != null) {
                Loading loading = mLoadingMap.get(context.toString()).get();
                if (loading != null) {
                    loading.show();
                }
            }
        }
    }

    public static void hideLoading(Activity context) {
        if (mLoadingMap != null) {
            if (mLoadingMap.containsKey(context.toString())) {
                Loading loading = mLoadingMap.get(context.toString()).get();
                if (loading != null) {
                    loading.hide();
                    mLoadingMap.remove(context.toString());
                } else {
                    //界面被回收 ，执行隐藏全部
                    hideAllLoading();
                }
            }
        }
    }

    public static void hideAllLoading() {
        // Any exception while hiding is swallowed; in that case the clear below is skipped and the
        // entries remain.
        try {
            for (WeakReference<Loading> loadingWeakReference : mLoadingMap.values()) {
                if (loadingWeakReference != null) {
                    Loading loading = loadingWeakReference.get();
                    if (loading != null) {
                        loading.hide();
                    }
                }
            }
            mLoadingMap.clear();
        } catch (Exception e) {

        }
    }
}
