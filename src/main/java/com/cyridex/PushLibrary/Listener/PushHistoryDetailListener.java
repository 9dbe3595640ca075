/*
 * Callback for one push's history detail: RT, ALERT and MESSAGE.
 */
package com.cyridex.PushLibrary.Listener;

import android.os.Bundle;

public interface PushHistoryDetailListener {
	void didHistoryDetailResult(Bundle bundle);
}
