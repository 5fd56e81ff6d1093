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
 * Keys of {@link KeyboardView}: twelve cells, 1 to 9 in three rows, then "hide", 0 and "delete".
 * A digit reports onKeyClick with its position in the data list; the two others report
 * onHiddleClick and onDeleteClick.
 */
public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int POSITION_HIDE = 9;
    static final int POSITION_DELETE = 11;

    private final List<String> mDatas;
    private OnKeyboardClickListener mListener;

    KeyboardAdapter(List<String> datas) {
        mDatas = datas;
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
        if (position == POSITION_HIDE) {
            key.setText(R.string.cyui_keyboard_hide);
        } else if (position == POSITION_DELETE) {
            key.setText(R.string.uu_delete);
        } else {
            key.setText(mDatas.get(position));
        }
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                int clicked = holder.getAdapterPosition();
                if (clicked == POSITION_HIDE) {
                    mListener.onHiddleClick();
                } else if (clicked == POSITION_DELETE) {
                    mListener.onDeleteClick();
                } else {
                    mListener.onKeyClick(v, holder, clicked);
                }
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
    static TextView createKeyView(ViewGroup parent) {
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
