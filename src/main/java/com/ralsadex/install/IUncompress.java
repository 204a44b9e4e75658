/*
 * Declares a zip extraction contract: extracting every entry, one named file, or a directory, with
 * name and path checks and a selectable extraction mode. The mode constants 1, 2 and 4 each occupy
 * a separate bit.
 */
package com.ralsadex.install;

import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public interface IUncompress {
	public static final int UNCOMPRESS_ALL = 1;
	public static final int UNCOMPRESS_FILE = 2;
	public static final int UNCOMPRESS_DIRCT = 4;

	public  void UncompressorAll(String targetPath , ZipEntry entry,ZipInputStream zis ) throws Exception;
	public  void  UncompressorFile(ZipInputStream zis,String targetPath,String szNeedFilePathName )  throws Exception;
	public  void  UncompressorDirectory(ZipEntry entry,String targetPath )throws Exception;
	public  boolean CheckFileName(ZipEntry entry,String szFilename);
	public  boolean CheckPath(ZipEntry entry, String szFilePath);
	public  void  Uncompressor(String targetPath, String szZipFilePathName,int uncompressType);
	public void SetUncompressType(int nType);
	public int GetUncompressType();
	
	
}
