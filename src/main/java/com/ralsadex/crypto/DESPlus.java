/*
 * Encrypts and decrypts whole byte arrays with DES, building a new cipher on every call from the
 * inherited password, or from a built-in default key when no password is set.
 */
package com.ralsadex.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESPlus extends BaseCryptologyImpl {
	private static final String DEFAULT_KEY = "ralsadex";
	private static final int KEY_LEN = 8;

	public DESPlus() {
		this.SetCryptoDesc(this.getClass().toString());
	}

	public byte[] decrypt(byte[] arrB) throws Exception {
		return this.GetCipher(Cipher.DECRYPT_MODE).doFinal(arrB);
	}

	public byte[] encrypt(byte[] arrB) throws Exception {
		return this.GetCipher(Cipher.ENCRYPT_MODE).doFinal(arrB);
	}

	// DES 密钥为8字节：取密码的前8字节，不足补0
	private Cipher GetCipher(int nMode) throws Exception {
		byte[] bPassword = this.GetPassword();
		byte[] bKey = new byte[KEY_LEN];
		if (bPassword == null) {
			bPassword = DEFAULT_KEY.getBytes();
		}
		System.arraycopy(bPassword, 0, bKey, 0, Math.min(bPassword.length, KEY_LEN));
		// Plain "DES" takes the provider's default mode and padding, which for the standard JDK
		// provider is ECB with PKCS5 padding.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(nMode, new SecretKeySpec(bKey, "DES"));
		return cipher;
	}
}
