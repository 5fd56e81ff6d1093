package com.cyratec.view.keyboard;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratec.R;

import java.util.List;

/**
 * Keys of {@link KeyboardView}: twelve cells, 1 to 9 in three rows, then three more, among them
 * "hide" and (where there is one) "delete". A key reports onKeyClick with its position in the
 * data list; hide and delete report onHiddleClick and onDeleteClick.
 */
public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> mDatas;
    private final int mHidePosition;
    private final int mDeletePosition;
    private OnKeyboardClickListener mListener;

    KeyboardAdapter(List<String> datas, int hidePosition, int deletePosition) {
        mDatas = datas;
        mHidePosition = hidePosition;
        mDeletePosition = deletePosition;
    }

    void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(createKeyView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        TextView key = (TextView) holder.itemView;
        if (position == mHidePosition) {
            key.setText(R.string.cyui_keyboard_hide);
        } else if (position == mDeletePosition) {
            key.setText(R.string.uu_delete);
        } else {
            key.setText(mDatas.get(position));
        }
        key.setOnClickListener(v -> {
            if (mListener == null) {
                return;
            }
            int clicked = holder.getAdapterPosition();
            if (clicked == mHidePosition) {
                mListener.onHiddleClick();
            } else if (clicked == mDeletePosition) {
                mListener.onDeleteClick();
            } else {
                mListener.onKeyClick(v, holder, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * One key cell: a white, 50dp high label. The keyboard's grey background shows through the
     * 1px gaps between cells as grid lines.
     */
    private static TextView createKeyView(ViewGroup parent) {
        TextView key = new TextView(parent.getContext());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                parent.getResources().getDisplayMetrics());
        key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setTextColor(Color.BLACK);
        key.setBackgroundColor(Color.WHITE);
        return key;
    }

    public interface OnKeyboardClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder holder, int position);

        void onDeleteClick();

        void onHiddleClick();
    }
}
