/*
 * Holds the File and path shared by the reader and writer subclasses, which call Open here before
 * they create their streams.
 */
package com.ralsadex.install.tools;

import com.ralsadex.install.tools.Private.IBigFileIO;

import java.io.File;

/**
 * @brief 文件的读写核心代码
 *
 */
public abstract class DefaultBigFileIO implements IBigFileIO
{
	private File 	m_nf;
	private String 	m_szFilePath;
	public DefaultBigFileIO()
	{

	}
	/**
	 * 打开文件
	 * @param szPath 文件路径
	 */
	public boolean Open(String szPath)
	{
		try
		{
			System.out.println(getClass().toString()+"::Open("+szPath+")");
			// Building a File does not touch the disk, so Open succeeds even for a path that does
			// not exist yet.
			m_nf = new File(szPath);
			SetFilePath(szPath);
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	public boolean Close()
	{
		m_nf = null;
		return false;
	}
	public long GetSize()
	{
		// Open must come first, and a path that is missing or is a directory gives -1.
		if(GetFileHandle().isFile() )
		{
			return GetFileHandle().length();
		}
		System.out.println(getClass().toString()+"::GetSize() error");
		return -1;
	}
	/**
	 * @return The nf
	 */
	protected File GetFileHandle() 
	{
		return m_nf;
	}
	/**
	 * @return The szPath
	 */
	protected String GetFilePath() 
	{
		return m_szFilePath;
	}
	private void SetFilePath(String szPath)
	{
		m_szFilePath = szPath;
	}
}
