/*
 * Shows a full-width menu of three actions for one commodity item, and forwards each tap to the
 * listener given through setOnItemChooseListener. The constructor inflates the layout, wires the
 * three click handlers and then sizes the window. A tap made before a listener is set does
 * nothing. A click or touch outside closes the dialog.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cyratec.R;

public class CommodityChooseDailog extends BaseDialog {

    private int currentPosition;

    public CommodityChooseDailog(Context context, int position) {
        super(context, R.style.DialogStyle);
        currentPosition = position;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_account_choose, null);
        setContentView(view);
        LinearLayout ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
        // Each handler reads the listener field when it is clicked, so a listener set after
        // construction still receives the taps.
        view.findViewById(R.id.account_list_item_similarity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChooseListener != null) {
                    onItemChooseListener.onFindSimilaryClick();
                }
            }
        });
        view.findViewById(R.id.account_list_item_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChooseListener != null) {
                    onItemChooseListener.onCollectClick();
                }
            }
        });
        view.findViewById(R.id.account_list_item_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChooseListener != null) {
                    onItemChooseListener.onLookBigImg();
                }
            }
        });
        // Width spans the screen and height wraps the three rows, so the menu fills only the width
        // it needs.
        initWindow();
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    protected void onClickOutside() {
        dismiss();
    }

    @Override
    protected void onTouchOutSide() {
        dismiss();
    }

    /**
     * Stays null until setOnItemChooseListener is called; every click handler checks it before
     * calling it.
     */
    private OnItemChooseListener onItemChooseListener;

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    /**
     * Callback for the three menu rows. The dialog does not dismiss itself on any of them, so the
     * receiver decides whether to close it after handling the tap.
     */
    public interface OnItemChooseListener {
        void onFindSimilaryClick();  // 查找同类

        void onCollectClick();

        void onLookBigImg();
    }
}
