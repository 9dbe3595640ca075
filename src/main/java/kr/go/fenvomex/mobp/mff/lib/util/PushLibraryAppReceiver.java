/*
 * Handles push-library callbacks: an incoming message's alert and message are logged and shown in
 * NotiMainPopupActivity, while registration IDs and report results are only logged.
 */
package kr.go.fenvomex.mobp.mff.lib.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyridex.PushLibrary.Receiver.PushLibraryReceiver;

public class PushLibraryAppReceiver extends PushLibraryReceiver {
	public void onMsgReceive(Context context, Bundle b) {
		try {
			String alert = b.getString("alert");
			String message =b.getString("message");

			LogUtil.log_e("alert ::: " +alert);
			LogUtil.log_e("message ::: " +message);

			Intent notiPopup = new Intent(context, NotiMainPopupActivity.class);
			notiPopup.putExtra("title",alert);
			notiPopup.putExtra("message",message);
			// NEW_TASK is required because the context here is not an activity.
			notiPopup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			// FLAG_CANCEL_CURRENT drops any earlier intent with request code 0, so each popup gets
			// the latest extras.
			PendingIntent contentsIntent = PendingIntent.getActivity(context, 0, notiPopup, PendingIntent.FLAG_CANCEL_CURRENT);
			try {
				contentsIntent.send();
			} catch (PendingIntent.CanceledException e) {
				LogUtil.errorLog(e);
			}
		} catch (NullPointerException e) {
			LogUtil.errorLog(e);
		}
	}
	
	public void onRegistration(Context context, String rId) {
		LogUtil.log_d("onRegistration :: "+ rId);
		
	}
	
	public void didPushReportResult(Bundle b)
	{
		LogUtil.log_d("didPushReportResult RT:: "+ b.getString("RT"));
		LogUtil.log_d("didPushReportResult RT_MSG:: "+ b.getString("RT_MSG"));
    }
}
