/*
 * Deletes the contents of the app's internal cache directory while a progress dialog runs.
 * showClearCache counts files with delCount and uses that count as the dialog maximum. A Handler
 * then ticks once per message: each tick calls clearCache, advances the bar by one and reposts
 * itself. When progress reaches the count, the handler dismisses the dialog and shows a toast.
 */
package com.jalsalia.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.Random;

/**
 * 清理手机缓存
 */
public class ClearCacheUtil {
	private Context context;
	private File dir;
	private int delNum;
	/**
	 * Static, so calling showClearCache on another instance replaces the dialog and handler that
	 * the running ticks refer to.
	 */
	private static ProgressDialog progressDialog;
	private int progress;
	private static Handler handler;

	public ClearCacheUtil(Context context) {
		super();
		this.context = context;
	}


	public void showClearCache() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("正在清理数据,请稍候...");
		dir = context.getCacheDir();
		delNum = delCount(dir);

		if (delNum > 0) {
			progressDialog.setMax(delNum);
			progressDialog.show();
			handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					// progress is reset so the next run starts from zero.
					if (progress >= delNum) {
						progress = 0;
						progressDialog.dismiss();

						Toast.makeText(context, "清理已完成", Toast.LENGTH_SHORT).show();
					} else {
						// Each tick passes the current time, so it removes every entry last
						// modified before that moment. The count only decides how many ticks the
						// bar shows.
						clearCache(dir, System.currentTimeMillis());
						progress++;
						progressDialog.incrementProgressBy(1);

						// nextInt(500) gives 0 to 499, so ticks come 50 to 549 ms apart.
						handler.sendEmptyMessageDelayed(1,
								50 + new Random().nextInt(500));
					}
				}

			};

			handler.sendEmptyMessage(1);
		} else {
			Toast.makeText(context, "暂无待清理数据", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Counts only regular files in the whole tree, not directories.
	 */
	private int delCount(File dir) {
		int count = 0;
		if (dir != null && dir.isDirectory()) {

			for (File child : dir.listFiles()) {
				if (child.isDirectory()) {
					count += delCount(child);
				} else {
					count++;
				}
			}

			return count;
		}
		return count;
	}

	private int clearCache(File dir, long numDays) {
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				for (File child : dir.listFiles()) {
					Log.i("WipeCache", "child==========" + child.getName());
					if (child.isDirectory()) {
						// A subdirectory is emptied first because delete fails on a directory that
						// still has children.
						deletedFiles += clearCache(child, numDays);
					}
					if (child.lastModified() < numDays) {
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
				return deletedFiles;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}

}
