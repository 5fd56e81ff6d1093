/*
 * Shows a bottom dialog for choosing a start and an end date in yyyy/MM/dd form. Two header tabs
 * decide which date the scroll wheel edits, and a quick-range drop-down fills both dates relative
 * to today through addMonth. mSelectStartTime and mSelectEndTime are updated together with their
 * text views on every path, so submit can check the shown text and report the fields. Submit
 * parses both dates, rejects a start after the end, and hands the pair to the
 * OnSelectTimeSuccessListener before dismissing. Cancel or a touch outside just dismisses.
 */
package com.cyratec.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.network.request.RequestModel;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.timepicker.utils.DateUtils;
import com.cyratec.view.timepicker.view.TimePickerView;
import com.cyratec.view.timepicker.view.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 挂刊时间选择
 */
public class TimePickerDailog extends BaseDialog {

    private Context mContext;
    private View contentView;

    private RequestModel mGetShareFormMore;

    /**
     * True sends wheel changes to the start date and false to the end date; the two tab listeners
     * flip it.
     */
    private boolean mIsSelectStart = true;
    private String mSelectStartTime = "";
    private String mSelectEndTime = "";

    /**
     * Preset range from the caller; an empty string means the default is used instead.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * The last chosen quick-range row, handed to each new drop-down so that it marks that row.
     */
    private int position = 0;
    /**
     * Today as yyyy/MM/dd, set in initView; the quick ranges count back from it.
     */
    private String currentTime="";

    private OnSelectTimeSuccessListener mListener;

    public TimePickerDailog (Activity context,String startTime,String endTime) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.startTime=startTime;
        this.endTime= endTime;
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_time_picker_select, null);
        setContentView(contentView);
        initView();
        initWindow();
    }

    private void initView() {
        View lv = contentView.findViewById(R.id.ll_time_picker);
        LinearLayout linear_start_time = contentView.findViewById(R.id.picker_select_ll_startTime);
        final TextView tv_startTime = contentView.findViewById(R.id.picker_select_tv_startTime);
        final View view_startTime = contentView.findViewById(R.id.picker_select_view_startTime);
        LinearLayout linear_end_time = contentView.findViewById(R.id.picker_select_ll_endTime);
        final TextView tv_endTime = contentView.findViewById(R.id.picker_select_tv_endTime);
        final View view_endTime = contentView.findViewById(R.id.picker_select_view_endTime);
        linear_start_time.setOnClickListener(new View.OnClickListener() {//点击选择起始时间栏目事件
            @Override
            public void onClick(View v) {
                // A blue underline marks the active tab and dark grey marks the other. The wheel
                // is not moved to the stored date.
                mIsSelectStart = true;
                view_startTime.setBackgroundColor(Color.parseColor("#0086e6"));
                view_endTime.setBackgroundColor(Color.parseColor("#333333"));
            }
        });
        linear_end_time.setOnClickListener(new View.OnClickListener() {//点击选择终止时间栏目事件
            @Override
            public void onClick(View v) {
                mIsSelectStart = false;
                view_startTime.setBackgroundColor(Color.parseColor("#333333"));
                view_endTime.setBackgroundColor(Color.parseColor("#0086e6"));
            }
        });
        final LinearLayout ll_chooseTime = contentView.findViewById(R.id.time_picker_select_ll_time);
        final TextView tv_chooseTime = contentView.findViewById(R.id.time_picker_select_tv_time);
        ll_chooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_chooseTime.setVisibility(View.VISIBLE);

                // A new popup is made on each tap, so showPopupWindow always finds it hidden and
                // shows it. The listener set just after is in place before any row can be tapped.
                SpinerPopWindow spinerPopWindow=new SpinerPopWindow(mContext,ll_chooseTime,position);
                spinerPopWindow.showPopupWindow();
                spinerPopWindow.setOnItemClickListener(new SpinerPopWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(String text, int position) {
                    tv_chooseTime.setText(text);
                    TimePickerDailog.this.position=position;
                    // The 半年前 option ends six months before today and starts six months before
                    // that. The other options end today and start that many months back, so the
                    // three-month option on a day-7 date starts on day 7 three months earlier.
                    if ("半年前".equals(text)){
                        mSelectEndTime=addMonth(text, currentTime);
                        tv_endTime.setText(mSelectEndTime);
                        mSelectStartTime= addMonth(text, mSelectEndTime);
                    }else{
                        mSelectEndTime=currentTime;
                        tv_endTime.setText(currentTime);
                        mSelectStartTime= addMonth(text, currentTime);
                    }
                    tv_startTime.setText(mSelectStartTime);
                    }
                });
            }
        });
        Button btCancel = contentView.findViewById(R.id.btn_cancel);
        final Button btSubmit = contentView.findViewById(R.id.btn_submit);

        final WheelTime wheelTime = new WheelTime(lv, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence month+1 when building the text. For example, month 2
        // and day 7 give "03" and "07".
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        String strMonth="";
        if((month+1)<10){
            strMonth="0"+(month+1);
        }else{
            strMonth=""+(month+1);
        }
        String strDay="";
        if(day<10){
            strDay="0"+day;
        }else{
            strDay=""+day;
        }

        mSelectEndTime=year + "/" + strMonth + "/" + strDay;
        currentTime=year + "/" + strMonth + "/" + strDay;
        // A caller-given end or start date replaces the default and is used as given, without
        // reformatting.
        if (StringUtils.isEmpty(endTime)){
            tv_endTime.setText(mSelectEndTime);
        }else{
            tv_endTime.setText(endTime);
            mSelectEndTime=endTime;
        }
       // The default start is one month before today, even when the caller gave an end date.
       mSelectStartTime=addMonth("一个月", currentTime);

        if (StringUtils.isEmpty(startTime)){
            tv_startTime.setText(mSelectStartTime);
        }else{
            tv_startTime.setText(startTime);
            mSelectStartTime=startTime;
        }

        wheelTime.setCyclic(false);//是否循环滚动
        // The wheel offers the last twenty years up to the current year and opens on today.
        wheelTime.setStartYear(c.get(Calendar.YEAR) - 20);
        wheelTime.setEndYear(c.get(Calendar.YEAR));
        wheelTime.setPicker(year, month, day);
        wheelTime.setOnScrollListener(new WheelTime.onScrollListener() {//时间更改监听事件
            @Override
            public void getChooseDate(String s) {
                // The wheel's string is stored and shown as it is; submit later converts slashes
                // to dashes before parsing.
                if (mIsSelectStart) {
                    mSelectStartTime = s;
                    tv_startTime.setText(s);
                } else {
                    mSelectEndTime = s;
                    tv_endTime.setText(s);
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converting the slashes lets both yyyy/MM/dd and yyyy-MM-dd text parse with one
                // pattern.
                String  startTimeStr= tv_startTime.getText().toString().replace("/", "-");
                String   endTimeStr=tv_endTime.getText().toString().replace("/", "-");
                Date start = DateUtils.parse(startTimeStr,"yyyy-MM-dd");
                Date end = DateUtils.parse(endTimeStr,"yyyy-MM-dd");
                // If either date fails to parse, the tap is ignored with no message.
                if (null == start || null == end){
                    return;
                }
                // Equal dates pass; only a start later than the end is rejected.
                if (start.compareTo(end) > 0) {
                    ToastUtil.showToast("起始日期不能大于结束日期");
                    return;
                }

                // Without a listener, a valid submit leaves the dialog open.
                if (mListener != null) {
                    mListener.onSelectTimeSuccess(mSelectStartTime, mSelectEndTime);
                    dismiss();
                }
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchored to the bottom, full width, with the height following the content.
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void setOnSelectTimeSuccessListener(OnSelectTimeSuccessListener listener) {
        mListener = listener;
    }

    @Override
    protected void onClickOutside() {
        dismiss();
    }

    @Override
    protected void onTouchOutSide() {
        // Unlike the centred dialogs in this package, a touch outside also dismisses this one.
        dismiss();
    }

    public interface OnSelectTimeSuccessListener {
        void onSelectTimeSuccess(String startTime, String endTime);
    }

    /**
     * @param date  起始时间
     * @param type  间隔时长选项
     * @return 往前推算后的日期，解析失败时为 null
     */
    public  String addMonth(String type,String date) {
        //根据选项确定往前推的月数
        int diff=0;
        // Unknown labels leave diff at 0, so the date comes back unchanged but reformatted with
        // slashes.
        if ("一个月".equals(type)){
            diff = 1;
        }else if ("三个月".equals(type)){
            diff = 3;
        }else if ("半年内".equals(type)||"半年前".equals(type)){
            diff = 6;
        }
        String dateStr="";
        // The input may use slashes or dashes; the result always uses slashes.
        dateStr=date.replace("/", "-");
        String result = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); // 输入的日期格式
        Date date_conver = null;
        try {
            date_conver = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date_conver);
            // Calendar.add clamps the day when the target month is shorter, so day 31 minus one
            // month gives the last day of a 30-day month.
            calendar.add(Calendar.MONTH, -diff);
            result=format.format(calendar.getTime()).replace("-", "/");
        }catch (ParseException e) {
            e.printStackTrace();
        }

        // Stays null when parsing fails; the callers in this class then store that null as a
        // selected date.
        return result;
    }

}
