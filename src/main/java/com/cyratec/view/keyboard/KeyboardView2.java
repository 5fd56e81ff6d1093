package com.cyratec.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The number keyboard of the publish-quantity dialog: the {@link KeyboardView} grid with a decimal
 * point left of 0 and hide in the last cell; it has no delete key (deleting is left to the dialog
 * around it). Its listener is a {@link KeyboardAdapter2.OnKeyboardClickListener}.
 */
public class KeyboardView2 extends KeyboardView {

    public KeyboardView2(Context context, AttributeSet attrs) {
        super(context, attrs, ".", 11, -1);
    }
}
