package com.cyridex.PushLibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class PushLibraryUtil {
	/** The push agent app, to which the library's service intents go. */
	static final String AGENT_PACKAGE = "com.cyridex.pns";

	public static boolean isInstalledAgent(Context context) {
		try {
			context.getPackageManager().getPackageInfo(AGENT_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The Wi-Fi MAC address, or null when there is no connection info. */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}
}
