package com.jalsalia.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic without binary rounding errors (e.g. 1.1 - 1.0 gives 0.1, not
 * 0.10000000000000009).
 */
public class MathUtil {

	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}
}
