/*
 * Numbers the callback messages sent while an install package is decoded and names them for logs.
 */
package com.ralsadex.install.crptomgr;

/**
 * @brief 封装包解密时的消息回调
 *
 */
public class InstallPackageMessageDef
{	
	public static final int PACKAGE_INSTALL_BASE = 0x4F000000;
	/**
	 * Counting from the base, these give RESULT 0x4F000001, AUTHOR 0x4F000004 and DECODE
	 * 0x4F000008.
	 */
	public static final int PACKAGE_INSTALL_RESULT = PACKAGE_INSTALL_BASE+1;

	public static final int PACKAGE_INSTALL_AUTHOR = PACKAGE_INSTALL_RESULT+3;
	public static final int PACKAGE_INSTALL_DECODE = PACKAGE_INSTALL_AUTHOR+4;
	
	public static final String GetStringValue(int nValue)
	{
		switch(nValue)
		{
		  case PACKAGE_INSTALL_RESULT:
			 return "InstallPackageMessageDef::PACKAGE_INSTALL_RESULT";
		  case PACKAGE_INSTALL_AUTHOR:
			 return "InstallPackageMessageDef::PACKAGE_INSTALL_AUTHOR";
		  case PACKAGE_INSTALL_DECODE:
			 return "InstallPackageMessageDef::PACKAGE_INSTALL_DECODE";
		  // PACKAGE_INSTALL_BASE has no case, so it is reported here as unknown along with its hex
		  // value.
		  default:
			return "InstallPackageMessageDef::System Unkow::"+ Integer.toHexString(nValue);
		}
	}
}
