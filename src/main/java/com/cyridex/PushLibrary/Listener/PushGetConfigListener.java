/*
 * Callback for the settings read reply: RT, PUSH_YN and times.
 */
package com.cyridex.PushLibrary.Listener;

import android.os.Bundle;

public interface PushGetConfigListener {
	void didGetConfigResult(Bundle bundle);
}
