package com.cyratec.view.keyboard;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.Arrays;
import java.util.List;

/**
 * The digit keyboard of the verification-code dialog, a 3-column grid of keys (see
 * {@link KeyboardAdapter}): 1 to 9, then hide, 0 and delete. {@link #getDatas()} is the key list
 * the click positions index into; the hide and delete cells hold empty strings.
 */
public class KeyboardView extends RecyclerView {

    private final List<String> mDatas;
    private final KeyboardAdapter mAdapter;

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, "", 9, 11);
    }

    /**
     * @param tenthKey       the key left of 0
     * @param hidePosition   the cell of the hide key
     * @param deletePosition the cell of the delete key, -1 for none
     */
    KeyboardView(Context context, AttributeSet attrs, String tenthKey, int hidePosition, int deletePosition) {
        super(context, attrs);
        mDatas = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", tenthKey, "0", "");
        mAdapter = new KeyboardAdapter(mDatas, hidePosition, deletePosition);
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
