// Stand-in for OkServer 2.x (not served by Maven Central): one download. start() fetches the
// request's URL through OkGo's OkHttpClient on OkDownload's thread pool into folder/fileName and
// reports start, progress, finish or error to the registered listeners on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * There is no pause or priority here, while OkServer's DownloadTask offers both.
 */
public class DownloadTask {

    /** Progress is reported at most this often while bytes arrive. */
    private static final long PROGRESS_INTERVAL_MS = 100;

    public final Progress progress = new Progress();

    private final Request<File, ? extends Request> request;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private String folder;
    private String fileName;
    private volatile boolean removed;
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        folder = OkDownload.getInstance().getFolder();
    }

    /** Keeps the task in OkDownload, where getTask(tag) finds it. */
    public DownloadTask save() {
        // The task is kept in memory only, while OkServer's save also writes the task's progress
        // to its database, from which tasks can be restored.
        OkDownload.getInstance().addTask(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void start() {
        OkGo.runOnUiThread(() -> {
            for (DownloadListener l : listeners) l.onStart(progress);
        });
        OkDownload.getInstance().getThreadPool().execute(this::download);
    }

    /** Stops the download, forgets the task and, if asked, deletes its file. */
    public void remove(boolean isDeleteFile) {
        removed = true;
        Call c = call;
        if (c != null) c.cancel();
        OkDownload.getInstance().removeTask(progress.tag, this);
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        OkGo.runOnUiThread(() -> {
            for (DownloadListener l : listeners) l.onRemove(progress);
        });
    }

    private void download() {
        if (removed) return;
        File file = null;
        try {
            okhttp3.Request httpRequest = request.generateRequest();
            String name = fileName;
            if (name == null || name.isEmpty()) {
                List<String> segments = httpRequest.url().pathSegments();
                name = segments.get(segments.size() - 1);
            }
            File dir = new File(folder);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create folder " + dir);
            }
            file = new File(dir, name);
            progress.filePath = file.getAbsolutePath();
            call = OkGo.getInstance().getOkHttpClient().newCall(httpRequest);
            if (removed) call.cancel();
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message() + " (" + httpRequest.url() + ")");
                }
                ResponseBody body = response.body();
                progress.totalSize = body.contentLength();
                progress.currentSize = 0;
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                // The file is written from its first byte every time, while OkServer's task
                // resumes a partial file with a Range request.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (removed) return;
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        if (progress.totalSize > 0) {
                            progress.fraction = progress.currentSize * 1f / progress.totalSize;
                        }
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            postProgress();
                        }
                    }
                }
            }
            if (removed) return;
            progress.fraction = 1f;
            if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
            postProgress();
            final File done = file;
            OkGo.runOnUiThread(() -> {
                for (DownloadListener l : listeners) l.onFinish(done, progress);
            });
        } catch (Throwable e) {
            if (removed) return;
            if (file != null) file.delete();
            progress.exception = e;
            OkGo.runOnUiThread(() -> {
                for (DownloadListener l : listeners) l.onError(progress);
            });
        }
    }

    private void postProgress() {
        OkGo.runOnUiThread(() -> {
            for (DownloadListener l : listeners) l.onProgress(progress);
        });
    }
}
