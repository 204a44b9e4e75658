/*
 * Reads a whole file into a byte array and writes a byte array out to a file. The String overloads
 * wrap the File overloads and print any exception's stack trace instead of throwing it. A failed
 * read through the String overload returns null.
 */
package com.ralsadex.install;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class IO {
	public byte[] ReadFromDisk(String szFileName)
	{
		File fs = new File(szFileName);
		
		byte[] bytes = null;
		try {
			bytes = ReadFromDisk(fs);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bytes;
		
	}
	
	public byte[] ReadFromDisk(File fs) throws Exception
	{
		// The buffer is sized from the file length and must be filled by one read call. If fewer
		// bytes come back, the method prints an error and returns null rather than a partial
		// array.
		int nLen = (int)fs.length();
		byte[] bytes = null;
		int nReadCount = 0;
		bytes= new byte[nLen];
		
		
		

		FileInputStream fis = null;
		DataInputStream dfs = null;
		
		fis = new FileInputStream(fs);
		dfs = new DataInputStream(fis);
		
		nReadCount = dfs.read(bytes);
		dfs.close();
		
		if(nReadCount != nLen )
		{
			System.out.print("\n System Read Error");
			bytes = null;
		}
		
		return bytes;
	}
	
	public void  WriteToDisk(File fs ,byte[] bytes ) throws Exception
	{
		FileOutputStream fos = null;
		DataOutputStream dfs = null;
		fos = new FileOutputStream(fs);
    	dfs = new DataOutputStream(fos);
    	dfs.write(bytes);
    	dfs.flush();
    	fos.close();
    	fos = null;
    	dfs.close();
    	dfs = null;
    	
    	
	}
	
	/**
	 * Failures are printed and swallowed, so the caller cannot tell whether the write succeeded.
	 */
	public void WriteToDisk(String szFile , byte[] bytes)
	{
		try {
			 WriteToDisk(new File(szFile),bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
