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
 * The digit keyboard of the verification-code dialog, a 3-column grid of keys (see
 * {@link KeyboardAdapter}). {@link #getDatas()} is the key list the click positions index into;
 * the hide and delete cells hold empty strings.
 */
public class KeyboardView extends RecyclerView {

    private final List<String> mDatas = new ArrayList<>(
            Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""));
    private final KeyboardAdapter mAdapter = new KeyboardAdapter(mDatas);

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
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

    public void setOnKeyBoardClickListener(KeyboardAdapter.OnKeyboardClickListener listener) {
        mAdapter.setOnKeyboardClickListener(listener);
    }
}
