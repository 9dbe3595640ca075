/*
 * Lets the user pick any openable file through the system chooser and reports its file-system path
 * back later. request fires an ACTION_GET_CONTENT chooser under FILE_SELECT_CODE and returns at
 * once with 10000, or -10099 when no activity can handle the intent. The pick comes back through
 * onActivityResult, which turns the returned Uri into a path with getPath and sends it as an async
 * result with code 0.
 */
package kr.go.fenvomex.mobp.mff.lib.plugins.filechooser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.sds.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;
import com.sds.mobiledesk.mdhybrid.common.MDHCommon;

import kr.go.fenvomex.mobp.mff.lib.plugins.NewMDHPlugin;
import kr.go.fenvomex.mobp.mff.lib.util.LogUtil;

/**
 * Mobile Device의 파일 선택 정보를 제공하는 Plugin
 * 
 */
public class FileChooserPlugin extends NewMDHPlugin {

	/** 파일 선택 요청 코드 */
	public static final int FILE_SELECT_CODE = 0;


	public MDHPluginResult request() {
		MDHCommon.LOG("FileChooserPlugin request");
		final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		
		try {
			startActivityForResult(this, Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
			
		} catch (ActivityNotFoundException ex) {
			LogUtil.errorLog(ex);
			return new MDHPluginResult(-10099, "");
	    }

		// 10000 only means the chooser was started; the chosen path arrives later through
		// onActivityResult.
		return new MDHPluginResult(10000);
	}

	
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		MDHCommon.LOG("FileChooserPlugin onActivityResult: " + "requestCode :: " + requestCode
				+ ", resultCode :: " + resultCode);
		switch(requestCode) {
		case FILE_SELECT_CODE :
			// A cancelled pick, or any result other than RESULT_OK, sends no async result at all.
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				MDHCommon.LOG("File Uri: " + uri.toString());
				String path = getPath(getContext(), uri);
				MDHCommon.LOG("File Path: " + path);
				// path is null when getPath cannot resolve the Uri, and it is still sent with code
				// 0.
				sendAsyncResult(new MDHPluginResult(0, path));
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
    private String getPath(Context context, Uri uri) {
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = {"_data"};
			Cursor cursor = null;
	
			try {
				cursor = context.getContentResolver().query(uri, projection, null, null, null);
				// getColumnIndexOrThrow throws when the provider has no "_data" column, and the
				// catch turns that into null.
				int column_index = cursor.getColumnIndexOrThrow("_data");
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {
				return null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
	
		return null;
	}
}
