/*
 * Binds the search-goods screen's views to fields of SearchGoodsActivity and routes clicks from
 * six views to its onViewClicked(View). The constructor finds each view by id under a root view,
 * assigns the fields and attaches debounced click listeners, keeping each clickable view in a
 * private field. unbind() later nulls the activity's fields and detaches those listeners. The two
 * steps must run in that order, once each, because unbind() needs the target and the stored views
 * that the constructor set.
 */
package com.cyratec.module.user.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

/**
 * Holds the bound activity until unbind(); a null target marks the binding as already cleared.
 */
public class SearchGoodsActivity_ViewBinding implements Unbinder {
    private SearchGoodsActivity target;

    /**
     * Each of these six holds a view that got a click listener, so unbind() can remove it. Four of
     * them also back activity fields, while the title-bar back button and the search button are
     * bound only for clicks.
     */
    private View view7f09016f;
    private View view7f090173;
    private View view7f090179;
    private View view7f090175;
    private View view7f09016b;
    private View view7f09016d;

    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
        // Uses the window's decor view as the search root, so every id may be anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has another type, naming
        // the field in the message, so a layout change surfaces here at binding time.
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mSearchGoodsEtSearch = Utils.findRequiredViewAsType(source, R.id.search_goods_et_search, "field 'mSearchGoodsEtSearch'", EditText.class);
        target.mSearchGoodsTvTime = Utils.findRequiredViewAsType(source, R.id.search_goods_tv_time, "field 'mSearchGoodsTvTime'", TextView.class);
        // Views that are both a field and a click source are found once as a plain View and then
        // cast for the field. The same instance is kept for listener removal.
        View view7 = Utils.findRequiredView(source, R.id.search_goods_ll_time, "field 'mSearchGoodsLlTime' and method 'onViewClicked'");
        target.mSearchGoodsLlTime = Utils.castView(view7, R.id.search_goods_ll_time, "field 'mSearchGoodsLlTime'", LinearLayout.class);
        view7f09016d = view7;
        // The debouncing listener drops a click that arrives while a prior one is still being
        // handled. It passes the clicked view on, so the activity can tell the sources apart by
        // id.
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchGoodsTvGame = Utils.findRequiredViewAsType(source, R.id.search_goods_tv_game, "field 'mSearchGoodsTvGame'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.search_goods_ll_game, "field 'mSearchGoodsLlGame' and method 'onViewClicked'");
        target.mSearchGoodsLlGame = Utils.castView(view4, R.id.search_goods_ll_game, "field 'mSearchGoodsLlGame'", LinearLayout.class);
        view7f090175 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchGoodsTvArea = Utils.findRequiredViewAsType(source, R.id.search_goods_tv_area, "field 'mSearchGoodsTvArea'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.search_goods_ll_area, "field 'mSearchGoodsLlArea' and method 'onViewClicked'");
        target.mSearchGoodsLlArea = Utils.castView(view6, R.id.search_goods_ll_area, "field 'mSearchGoodsLlArea'", LinearLayout.class);
        view7f09016b = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchGoodsTvGoodsType = Utils.findRequiredViewAsType(source, R.id.search_goods_tv_goodsType, "field 'mSearchGoodsTvGoodsType'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.search_goods_ll_goodsType, "field 'mSearchGoodsLlGoodsType' and method 'onViewClicked'");
        target.mSearchGoodsLlGoodsType = Utils.castView(view5, R.id.search_goods_ll_goodsType, "field 'mSearchGoodsLlGoodsType'", LinearLayout.class);
        view7f090179 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field mRbRearch is bound from the view with id search_goods_iv_choose, so the field
        // name and the id differ.
        target.mRbRearch = Utils.findRequiredViewAsType(source, R.id.search_goods_iv_choose, "field 'mRbRearch'", CheckBox.class);
        View view3 = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        view7f09016f = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view = Utils.findRequiredView(source, R.id.search_goods_btn_search, "method 'onViewClicked'");
        view7f090173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchGoodsActivity target = this.target;
        // Calling unbind() twice fails here instead of reaching the already-nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarTitle = null;
        target.mSearchGoodsEtSearch = null;
        target.mSearchGoodsTvTime = null;
        target.mSearchGoodsLlTime = null;
        target.mSearchGoodsTvGame = null;
        target.mSearchGoodsLlGame = null;
        target.mSearchGoodsTvArea = null;
        target.mSearchGoodsLlArea = null;
        target.mSearchGoodsTvGoodsType = null;
        target.mSearchGoodsLlGoodsType = null;
        target.mRbRearch = null;

        // Listeners are removed through the stored views rather than the activity fields, because
        // those fields were just set to null and two of the views have no field.
        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
        view7f090175.setOnClickListener(null);
        view7f090175 = null;
        view7f09016b.setOnClickListener(null);
        view7f09016b = null;
        view7f090179.setOnClickListener(null);
        view7f090179 = null;
        view7f09016f.setOnClickListener(null);
        view7f09016f = null;
        view7f090173.setOnClickListener(null);
        view7f090173 = null;
    }
}
