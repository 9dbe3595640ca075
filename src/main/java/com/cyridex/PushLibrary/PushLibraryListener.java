package com.cyridex.PushLibrary;

/**
 * Receives the push server's reply to a request, with the name of the service that was asked.
 */
public interface PushLibraryListener {
	void didResult(String result, String servicename);

	void didFail(String error, String servicename);
}
