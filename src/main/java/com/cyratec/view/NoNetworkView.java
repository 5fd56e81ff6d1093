/*
 * Panel shown when there is no network. It inflates a layout holding a refresh button and exposes
 * that button so callers can add their own click handling.
 */
package com.cyratec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyratec.R;

/**
 * 没网络页面
 * <p>
 * Button 点击刷新
 */

public class NoNetworkView extends LinearLayout{

    private Button mButton;

    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so init runs once on every construction path.
        init();
    }

    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated with no parent, so its root layout parameters are lost; explicit
        // MATCH_PARENT parameters replace them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_network, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view);
        mButton = (Button) view.findViewById(R.id.bt_refresh);
    }

    /**
     * Callers attach the refresh action to this button.
     */
    public Button getButton() {
        return mButton;
    }


}
