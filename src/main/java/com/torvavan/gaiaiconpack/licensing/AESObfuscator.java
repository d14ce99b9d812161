package com.torvavan.gaiaiconpack.licensing;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a key derived from the salt, the application ID and the device ID, so stored values
 * can't be read or moved to another device or app.
 */
public class AESObfuscator implements Obfuscator {

	private static final String HEADER = "com.torvavan.gaiaiconpack.licensing.AESObfuscator-1|";
	private static final byte[] IV = new byte[16];

	private final SecretKey mKey;

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// The password is the two IDs joined, with 1024 iterations and a 256-bit length, so
			// the same salt and IDs always give the same key.
			PBEKeySpec spec = new PBEKeySpec((applicationId + deviceId).toCharArray(), salt, 1024, 256);
			mKey = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
		} catch (GeneralSecurityException e) {
			// A missing algorithm is treated as unrecoverable and is not passed to callers as a
			// checked exception.
			throw new RuntimeException("Invalid environment", e);
		}
	}

	private Cipher cipher(int mode) throws GeneralSecurityException {
		// A fresh Cipher is made per call, because a Cipher keeps state between init and doFinal.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, mKey, new IvParameterSpec(IV));
		return cipher;
	}

	public String obfuscate(String original, String key) {
		try {
			byte[] plain = (HEADER + key + original).getBytes(StandardCharsets.UTF_8);
			// NO_WRAP keeps the encoded text on one line for storage.
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("Invalid environment", e);
		}
	}

	public String unobfuscate(String obfuscated, String key) throws GeneralSecurityException {
		String result;
		try {
			// A padding failure from doFinal is already a GeneralSecurityException; wrapping
			// Base64's IllegalArgumentException too lets callers handle every failure as one type.
			result = new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(obfuscated, Base64.DEFAULT)),
					StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new GeneralSecurityException(e);
		}
		if (!result.startsWith(HEADER + key)) {
			throw new GeneralSecurityException("Header not found: the value was changed or is for another key");
		}
		// Strips the prefix: key lastResponse with decrypted text HEADER + "lastResponse" + "42"
		// returns "42".
		return result.substring(HEADER.length() + key.length());
	}
}
