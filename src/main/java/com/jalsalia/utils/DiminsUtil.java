/*
 * Converts dp to pixels using the screen density; 3dp at density 1.5 gives 5px.
 */
package com.jalsalia.utils;

import android.content.Context;

public class DiminsUtil {

	/** dp to pixels, rounded. */
	public static int dip2px(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
