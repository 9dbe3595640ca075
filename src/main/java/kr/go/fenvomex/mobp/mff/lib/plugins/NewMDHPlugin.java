package kr.go.fenvomex.mobp.mff.lib.plugins;

import android.content.Context;
import android.content.Intent;

import com.sds.mobiledesk.mdhybrid.MDHPlugin;

/**
 * Base of every plugin: builds the service broker's request and gives the container's lifecycle
 * calls empty bodies, which a plugin overrides where it needs them.
 */
public abstract class NewMDHPlugin extends MDHPlugin {

	/**
	 * The request the service broker takes: the service id and the JSON argument string.
	 */
	protected Intent createServiceIntent(Context context, String args, String svcId) {
		Intent intent = new Intent();
		intent.putExtra("serviceId", svcId);
		intent.putExtra("args", args);
		return intent;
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
