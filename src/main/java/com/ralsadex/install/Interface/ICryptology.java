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
	//get call callback
	public ICallBack GetCallBack();
	//return cryto infomation
	public byte[] cryptoBaseInfo();
	//crypto description
	public String GetCryptoDesc();
	//set crypto description
	public void SetCryptoDesc(String szDesc);
	//setpassword
	public void SetPassword(byte[] value);
	//getpassword
	public byte[] GetPassword();
}
