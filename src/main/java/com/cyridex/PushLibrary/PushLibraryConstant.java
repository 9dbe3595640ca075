/*
 * Holds the shared string keys of the push library: service names that PushLibrary passes to
 * AsyncHttpClient and matches in didResult and didFail to pick a listener, intent actions and
 * extra keys it sends to the agent package, and JSON field names it reads from server replies.
 * Each value must match the other side of its exchange, so changing one breaks that pairing.
 */
package com.cyridex.PushLibrary;

public class PushLibraryConstant {

	/**
	 * Not final and not initialised, so these three stay null until some code assigns them.
	 */
	public static String APP_ID;
	public static String UserCN;
	public static String SERVER_ADDRESS;

	public static String ConstAppId = "AppID"; //AppID
	public static String ConstUserCN = "UserCN"; //사용자번호
	public static String ConstServer_Address = "ServerAddr";
	
	public static final String SERVICE_ID = "lib";
	/**
	 * didResult and didFail compare these names with equals, so a reply is routed by value alone;
	 * the push report service, for example, is sent and matched as "SetPushResult", not by its
	 * constant's name.
	 */
	public static final String SERVICE_APPREGISTRATION = "AppRegist";
	public static final String SERVICE_GETPUSHCONFIG = "GetPushConfig";
	public static final String SERVICE_SETPUSHCONFIG = "SetPushConfig";
	public static final String SERVICE_APPPUSHREPORT = "SetPushResult";
	public static final String SERVICE_GETPUSHHISTORYLIST = "GetPushHistoryList";
	public static final String SERVICE_GETPUSHHISTORYDETAIL = "GetPushHistoryDetail";
	public static final String SERVICE_APPPUSHPOLLING = "GetPollingMessage";
	

	public static final String GCM_APP = "app";
	public static final String GCM_SENDER = "sender";
	/**
	 * GCMAppRegist sends this action to the Google services package, with GCM_APP holding a
	 * PendingIntent and GCM_SENDER the sender id.
	 */
	public static final String GCM_APP_REGISTER = "com.google.android.c2dm.intent.REGISTER";
	public static final String GCM_APP_UNREGISTER = "com.google.android.c2dm.intent.UNREGISTER";
	
	public static final String GCM_APP_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String GCM_APP_REGISTRATION_ID = "registration_id";
	public static final String GCM_APP_UNREGISTERED = "unregistered";
	
	public static final String GCM_PUSH_RECEIVE = "com.google.android.c2dm.intent.RECEIVE"; 
	public static final String GCM_PUSH_RECEIVE_ERROR = "error";  
	public static final String GCM_PUSH_SEND = "com.google.android.c2dm.permission.SEND";
	
	public static final String LOCAL_PUSH_RECEIVED ="com.cyridex.pns.ACTION_PUSH_RECEIVED";  
	public static final String LOCAL_PUSH_REGISTERED ="com.cyridex.pns.ACTION_PUSH_REGISTERED";  
	public static final String LOCAL_PUSH_AGENTALIVED_INTENT = "com.cyridex.pns.ACTION_AGENTALIVED";
	
	public static final String LOCAL_PUSH_EXTRA_REGISTRATION_ID = "REGISTRATION_ID";
	public static final String LOCAL_PUSH_EXTRA_REGISTRATION_ERROR = "error";
	public static final String LOCAL_PUSH_EXTRA_PAYLOAD = "PAYLOAD";

	/**
	 * Every agent request carries an immutable empty-intent PendingIntent under APP_DATA; APP_ID
	 * and SVR_ADD carry the values stored by setStart, and CP_USER_ID the caller's user id.
	 */
	public static final String LOCAL_PUSH_EXTRA_APP_DATA = "APP_DATA";
	public static final String LOCAL_PUSH_EXTRA_APP_ID = "APP_ID";
	public static final String LOCAL_PUSH_EXTRA_SVR_ADD = "SVR_ADD";
	public static final String LOCAL_PUSH_EXTRA_CP_USER_ID = "CP_USER_ID";

	
	/**
	 * PUSH_YN, PUSH_STIME and PUSH_ETIME are both extras sent by SetPushConfig and reply fields
	 * that didResult copies for GetPushConfig when RT is "0000".
	 */
	public static final String LOCAL_EXTRA_PUSH_YN =  "PUSH_YN";	
	public static final String LOCAL_EXTRA_PUSH_STIME =  "PUSH_STIME";
	public static final String LOCAL_EXTRA_PUSH_ETIME =  "PUSH_ETIME";
	public static final String LOCAL_EXTRA_PACKAGE_NAME = "PACKAGE_NAME";
	
	public static final String LOCAL_EXTRA_INDICATOR_YN =  "INDICATOR_YN";	
	/**
	 * SetPushConfig always sends INDICATOR_YN as "N", and sends POPUP_YN as "Y" only when the
	 * caller passes exactly "Y".
	 */
	public static final String LOCAL_EXTRA_POPUP_YN =  "POPUP_YN";	
	public static final String LOCAL_EXTRA_ENCRYPTYN =  "ENCRYPT_YN";	
	
	/**
	 * Each request action is sent with setPackage set to the agent package, so it is delivered
	 * only to that app.
	 */
	public static final String LOCAL_PUSH_REGISTRATION_INTENT = "com.cyridex.pns.intent.REGISTER";
	public static final String LOCAL_PUSH_UNREGISTRATION_INTENT = "com.cyridex.pns.intent.UNREGISTER";
	public static final String LOCAL_PUSH_AGENTALIVE_INTENT = "com.cyridex.pns.intent.AGENTALIVE";
	public static final String LOCAL_PUSH_CONFIGSET_INTENT ="com.cyridex.pns.intent.CONFIGSET";
	public static final String LOCAL_PUSH_CONFIGGET_INTENT ="com.cyridex.pns.intent.CONFIGGET";
	
	/**
	 * Field names inside each PUSH_LIST item: parseJSONPushList reads the first four,
	 * parseJSONPollingList all six, and didResult copies the last five for a history detail; a
	 * missing field throws JSONException, after which parsing logs it and returns the items built
	 * so far.
	 */
	public static final String POLLING_PUSHLIST_REQUEST_ID = "REQUEST_ID";
	public static final String POLLING_PUSHLIST_REQ_DATE = "REQUEST_DATE";
	public static final String POLLING_PUSHLIST_END_DATE = "END_DATE";
	public static final String POLLING_PUSHLIST_REQUEST_RT = "REQUEST_RT";
	public static final String POLLING_PUSHLIST_ALERT = "ALERT";
	public static final String POLLING_PUSHLIST_MESSAGE = "MESSAGE";
	
	public static final String RES_PARAM = "RES_PARAM";
	public static final String AGENT_REMOVED = "AGENT_REMOVED";
	public static final String AGENT_REGID = "AGENT_REGID";
	public static final String AGENT_APPID = "AppID";
	public static final String AGENT_SVRADDRESS = "ServerAddress";
    public final static String SECKEY = "";	
    
}
