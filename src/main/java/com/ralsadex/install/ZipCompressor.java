/*
 * Zips every regular file under a directory tree into one archive, each entry named by its path
 * relative to the root. compress owns the output stream and closes it even on failure, while
 * CompressPath recurses and copies each file into its own entry.
 */
package com.ralsadex.install;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor {
	/**
	 * 把目录下的所有文件压缩到zip文件中，条目名为相对该目录的路径
	 * @param szSrcPath 要压缩的目录
	 * @param szZipFile 输出的zip文件
	 */
	public void compress(String szSrcPath, String szZipFile) throws IOException
	{
		System.out.println("Start ZIP:[" + szSrcPath + "] to [" + szZipFile + "]");
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(szZipFile));
		try
		{
			CompressPath(zos, new File(szSrcPath), "");
		}
		finally
		{
			zos.close();
		}
		System.out.println("ZIP COMPLETE");
	}

	private void CompressPath(ZipOutputStream zos, File f, String szEntryPath) throws IOException
	{
		if(f.isDirectory())
		{
			for(File item : f.listFiles())
			{
				// A subdirectory's name plus a slash becomes the prefix for its children, so
				// root/sub/a.txt is stored as sub/a.txt; empty directories add no entry.
				CompressPath(zos, item, szEntryPath + item.getName() + (item.isDirectory() ? "/" : ""));
			}
			return;
		}
		System.out.println("zip file name <<<===== [" + szEntryPath + "] =====>>>>");
		zos.putNextEntry(new ZipEntry(szEntryPath));
		InputStream is = new FileInputStream(f);
		try
		{
			byte[] bytes = new byte[4096];
			int nRead;
			while((nRead = is.read(bytes)) != -1)
			{
				zos.write(bytes, 0, nRead);
			}
		}
		finally
		{
			is.close();
		}
		zos.closeEntry();
	}
}
