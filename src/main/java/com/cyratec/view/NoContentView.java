/*
 * Empty-state panel that inflates a layout with a hint text and a button as its only child. It
 * offers setters for both texts, shows or hides the button, and shows or hides the whole panel.
 */
package com.cyratec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;

/**
 * 没内容页面
 * <p>
 * 可设置,移除
 */

public class NoContentView extends LinearLayout{

    private TextView mTextView;
    private Button mButton;
    private ImageView mImageView;

    public NoContentView(Context context) {
        this(context, null);
    }

    public NoContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors chain to this one, so every way of building the
        // view inflates the layout exactly once.
        init();
    }

    /**
     * The constructor calls this. Calling it again adds a second inflated copy, and the fields
     * then point into that copy.
     */
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated with no parent, so its root layout parameters are dropped; the
        // next line sets MATCH_PARENT in both directions explicitly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_result, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view);
        mTextView = (TextView) view.findViewById(R.id.tv_no_result_hint);
        mButton = (Button) view.findViewById(R.id.bt_no_result);
    }

    public void setHintText(String msg) {
        mTextView.setText(msg);
    }

    public void setButtonText(String msg) {
        mButton.setText(msg);
    }

    public Button getButton() {
        return mButton;
    }

    public void showButton() {
        mButton.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also removes the button's space from the layout, not just its drawing.
     */
    public void hideButton() { mButton.setVisibility(View.GONE);}

    public void  show(){
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides the entire panel, including the hint, not only the button.
     */
    public void hide(){
        setVisibility(View.GONE);
    }
}
