package com.cyridex.PushLibrary.Listener;

import android.os.Bundle;

import com.cyridex.PushLibrary.Data.Push_List;

import java.util.ArrayList;

public interface PushHistorylistListener {
	/** list is null when the request failed. */
	void didHistorylistResult(Bundle bundle, ArrayList<Push_List> list);
}
