/*
 * Drives PushLibrary through Robolectric, with PushAgentService as the installed agent app and a
 * PushServer on loopback for the HTTP side. Each library call queues a started-service intent.
 * runAgent feeds those intents to the agent service, then idles the main looper so the agent's
 * reply broadcasts reach the receivers. await idles the looper until replies from the background
 * HTTP thread have run. Most tests call start first, so an address and app id are set.
 */
package com.cyridex.PushLibrary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.cyridex.pns.PushAgentService;
import com.cyridex.pushserver.PushServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.go.fenvomex.mobp.mff.lib.util.NotiMainPopupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

/** The push library against the agent stand-in, with Robolectric as the device. */
@RunWith(RobolectricTestRunner.class)
public class PushAgentTest {
	private final PushLibrary push = PushLibrary.getInstance();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Reply Bundles in arrival order; tests read them by index, so settings reads the get reply at
	 * results.get(1).
	 */
	private final List<Bundle> results = new ArrayList<>();
	private PushServer server;
	private String address;

	@Before
	public void setUp() throws Exception {
		// Each test starts its own server, and tearDown stops it.
		server = PushServer.start();
		address = server.getAddress();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, while the HTTP client works in the background. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms, about 5 s in all; each round idles the main looper so
		// callbacks posted from the HTTP thread run.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		// Fails the test when the condition still does not hold after the last round.
		assertTrue(done.getAsBoolean());
	}

	static boolean logged(String tag, String msg) {
		// Matches a whole log message exactly, as Robolectric's ShadowLog captured it under that
		// tag.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	/** The host's part: the agent app is installed on the device. */
	static void installAgent(Context context) {
		PackageInfo agent = new PackageInfo();
		agent.packageName = PushAgentService.PACKAGE;
		agent.applicationInfo = new ApplicationInfo();
		agent.applicationInfo.packageName = PushAgentService.PACKAGE;
		// Without this package installed, setStart returns 1405, as startResultCodes checks.
		shadowOf(context.getPackageManager()).installPackage(agent);
	}

	/** The host's part: the agent takes each intent the library sent it; the last is returned. */
	static Intent runAgent(Application app) {
		Intent sent = null;
		// Drains every queued started-service intent, so a call that sent several is fully
		// handled; each one must target the agent package.
		for (Intent next; (next = shadowOf(app).getNextStartedService()) != null;) {
			sent = next;
			assertEquals(PushAgentService.PACKAGE, sent.getPackage());
			// Runs the agent service on the intent as the system would: create, then startCommand.
			Robolectric.buildService(PushAgentService.class, sent).create().startCommand(0, 1);
		}
		// Delivers the broadcasts the agent sent back, so the receivers have run before the caller
		// checks results.
		shadowOf(getMainLooper()).idle();
		return sent;
	}

	private void start() {
		installAgent(app);
		assertEquals(1400, push.setStart(app, address, "app1"));
		// Consumes the intent setStart sent, so the next runAgent returns only what the test's own
		// call sent.
		runAgent(app);
	}

	@Test
	public void startResultCodes() {
		// Before installAgent, even a complete call returns 1405, and wakeUpAgent reports false.
		assertEquals(1405, push.setStart(app, address, "app1"));
		assertFalse(push.wakeUpAgent(app));
		installAgent(app);

		// 1402 means no server address and 1403 means no app id.
		assertEquals(1402, push.setStart(app, null, "app1"));
		assertEquals(1403, push.setStart(app, address, null));
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo noMac = ShadowWifiInfo.newInstance();
		// A connection info with a null MAC makes setStart return 1404.
		shadowOf(noMac).setMacAddress(null);
		shadowOf(wifi).setConnectionInfo(noMac);
		assertEquals(1404, push.setStart(app, address, "app1"));
		// Restores a MAC for later calls; clearing started services drops anything the failed
		// calls queued, so runAgent sees only the next two calls.
		shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
		shadowOf(app).clearStartedServices();

		// An extra trailing argument is accepted, and the call still returns 1400.
		assertEquals(1400, push.setStart(app, address, "app1", "ignored"));
		assertEquals(1400, push.setStart(app, address, "app1"));
		// runAgent returns the last intent, from the second call: the agent-alive request carrying
		// the app's package name.
		Intent alive = runAgent(app);
		assertEquals(PushLibraryConstant.LOCAL_PUSH_AGENTALIVE_INTENT, alive.getAction());
		assertEquals(app.getPackageName(), alive.getStringExtra(PushLibraryConstant.LOCAL_EXTRA_PACKAGE_NAME));
	}

	@Test
	public void registration() throws Exception {
		start();
		// The call returns true with a null third argument.
		assertTrue(push.AppRegist(results::add, "user1", null));
		Intent sent = runAgent(app);

		assertEquals(PushLibraryConstant.LOCAL_PUSH_REGISTRATION_INTENT, sent.getAction());
		assertEquals("app1", sent.getStringExtra("APP_ID"));
		assertEquals(address, sent.getStringExtra("SVR_ADD"));
		assertEquals("user1", sent.getStringExtra("CP_USER_ID"));
		// The app data PendingIntent handed to the agent must be immutable.
		assertTrue(((PendingIntent) sent.getParcelableExtra(PushLibraryConstant.LOCAL_PUSH_EXTRA_APP_DATA)).isImmutable());
		assertEquals(1, results.size());
		// The agent's reply reached the AppRegist listener with success RT and a token.
		assertEquals("0000", results.get(0).getString("RT"));
		String token = results.get(0).getString("RegistrationId");
		assertNotNull(token);
		// The app's registration hook logged the same token under the MffLib tag.
		assertTrue(logged("MffLib", "onRegistration :: " + token));
		// PushLibrary got the same reply and registered the token with the server.
		await(() -> token.equals(server.getToken("app1", PushLibraryUtil.getMacAddress(app))));
		// The user CN passed to AppRegist was stored with the token for this app id and MAC.
		assertEquals("user1", server.getUserCn("app1", PushLibraryUtil.getMacAddress(app)));
	}

	@Test
	public void gcmRegistration() {
		// Here "a@b" and a null sender id are refused, and no service is started.
		assertFalse(push.GCMAppRegist(app, "a@b"));
		assertFalse(push.GCMAppRegist(app, null));
		assertNull(shadowOf(app).getNextStartedService());

		// The numeric sender id goes out as a GCM register intent to the com.google.android.gsf
		// package.
		assertTrue(push.GCMAppRegist(app, "12345"));
		Intent sent = shadowOf(app).getNextStartedService();
		assertEquals(PushLibraryConstant.GCM_APP_REGISTER, sent.getAction());
		assertEquals("com.google.android.gsf", sent.getPackage());
		assertEquals("12345", sent.getStringExtra(PushLibraryConstant.GCM_SENDER));
	}

	@Test
	public void settings() {
		start();
		// Long form: the third flag is "x", not "Y", so INDICATOR_YN goes out as "N".
		assertEquals(1400, push.SetPushConfig(results::add, "Y", "Y", "x", "u1", "0900", "1800"));
		Intent sent = runAgent(app);
		assertEquals("Y", sent.getStringExtra("POPUP_YN"));
		assertEquals("N", sent.getStringExtra("INDICATOR_YN"));
		// results.get(0) is the set reply and results.get(1) the get reply.
		assertEquals(1400, push.GetPushConfig(results::add));
		runAgent(app);
		assertEquals("0000", results.get(0).getString("RT"));
		assertEquals("[Y, 0900, 1800]", List.of(results.get(1).getString("PUSH_YN"),
				results.get(1).getString("PUSH_STIME"), results.get(1).getString("PUSH_ETIME")).toString());

		// Only "Y" is yes; the short form never pops up and sends no user.
		assertEquals(1400, push.SetPushConfig(results::add, "y", "0800", "2000"));
		sent = runAgent(app);
		assertEquals("N", sent.getStringExtra("PUSH_YN"));
		assertEquals("N", sent.getStringExtra("POPUP_YN"));
		assertEquals("", sent.getStringExtra("CP_USER_ID"));
		// This read's reply lands at results.get(3), after the two earlier replies and this set's
		// reply at index 2.
		push.GetPushConfig(results::add);
		runAgent(app);
		assertEquals("N", results.get(3).getString("PUSH_YN"));
	}

	@Test
	public void receivingAPush() throws Exception {
		start();
		// Queues r1 on the server so the receipt report has a push to mark.
		server.queuePush("app1", PushLibraryUtil.getMacAddress(app), "r1", "A", "M");
		// The agent's push broadcast, addressed to this app only; idling the looper delivers it to
		// the receiver.
		app.sendBroadcast(new Intent(PushLibraryConstant.LOCAL_PUSH_RECEIVED).setPackage(app.getPackageName())
				.putExtra("PAYLOAD", "{\"alert\":\"A\",\"message\":\"M\",\"REQUEST_ID\":\"r1\"}"));
		shadowOf(getMainLooper()).idle();

		// The receiver started the popup activity with the payload's alert and message.
		Intent popup = shadowOf(app).getNextStartedActivity();
		assertEquals(NotiMainPopupActivity.class.getName(), popup.getComponent().getClassName());
		NotiMainPopupActivity activity = Robolectric.buildActivity(NotiMainPopupActivity.class, popup).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("A", shadowOf(dialog).getTitle().toString());
		assertEquals("M", shadowOf(dialog).getMessage().toString());
		// Pressing OK finishes the popup activity.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		// The receipt was reported for r1, with the receiver as listener.
		await(() -> logged("MffLib", "didPushReportResult RT:: 0000"));
		// The server holds the RT "0000" that the receiver sent for r1.
		assertEquals("0000", server.getReportedRt("r1"));
	}
}
