/*
 * Stand-in for the hybrid web container's common helpers: only the log call the plugins make.
 */
package com.sds.mobiledesk.mdhybrid.common;

import android.util.Log;

public class MDHCommon {
	public static void LOG(String msg) {
		Log.d("MDHybrid", msg);
	}
}
