/*
 * Runs PushLibrary's HTTP services against a PushServer on loopback and checks the parsed replies
 * handed to the listeners. setUp installs the agent, calls setStart with the server's address and
 * app id "app1", and queues pushes p1, p2 and p3 for this device's MAC. historyList and
 * pollingList each store a reply in both bundles and lists, so one list call adds one entry to
 * each.
 */
package com.cyridex.PushLibrary;

import static com.cyridex.PushLibrary.PushAgentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cyridex.PushLibrary.Data.Polling_PushList;
import com.cyridex.PushLibrary.Data.Push_List;
import com.cyridex.pushserver.PushServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push library against the push server replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public class PushServerTest {
	private final PushLibrary push = PushLibrary.getInstance();
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Bundle> bundles = new ArrayList<>();
	/**
	 * Parsed lists in arrival order; a failed list request adds null.
	 */
	private final List<List<?>> lists = new ArrayList<>();
	private PushServer server;
	private String mac;

	@Before
	public void setUp() throws Exception {
		server = PushServer.start();
		PushAgentTest.installAgent(app);
		assertEquals(1400, push.setStart(app, server.getAddress(), "app1"));
		// The MAC the library sends, so the queued pushes match this device.
		mac = PushLibraryUtil.getMacAddress(app);
		// Queued in the order p1, p2, p3; polling and history return them in that order.
		for (String id : new String[] {"p1", "p2", "p3"}) {
			server.queuePush("app1", mac, id, "alert " + id, "message " + id);
		}
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void historyList(Bundle b, ArrayList<Push_List> list) {
		bundles.add(b);
		lists.add(list);
	}

	private void pollingList(Bundle b, ArrayList<Polling_PushList> list) {
		bundles.add(b);
		lists.add(list);
	}

	@Test
	public void history() throws Exception {
		// Reporting p1 marks it received; the reply has RT "0000" and RT_MSG "success".
		push.AppPushReport(bundles::add, "p1", "0000");
		await(() -> bundles.size() == 1);
		assertEquals("0000", bundles.get(0).getString("RT"));
		assertEquals("success", bundles.get(0).getString("RT_MSG"));

		// Start index "0" and count "2" give a page of two out of three pushes.
		assertEquals(1400, push.GetPushHistoryList(this::historyList, "0", "A", "2"));
		await(() -> lists.size() == 1);
		@SuppressWarnings("unchecked")
		List<Push_List> page = (List<Push_List>) lists.get(0);
		assertEquals(2, page.size());
		assertEquals("p1", page.get(0).getRequestId());
		assertEquals("0000", page.get(0).getRequestRT());
		// Both dates of a reported push are 14-digit strings.
		assertTrue(page.get(0).getReqDate().matches("\\d{14}") && page.get(0).getEndDate().matches("\\d{14}"));
		assertEquals("p2", page.get(1).getRequestId());
		// p2 was never reported, so its end date is empty.
		assertEquals("", page.get(1).getEndDate());

		push.GetPushHistoryDetail(bundles::add, "p2");
		// bundles now holds three entries: the report reply, the history list reply and the detail
		// reply.
		await(() -> bundles.size() == 3);
		assertEquals("0000", bundles.get(2).getString("RT"));
		assertEquals("alert p2", bundles.get(2).getString("ALERT"));
		assertEquals("message p2", bundles.get(2).getString("MESSAGE"));
		push.GetPushHistoryDetail(bundles::add, "nope");
		await(() -> bundles.size() == 4);
		// An unknown request id gets RT "2001" instead of "0000".
		assertEquals("2001", bundles.get(3).getString("RT"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void polling() throws Exception {
		push.GetPollingMessage(this::pollingList, "A", "10");
		await(() -> lists.size() == 1);
		List<Polling_PushList> waiting = (List<Polling_PushList>) lists.get(0);
		// All three queued pushes are waiting before any report.
		assertEquals(3, waiting.size());
		assertEquals("alert p1", waiting.get(0).getAlert());
		assertEquals("message p1", waiting.get(0).getMessage());

		// After p1 is reported, polling lists only p2 and p3, so a reported push leaves the
		// polling list.
		push.AppPushReport(bundles::add, "p1", "0000");
		// bundles.size() is 2 here: the first polling reply and the report reply.
		await(() -> bundles.size() == 2);
		push.GetPollingMessage(this::pollingList, "A", "10");
		await(() -> lists.size() == 2);
		waiting = (List<Polling_PushList>) lists.get(1);
		assertEquals(2, waiting.size());
		assertEquals("p2", waiting.get(0).getRequest_Id());
		assertEquals("p3", waiting.get(1).getRequest_Id());
	}

	/** A process started by a push, where setStart never ran, reports with the saved app id. */
	@Test
	public void reportUsesTheSavedAppId() throws Exception {
		push.AppRegist(bundles::add, "user1", null);
		// The agent's registration reply makes PushLibraryRegist save "app1" through DataManager.
		PushAgentTest.runAgent(app);
		// Clears the app id held in memory, as in a process started by a push where setStart never
		// ran.
		Field appid = PushLibrary.class.getDeclaredField("appid");
		appid.setAccessible(true);
		appid.set(push, null);

		push.AppPushReport(bundles::add, "p3", "0000");
		// The server recorded p3's RT, so the report used the app id saved in SharedPreferences.
		await(() -> "0000".equals(server.getReportedRt("p3")));
	}

	@Test
	public void registrationNeedsSuccessAndToken() throws Exception {
		Bundle failed = new Bundle();
		failed.putString("RT", "E500");
		failed.putString("RegistrationId", "t1");
		// A failed RT, even with a token, registers nothing.
		push.didRegistResult(failed);
		Bundle noToken = new Bundle();
		noToken.putString("RT", "0000");
		// A success RT without a token registers nothing.
		push.didRegistResult(noToken);
		// Gives any background request time to reach the server before checking that no token was
		// stored.
		Thread.sleep(300);
		assertNull(server.getToken("app1", mac));
	}

	@Test
	public void serverDown() throws Exception {
		// With the server stopped, each request fails: the list listeners get null lists, and
		// every listener gets an empty Bundle.
		server.stop();
		push.GetPushHistoryList(this::historyList, "0", "A", "2");
		await(() -> lists.size() == 1);
		push.GetPollingMessage(this::pollingList, "A", "10");
		await(() -> lists.size() == 2);
		push.AppPushReport(bundles::add, "p1", "0000");
		// Three bundles from the history, polling and report calls, each of them empty.
		await(() -> bundles.size() == 3);
		assertEquals(2, lists.size());
		assertNull(lists.get(0));
		assertNull(lists.get(1));
		assertTrue(bundles.get(0).isEmpty() && bundles.get(1).isEmpty() && bundles.get(2).isEmpty());
		// A new server, so tearDown has one to stop.
		server = PushServer.start();
	}

	@Test
	public void replyRules() {
		// A "0000" settings reply without PUSH_STIME still reaches the listener with RT and RT_MSG.
		push.GetPushConfig(bundles::add);
		// The agent's settings read reply; PushLibraryReceiver passes RES_PARAM to didResult as
		// the get-config answer.
		app.sendBroadcast(new Intent(PushLibraryConstant.LOCAL_PUSH_CONFIGGET_INTENT).setPackage(app.getPackageName())
				.putExtra(PushLibraryConstant.RES_PARAM, "{\"RT\":\"0000\",\"RT_MSG\":\"ok\",\"PUSH_YN\":\"Y\"}"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("0000", bundles.get(0).getString("RT"));
		assertEquals("ok", bundles.get(0).getString("RT_MSG"));

		// A PUSH_LIST element missing a field stops the list there.
		push.GetPushHistoryList(this::historyList, "0", "A", "2");
		// Element "b" has only REQUEST_ID, so parsing stops there and never reaches "c"; only "a"
		// gets into the list.
		push.didResult("{\"RT\":\"0000\",\"RT_MSG\":\"ok\",\"PUSH_LIST\":[{\"REQUEST_ID\":\"a\",\"REQUEST_DATE\":\"1\",\"END_DATE\":\"2\","
				+ "\"REQUEST_RT\":\"0000\"},{\"REQUEST_ID\":\"b\"},{\"REQUEST_ID\":\"c\",\"REQUEST_DATE\":\"1\",\"END_DATE\":\"2\",\"REQUEST_RT\":\"0000\"}]}",
				PushLibraryConstant.SERVICE_GETPUSHHISTORYLIST);
		assertEquals(1, lists.get(0).size());
	}
}
