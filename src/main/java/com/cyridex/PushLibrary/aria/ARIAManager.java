package com.cyridex.PushLibrary.aria;

import com.cyridex.PushLibrary.LogUtil;

import java.security.SecureRandom;

public class ARIAManager {

	/**
	 * ARIA
	 * @param plain
	 * @param key
	 * @return byte[]
	 */
	public static byte[] encrypt(String plain, String key) {
		return ARIA.encrypt(plain, key);
	}
	
	/**
	 * ARIA
	 * @param plain
	 * @param key
	 * @return byte[]
	 */
	public static byte[] encrypt(byte[] plain, String key) {
		return ARIA.encrypt(plain, key);
	}
	
	/**
	 * ARIA
	 * @param enc_plain
	 * @param raw_key
	 * @return
	 */
	public static byte[] decrypt(byte[] enc_plain, String raw_key) {
		byte[] dec = null;
		try {
			dec = ARIA.decrypt(enc_plain, raw_key);
		} catch (Exception e) {
			LogUtil.errorLog(e);
		}
		return dec;
	}
	
	/**
	 * ARIA: tries every two-digit key seed
	 * @param enc_plain
	 */
	public static void allDecrypt(byte[] enc_plain) {
		byte[] dec = null;
		
		for (int key = 11; key <= 99; key++) {
			try {
				dec = ARIA.decrypt(enc_plain, makeKey(key+""));
				
				if (dec == null)
					LogUtil.log_i("key : "+key+" Value : null");
					
				LogUtil.log_i("key : "+key+" Value : "+new String(dec, "UTF-8"));
			} catch (Exception e) {
				LogUtil.errorLog(e);
			}
		}
	}
	
	/**
	 * random two-digit key seed (11..99)
	 * @return
	 */
	public static String randomKey() {
		SecureRandom random = new SecureRandom();
		return ""+(random.nextInt(89) + 11);
	}
	
	/**
	 * key = log10(key) digits 2..10 + log1p(key) digits 2..10
	 */
	public static String makeKey(String key) {
		double bKey = Double.parseDouble(key);
		return (String.format("%.16f",Math.log10(bKey)).substring(2, 10)+
				String.format("%.16f",Math.log1p(bKey)).substring(2, 10));
	}
	
}
