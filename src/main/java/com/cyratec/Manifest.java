/*
 * Holds the custom JPush message permission name as a constant string.
 */
package com.cyratec;

public final class Manifest {
	public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cyratec.permission.JPUSH_MESSAGE";

    }
}
