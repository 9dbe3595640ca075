/*
 * Sends one mail request through the service broker and routes the reply either to native
 * callbacks or to the hybrid layer. request builds a broker with responseListener and the optional
 * exit listener, wraps args in a service intent for the mail-read service and submits it, and the
 * broker later calls receive. When native callbacks were given, as on the MDHMail path, results go
 * to them. Otherwise, as after the no-argument constructor, receive sends an async plugin result.
 * Code 0 counts as success and every other code as an error.
 */
package kr.go.fenvomex.mobp.mff.lib.plugins.mail;

import android.content.Context;
import android.content.Intent;

import com.sds.mobile.servicebrokerLib.ServiceBrokerLib;
import com.sds.mobile.servicebrokerLib.event.ResponseEvent;
import com.sds.mobile.servicebrokerLib.event.ResponseExitListener;
import com.sds.mobile.servicebrokerLib.event.ResponseListener;
import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;
import com.sds.mobiledesk.mdhybrid.common.MDHCommon;

import kr.go.fenvomex.mobp.mff.lib.plugins.NewMDHPlugin;
import kr.go.fenvomex.mobp.mff.lib.util.LogUtil;

public class MailPlugin extends NewMDHPlugin {
	private Context context;
	private ServiceBrokerLib serviceBrokerLib;
	private static final String MAIL_READ_SVC_ID = "GUIDE_APP_MAIL_READ";
	private String callbackID = "";
	private MDHMail.MDHMailSuccessCallback nativeSuccessCallback;
	private MDHMail.MDHMailErrorCallback nativeErrorCallback;
	private ResponseExitListener responseExitListener;
	
	/**
	 * This path sets no callbacks, so replies go out as async results, and context is taken from
	 * getContext on the first request.
	 */
	public MailPlugin() {
		this.callbackID = getCurrentCallbackId();
	}
	/**
	 * Callbacks may be null, and each one that is null falls back to an async plugin result in
	 * receive.
	 */
	public MailPlugin(Context c, MDHMail.MDHMailSuccessCallback successCallback, MDHMail.MDHMailErrorCallback errorCallback, ResponseExitListener exitListener) {
		this.callbackID = getCurrentCallbackId();		
		this.context = c;
		this.nativeSuccessCallback = successCallback;
		this.nativeErrorCallback = errorCallback;
		this.responseExitListener = exitListener;
	}


	/**
	 * Created with each instance and given to every broker that this instance builds.
	 */
	ResponseListener responseListener = new ResponseListener() {
		public void receive(ResponseEvent re) {
			MDHCommon.LOG("MailPlugin Listener received("+re.getResultCode()+") : " + re.getResultData());
			
			// Only 0 means success, so a code of 500 or of -1 both take the default branch.
			switch (re.getResultCode()) {
				case 0 : {
					/*************************** 성공  *******************************/
					if(nativeSuccessCallback != null) {
						nativeSuccessCallback.onMailSuccess(re.getResultCode(), re.getResultData());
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
						nativeErrorCallback.onMailError(re.getResultCode(), re.getResultData());
					} else {
						// The error data is passed on unchanged, but the hybrid caller gets -10099
						// in place of the broker's own code.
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
		// args holds the mail password, so it stays out of the log.
		MDHCommon.LOG("MailPlugin request");
		
		try {
			// The native constructor supplies context, and otherwise it comes from getContext and
			// is kept for later calls.
			if(context == null) {
				context = this.getContext();
			}
			// A new broker is built for each request, and the true flag and the exit listener are
			// passed straight to it.
			serviceBrokerLib = new ServiceBrokerLib(context, true, responseListener, responseExitListener);
			Intent intent = createServiceIntent(context, args, MAIL_READ_SVC_ID);
			serviceBrokerLib.request(intent);
		} catch(Exception e) {
			LogUtil.errorLog(e);
			if(nativeErrorCallback != null) {
				nativeErrorCallback.onMailError(-10099, "");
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
