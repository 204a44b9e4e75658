package com.ralsadex.install.Interface;

/**
 * Encryption contract shared by the block and big-file interfaces; encrypt and decrypt may throw,
 * so callers must handle failure.
 */
public interface ICryptology
{
	//encrypt
	public byte[] encrypt(byte[] pszText) throws Exception;
	//decrypt
	public byte[] decrypt(byte[] pszText) throws Exception;
	//set call callback
	public void SetCallBack(ICallBack call); 
	//return cryto infomation
	public byte[] cryptoBaseInfo();
	//crypto description
	public String GetCryptoDesc();
	//setpassword
	public void SetPassword(byte[] value);
	//getpassword
	public byte[] GetPassword();
}
