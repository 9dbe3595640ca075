/*
 * Sends one family-event JSON request to the service broker under a fixed service ID, then routes
 * the broker's reply either to native Java callbacks or back to the hybrid web layer. A caller
 * builds the plugin, with or without callbacks, and calls request. request makes a
 * ServiceBrokerLib bound to responseListener, and that listener chooses the delivery path by
 * whether the matching callback field is non-null. Result code 0 counts as success; any other code
 * counts as an error.
 */
package kr.go.fenvomex.mobp.mff.lib.plugins.familyevent;

import android.content.Context;
import android.content.Intent;

import com.sds.mobile.servicebrokerLib.ServiceBrokerLib;
import com.sds.mobile.servicebrokerLib.event.ResponseEvent;
import com.sds.mobile.servicebrokerLib.event.ResponseListener;
import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;
import com.sds.mobiledesk.mdhybrid.common.MDHCommon;

import kr.go.fenvomex.mobp.mff.lib.plugins.NewMDHPlugin;
import kr.go.fenvomex.mobp.mff.lib.util.LogUtil;

public class FamilyEventPlugin extends NewMDHPlugin {
	private static final String FAMILY_EVENT_SVC_ID = "GUIDE_APP_FAMILYEVENT";
	
	/**
	 * Set only by the three-argument constructor; while null, replies go back through
	 * sendAsyncResult instead.
	 */
	private MDHFamilyEvent.MDHFamilyEventSuccessCallback nativeSuccessCallback;
	private MDHFamilyEvent.MDHFamilyEventErrorCallback nativeErrorCallback;
	
	private Context context;
	private String callbackID = "";

	/**
	 * Replaced by a new broker on every request call, so each call has its own broker wired to
	 * this plugin's listener.
	 */
	private ServiceBrokerLib serviceBrokerLib;

	public FamilyEventPlugin() {
		callbackID = getCurrentCallbackId();
	}

	public FamilyEventPlugin(Context context, MDHFamilyEvent.MDHFamilyEventSuccessCallback callbackSuccessCallback, MDHFamilyEvent.MDHFamilyEventErrorCallback callbackErrorCallback){
		callbackID = getCurrentCallbackId();
		this.context = context;
		nativeSuccessCallback = callbackSuccessCallback;
		nativeErrorCallback = callbackErrorCallback;
	}

	ResponseListener responseListener = new ResponseListener() {

		@Override
		public void receive(ResponseEvent re) {

			MDHCommon.LOG("FamilyEventPlugin Listener received(" + re.getResultCode() + ") : " + re.getResultData());
			
			switch (re.getResultCode()) {
				case 0:	
					if(nativeSuccessCallback != null) {
						nativeSuccessCallback.onFamilyEventSuccess(re.getResultCode(), re.getResultData());
					}else{
						sendAsyncResult(new MDHPluginResult(0, re.getResultData()));
					}
					
					break;
	
				// Native error callbacks get the broker's own code, but the web layer always gets
				// -10099 with the broker's data. For example, a reply coded 500 reaches
				// onFamilyEventError as 500 but the web side as -10099.
				default:
					if(nativeErrorCallback != null){
						nativeErrorCallback.onFamilyEventError(re.getResultCode(), re.getResultData());
					}else{
						sendAsyncResult(new MDHPluginResult(-10099, re.getResultData()));
					}
					break;
			}
		}

	};
	
	/*
	 * 가족행사 서비스 요청 처리
	 */
	public MDHPluginResult request(String inputString) {
		MDHCommon.LOG("FamilyEventPlugin request :: " + inputString);

		try {
			// The no-argument constructor leaves context unset, so the plugin's host context is
			// used here.
			if(context == null){
				context = this.getContext();	
			}
			
			serviceBrokerLib = new ServiceBrokerLib(context, responseListener);
			serviceBrokerLib.request(createServiceIntent(context, inputString, FAMILY_EVENT_SVC_ID));
		} catch (Exception e) {
			LogUtil.errorLog(e);
			// When creating or sending the request throws, the listener never runs, so the native
			// error callback gets the same -10099.
			if(nativeErrorCallback != null){
				nativeErrorCallback.onFamilyEventError(-10099, "");
			}
			return new MDHPluginResult(-10099, "");
		}

		// 10000 only reports that the request was handed to the broker; the outcome comes through
		// responseListener.
		return new MDHPluginResult(10000);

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
	public MDHPluginResult getVersions() {
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}	
}
