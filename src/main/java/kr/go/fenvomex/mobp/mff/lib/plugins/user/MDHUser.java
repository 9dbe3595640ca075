/*
 * Static entry points that each turn a few string arguments into one JSON request and hand it to a
 * fresh UserPlugin, then return without waiting for any result. Every method builds an object with
 * a subService code plus one or two key fields, logs it, and passes its string form to
 * UserPlugin.request together with the caller's Context and callbacks. The answer arrives later,
 * on whichever callback UserPlugin picks for the broker's result code. No state is shared between
 * calls, because each call creates its own plugin that holds its own callback references. The
 * class's own lifecycle hooks do nothing.
 */
package kr.go.fenvomex.mobp.mff.lib.plugins.user;

import android.content.Context;
import android.content.Intent;

import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;

import kr.go.fenvomex.mobp.mff.lib.plugins.NewMDHPlugin;
import kr.go.fenvomex.mobp.mff.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MDHUser extends NewMDHPlugin {
	/**
	 * Values for the subService field; each of the nine public methods sends exactly one of these,
	 * and all of them go out under the single service id fixed in UserPlugin, so this field alone
	 * tells the requests apart.
	 */
	public static final String FIND_ORG_DN_SERVICE = "CMM_CPNT_ORMB_FIND_ORG_DN";
	public static final String FIND_ORG_OUCODE_SERVICE = "CMM_CPNT_ORMB_FIND_ORG_OUCODE";
	public static final String FIND_ORG_USER_TOP_SERVICE = "CMM_CPNT_ORMB_FIND_ORG_USER_TOP";
	public static final String FIND_SUB_ORG_SERVICE = "CMM_CPNT_ORMB_FIND_SUB_ORG";
	public static final String FIND_USER_DN_SERVICE = "CMM_CPNT_ORMB_FIND_USER_DN";
	public static final String FIND_USER_CN_OUCODE_SERVICE = "CMM_CPNT_ORMB_FIND_USER_CN_OUCODE";
	public static final String FIND_SUB_USER_SERVICE = "CMM_CPNT_ORMB_FIND_SUB_USER";
	public static final String SEARCH_ORG_SERVICE = "CMM_CPNT_ORMB_SEARCH_ORG";
	public static final String SEARCH_USER_SERVICE = "CMM_CPNT_ORMB_SEARCH_USER";

	@Override
	public MDHPluginResult getVersions() {

		return null;
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * 요청 성공 시 결과 코드와 결과 데이터를 전달받는 Interface.
	 * ex) new MDHUser.MDHUserSuccessCallback() {
	 * 
	 * @Override public void onUserSuccess(int resultCode, String resultData) {
	 *           Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show(); }
	 *           }
	 */
	public static interface MDHUserSuccessCallback {
		/**
		 * Called only when the broker answers with code 0, so resultCode is always 0 here and
		 * resultData is the broker's raw reply text.
		 */
		void onUserSuccess(int resultCode, String resultData);
	}

	/**
	 * 요청 실패 시 결과 코드와 결과 데이터를 전달받는 Interface.
	 * ex) new MDHUser.MDHUserErrorCallback() {
	 * 
	 * @Override
	 *           public void onUserError(int resultCode, String errorMsg) {
	 *           Toast.makeText(context, "Error Code:" + resultCode + ", Msg:" +
	 *           errorMsg, Toast.LENGTH_SHORT).show(); } }
	 */
	public static interface MDHUserErrorCallback {
		/**
		 * Receives the broker's own nonzero result code with its reply data, or -10099 with an
		 * empty string when UserPlugin could not send the request at all.
		 */
		void onUserError(int resultCode, String resultData);
	}

	/**
	 * Nothing is returned; results arrive later through the callbacks. If building the request
	 * throws, the error is only logged; if sending it throws, the error callback gets -10099.
	 */
	public static void getOrgDetailWithDN(Context context, MDHUserSuccessCallback successCallback,
			MDHUserErrorCallback errorCallback, String dn) {

		LogUtil.log_d("getOrgDetailWithDN dn :: " + dn);

		try {

			// For dn "A1" the string sent is {"subService":"CMM_CPNT_ORMB_FIND_ORG_DN","dn":"A1"};
			// with a null dn, JSONObject.put drops the key and only subService is sent.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FIND_ORG_DN_SERVICE);
			jsonObj.put("dn", dn);

			LogUtil.log_d("getOrgDetailWithDN jsonObj :: " + jsonObj.toString());

			// A new plugin per call keeps each request's callbacks separate, so concurrent calls
			// cannot receive each other's replies.
			UserPlugin searchUserPlugin = new UserPlugin(context, successCallback, errorCallback);
			// The MDHPluginResult returned here is dropped; a broker failure caught inside request
			// reaches the error callback.
			searchUserPlugin.request(jsonObj.toString());

		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	/**
	 * Sends ouCode instead of dn under FIND_ORG_OUCODE_SERVICE; otherwise it runs step for step
	 * like getOrgDetailWithDN, including how each kind of failure surfaces.
	 */
	public static void getOrgDetailWithOU(Context context, MDHUserSuccessCallback successCallback,
			MDHUserErrorCallback errorCallback, String ouCode) {

		LogUtil.log_d("getOrgDetailWithOU ouCode :: " + ouCode);

		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FIND_ORG_OUCODE_SERVICE);
			jsonObj.put("ouCode", ouCode);

			LogUtil.log_d("getOrgDetailWithOU jsonObj :: " + jsonObj.toString());

			UserPlugin searchUserPlugin = new UserPlugin(context, successCallback, errorCallback);
			searchUserPlugin.request(jsonObj.toString());

		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	/**
	 * Sends both cn and ouCode; if either is null, put leaves that key out and the request carries
	 * only the other one.
	 */
	public static void getUserTopOrg(Context context, MDHUserSuccessCallback successCallback,
			MDHUserErrorCallback errorCallback, String cn, String ouCode) {

		LogUtil.log_d("getUserTopOrg cn  :: " + cn + ",ouCode : " + ouCode);

		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FIND_ORG_USER_TOP_SERVICE);
			jsonObj.put("cn", cn);
			jsonObj.put("ouCode", ouCode);

			LogUtil.log_d("getUserTopOrg jsonObj :: " + jsonObj.toString());

			UserPlugin searchUserPlugin = new UserPlugin(context, successCallback, errorCallback);
			searchUserPlugin.request(jsonObj.toString());

		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	/**
	 * The payload has the same shape as in getOrgDetailWithDN, a dn field only, so the subService
	 * constant is the only thing that changes what the broker is asked for.
	 */
	public static void getSubOrgList(Context context, MDHUserSuccessCallback successCallback,
			MDHUserErrorCallback errorCallback, String dn) {

		LogUtil.log_d("getSubOrgList dn :: " + dn);

		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FIND_SUB_ORG_SERVICE);
			jsonObj.put("dn", dn);

			LogUtil.log_d("getSubOrgList jsonObj :: " + jsonObj.toString());

			UserPlugin searchUserPlugin = new UserPlugin(context, successCallback, errorCallback);
			searchUserPlugin.request(jsonObj.toString());

		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	/**
	 * Sends only dn, tagged with FIND_USER_DN_SERVICE; any JSON or send failure is handled exactly
	 * as in getOrgDetailWithDN.
	 */
	public static void getUserDetailInfo(Context context, MDHUserSuccessCallback successCallback,
			MDHUserErrorCallback errorCallback, String dn) {
		LogUtil.log_d("getUserDetailInfo dn :: " + dn);

		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FIND_USER_DN_SERVICE);
			jsonObj.put("dn", dn);

			LogUtil.log_d("getUserDetailInfo jsonObj :: " + jsonObj.toString());

			UserPlugin searchUserPlugin = new UserPlugin(context, successCallback, errorCallback);
			searchUserPlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	/**
	 * Its payload fields, cn and ouCode, match those of getUserTopOrg and search, so
	 * FIND_USER_CN_OUCODE_SERVICE is all that separates these three requests.
	 */
	public static void getUserDetailInfoCN(Context context, MDHUserSuccessCallback successCallback,
			MDHUserErrorCallback errorCallback, String cn, String ouCode) {
		LogUtil.log_d("getUserDetailInfo cn :: " + cn + ", ouCode : " + ouCode);


		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FIND_USER_CN_OUCODE_SERVICE);
			jsonObj.put("cn", cn);
			jsonObj.put("ouCode", ouCode);

			LogUtil.log_d("getUserDetailInfo jsonObj :: " + jsonObj.toString());

			UserPlugin searchUserPlugin = new UserPlugin(context, successCallback, errorCallback);
			searchUserPlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	/**
	 * Same single dn field as getSubOrgList, but tagged FIND_SUB_USER_SERVICE.
	 */
	public static void getOrgUserList(Context context, MDHUserSuccessCallback successCallback,
			MDHUserErrorCallback errorCallback, String dn) {
		LogUtil.log_d("getOrgUserList dn :: " + dn);

		try {

			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FIND_SUB_USER_SERVICE);
			jsonObj.put("dn", dn);

			LogUtil.log_d("getOrgUserList jsonObj :: " + jsonObj.toString());

			UserPlugin searchUserPlugin = new UserPlugin(context, successCallback, errorCallback);
			searchUserPlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}

	/**
	 * The only method that sends an ou key; for ou "X" and ouCode "A1" the string is
	 * {"subService":"CMM_CPNT_ORMB_SEARCH_ORG","ou":"X","ouCode":"A1"}.
	 */
	public static void getOrg(Context context, MDHUserSuccessCallback successCallback,
			MDHUserErrorCallback errorCallback, String ou, String ouCode) {

		LogUtil.log_d("getOrg ou :: " + ou + ", ouCode : " + ouCode);

		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", SEARCH_ORG_SERVICE);
			jsonObj.put("ou", ou);
			jsonObj.put("ouCode", ouCode);

			LogUtil.log_d("getOrg jsonObj :: " + jsonObj.toString());

			UserPlugin searchUserPlugin = new UserPlugin(context, successCallback, errorCallback);
			searchUserPlugin.request(jsonObj.toString());

		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}

	/**
	 * Builds the same cn and ouCode payload as getUserDetailInfoCN, differing only in the
	 * SEARCH_USER_SERVICE tag.
	 */
	public static void search(Context context, MDHUserSuccessCallback successCallback,
			MDHUserErrorCallback errorCallback, String cn, String ouCode) {
		LogUtil.log_d("search cn :: " + cn + ", ouCode : " + ouCode);


		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", SEARCH_USER_SERVICE);
			jsonObj.put("cn", cn);
			jsonObj.put("ouCode", ouCode);

			LogUtil.log_d("search jsonObj :: " + jsonObj.toString());

			UserPlugin searchUserPlugin = new UserPlugin(context, successCallback, errorCallback);
			searchUserPlugin.request(jsonObj.toString());
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}

}
