package kr.go.fenvomex.mobp.mff.lib.plugins;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.sds.mobiledesk.mdhybrid.MDHPlugin;
import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kr.go.fenvomex.mobp.mff.lib.plugins.familyevent.FamilyEventPlugin;
import kr.go.fenvomex.mobp.mff.lib.plugins.familyevent.MDHFamilyEvent;
import kr.go.fenvomex.mobp.mff.lib.plugins.filechooser.FileChooserPlugin;
import kr.go.fenvomex.mobp.mff.lib.plugins.mail.MDHMail;
import kr.go.fenvomex.mobp.mff.lib.plugins.mail.MailPlugin;
import kr.go.fenvomex.mobp.mff.lib.plugins.notice.MDHNotice;
import kr.go.fenvomex.mobp.mff.lib.plugins.notice.NoticePlugin;
import kr.go.fenvomex.mobp.mff.lib.plugins.user.MDHUser;
import kr.go.fenvomex.mobp.mff.lib.plugins.user.UserPlugin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	private Activity host;
	/** What reached the web page, and what reached the native callbacks, as "code data". */
	private final List<String> web = new ArrayList<>();
	private final List<String> ok = new ArrayList<>();
	private final List<String> err = new ArrayList<>();

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		MDHPlugin.serve(host, "cb-7", (id, r) -> web.add(id + " " + r.getStatus() + " " + r.getMessage()));
	}

	/** The container's path: request(json) as the web page calls it, then a non-JSON argument. */
	private void webCalls(Supplier<Function<String, MDHPluginResult>> newPlugin, String service, String subService) throws Exception {
		assertEquals(10000, newPlugin.get().apply("{\"subService\":\"" + subService + "\",\"k\":\"v\"}").getStatus());
		newPlugin.get().apply("not json");
		shadowOf(getMainLooper()).idle();

		assertEquals(2, web.size());
		assertTrue(web.get(0), web.get(0).startsWith("cb-7 0 "));
		JSONObject data = new JSONObject(web.get(0).substring("cb-7 0 ".length()));
		assertEquals(service, data.getString("service"));
		assertEquals(subService, data.getString("subService"));
		assertEquals("v", data.getJSONObject("fields").getString("k"));
		assertTrue(web.get(1), web.get(1).startsWith("cb-7 -10099 argument is not a JSON object"));
	}

	/** The native path: one call that succeeds, one with an empty field. */
	private JSONObject nativeCalls(Runnable good, Runnable emptyField) throws Exception {
		good.run();
		emptyField.run();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, ok.size());
		assertEquals(1, err.size());
		assertTrue(err.get(0), err.get(0).startsWith("9002 field "));
		assertTrue(web.isEmpty());
		assertTrue(ok.get(0), ok.get(0).startsWith("0 "));
		return new JSONObject(ok.get(0).substring(2));
	}

	@Test
	public void notice() throws Exception {
		JSONObject data = nativeCalls(
				() -> MDHNotice.noticeEdit(host, (c, d) -> ok.add(c + " " + d), (c, d) -> err.add(c + " " + d), "subject", "body", "n1", null),
				() -> MDHNotice.getNoticeDetail(host, (c, d) -> ok.add(c + " " + d), (c, d) -> err.add(c + " " + d), ""));
		assertEquals(MDHNotice.NTC_MODIFY_SERVICE, data.getString("subService"));
		assertEquals("{\"nttSj\":\"subject\",\"nttCn\":\"body\",\"nttId\":\"n1\"}", data.getJSONObject("fields").toString());
		webCalls(() -> new NoticePlugin()::request, "GUIDE_APP_NOTICE", MDHNotice.NTC_LIST_SERVICE);
	}

	@Test
	public void familyEvent() throws Exception {
		JSONObject data = nativeCalls(
				() -> MDHFamilyEvent.postReplyModify(host, (c, d) -> ok.add(c + " " + d), (c, d) -> err.add(c + " " + d), "7", "thanks"),
				() -> MDHFamilyEvent.getAttachFileList(host, (c, d) -> ok.add(c + " " + d), (c, d) -> err.add(c + " " + d), ""));
		assertEquals(MDHFamilyEvent.FMEV_COMMENT_MODIFY_SERVICE, data.getString("subService"));
		assertEquals("{\"commentNo\":\"7\",\"commentCn\":\"thanks\"}", data.getJSONObject("fields").toString());
		webCalls(() -> new FamilyEventPlugin()::request, "GUIDE_APP_FAMILYEVENT", MDHFamilyEvent.FMEV_LIST_SERVICE);
	}

	@Test
	public void mail() throws Exception {
		JSONObject data = nativeCalls(
				() -> MDHMail.getMailList(host, (c, d) -> ok.add(c + " " + d), (c, d) -> err.add(c + " " + d), null, "imap", "mail.example", "993", "Y", "u1", "pw"),
				() -> MDHMail.getMailList(host, (c, d) -> ok.add(c + " " + d), (c, d) -> err.add(c + " " + d), null, "imap", "mail.example", "993", "Y", "u1", ""));
		assertEquals(MDHMail.MAIL_LIST_SERVICE, data.getString("subService"));
		assertEquals("pw", data.getJSONObject("fields").getString("passwd"));
		assertTrue(ShadowLog.getLogsForTag("MDHybrid").stream().noneMatch(l -> l.msg.startsWith("MailPlugin request") && l.msg.contains("pw")));
		webCalls(() -> new MailPlugin()::request, "GUIDE_APP_MAIL_READ", MDHMail.MAIL_LIST_SERVICE);
	}

	@Test
	public void userDirectory() throws Exception {
		JSONObject data = nativeCalls(
				() -> MDHUser.getOrg(host, (c, d) -> ok.add(c + " " + d), (c, d) -> err.add(c + " " + d), "Planning", "1234"),
				() -> MDHUser.getUserDetailInfo(host, (c, d) -> ok.add(c + " " + d), (c, d) -> err.add(c + " " + d), ""));
		assertEquals(MDHUser.SEARCH_ORG_SERVICE, data.getString("subService"));
		assertEquals("{\"ou\":\"Planning\",\"ouCode\":\"1234\"}", data.getJSONObject("fields").toString());
		webCalls(() -> new UserPlugin()::request, "GUIDE_APP_SEARCH_USER", MDHUser.SEARCH_USER_SERVICE);
	}

	/** Answers any query with one row whose _data column is the path of a picked file. */
	public static class PickedFiles extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
			cursor.addRow(new Object[] {"/sdcard/Download" + uri.getPath()});
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void fileChooser() {
		Robolectric.setupContentProvider(PickedFiles.class, "picked");
		FileChooserPlugin plugin = new FileChooserPlugin();

		assertEquals(10000, plugin.request().getStatus());
		Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		plugin.onActivityResult(FileChooserPlugin.FILE_SELECT_CODE, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.pdf")));
		plugin.onActivityResult(FileChooserPlugin.FILE_SELECT_CODE, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/b.png")));
		plugin.onActivityResult(FileChooserPlugin.FILE_SELECT_CODE, Activity.RESULT_CANCELED, null);
		assertEquals(List.of("cb-7 0 /sdcard/a.pdf", "cb-7 0 /sdcard/Download/b.png"), web);
	}
}
