package com.cyridex.PushLibrary;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON text of each push server request. SERVICE names the service; a null value
 * leaves its key out.
 */
public class PushLibraryService {

	private static JSONObject request(String service, String appid, String mac) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("SERVICE", service);
		json.put(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_ID, appid);
		json.put("MAC", mac);
		return json;
	}

	public static String AppRegistration(String appid, String mac, String usercn, String token) {
		try {
			JSONObject json = request(PushLibraryConstant.SERVICE_APPREGISTRATION, appid, mac);
			json.put(PushLibraryConstant.ConstUserCN, usercn);
			json.put(PushLibraryConstant.LOCAL_PUSH_EXTRA_REGISTRATION_ID, token);
			return json.toString();
		} catch (JSONException e) {
			LogUtil.errorLog(e);
			return null;
		}
	}

	public static String AppPushReport(String appid, String mac, String reqid, String rtpush) {
		try {
			JSONObject json = request(PushLibraryConstant.SERVICE_APPPUSHREPORT, appid, mac);
			json.put(PushLibraryConstant.POLLING_PUSHLIST_REQUEST_ID, reqid);
			json.put("RT", rtpush);
			return json.toString();
		} catch (JSONException e) {
			LogUtil.errorLog(e);
			return null;
		}
	}

	public static String GetPushHistoryList(String appid, String mac, String reqindex, String reqtype, String count) {
		try {
			JSONObject json = request(PushLibraryConstant.SERVICE_GETPUSHHISTORYLIST, appid, mac);
			json.put("REQ_INDEX", reqindex);
			json.put("REQ_TYPE", reqtype);
			json.put("COUNT", count);
			return json.toString();
		} catch (JSONException e) {
			LogUtil.errorLog(e);
			return null;
		}
	}

	public static String GetPushHistoryDetail(String appid, String mac, String requestid) {
		try {
			JSONObject json = request(PushLibraryConstant.SERVICE_GETPUSHHISTORYDETAIL, appid, mac);
			json.put(PushLibraryConstant.POLLING_PUSHLIST_REQUEST_ID, requestid);
			return json.toString();
		} catch (JSONException e) {
			LogUtil.errorLog(e);
			return null;
		}
	}

	public static String AppPushPoling(String appid, String mac, String reqtype, String count) {
		try {
			JSONObject json = request(PushLibraryConstant.SERVICE_APPPUSHPOLLING, appid, mac);
			json.put("REQ_TYPE", reqtype);
			json.put("COUNT", count);
			return json.toString();
		} catch (JSONException e) {
			LogUtil.errorLog(e);
			return null;
		}
	}
}
