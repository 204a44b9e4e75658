/*
 * Reads a file block by block. Open wraps a FileInputStream in a DataInputStream, CaluteBlock
 * tells how many reads of the block size cover the file, and Read fills the caller's buffer from
 * the current position. Close releases both streams and the base File.
 */
package com.ralsadex.install.tools;

import com.ralsadex.install.tools.Private.IReadBigFileIO;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * @brief 大文件读取的基本类
 *
 */
public class DefaultReadBigFileIOImpl extends DefaultBigFileIO implements IReadBigFileIO
{	
	/**
	 * 打开文件并建立读取流
	 * @param szPath 文件路径
	 */
	public boolean Open(String szPath)
	{
		if(super.Open(szPath) == false)
		{
			return false;
		}
		try
		{
			// A missing or unreadable file throws here, so Open returns false even though the base
			// File and path are already set.
			this.m_fis = new FileInputStream(GetFileHandle());
			this.m_dfs = new DataInputStream(m_fis);
			if(m_fis == null || m_dfs == null)
			{
				System.out.println("Open handler error");
			}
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
		System.out.println(" System close handler ");
		try
		{
			if(m_dfs != null)
			{
				
				m_dfs.close();
			}
			if(m_fis != null)
			{
				m_fis.close();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		finally
		{
			m_dfs = null;
			m_fis = null;
			super.Close();
		}
		return true;
	}
	/**
	 * @param nBlockSize The block size Unit:Bytes
	 * @return count of 计算块数量
	 */
	public int CaluteBlock(int nBlockSize)
	{
		long nSize = 0,nBlockCount = 0;

		if(nBlockSize <= 0)
		{
			System.out.println(getClass().toString()+"::CaluteBlock("+nBlockSize+")");
			return -1;
		}
		nSize = GetSize();
		// Rounds up: 2,500,000 bytes in 1,048,576-byte blocks is 2 full blocks plus 402,848 bytes,
		// so 3. An empty file gives 0.
		nBlockCount = nSize/nBlockSize + (nSize % nBlockSize == 0?0:1);
		System.out.println("file size :["+nSize+"] Per Blocks:["+nBlockSize+"]b Count blocks["+nBlockCount+"]");
		return (int)nBlockCount;
	}
	
	/**
	 * 读取操作
	 * @param buffer The buffer
	 * @return 读取的字节数，出错时为-1
	 */
	public int Read(byte[] buffer)
	{ 
		try 
		{
			// Returns the count actually read, up to buffer.length, or -1 at end of file. An
			// IOException also yields -1, and Open must come first.
			return GetBindInputFile().read(buffer);
		} 
		catch (IOException e) 
		{
	
			e.printStackTrace();
			return -1;
		}
	}
	
	public int CaluteBlock()
	{
		return CaluteBlock(GetBlockSize());
	}
	public void SetBlockSize(int nSize)
	{
		m_nBlockSize = nSize;
	}
	/**
	 * @return The m_nBlockSize
	 */
	private int GetBlockSize() 
	{
		return m_nBlockSize;
	}
	private int 				m_nBlockSize = 1024*1024;//1M
	/**
	 * m_dfs reads straight through m_fis, so both share one file position.
	 */
	private FileInputStream 	m_fis  = null;
	private DataInputStream 	m_dfs  = null;
	/**
	 * @return The m_fis
	 */
	protected FileInputStream GetTextInputfile() 
	{
		return m_fis;
	}
	/**
	 * @return The m_dfs
	 */
	protected DataInputStream GetBindInputFile() 
	{
		if(m_dfs == null)
		{
			System.out.println(" Handler can is null");
		}
		return m_dfs;
	}
}
