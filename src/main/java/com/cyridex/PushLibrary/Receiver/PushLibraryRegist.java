package com.cyridex.PushLibrary.Receiver;

import android.content.Context;
import android.os.Bundle;

import com.cyridex.PushLibrary.Data.DataManager;
import com.cyridex.PushLibrary.Listener.PushAppRegistListener;
import com.cyridex.PushLibrary.PushLibrary;

/**
 * Holds the listener that AppRegist sets and hands it the agent's registration reply: RT "0000"
 * and RegistrationId the token, or the agent's error as RT and no token. PushLibrary gets the same
 * Bundle, to register the token with the server.
 */
public class PushLibraryRegist {
	private static final PushLibraryRegist pushLibraryRegist = new PushLibraryRegist();
	private PushAppRegistListener listener;

	public static PushLibraryRegist getInstance() {
		return pushLibraryRegist;
	}

	public void setListener(PushAppRegistListener listener) {
		this.listener = listener;
	}

	void didRegistration(Context context, String registrationId, String error) {
		Bundle bundle = new Bundle();
		if (registrationId != null) {
			bundle.putString("RT", "0000");
			bundle.putString("RegistrationId", registrationId);
			String appid = PushLibrary.getInstance().getAppId();
			if (appid != null) {
				DataManager.getInstance().setAppid(context, appid);
			}
		} else {
			bundle.putString("RT", error);
		}
		if (listener != null) {
			listener.didRegistResult(bundle);
		}
		PushLibrary.getInstance().didRegistResult(bundle);
	}
}
