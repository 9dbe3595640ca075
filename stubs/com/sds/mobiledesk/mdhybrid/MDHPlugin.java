/*
 * Stand-in for the hybrid web container's plugin base class. The real container is a host program
 * and is not on these machines; this one only does what the plugins call, plus the container's
 * part: it gives each plugin its Activity and the callback id of the web call being served, and
 * hands what a plugin sends with sendAsyncResult to a receiver, with that id.
 */
package com.sds.mobiledesk.mdhybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class MDHPlugin {

	/** What the web page gets back: a status code and, optionally, a message. */
	public static class MDHPluginResult {
		private final int status;
		private final String message;

		public MDHPluginResult(int status) {
			this(status, null);
		}

		public MDHPluginResult(int status, String message) {
			this.status = status;
			this.message = message;
		}

		public int getStatus() {
			return status;
		}

		public String getMessage() {
			return message;
		}
	}

	/** The web page's side: receives each async result with the callback id it answers. */
	public interface AsyncResultReceiver {
		void onAsyncResult(String callbackId, MDHPluginResult result);
	}

	private static Activity hostActivity;
	private static String currentCallbackId;
	private static AsyncResultReceiver receiver;

	/** The container's part: the Activity, callback id and receiver of the call about to be served. */
	public static void serve(Activity activity, String callbackId, AsyncResultReceiver resultReceiver) {
		hostActivity = activity;
		currentCallbackId = callbackId;
		receiver = resultReceiver;
	}

	// A plugin answers the call it was created for, even after the container moves on.
	private final Activity activity = hostActivity;
	private final String callbackId = currentCallbackId;
	private final AsyncResultReceiver resultReceiver = receiver;

	public Context getContext() {
		return activity;
	}

	public String getCurrentCallbackId() {
		return callbackId;
	}

	public void sendAsyncResult(MDHPluginResult result) {
		if (resultReceiver != null) {
			resultReceiver.onAsyncResult(callbackId, result);
		}
	}

	/** The host Activity starts the intent; the container hands its result to plugin.onActivityResult. */
	public void startActivityForResult(MDHPlugin plugin, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onDestroy();

	public abstract MDHPluginResult getVersions();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
