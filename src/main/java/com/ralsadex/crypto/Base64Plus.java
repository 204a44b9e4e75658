/*
 * Base64 codec behind the cryptology interface. encrypt encodes and decrypt decodes with one
 * Bouncy Castle Base64 instance, so the stored password plays no part.
 */
package com.ralsadex.crypto;

import org.bouncycastle.util.encoders.Base64;

public class Base64Plus extends BaseCryptologyImpl {
	private Base64 m_ins = null;

	public Base64Plus() {
		this.m_ins = new Base64();
		this.SetCryptoDesc(this.getClass().toString());
	}

	public byte[] decrypt(byte[] arrB) throws Exception {
		return this.GetBase64Instance().decode(arrB);
	}

	public byte[] encrypt(byte[] arrB) throws Exception {
		return this.GetBase64Instance().encode(arrB);
	}

	private Base64 GetBase64Instance() {
		return this.m_ins;
	}
}
