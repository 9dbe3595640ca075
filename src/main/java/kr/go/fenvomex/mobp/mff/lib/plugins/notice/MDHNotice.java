/*
 * Gives native callers static entry points for notices: list, detail, register, edit and delete.
 * Each method fills a JSON object whose subService names the operation and adds that operation's
 * fields as strings. It then passes the object to a new NoticePlugin built with the caller's
 * callbacks, and the reply arrives later on those callbacks. An exception while building the
 * request is only logged. The lifecycle overrides do nothing, and getVersions returns null.
 */
package kr.go.fenvomex.mobp.mff.lib.plugins.notice;

import android.content.Context;
import android.content.Intent;

import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;

import kr.go.fenvomex.mobp.mff.lib.plugins.NewMDHPlugin;
import kr.go.fenvomex.mobp.mff.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MDHNotice extends NewMDHPlugin {
	public static final String NTC_LIST_SERVICE = "CMM_CPNT_NTC_LIST";
	public static final String NTC_DETAIL_SERVICE = "CMM_CPNT_NTC_DETAIL";
	public static final String NTC_SAVE_SERVICE = "CMM_CPNT_NTC_SAVE";
	public static final String NTC_MODIFY_SERVICE = "CMM_CPNT_NTC_MODIFY";
	public static final String NTC_REMOVE_SERVICE = "CMM_CPNT_NTC_REMOVE";
	
	/**
	 * Receives code 0 and the broker's result data when the operation succeeds.
	 */
	public interface MDHNoticeSuccessCallback {
		public void onNoticeSuccess(int resultCode, String resultData);
	}
	
	/**
	 * Receives a non-zero broker code, or -10099 with empty data when the request cannot be sent.
	 */
	public interface MDHNoticeErrorCallback {
		public void onNoticeError(int resultCode, String resultData);
	}	
	
	/**
	 * pageIndex, searchCnd and searchWrd are sent as given, with no range or format check.
	 * JSONObject.put drops a null value, so a null searchWrd leaves its key out of the request.
	 */
	public static void getNoticeList(Context c, MDHNoticeSuccessCallback successCallback, MDHNoticeErrorCallback errorCallback, 
										String pageIndex, String searchCnd, String searchWrd) {
		LogUtil.log_d("getNoticeList args :: " + searchCnd);
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", NTC_LIST_SERVICE);
			jsonObj.put("pageIndex", pageIndex);
			jsonObj.put("searchCnd", searchCnd);
			jsonObj.put("searchWrd", searchWrd);
			
			LogUtil.log_d("getNoticeList jsonObj :: " + jsonObj.toString());
			NoticePlugin noticePlugin = new NoticePlugin(c,  successCallback, errorCallback);
			noticePlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}

	/**
	 * Asks for one notice, chosen by nttId.
	 */
	public static void getNoticeDetail(Context c, MDHNoticeSuccessCallback successCallback, MDHNoticeErrorCallback errorCallback, String nttId) {
		LogUtil.log_d("getNoticeDetail args :: " + nttId);
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", NTC_DETAIL_SERVICE);
			jsonObj.put("nttId", nttId);
			
			LogUtil.log_d("getNoticeDetail jsonObj :: " + jsonObj.toString());
			NoticePlugin noticePlugin = new NoticePlugin(c,  successCallback, errorCallback);
			noticePlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}		
	}

	/**
	 * Creates a notice from the title and body fields nttSj and nttCn. filePath is sent only as a
	 * string, and no file is opened or read here.
	 */
	public static void noticeRegist(Context c, MDHNoticeSuccessCallback successCallback, MDHNoticeErrorCallback errorCallback, 
										String nttSj, String nttCn, String filePath) {
		LogUtil.log_d("noticeRegist nttSj :: " + nttSj + ",nttCn : " + nttCn );
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", NTC_SAVE_SERVICE);
			jsonObj.put("nttSj", nttSj);
			jsonObj.put("nttCn", nttCn);
			jsonObj.put("filePath", filePath);
			
			LogUtil.log_d("noticeRegist jsonObj :: " + jsonObj.toString());
			NoticePlugin noticePlugin = new NoticePlugin(c,  successCallback, errorCallback);
			noticePlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}		
	}

	/**
	 * Sends the same fields as noticeRegist plus nttId, which selects the notice to change.
	 */
	public static void noticeEdit(Context c, MDHNoticeSuccessCallback successCallback, MDHNoticeErrorCallback errorCallback, 
										String nttSj, String nttCn, String nttId, String filePath) {
		LogUtil.log_d("noticeEdit nttSj :: " + nttSj + ",nttCn : " + nttCn + ", nttId : " + nttId);
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", NTC_MODIFY_SERVICE);
			jsonObj.put("nttSj", nttSj);
			jsonObj.put("nttCn", nttCn);
			jsonObj.put("nttId", nttId);
			jsonObj.put("filePath", filePath);
			
			LogUtil.log_d("noticeEdit jsonObj :: " + jsonObj.toString());
			NoticePlugin noticePlugin = new NoticePlugin(c,  successCallback, errorCallback);
			noticePlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}		
	}

	/**
	 * Removes the notice chosen by nttId; the reply reaches the callbacks like every other
	 * operation here.
	 */
	public static void noticeDelete(Context c, MDHNoticeSuccessCallback successCallback, MDHNoticeErrorCallback errorCallback, String nttId) {
		LogUtil.log_d("noticeDelete nttId :: " + nttId);
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", NTC_REMOVE_SERVICE);
			jsonObj.put("nttId", nttId);
			
			LogUtil.log_d("noticeDelete jsonObj :: " + jsonObj.toString());
			NoticePlugin noticePlugin = new NoticePlugin(c,  successCallback, errorCallback);
			noticePlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			// A request that fails to start reaches the error callback with -10099 from
			// NoticePlugin; an error here is only logged.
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
