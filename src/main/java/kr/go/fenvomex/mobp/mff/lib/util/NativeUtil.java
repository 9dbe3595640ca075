package kr.go.fenvomex.mobp.mff.lib.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NativeUtil {
	private static final String TAG = "NativeUtil";

	/**
	 * Copies a resource bundled in the JAR to the given file path.
	 */
	public static void installLibrary(String nativeLibName,String rawToPath) throws IOException {
		Log.d(TAG, "Install Native Library from "+nativeLibName+" to "+rawToPath);

		final int BUFFER_SIZE = 1024;
		byte[] buffer = new byte[BUFFER_SIZE];

		// A name without a leading slash resolves relative to this class's package. A missing
		// resource returns null, which is reported as FileNotFoundException.
		InputStream fileReader = NativeUtil.class.getResourceAsStream(nativeLibName);
		if(fileReader == null ){
			throw new FileNotFoundException("File "+nativeLibName+" was not found inside JAR");
		}

		// Truncates any existing file at the target path. If it cannot be opened, the resource is
		// closed before the error goes on.
		OutputStream nativeLibraryOutputStream;
		try {
			nativeLibraryOutputStream = new FileOutputStream(rawToPath);
		} catch (IOException e) {
			fileReader.close();
			throw e;
		}
		try {

			int length;
			while ((length = fileReader.read(buffer)) != -1) {
				nativeLibraryOutputStream.write(buffer, 0, length);
			}

		} finally {
			nativeLibraryOutputStream.close();
			fileReader.close();
		}

	}
	public static boolean is64BitProcesser(){
		boolean processer64bit = false;
		String read;
		BufferedReader br;
		try {
		    br = new BufferedReader(
		            new FileReader("/proc/cpuinfo"));

		    // Every line of cpuinfo is checked, in any case, and any IOException reports false.
		    while ((read = br.readLine()) != null) {
		    	if (read.toLowerCase().contains("aarch64"))
		    		processer64bit = true;
		    }

		    br.close();
		} catch (IOException e) {
		     processer64bit = false;
		}
		return processer64bit;
	}
	public static String getProcessorType(){
		// Fallback used when os.arch is unset or empty.
		String processorType = "armv7l";
		String type = System.getProperty("os.arch");
	if( type != null && type.length() > 0 ){
		processorType = type;
	}
	return processorType;
	}
}
