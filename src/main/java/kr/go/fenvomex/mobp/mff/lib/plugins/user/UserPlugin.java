/*
 * Sends one JSON request through ServiceBrokerLib and routes the single asynchronous reply back to
 * the caller. request binds a new broker to responseListener and dispatches the arguments under
 * one fixed service id; the reply later lands in receive. Native callbacks given at construction
 * take precedence, and without them results go out through sendAsyncResult.
 */
package kr.go.fenvomex.mobp.mff.lib.plugins.user;

import android.content.Context;
import android.content.Intent;

import com.sds.mobile.servicebrokerLib.ServiceBrokerLib;
import com.sds.mobile.servicebrokerLib.event.ResponseEvent;
import com.sds.mobile.servicebrokerLib.event.ResponseListener;
import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;
import com.sds.mobiledesk.mdhybrid.common.MDHCommon;

import kr.go.fenvomex.mobp.mff.lib.plugins.NewMDHPlugin;
import kr.go.fenvomex.mobp.mff.lib.util.LogUtil;

public class UserPlugin extends NewMDHPlugin
{
	private static final String SEARCH_USER_SVC_ID = "GUIDE_APP_SEARCH_USER";

	private ServiceBrokerLib serviceBrokerLib;
	private String callbackID = "";
	private Context context;

	// Native CallBack 함수는 Caller(앱 개발사)가 명시적으로 설정한 Callback 함수
	private MDHUser.MDHUserSuccessCallback nativeSuccessCallback = null;
	private MDHUser.MDHUserErrorCallback nativeErrorCallback = null;

	/**
	 * Leaves context and both callbacks null, so request falls back to getContext() and every
	 * reply goes through sendAsyncResult.
	 */
	public UserPlugin()
	{
		callbackID = getCurrentCallbackId();
	}

	public UserPlugin(Context context,
			MDHUser.MDHUserSuccessCallback nativeSuccessCallback,
			MDHUser.MDHUserErrorCallback nativeErrorCallback)
	{

		callbackID = getCurrentCallbackId();

		this.context = context;
		this.nativeSuccessCallback = nativeSuccessCallback;
		this.nativeErrorCallback = nativeErrorCallback;
	}

	@Override
	public MDHPluginResult getVersions()
	{

		return null;
	}

	@Override
	public void onDestroy()
	{

	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	public MDHPluginResult request(String jsonArgs)
	{

		MDHCommon.LOG("UserPlugin request :: " + jsonArgs);
		try
		{
			if (context == null) 
			{
				context = getContext();
			}

			// A fresh broker is created on each call, always wired to this instance's
			// responseListener.
			serviceBrokerLib = new ServiceBrokerLib(context, responseListener);
			serviceBrokerLib.request(createServiceIntent(context, jsonArgs,
					SEARCH_USER_SVC_ID));
		} catch (Exception e)
		{
			LogUtil.errorLog(e);
			// A send failure is reported twice: the native error callback gets -10099 with empty
			// data, and the returned result carries the same values.
			if (nativeErrorCallback != null)
			{
				nativeErrorCallback.onUserError(-10099, "");
			}
			return new MDHPluginResult(-10099, "");
		}
		// 10000 only means the request was dispatched; the real outcome comes later through
		// receive.
		return new MDHPluginResult(10000);
	}

	ResponseListener responseListener = new ResponseListener()
	{
		@Override
		public void receive(ResponseEvent re)
		{
			MDHCommon.LOG("UserPlugin Listener received("
					+ re.getResultCode() + ") : " + re.getResultData());

			switch (re.getResultCode())
			{
			case 0:
				if (nativeSuccessCallback != null)
				{
					nativeSuccessCallback.onUserSuccess(re.getResultCode(), re.getResultData());

				} else
				{
					sendAsyncResult(new MDHPluginResult(
							0, re.getResultData()));
				}
				break;

			// Any nonzero code counts as failure. For broker code 5, a native callback sees 5, but
			// the sendAsyncResult path reports -10099 with the same data.
			default:
				if (nativeErrorCallback != null)
				{
					nativeErrorCallback.onUserError(re.getResultCode(), re.getResultData());
				} else
				{
					sendAsyncResult(new MDHPluginResult(
							-10099, re.getResultData()));
				}
				break;
			}
		}
	};

}
