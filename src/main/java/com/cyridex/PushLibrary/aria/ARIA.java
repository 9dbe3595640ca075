/*
 * Encrypts and decrypts with ARIA, one 16-byte block at a time and each block on its own.
 * Plaintext is padded with PKCS5 to a multiple of 16 bytes. The engine is keyed from the key
 * string's default-charset bytes, then setKey and then setupRoundKeys run before any block call.
 * Decryption strips the padding last.
 */
package com.cyridex.PushLibrary.aria;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;

public class ARIA {
    public static final int BLOCKSIZE = 16;

    public static byte[] encrypt(String plain, String key) {
        byte[] out = new byte[0];
        try {
            byte[] en_plain = PKCS5Padding.pad(plain.getBytes("UTF-8"), BLOCKSIZE);
            out = new byte[en_plain.length];

            // The key size in bits is the key's byte count times 8, so a 16-character ASCII key
            // gives 128.
            ARIAEngine engine = new ARIAEngine(key.getBytes().length * 8);
            engine.setKey(key.getBytes());
            engine.setupRoundKeys();
            // The padded length is a multiple of 16, so every offset i starts a full block.
            for (int i = 0; i < en_plain.length; i += BLOCKSIZE) {
                engine.encrypt(en_plain, i, out, i);
            }
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return out;
    }

    public static byte[] encrypt(byte[] plain, String key) {
        byte[] en_plain = PKCS5Padding.pad(plain, BLOCKSIZE);
        byte[] out = new byte[en_plain.length];

        try {
            ARIAEngine engine = new ARIAEngine(key.getBytes().length * 8);
            engine.setKey(key.getBytes());
            engine.setupRoundKeys();
            for (int i = 0; i < en_plain.length; i += BLOCKSIZE) {
                engine.encrypt(en_plain, i, out, i);
            }
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return out;
    }

    public static byte[] decrypt(byte[] enc_plain, String key) {
        byte[] out = new byte[enc_plain.length];
        try {
            ARIAEngine engine = new ARIAEngine(key.getBytes().length * 8);
            engine.setKey(key.getBytes());
            engine.setupRoundKeys();

            // Each ciphertext block is written to the same offset in out, matching how encrypt
            // laid the blocks out.
            for (int i = 0; i < enc_plain.length; i += BLOCKSIZE) {
                engine.decrypt(enc_plain, i, out, i);
            }
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return PKCS5Padding.unpad(out, BLOCKSIZE);
    }
}
