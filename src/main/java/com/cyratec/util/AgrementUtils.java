/*
 * Renders the agreement line on a TextView: a colored prefix followed by the privacy-policy and
 * user-agreement titles, each tappable to open its page in the in-app web view. The spans are
 * built in one SpannableStringBuilder, and the TextView gets a link movement method so taps reach
 * them.
 */
package com.cyratec.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.module.AgrementModel;

import java.util.ArrayList;
import java.util.List;

public class AgrementUtils {
    public static void setAgrement(Context context, TextView textView) {
        List<AgrementModel> list = new ArrayList<>();
        AgrementModel modelPolicy = new AgrementModel("《隐私政策》", "http://html.portal.example/protocol/userProtocol_yinsi.htm");
        AgrementModel modelAgrement = new AgrementModel("《用户协议》", "http://html.portal.example/protocol/userProtocol.htm");
        list.add(modelPolicy);
        list.add(modelAgrement);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("查看并同意");
        // Only the prefix text is colored; the link titles get no color span.
        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.uu_text_lv1)),
                0, "查看并同意".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (AgrementModel item : list) {
            ClickableSpan clickableSpan = new ClickableSpan() {   //点击打开协议页面
                // Left empty so the default link color and underline are not applied, and the
                // titles draw with the TextView's own paint.
                @Override
                public void updateDrawState(TextPaint ds) {

                }

                @Override
                public void onClick(View widget) {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        IntentUtil.intent3WebCommon(context, item.getUrl());
                    }
                }
            };
            // start is taken before appending, so the span covers the title plus its trailing
            // space. For example, the first title after the five-character prefix spans 5 to 12.
            int start = spanBuilder.length();
            spanBuilder.append(item.getTitle() + " ");
            spanBuilder.setSpan(clickableSpan, start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A transparent highlight hides the tap highlight on the links.
        textView.setHighlightColor(textView.getContext().getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());      //只有调用了这个方法，链接才能点击
        textView.setText(spanBuilder);
    }
}
