/*
 * Lets the user pick how to verify identity, by SMS, email or WX, for either forgotten-password
 * recovery or a password change. onCreate reads userId, type and a ForgetTypeBean from the intent.
 * It builds one fragment for each channel the bean reports as bound with flag "1", gives each the
 * same arguments and stores them in frags under the keys phone, email and wx. select maps the
 * three tab buttons to those keys, updates the selected state and calls showFrag, which swaps the
 * visible fragment inside R.id.content. On start, the first bound channel in the order phone,
 * email, WX is shown.
 */
package com.jalsalia.self.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.self.entity.ForgetTypeBean;
import com.jalsalia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码修改及找回方式选择
 *
 */
public class ForgetPwdTypeActivity extends FragmentActivity {
    @ViewInject(R.id.tv_Title)
    private TextView txtTitle;
    @ViewInject(R.id.but_submit)
    private Button btnSubmit;
    @ViewInject(R.id.rd_SMS)
    public Button btnPhone;
    @ViewInject(R.id.rd_email)
    public Button btnEmail;
    @ViewInject(R.id.rd_WX)
    public Button btnWX;

    private String userId;
    /**
     * Overwritten in onCreate by the intent extra, so when the extra is absent type becomes null,
     * which the title check treats as the change case.
     */
    private String type = "0"; // 0为忘记密码传过来的，1为修改密码传过来的

    private ForgetTypeBean bean;
    /**
     * Keyed by the same strings used as fragment tags in showFrag; only bound channels get
     * entries, so it holds zero to three fragments.
     */
    private Map<String, Fragment> frags;
    /**
     * These three flags record which channels got a fragment and are used only to choose the first
     * tab.
     */
    boolean bindPhone = false;
    boolean bindEmail = false;
    boolean bindWX = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_step_type);
        ViewUtils.inject(this);
        userId = getIntent().getStringExtra("userId");
        // bean must be present, because its getters are called below without a null check.
        bean = (ForgetTypeBean) getIntent().getSerializableExtra("bean");

        type = getIntent().getStringExtra("type");

        frags = new HashMap<String, Fragment>();

        // Any value other than "0", including null, gives the change-password title.
        if ("0".equals(type)) {
            txtTitle.setText("找回密码");
        } else {
            txtTitle.setText("修改密码");
        }

        if ("1".equals(bean.getIsBindPhone())) {
            Bundle bun_reg = new Bundle();
            bun_reg.putString("userId", userId);
            bun_reg.putString("type", type);
            bun_reg.putSerializable("bean", bean);
            // ForgetSMSFragment reads bean to show the masked phone number, while the email
            // fragment reads only userId and type.
            Fragment fr = new ForgetSMSFragment();
            fr.setArguments(bun_reg);
            frags.put("phone", fr);
            bindPhone = true;
        }

        if ("1".equals(bean.getIsBindEmail())) {
            Bundle bun_reg = new Bundle();
            bun_reg.putString("userId", userId);
            bun_reg.putString("type", type);
            bun_reg.putSerializable("bean", bean);
            Fragment fr = new ForgetEmailFragment();
            fr.setArguments(bun_reg);
            frags.put("email", fr);
            bindEmail = true;
        }

        if ("1".equals(bean.getIsBindWX())) {
            Bundle bun_reg = new Bundle();
            bun_reg.putString("userId", userId);
            bun_reg.putString("type", type);
            bun_reg.putSerializable("bean", bean);
            Fragment fr = new ForgetWXFragment();
            fr.setArguments(bun_reg);
            frags.put("wx", fr);
            bindWX = true;
        }

        // If no channel is bound, nothing is selected and the content area stays empty.
        if (bindPhone) {
            select(0);
        } else if (bindEmail) {
            select(1);
        } else if (bindWX) {
            select(2);
        }

    }

    /**
     * Positions 0, 1 and 2 mean phone, email and WX; an unbound channel only shows a toast and
     * leaves the current selection as it was, and any other position does nothing.
     */
    private void select(int position) {
        if (position == 0) {
            if (frags.containsKey("phone")) {
                btnPhone.setSelected(true);
                btnEmail.setSelected(false);
                btnWX.setSelected(false);
                showFrag(frags.get("phone"));
            } else {
                ToastUtil.show("尚未绑定手机");
            }
        } else if (position == 1) {
            if (frags.containsKey("email")) {
                btnPhone.setSelected(false);
                btnEmail.setSelected(true);
                btnWX.setSelected(false);
                showFrag(frags.get("email"));
            } else {
                ToastUtil.show("尚未绑定邮箱");
            }
        } else if (position == 2) {
            if (frags.containsKey("wx")) {
                btnPhone.setSelected(false);
                btnEmail.setSelected(false);
                btnWX.setSelected(true);
                showFrag(frags.get("wx"));
            } else {
                ToastUtil.show("尚未绑定微信");
            }
        }
    }

    /**
     * Builds one transaction that hides every stored fragment and then shows the target, adding it
     * with its map key as tag if it is not yet added.
     */
    private void showFrag(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        String tag = null;
        for (String key : frags.keySet()) {
            // A fragment found under a key that is not the stored instance, as when the framework
            // restores fragments after the activity is recreated, is removed so two copies do not
            // overlap.
            Fragment old = fragmentManager.findFragmentByTag(key);
            if (old != null && old != frags.get(key)) {
                ft.remove(old);
            }
            if (frags.get(key) == fragment) {
                tag = key;
            }
            // The target is hidden too, then shown below in the same transaction, so only it ends
            // up visible.
            ft.hide(frags.get(key));
        }
        // A fragment is added only on its first selection, so later switches keep its view and
        // typed input.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.content, fragment, tag);
            ft.show(fragment);
        }
        ft.commit();

    }

    @OnClick(R.id.img_back)
    public void back(View v) {
        onBackPressed();
    }

    @OnClick(R.id.rd_SMS)
    public void selectPhone(View v) {
        select(0);
    }

    @OnClick(R.id.rd_email)
    public void selectEmail(View v) {
        select(1);
    }

    @OnClick(R.id.rd_WX)
    public void selectWX(View v) {
        select(2);
    }

}
