package kr.go.fenvomex.mobp.mff.lib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void installLibrary() throws Exception {
		File target = tmp.newFile("libsample.so");
		Files.write(target.toPath(), new byte[5000]);
		NativeUtil.installLibrary("libsample.so", target.getPath());
		try (InputStream in = NativeUtil.class.getResourceAsStream("libsample.so")) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(target.toPath()));
		}
		assertThrows(FileNotFoundException.class, () -> NativeUtil.installLibrary("missing.so", target.getPath()));
		assertEquals(System.getProperty("os.arch"), NativeUtil.getProcessorType());
	}
}
