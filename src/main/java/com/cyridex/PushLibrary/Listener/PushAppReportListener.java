/*
 * Callback for a push receipt report reply: RT and RT_MSG.
 */
package com.cyridex.PushLibrary.Listener;

import android.os.Bundle;

public interface PushAppReportListener {
	void didPushReportResult(Bundle bundle);
}
