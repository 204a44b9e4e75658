/*
 * Writes output files block by block. Open replaces any file at the path with a new empty one,
 * creating missing parent folders, and then opens a DataOutputStream over it. Each Write sends its
 * bytes and flushes at once, so the file on disk grows call by call. Close releases the streams
 * and the base File.
 */
package com.ralsadex.install.tools;

import com.ralsadex.install.tools.Private.IWriteBigFileIO;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @brief 文件写入类
 *
 */
public class DefaultWriteBigFileIOImpl extends DefaultBigFileIO implements IWriteBigFileIO
{
	private FileOutputStream m_ofs;
	private DataOutputStream m_dfs;
	private void EnsureFile(File file)
	{
		  // Existing content is deleted first, and errors from creating the folders or the file
		  // are only printed here.
		  if(file.exists()) 
		  {
			  System.out.println("File Exist And Delete");
			  file.delete();
		  }
	      try 
		  {
	    	 String szPath = file.getParent();
	    	 if(szPath != null)
	    	 {
	    		 File fp = new File(szPath);
	    		 fp.mkdirs();
	    	 }
	         file.createNewFile();
	         System.out.println("File Create New File");
	      } 
		  catch (IOException e) 
		  {
	         e.printStackTrace();
	      }
	}
	/**
	 * 打开文件并建立写入流
	 * @param szPath 文件路径
	 */
	@Override
	public boolean Open(String szPath)
	{
		if(super.Open(szPath) == false)
		{
			return false;
		}
		try
		{
			EnsureFile(GetFileHandle());
			m_ofs = new FileOutputStream(GetFileHandle());
			m_dfs= new DataOutputStream(m_ofs);
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	@Override
	public boolean Close()
	{
		// Returns true even when closing throws, and the finally block clears both fields either
		// way.
		try
		{
			if(m_ofs != null)
			{	
				m_ofs.close();
			}
			if(m_dfs != null)
			{
				m_dfs.close();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();	
			return true;
		}
		finally
		{
			m_dfs = null;
			m_ofs= null;
			super.Close();
		}
		return true;
	}
	public boolean Write(byte[] bytes)
	{
		if(bytes == null || bytes.length <= 0)
		{
			System.out.println("\nSystem Input Parameter error");
			return false;
		}
		try 
		{
			System.out.println("\nDefaultWriteBigFileIOImpl():Size "+ bytes.length +"]");
			GetBinFileHander().write( bytes);
			// Flushing after every write lets GetSize, which reads the length on disk, report all
			// bytes written so far.
			GetBinFileHander().flush();
			System.out.println("\nDefaultWriteBigFileIOImpl() File Size :" + GetSize() +"]");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	public boolean Write(byte[] bytes,int nPos,int nLen)
	{
		// Only the array is checked. An nLen of 0 writes nothing, and a nPos/nLen range outside
		// the array makes write throw IndexOutOfBoundsException, which is not caught here.
		if(bytes == null || bytes.length <= 0)
		{
			return false;
		}
		try 
		{
			System.out.println("\nDefaultWriteBigFileIOImpl() Size :" + nLen +"]");	
			GetBinFileHander().write(bytes,nPos,nLen);
			GetBinFileHander().flush();
			System.out.println("\nDefaultWriteBigFileIOImpl() File Size :" + GetSize() +"]");	
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;		
	}
	/**
	 * @return The m_ofs
	 */
	protected FileOutputStream GetOutputHander() 
	{
		return m_ofs;
	}
	/**
	 * @return The m_dfs
	 */
	protected DataOutputStream GetBinFileHander() 
	{
		return m_dfs;
	}
}
