/*
 * Builds a tab's views in code rather than from a layout: a vertical icon-and-title column filling
 * a FrameLayout, with a dot view layered on top. setSelected is the single place the selected look
 * is applied, and BottomBar calls it both when adding a tab and when switching. BottomBar also
 * stores each tab's index here through the package-private position accessors and reads it back in
 * its click handler.
 */
package com.cyratec.view.bottombar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;

/**
 * One tab of {@link BottomBar}: an icon over a title, with a small red dot at the icon's top right
 * that {@link #showRedHint(boolean)} turns on and off. The selected state swaps the icon and
 * colours the title.
 */
public class BottomBarTab extends FrameLayout {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final View mRedHint;
    /**
     * Both icon resources are kept so setSelected can swap between them at any time.
     */
    private final int mIconRes;
    private final int mSelectedIconRes;
    /**
     * Stays -1 until BottomBar.addItem assigns the tab's index in the bar.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int icon, @DrawableRes int selectedIcon, String title) {
        super(context);
        mIconRes = icon;
        mSelectedIconRes = selectedIcon;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, dp(5), 0, dp(5));

        mIcon = new ImageView(context);
        int iconSize = dp(24);
        mIcon.setImageResource(icon);
        content.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(ContextCompat.getColor(context, R.color.uu_text_lv2));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        content.addView(mTitle, titleParams);

        // The column fills the frame and centres its icon and title within it.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // The dot sits just right of the icon's centre line, level with the icon's top.
        mRedHint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFF23030);
        mRedHint.setBackground(dot);
        int dotSize = dp(8);
        // FrameLayout centres the dot and then shifts it right by the full leftMargin. With the
        // 24dp icon centred, the dot spans 10 to 18dp right of the centre line, across the icon's
        // right edge at 12dp. Vertically it spans 4 to 12dp, while the icon starts below the 5dp
        // padding.
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = dp(14);
        dotParams.topMargin = dp(4);
        // GONE, not INVISIBLE, though the dot is a frame overlay and does not move the icon either
        // way.
        mRedHint.setVisibility(GONE);
        addView(mRedHint, dotParams);
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call keeps the view's selected state for state-based drawables; the icon and
        // colour are then set by hand.
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mSelectedIconRes : mIconRes);
        mTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.uu_blue : R.color.uu_text_lv2));
    }

    public void showRedHint(boolean show) {
        mRedHint.setVisibility(show ? VISIBLE : GONE);
    }

    void setTabPosition(int position) {
        mTabPosition = position;
    }

    int getTabPosition() {
        return mTabPosition;
    }

    private int dp(float value) {
        // The cast truncates, so 5dp at density 1.5 gives 7.5 and then 7px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
