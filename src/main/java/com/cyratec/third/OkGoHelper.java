/*
 * Sets up OkGo's global HTTP client, plus OkDownload's folder and thread count. A lazily created
 * singleton holds the showLog flag. initOkGo builds an OkHttpClient with fixed timeouts and, when
 * the flag is set, a body-level logging interceptor. It then hands the client to OkGo with caching
 * and OkGo retries turned off. initOkDownload sends downloads to DOWNLOAD_PATH with a core pool of
 * two threads.
 */
package com.cyratec.third;

import android.app.Application;
import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class OkGoHelper {

    /**
     * Both paths are on external storage and end in a separator, so a file name can be appended
     * directly.
     */
    public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download" + File.separator + "UU989" + File.separator;
    public static String DOWNLOAD_IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "UU989" + File.separator;

    /**
     * The timeouts are in milliseconds: 30 s to connect, 10 s to read or write.
     */
    private static final long DEFAULT_CONNECT_TIME = 30000L;
    private static final long DEFAULT_READ_TIME = 10000L;
    private static final long DEFAULT_WRITE_TIME = 10000L;
    private static final int DEFAULT_DOWNLOAD_SIZE = 2;

    /**
     * Defaults to false, so initOkGo adds no logging interceptor unless this value changes.
     */
    private boolean showLog = false;

    private static OkGoHelper instance = null;

    private OkGoHelper() {

    }

    /**
     * The first call creates the instance; later calls return the same object.
     */
    public static OkGoHelper getInstance() {
        if (instance == null) {
            synchronized (OkGoHelper.class) {
                if (instance == null) {
                    instance = new OkGoHelper();
                }
            }
        }
        return instance;
    }

    public void initOkGo(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp's connection-level retry is separate from OkGo's retry count, which is set to 0
        // below.
        builder.retryOnConnectionFailure(true);
        //全局的读取超时时间
        builder.readTimeout(DEFAULT_READ_TIME, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.MILLISECONDS);
        if (showLog) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("898");
            //log颜色级别，决定了log在控制台显示的颜色
            interceptor.setColorLevel(Level.INFO);
            //log打印级别，决定了log显示的详细程度
            interceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(new HttpLogger());
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        OkGo.getInstance().init(application)                       //必须调用初始化
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)       //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(0);                               //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
    }

    /**
     * Package-private, so only code in com.cyratec.third can call it.
     */
    void initOkDownload() {
        OkDownload.getInstance().setFolder(DOWNLOAD_PATH)                       // 设置下载文件夹
                .getThreadPool().setCorePoolSize(DEFAULT_DOWNLOAD_SIZE);

    }

    /**
     * Forwards each OkHttp log line to LogUtils at debug level.
     */
    private class HttpLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
        private StringBuilder mMessage = new StringBuilder();

        @Override
        public void log(String message) {
            LogUtils.d(message);
        }
    }

}
