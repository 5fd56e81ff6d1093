package com.cyratec.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.cyratec.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * The QR code scanner: a camera preview with a square frame in the middle. Preview frames are
 * decoded one at a time on a worker thread, only inside the frame; the first code read opens
 * CaptureResultActivity with its text as "result" and closes the scanner. The camera is held only
 * while the screen is in front, and is asked for at the first start.
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private static final int REQUEST_CAMERA = 1;
	/** Share of the frame's shorter side that is decoded, centred (and shown as the square). */
	private static final float FRAME_RATIO = 0.7f;

	private SurfaceView surfaceView;
	private TextView txtHint;
	private Camera camera;
	private int previewWidth;
	private int previewHeight;
	private boolean hasSurface = false;
	private boolean resumed = false;

	private final MultiFormatReader reader = new MultiFormatReader();
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mipca_capture);
		surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		txtHint = (TextView) findViewById(R.id.capture_hint);
		findViewById(R.id.capture_back).setOnClickListener(v -> finish());
		initFrame();
		surfaceView.getHolder().addCallback(this);

		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader.setHints(hints);
		decodeThread = new HandlerThread("qr-decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
		}
	}

	/**
	 * The square outline over the middle of the preview, the part of each frame that is decoded.
	 */
	private void initFrame() {
		View frame = findViewById(R.id.capture_frame);
		GradientDrawable outline = new GradientDrawable();
		outline.setColor(Color.TRANSPARENT);
		outline.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics()), 0xFF22CC44);
		frame.setBackground(outline);
		int side = (int) (Math.min(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels) * FRAME_RATIO);
		frame.getLayoutParams().width = side;
		frame.getLayoutParams().height = side;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		openCamera();
	}

	@Override
	protected void onPause() {
		resumed = false;
		closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		decodeThread.quit();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_CAMERA) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openCamera();
			} else {
				txtHint.setText("没有相机权限，无法扫描");
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		closeCamera();
	}

	/**
	 * Opens the back camera once the screen is in front, the surface exists and the permission is
	 * granted, and starts the preview upright.
	 */
	private void openCamera() {
		if (camera != null || !resumed || !hasSurface
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		int cameraId = findBackCamera();
		if (cameraId < 0) {
			txtHint.setText("没有可用的相机");
			return;
		}
		try {
			camera = Camera.open(cameraId);
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
			camera.setDisplayOrientation(displayOrientation(cameraId));
			camera.setPreviewDisplay(surfaceView.getHolder());
			camera.startPreview();
			camera.setOneShotPreviewCallback(this);
		} catch (IOException | RuntimeException e) {
			closeCamera();
			txtHint.setText("相机打开失败");
		}
	}

	private static int findBackCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The rotation that shows the camera's picture upright on the screen as it is turned now.
	 */
	private int displayOrientation(int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
		return (info.orientation - degrees + 360) % 360;
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Called on the main thread with one preview frame (NV21). The frame is decoded on the worker
	 * thread; the next frame is asked for only when this one held no code.
	 */
	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		final int width = previewWidth;
		final int height = previewHeight;
		decodeHandler.post(() -> {
			final Result result = decode(data, width, height);
			mainHandler.post(() -> {
				if (result != null) {
					onDecoded(result.getText());
				} else if (this.camera != null) {
					this.camera.setOneShotPreviewCallback(this);
				}
			});
		});
	}

	/**
	 * Reads a QR code from the centred square of the frame, or gives null.
	 */
	private Result decode(byte[] data, int width, int height) {
		int side = (int) (Math.min(width, height) * FRAME_RATIO);
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
				(width - side) / 2, (height - side) / 2, side, side, false);
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	private void onDecoded(String text) {
		Intent intent = new Intent(this, CaptureResultActivity.class);
		intent.putExtra("result", text);
		startActivity(intent);
		finish();
	}
}
