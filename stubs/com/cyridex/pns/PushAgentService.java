/*
 * Stand-in for the push agent app (package com.cyridex.pns), which is not on these machines: the
 * Service that takes the library's service intents. The host's part installs the package and
 * starts this Service with the intent the library sent. It answers by broadcast to the
 * PACKAGE_NAME the request carried:
 * REGISTER -> ACTION_PUSH_REGISTERED with a token derived from APP_ID and the package, or an
 * error when APP_ID is missing; CONFIGSET -> keeps the settings per package, replies RT "0000";
 * CONFIGGET -> replies RT, RT_MSG and the kept PUSH_YN, PUSH_STIME, PUSH_ETIME.
 */
package com.cyridex.pns;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAgentService extends Service {
	public static final String PACKAGE = "com.cyridex.pns";

	/** Settings kept per package, as the agent's own storage would. */
	private static final Map<String, Bundle> settings = new HashMap<>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String pkg = intent.getStringExtra("PACKAGE_NAME");
		String action = String.valueOf(intent.getAction());
		try {
			switch (action) {
			case "com.cyridex.pns.intent.REGISTER":
				register(pkg, intent.getStringExtra("APP_ID"));
				break;
			case "com.cyridex.pns.intent.CONFIGSET":
				synchronized (settings) {
					settings.put(pkg, new Bundle(intent.getExtras()));
				}
				reply(action, pkg, new JSONObject().put("RT", "0000").put("RT_MSG", "saved"));
				break;
			case "com.cyridex.pns.intent.CONFIGGET":
				Bundle kept;
				synchronized (settings) {
					kept = settings.get(pkg);
				}
				JSONObject res = kept == null
						? new JSONObject().put("RT", "1001").put("RT_MSG", "no settings for " + pkg)
						: new JSONObject().put("RT", "0000").put("RT_MSG", "ok")
								.put("PUSH_YN", kept.getString("PUSH_YN"))
								.put("PUSH_STIME", kept.getString("PUSH_STIME"))
								.put("PUSH_ETIME", kept.getString("PUSH_ETIME"));
				reply(action, pkg, res);
				break;
			default: // AGENTALIVE: the agent is up, nothing to answer.
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	private void register(String pkg, String appId) {
		Intent registered = new Intent("com.cyridex.pns.ACTION_PUSH_REGISTERED").setPackage(pkg);
		if (appId == null) {
			registered.putExtra("error", "APP_ID missing");
		} else {
			String token = UUID.nameUUIDFromBytes((appId + "/" + pkg).getBytes(StandardCharsets.UTF_8)).toString();
			registered.putExtra("REGISTRATION_ID", token);
		}
		sendBroadcast(registered);
	}

	private void reply(String action, String pkg, JSONObject res) {
		sendBroadcast(new Intent(action).setPackage(pkg).putExtra("RES_PARAM", res.toString()));
	}
}
