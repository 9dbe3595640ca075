package kr.go.fenvomex.mobp.mff.lib;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sds.mobiledesk.mdhybrid.MDHPlugin;

import kr.go.fenvomex.mobp.mff.lib.plugins.notice.MDHNotice;
import kr.go.fenvomex.mobp.mff.lib.plugins.notice.NoticePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An example run on Robolectric as the Android host: mvn -B -q test -Pexample.
 * It plays the container's part for one web call, then makes one native call.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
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
	}
}
