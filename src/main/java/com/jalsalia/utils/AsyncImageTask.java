/*
 * Downloads an image over HTTP into a cache directory in the background, then shows it downsampled
 * in an ImageView. asyncImageLoad stores the view and target size, creates a Handler and calls
 * execute. doInBackground calls getImage, which reuses a file named from the URL's MD5 or fetches
 * it. onPostExecute decodes that file with decodeFile and sends message 2, and the handler then
 * sets the bitmap. Because asyncImageLoad calls execute, each instance can load only one image.
 */
package com.jalsalia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * AsycntImageTask
 *异步获取网络图片工具类，支持自定义缓存SD路径，自定义显示图片宽高
 */
public final class AsyncImageTask extends
		AsyncTask<String, Integer, File> {

	public ImageView imageView;			//主线程中的ImageView对象
	/**
	 * Target size: decodeFile keeps halving the image while both halved sides stay at or above
	 * these values.
	 */
	public int			mwidth = 500,				 	//view显示宽度
						mhight = 500;				 	//显示高度
	public Bitmap 		bitmap;						//缓存的位图
	public	File		cache;						//缓存目录
	public	Handler		asyncImgHandler;			//方法中创建的Handler对象

	/**
	 * The default cache directory is on external storage and is created if it is missing.
	 */
	public AsyncImageTask() {								//进行默认缓存目录设置
		//自定义缓存目录,此目录可根据实际需要进行更改
		cache  = new File(Environment.getExternalStorageDirectory() + "/uu898/", "cache");

		if (!cache.exists()) {
			cache.mkdirs();
		}
	}

	/**
	 * The given directory is used as it is and is not created here.
	 */
	public AsyncImageTask(File cache) {
		this.cache = cache;
	}

	/**
	 * 使用默认的显示宽高加载图片
	 * @param imageview	:需要显示图片的渲染器对象
	 * @param path		：图片地址
	 */
	public void asyncImageLoad(ImageView imageview, String path) {
		this.imageView = imageview;
		// The Handler binds to the calling thread's Looper, so asyncImageLoad must run on a thread
		// that has one, normally the main thread.
		asyncImgHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 2) {
					imageView.setImageBitmap(bitmap);
				}
				super.handleMessage(msg);
			}
		};
		execute(path);
	}


	/**
	 * 自定义图片显示宽度
	 * @param imageview	:需要显示图片的渲染器对象
	 * @param path		：图片地址
	 * @param mwidth	:显示图片的宽度
	 * @param mhight	：显示图片的高度
	 */
	public void asyncImageLoad(ImageView imageview, String path, int mwidth,
			int mhight) {
		this.imageView = imageview;
		this.mwidth = mwidth;
		this.mhight = mhight;
		asyncImgHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 2) {
					imageView.setImageBitmap(bitmap);
				}
				super.handleMessage(msg);
			}
		};
		execute(path);
	}

	@Override
	protected File doInBackground(String... params) {
		File image = null;

		try {
			// Exceptions are logged and give null. A non-200 reply also gives null, and
			// onPostExecute then shows nothing.
			image = getImage(params[0], cache);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return image;
	}

	@Override
	protected void onPostExecute(File result) {
		bitmap = null;

		// Nothing is decoded or shown when the download failed or no view was set.
		if (result != null&&imageView!=null) {
			bitmap = decodeFile(result); // 对返回的文件进行位图解码

			Message msg = new Message();
			msg.what = 2;
			asyncImgHandler.sendMessage(msg);
		}
	}

	/**
	 * 获取网络上的图片，并将其保存到指定的地点，请求失败返回null
	 * 
	 * @param path
	 *            图片的网络地址
	 * @param cacheDir
	 *            图片所要保存的位置
	 * @return 返回图片的本地缓存文件
	 * @throws Exception
	 */
	public static File getImage(String path, File cacheDir) throws Exception {
		// The cache name is the MD5 of the URL plus everything from its last dot, so ".../a.png"
		// keeps ".png". A URL whose last path segment has no dot gets no suffix.
		int dot = path.lastIndexOf(".");
		String suffix = dot > path.lastIndexOf("/") ? path.substring(dot) : "";
		File localFile = new File(cacheDir, MD5.getMD5(path)
				+ suffix); // 使用摘要运算，取出唯一标识
		// An existing cache file is returned without any network request, so a changed image at
		// the same URL is never fetched again.
		if (!localFile.exists()) {
			HttpURLConnection conn = (HttpURLConnection) new URL(path)
					.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// Any status other than 200 returns null, and no file is left behind.
			if (conn.getResponseCode() == 200) {
				FileOutputStream outStream = new FileOutputStream(localFile);
				InputStream inputStream = null;
				// done marks a completed copy. If reading or writing throws, the finally block
				// deletes the partial file so a later call does not treat it as cached.
				boolean done = false;
				try {
					inputStream = conn.getInputStream(); // 获得图片的在线输入流

					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = inputStream.read(buffer)) != -1) {
						outStream.write(buffer, 0, len); // 写入到目标文件中
					}
					outStream.close();
					done = true;
				} finally {
					outStream.close();
					if (!done) {
						localFile.delete();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				}
			} else {
				localFile = null;
			}
		}
		return localFile;
	}



	/**
	 * 利用decodeFile返回文件图片位图信息
	 *
	 * @param file
	 * @return bitmap
	 */
	private Bitmap decodeFile(File file) {
		Bitmap bitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;													//只读取图片尺寸，不加载像素
		try {
			FileInputStream fis = new FileInputStream(file);
			BitmapFactory.decodeStream(fis, null, opt);
			fis.close();																//关闭流

			// Example with a 2000x1500 image and a 500x500 target: at scale 1, 1000 and 750 are
			// both at least 500, so scale becomes 2. At scale 2, 1500/2/2 = 375 < 500, so the loop
			// stops and about 1000x750 is decoded.
			int scale = 1;
			while (true) {
				if (opt.outWidth / scale / 2 < mwidth																//判断宽高，针对图片等比压缩
						|| opt.outHeight / scale / 2 < mhight) {
					break;
				} else {
					scale *= 2;
				}
			}

			BitmapFactory.Options new_opt = new BitmapFactory.Options();
			new_opt.inSampleSize = scale;
			// A new stream is opened because the bounds pass already consumed the first one.
			FileInputStream fis1 = new FileInputStream(file);

			bitmap = BitmapFactory.decodeStream(fis1, null, new_opt);

			fis1.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
