/*
 * Encrypts an APK and repacks it. EncodeFile sets a temporary root of the APK path plus "_temp"
 * and passes its encode folder, the APK and the manifest name to ZipUncompressor. It then writes
 * an encrypted copy of the whole APK into that folder and zips the folder into a new archive. The
 * cipher in m_Ins picks the route: an IBigFileCrypto writes its output to a path itself, while any
 * other ICryptology encrypts in memory and IO writes the bytes. Every path getter reads
 * m_szParentPath, so SpliteParentPath must run first. The four-argument EncodeFile also stores the
 * app key and MD5 in a properties file and names the encrypted entry with oldName.
 */
package com.ralsadex.install;

import com.ralsadex.crypto.DESPlus;
import com.ralsadex.install.Impl.ConfigImpl;
import com.ralsadex.install.Interface.IBigFileCrypto;
import com.ralsadex.install.Interface.ICryptology;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class EncodeApk extends BaseCodeApk {	
	Logger logger = Logger.getLogger(this.getClass());   
	public EncodeApk()
	{
		// If DESPlus construction throws, m_Ins stays null until SetCrytoInstance is called.
		try {
			SetCrytoInstance(new DESPlus());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void SpliteParentPath(String szFile)
	{
		// For example, /home/apk/out.apk gives /home/apk/out.apk_temp, beside the APK.
		m_szParentPath = szFile + "_temp";
	}
	
	private String SpliteFileName(String szFile) throws Exception
	{
		// Example: "/a/b.apk" gives "b.apk", but "/b.apk" (separator at index 0) and a name with
		// no separator come back unchanged.
		int nPos = szFile.lastIndexOf(File.separator);
		if(nPos >= 1)
		{
			return szFile.substring(nPos + 1);
		}
		else
		{
			System.out.println("\n GetFile Name System Not have serator");
		}
		return szFile;
	}
	
	private void CreateEncodePath()
	{		
		File f = new File(this.GetEncodeDirect());
		if(f.exists())
		{
			logger.info("\n System [" + GetEncodeDirect() + "] Exist, And delete all subitem ");
			String[] pathlist = new File(this.GetEncodeDirect()).list();
			File subPath;
			for(String strPath : pathlist)
			{
				subPath = new File(strPath);
				subPath.delete();
				subPath = null;
			}
		}
		else
		{
			logger.info("\n System [" + GetEncodeDirect() + "] not Exist, And Create it");
			f.mkdirs();
		}		
		f = null;
	}
	
	/**
	 * 在szApkFile文件中取得文件名
	 * 如：/home/apk/out.apk
	 * 得到的文件名为out.apk
	 * @param szApkFile
	 * @return 文件名
	 */
	private String GetFileNameFromApk(String szApkFile)
	{
		int nIndex = 0;
		// A null path falls back to "out.apk", and a path whose last separator is at index 0 is
		// returned whole.
		if(szApkFile == null)
		{
			System.out.println(this.getClass().toString() + "::GetFileNameFromApk()");			
			return "out.apk";
		}	
		nIndex = szApkFile.lastIndexOf(File.separator);
		if(nIndex <= 0)
		{
			return szApkFile;
		}
		return szApkFile.substring(nIndex + 1);
	}
	
	private boolean BigFileEncodeApkFile(String szApkFile) throws Exception
	{
		logger.info("BigFileEncodeApkFile::System Encode Enter Path:[" + szApkFile + "]");
		boolean bReturn = false;
		
		IBigFileCrypto ins = (IBigFileCrypto)this.GetCrytoInstance();
		// GetEncodeDirect already ends with a separator, so the file name is appended directly and
		// the cipher writes the file itself.
		ins.SetOutFilePathName(this.GetEncodeDirect() + GetFileNameFromApk(szApkFile));
		bReturn = ins.encryptBigFile(szApkFile);
		logger.info("BigFileEncodeApkFile::System Encode Over");
		return bReturn;		
	}
	
	private boolean BigFileEncodeApkFile(String szApkFile, String oldName) throws Exception
	{
		logger.info("BigFileEncodeApkFile::System Encode Enter Path:[" + szApkFile + "]");
		logger.info("BigFileEncodeApkFile::appkey:[" + oldName + "]");
		boolean bReturn = false;
		
		IBigFileCrypto ins = (IBigFileCrypto)this.GetCrytoInstance();
		
		// Keeps the default directory and extension but swaps in oldName; for example,
		// .../out.apk_temp/encode/app.apk with oldName "x" becomes .../out.apk_temp/encode/x.apk.
		String outFilePathName = this.GetEncodeDirect() + GetFileNameFromApk(szApkFile);
		String endName = outFilePathName.substring(outFilePathName.lastIndexOf("."));
		outFilePathName = outFilePathName.substring(0,outFilePathName.lastIndexOf(File.separator) + 1);
		outFilePathName = outFilePathName + oldName + endName;
		
		ins.SetOutFilePathName(outFilePathName);
		bReturn = ins.encryptBigFile(szApkFile);
		logger.info("BigFileEncodeApkFile::System Encode Over");
		return bReturn;		
	}
	
	private boolean SmallEncodeApkFile(String szApkFile) throws Exception
	{
		System.out.println("-------------------System Enter SmallEncodeApkFile------");
		IO io = new IO();
		byte[] encodebytes = null;
		byte[] srcbytes = null;
		// The whole APK is held in memory, both plain and encrypted, and the output keeps the
		// APK's own file name inside the encode folder.
		srcbytes = io.ReadFromDisk(szApkFile);
		encodebytes = this.GetCrytoInstance().encrypt(srcbytes);
		System.out.println("\n SmallEncodeApkFile::Source Length :[" + srcbytes.length + "]");
		System.out.println("\n SmallEncodeApkFile::Encode Length :[" + encodebytes.length + "]");	
		io.WriteToDisk(this.ComposePathName(GetEncodeDirect(),SpliteFileName(szApkFile)), encodebytes);
		io = null;
		srcbytes = null;
		encodebytes = null;
		logger.info("System Encode OK");
		return true;
	}
	
	private boolean SmallEncodeApkFile(String szApkFile, String oldName) throws Exception
	{
		System.out.println("-------------------System Enter SmallEncodeApkFile------");
		IO io = new IO();
		byte[] encodebytes = null;
		byte[] srcbytes = null;
		srcbytes = io.ReadFromDisk(szApkFile);
		encodebytes = this.GetCrytoInstance().encrypt(srcbytes);
		System.out.println("\n SmallEncodeApkFile::Source Length :[" + srcbytes.length + "]");
		System.out.println("\n SmallEncodeApkFile::Encode Length :[" + encodebytes.length + "]");
	
		String aComposePathName = this.ComposePathName(GetEncodeDirect(),SpliteFileName(szApkFile));
		// Same renaming as the big-file form: the directory and extension stay, and oldName
		// replaces the base name.
		String endName = aComposePathName.substring(aComposePathName.lastIndexOf("."));
		aComposePathName = aComposePathName.substring(0,aComposePathName.lastIndexOf(File.separator) + 1);
		aComposePathName = aComposePathName + oldName + endName;
		io.WriteToDisk(aComposePathName, encodebytes);
		io = null;
		srcbytes = null;
		encodebytes = null;
		logger.info("System Encode OK");
		return true;
	}
	
	/**
	 * 执行加密功能，加密Apk文件
	 * @param szApkFile 文件路径名
	 * @return true 加密成功，否则失败
	 * @throws Exception 
	 */
	private boolean EncodeApkFile(String szApkFile) throws Exception
	{
		// The route depends only on the cipher's type, so passing an IBigFileCrypto to
		// SetCrytoInstance switches to the path-based route.
		if(this.GetCrytoInstance() instanceof IBigFileCrypto)
		{
			System.out.println("-------------------System Enter IBigFileCrypto------");
			return this.BigFileEncodeApkFile(szApkFile);
		}else
		{
			System.out.println("-------------------System Enter ISmallFileCrypto------");
			return this.SmallEncodeApkFile(szApkFile);
		}
	}
	
	private boolean EncodeApkFile(String szApkFile, String oldName) throws Exception
	{
		if(this.GetCrytoInstance() instanceof IBigFileCrypto)
		{
			System.out.println("-------------------System Enter IBigFileCrypto------");
			return this.BigFileEncodeApkFile(szApkFile, oldName);
		}else
		{
			System.out.println("-------------------System Enter ISmallFileCrypto------");
			return this.SmallEncodeApkFile(szApkFile, oldName);
		}
	}	

	public boolean EncodeFile(String szApkFile) throws Exception
	{	
		// Returns the encryption result; zipping runs either way, and exceptions from unzipping,
		// encryption or zipping reach the caller.
		logger.info("Encode File :" + szApkFile);
		ZipUncompressor unzip = null;
		ZipCompressor zip = null;
		File f = new File(szApkFile);
		if(f.exists())
		{
			
		}
		else
		{
			logger.info("\n System Not Exist and Return");
			return false;
		}
		
		this.SpliteParentPath(szApkFile);//设置临时工作目录
		EnsureAllPath();	
		
		//unzip apk file
		unzip = new ZipUncompressor();
		unzip.UncompressorFile(GetEncodeDirect(), szApkFile, GetMainFestFile(), true);
		unzip = null;
			
		//encode Apk File
		boolean bRet = this.EncodeApkFile(szApkFile);
		
		zip = new ZipCompressor();
		this.PrintPathFileInfomation(GetEncodeDirect());
		// The out folder sits beside encode, not inside it, so the archive being written is not
		// packed into itself; it takes the APK's file name.
		zip.compress(GetEncodeDirect(), ComposePathName(this.GetApkEncodeOutPath(),SpliteFileName(szApkFile)));
		zip = null;
		
		this.DelAllPath();
		return bRet;		
	}
	
	/***
	 * 对文件进行加密, szApkFile：要加密的文件路径; appkey、appmd5：写入appkey.properties; oldName: 加密后文件使用的文件名
	 * @param szApkFile
	 * @param appkey
	 * @param appmd5
	 * @param oldName
	 * @return
	 * @throws Exception
	 */
	public boolean EncodeFile(String szApkFile,String appkey,String appmd5,String oldName) throws Exception
	{	
		logger.info("Encode File :" + szApkFile);
		ZipUncompressor unzip = null;
		ZipCompressor zip = null;
		File f = new File(szApkFile);
		if(f.exists())
		{
			
		}
		else
		{
			logger.info("\n System Not Exist and Return");
			return false;
		}
		
		this.SpliteParentPath(szApkFile);//设置临时工作目录
		EnsureAllPath();	
		
		//unzip apk file
		unzip = new ZipUncompressor();
		unzip.UncompressorFile(GetEncodeDirect(), szApkFile, GetMainFestFile(), true);
		unzip = null;
		
		// The properties file goes into the encode folder before zipping, so it is packed beside
		// the encrypted APK.
		OutputStream os = new FileOutputStream (new File(GetEncodeDirect() + File.separator+ ConfigImpl.PROPERTY_FILENAME));
		Properties properties = new Properties();
		properties.put(ConfigImpl.APP_KEY, appkey);
		properties.put(ConfigImpl.App_MD5, appmd5);
		properties.store(os, "appInfo");
		os.flush();
		os.close();
			
		//encode Apk File
		boolean bRet = this.EncodeApkFile(szApkFile, oldName);
		
		zip = new ZipCompressor();
		// Here the destination is szApkFile itself rather than the out folder.
		zip.compress(GetEncodeDirect(), szApkFile);
		zip = null;
		
		this.DelAllPath();
		return bRet;		
	}
	
	private void EnsureAllPath()
	{
		logger.info("Ensure Out Path");
		// mkdirs also creates the temporary root; this must follow SpliteParentPath, which sets
		// that root.
		File f = new File(this.GetApkEncodeOutPath());
		if(!f.exists())
		{
			f.mkdirs();
		}
		logger.info("Ensure Encode  Path");
		f = new File(GetEncodeDirect());
		if(!f.exists())
		{
			f.mkdirs();
		}		
		f = null;	
	}
	
	private void DelAllPath()
	{
	}
	
	protected String ComposePathName(String szPath,String szFileName){
		System.out.println(" Compose Path :[" + szPath + File.separator + szFileName +"]");
		// Adds a separator only when needed, e.g. "a/" + "b" and "a" + "b" both give "a/b"; the
		// path getters below end with one, so the first branch serves them.
		if(szPath.endsWith(File.separator))
		{
			return szPath + szFileName;
		}
		else
		{
			return szPath + File.separator + szFileName;
		}
	}	
	
	protected String  GetParentDirect()
	{
		return m_szParentPath;
	}
	
	public String GetApkEncodeOutPath()
	{
		System.out.println(" Apk Encode Path :[" + m_szParentPath
				+ File.separator + ENCODE+"]");
		// Returns <root>/out/ with a trailing separator, the folder that receives the one-argument
		// EncodeFile's archive.
		return GetParentDirect() + File.separator +
			   OUT + File.separator;
	}
	public String GetEncodeDirect()
	{
		System.out.println(" Encode Path :[" + m_szParentPath
				+ File.separator + ENCODE+"]");
		
		// Returns <root>/encode/, which holds both the unzipped files and the encrypted APK.
		return  m_szParentPath + File.separator + ENCODE + File.separator;
	}
	
	private String GetMainFestFile()
	{
		return "AndroidManifest.xml";
	}
	
	public void SetCrytoInstance(ICryptology ins)
	{
		m_Ins = ins;
	}
	
	private ICryptology GetCrytoInstance()
	{
		return m_Ins;
	}
		
	/**
	 * Set only by SpliteParentPath and null before then, so the path getters depend on EncodeFile
	 * having started.
	 */
	private String m_szParentPath;	
	private static final String OUT = "out";
	private static final  String ENCODE = "encode";
	private ICryptology m_Ins;
}
