package com.cyratec.view.keyboard;

/**
 * The keys of {@link KeyboardView2} are a {@link KeyboardAdapter} without a delete key.
 */
public class KeyboardAdapter2 {

    /**
     * Every key but hide reports onKeyClick with its position in the data list; hide reports
     * onHiddleClick.
     */
    public interface OnKeyboardClickListener extends KeyboardAdapter.OnKeyboardClickListener {
        @Override
        default void onDeleteClick() {
        }
    }
}
