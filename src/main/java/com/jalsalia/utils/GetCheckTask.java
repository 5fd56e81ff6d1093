/*
 * Checks the server for a newer app version and offers to download and install the APK.
 * doInBackground posts the version request and returns the raw response. onPostExecute URL-decodes
 * and parses it, and when CheckNet.needUpdate agrees it shows either a forced or an optional
 * update dialog. Each dialog either installs a matching APK already on storage or calls a
 * goDownLoadApk variant, which shows a progress dialog and runs loadFile on a new thread. loadFile
 * reports through sendMsg to the handler, which updates the bar and then installs, exits or cleans
 * up; the fields file, pb, tv, dialog, isForced and isCancle are shared by these paths.
 */
package com.jalsalia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ExitApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.JalsaLiaCoinActivity;
import com.jalsalia.more.activity.VersionService;
import com.jalsalia.more.entity.VersionEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetCheckTask extends AsyncTask<String, String, String> {

	private Context ct = null;
	private ProgressBar pb=null;
	private TextView tv=null;
	private android.app.Dialog dialog=null;
	private File file=null;
	private boolean isForced=false;//是否是强制升级
	/**
	 * Set to true by the cancel button of the forced progress dialog and reset when a forced
	 * download starts; loadFile checks it after each chunk and stops when it is true.
	 */
	private boolean isCancle=false;
	private FileUtil fileutil=new FileUtil();
	/**
	 * When true, an up-to-date check shows the "already latest version" toast; background checks
	 * can pass false to stay silent.
	 */
	private boolean showToast;
	/**
	 * 消息处理
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Runs on the looper of the thread that created the task, so the download thread changes
		// widgets only through these messages.
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				// Download failed: removes the partial APK and shows the text stored under the
				// "error" key. A forced update cannot continue, so the app exits; otherwise only
				// the progress dialog closes.
				case -1:
					if (file != null) {
						if (file.exists()) {
							file.delete();
						}
					}
					String error = msg.getData().getString("error");
					Toast.makeText(ct, error, Toast.LENGTH_SHORT).show();

					if (isForced) {
						ExitApplication.getInstance().exit();
					} else {
						if (!isForced) {
							if (dialog != null
									&& dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					}
					break;
				// arg1 is the percentage computed in loadFile, also copied to
				// JalsaLiaCoinActivity.loading_process so other screens can read it.
				case 1:
					pb.setProgress(msg.arg1);
					// 更新全局的进度
					JalsaLiaCoinActivity.loading_process = msg.arg1;
					tv.setText("已为您加载了：" + msg.arg1 + "%");
					break;
				// Download finished: the installer is launched only if an APK name was recorded
				// and the file is present. A forced update then exits the app instead of returning
				// to it.
				case 2:
					if (!RegExUtil
							.isNull(((MobileApplication) ct
									.getApplicationContext()).apkName)
							 && file != null) {
						if(file.exists()){
								FileUtil.getInstance().Instanll(file, ct);
						}
					}
					if (!isForced) {
						if (dialog != null
								&& dialog.isShowing()) {
							dialog.dismiss();
						}
					}else {
						ExitApplication.getInstance().exit();
					}
					break;
				// The user cancelled a forced download, so the partial file is deleted and the app
				// exits, because the old version may not keep running.
				case 3:
					if (file != null) {
						if (file.exists()) {
							file.delete();
							
						}
					}
					ExitApplication.getInstance().exit();
					break;
				default:
					break;
				}

			}
		}
	};

	public GetCheckTask(Context ct,boolean istoast) {
		super();
		this.ct = ct;
		this.showToast = istoast;
	}
	/**
	 * Returns true only when the archive parses and its versionName equals Contants.Versions,
	 * which onPostExecute has just set to the server's version. An unreadable or partial file
	 * gives null info, so the result is false and the caller downloads again.
	 */
	private boolean checkAPKVersion(File filec){
		boolean isSame=false;
		PackageManager pm=ct.getPackageManager();
		PackageInfo info= pm.getPackageArchiveInfo(filec.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
		if(info!=null){
			String versionNamec=info.versionName;
			isSame=Contants.Versions.equals(versionNamec);
		}
		return isSame;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		try {
			Logs.debug("返回"+result);
			Gson gson = new Gson();
			
			// The response body arrives URL-encoded. If it is null or any parse step fails, the
			// exception is caught below and only printed, so no dialog appears.
			String mess=URLDecoder.decode(result,"UTF-8");
			Logs.debug("mess :"+mess);
			BaseEntity baseEntity = GsonHelper.getBaseEntity(mess);
			VersionEntity userEntity = gson.fromJson(baseEntity.getData().toString(),VersionEntity.class);
			// Stored globally so checkAPKVersion can compare a downloaded file against the
			// server's current version.
			Contants.Versions=userEntity.getVersionNo();
			if (CheckNet.needUpdate(userEntity.getVersionNo(), ct)) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = userEntity;
				final VersionEntity entity = (VersionEntity) msg.obj;
				final String url = entity.getUrl();
				Logs.debug("url:" + url);
				// IsForced "1" selects the dialog with no dismiss button; any other value selects
				// the optional one.
				if ("1".equals(entity.IsForced)) {//如果为强制更新
					isForced=true;
					Dialog dialog = new AlertDialog.Builder(ct)
							.setTitle("更新提示:")
							.setMessage(entity.getMessage())
							.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									
									
									// Clears a cancel left over from an earlier attempt; otherwise
									// the new download would stop after its first chunk.
									isCancle=false;
									// APP点击下载后，自动安装
									((MobileApplication) ct.getApplicationContext()).apkName = url.substring(url.lastIndexOf("/") + 1, url.length());
									file = new File(FileUtil.getSDPATH(),((MobileApplication) ct.getApplicationContext()).apkName);
									if (file != null ) {
										if(file.exists()){
											// The flag is true when the app was last found up to
											// date, so any file present is treated as stale and
											// downloaded again. When it is false (set after a
											// finished download), the file is reused only if its
											// version matches the server's.
											if(SharedPreferencesUtil.getInstance(ct).getValuesBoolean("isUpdateDownloadSuccess")){
												goDownLoadApkByForced(url);
											}else{
												if(!checkAPKVersion(file)){
													goDownLoadApkByForced(url);
												}else{
													FileUtil.getInstance().Instanll(file, ct);
													// After a forced install is launched, the app exits
													// so the old version does not keep running.
													ExitApplication.getInstance().exit();
												}
												
											}
										}else{
											goDownLoadApkByForced(url);
										}
									}else{
										goDownLoadApkByForced(url);
									}
									dialog.dismiss();
								}
							}).create();
					// The forced dialog can be closed neither by touching outside nor by the back
					// key, so the update button is the only way forward.
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
					// ct must be an Activity for this cast; the dialog is not shown over a
					// finishing activity.
					if (!((Activity)ct).isFinishing())
						dialog.show();
				} else {
					isForced=false;
					Dialog dialog = new AlertDialog.Builder(ct)
							.setTitle("更新提示:")
							.setMessage(entity.getMessage())
							.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									
									((MobileApplication) ct.getApplicationContext()).apkName = url.substring(url.lastIndexOf("/") + 1, url.length());
									// Same reuse rules as the forced branch, but a matching file
									// is installed without exiting the app.
									file = new File(FileUtil.getInstance().getSDPATH(),((MobileApplication) ct.getApplicationContext()).apkName);
									if (file != null ) {
										if(file.exists()){
											if(SharedPreferencesUtil.getInstance(ct).getValuesBoolean("isUpdateDownloadSuccess")){
												goDownLoadApk(url);
											}else{
												if(!checkAPKVersion(file)){
													goDownLoadApk(url);
												}else{
													FileUtil.getInstance().Instanll(file, ct);
												}
												
											}
										}else{
											goDownLoadApk(url);
										}
									}else{
										goDownLoadApk(url);
									}
									dialog.dismiss();
								}
							})

							.setNegativeButton("以后再说",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								
									dialog.dismiss();
								}
							}).create();
					dialog.setCanceledOnTouchOutside(false);
					if (!((Activity)ct).isFinishing())
						dialog.show();
				}

			} else {
				if(showToast){
					Toast.makeText(ct, "当前为最新版本！", Toast.LENGTH_SHORT).show();
				}
				// Marks the app as current, so an APK left on storage will be downloaded again
				// rather than installed at the next update.
				SharedPreferencesUtil.getInstance(ct).setValues("isUpdateDownloadSuccess", true);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String resultData = null;
		
	
		
		try {
			// Builds the request envelope with the fixed interface code and an empty parameter
			// map, then posts it as a single form parameter. Any failure leaves the result null.
			RestClient client = new RestClient(Contants.BASE_URL);
			HashMap<String, String> maps = new HashMap<String, String>();
			String transJson = RequestJson.transJson("app", "App0029",null, null ,maps);
			Logs.debug(transJson);
			client.AddParam("uu898_app", transJson);
			client.Execute(RestClient.RequestMethod.POST);
			resultData = client.getResponse();

		} catch (Exception e) {
			e.printStackTrace();
		

		}
		Logs.debug("==请求完成"+resultData);
		return resultData;
	}
	/**
	 * Optional-update download. The progress dialog's pb and tv are stored in fields that handler
	 * case 1 updates. If free space is too low, only a toast is shown and nothing is downloaded.
	 */
	public void goDownLoadApk(final String url) {
		if(!fileutil.IsSDEnough(url)){
			Toast.makeText(ct, "SD卡没有足够空间，请及时清理！", Toast.LENGTH_SHORT).show();
		}else{
			LinearLayout view=(LinearLayout) LayoutInflater.from(ct).inflate(R.layout.layout_loadapk, null);
		    pb=(ProgressBar) view.findViewById(R.id.down_pb);
			tv=(TextView) view.findViewById(R.id.tv);
			AlertDialog.Builder bulider=new AlertDialog.Builder(ct);
			bulider.setView(view);
			bulider.setTitle("版本更新进度提示");
			bulider.setNegativeButton("后台下载", new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Background download starts VersionService and closes the dialog, but the
					// thread started below keeps downloading and its messages still reach the
					// handler.
					Intent intent=new Intent(ct,VersionService.class);
					ct.startService(intent);
					dialog.dismiss();
				}
			});
			bulider.setCancelable(false);
			
			// Kept in the field so the handler can dismiss it when the download ends or fails.
			dialog = bulider.show();
			new Thread() {
				public void run() {
					loadFile(url);
				};
			}.start();
		}
		
	}
	/**
	 * Forced-update download; identical to goDownLoadApk except that the button sets isCancle,
	 * which makes loadFile send message 3 and the app exit.
	 */
	public void goDownLoadApkByForced(final String url) {
		if(!fileutil.IsSDEnough(url)){
			Toast.makeText(ct, "SD卡没有足够空间，请及时清理！", Toast.LENGTH_SHORT).show();
		}else{
			LinearLayout view=(LinearLayout) LayoutInflater.from(ct).inflate(R.layout.layout_loadapk, null);
		    pb=(ProgressBar) view.findViewById(R.id.down_pb);
			tv=(TextView) view.findViewById(R.id.tv);
			AlertDialog.Builder bulider=new AlertDialog.Builder(ct);
			bulider.setView(view);
			bulider.setTitle("版本更新进度提示");
			bulider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					isCancle=true;
					dialog.dismiss();
				}
			});
			bulider.setCancelable(false);
			dialog = bulider.show();
			new Thread() {
				public void run() {
					loadFile(url);
				};
			}.start();
		}
		
	}
	/**
	 * Runs on the worker thread and streams the APK into the storage directory in 1 KB chunks,
	 * deleting any earlier file with that name first. After each chunk it sends a percentage, for
	 * example 512000 of 2048000 bytes gives 25. On cancel it sends 3 and aborts the request. Any
	 * exception sends -1 with a fixed message, and finally always closes the streams and shuts
	 * down the client.
	 */
	public void loadFile(String url) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		FileOutputStream fos = null;
		InputStream is=null;
		try {
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			float length = (float) entity.getContentLength();
			 is = entity.getContent();
			if (is != null) {
				((MobileApplication) ct.getApplicationContext()).apkName = url.substring(url.lastIndexOf("/") + 1, url.length());
				file = new File(FileUtil.getInstance().getSDPATH(),((MobileApplication) ct.getApplicationContext()).apkName);
				if(file!=null){
					if (file.exists()) {
						file.delete();
					}
				}
				
				fos = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;
				float count = 0;
				while ((ch = is.read(buf)) != -1) {
					fos.write(buf, 0, ch);
					count += ch;
					if (!isCancle) {
						sendMsg(1, (int) (count * 100 / length));
					}else {
						sendMsg(3, 0);
						httpget.abort();
						return;
					}
				}
			}
			Logs.debug("开始安装");
			// Clears the flag so the next update check may install this file instead of
			// downloading it again, provided its version matches.
			SharedPreferencesUtil.getInstance(ct).setValues("isUpdateDownloadSuccess", false);
			sendMsg(2, 0);
			fos.flush();
			if (fos != null) {
				fos.close();
				fos = null;
			}
			
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = -1;
			msg.arg1 = 0;
			Bundle data = new Bundle();
			data.putString("error", "下载出错，请检查网络或稍后重试");
			msg.setData(data);
			handler.sendMessage(msg);
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 更新进度条
	 * 
	 * @param flag
	 * @param c
	 */
	private void sendMsg(int flag, int c) {
		// flag becomes what and c becomes arg1, matching the cases handled by the handler above.
		Message msg = new Message();
		msg.what = flag;
		msg.arg1 = c;
		handler.sendMessage(msg);
	}

}
