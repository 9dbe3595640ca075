/*
 * Callback for the settings write reply, given as Bundle with RT.
 */
package com.cyridex.PushLibrary.Listener;

import android.os.Bundle;

public interface PushSetConfigListener {
	void didSetConfigResult(Bundle bundle);
}
