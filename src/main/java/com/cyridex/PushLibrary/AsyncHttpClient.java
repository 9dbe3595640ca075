package com.cyridex.PushLibrary;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs one request to the push server given to setStart, in the background, and calls the
 * listener back on the main thread: didResult with the body, or didFail with the error body (null
 * when there is none) when the request fails or the status is not 2xx.
 */
public class AsyncHttpClient {
	private final Context context;
	private final PushLibraryListener listener;
	private final String msg;
	private final String servicename;

	public AsyncHttpClient(Context context, PushLibraryListener listener, String msg, String servicename) {
		this.context = context;
		this.listener = listener;
		this.msg = msg;
		this.servicename = servicename;
	}

	public void execute() {
		final Handler mainHandler = new Handler(context.getMainLooper());
		final String address = PushLibrary.getInstance().getSvrAddress();
		new Thread(new Runnable() {
			public void run() {
				String body = null;
				boolean ok = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
					try {
						conn.setConnectTimeout(10000);
						conn.setReadTimeout(10000);
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(msg.getBytes("UTF-8"));
						out.close();
						int status = conn.getResponseCode();
						boolean is2xx = status >= 200 && status < 300;
						body = read(is2xx ? conn.getInputStream() : conn.getErrorStream());
						ok = is2xx;
					} finally {
						conn.disconnect();
					}
				} catch (IOException e) {
					LogUtil.errorLog(e);
				}
				final String result = body;
				final boolean success = ok;
				mainHandler.post(new Runnable() {
					public void run() {
						if (success) {
							listener.didResult(result, servicename);
						} else {
							listener.didFail(result, servicename);
						}
					}
				});
			}
		}).start();
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		try {
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
		} finally {
			in.close();
		}
		return buf.toString("UTF-8");
	}
}
