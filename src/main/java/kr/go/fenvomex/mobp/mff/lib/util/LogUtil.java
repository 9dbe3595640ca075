/*
 * Writes the app library's log lines under the tag "MffLib", which the tests search with
 * ShadowLog.
 */
package kr.go.fenvomex.mobp.mff.lib.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "MffLib";

	public static void log_d(String msg) {
		Log.d(TAG, msg);
	}

	public static void log_e(String msg) {
		Log.e(TAG, msg);
	}

	public static void errorLog(Exception e) {
		Log.e(TAG, e.toString(), e);
	}
}
