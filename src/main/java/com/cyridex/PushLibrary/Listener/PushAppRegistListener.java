/*
 * Callback for the registration reply: RT, plus RegistrationId on success.
 */
package com.cyridex.PushLibrary.Listener;

import android.os.Bundle;

public interface PushAppRegistListener {
	void didRegistResult(Bundle bundle);
}
