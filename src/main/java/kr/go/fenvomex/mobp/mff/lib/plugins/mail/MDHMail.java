/*
 * Gives native callers a static way to request a mail list. getMailList packs the connection
 * settings into a JSON request tagged with the list sub-service and hands it to a new MailPlugin,
 * whose callbacks then report the outcome. The detail and attachment sub-service names are
 * declared but no method here sends them. The lifecycle overrides do nothing, and getVersions
 * returns null.
 */
package kr.go.fenvomex.mobp.mff.lib.plugins.mail;

import android.content.Context;
import android.content.Intent;

import com.sds.mobile.servicebrokerLib.event.ResponseExitListener;
import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;

import kr.go.fenvomex.mobp.mff.lib.plugins.NewMDHPlugin;
import kr.go.fenvomex.mobp.mff.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MDHMail extends NewMDHPlugin {
	public static final String MAIL_LIST_SERVICE = "CMM_CPNT_MAIL_LIST";
	public static final String MAIL_DETAIL_SERVICE = "CMM_CPNT_MAIL_DETAIL";
	public static final String MAIL_ATTACH_LIST_SERVICE = "CMM_CPNT_MAIL_ATTACH_LIST";
	
	/**
	 * Receives code 0 and the broker's result data when the request succeeds.
	 */
	public interface MDHMailSuccessCallback {
		public void onMailSuccess(int resultCode, String resultData);
	}
	
	/**
	 * Receives the broker's non-zero code, or -10099 with empty data when the request cannot be
	 * sent.
	 */
	public interface MDHMailErrorCallback {
		public void onMailError(int resultCode, String resultData);
	}	

	/**
	 * 메일 목록 조회를 요청한다.
	 */
	public static void getMailList(Context c, MDHMailSuccessCallback successCallback, MDHMailErrorCallback errorCallback, ResponseExitListener exitListener, String type, String host, String port, String sslYn, String id, String passwd) {
		// Every argument is sent unchanged as a string. If the request fails to start, MailPlugin
		// hands -10099 to the error callback.
		LogUtil.log_d("getMailList host :: " + host);
		try {
			JSONObject jsonObj = new JSONObject();
			// subService tells the mail service which operation to run, which here is always the
			// list.
			jsonObj.put("subService", MAIL_LIST_SERVICE);
			jsonObj.put("type", type);
			jsonObj.put("host", host);
			jsonObj.put("port", port);
			jsonObj.put("sslYn", sslYn);
			jsonObj.put("id", id);
			jsonObj.put("passwd", passwd);
			
			// 비밀번호는 로그에 남기지 않는다
			LogUtil.log_d("getMailList jsonObj :: " + new JSONObject(jsonObj, new String[] {"subService", "type", "host", "port", "sslYn", "id"}).toString());
			// A new MailPlugin for each call gives every request its own callbacks and listener.
			MailPlugin mailPlugin = new MailPlugin(c,  successCallback, errorCallback, exitListener);
			mailPlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}

	@Override
	public MDHPluginResult getVersions() {

		return null;
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
