/*
 * Connects a ShowImageActivity to its layout. The constructor looks up the image pager and three
 * text views by id, stores them in the activity's fields, and routes clicks on the look-detail and
 * close views to the activity's onViewClicked. unbind clears those fields and listeners, and it
 * throws if it runs a second time.
 */
package com.cyratec.module.commodity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.PhotoViewPager;

public class ShowImageActivity_ViewBinding implements Unbinder {
    private ShowImageActivity target;

    private View lookDetailView;
    private View closeView;

    public ShowImageActivity_ViewBinding(ShowImageActivity target) {
        // Searches the whole window from its decor view, so the activity's content must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view has a different class.
        target.mImageBanner = Utils.findRequiredViewAsType(source, R.id.show_image_banner, "field 'mImageBanner'", PhotoViewPager.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.show_image_tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.show_image_tv_describe, "field 'mTvDescribe'", TextView.class);
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.show_image_tv_page, "field 'mTvPage'", TextView.class);

        lookDetailView = Utils.findRequiredView(source, R.id.show_image_tv_lookDetail, "method 'onViewClicked'");
        // Both listeners forward the clicked view, and onViewClicked tells close from look-detail
        // by its id.
        lookDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        closeView = Utils.findRequiredView(source, R.id.show_image_iv_close, "method 'onViewClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShowImageActivity target = this.target;
        // The target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageBanner = null;
        target.mTvMoney = null;
        target.mTvDescribe = null;
        target.mTvPage = null;

        // Detaching the anonymous listeners removes the views' references to the activity.
        lookDetailView.setOnClickListener(null);
        lookDetailView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
