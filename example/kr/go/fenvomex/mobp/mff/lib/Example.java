package kr.go.fenvomex.mobp.mff.lib;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.cyridex.PushLibrary.PushLibrary;
import com.cyridex.PushLibrary.PushLibraryConstant;
import com.cyridex.PushLibrary.PushLibraryUtil;
import com.cyridex.pns.PushAgentService;
import com.cyridex.pushserver.PushServer;

import com.sds.mobiledesk.mdhybrid.MDHPlugin;

import kr.go.fenvomex.mobp.mff.lib.plugins.notice.MDHNotice;
import kr.go.fenvomex.mobp.mff.lib.plugins.notice.NoticePlugin;
import kr.go.fenvomex.mobp.mff.lib.util.NotiMainPopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * An example run on Robolectric as the Android host: mvn -B -q test -Pexample.
 * It plays the container's part for one web call, then makes one native call.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();

		// The container: the web page's call "cb-1" goes to a NoticePlugin.
		MDHPlugin.serve(host, "cb-1", (callbackId, result) -> System.out.println(
				"web page " + callbackId + " <- " + result.getStatus() + " " + result.getMessage()));
		NoticePlugin plugin = new NoticePlugin();
		MDHPlugin.MDHPluginResult sent = plugin.request(
				"{\"subService\":\"" + MDHNotice.NTC_LIST_SERVICE + "\",\"pageIndex\":\"1\"}");
		System.out.println("request returned " + sent.getStatus());
		shadowOf(getMainLooper()).idle();

		// A native caller.
		MDHNotice.getNoticeList(host,
				(code, data) -> System.out.println("getNoticeList success " + code + " " + data),
				(code, data) -> System.out.println("getNoticeList error " + code + " " + data),
				"1", "title", "holiday");
		shadowOf(getMainLooper()).idle();

		// The push agent app is installed on this device (the host's part).
		PackageInfo agent = new PackageInfo();
		agent.packageName = PushAgentService.PACKAGE;
		agent.applicationInfo = new ApplicationInfo();
		agent.applicationInfo.packageName = PushAgentService.PACKAGE;
		shadowOf(host.getPackageManager()).installPackage(agent);
		PushServer server = PushServer.start();
		System.out.println("setStart returned " + PushLibrary.getInstance().setStart(host, server.getAddress(), "example-app"));
		server.queuePush("example-app", PushLibraryUtil.getMacAddress(host), "r1", "Notice", "Meeting at 3");

		// The agent broadcasts a push; the library's receiver opens the popup.
		host.sendBroadcast(new Intent(PushLibraryConstant.LOCAL_PUSH_RECEIVED).setPackage(host.getPackageName())
				.putExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_PAYLOAD,
						"{\"alert\":\"Notice\",\"message\":\"Meeting at 3\",\"REQUEST_ID\":\"r1\"}"));
		shadowOf(getMainLooper()).idle();
		Intent popup = shadowOf(host.getApplication()).getNextStartedActivity();
		Robolectric.buildActivity(NotiMainPopupActivity.class, popup).setup();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("popup shows \"" + shadowOf(dialog).getTitle() + "\": \"" + shadowOf(dialog).getMessage() + "\"");

		// The receiver reported the receipt to the push server in the background.
		for (int i = 0; i < 100 && server.getReportedRt("r1").isEmpty(); i++) {
			Thread.sleep(20);
		}
		System.out.println("push server recorded RT " + server.getReportedRt("r1") + " for r1");
		server.stop();
	}
}
