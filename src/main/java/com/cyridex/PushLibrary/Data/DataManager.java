package com.cyridex.PushLibrary.Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyridex.PushLibrary.PushLibraryConstant;

/**
 * Keeps the app id in SharedPreferences, so a process started by a push, where setStart never ran,
 * can still report the push.
 */
public class DataManager {
	private static final String PREFS = "PushLibrary";
	private static final DataManager dataManager = new DataManager();

	public static DataManager getInstance() {
		return dataManager;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public String getAppid(Context context) {
		return prefs(context).getString(PushLibraryConstant.AGENT_APPID, null);
	}

	public void setAppid(Context context, String appid) {
		prefs(context).edit().putString(PushLibraryConstant.AGENT_APPID, appid).apply();
	}
}
