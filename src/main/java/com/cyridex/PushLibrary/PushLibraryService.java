/*
 * Builds the JSON body for each push server service, which AsyncHttpClient POSTs. Every body
 * carries SERVICE, the app id under LOCAL_PUSH_EXTRA_APP_ID and the MAC, followed by that
 * service's own fields.
 */
package com.cyridex.PushLibrary;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON text of each push server request. SERVICE names the service; a null value
 * leaves its key out.
 */
public class PushLibraryService {

	/** fields holds names and values in turn. */
	private static String request(String service, String appid, String mac, String... fields) {
		try {
			JSONObject json = new JSONObject();
			json.put("SERVICE", service);
			json.put(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_ID, appid);
			json.put("MAC", mac);
			// fields must hold an even count, a name and then its value; an odd count throws
			// ArrayIndexOutOfBoundsException at fields[i + 1].
			for (int i = 0; i < fields.length; i += 2) {
				json.put(fields[i], fields[i + 1]);
			}
			return json.toString();
		} catch (JSONException e) {
			LogUtil.errorLog(e);
			// A caller gets null instead of a body when building the JSON fails.
			return null;
		}
	}

	public static String AppRegistration(String appid, String mac, String usercn, String token) {
		return request(PushLibraryConstant.SERVICE_APPREGISTRATION, appid, mac,
				PushLibraryConstant.ConstUserCN, usercn,
				PushLibraryConstant.LOCAL_PUSH_EXTRA_REGISTRATION_ID, token);
	}

	/**
	 * Example: AppPushReport("app1", "m", "r1", "0000") gives SERVICE, app id "app1", MAC "m",
	 * "r1" under the POLLING_PUSHLIST_REQUEST_ID key, and RT "0000".
	 */
	public static String AppPushReport(String appid, String mac, String reqid, String rtpush) {
		return request(PushLibraryConstant.SERVICE_APPPUSHREPORT, appid, mac,
				PushLibraryConstant.POLLING_PUSHLIST_REQUEST_ID, reqid, "RT", rtpush);
	}

	public static String GetPushHistoryList(String appid, String mac, String reqindex, String reqtype, String count) {
		// Paging values go as strings; PushServerTest asks with REQ_INDEX "0", REQ_TYPE "A" and
		// COUNT "2" and gets two of three pushes.
		return request(PushLibraryConstant.SERVICE_GETPUSHHISTORYLIST, appid, mac,
				"REQ_INDEX", reqindex, "REQ_TYPE", reqtype, "COUNT", count);
	}

	public static String GetPushHistoryDetail(String appid, String mac, String requestid) {
		return request(PushLibraryConstant.SERVICE_GETPUSHHISTORYDETAIL, appid, mac,
				PushLibraryConstant.POLLING_PUSHLIST_REQUEST_ID, requestid);
	}

	public static String AppPushPoling(String appid, String mac, String reqtype, String count) {
		return request(PushLibraryConstant.SERVICE_APPPUSHPOLLING, appid, mac, "REQ_TYPE", reqtype, "COUNT", count);
	}
}
