/*
 * Drives an app-update download screen from OkServer download callbacks. Progress events fill an
 * optional progress bar and a "downloaded/total" size label. Errors that carry an exception go to
 * an optional callback. On finish the downloaded APK goes to the installer at once, and a button
 * is shown so the install can be started again later. Every view and the error callback are
 * null-checked before use, so any of them may be left out. setOnErrorListener only takes effect
 * for errors that arrive after it is called.
 */
package com.cyratec.network.listener;

import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.cyratec.app.App;
import com.cyratec.util.ApkUtils;
import com.cyratec.util.ToastUtil;

import java.io.File;
import java.text.MessageFormat;

/**
 * 下载文件的监听
 */
public class UpdateDownloadListener extends DownloadListener {

    private Button button;
    private ProgressBar progressBar;
    private TextView size;
    /**
     * Set in onFinish; the install button's click handler reads it when clicked, not when the
     * button is set up.
     */
    private File mApk;

    public UpdateDownloadListener(Object tag, ProgressBar progressBar, Button button, TextView size) {
        super(tag);
        this.progressBar = progressBar;
        this.button = button;
        this.size = size;
    }

    @Override
    public void onStart(Progress progress) {

    }

    @Override
    public void onProgress(Progress progress) {
        if (progress == null) return;
        if (progressBar != null) {
            int max = progressBar.getMax();
            // Scales the fraction to the bar's own max rather than assuming 100, e.g. fraction
            // 0.25 with max 1000 sets 250.
            progressBar.setProgress((int) (progress.fraction * max));
        }
        //文件总大小
        if (size != null) {
            size.setVisibility(View.VISIBLE);
            long downloadLength = progress.currentSize;
            long totalLength = progress.totalSize;
            String downloadLengthFormat = Formatter.formatFileSize(size.getContext(), progress.currentSize);
            String totalLengthFormat = Formatter.formatFileSize(size.getContext(), progress.totalSize);
            // Negative sizes are replaced with the literal 0MB, so the label never shows a
            // formatted negative number.
            if (downloadLength < 0) {
                downloadLengthFormat = "0MB";
            }
            if (totalLength < 0) {
                totalLengthFormat = "0MB";
            }
            // Yields text such as "1.20 MB/5.00 MB".
            size.setText(MessageFormat.format("{0}/{1}", downloadLengthFormat, totalLengthFormat));
        }
    }

    @Override
    public void onError(Progress progress) {
        if (progress != null) {
            Throwable throwable = progress.exception;
            // Only a non-null exception is forwarded; an error without one, or with no listener
            // set, is dropped silently.
            if (throwable != null && mListener != null) {
                mListener.onError(throwable);
            }
        }
    }

    @Override
    public void onFinish(File file, Progress progress) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            mApk = file;
            // The button lets the user start the install again later; if the file has been deleted
            // by then, a toast asks for a new download.
            button.setOnClickListener(v -> {
                if (mApk != null) {
                    if (mApk.exists()) {
                        ApkUtils.install(App.getInstance(), mApk);
                    } else {
                        ToastUtil.showToast("安装包可能被删除了，请重新下载");
                    }
                }
            });
        }

        // The install also starts right away, whether or not a button was supplied.
        if (file != null) {
            if (file.exists()) {
                ApkUtils.install(App.getInstance(), file);
            } else {
                ToastUtil.showToast("安装包可能被删除了，请重新下载");
            }
        }
    }

    @Override
    public void onRemove(Progress progress) {

    }

    /**
     * Optional; assigned by setOnErrorListener and read only in onError.
     */
    private OnErrorListener mListener;

    public void setOnErrorListener(OnErrorListener listener) {
        mListener = listener;
    }

    public interface OnErrorListener {

        void onError(Throwable throwable);

    }
}
