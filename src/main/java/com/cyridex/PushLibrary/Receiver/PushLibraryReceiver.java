/*
 * Turns the push agent's broadcasts into library calls, chosen by intent action. A push payload
 * becomes a Bundle for onMsgReceive and is then reported to the server as received. A registration
 * reply goes to onRegistration and then to PushLibraryRegist. A settings reply goes to
 * PushLibrary.didResult, tagged with the service that was asked. Any other action is ignored.
 */
package com.cyridex.PushLibrary.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyridex.PushLibrary.Listener.PushAppReportListener;
import com.cyridex.PushLibrary.LogUtil;
import com.cyridex.PushLibrary.PushLibrary;
import com.cyridex.PushLibrary.PushLibraryConstant;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the push agent's broadcasts: a push (reported back to the server as received), a
 * registration reply, and the replies to the settings requests.
 */
public abstract class PushLibraryReceiver extends BroadcastReceiver implements PushAppReportListener {

	/**
	 * Gets each payload key with its value as a string, and runs before the receipt report is
	 * sent.
	 */
	public abstract void onMsgReceive(Context context, Bundle b);

	public abstract void onRegistration(Context context, String registrationId);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (PushLibraryConstant.LOCAL_PUSH_RECEIVED.equals(action)) {
			try {
				// Malformed JSON is logged and ends the handling: neither onMsgReceive nor the
				// report runs.
				JSONObject payload = new JSONObject(intent.getStringExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_PAYLOAD));
				Bundle b = new Bundle();
				for (Iterator<String> keys = payload.keys(); keys.hasNext();) {
					String key = keys.next();
					// getString turns numbers and booleans into their text, so every Bundle value
					// is a string.
					b.putString(key, payload.getString(key));
				}
				onMsgReceive(context, b);

				PushLibrary pushLibrary = PushLibrary.getInstance();
				// A process the push started may have no context in PushLibrary yet; the
				// application context lets AppPushReport run.
				if (pushLibrary.getContext() == null) {
					pushLibrary.setContext(context.getApplicationContext());
				}
				// Reports RT "0000" for the payload's REQUEST_ID, which is empty when missing;
				// this receiver gets the reply through didPushReportResult.
				pushLibrary.AppPushReport(this, payload.optString(PushLibraryConstant.POLLING_PUSHLIST_REQUEST_ID), "0000");
			} catch (JSONException e) {
				LogUtil.errorLog(e);
			}
		} else if (PushLibraryConstant.LOCAL_PUSH_REGISTERED.equals(action)) {
			String registrationId = intent.getStringExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_REGISTRATION_ID);
			// The app's hook runs before PushLibraryRegist saves the app id and passes the reply
			// on; a null id means the agent reported an error.
			onRegistration(context, registrationId);
			PushLibraryRegist.getInstance().didRegistration(context, registrationId,
					intent.getStringExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_REGISTRATION_ERROR));
		} else if (PushLibraryConstant.LOCAL_PUSH_CONFIGGET_INTENT.equals(action)) {
			// The service name tells PushLibrary which request the RES_PARAM text answers.
			PushLibrary.getInstance().didResult(intent.getStringExtra(PushLibraryConstant.RES_PARAM),
					PushLibraryConstant.SERVICE_GETPUSHCONFIG);
		} else if (PushLibraryConstant.LOCAL_PUSH_CONFIGSET_INTENT.equals(action)) {
			PushLibrary.getInstance().didResult(intent.getStringExtra(PushLibraryConstant.RES_PARAM),
					PushLibraryConstant.SERVICE_SETPUSHCONFIG);
		}
	}
}
