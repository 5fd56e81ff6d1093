/*
 * Connects a FilterActivity to its inflated layout. The constructor finds fourteen views by id and
 * stores them in the activity's fields. It then gives the back, reset and confirm views click
 * listeners that all forward to the activity's single onViewClicked handler, which has to tell
 * them apart by view id. unbind reverses all of this and may be called only once per instance. The
 * constructor must run after the activity's layout is set, or the required lookups fail.
 */
package com.cyratec.module.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class FilterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private FilterActivity target;

    /**
     * The click views are kept here so unbind can detach their listeners, because the activity has
     * no fields for them.
     */
    private View backView;
    private View resetView;
    private View confirmView;

    public FilterActivity_ViewBinding(FilterActivity target) {
        // Uses the window's decor view as the search root, so any view in the content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class. The quoted
        // field name is used only in that error message.
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mCbGuarantee = Utils.findRequiredViewAsType(source, R.id.cb_guarantee, "field 'mCbGuarantee'", CheckBox.class);
        target.mCbEntrust = Utils.findRequiredViewAsType(source, R.id.cb_entrust, "field 'mCbEntrust'", CheckBox.class);
        target.mEtMinPrice = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'mEtMinPrice'", EditText.class);
        target.mEtMaxPrice = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'mEtMaxPrice'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRVGoodsService = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods_service, "field 'mRVGoodsService'", RecyclerView.class);
        target.mItemFilterLlDealType =  Utils.findRequiredViewAsType(source, R.id.item_filter_ll_dealType, "field 'mItemFilterLlDealType'", LinearLayout.class);
        target.mItemFilterLlGoodsServer =  Utils.findRequiredViewAsType(source, R.id.item_filter_ll_goodsServer, "field 'mItemFilterLlGoodsServer'", LinearLayout.class);
        target.mRecyclerViewHero =  Utils.findRequiredViewAsType(source, R.id.recycler_view_hero, "field 'mRecyclerViewHero'", RecyclerView.class);
        target.mFilterRlHeroList =  Utils.findRequiredViewAsType(source, R.id.filter_rl_hero_list, "field 'mFilterRlHeroList'", RelativeLayout.class);
        target.mRVGoodsType = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods_type, "field 'mRVGoodsType'", RecyclerView.class);
        target.mRVGoodsTypChild = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods_type_child, "field 'mRVGoodsTypChild'", RecyclerView.class);
        target.mFilterLlGoodsType =  Utils.findRequiredViewAsType(source, R.id.filter_ll_goods_type, "field 'mFilterLlGoodsType'", LinearLayout.class);

        // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on
        // the main thread, so a fast double tap on back, reset or confirm reaches onViewClicked
        // once.
        backView = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        resetView = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FilterActivity target = this.target;
        // A second call fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first marks this binding as spent before the fields are reset.
        this.target = null;

        // Dropping the activity's view references lets the view tree be released along with the
        // activity.
        target.mTitleBarTitle = null;
        target.mCbGuarantee = null;
        target.mCbEntrust = null;
        target.mEtMinPrice = null;
        target.mEtMaxPrice = null;
        target.mRecyclerView = null;
        target.mRVGoodsService = null;
        target.mItemFilterLlDealType = null;
        target.mItemFilterLlGoodsServer = null;
        target.mRecyclerViewHero = null;
        target.mFilterRlHeroList = null;
        target.mRVGoodsType = null;
        target.mRVGoodsTypChild = null;
        target.mFilterLlGoodsType = null;

        // Each anonymous listener holds the activity, so removing it cuts the link from the view
        // back to the activity.
        backView.setOnClickListener(null);
        backView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
