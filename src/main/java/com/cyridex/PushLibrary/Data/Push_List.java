/*
 * Holds one push of a history list page: its request id, request and end dates, and result code.
 */
package com.cyridex.PushLibrary.Data;

/**
 * One push of the history list.
 */
public class Push_List {
	private String requestId;
	private String reqDate;
	private String endDate;
	private String requestRT;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getReqDate() {
		return reqDate;
	}

	public void setReqDate(String reqDate) {
		this.reqDate = reqDate;
	}

	/**
	 * For a push the server holds as unreported, this is the empty string; once reported, it is a
	 * 14-digit string.
	 */
	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getRequestRT() {
		return requestRT;
	}

	public void setRequestRT(String requestRT) {
		this.requestRT = requestRT;
	}
}
