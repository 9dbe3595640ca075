/*
 * Sends one notice request through the service broker and routes the reply either to native
 * callbacks or to the hybrid layer. request builds a broker bound to responseListener, wraps args
 * in a service intent for the notice service and submits it, and the broker later calls receive.
 * Native callbacks set by MDHNotice take the result when present. Otherwise an async plugin result
 * is sent, with code 0 on success and -10099 for every other code.
 */
package kr.go.fenvomex.mobp.mff.lib.plugins.notice;

import android.content.Context;
import android.content.Intent;

import com.sds.mobile.servicebrokerLib.ServiceBrokerLib;
import com.sds.mobile.servicebrokerLib.event.ResponseEvent;
import com.sds.mobile.servicebrokerLib.event.ResponseListener;
import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;
import com.sds.mobiledesk.mdhybrid.common.MDHCommon;

import kr.go.fenvomex.mobp.mff.lib.plugins.NewMDHPlugin;
import kr.go.fenvomex.mobp.mff.lib.util.LogUtil;

public class NoticePlugin extends NewMDHPlugin {
	private Context context;
	private ServiceBrokerLib serviceBrokerLib;
	private static final String NOTICE_EVENT_SVC_ID = "GUIDE_APP_NOTICE";
	private String callbackID = "";
	private MDHNotice.MDHNoticeSuccessCallback nativeSuccessCallback;
	private MDHNotice.MDHNoticeErrorCallback nativeErrorCallback;
	
	/**
	 * This path sets no callbacks, so replies go out as async results, and context comes from
	 * getContext on the first request.
	 */
	public NoticePlugin() {
		this.callbackID = getCurrentCallbackId();
	}
	/**
	 * Either callback may be null, and each one that is null falls back to an async plugin result
	 * in receive.
	 */
	public NoticePlugin(Context c, MDHNotice.MDHNoticeSuccessCallback successCallback, MDHNotice.MDHNoticeErrorCallback errorCallback) {
		this.callbackID = getCurrentCallbackId();		
		this.context = c;
		this.nativeSuccessCallback = successCallback;
		this.nativeErrorCallback = errorCallback;
	}


	ResponseListener responseListener = new ResponseListener() {
		public void receive(ResponseEvent re) {
			MDHCommon.LOG("NoticePlugin Listener received("+re.getResultCode()+") : " + re.getResultData());
			
			// Only 0 means success, and every other code, positive or negative, takes the default
			// branch.
			switch (re.getResultCode()) {
				case 0 : {
					/*************************** 성공  *******************************/
					if(nativeSuccessCallback != null) {
						nativeSuccessCallback.onNoticeSuccess(re.getResultCode(), re.getResultData());
					} else {
						// With no native callback, the raw result data goes to the hybrid caller
						// under code 0.
						sendAsyncResult(new MDHPluginResult(0, re.getResultData()));
					}
					
					break;
				}
				default : {
					/*************************** Exception *******************************/
					if(nativeErrorCallback != null) {
						nativeErrorCallback.onNoticeError(re.getResultCode(), re.getResultData());
					} else {
						MDHCommon.LOG("NoticePlugin SEND : "+ re.getResultData());
						// The broker's own code is not passed on, and the hybrid caller always
						// sees -10099 with the error data.
						sendAsyncResult(new MDHPluginResult(-10099, re.getResultData()));
					}
					
				}
			}
		}
	};	
    
	/**
	 * A return of 10000 only means the request was handed to the broker; the outcome arrives later
	 * in responseListener. Any exception here returns -10099 with empty data, and hands the same
	 * to the native error callback when one is set.
	 */
	public MDHPluginResult request(String args) {
		// args holds only notice fields, so it is logged in full, unlike the mail request.
		MDHCommon.LOG("NoticePlugin request :: " + args);
		
		try {
			// The native constructor supplies context, and otherwise it comes from getContext and
			// is kept for later calls.
			if(context == null) {
				context = this.getContext();
			}
			// This broker gets only the response listener, with no flag or exit listener as in
			// MailPlugin, so only receive reacts to replies.
			serviceBrokerLib = new ServiceBrokerLib(context, responseListener);
		
			Intent intent = createServiceIntent(context, args, NOTICE_EVENT_SVC_ID);
			serviceBrokerLib.request(intent);
		} catch(Exception e) {
			LogUtil.errorLog(e);
			if(nativeErrorCallback != null) {
				nativeErrorCallback.onNoticeError(-10099, "");
			}
			return new MDHPluginResult(-10099, "");
		}
		
		return new MDHPluginResult(10000);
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
