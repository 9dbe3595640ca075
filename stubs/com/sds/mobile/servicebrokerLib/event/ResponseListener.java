/*
 * Stand-in for the service broker's response callback.
 */
package com.sds.mobile.servicebrokerLib.event;

public interface ResponseListener {
	void receive(ResponseEvent re);
}
