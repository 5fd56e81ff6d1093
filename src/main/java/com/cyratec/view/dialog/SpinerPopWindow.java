/*
 * Shows a drop-down list of four fixed period labels under an anchor view and reports the tapped
 * row. The constructor copies the labels into tiemList, then builds the popup and its adapter. The
 * adapter reads tiemList and index to draw each row, showing a check mark only on the row at
 * index. A tap passes the label and its row to the OnItemClickListener and closes the popup.
 * refreshList moves the mark.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.cyratec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选pop
 */
public class SpinerPopWindow extends PopupWindow {
    private Context context;
    /**
     * Order matters: callers receive the row number, and TimePickerDailog also matches these exact
     * labels.
     */
    private String[] times = new String[]{"一个月", "三个月","半年内","半年前"};
    private List<String> tiemList;
    private ListView mListView;
    private LayoutInflater inflater;
    /**
     * The row that shows the check mark; a value outside 0 to 3 marks no row.
     */
    private int index = 0;
    private TimeChooseAdapter mAdapter;
    private View mAttachView;
    private OnItemClickListener onItemClickListener;

    public SpinerPopWindow(Context context, View attachView,int position) {
        super(context);
       this.context = context;
       this.mAttachView = attachView;
       this.index=position;
       inflater = LayoutInflater.from(context);
        // Must run before init, because the adapter made there reads tiemList.
        initTime();

        init();
    }

    //获取下拉列表对应的UI
    private void init() {
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable and having a non-null background lets outside touches and the back key
        // dismiss the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new TimeChooseAdapter();

        mListView = view.findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, taps neither report the row nor close the popup.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(tiemList.get(position), position);
                    dismiss();
                }
            }
        });

    }

    private void initTime() {
        tiemList = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            tiemList.add(times[i]);
        }

    }

    //下拉列表弹出与隐藏
    public void showPopupWindow() {
        // Acts as a toggle: calling it while the popup is shown closes it instead.
        if (this.isShowing()) {
            //隐藏掉pop
            this.dismiss();
        } else {
            if (tiemList != null || !tiemList.isEmpty()) {
                // Drops the popup from the anchor's bottom-left corner, moved up 30dp so that it
                // overlaps the anchor.
                showAsDropDown(mAttachView, 0, -SizeUtils.dp2px(30));
            }
        }
    }

    //刷新列表内容
    public void refreshList(int position) {
        // Only the mark moves; the label list is fixed after construction.
        this.index = position;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @desc 下拉列表item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(String text, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    class TimeChooseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tiemList.size();
        }

        @Override
        public Object getItem(int position) {
            return tiemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {

                // Inflated only when no recycled view is offered. The holder stored as the tag
                // saves the view lookups on later reuse.
                convertView = LayoutInflater.from(context).inflate(R.layout.time_choose_dialog_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.time_dialog_list_item_tv_time);
                viewHolder.iv_choose = (ImageView) convertView.findViewById(R.id.time_dialog_list_item_iv_choose);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_time.setText(tiemList.get(position));
            // Every row sets the visibility both ways, because a recycled view keeps the previous
            // row's state.
            if (position == index){
                viewHolder.iv_choose.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_choose.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_time;
            ImageView iv_choose;
        }
    }

}
