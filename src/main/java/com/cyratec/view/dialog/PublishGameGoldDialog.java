/*
 * Collects three values for a game-goods listing (a quantity in et1, a price in et2 and a count in
 * et3) through the in-dialog KeyboardView2 instead of the system keyboard, and returns them
 * through OnSelectCallBackListener. Focusing a field rebinds the keyboard's click listener to that
 * field, rewrites the prompt in tips and shows that field's marker view. Text watchers on et1 and
 * et2 keep two exchange-rate labels in step with the quantity/price ratio. The constructor must
 * run initView before hideSoftKeyboard, because the latter uses the EditText fields that initView
 * assigns.
 */
package com.cyratec.view.dialog;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.util.StringUtils;
import com.cyratec.view.keyboard.KeyboardAdapter2;
import com.cyratec.view.keyboard.KeyboardView2;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

/**
 * 发布游戏商品数量输入弹窗
 * 1. 商品数量
 * 2. 单价
 * 3. 商品容量
 */

public class PublishGameGoldDialog extends BaseDialog {
    /**
     * Custom keyboard shared by all three fields; only the listener bound by the most recently
     * focused field receives key presses.
     */
    private KeyboardView2 kbv;
    private LinearLayout ll_delete, ll_sure, ll_tips;
    private EditText et1, et2, et3;
    private TextView tv_unit, tips, tv1, tv2;
    private View view1, view2, view3;
    private String etStr1 = "", etStr2 = "", etStr3 = "";
    /**
     * type and unit only feed prompt and label text; num, price and acount seed et1, et2 and et3;
     * serialNum "1", "2" or "3" picks which field gets focus first, and any other value requests
     * none.
     */
    private String type = "", unit = "", acount = "", num = "", price = "", serialNum = "1";
    /**
     * 0 makes et1 unfocusable; any other value leaves it focusable.
     */
    private int isEtEdit = 1;
    private Context context;
    /**
     * Key labels taken from kbv; onKeyClick uses the clicked position as an index into this list
     * and appends that entry to the focused field.
     */
    private List<String> datas;

    public PublishGameGoldDialog(Context mContext, String type, String unit, String acount, String num, String price, String serialNum, int isEtEdit) {
        super(mContext, R.style.DialogStyle);
        setContentView(R.layout.publish_game_gold_dialog);
        this.context = mContext;
        this.type = type;
        this.unit = unit;
        this.acount = acount;
        this.num = num;
        this.price = price;
        this.serialNum = serialNum;
        this.isEtEdit = isEtEdit;
        initWindow();
        initView();
        hideSoftKeyboard();
    }

    private void initView() {
        view1 = (View) findViewById(R.id.view1);
        view2 = (View) findViewById(R.id.view2);
        view3 = (View) findViewById(R.id.view3);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        ll_tips = (LinearLayout) findViewById(R.id.ll_tips);
        tips = (TextView) findViewById(R.id.tips);
        kbv = (KeyboardView2) findViewById(R.id.kbv);
        datas = kbv.getDatas();
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        // Units longer than two characters are cut to two plus an ellipsis, e.g. "abcd" becomes
        // "ab...", so the label stays short.
        String text = unit.length() > 2 ? unit.substring(0, 2) + "..." : unit;
        tv_unit.setText("单件数量（" + text + "）");
        et1 = (EditText) findViewById(R.id.et1);
        if (isEtEdit == 0) {
            et1.setFocusable(false);
        } else {
            et1.setFocusable(true);
        }
        // The text is set before the watcher is attached, so this call does not run the watcher;
        // that order also matters because the watcher reads et2, which is still unassigned at this
        // point.
        et1.setText(num);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Labels are shown only when both fields pass isEmptyDoublePoint and parse to
                // non-zero, which keeps both divisions below away from zero; otherwise both labels
                // are hidden.
                if (!StringUtils.isEmptyDoublePoint(et2.getText().toString()) && !StringUtils.isEmptyDoublePoint(et1.getText().toString())
                        && Double.valueOf(et1.getText().toString()) != 0 && Double.valueOf(et2.getText().toString()) != 0) {
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    // d1 is units per yuan and d2 is yuan per unit; e.g. quantity "100" and price
                    // "5" give d1 = 20.0 and d2 = 0.05, shown as "1元=20.0" plus unit and "1" plus
                    // unit "=0.05元".
                    double d1 = Double.valueOf(et1.getText().toString()) / Double.valueOf(et2.getText().toString());
                    double d2 = Double.valueOf(et2.getText().toString()) / Double.valueOf(et1.getText().toString());
                    // Rounds half up to three decimals, so 1/3 shows as 0.333; BigDecimal(double)
                    // starts from the double's exact binary value.
                    double f1 = new BigDecimal(d1).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double f2 = new BigDecimal(d2).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv1.setText("1元=" + f1 + unit);
                    tv2.setText("1" + unit + "=" + f2 + "元");
                } else {
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                }
            }
        });
        et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isFocus1 = true;
                    tips.setText("请输入您要出售的" + type + "数量");
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    // Replacing the keyboard listener on each focus gain is what routes key
                    // presses to this field; the hide key closes the whole dialog.
                    kbv.setOnKeyBoardClickListener(new KeyboardAdapter2.OnKeyboardClickListener() {
                        @Override
                        public void onKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Appends the key's label to the trimmed current text, and the next
                            // line moves the cursor to the end so further input keeps appending.
                            et1.setText(et1.getText().toString().trim() + datas.get(position));
                            et1.setSelection(et1.getText().length());
                        }

                        @Override
                        public void onHiddleClick() {
                            dismiss();
                        }
                    });
                } else {
                    isFocus1 = false;
                }
            }
        });
        et2 = (EditText) findViewById(R.id.et2);
        et2.setText(price);
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule and rounding as et1's watcher, so editing either field refreshes both
                // rate labels.
                if (!StringUtils.isEmptyDoublePoint(et1.getText().toString()) && !StringUtils.isEmptyDoublePoint(et2.getText().toString())
                        && Double.valueOf(et1.getText().toString()) != 0 && Double.valueOf(et2.getText().toString()) != 0) {
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    double d1 = Double.valueOf(et1.getText().toString()) / Double.valueOf(et2.getText().toString());
                    double d2 = Double.valueOf(et2.getText().toString()) / Double.valueOf(et1.getText().toString());
                    double f1 = new BigDecimal(d1).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double f2 = new BigDecimal(d2).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv1.setText("1元=" + f1 + unit);
                    tv2.setText("1" + unit + "=" + f2 + "元");
                } else {
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                }

            }
        });
        et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isFocus2 = true;
                    // The prompt embeds et1's text as it is when et2 gains focus; later edits to
                    // et1 do not change it until focus returns.
                    tips.setText("请输入" + et1.getText().toString() + unit + "出售价格");
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.GONE);
                    kbv.setOnKeyBoardClickListener(new KeyboardAdapter2.OnKeyboardClickListener() {
                        @Override
                        public void onKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
                            et2.setText(et2.getText().toString().trim() + datas.get(position));
                            et2.setSelection(et2.getText().length());
                        }

                        @Override
                        public void onHiddleClick() {
                            dismiss();
                        }
                    });
                } else {
                    isFocus2 = false;
                }
            }
        });
        et3 = (EditText) findViewById(R.id.et3);
        et3.setText(acount);
        // et3 has no text watcher because the count does not enter the rate labels.
        et3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isFocus3 = true;
                    // Reuses et1's current text to tell the user how much one item holds while
                    // entering the count.
                    tips.setText("1件出售" + et1.getText().toString() + unit);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.VISIBLE);
                    kbv.setOnKeyBoardClickListener(new KeyboardAdapter2.OnKeyboardClickListener() {
                        @Override
                        public void onKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
                            et3.setText(et3.getText().toString().trim() + datas.get(position));
                            et3.setSelection(et3.getText().length());
                        }

                        @Override
                        public void onHiddleClick() {
                            dismiss();
                        }
                    });
                } else {
                    isFocus3 = false;
                }
            }
        });
        // Setting focusable here re-enables focus on the chosen field, including et1 when isEtEdit
        // was 0.
        if ("1".equals(serialNum)) {
            et1.setFocusable(true);
            et1.setFocusableInTouchMode(true);
            et1.requestFocus();
        } else if ("2".equals(serialNum)) {
            et2.setFocusable(true);
            et2.setFocusableInTouchMode(true);
            et2.requestFocus();
        } else if ("3".equals(serialNum)) {
            et3.setFocusable(true);
            et3.setFocusableInTouchMode(true);
            et3.requestFocus();
        }
        // Fills the rate labels for the initial values, since the watchers were attached after
        // setText and did not run for them; this path checks only isEmptyDoublePoint, not zero,
        // and does not change label visibility.
        if (!StringUtils.isEmptyDoublePoint(num) && !StringUtils.isEmptyDoublePoint(price)) {
            double d1 = Double.valueOf(num) / Double.valueOf(price);
            double d2 = Double.valueOf(price) / Double.valueOf(num);
            double f1 = new BigDecimal(d1).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            double f2 = new BigDecimal(d2).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            tv1.setText("1元=" + f1 + unit);
            tv2.setText("1" + unit + "=" + f2 + "元");
        }
        ll_sure = (LinearLayout) findViewById(R.id.sure);
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming runs three stages in order: the focused field alone, then focus moves
                // to the first empty field, then, only when a listener is set, all three are
                // checked again and reported.
                String text1 = et1.getText().toString();
                String text2 = et2.getText().toString();
                String text3 = et3.getText().toString();
                //商品数量
                if (isFocus1) {
                    if (!isJustifyDecimal(11, text1)) {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_light_orange));
                        tips.setTextColor(context.getResources().getColor(R.color.uu_orange));
                        return;
                    } else {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_back));
                        tips.setTextColor(context.getResources().getColor(R.color.uu_text_grey));
                    }
                }
                //单价
                if (isFocus2) {
                    // Price allows at most seven characters (limit 8) with up to two decimals.
                    if (!isJustifyDecimal(8, text2)) {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_light_orange));
                        tips.setTextColor(context.getResources().getColor(R.color.uu_orange));
                        return;
                    } else {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_back));
                        tips.setTextColor(context.getResources().getColor(R.color.uu_text_grey));
                    }
                }
                //商品容量
                if (isFocus3) {
                    // Count must be a whole number of one to four characters (limit 5).
                    if (!isJustifyNoDecimal(5, text3)) {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_light_orange));
                        tips.setTextColor(context.getResources().getColor(R.color.uu_orange));
                        return;
                    } else {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_back));
                        tips.setTextColor(context.getResources().getColor(R.color.uu_text_grey));
                    }
                }
                // Moves focus to the first empty field, which also rebinds the keyboard and prompt
                // through that field's focus listener.
                if (StringUtils.isEmpty(text1)) {
                    et1.setFocusable(true);
                    et1.setFocusableInTouchMode(true);
                    et1.requestFocus();
                    return;
                } else if (StringUtils.isEmpty(text2)) {
                    et2.setFocusable(true);
                    et2.setFocusableInTouchMode(true);
                    et2.requestFocus();
                    return;
                } else if (StringUtils.isEmpty(text3)) {
                    et3.setFocusable(true);
                    et3.setFocusableInTouchMode(true);
                    et3.requestFocus();
                    return;
                }
                // Without a listener the click ends here and the dialog stays open.
                if (onSelectCallBackListener != null) {

                    //商品数量
                    if (isJustifyDecimal(11, text1)) {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_back));
                        tips.setTextColor(context.getResources().getColor(R.color.uu_text_grey));
                    } else {
                        // Unlike the first stage, a failure here also rewrites the prompt for the
                        // failing field, because focus may be elsewhere.
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_light_orange));
                        tips.setText("请输入您要出售的" + type + "数量");
                        tips.setTextColor(context.getResources().getColor(R.color.uu_orange));
                        return;
                    }
                    //单价
                    if (isJustifyDecimal(8, text2)) {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_back));
                        tips.setTextColor(context.getResources().getColor(R.color.uu_text_grey));
                    } else {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_light_orange));
                        tips.setText("请输入" + et1.getText().toString() + unit + "出售价格");
                        tips.setTextColor(context.getResources().getColor(R.color.uu_orange));
                        return;
                    }
                    //商品容量
                    if (isJustifyNoDecimal(5, text3)) {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_back));
                        tips.setTextColor(context.getResources().getColor(R.color.uu_text_grey));
                    } else {
                        ll_tips.setBackgroundColor(context.getResources().getColor(R.color.uu_light_orange));
                        tips.setText("1件出售" + et1.getText().toString() + unit);
                        tips.setTextColor(context.getResources().getColor(R.color.uu_orange));
                        return;
                    }
                    String text5 = et1.getText().toString();
                    String text4 = et2.getText().toString();
                    String acount = et3.getText().toString();
                    // Argument order is count, quantity, price, matching
                    // OnSelectCallBackListener.onSelectResult(acount, num, price) rather than
                    // field order.
                    onSelectCallBackListener.onSelectResult(acount, text5, text4);
                    dismiss();
                }
            }
        });
        ll_delete = (LinearLayout) findViewById(R.id.delete);
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole focused field rather than one character; with no field focused
                // the click does nothing.
                if (et1.hasFocus()) {
                    et1.setText("");
                } else if (et2.hasFocus()) {
                    et2.setText("");
                } else if (et3.hasFocus()) {
                    et3.setText("");
                }
            }
        });
    }

    /**
     * Written by the three focus listeners and read by the confirm click to decide which field the
     * first validation stage checks.
     */
    private boolean isFocus1 = false, isFocus2 = false, isFocus3 = false;

    /**
     * 整数或最多两位小数，长度小于 length，且不为"0"
     */
    public boolean isJustifyDecimal(int length, String text) {
        // Returns false when the text has three or more digits after a point, starts or ends with
        // a point, or is empty (indexOf gives -1, equal to length - 1); otherwise it needs 1 to
        // length - 1 characters and not exactly "0". With length 11: "12.34" passes, "12.345",
        // ".5" and "5." fail, and "0.0" passes because only "0" is excluded.
        int i = text.indexOf(".");
        if (text.length() - i - 1 >= 3 && i >= 0) {
            return false;
        }
        if (i == 0 || i == text.length() - 1) {
            return false;
        }
        if (text.length() > 0 && text.length() < length && !"0".equals(text)) {
            return true;
        }
        return false;

    }

    /**
     * 整数，长度小于 length，且不为"0"
     */
    public boolean isJustifyNoDecimal(int length, String text) {
        int i = text.indexOf(".");
        // Any point rejects the text; e.g. with length 5, "1200" passes, "12000" and "0" fail, and
        // "" fails on the length check.
        if (i == -1 && text.length() > 0 && text.length() < length && !"0".equals(text)) {
            return true;
        }
        return false;
    }

    private OnSelectCallBackListener onSelectCallBackListener;

    /**
     * Must be called before confirm can return values, since the confirm click requires a non-null
     * listener.
     */
    public void setOnSelectCallBackListener(OnSelectCallBackListener onSelectCallBackListener) {
        this.onSelectCallBackListener = onSelectCallBackListener;
    }

    private void hideSoftKeyboard() {
        // On API 10 and below, clearing the input type keeps the system keyboard from opening.
        if (Build.VERSION.SDK_INT <= 10) {
            et1.setInputType(InputType.TYPE_NULL);
            et2.setInputType(InputType.TYPE_NULL);
            et3.setInputType(InputType.TYPE_NULL);
        } else {
            // On newer versions the window keeps the soft keyboard hidden, and
            // setShowSoftInputOnFocus(false) is looked up by reflection and applied to each field;
            // if the lookup or a call fails, the stack trace is printed and only the window mode
            // applies.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> c = EditText.class;
                Method method = c.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(et1, false);
                method.invoke(et2, false);
                method.invoke(et3, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Clicking or touching outside dismisses the dialog without calling the listener, discarding
     * entered values.
     */
    @Override
    protected void onClickOutside() {
        dismiss();
    }

    @Override
    protected void onTouchOutSide() {
        dismiss();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Pins the dialog to the bottom at full width, so it sits like a keyboard panel with
            // its height set by the layout.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Receives count, quantity and price as the raw strings from et3, et1 and et2.
     */
    public interface OnSelectCallBackListener {
        void onSelectResult(String acount, String num, String price);
    }
}
