/*
 * Connects the views of ThirdRegisterActivity's layout to its fields, and sends clicks on six
 * views to its single onViewClicked method. The constructor finds each view by id in the source
 * view tree and casts it to the field's type. It then stores the view on the target. Clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * The one-argument constructor searches from the activity window's decor view, so it needs the
 * content view to be set already. unbind clears the view fields and listeners, and it can succeed
 * only once.
 */
package com.cyratec.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThirdRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. When it is null again, the binding is cleared, and a second unbind
     * throws.
     */
    private ThirdRegisterActivity target;
    /**
     * These clickable views are kept only so unbind can remove their listeners. The title-bar back
     * view and the protocol view have no field on the target, so these are the only references to
     * them here.
     */
    private View titleBarTextView;
    private View tvGetPhoneCodeView;
    private View ivCodeView;
    private View btnRegisterView;
    private View titleBarBackView;
    private View tvProtocolView;

    @UiThread
    public ThirdRegisterActivity_ViewBinding(ThirdRegisterActivity target) {
        // The decor view is the root of the whole window, so ids from the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdRegisterActivity_ViewBinding(final ThirdRegisterActivity target, View source) {
        this.target = target;

        // A required lookup throws an exception that names the field if the id is missing from
        // source. So a layout without one of these ids stops binding here instead of leaving a
        // field null.
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        // The description names both the field and the click method, so a failed lookup reports
        // every binding that depends on this id.
        View view = Utils.findRequiredView(source, R.id.title_bar_text, "field 'mTitleBarText' and method 'onViewClicked'");
        target.mTitleBarText = Utils.castView(view, R.id.title_bar_text, "field 'mTitleBarText'", TextView.class);
        // This is kept apart from the target's field because unbind sets that field to null before
        // it detaches the listener.
        titleBarTextView = view;
        // Each clickable view sends its click to the same onViewClicked and passes the clicked
        // view, so the activity has to tell the views apart by that argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
        target.mEtInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'mEtInputAccount'", EditText.class);
        target.mEtInputCheck = Utils.findRequiredViewAsType(source, R.id.et_input_check, "field 'mEtInputCheck'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_check_code, "field 'mTvGetPhoneCode' and method 'onViewClicked'");
        target.mTvGetPhoneCode = Utils.castView(view, R.id.tv_get_check_code, "field 'mTvGetPhoneCode'", TextView.class);
        tvGetPhoneCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This is bound as a plain View with no cast, so any view type with the id rl_image_check
        // is accepted.
        target.mCCheckCode = Utils.findRequiredView(source, R.id.rl_image_check, "field 'mCCheckCode'");
        view = Utils.findRequiredView(source, R.id.iv_image_check_code, "field 'mIvCode' and method 'onViewClicked'");
        target.mIvCode = Utils.castView(view, R.id.iv_image_check_code, "field 'mIvCode'", ImageView.class);
        ivCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtImageCheck = Utils.findRequiredViewAsType(source, R.id.et_image_check, "field 'mEtImageCheck'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
        target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        // Bound only for its click; the target gets no field for this view.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        titleBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * A subclass that overrides unbind has to call this version too.
     */
    @Override
    @CallSuper
    public void unbind() {
        ThirdRegisterActivity target = this.target;
        // This blocks a second unbind. By then the click-view fields below are already null, and
        // calling setOnClickListener on them would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these to null drops the target's references into the view tree.
        target.mTitleBarTitle = null;
        target.mTitleBarText = null;
        target.mTvNickName = null;
        target.mEtInputAccount = null;
        target.mEtInputCheck = null;
        target.mTvGetPhoneCode = null;
        target.mCCheckCode = null;
        target.mIvCode = null;
        target.mEtImageCheck = null;
        target.mBtnRegister = null;
        target.mIvHead = null;

        // Removing each listener drops the view's reference to the anonymous listener, and that
        // listener holds the target.
        titleBarTextView.setOnClickListener(null);
        titleBarTextView = null;
        tvGetPhoneCodeView.setOnClickListener(null);
        tvGetPhoneCodeView = null;
        ivCodeView.setOnClickListener(null);
        ivCodeView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        titleBarBackView.setOnClickListener(null);
        titleBarBackView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
    }
}
