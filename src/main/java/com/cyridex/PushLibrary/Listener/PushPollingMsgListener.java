package com.cyridex.PushLibrary.Listener;

import android.os.Bundle;

import com.cyridex.PushLibrary.Data.Polling_PushList;

import java.util.ArrayList;

public interface PushPollingMsgListener {
	/** list is null when the request failed. */
	void didPollingMsgResult(Bundle bundle, ArrayList<Polling_PushList> list);
}
