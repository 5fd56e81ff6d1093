package com.cyratec.view.keyboard;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The number keyboard of the publish-quantity dialog, a 3-column grid of keys with a decimal
 * point (see {@link KeyboardAdapter2}). {@link #getDatas()} is the key list the click positions
 * index into; the hide cell holds an empty string.
 */
public class KeyboardView2 extends RecyclerView {

    private final List<String> mDatas = new ArrayList<>(
            Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", ""));
    private final KeyboardAdapter2 mAdapter = new KeyboardAdapter2(mDatas);

    public KeyboardView2(Context context) {
        this(context, null);
    }

    public KeyboardView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(0xFFE5E5E5);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutManager(new GridLayoutManager(context, 3));
        addItemDecoration(new SpacesItemDecoration(1, 1));
        setAdapter(mAdapter);
    }

    public List<String> getDatas() {
        return mDatas;
    }

    public void setOnKeyBoardClickListener(KeyboardAdapter2.OnKeyboardClickListener listener) {
        mAdapter.setOnKeyboardClickListener(listener);
    }
}
