/*
 * Encrypts log text with AES under a key derived from a password in the log configuration, and
 * returns Base64 text that carries its own initialisation vector.
 */
package com.iss.itreasury.bs.util;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.iss.itreasury.bs.spi.Logger;

/**
 * 日志内容加密工具类：日志开启加密时，对象的内容以AES加密后按Base64输出。
 * 密钥由日志配置（log4j.properties）中的bs.log.encrypt.key生成。
 */
public class BSEncryptUtil {

	public static final String ENCRYPT_KEY = "bs.log.encrypt.key";

	/**
	 * 加密字符串
	 * @param content 明文
	 * @return Base64编码的初始向量与密文
	 * @throws Exception 未配置密钥或加密失败时抛出
	 */
	public static String encrypt(String content) throws Exception {
		Properties props = Logger.getLogConfig();
		String password = props == null ? null : props.getProperty(ENCRYPT_KEY);
		if (password == null || password.length() == 0) {
			throw new IllegalStateException("log setting " + ENCRYPT_KEY + " is not set.");
		}
		// The key is the first 16 of the 32 SHA-256 bytes, so AES runs with a 128-bit key whatever
		// the password length.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
		byte[] iv = new byte[16];
		// A fresh random vector on each call makes the same content encrypt differently each time;
		// it is put before the ciphertext so a reader can split it off.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"), new IvParameterSpec(iv));
		byte[] data = cipher.doFinal(content.getBytes("UTF-8"));
		byte[] result = new byte[iv.length + data.length];
		System.arraycopy(iv, 0, result, 0, iv.length);
		System.arraycopy(data, 0, result, iv.length, data.length);
		return java.util.Base64.getEncoder().encodeToString(result);
	}
}
