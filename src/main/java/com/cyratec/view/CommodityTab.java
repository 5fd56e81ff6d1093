/*
 * Tab view built from a layout that holds a title text and an arrow image. setTitle sets the text
 * and switches both the text colour and the arrow between a selected state (blue, arrow up) and an
 * unselected state (arrow down).
 */
package com.cyratec.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;

/**
 * 在线饰品Tab
 */
public class CommodityTab extends LinearLayout {

    private TextView mTvTitle;
    private ImageView mIvIndicator;

    public CommodityTab(Context context) {
        this(context, null);
    }

    public CommodityTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommodityTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so the findViewById calls below can find them.
        inflate(context, R.layout.layout_commodity_tab, this);
        mTvTitle = (TextView) findViewById(R.id.layout_commodity_tab_tv_txt);
        mIvIndicator = (ImageView) findViewById(R.id.layout_commodity_tab_img_select);
    }

    /**
     * A null or empty title keeps the previous text but still restyles the selection. If the title
     * view was not found, the whole call does nothing.
     */
    public void setTitle(String strTitle, boolean isSelect) {
        if (mTvTitle != null) {
            if (!TextUtils.isEmpty(strTitle)) {
                mTvTitle.setText(strTitle);
            }
            if (isSelect) {
                mTvTitle.setTextColor(getResources().getColor(R.color.uu_blue));
                mIvIndicator.setImageResource(R.drawable.ic_arrow_up_blue);
            } else {
                mTvTitle.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                mIvIndicator.setImageResource(R.drawable.ic_arrow_down_black);
            }
        }
    }
}
