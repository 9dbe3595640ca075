/*
 * Stand-in for the service broker and the back end behind it, which are not on these machines.
 * It takes the Intent built by NewMDHPlugin.createServiceIntent (service id and JSON argument)
 * and answers later, on the main thread: code 0 with data naming the service, its subService and
 * the fields received; a non-zero code with a message when the argument is not a JSON object or
 * one of its fields is empty.
 */
package com.sds.mobile.servicebrokerLib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.sds.mobile.servicebrokerLib.event.ResponseEvent;
import com.sds.mobile.servicebrokerLib.event.ResponseExitListener;
import com.sds.mobile.servicebrokerLib.event.ResponseListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceBrokerLib {
	public static final int ERROR_NOT_JSON = 9001;
	public static final int ERROR_EMPTY_FIELD = 9002;

	private final Handler mainHandler;
	private final ResponseListener listener;

	public ServiceBrokerLib(Context context, ResponseListener listener) {
		this.mainHandler = new Handler(context.getMainLooper());
		this.listener = listener;
	}

	public ServiceBrokerLib(Context context, boolean exitOnResponse, ResponseListener listener,
			ResponseExitListener exitListener) {
		this(context, listener);
	}

	public void request(Intent intent) {
		final ResponseEvent event = answer(intent.getStringExtra("serviceId"), intent.getStringExtra("args"));
		mainHandler.post(new Runnable() {
			public void run() {
				listener.receive(event);
			}
		});
	}

	private static ResponseEvent answer(String serviceId, String args) {
		JSONObject request;
		try {
			request = new JSONObject(String.valueOf(args));
		} catch (JSONException e) {
			return new ResponseEvent(ERROR_NOT_JSON, "argument is not a JSON object: " + args);
		}
		try {
			JSONObject fields = new JSONObject();
			for (Iterator<String> keys = request.keys(); keys.hasNext();) {
				String key = keys.next();
				String value = request.getString(key);
				if (value.isEmpty()) {
					return new ResponseEvent(ERROR_EMPTY_FIELD, "field " + key + " is empty");
				}
				if (!"subService".equals(key)) {
					fields.put(key, value);
				}
			}
			JSONObject data = new JSONObject();
			data.put("service", serviceId);
			data.put("subService", request.optString("subService"));
			data.put("fields", fields);
			return new ResponseEvent(0, data.toString());
		} catch (JSONException e) {
			return new ResponseEvent(ERROR_NOT_JSON, e.getMessage());
		}
	}
}
