/*
 * Opens the nine-grid library's full-screen preview for a list of images. preview registers the
 * Glide loader and copies the clicked view's size and window position into every ImageInfo. It
 * then clamps the start index and starts ImagePreviewActivity with the list in a Bundle.
 * getStatusHeight supplies the status bar height, which is subtracted from the stored Y.
 */
package com.cyratec.third;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.ArrayList;

public class PreviewImageUtil {

    public static void preview(ImageView imageView, int position, ArrayList<ImageInfo> imageList, Context mContext) {
        // A null or empty list returns without opening anything.
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        // Sets the loader statically and replaces any loader set before.
        NineGridView.setImageLoader(new GlideImageLoader());

        for (int i = 0; i < imageList.size(); i++) {
            ImageInfo info = imageList.get(i);
            // Every entry gets the same geometry, taken from the single view passed in.
            info.imageViewWidth = imageView.getWidth();
            info.imageViewHeight = imageView.getHeight();
            int[] points = new int[2];
            imageView.getLocationInWindow(points);
            info.imageViewX = points[0];
            // Example: a view at window y 300 with a 72 px status bar stores 228.
            info.imageViewY = points[1] - getStatusHeight(mContext);
        }

        int index = position;
        // An out-of-range position falls back to the first image, so position 5 in a 3-item list
        // opens item 0.
        if (position < 0 || position >= imageList.size()) {
            index = 0;
        }

        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, imageList);
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        intent.putExtras(bundle);
        // NEW_TASK lets a non-activity context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private static int getStatusHeight(Context context) {

        // If any step below throws, -1 is returned, and preview then adds 1 to Y instead of
        // subtracting a bar height.
        int statusHeight = -1;
        try {
            // Looks up the internal status_bar_height dimen id by reflection, then resolves it to
            // pixels through the context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

}
