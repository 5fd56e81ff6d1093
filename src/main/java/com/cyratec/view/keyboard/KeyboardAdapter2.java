package com.cyratec.view.keyboard;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratec.R;

import java.util.List;

/**
 * Keys of {@link KeyboardView2}: 1 to 9 in three rows, then ".", 0 and "hide". Every key but hide
 * reports onKeyClick with its position in the data list; hide reports onHiddleClick. Deleting is
 * left to the dialog around the keyboard.
 */
public class KeyboardAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int POSITION_HIDE = 11;

    private final List<String> mDatas;
    private OnKeyboardClickListener mListener;

    KeyboardAdapter2(List<String> datas) {
        mDatas = datas;
    }

    void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(KeyboardAdapter.createKeyView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        TextView key = (TextView) holder.itemView;
        if (position == POSITION_HIDE) {
            key.setText(R.string.cyui_keyboard_hide);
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

    public interface OnKeyboardClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder holder, int position);

        void onHiddleClick();
    }
}
