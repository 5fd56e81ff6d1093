/*
 * Shows whether fingerprint payment is on and lets the user switch it. When the screen is created,
 * it asks the server for the current state and sets the toggle to match. On an error it shows the
 * toggle as off. Switching on does not enable anything directly: the toggle is reset to off and
 * IdentifyDialog reports a result that becomes the toggle's state. Switching off calls the close
 * endpoint and sets the toggle back to on if that call fails. The bound click listeners route
 * clicks to onViewClicked.
 */
package com.cyratec.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.IdentifyDialog;

public class FingerprintActivity extends BaseActivity {

    TextView mTitleBarTitle;
    ToggleButton mTbFingerprint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        // Binding must come after setContentView and before initTitleBar, which writes to
        // mTitleBarTitle.
        ButterKnife.bind(this);
        initTitleBar();
        // 获取指纹开启状态
    	doGetIsOpenFingerPay();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_finger_print);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_fingerprint:
                // A ToggleButton flips its checked state before its click listener runs, so
                // ischeck is the state the user just chose, not the previous one.
                boolean ischeck = mTbFingerprint.isChecked();
                if (ischeck) { //如果为选中状态，先将其设置为未选中状态，再弹出开启指纹支付的dialog
                	mTbFingerprint.setChecked(!ischeck);
                    IdentifyDialog dia = new IdentifyDialog(FingerprintActivity.this);
                    dia.setOwnerActivity(this);
                    dia.setOnOpenResultListener(result -> {
                    	// The toggle shows on only when the dialog reports true. Closing the
                    	// dialog without a result leaves it off.
                    	mTbFingerprint.setChecked(result);
                    });
                    dia.show();
                }else{ //如果未其选中状态，直接触发指纹关闭接口
                	doCloseFingerVerify();
                }
                break;
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            default:
                break;
        }
    }
    
    /**
     * 获取是否开启指纹支付 接口
     */
    private void doGetIsOpenFingerPay() {
		UURequestExcutor.doGetIsOpenFingerprint(null,new JsonCallBack<Integer>(true) {
			@Override
			protected void onSuccess(Integer integer) {
				// StringUtils.isTrue turns the server's integer into the checked state. A null
				// body would throw when it is unboxed here.
				mTbFingerprint.setChecked(StringUtils.isTrue(integer.intValue()));
			}
			
			@Override
			public void onError(Response<Integer> response) {
				super.onError(response);
				// Any failure leaves the toggle off, so the screen does not show the feature as on
				// unless the server confirms it.
				mTbFingerprint.setChecked(false);
			}
		});
	}
    
    /**
     * 关闭指纹支付 接口
     */
    private void doCloseFingerVerify() {
    	UURequestExcutor.doGetCloseFingerprintVerify(null,new JsonCallBack<ResponseModel>() {
    		
    		@Override
    		protected void onSuccess(ResponseModel t) {
    			// The click has already set the toggle to off, so success only needs a message.
    			ToastUtil.showToast("关闭成功");
    		}
    		
    		@Override
    		public void onError(Response<ResponseModel> response) {
    			super.onError(response);
    			// The close did not take effect, so the toggle goes back to on to match the
    			// server.
    			mTbFingerprint.setChecked(true);
    		}
    	});
	}
    

}
