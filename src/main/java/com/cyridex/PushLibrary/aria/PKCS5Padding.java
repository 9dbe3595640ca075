package com.cyridex.PushLibrary.aria;

import java.util.Arrays;

/**
 * PKCS#5 padding: 1 to blockSize bytes, each holding the count.
 */
public class PKCS5Padding {

	public static byte[] pad(byte[] in, int blockSize) {
		int count = blockSize - in.length % blockSize;
		byte[] out = Arrays.copyOf(in, in.length + count);
		Arrays.fill(out, in.length, out.length, (byte) count);
		return out;
	}

	/** Throws IllegalArgumentException when the input does not end in valid padding. */
	public static byte[] unpad(byte[] in, int blockSize) {
		if (in.length == 0 || in.length % blockSize != 0) {
			throw new IllegalArgumentException("length " + in.length + " is not a whole number of blocks");
		}
		int count = in[in.length - 1] & 0xff;
		if (count < 1 || count > blockSize) {
			throw new IllegalArgumentException("bad padding");
		}
		for (int i = in.length - count; i < in.length; i++) {
			if (in[i] != count) {
				throw new IllegalArgumentException("bad padding");
			}
		}
		return Arrays.copyOf(in, in.length - count);
	}
}
