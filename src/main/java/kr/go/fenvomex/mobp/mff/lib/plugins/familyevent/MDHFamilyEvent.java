/*
 * Offers static entry points for the family-event feature. Each one builds a JSON payload whose
 * subService field names one of the CMM_CPNT_FMEV_* operations, adds that operation's fields, and
 * hands the string to a new FamilyEventPlugin carrying the caller's context and callbacks. The
 * value returned by request is dropped, so the outcome reaches the caller only through the two
 * callback interfaces declared here. nttId is the key shared by the detail, delete, edit,
 * comment-list and comment-save calls, while commentNo is shared by comment delete and modify. The
 * lifecycle overrides do nothing.
 */
package kr.go.fenvomex.mobp.mff.lib.plugins.familyevent;

import android.content.Context;
import android.content.Intent;

import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;

import kr.go.fenvomex.mobp.mff.lib.plugins.NewMDHPlugin;
import kr.go.fenvomex.mobp.mff.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MDHFamilyEvent extends NewMDHPlugin {
	
	/**
	 * Receives result code 0 and the broker's result data string exactly as returned, without
	 * parsing.
	 */
	public static interface MDHFamilyEventSuccessCallback {
		void onFamilyEventSuccess(int resultCode, String resultData);
	}
	
	/**
	 * Called with the broker's non-zero result code and data, or with -10099 and empty data when
	 * the request can't be sent.
	 */
	public static interface MDHFamilyEventErrorCallback {
		void onFamilyEventError(int resultCode, String resultData);
	}
	
	/**
	 * Each helper writes exactly one of these into subService. Every request goes out under the
	 * same GUIDE_APP_FAMILYEVENT service ID, so this value is what tells the operations apart in
	 * the payload.
	 */
	public static final String FMEV_LIST_SERVICE = "CMM_CPNT_FMEV_LIST";
	public static final String FMEV_DETAIL_SERVICE = "CMM_CPNT_FMEV_DETAIL";
	public static final String FMEV_SAVE_SERVICE = "CMM_CPNT_FMEV_SAVE";
	public static final String FMEV_MODIFY_SERVICE = "CMM_CPNT_FMEV_MODIFY";
	public static final String FMEV_REMOVE_SERVICE = "CMM_CPNT_FMEV_REMOVE";
	public static final String FMEV_COMMENT_LIST_SERVICE = "CMM_CPNT_FMEV_COMMENT_LIST";
	public static final String FMEV_COMMENT_SAVE_SERVICE = "CMM_CPNT_FMEV_COMMENT_SAVE";
	public static final String FMEV_COMMENT_REMOVE_SERVICE = "CMM_CPNT_FMEV_COMMENT_REMOVE";
	public static final String FMEV_COMMENT_MODIFY_SERVICE = "CMM_CPNT_FMEV_COMMENT_MODIFY";
	public static final String FMEV_FILE_LIST_SERVICE = "CMM_CPNT_FMEV_FILE_LIST";
	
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
	public MDHPluginResult getVersions() {
		return null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}
	
	
	/*
	 *  가족행사 글 목록 받는 함수
	 *  pageIndex :	페이지 번호
	 *  searchCnd : 검색조건
	 *  searchWrd : 검색내용
	 */
	
	public static void getFamilyEventList(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String pageIndex, String searchCnd, String searchWrd) {
	
		// Only pageIndex is logged here; the full payload is logged once it is built.
		LogUtil.log_d("getFamilyEventList args :: " + pageIndex);
		
		try {
			// For example, pageIndex "2", searchCnd "1" and searchWrd "abc" produce a payload
			// holding subService CMM_CPNT_FMEV_LIST plus those three strings unchanged. A null
			// argument is left out, because org.json's put removes a key whose value is null.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_LIST_SERVICE);
			jsonObj.put("pageIndex", pageIndex);
			jsonObj.put("searchCnd", searchCnd);
			jsonObj.put("searchWrd", searchWrd);
			
			LogUtil.log_d("getFamilyEventList jsonObj :: " + jsonObj.toString());
			
			// A new plugin per call keeps each request's callbacks and broker separate, so
			// overlapping calls don't overwrite one another's listener or callbacks.
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			// The returned MDHPluginResult is ignored. A failure while sending reaches
			// callbackError as -10099 from inside request.
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	
	public static void getFamilyEventDetail(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String nttId) {
		
		LogUtil.log_d("getFamilyEventDetail args :: " + nttId);
		
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_DETAIL_SERVICE);
			jsonObj.put("nttId", nttId);

			LogUtil.log_d("getFamilyEventDetail jsonObj :: " + jsonObj.toString());
			
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	
	/**
	 * filePath travels as a plain string field in the payload; no file is opened or read here.
	 */
	public static void postRegist(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String nttSj, String nttCn, String filePath) {
		
		LogUtil.log_d("postRegist args :: " + nttCn);
		
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_SAVE_SERVICE);
			jsonObj.put("nttSj", nttSj);
			jsonObj.put("nttCn", nttCn);
			jsonObj.put("filePath", filePath);

			LogUtil.log_d("postRegist jsonObj :: " + jsonObj.toString());
			
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
		
	}
	
	
	/**
	 * Sends the same fields as postRegist plus nttId, with subService set to the modify operation
	 * rather than save.
	 */
	public static void postEdit(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String nttSj, String nttCn, String nttId, String filePath) {
		
		LogUtil.log_d("postEdit args :: " + nttCn);
		
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_MODIFY_SERVICE);
			jsonObj.put("nttSj", nttSj);
			jsonObj.put("nttCn", nttCn);
			jsonObj.put("nttId", nttId);
			jsonObj.put("filePath", filePath);

			LogUtil.log_d("postEdit jsonObj :: " + jsonObj.toString());
			
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
			
	}
	
	
	/**
	 * Sends nttId alone; as with every helper, a success or failure is visible only through the
	 * callbacks.
	 */
	public static void postDelete(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String nttId) {
		
		LogUtil.log_d("postDelete args :: " + nttId);
		
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_REMOVE_SERVICE);
			jsonObj.put("nttId", nttId);
			
			LogUtil.log_d("postDelete jsonObj :: " + jsonObj.toString());
			
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	
	/**
	 * Takes the same nttId used by getFamilyEventDetail and postDelete, with the comment-list
	 * operation as subService.
	 */
	public static void getPostReplyList(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String nttId) {
		
		LogUtil.log_d("getPostReplyList args :: " + nttId);
		
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_COMMENT_LIST_SERVICE);
			jsonObj.put("nttId", nttId);
			
			LogUtil.log_d("getPostReplyList jsonObj :: " + jsonObj.toString());
			
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	
	/**
	 * Pairs nttId with commentCn, so the new comment is attached under that nttId.
	 */
	public static void postReplyRegist(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String nttId, String commentCn) {
		
		LogUtil.log_d("postReplyRegist args :: " + nttId);
		
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_COMMENT_SAVE_SERVICE);
			jsonObj.put("nttId", nttId);
			jsonObj.put("commentCn", commentCn);
			
			LogUtil.log_d("postReplyRegist jsonObj :: " + jsonObj.toString());
			
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	
	/**
	 * This and the two helpers below it log only the built JSON, not a separate args line.
	 */
	public static void postReplyDelete(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String commentNo) {
		
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_COMMENT_REMOVE_SERVICE);
			jsonObj.put("commentNo", commentNo);
			
			LogUtil.log_d("postReplyDelete jsonObj :: " + jsonObj.toString());
			
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
	}
	
	
	/**
	 * Mirrors postReplyRegist but is keyed by commentNo instead of nttId, sending the replacement
	 * commentCn.
	 */
	public static void postReplyModify(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String commentNo, String commentCn) {
			
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_COMMENT_MODIFY_SERVICE);
			jsonObj.put("commentNo", commentNo);
			jsonObj.put("commentCn", commentCn);

			LogUtil.log_d("postReplyModify jsonObj :: " + jsonObj.toString());
			
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
		
	}
	
	
	/**
	 * Sends atchFileId alone under the file-list operation; the list arrives as the success
	 * callback's result data string.
	 */
	public static void getAttachFileList(Context mContext, MDHFamilyEventSuccessCallback callbackSuccess, MDHFamilyEventErrorCallback callbackError, String atchFileId) {
		
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("subService", FMEV_FILE_LIST_SERVICE);
			jsonObj.put("atchFileId", atchFileId);
			
			LogUtil.log_d("getAttachFileList jsonObj :: " + jsonObj.toString());
			
			FamilyEventPlugin familyEventPlugin = new FamilyEventPlugin(mContext, callbackSuccess, callbackError);
			familyEventPlugin.request(jsonObj.toString());
			
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		} catch (Exception e) {
			// Catching Exception after JSONException also covers runtime failures raised while
			// building the payload or creating the plugin, so none of them escapes to the caller.
			LogUtil.errorLog(e);
		}
	}
}
