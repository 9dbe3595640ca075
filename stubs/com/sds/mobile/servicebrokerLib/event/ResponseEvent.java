/*
 * Stand-in for the service broker's response event: a result code (0 is success) and its data.
 */
package com.sds.mobile.servicebrokerLib.event;

public class ResponseEvent {
	private final int resultCode;
	private final String resultData;

	public ResponseEvent(int resultCode, String resultData) {
		this.resultCode = resultCode;
		this.resultData = resultData;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultData() {
		return resultData;
	}
}
