/*
 * Stand-in for the push server, which is not on these machines: a small working replacement on
 * loopback (com.sun.net.httpserver), in memory. It takes the JSON requests that
 * PushLibraryService builds, POSTed by AsyncHttpClient, and answers each with RT and RT_MSG:
 * AppRegist keeps the token and UserCN per APP_ID and MAC; SetPushResult records RT for a REQUEST_ID;
 * GetPushHistoryList pages the device's pushes from REQ_INDEX for COUNT; GetPushHistoryDetail
 * adds ALERT and MESSAGE; GetPollingMessage lists the device's pushes not yet reported. An unknown
 * REQUEST_ID or a missing field gets a non-"0000" RT. queuePush is the operator's part.
 */
package com.cyridex.pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushServer {
	/** One push sent to a device. requestRt and endDate stay empty until the device reports it. */
	private static class Push {
		String device, requestId, requestDate, alert, message, requestRt = "", endDate = "";

		JSONObject toJson(boolean withText) throws JSONException {
			JSONObject json = new JSONObject().put("REQUEST_ID", requestId).put("REQUEST_DATE", requestDate)
					.put("END_DATE", endDate).put("REQUEST_RT", requestRt);
			return withText ? json.put("ALERT", alert).put("MESSAGE", message) : json;
		}
	}

	private static class RequestError extends Exception {
		final String rt;

		RequestError(String rt, String msg) {
			super(msg);
			this.rt = rt;
		}
	}

	private final HttpServer http;
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, String> users = new HashMap<>();
	private final Map<String, Push> pushes = new LinkedHashMap<>();

	private PushServer(HttpServer http) {
		this.http = http;
	}

	/** Starts on a free loopback port. */
	public static PushServer start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		PushServer server = new PushServer(http);
		http.createContext("/", server::handle);
		http.start();
		return server;
	}

	/** The address to give setStart. */
	public String getAddress() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** The operator's part: a push for one device (app id and MAC). */
	public synchronized void queuePush(String appId, String mac, String requestId, String alert, String message) {
		Push push = new Push();
		push.device = appId + "/" + mac;
		push.requestId = requestId;
		push.requestDate = now();
		push.alert = alert;
		push.message = message;
		pushes.put(requestId, push);
	}

	/** The token registered for the device, or null. */
	public synchronized String getToken(String appId, String mac) {
		return tokens.get(appId + "/" + mac);
	}

	/** The UserCN of the device's registration, "" when it had none, or null. */
	public synchronized String getUserCn(String appId, String mac) {
		return users.get(appId + "/" + mac);
	}

	/** The RT the device reported for the push, or null for an unknown one. */
	public synchronized String getReportedRt(String requestId) {
		Push push = pushes.get(requestId);
		return push == null ? null : push.requestRt;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		JSONObject reply;
		try {
			try {
				reply = answer(new JSONObject(read(exchange.getRequestBody())));
			} catch (RequestError e) {
				reply = new JSONObject().put("RT", e.rt).put("RT_MSG", e.getMessage());
			} catch (JSONException e) {
				status = 400;
				reply = new JSONObject().put("RT", "9000").put("RT_MSG", "not a JSON request");
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized JSONObject answer(JSONObject req) throws JSONException, RequestError {
		String service = field(req, "SERVICE");
		String device = field(req, "APP_ID") + "/" + field(req, "MAC");
		JSONObject ok = new JSONObject().put("RT", "0000").put("RT_MSG", "success");
		switch (service) {
		case "AppRegist":
			tokens.put(device, field(req, "REGISTRATION_ID"));
			users.put(device, req.optString("UserCN"));
			return ok;
		case "SetPushResult": {
			Push push = find(device, field(req, "REQUEST_ID"));
			push.requestRt = field(req, "RT");
			push.endDate = now();
			return ok;
		}
		case "GetPushHistoryDetail": {
			JSONObject detail = find(device, field(req, "REQUEST_ID")).toJson(true);
			return detail.put("RT", "0000").put("RT_MSG", "success");
		}
		case "GetPushHistoryList": {
			int index = number(req, "REQ_INDEX");
			int count = number(req, "COUNT");
			List<Push> mine = devicePushes(device, false);
			return ok.put("PUSH_LIST", list(mine.subList(Math.min(index, mine.size()), Math.min(index + count, mine.size())), false));
		}
		case "GetPollingMessage": {
			int count = number(req, "COUNT");
			List<Push> waiting = devicePushes(device, true);
			return ok.put("PUSH_LIST", list(waiting.subList(0, Math.min(count, waiting.size())), true));
		}
		default:
			throw new RequestError("9001", "unknown service " + service);
		}
	}

	private List<Push> devicePushes(String device, boolean unreportedOnly) {
		List<Push> found = new ArrayList<>();
		for (Push push : pushes.values()) {
			if (push.device.equals(device) && !(unreportedOnly && !push.requestRt.isEmpty())) {
				found.add(push);
			}
		}
		return found;
	}

	private static JSONArray list(List<Push> pushes, boolean withText) throws JSONException {
		JSONArray array = new JSONArray();
		for (Push push : pushes) {
			array.put(push.toJson(withText));
		}
		return array;
	}

	private Push find(String device, String requestId) throws RequestError {
		Push push = pushes.get(requestId);
		if (push == null || !push.device.equals(device)) {
			throw new RequestError("2001", "unknown REQUEST_ID " + requestId);
		}
		return push;
	}

	private static String field(JSONObject req, String name) throws RequestError {
		String value = req.optString(name);
		if (value.isEmpty()) {
			throw new RequestError("1001", "missing field " + name);
		}
		return value;
	}

	private static int number(JSONObject req, String name) throws RequestError {
		try {
			return Math.max(0, Integer.parseInt(field(req, name)));
		} catch (NumberFormatException e) {
			throw new RequestError("1002", "not a number: " + name);
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		in.transferTo(buf);
		return buf.toString(StandardCharsets.UTF_8);
	}
}
