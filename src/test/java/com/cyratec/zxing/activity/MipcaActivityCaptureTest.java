/*
 * Drives the scanner end to end with a synthetic camera frame. scan() brings up the preview
 * surface, paints a QR code into one NV21 frame, hands it to the scanner's camera and waits for
 * the result. The test registers a back camera and grants the camera permission before launch. It
 * then scans a link, which opens in the result WebView, and plain text, which is shown in the text
 * view.
 */
package com.cyratec.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;

import com.cyratec.Device;
import com.cyratec.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalsalia.acticity.SplashActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

	@Rule
	public final Device device = new Device();

	/**
	 * The device's part while the scanner is in front: its preview surface comes up, and the back
	 * camera hands over one NV21 preview frame (Robolectric's camera is 640×480) showing a QR code
	 * of text in the middle. Then the person looks at the preview until the scanner has read it.
	 */
	private void scan(String text) throws Exception {
		MipcaActivityCapture scanner = (MipcaActivityCapture) device.front();
		SurfaceView preview = scanner.findViewById(R.id.capture_preview);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
		// Callbacks are copied to an array first, so any that add or remove themselves during
		// surfaceCreated do not disturb the loop.
		for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
			callback.surfaceCreated(holder);
		}
		int width = 640, height = 480;
		// NV21 holds a full-size luma plane followed by chroma at a quarter of that size: 640 ×
		// 480 × 3 / 2 = 460800 bytes.
		byte[] frame = new byte[width * height * 3 / 2];
		// Luma 255 makes the whole frame white.
		Arrays.fill(frame, (byte) 255);
		// Chroma 128 is neutral, leaving the picture grey-scale.
		Arrays.fill(frame, width * height, frame.length, (byte) 128);
		// UTF-8 is set so non-ASCII text, as in the second scan, is encoded intact.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				if (code.get(x, y)) {
					// Dark modules become luma 0, offset to centre the code: (640 - 240) / 2 = 200
					// across and (480 - 240) / 2 = 120 down. The matrix's own size is used, so a
					// larger matrix still centres.
					frame[(y + (height - code.getHeight()) / 2) * width + x + (width - code.getWidth()) / 2] = 0;
				}
			}
		}
		// The scanner's private camera field is read by reflection; it must be set by this point,
		// after surfaceCreated, or the next line fails.
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		shadowOf(camera).invokePreviewCallback(frame);
		// Polls for up to 10 seconds until the scanner finishes, idling the main looper every 20
		// ms so work posted to it can run.
		long end = System.currentTimeMillis() + 10000;
		while (!scanner.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		device.step("capture_preview");
	}

	@Test
	public void aScannedLinkOpensInTheResultPageAndPlainTextIsShownAsText() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Camera index 0 is registered as facing back, so the scanner finds a back camera.
		ShadowCamera.addCameraInfo(0, back);
		// Granting CAMERA up front lets the scanner open the camera with no permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "code");

		scan("http://m.shop.example/goods/C1002");
		assertTrue(device.front() instanceof CaptureResultActivity);
		assertEquals("http://m.shop.example/goods/C1002", shadowOf((WebView) device.view("result_webview")).getLastLoadedUrl());
		// For a link, the text view is hidden and the WebView is used instead.
		assertEquals(View.GONE, device.front().findViewById(R.id.result_text).getVisibility());

		// Back from the result, then the code entry, opens a fresh scanner for the second scan.
		device.steps("button_back", "code");
		scan("订单B240501001 验证码 3071");
		assertEquals("订单B240501001 验证码 3071", device.text("result_text"));
		assertEquals(View.GONE, device.front().findViewById(R.id.result_webview).getVisibility());
	}
}
