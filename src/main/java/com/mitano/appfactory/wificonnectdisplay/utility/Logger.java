/*
 * Thin wrappers over android.util.Log under one fixed tag. While FLAG is false every call does
 * nothing, and any object is logged through String.valueOf, so null prints "null".
 */
package com.mitano.appfactory.wificonnectdisplay.utility;

import android.util.Log;

public class Logger {

	private static final String TAG = "ChinaFactory";
	private static final boolean FLAG = false;

	public static void d(Object text) {
		if (FLAG) {
			Log.d(TAG, String.valueOf(text));
		}
	}

	public static void i(Object text) {
		if (FLAG) {
			Log.i(TAG, String.valueOf(text));
		}
	}

	public static void e(Object text) {
		if (FLAG) {
			Log.e(TAG, String.valueOf(text));
		}
	}
}
