package com.cyratec.module.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.third.CameraUtil;
import com.cyratec.third.GlideHelper;
import com.cyratec.third.PictureSelectorHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

/**
 * First step of the real-name certification: shows the account's name and ID number (masked)
 * from the "key_certific_data" WithdrawModel and takes photos of the ID card's front and back.
 * Each photo is uploaded as soon as it is picked; the server's file name for it goes on to the
 * next step (Certification1Activity), "0" for a side without a photo. Name and ID number are kept
 * in SharePHelper so a rejected application can be submitted again from the result screen.
 */
public class CertificationActivity extends BaseActivity {

    /**
     * Stands for "no photo" in the next step's request.
     */
    private static final String NO_FILE = "0";

    TextView mTitleBarTitle;
    TextView mCertificationTvName;
    TextView mCertificationTvSfzh;
    ImageView mCertificationIvShzm;
    ImageView mCertificationIvSffm;
    LinearLayout mCertificationLlNext;

    private String name = "";
    private String sfzh = "";
    private String leftFile = NO_FILE;
    private String rightFile = NO_FILE;
    /**
     * Which side the photo being picked is for: true the front (left), false the back (right).
     */
    private boolean mPickingLeft = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        initTitleBar();
        handleIntent(getIntent());
    }

    /**
     * The result screen reopens this one with FLAG_ACTIVITY_SINGLE_TOP.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("实名认证");
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        WithdrawModel model = (WithdrawModel) intent.getSerializableExtra(IntentUtil.Key.KEY_CERTIFIC_DATA);
        if (model != null) {
            name = model.accountName == null ? "" : model.accountName;
            sfzh = model.idNo == null ? "" : model.idNo;
        }
        mCertificationTvName.setText(StringUtils.getStarString(name, 1, name.length()));
        mCertificationTvSfzh.setText(StringUtils.getStarString2(sfzh, 3, 2));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.certification_iv_shzm:
                pickPhoto(true);
                break;
            case R.id.certification_iv_sffm:
                pickPhoto(false);
                break;
            case R.id.certification_ll_next:
                SharePHelper.getInstance().putName(name).putSfzh(sfzh);
                IntentUtil.intentZMCertify(this, name, sfzh, leftFile, rightFile);
                break;
            default:
                break;
        }
    }

    /**
     * The gallery can take a photo too, so the camera permission is asked for first; once it is
     * granted, a second tap opens the gallery.
     */
    private void pickPhoto(boolean left) {
        if (!CameraUtil.hasPermission(this)) {
            CameraUtil.requestPermission(this);
            return;
        }
        mPickingLeft = left;
        PictureSelectorHelper.select(1, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            if (selected != null && !selected.isEmpty()) {
                LocalMedia media = selected.get(0);
                String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                uploadPhoto(mPickingLeft, path);
            }
        }
    }

    /**
     * Uploads one side's photo; on success the photo shows in its place and its server file name
     * is kept for the next step.
     */
    private void uploadPhoto(final boolean left, final String path) {
        RequestModel model = new RequestModel();
        if (left) {
            model.left = new File(path);
        } else {
            model.right = new File(path);
        }
        UURequestExcutor.doGetUploadImage(null, "", model, new JsonCallBack<CertificationBean>() {
            @Override
            protected void onSuccess(CertificationBean bean) {
                if (bean == null || StringUtils.isEmpty(bean.fileName)) {
                    return;
                }
                ImageView target;
                if (left) {
                    leftFile = bean.fileName;
                    target = mCertificationIvShzm;
                } else {
                    rightFile = bean.fileName;
                    target = mCertificationIvSffm;
                }
                GlideHelper.with(CertificationActivity.this).load(path).into(target);
            }

            @Override
            public void onStart(Request<CertificationBean, ? extends Request> request) {
                super.onStart(request);
                showLoading(CertificationActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(CertificationActivity.this);
            }
        });
    }
}
