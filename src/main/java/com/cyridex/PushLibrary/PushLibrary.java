package com.cyridex.PushLibrary;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cyridex.PushLibrary.Data.DataManager;
import com.cyridex.PushLibrary.Data.Polling_PushList;
import com.cyridex.PushLibrary.Data.Push_List;
import com.cyridex.PushLibrary.Listener.PushAppRegistListener;
import com.cyridex.PushLibrary.Listener.PushAppReportListener;
import com.cyridex.PushLibrary.Listener.PushGetConfigListener;
import com.cyridex.PushLibrary.Listener.PushHistoryDetailListener;
import com.cyridex.PushLibrary.Listener.PushHistorylistListener;
import com.cyridex.PushLibrary.Listener.PushPollingMsgListener;
import com.cyridex.PushLibrary.Listener.PushSetConfigListener;
import com.cyridex.PushLibrary.Receiver.PushLibraryRegist;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests to the agent as service intents and to the server through AsyncHttpClient, which
 * calls back didResult or didFail with the service name. Also acts as its own registration
 * listener, so an agent token triggers server registration.
 */
public class PushLibrary implements PushLibraryListener, PushAppRegistListener {
	/**
	 * Eager singleton. All callers share these listener and configuration fields, so a new request
	 * of the same kind replaces the previous caller's listener.
	 */
	private static PushLibrary pushLibrary = new PushLibrary();
	private PushAppRegistListener registlistener;
	private PushAppReportListener reportlistener;
	private PushGetConfigListener getcfglistener;
	private PushSetConfigListener setcfglistener;
	private PushHistoryDetailListener hisdetaillistener;
	private PushHistorylistListener hislistlistener;
	private PushPollingMsgListener pollingmsglistener;
	/**
	 * Set only through setContext or setStart. Methods that take no Context use this field, so
	 * setStart must have succeeded before them.
	 */
	private Context context;
	private String svrAddress;
	private String usercn;
	private String appid;
	private String macAddress;
	Class<?> dialogClass; ///< 푸시 팝업에 사용할 Dialog 클래스
	private String dialogClassName;

	public static PushLibrary getInstance() {

		return pushLibrary;
	}

	/**
	 * Shows a short toast when the agent is missing. Callers turn false into 1405, or into false
	 * for wakeUpAgent.
	 */
	private boolean checkAgent(Context context) {
		if (!PushLibraryUtil.isInstalledAgent(context)) {
			Toast.makeText(context, "Agent가 설치되지 않았습니다.", Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		return true;
	}

	/**
	 * @fn wakeUpAgent(Context context)
	 * @brief agent 프로세스 기동
	 * @param[in] context application context
	 * @retval success : true, failture : false
	 */
	public boolean wakeUpAgent(Context context) {
		// Every intent sent to the agent carries a PendingIntent built from this app's context
		// under APP_DATA, plus the package name. Any exception, such as startService being
		// refused, is logged and gives false.
		try {
			if (!checkAgent(context))
				return false;

			Intent checkIntent = new Intent(
					PushLibraryConstant.LOCAL_PUSH_AGENTALIVE_INTENT);

			checkIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_DATA,
					PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));

			checkIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PACKAGE_NAME,
					context.getPackageName());

			// Start service
			checkIntent.setPackage(PushLibraryUtil.AGENT_PACKAGE);
			context.startService(checkIntent);
			return true;
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
		return false;

	}

	/**
	 * @fn setContext
	 * @brief context 설정
	 * @param[in] context application context
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Result codes: 1400 success, 1401 null context, 1402 null server address, 1403 null appid,
	 * 1404 no MAC address, 1405 agent missing or not woken.
	 */
	public int setStart(Context context, String svrAddress, String appid) {
		
		return setStart_(context, svrAddress, appid);
	}

	public int setStart(Context context, String svrAddress, String appid,
			String macAddress) {
		return setStart_(context, svrAddress, appid);
	}

	/**
	 * @fn setStart_
	 * @brief 환경 설정 
	 * @param[in] context application context
	 * @param[in] svrAddress 서버 주소
	 * @param[in] appid 고객사 appid 값
	 * @retval 성공 seccess : 1400, 실패 failture : other code
	 */
	private int setStart_(Context context, String svrAddress, String appid) {
		// Runs before the null checks. Any exception inside wakeUpAgent, including one caused by a
		// null context, is caught there, so that case reports 1405.
		if (!wakeUpAgent(context)) {
			return 1405;
		}

		// Fields are stored one at a time. An early return leaves the fields already checked
		// holding this call's values and the later ones holding values from any earlier call.
		if (context != null) {
			setContext(context);
		} else {
			return 1401;
		}

		if (svrAddress != null) {
			this.svrAddress = svrAddress;
		} else {
			return 1402;
		}

		if (appid != null) {
			this.appid = appid;
		} else {
			return 1403;
		}

		// The MAC address is cached here and reused by history, polling and registration requests.
		// It stays null until a setStart call gets this far.
		this.macAddress = PushLibraryUtil.getMacAddress(this.context);
		if (this.macAddress == null) {
			return 1404;
		}
		return 1400;
	}

	/**
	 * @fn getContext
	 * @brief context 얻기
	 * @param none
	 * @retval context application context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * @fn setDialogClass(Class<?> class_name)
	 * @brief 푸시 팝업에 사용할 Dialog 클래스를 설정 
	 * @param[in] class_name class 
	 * @retval none
	 */
	public void setDialogClass(Class<?> class_name) {
		this.dialogClass = class_name;
	}
	/**
	 * @fn getDialogClass()
	 * @brief 설정된 Dialog 클래스를 리턴
	 * @param none 
	 * @retval 설정된 Class 
	 */
	public Class<?> getDialogClass() {
		return this.dialogClass;
	}

	/**
	 * @fn setDialogClassName(String class_name)
	 * @brief Dialog 클래스 네임을 설정 
	 * @param[in] class_name class name 
	 * @retval none
	 */
	public void setDialogClassName(String class_name) {
		this.dialogClassName = class_name;
	}

	/**
	 * @fn getDialogClassName()
	 * @brief 설정된 DialogClass Name을 리턴
	 * @param none
	 * @retval 설정된 ClassName
	 */
	public String getDialogClassName() {
		return this.dialogClassName;
	}

	
	
	public String getSvrAddress() {
		return svrAddress;
	}

	public String getUsercn() {
		return usercn;
	}

	public String getAppId() {
		return appid;
	}

	public PushSetConfigListener getConfigSetListener() {
		return setcfglistener;
	}
	public PushGetConfigListener getConfigGetListener() {
		return getcfglistener;
	}

	/**
	 * @fn GCMAppRegist( Context context, String sender_id)
	 * @brief Google GCM 서버에 registrationId를 등록 요청하는 함수
	 * @param[in] context application context
	 * @param[in] sender_id GCM sender_id 값
	 * @retval success : true, failture : false
	 */
	@Deprecated 
	public boolean GCMAppRegist( Context context, String sender_id) {

		try {
			// A null sender id, or one containing "@", returns false without sending anything.
			if (sender_id == null) { 
				return false;
			}
			if (sender_id.contains("@")) {
				return false;
			}

			Intent registrationIntent = new Intent(
					PushLibraryConstant.GCM_APP_REGISTER);
			registrationIntent.putExtra(PushLibraryConstant.GCM_APP,
					PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			registrationIntent.putExtra(PushLibraryConstant.GCM_SENDER, sender_id);

			// Start service
			registrationIntent.setPackage("com.google.android.gsf");
			context.startService(registrationIntent);
			return true;
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
		return false;
	}
	/**
	 * @fn LocalAppRegist(Context context, String cpuserid)
	 * @brief 에이전트에 앱 등록을 요청 
	 * @param[in] context application context
	 * @param[in] cpuserid 사용자 id 값
	 * @retval 성공 : 1400, 실패 : 오류 코드
	 */
	public int LocalAppRegist(Context context, String cpuserid) {
		// Checks run in the order agent (1405), appid (1403), server address (1402). Both values
		// come from setStart. 1400 only means the intent was handed to startService; cpuserid is
		// passed as given, null included, and kept as the user id of the server registration.
		try {
			if (!checkAgent(context))
				return 1405;

			if (appid == null)
				return 1403;

			if (svrAddress == null)
				return 1402;

			usercn = cpuserid;
			Intent regIntent = new Intent(
					PushLibraryConstant.LOCAL_PUSH_REGISTRATION_INTENT);

			regIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_DATA,
					PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			regIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_ID, appid);
			regIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_SVR_ADD,
					svrAddress);
			regIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_CP_USER_ID, cpuserid);
			regIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PACKAGE_NAME,
					context.getPackageName());

			// Start service
			regIntent.setPackage(PushLibraryUtil.AGENT_PACKAGE);
			context.startService(regIntent);
			return 1400;
		} catch (Exception e) {
			LogUtil.errorLog(e);
			return 1499;
		}
	}

	/**
	 * @fn AppRegist(PushAppRegistListener listener, String cpuserid,String senderid)
	 * @brief 등록 결과 리스너를 설정하고 에이전트에 앱 등록을 요청 
	 * @param[in] listener 등록 결과를 콜백으로 받기 위한 리스너 변수
	 * @param[in] cpuserid 사용자 id 값
	 * @param[in] senderid 사용하지 않음
	 * @retval 성공 : true, 실패 : false
	 */
	public boolean AppRegist(PushAppRegistListener listener, String cpuserid,
			String senderid) {
		// The listener goes to PushLibraryRegist for the agent's reply and to registlistener for
		// the server's, and the context stored by setStart is used. True means LocalAppRegist
		// returned 1400.
		try {
			PushLibraryRegist.getInstance().setListener(listener);
			registlistener = listener;
			return LocalAppRegist(context, cpuserid) == 1400;
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * @fn GetPushConfig(PushGetConfigListener listener)
	 * @brief push 설정 값을 조회하는 함수 
	 * @param[in]  listener 전문의 결과값을 콜백으로 받기 위한 리스너 변수
	 * @retval 성공 : 1400, 실패 : 오류 코드
	 */	
	public int GetPushConfig(PushGetConfigListener listener) {
		try {
			if (!checkAgent(context)){
				return 1405;
			}
			
			if (appid == null){
				return 1403;
			}
			
			if (svrAddress == null){
				return 1402;
			}

			
			// A reply is routed to this listener by didResult or didFail under
			// SERVICE_GETPUSHCONFIG. Exceptions while building or sending the intent give 1499.
			getcfglistener = listener;
			Intent setCfgIntent = new Intent(
					PushLibraryConstant.LOCAL_PUSH_CONFIGGET_INTENT);

			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_DATA,
					PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_ID, appid);
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_SVR_ADD,
					svrAddress);
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PACKAGE_NAME,
					context.getPackageName());
			setCfgIntent.setPackage(PushLibraryUtil.AGENT_PACKAGE);
			context.startService(setCfgIntent);
			return 1400;
			

		} catch (Exception e) {
			LogUtil.errorLog(e);
			return 1499;
		}

	}

	/**
	 * @fn SetPushConfig(PushSetConfigListener listener, String push_yn,
			String push_popup_yn, String push_indicator_yn, String cpuserid
			, String push_stime, String push_etime)
	 * @brief push 설정 값을 변경하는 함수 
	 * @param[in]  listener 전문의 결과값을 콜백으로 받기 위한 리스너 변수
	 * @param[in] push_yn push 수신 여부( "Y" : 수신, 그 외: 미수신 )
	 * @param[in] push_popup_yn push 수신시 팝업 여부( "Y" : 팝업, 그 외: 미팝업 )
	 * @param[in] push_indicator_yn 사용하지 않음 (항상 "N"으로 전송)
	 * @param[in] cpuserid push 사용자 아이디값
	 * @param[in] push_stime push 수신 정책 변수 (시작 시간) 
	 * @param[in] push_etime push 수신 정책 변수 (종료 시간)
	 * @retval 성공 : 1400, 실패 : 오류 코드
	 */	
	public int SetPushConfig(PushSetConfigListener listener, String push_yn,
			String push_popup_yn, String push_indicator_yn, String cpuserid
			, String push_stime, String push_etime) {
		try {
			if (!checkAgent(context)){
				return 1405;
			}
			
			if (appid == null){
				return 1403;
			}
			
			if (svrAddress == null){
				return 1402;
			}

			
			setcfglistener = listener;
			Intent setCfgIntent = new Intent(
					PushLibraryConstant.LOCAL_PUSH_CONFIGSET_INTENT);

			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_DATA,
					PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_ID, appid);
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_SVR_ADD,
					svrAddress);

			// Only exactly "Y" is sent as "Y". Null, "y" or anything else becomes "N".
			String push_yn_parmeter = ("Y".equals(push_yn) ? "Y" : "N");
 
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PUSH_YN,push_yn_parmeter);

			// indicator 값은 사용하지 않으므로 N으로 고정
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_INDICATOR_YN, "N");

			String push_popup_yn_parmeter = ("Y".equals(push_popup_yn) ? "Y" : "N");

			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_POPUP_YN , push_popup_yn_parmeter);
			// Start and end times are passed through unchecked, null included.
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PUSH_STIME, push_stime);
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PUSH_ETIME, push_etime);
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PACKAGE_NAME,
					context.getPackageName());
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_CP_USER_ID, cpuserid);

			setCfgIntent.setPackage(PushLibraryUtil.AGENT_PACKAGE);
			context.startService(setCfgIntent);
			return 1400;
		} catch (Exception e) {
			LogUtil.errorLog(e);
			return 1499;
		}
	}

	/**
	 * @fn SetPushConfig(PushSetConfigListener listener, String push_yn,
			String push_stime, String push_etime)
	 * @brief push 설정 값을 변경하는 함수 
	 * @param[in]  listener 전문의 결과값을 콜백으로 받기 위한 리스너 변수
	 * @param[in] push_yn push 수신 여부
	 * @param[in] push_stime push 수신 정책 변수 (시작 시간) 
	 * @param[in] push_etime push 수신 정책 변수 (종료 시간)
	 * @retval 성공 : 1400, 실패 : 오류 코드
	 */	
	public int SetPushConfig(PushSetConfigListener listener, String push_yn,
			 String push_stime, String push_etime) {
		try {
			if (!checkAgent(context)){
				return 1405;
			}
			
			if (appid == null){
				return 1403;
			}
			
			if (svrAddress == null){
				return 1402;
			}

			
			setcfglistener = listener;
			Intent setCfgIntent = new Intent(
					PushLibraryConstant.LOCAL_PUSH_CONFIGSET_INTENT);

			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_DATA,
					PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_ID, appid);
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_SVR_ADD,
					svrAddress);

			String push_yn_parmeter = ("Y".equals(push_yn) ? "Y" : "N");
 
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PUSH_YN,push_yn_parmeter);

			// indicator 값은 사용하지 않으므로 N으로 고정
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_INDICATOR_YN, "N");

			// This overload always turns popups off and sends an empty CP_USER_ID.
			String push_popup_yn_parmeter = "N";

			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_POPUP_YN , push_popup_yn_parmeter);
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PUSH_STIME, push_stime);
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PUSH_ETIME, push_etime);
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_EXTRA_PACKAGE_NAME,
					context.getPackageName());
			setCfgIntent.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_CP_USER_ID,"");

			setCfgIntent.setPackage(PushLibraryUtil.AGENT_PACKAGE);
			context.startService(setCfgIntent);
			return 1400;
		} catch (Exception e) {
			LogUtil.errorLog(e);
			return 1499;
		}
	}


	/**
	 * @fn AppPushReport(PushAppReportListener listener, String reqid, String rtpush)
	 * @brief push 수신 결과를 서버로 전송하는 함수 
	 * @param[in] listener 전문의 결과값을 콜백으로 받기 위한 리스너 변수
	 * @param[in] reqid 수신한 push의 request id 
	 * @param[in] rtpush 수신 결과 RT 값
	 * @retval 성공 : 1400, 실패 : 오류 코드
	 */		
	public int AppPushReport(PushAppReportListener listener, String reqid,
			String rtpush) {
		// Goes straight to the server through AsyncHttpClient, not through the agent. With no
		// appid set, it falls back to the DataManager value. There is no server address check, and
		// the MAC address is looked up afresh rather than taken from the cache.
		if (!checkAgent(context))
			return 1405;

		reportlistener = listener;

		if (appid == null) {

			appid = DataManager.getInstance().getAppid(context);
		}
		String msg = PushLibraryService.AppPushReport(appid,
				PushLibraryUtil.getMacAddress(context), reqid, rtpush);
		AsyncHttpClient act = new AsyncHttpClient(context, this, msg, PushLibraryConstant.SERVICE_APPPUSHREPORT);
		act.execute();
		return 1400;
	}
	
	/**
	 * @fn GetPushHistoryList(PushHistorylistListener listener, String reqindex, String reqtype, String count)
	 * @brief 수신한 push 메세지 리스트 데이터를 요청하는 함수
	 * @param[in] listener 전문의 결과값을 콜백으로 받기 위한 리스너 변수
	 * @param[in] reqindex 요청 인덱스 값
	 * @param[in] reqtype push 메세지 리스트 조회시 데이터 구분 값
	 * @param[in] count 요청 개수
	 * @retval 성공 : 1400, 실패 : 오류 코드
	 */	
	
	public int GetPushHistoryList(PushHistorylistListener listener, String reqindex, String reqtype, String count) {
		if (!checkAgent(context))
			return 1405;
		
		// Stored before the appid check, so a call returning 1403 still replaces the listener. The
		// config methods store theirs only after all checks pass.
		hislistlistener = listener;
					
		if (appid == null){
			return 1403;
		}
		
		String msg = PushLibraryService.GetPushHistoryList(this.appid,
				this.macAddress, reqindex, reqtype, count);
		AsyncHttpClient act = new AsyncHttpClient(context, this, msg, PushLibraryConstant.SERVICE_GETPUSHHISTORYLIST);
		act.execute();
		
		return 1400;
	}
	
	/**
	 * @fn GetPushHistoryDetail( PushHistoryDetailListener listener, String requestid )
	 * @brief 히스토리 상세 정보를 요청하는 함수 
	 * @param[in] listener 전문의 결과값을 콜백으로 받기 위한 리스너 변수
	 * @param[in] requestid	히스토리 리스트에서 받은 request id 
	 * @retval 성공 : 1400, 실패 : 오류 코드
	 */
	public int GetPushHistoryDetail( PushHistoryDetailListener listener, String requestid )
	{
		if (!checkAgent(context))
			return 1405;
		
		if (appid == null){
			return 1403;
		}
		
		hisdetaillistener = listener;
		String msg = PushLibraryService.GetPushHistoryDetail(this.appid, this.macAddress, requestid);
		AsyncHttpClient act = new AsyncHttpClient(context, this, msg, PushLibraryConstant.SERVICE_GETPUSHHISTORYDETAIL);
		act.execute();
		
		return 1400;
	} 
	/**
	 * @fn GetPollingMessage( PushPollingMsgListener listener, String reqtype, String count )
	 * @brief polling 메세지를 요청하는 함수 
	 * @param[in] listener 전문의 결과값을 콜백으로 받기 위한 리스너 변수
	 * @param[in] reqtype 폴링 메세지 타입
	 * @param[in] count 요청 개수
	 * @retval 성공 : 1400, 실패 : 오류 코드
	 */	
	public int GetPollingMessage( PushPollingMsgListener listener, String reqtype, String count )
	{
		if (!checkAgent(context))
			return 1405;
		
		if (appid == null){
			return 1403;
		}

		pollingmsglistener = listener;
		String msg = PushLibraryService.AppPushPoling( this.appid, this.macAddress, reqtype, count );
		AsyncHttpClient pollingact = new AsyncHttpClient(context, this, msg, PushLibraryConstant.SERVICE_APPPUSHPOLLING);
		pollingact.execute();
		
		return 1400;
	}
	
	/**
	 * @fn didResult(String result, String servicename)
	 * @brief 서버 요청 결과를 파싱하여 해당 서비스의 리스너로 전달 
	 * @param[in] result 결과 JSON 문자열
	 * @param[in] servicename 요청한 서비스명
	 */		
	@Override
	public void didResult(String result, String servicename) {
		// Only the first branch whose listener is non-null and whose service name matches is
		// called; with no matching listener the reply is silently dropped. "RT" and "RT_MSG" are
		// required: if either is missing, JSONException skips every branch, and the catch below
		// reports only to the config-get and history-detail listeners.
		LogUtil.log_d("didResult = " + result);
		JSONObject res = null;
		Bundle bundle = new Bundle();
		try {
			res = new JSONObject(result);
			String rtCode = res.getString("RT");
			String rt_msg = res.getString("RT_MSG");
			bundle.putString("RT", rtCode);
			bundle.putString("RT_MSG", rt_msg);
			if (registlistener != null
					&& servicename.equals(PushLibraryConstant.SERVICE_APPREGISTRATION)) {
				registlistener.didRegistResult(bundle);
			} else  if (reportlistener!= null
					&& servicename.equals(PushLibraryConstant.SERVICE_APPPUSHREPORT)) {
				
				reportlistener.didPushReportResult(bundle);
			}else  if (getcfglistener != null
					&& servicename.equals(PushLibraryConstant.SERVICE_GETPUSHCONFIG)) {
				// JSONObject.getString throws when a key is absent and never returns null, so this
				// null test always passes. A "0000" reply lacking PUSH_YN, PUSH_STIME or
				// PUSH_ETIME ends in the catch, which still hands over the bundle with RT and
				// RT_MSG already set.
				if ((rtCode != null) && (rtCode.equals("0000") && 
						(res.getString(PushLibraryConstant.LOCAL_EXTRA_PUSH_YN) != null)))
				{
					bundle.putString(PushLibraryConstant.LOCAL_EXTRA_PUSH_YN, res.getString(PushLibraryConstant.LOCAL_EXTRA_PUSH_YN));
					bundle.putString(PushLibraryConstant.LOCAL_EXTRA_PUSH_STIME, res.getString(PushLibraryConstant.LOCAL_EXTRA_PUSH_STIME));
					bundle.putString(PushLibraryConstant.LOCAL_EXTRA_PUSH_ETIME, res.getString(PushLibraryConstant.LOCAL_EXTRA_PUSH_ETIME));
				}
				getcfglistener.didGetConfigResult(bundle);
			}else  if (setcfglistener != null
					&& servicename.equals(PushLibraryConstant.SERVICE_SETPUSHCONFIG)) {
				setcfglistener.didSetConfigResult(bundle);
			} else  if (hisdetaillistener != null
					&& servicename.equals(PushLibraryConstant.SERVICE_GETPUSHHISTORYDETAIL)) {
				// Same rule as the config branch: a success reply missing any of the five detail
				// fields goes to the catch with a bundle holding only RT and RT_MSG.
				if ((rtCode != null) && (rtCode.equals("0000") && 
						(res.getString(PushLibraryConstant.POLLING_PUSHLIST_REQ_DATE) != null)))
				{
					bundle.putString(PushLibraryConstant.POLLING_PUSHLIST_REQ_DATE, res.getString(PushLibraryConstant.POLLING_PUSHLIST_REQ_DATE));
					bundle.putString(PushLibraryConstant.POLLING_PUSHLIST_END_DATE, res.getString(PushLibraryConstant.POLLING_PUSHLIST_END_DATE));
					bundle.putString(PushLibraryConstant.POLLING_PUSHLIST_REQUEST_RT, res.getString(PushLibraryConstant.POLLING_PUSHLIST_REQUEST_RT));					
					bundle.putString(PushLibraryConstant.POLLING_PUSHLIST_ALERT, res.getString(PushLibraryConstant.POLLING_PUSHLIST_ALERT));					
					bundle.putString(PushLibraryConstant.POLLING_PUSHLIST_MESSAGE, res.getString(PushLibraryConstant.POLLING_PUSHLIST_MESSAGE));					
				}
				hisdetaillistener.didHistoryDetailResult(bundle);
			}else  if (hislistlistener != null
					&& servicename.equals(PushLibraryConstant.SERVICE_GETPUSHHISTORYLIST)) {
				// The list is parsed again from the raw string; parse errors inside that call are
				// caught there and yield a partial or empty list rather than reaching the catch
				// below.
				hislistlistener.didHistorylistResult(bundle, parseJSONPushList(result));
			}else  if (pollingmsglistener != null
					&& servicename.equals(PushLibraryConstant.SERVICE_APPPUSHPOLLING)) {
				pollingmsglistener.didPollingMsgResult(bundle, parseJSONPollingList(result));
			}
		}catch( JSONException e )
		{
			LogUtil.errorLog(e);
			if( getcfglistener != null && servicename.equals(PushLibraryConstant.SERVICE_GETPUSHCONFIG) )
			{
				getcfglistener.didGetConfigResult(bundle);
			}
			else if( hisdetaillistener != null && servicename.equals(PushLibraryConstant.SERVICE_GETPUSHHISTORYDETAIL) )
			{
				hisdetaillistener.didHistoryDetailResult(bundle);
			}
		}

	}
	/**
	 * @fn didFail(String error, String servicename)
	 * @brief 서버 요청 실패 결과를 해당 서비스의 리스너로 전달 
	 * @param[in] error 오류 JSON 문자열
	 * @param[in] servicename 요청한 서비스명
	 */		
	@Override
	public void didFail(String error, String servicename) {

		// A null error becomes the text "null", which fails JSON parsing, so listeners receive an
		// empty bundle with no RT. Unlike didResult, the matching listener is called even when
		// parsing fails, and a missing listener is logged.
		if (error == null)
			error = "null";
		JSONObject res = null;
		Bundle bundle = new Bundle();
		try {
			res = new JSONObject(error);
			String rt = res.getString("RT");
			String rt_msg = res.getString("RT_MSG");
			bundle.putString("RT", rt);
			bundle.putString("RT_MSG", rt_msg);
		} catch (JSONException e) {
			LogUtil.errorLog(e);
		}
		if (registlistener != null
				&& servicename.equals(PushLibraryConstant.SERVICE_APPREGISTRATION)) {
			// An explicit null token under "RegistrationId" marks the registration as failed for
			// the listener.
			bundle.putString("RegistrationId", null);
			registlistener.didRegistResult(bundle);
		} else if (reportlistener != null
				&& servicename.equals(PushLibraryConstant.SERVICE_APPPUSHREPORT)) {
			LogUtil.log_e("PushLibrary REPORT = " + error);
			reportlistener.didPushReportResult(bundle);
						
		}else  if ( getcfglistener != null
				&& servicename.equals(PushLibraryConstant.SERVICE_GETPUSHCONFIG) ) {
			getcfglistener.didGetConfigResult(bundle);
		}else  if (setcfglistener != null
				&& servicename.equals(PushLibraryConstant.SERVICE_SETPUSHCONFIG)) {
			setcfglistener.didSetConfigResult(bundle);
		}else  if( hisdetaillistener != null 
			&& servicename.equals(PushLibraryConstant.SERVICE_GETPUSHHISTORYDETAIL ) ){
			hisdetaillistener.didHistoryDetailResult(bundle);
		}else  if( hislistlistener != null 
				&& servicename.equals(PushLibraryConstant.SERVICE_GETPUSHHISTORYLIST ) ){
			// History-list and polling listeners get a null list on failure, so they must check
			// for null before iterating.
			hislistlistener.didHistorylistResult(bundle, null);
		}else if( pollingmsglistener != null
				&& servicename.equals(PushLibraryConstant.SERVICE_APPPUSHPOLLING)){
			pollingmsglistener.didPollingMsgResult(bundle, null);
		}else {
			LogUtil.log_e("Listener is NULL");
		}

	}
	/**
	 * @fn parseJSONPushList( String resultdata )
	 * @brief 결과값으로 받는 메세지 리스트의 json 데이터를 파싱하는 부분 
	 * @param[in] resultdata 결과 JSON 문자열
	 * @retval 파싱된 리스트 
	 */		
	ArrayList<Push_List> parseJSONPushList(String resultData) {
		// An absent or non-array PUSH_LIST throws and lands in the catch, so the caller gets an
		// empty list. Elements parsed before a bad one stay in the list. Each element needs
		// REQUEST_ID, REQUEST_DATE, END_DATE and REQUEST_RT, or parsing stops at it.
		ArrayList<Push_List> list = new ArrayList<Push_List>();
		JSONObject result = null;
		String resultString = null;

		try {

			result = new JSONObject(resultData);
			
			if (result.getString("PUSH_LIST") != null) {
				resultString = result.getString("PUSH_LIST"); 
				JSONArray jsonArray = new JSONArray(resultString);

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					Push_List pushlist = new Push_List();
					pushlist.setRequestId(item
							.getString(PushLibraryConstant.POLLING_PUSHLIST_REQUEST_ID));
					pushlist.setReqDate(item
							.getString(PushLibraryConstant.POLLING_PUSHLIST_REQ_DATE));
					pushlist.setEndDate(item
							.getString(PushLibraryConstant.POLLING_PUSHLIST_END_DATE));
					pushlist.setRequestRT(item
							.getString(PushLibraryConstant.POLLING_PUSHLIST_REQUEST_RT));

					list.add(pushlist);
				}
			}else{
				return null;
			}

		} catch (JSONException e) {
			LogUtil.errorLog(e);
		}

		return list;
	}
	/**
	 * @fn parseJSONPollingList( String resultData )
	 * @brief 폴링 데이터에 대한 리스트 파싱을 처리하기 위한 메소드 
	 * @param[in] resultdata 결과 JSON 문자열
	 * @retval 파싱된 리스트
	 */		
	ArrayList<Polling_PushList> parseJSONPollingList( String resultData )
	{
		// Same rules as parseJSONPushList. Each element must also carry ALERT and MESSAGE.
		ArrayList<Polling_PushList> list = new ArrayList<Polling_PushList>();
		JSONObject result = null;
		String resultString = null;
		
		try{
			result = new JSONObject( resultData );

			if( result.getString( "PUSH_LIST" ) != null )
			{
				resultString = result.getString( "PUSH_LIST" );
				JSONArray jsonArray = new JSONArray( resultString );
			
				for( int i=0 ; i<jsonArray.length(); i++ )
				{
					JSONObject item = jsonArray.getJSONObject( i );
					Polling_PushList pushlist = new Polling_PushList();
					pushlist.setRequest_Id( item.getString( PushLibraryConstant.POLLING_PUSHLIST_REQUEST_ID ) );
					pushlist.setReq_Date( item.getString( PushLibraryConstant.POLLING_PUSHLIST_REQ_DATE )  );
					pushlist.setEnd_Date( item.getString( PushLibraryConstant.POLLING_PUSHLIST_END_DATE ) );
					pushlist.setRequest_RT( item.getString( PushLibraryConstant.POLLING_PUSHLIST_REQUEST_RT ) );
					pushlist.setAlert( item.getString( PushLibraryConstant.POLLING_PUSHLIST_ALERT )  );
					pushlist.setMessage( item.getString( PushLibraryConstant.POLLING_PUSHLIST_MESSAGE ) );
					
					list.add( pushlist );
				}
			}else{
				return null;
			}
		}catch( JSONException e )
		{
			LogUtil.errorLog(e);
		}
		
		return list;
	}

	/**
	 * On RT "0000" with a non-null token, registers the token with the server. The reply comes
	 * back through didResult under SERVICE_APPREGISTRATION.
	 */
	@Override
	public void didRegistResult(Bundle bundle) {

		String rtCode = bundle.getString("RT");
		String pushtoken = bundle
				.getString("RegistrationId");

		if (pushtoken != null && rtCode.equals("0000")) {
			String msg = PushLibraryService.AppRegistration(this.appid, this.macAddress, this.usercn, pushtoken );
			AsyncHttpClient act = new AsyncHttpClient(context, this, msg, PushLibraryConstant.SERVICE_APPREGISTRATION);
			act.execute();
		}
	}
}
