/*
 * An empty Activity subclass with no behaviour of its own.
 */
package com.jalsalia.self.activity;

import android.app.Activity;

public class WXActivity extends Activity{
}
