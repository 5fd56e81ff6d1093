package com.jalsalia.more.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.jalsalia.MobileApplication;
import com.jalsalia.gamecoin.activity.JalsaLiaCoinActivity;
import com.jalsalia.utils.FileUtil;
import com.jalsalia.utils.RegExUtil;

import java.io.File;

/**
 * Started when the user sends the update download to the background ("后台下载"): the download
 * of GetCheckTask keeps running, and this service shows its progress (the global
 * JalsaLiaCoinActivity.loading_process) in the notification bar once a second. It stops itself
 * when the download reaches 100% (GetCheckTask then installs the APK) or when the downloaded
 * file disappears again, which GetCheckTask does when the download fails.
 */
public class VersionService extends Service {

	private static final int NOTIFY_ID = 898;
	private static final String CHANNEL_ID = "update";
	private static final long INTERVAL = 1000;

	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;
	private Handler handler = new Handler();
	private boolean fileSeen = false;

	private Runnable refresh = new Runnable() {
		@Override
		public void run() {
			int progress = JalsaLiaCoinActivity.loading_process;
			File apk = apkFile();
			if (apk != null && apk.exists()) {
				fileSeen = true;
			}
			if (progress >= 100) {
				show("下载完成", "更新已下载，正在安装", 100, false);
				stopSelf();
			} else if (fileSeen && (apk == null || !apk.exists())) {
				show("下载失败", "下载出错，请检查网络或稍后重试", progress, false);
				stopSelf();
			} else {
				show("正在下载更新", "已下载：" + progress + "%", progress, true);
				handler.postDelayed(this, INTERVAL);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新",
					NotificationManager.IMPORTANCE_LOW));
		}
		builder = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setOnlyAlertOnce(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(refresh);
		handler.post(refresh);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(refresh);
		super.onDestroy();
	}

	/** The file GetCheckTask downloads into, once it has named it. */
	private File apkFile() {
		String apkName = MobileApplication.getInstance().apkName;
		if (RegExUtil.isNull(apkName)) {
			return null;
		}
		return new File(FileUtil.getSDPATH(), apkName);
	}

	private void show(String title, String text, int progress, boolean ongoing) {
		builder.setContentTitle(title)
				.setContentText(text)
				.setOngoing(ongoing)
				.setAutoCancel(!ongoing)
				.setProgress(ongoing ? 100 : 0, ongoing ? progress : 0, false)
				.setSmallIcon(ongoing ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done);
		notificationManager.notify(NOTIFY_ID, builder.build());
	}
}
