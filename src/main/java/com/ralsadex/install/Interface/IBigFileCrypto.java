package com.ralsadex.install.Interface;

import java.io.OutputStream;

/**
 * @brief 文件的加解密
 *
 */
public interface IBigFileCrypto extends ICryptology
{
	//encrypt
	/**
	 * @param szPathName
	 * 		输入的文件路径
	 * @return
	 * 		true	成功
	 *  	false	失败
	 */
	public boolean encryptBigFile(String szPathName);	//encrypt
	//decrypt
	/**
	 * @param szPathName
	 * 		输入的文件路径 
	 * @return
	 * 		true	成功
	 *  	false	失败
	 */
	public boolean decryptBigFile(String szPathName);
	/**
	 * @param os
	 * 		设置目的文件的handler
	 */
	public void SetOutFileHandler(OutputStream os);
	/**
	 * @param szPathName 设置目的文件路径
	 */
	public void SetOutFilePathName(String szPathName);
	/**
	 * 设置每次加密的数据块的大小
	 * @param nBlockSize 分块大小
	 */
	public void SetBlockSize(int nBlockSize);
}
