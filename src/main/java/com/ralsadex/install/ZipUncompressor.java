/*
 * Extracts zip archives into a target directory, either every entry with its folders or only
 * entries whose names end with a given suffix. Both paths wrap the archive in a ZipInputStream,
 * create the target if missing, and walk entries with getNextEntry, writing each one under the
 * target. Each output path must pass CheckInTargetPath first. A failure on one entry is printed
 * and the loop moves to the next, while a failure opening or reading the archive itself ends
 * extraction with a printed stack trace.
 */
package com.ralsadex.install;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUncompressor {
	/**
	 * Creates the directory together with any missing parents; an existing path is left untouched.
	 */
	private void CheckTargetPathExist(String targetPath) 
	{
		File f = new File(targetPath);
		if(f!=null)
		{
			if(!f.exists())
			{
				f.mkdirs();
				System.out.println("\n System Path :["+targetPath+"]Not Exist, And Make Dir");
			}
			else
			{
				System.out.println("\n System Path ["+targetPath+"] Exist");
			}
		}
		
		
	}
	
	/**
	 * Matching is by plain suffix, so "lib/a.txt" matches "a.txt" and "/a.txt", and "data.txt"
	 * also matches "a.txt".
	 */
	private  boolean CompareFileName(String szZipfile,String szFileName)
	{
		boolean bRet = false;
		bRet = szZipfile.endsWith(szFileName);
		return bRet;
	}
	
	/**
	 * With bOnlyFileName false the entry name is kept whole; otherwise only the part after the
	 * last slash is kept, e.g. "res/img/a.png" gives "a.png". A slash at index 0 is not stripped,
	 * so "/a.png" is returned unchanged.
	 */
	private String GetFileName(String szZipfile ,boolean bOnlyFileName)
	{
		String szPathName = szZipfile;
		int nPos = 0;
		if(!bOnlyFileName)
		{
			System.out.println("\n GetFile Name System  Not Need Free ]");
			return szZipfile;
		}
		nPos  =  szZipfile.lastIndexOf("/");
		if(nPos>=1)
		{
			szPathName = szZipfile.substring(nPos+1);
			
		}
		else
		{
			System.out.println("\n GetFile Name System Not have serator");
		}
		
		return szPathName;
	}
	/**
	 * Comparing canonical paths resolves ".." segments and symbolic links before the check.
	 * Appending the separator stops a sibling such as "/out2" from passing as inside "/out". The
	 * target directory itself fails, since its canonical form has no trailing separator.
	 */
	private void CheckInTargetPath(String targetPath,File file) throws IOException
	{
		if(!file.getCanonicalPath().startsWith(new File(targetPath).getCanonicalPath() + File.separator))
		{
			throw new IOException("Out of target path");
		}
	}
	 /**
	  * Writes every file entry whose name ends with szNeedFilePathName. With bOnlyfilename true
	  * each match is flattened to its last segment, so matches sharing a base name overwrite one
	  * another in archive order.
	  */
	 public void UncompressorFile(String targetPath,String zipFilePath,String szNeedFilePathName,boolean bOnlyfilename)
	 {
		 String zipPath = null;
	 try { 
	 File zipFile = new File(zipFilePath); 
	 InputStream is = new FileInputStream(zipFile);
	 CheckedInputStream cis = new CheckedInputStream(is, new CRC32());  
	 ZipInputStream zis = new ZipInputStream(cis);  
	    ZipEntry entry = null;
	    CheckTargetPathExist(targetPath);
	    
	    System.out.println("Start UNZIP:"+zipFile.getName() +"---szNeedFilePathName out:["+szNeedFilePathName+"]");
	    while ((entry = zis.getNextEntry()) != null) 
	    {  
	      zipPath = entry.getName();
	      try
	      {
	    	  if (entry.isDirectory()) 
	    	    {  
	    	    	continue;

	    	    }
	    	  else
	    	  {
	    		  if(CompareFileName(zipPath, szNeedFilePathName))
	    		  {
	    			  zipPath = GetFileName(zipPath ,bOnlyfilename);
	    			  System.out.println("unzip file name <<<===== ["+zipPath+"] =====>>>>");
	    			  File file = new File(targetPath+File.separator+zipPath);
	                  // The check runs before any directory or file is created, so a rejected
	                  // entry leaves nothing on disk.
	                  CheckInTargetPath(targetPath, file);
	                       
	                  if (!file.exists()) 
	                  {
	                	  File pathDir = file.getParentFile();
	                      pathDir.mkdirs();
	                      file.createNewFile();
	                  }  
	                  
	                  FileOutputStream fos = new FileOutputStream(file);
	                  
	                  int bread;  
	                  // read() returns -1 at the end of the current entry, not of the whole
	                  // archive, so this copies just one entry, one byte per call.
	                  while ((bread = zis.read()) != -1) 
	                  {   
	                	  
	                      fos.write(bread);
	                  }  
	                  fos.close(); 
	                  System.out.println("UNZIP[:"+zipPath+"] OK");
	             } 
	    	  }
	      
	      }
	      catch(Exception e)
	      {
	    	  e.printStackTrace();
	    	  System.out.println("unzip:["+zipPath+"]FAILURE");
	      }
	    }
	    // Closing the zip stream also closes the streams it wraps.
	    zis.close();  
	    is.close(); 
	    System.out.println("UNZIP COMPLETE");
	 } 
	 catch (Exception ex) { 
	     ex.printStackTrace(); 
	 } 
	 }

	 /**
	  * Extracts the whole archive, keeping each entry's relative path.
	  */
	 public void Uncompressor(String targetPath,String zipFilePath)
	 {
		UncompressorByFile(targetPath, new File(zipFilePath));
	 }

	 /**
	  * Prints the names in the parent of a newly created folder, numbered from 0.
	  */
	 private void PrintPath(String szOutPath)
	 {
		 System.out.println("\n +++++++Print Path ["+szOutPath+"] List");
		 File f = new File(szOutPath);
		 File parent= f.getParentFile();
		 System.out.println("\n TH Path:["+parent.getAbsolutePath()+"]");
		 String[] str = parent.list();
		 int nIndex = 0;
		 for(String item:str)
		 {
			 System.out.println("\n ["+nIndex+"] TH Path:["+ item+"]");		 
			 nIndex++;
		 }
	 
	 }

	 public  void UncompressorByFile(String targetPath,File zipFile)
	 {
	 try {   
	 
	 
	 // Uncompressor always builds a File, so this guard only matters for direct callers.
	 if (zipFile == null) {  
	     System.out.println("zipfile is null");  
	     return;  
	 } 
	 System.out.println("zipfile is ["+zipFile.getAbsolutePath()+"]");
	 InputStream is = null;
	 is = new DataInputStream(new FileInputStream(zipFile));
	 CheckedInputStream cis = new CheckedInputStream(is, new CRC32());  
	 ZipInputStream zis = new ZipInputStream(cis);  
	    ZipEntry entry = null;  
	    CheckTargetPathExist(targetPath);
	    String szOutPath = null;  
	    while ((entry = zis.getNextEntry()) != null) {  
	      String zipPath = entry.getName();
	      try
	      {
	    	
	    	 
	      // A directory entry name ends with a slash, e.g. "docs/" becomes targetPath/docs/ once
	      // it passes the containment check.
	      if (entry.isDirectory() == true) 
	      {
	    	  szOutPath = targetPath + File.separator + zipPath;
	    	  File zipFolder = new File(szOutPath);
	    	  CheckInTargetPath(targetPath, zipFolder);
	    	  if (!zipFolder.exists()) 
	    	  {
	    		  zipFolder.mkdirs();
	    		  PrintPath(szOutPath);
	    	  }
	      } 	      
	      else
	      {  
	              szOutPath = targetPath + File.separator + zipPath; 
	              File file = new File(szOutPath);
	              CheckInTargetPath(targetPath, file);
	              
	              if (!file.exists()) 
	              {
	                // Parent folders are created on demand because a zip may list a file before,
	                // or without, an entry for its directory.
	                File pathDir = new File(file.getParent());
	                if(!pathDir.exists())
	                {
		                pathDir.mkdirs();
		                
	                }
	                pathDir = null;
	                file.createNewFile();
	                
	               }  
	              
	              
	              // An existing file at this path is truncated and overwritten.
	              DataOutputStream fos = new DataOutputStream(new FileOutputStream(file));  
	              // Copies in 4096-byte chunks. read may return fewer bytes than asked, so only
	              // bread bytes are written each pass, and -1 marks the end of this entry.
	              byte[] bytes = new byte[4096];
	              int bread; 
	              while ((bread = zis.read( bytes, 0, 4096)) != -1) {  
	            	  fos.write( bytes, 0, bread);  
	              }  
	              fos.close();  
	      
	      }
	  
	      }
	      catch(Exception e)
	      {
	    	  // A failing entry, including one rejected by the containment check, is reported and
	    	  // skipped, and extraction continues with the next entry.
	    	  e.printStackTrace();
	    	  System.out.println("UNZIP:["+zipPath+"]Failure");
	      }
	    }
	    
	    zis.close();  
	    is.close();  
	    System.out.println("\n<<<<===============List UNzip Start =================>>>>");
	    int nIndex = 1;
	    // Lists only the top level of targetPath, numbered from 1.
	    File[] files = new File(targetPath).listFiles();
	    for(File f : files )
	    {
	    	System.out.println("["+nIndex+"] file Path Name["+f.getAbsolutePath()+"]");
	    	nIndex++;
	    }
	    System.out.println("<<<<===============List UNzip Over =================>>>>");
	    System.out.println("UNZIP OVER");
	 } 
	 catch (Exception ex) {  
	     ex.printStackTrace();  
	 } 
	}
}
