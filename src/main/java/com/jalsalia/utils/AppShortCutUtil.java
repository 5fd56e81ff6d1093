/*
 * Manages the launcher shortcut through install and uninstall broadcasts. addNumShortCut first
 * removes the existing shortcut, then renders the app icon into a fresh square bitmap, optionally
 * paints a count badge on it, and broadcasts the install. The removal only matches when name and
 * launch intent equal those of the installed shortcut, which is why both broadcasts build them
 * through the same helpers.
 */
package com.jalsalia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The launcher shortcut of the app, with the number of waiting messages drawn on its icon.
 */
public class AppShortCutUtil {

	private static final String ACTION_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";
	private static final String ACTION_UNINSTALL = "com.android.launcher.action.UNINSTALL_SHORTCUT";
	private static final int ICON_DP = 48;

	/**
	 * Replaces the shortcut that starts launcher with one whose icon shows number in a red circle
	 * at the top right (when isShowNum), with a white ring around it when isStroke.
	 */
	public static void addNumShortCut(Context context, Class<?> launcher, boolean isShowNum,
			String number, boolean isStroke) {
		// Removing first keeps the launcher from showing the old badge beside the new one.
		deleteShortCut(context, launcher);
		Bitmap icon = appIcon(context);
		if (isShowNum && !RegExUtil.isNull(number)) {
			drawNumber(context, icon, number, isStroke);
		}
		Intent add = new Intent(ACTION_INSTALL);
		add.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName(context));
		add.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent(context, launcher));
		// Asks the launcher not to add a second shortcut with the same name and intent.
		add.putExtra("duplicate", false);
		context.sendBroadcast(add);
	}

	/** Removes the shortcut that starts launcher. */
	public static void deleteShortCut(Context context, Class<?> launcher) {
		Intent del = new Intent(ACTION_UNINSTALL);
		del.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName(context));
		del.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent(context, launcher));
		context.sendBroadcast(del);
	}

	private static Intent launchIntent(Context context, Class<?> launcher) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(context, launcher);
		return intent;
	}

	private static String appName(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo info = context.getApplicationInfo();
		CharSequence label = info.loadLabel(pm);
		// Falls back to the package name when no label loads.
		return label == null ? context.getPackageName() : label.toString();
	}

	private static Bitmap appIcon(Context context) {
		int size = DiminsUtil.dip2px(context, ICON_DP);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Drawable drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());
		// Without an icon drawable the bitmap stays transparent and only the badge is drawn.
		if (drawable != null) {
			drawable.setBounds(0, 0, size, size);
			drawable.draw(new Canvas(bitmap));
		}
		return bitmap;
	}

	private static void drawNumber(Context context, Bitmap icon, String number, boolean isStroke) {
		Canvas canvas = new Canvas(icon);
		// For a 96 px icon the radius is 19.2, so the centre sits at (75.8, 20.2), one pixel in
		// from the top right edge.
		float radius = icon.getWidth() / 5f;
		float cx = icon.getWidth() - radius - 1;
		float cy = radius + 1;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (isStroke) {
			paint.setColor(Color.WHITE);
			canvas.drawCircle(cx, cy, radius, paint);
			// The ring is the 1dp band left visible when the red circle shrinks inside the white
			// one.
			radius -= DiminsUtil.dip2px(context, 1);
		}
		paint.setColor(Color.RED);
		canvas.drawCircle(cx, cy, radius, paint);

		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// Two or more characters get smaller text so they fit inside the circle.
		paint.setTextSize(radius * (number.length() > 1 ? 1.1f : 1.4f));
		Rect bounds = new Rect();
		paint.getTextBounds(number, 0, number.length(), bounds);
		// Centre alignment fixes x; adding half the text height lowers the baseline so the digits
		// sit roughly centred on cy.
		canvas.drawText(number, cx, cy + bounds.height() / 2f, paint);
	}
}
