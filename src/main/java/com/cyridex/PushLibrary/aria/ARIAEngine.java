/*
 * Wraps two BouncyCastle ARIA engines, one per direction, behind a key-size check. The calls must
 * come in this order: construct with the size in bits, setKey, setupRoundKeys, then encrypt or
 * decrypt single 16-byte blocks.
 */
package com.cyridex.PushLibrary.aria;

import java.security.InvalidKeyException;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * ARIA (RFC 5794) on one 16-byte block at a time, over BouncyCastle's engine.
 */
public class ARIAEngine {
	private final int keySize;
	private byte[] masterKey;
	private final BlockCipher encryptor = new org.bouncycastle.crypto.engines.ARIAEngine();
	private final BlockCipher decryptor = new org.bouncycastle.crypto.engines.ARIAEngine();

	public ARIAEngine(int keySize) throws InvalidKeyException {
		if (keySize != 128 && keySize != 192 && keySize != 256) {
			throw new InvalidKeyException("keySize=" + keySize);
		}
		this.keySize = keySize;
	}

	public void setKey(byte[] masterKey) throws InvalidKeyException {
		// The key must be exactly keySize/8 bytes, so 16, 24 or 32 bytes.
		if (masterKey.length * 8 != keySize) {
			throw new InvalidKeyException("key length " + masterKey.length + " for keySize=" + keySize);
		}
		// The key is copied, so later changes to the caller's array do not reach the cipher.
		this.masterKey = masterKey.clone();
	}

	/**
	 * Must run after setKey, and again after any new key, since only this method hands the key to
	 * the engines.
	 */
	public void setupRoundKeys() {
		encryptor.init(true, new KeyParameter(masterKey));
		decryptor.init(false, new KeyParameter(masterKey));
	}

	/**
	 * Reads 16 bytes at inOffset and writes 16 at outOffset with no padding; PKCS5Padding pads
	 * longer input.
	 */
	public void encrypt(byte[] in, int inOffset, byte[] out, int outOffset) {
		encryptor.processBlock(in, inOffset, out, outOffset);
	}

	public void decrypt(byte[] in, int inOffset, byte[] out, int outOffset) {
		decryptor.processBlock(in, inOffset, out, outOffset);
	}
}
