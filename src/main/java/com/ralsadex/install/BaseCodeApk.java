/*
 * Base for the encode and decode helpers: it stores a source (encoded) path and a destination
 * (decoded) path, which InitFile sets together, and prints a numbered listing of a directory for
 * debugging.
 */
package com.ralsadex.install;

import java.io.File;

public class BaseCodeApk {
	
	/**
	 * Prints each entry name numbered from 1; szPath must name an existing directory, because the
	 * loop iterates f.list() directly.
	 */
	protected void PrintPathFileInfomation(String szPath)
	{
		File f = new File(szPath);
		String[] flist = f.list();
		int nIndex = 0;
		System.out.println("==================Start Path Information========================");
		
		for(String item : flist)
		{
		   System.out.println("[" + (++nIndex) + "] PathName:{" + item +"}");
		}
	 	System.out.println("==================End Path Information========================");
	}
	
	public String toString()
	{
		return "Source FilePath:[" + GetEncodeFilePath() + "]\r\n" + " Desc FilePath:[" 
		+ GetDecodeFilePath() + "]";
	}

	/**
	 * 设置加密文件路径和解密文件路径
	 * @param szSrcFile 加密文件路径
	 * @param szDesFile 解密文件路径
	 */
	public void InitFile(String szSrcFile,String szDesFile)
	{
		SetEncodeFilePath(szSrcFile);
		SetDecodeFilePath(szDesFile);
	}
	
	
	protected void SetDecodeFilePath(String szDecodeFilePath)
	{
		m_szDecodeFile = szDecodeFilePath;
	}
	
	/**
	 * 设置加密文件路径
	 * @param szEncodePath
	 */
	protected void  SetEncodeFilePath(String szEncodePath)
	{
		m_szEncodeFile = szEncodePath;
	}
	
	
	protected String GetDecodeFilePath()
	{
		return m_szDecodeFile;
	}
	
	/**
	 * 得到加密文件的路径
	 * @return
	 */
	protected String GetEncodeFilePath()
	{
		return m_szEncodeFile;
	}
	
	/**
	 * Both paths start as empty strings rather than null, so toString prints empty brackets until
	 * InitFile is called.
	 */
	private String m_szEncodeFile = "";
	private String m_szDecodeFile = "";	
}
