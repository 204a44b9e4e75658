/*
 * Restores an encrypted APK that is packed inside a zip. RestoreFile(String,String) opens the
 * output file, then RestoreFile(File,File,OutputStream) unzips into an "unzip" folder beside it,
 * asks the callback for authorization, picks the first .apk found, decrypts it into the stream and
 * clears the folder. DecodeFile chooses big-file or small-file decryption by reading a header
 * marker, and IsBigFileEncode replaces the shared m_Ins cipher to match, so it must run before
 * DecodeBigFile or DecodeSmallFile. RestoreFile() and SmallRestoreFile instead use the BaseCodeApk
 * paths with whatever cipher is set, and progress goes to an optional ICallBack as message codes.
 */
package com.ralsadex.install;

import com.ralsadex.crypto.DESPlus;
import com.ralsadex.crypto.DefaultBigCryptologyImpl;
import com.ralsadex.install.Impl.InstallFinalDef;
import com.ralsadex.install.Interface.IBigFileCrypto;
import com.ralsadex.install.Interface.ICallBack;
import com.ralsadex.install.Interface.ICryptology;
import com.ralsadex.install.crptomgr.InstallPackageMessageDef;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DecodeApk extends BaseCodeApk {
	
	private static final String TAG = "DecodeApk"; 
	
	/**
	 * If DESPlus construction throws, m_Ins stays null until SetCrytoInstance or IsBigFileEncode
	 * assigns it.
	 */
	public DecodeApk()
	{
		try {
			m_Ins = new DESPlus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first non-directory entry whose absolute path ends with "apk", in listFiles
	 * order, which is not sorted; with several APKs the winner depends on the file system. The
	 * suffix test has no dot, so any name ending in those three letters matches.
	 */
	public String GetEncodeApkFile(String szPath){
		System.out.println("GetEncodeApkFile():File Path:[" + szPath +"]");
		int nIndex = 0;
		File f = new File(szPath);
		File[] szFileList = f.listFiles();
		System.out.println("GetEncodeApkFile():File Count:[" + szFileList.length +"]");
		for(nIndex = 0;nIndex < szFileList.length; nIndex ++)
		{
			if(!szFileList[nIndex].isDirectory())
			{
				if(szFileList[nIndex].getAbsolutePath().endsWith("apk"))
				{
					return szFileList[nIndex].getAbsolutePath();
				}
			}
		}
		return null;
	}

	
	
	/**
	 * Reads the whole file into memory and decrypts it in one call; any exception is printed and
	 * reported as false.
	 */
	public boolean DecodeSmallFile(File f,OutputStream out)
	{
		System.out.println("===============Decode Small File");
		IO io = new IO();
		byte[] decode = null;
		byte[] encode = null;
		try {
			encode = io.ReadFromDisk(f);
			decode  = this.GetCrytoInstance().decrypt(encode);
			out.write(decode);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * The cast needs m_Ins to implement IBigFileCrypto, which IsBigFileEncode arranges by
	 * installing a DefaultBigCryptologyImpl; the cipher then writes to out instead of to a path.
	 */
	public boolean DecodeBigFile(File f,OutputStream out)
	{				
		System.out.println("======>>> Enter DecodeBigFile");
		IBigFileCrypto ins = (IBigFileCrypto)this.GetCrytoInstance();
		ins.SetOutFileHandler(out);
		return ins.decryptBigFile(f.getAbsolutePath());
	}
	
	
	/**
	 * Reads as many bytes as the flag's default-charset encoding has and compares them one by one;
	 * a short read leaves zero bytes at the end of byteHeader, and those are compared as they are.
	 */
	private boolean ReadEncryptologyHeader(DataInputStream dis)
	{
		String szHeaderFlag = InstallFinalDef.TCL_CRPTO_FLAG;
		String szRead;
		byte[] szDescHeader = szHeaderFlag.getBytes();
		int nIndex = 0;
		int nSize = szDescHeader.length;
		byte[] byteHeader = new byte[nSize];		 
		try {
			dis.read(byteHeader);
			szRead = new String(byteHeader);
			System.out.println("\nRead Header Context:[" + szRead + "]");
			for(nIndex = 0; nIndex < nSize;nIndex ++)
			 {
				 if(szDescHeader[nIndex] != byteHeader[nIndex])
				 {
					 return false;
				 }
			 }			
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}			
		return true;
	}
	
	
	/**
	 * Opens the file only to test its header, then replaces m_Ins: a DESPlus wrapped in
	 * DefaultBigCryptologyImpl when the header matches, a bare DESPlus otherwise. Any cipher given
	 * to SetCrytoInstance is therefore discarded here. On an exception it falls back to DESPlus
	 * and returns false.
	 */
	private boolean IsBigFileEncode(String szFile)
	{
		try {
			File f = new File(szFile);
			FileInputStream fis = new FileInputStream(f);
			DataInputStream dis = new DataInputStream(fis);
			boolean bRet;
			bRet = this.ReadEncryptologyHeader(dis);
			dis.close();		 
			dis = null;
			fis  = null;
			f = null;
			if(bRet)
			{
				m_Ins = new DefaultBigCryptologyImpl(new DESPlus());
			}else
			{
				m_Ins = new DESPlus();
			}
			return bRet;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				m_Ins = new DESPlus();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}		
		return false;
	}
	 
	
	
	public boolean DecodeFile(File f,OutputStream out)
	{		
	
		// The header check must come first, because it installs the cipher that both branches use.
		if(this.IsBigFileEncode(f.getAbsolutePath()))
		{
			System.out.println("-------------------System Enter IBigFileCrypto- decode -----");
			return this.DecodeBigFile(f,out);
		}
		else
		{		
			System.out.println("-------------------System Enter ISmallFileCrypto- decode -----");
			return this.DecodeSmallFile(f,out);		
		}
	} 
	
	/**
	 * Message order: PACKAGE_INSTALL_AUTHOR with the AuthorCallbackParam, then
	 * PACKAGE_INSTALL_DECODE with 0 on success, or -1 when no APK is found or decoding fails. A
	 * veto returns false without sending the decode message.
	 */
	public boolean RestoreFile(File f,File dir,OutputStream out)
	{
		Integer nValue = -1;
		AuthorCallbackParam authorParam = new AuthorCallbackParam();
		boolean bRet = false;
		String szApkfile = null;
		String szPath = dir.getAbsolutePath()+ File.separator + "unzip";
		System.out.println("RestoreFile::Unzip Path : " + szPath);
		File fdir = new File(szPath);
		if(!fdir.exists())
		{
			System.out.println("[" + szPath + "]Do not has exist");
			fdir.mkdirs();
		}
		else
		{
			System.out.println("[" + szPath + "]has exist");
		}
		ZipUncompressor ins = null;
		System.out.println("<<==== " + "Unzip to Parent  Source Path Name [" + f.getAbsolutePath() +"] ===>>>");
		System.out.println("<<==== " + "Unzip to Parent  Desc Path [" + szPath +"] ===>>>");			
		
		System.out.println("<<==== Unzip apk to encode ===>>>");
		ins = new ZipUncompressor();
		ins.UncompressorByFile(szPath,f);
		ins = null;
		
		/*把解压目录通知回调,回调设置的结果不为0时中止还原*/
		authorParam.Init(szPath, 0);
		// With no callback set, the result stays 0 and the restore continues.
		this.SendUserMessage(InstallPackageMessageDef.PACKAGE_INSTALL_AUTHOR, authorParam);
		if(authorParam.GetResult() != 0)
		{
			this.deleteDirFiles(szPath);
			return false;
		}
		
		szApkfile = this.GetEncodeApkFile(szPath);
		if(szApkfile == null)
		{
			System.out.println("\n System Not Found  Apk And exit clean temp file");
			this.deleteDirFiles(szPath);
			SendUserMessage(InstallPackageMessageDef.PACKAGE_INSTALL_DECODE,nValue);
			return false;
		}
		else
		{
			System.out.println("\n System Find Apk File :[" + szApkfile + "]");
			f = new File(szApkfile);
			nValue = 0;
		}
		bRet = this.DecodeFile(f, out);
		if(!bRet)
		{
			nValue = -1;
			System.out.println("System decode file Failure ");
		}
		// Cleanup runs whether or not decoding succeeded, and before the decode message is sent.
		this.deleteDirFiles(szPath);
		
		SendUserMessage(InstallPackageMessageDef.PACKAGE_INSTALL_DECODE,nValue);
		return bRet;
	}
	
	
	/**
	 * Windows is detected by the name prefix; elsewhere an external chmod sets mode 644. exec is
	 * not waited on, so the change may land after this method returns.
	 */
	private void ChmodPath(String szPath)
	{
		String strOs = System.getProperty("os.name");
		System.out.println("+++++++++++++++++++++++Os Name:[" + strOs +"]");
		if(strOs.startsWith("Window") || strOs.startsWith("window"))
		{
			return;
		}
		else
		{			
			try {
				Runtime.getRuntime().exec(new String[] {"chmod", "644", szPath});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}				
	}
	
	/**
	 * The output file's parent directory doubles as the base for the temporary unzip folder; the
	 * boolean comes from the inner RestoreFile.
	 */
	public boolean RestoreFile(String szInputFile,String szOutPutFile) throws IOException
	{
		System.out.println("======>>> Enter  RestoreFile");
		System.out.println("=================++>>>>Input file:{" + szInputFile +"}");
		System.out.println("=================++>>>>Output file:{" + szOutPutFile +"}");
		DataOutputStream fos = null;
		File fpath = null;
		File fi = new File(szInputFile);
		File fo = new File(szOutPutFile);
		if(!fo.getParentFile().exists())
		{
			fo.getParentFile().mkdirs();
		}		
		// createNewFile returns false for an existing file; the FileOutputStream below truncates
		// it in either case.
		fo.createNewFile();
		ChmodPath(fo.getAbsolutePath());
		fos = new DataOutputStream(new FileOutputStream(fo));
		fpath = fo.getParentFile();
		System.out.println("=================++>>>>Parent Path" + fpath +"]");
		boolean bRet = this.RestoreFile(fi, fpath, fos);
		fos.close();
		return bRet;
	}
	
	/**
	 * Decrypts the file at GetEncodeFilePath into GetDecodeFilePath entirely in memory with the
	 * current cipher; InitFile must have set both paths, and any exception yields false.
	 */
	public boolean SmallRestoreFile()
	{
		IO io = new IO();
		boolean bRet = false;
		byte[] encode = null;
		byte[] decode = null;
		File of = null;
		File f = null; 
		FileOutputStream ofs = null;
		try {
			System.out.println("===>>1 Read Encode Source file");
			f = new File(this.GetEncodeFilePath());
			encode = io.ReadFromDisk(f);
			
			
			f = null;
			System.out.println("===>>1 decode and Write");
			
			decode = this.GetCrytoInstance().decrypt(encode);
			of = new File(this.GetDecodeFilePath());
			ofs = new FileOutputStream(of);
			ofs.write(decode);
			ofs.flush();
			ofs.close();
			of = null;	     
			bRet = true;
			
		} catch (Exception e) {
			e.printStackTrace();		
		}  
		io = null;
		encode = null;
		decode = null;
		return bRet;
	}
	 
	/**
	 * Reads no header, unlike DecodeFile, so the cipher must already suit the file, set by
	 * SetCrytoInstance or an earlier IsBigFileEncode.
	 */
	public boolean RestoreFile()
	{
		if(this.GetCrytoInstance() instanceof IBigFileCrypto)
		{
			IBigFileCrypto ins = (IBigFileCrypto)this.GetCrytoInstance();
			ins.SetOutFilePathName(this.GetDecodeFilePath());
			return ins.decryptBigFile(this.GetEncodeFilePath());
		}else
		{
			return this.SmallRestoreFile();
		}		
	}
	
	/**
	 * 解密Apk文件,并通过回调通知结果
	 * @param inFile
	 * @param outFile
	 */
	public void decodeApkFile(String inFile,String outFile)
	{
		Integer nResult = null;
		int nValue = 0;
		boolean bRet = false;
		try {
			bRet = this.RestoreFile(inFile,outFile);
		} catch (Exception ex) {		
			bRet = false;
		}
		// The final result uses 0 for success and 1 for failure, while PACKAGE_INSTALL_DECODE uses
		// -1 for failure; any exception from RestoreFile counts as failure.
		nValue = bRet?0:1;
		nResult = new Integer(nValue);
		SendUserMessage(InstallPackageMessageDef.PACKAGE_INSTALL_RESULT,nResult);
	}
	
	/**
	 * Messages are silently dropped when no callback is set.
	 */
	private void SendUserMessage(int nMsg,Object obj) {		
		if(this.GetCallBack()!=null)
		{
		   this.GetCallBack().OnNotify(nMsg,obj);
		}
	}
	
	
	/**
	 * Deletes only the direct entries of a directory and keeps the directory itself; File.delete's
	 * return is ignored, so a subdirectory that is not empty stays. A path that is not a directory
	 * is deleted as a single file.
	 */
	public void deleteDirFiles(String dir)
	{
		if(null == dir)
		{
			return;
		}
		File file = new File(dir);
		if(file.isDirectory())
		{
			File[] subfiles = file.listFiles();
			for(File item : subfiles)
			{
				item.delete();
			}
		}
		else 
		{
			file.delete();
		}	
	}
	
	private ICallBack GetCallBack()
	{
		return m_cbf;
	}
	
	public void SetCallBack(ICallBack cbf)
	{
		m_cbf = cbf;
	}
	
	/**
	 * DecodeFile and RestoreFile(File,...) overwrite this choice through IsBigFileEncode, so it
	 * lasts only for RestoreFile() and SmallRestoreFile.
	 */
	public void SetCrytoInstance(ICryptology ins)
	{
		m_Ins = ins;
	}
	
	private ICryptology GetCrytoInstance()
	{
		return m_Ins;
	}
	
	private ICryptology m_Ins;
	private ICallBack m_cbf;
}
