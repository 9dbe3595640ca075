/*
 * Holds one waiting push as a polling reply lists it, all as strings: request id, request and end
 * dates, result code, and the alert and message text, which PushServerTest reads back after
 * GetPollingMessage.
 */
package com.cyridex.PushLibrary.Data;

/**
 * One push of the polling list, with its alert and message.
 */
public class Polling_PushList {
	/**
	 * The id that AppPushReport takes to mark this push received; after that, polling no longer
	 * lists it.
	 */
	private String request_Id;
	private String req_Date;
	private String end_Date;
	private String request_RT;
	private String alert;
	private String message;

	public String getRequest_Id() {
		return request_Id;
	}

	public void setRequest_Id(String request_Id) {
		this.request_Id = request_Id;
	}

	public String getReq_Date() {
		return req_Date;
	}

	public void setReq_Date(String req_Date) {
		this.req_Date = req_Date;
	}

	public String getEnd_Date() {
		return end_Date;
	}

	public void setEnd_Date(String end_Date) {
		this.end_Date = end_Date;
	}

	public String getRequest_RT() {
		return request_RT;
	}

	public void setRequest_RT(String request_RT) {
		this.request_RT = request_RT;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
