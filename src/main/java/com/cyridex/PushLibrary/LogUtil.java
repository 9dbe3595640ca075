/*
 * Writes the library's log lines under the one tag "PushLibrary"; errorLog logs an exception's
 * text with its stack trace.
 */
package com.cyridex.PushLibrary;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "PushLibrary";

	public static void log_d(String msg) {
		Log.d(TAG, msg);
	}

	public static void log_e(String msg) {
		Log.e(TAG, msg);
	}

	public static void log_i(String msg) {
		Log.i(TAG, msg);
	}

	public static void errorLog(Exception e) {
		Log.e(TAG, e.toString(), e);
	}
}
