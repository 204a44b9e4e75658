/*
 * Defines integer tags for crypto header fields and maps them to readable names for logging. Each
 * field tag is CRYPTO_BASE plus one distinct low bit. IsCryptoKey tests whether all of
 * CRYPTO_BASE's bits are present in a value.
 */
package com.ralsadex.install.Impl;

public class InstallFinalDef 
{
	public static final String TCL_CRPTO_FLAG="TCL_SMART_TV";
	public static final int CRYPTO_HEAD_LEN = 0x200;//512;
	public static final int CRYPTO_FLAG = 0x1f00ff00;   //520158976;
	public static final int CRYPTO_BASE = 0x2f000000;  //788529152;
	public static final int CRYPTO_MOTHED = CRYPTO_BASE +1;    //0x2f000001;
	public static final int CRYPTO_PASSWORD = CRYPTO_BASE +2; //0x2f000002;
	public static final int CRYPTO_CONTENT_LEN = CRYPTO_BASE +4; //0x2f000004;
	public static final int CRYPTO_CONTENT = CRYPTO_BASE +8; //0x2f000008;
	public static final int CRYPTO_VESION = CRYPTO_BASE +16; //0x2f000010;
	public static final int CRYPTO_PART_COUNT = CRYPTO_BASE +32; //0x2f000020
	
	
	/**
	 * Any value containing all of CRYPTO_BASE's bits matches, including CRYPTO_BASE itself. For
	 * example, 0x2f000004 & 0x2f000000 == 0x2f000000 gives true, while CRYPTO_FLAG gives
	 * 0x1f00ff00 & 0x2f000000 == 0x0f000000 and so false.
	 */
	public static boolean IsCryptoKey(int nvalue)
	{
		if((CRYPTO_BASE & nvalue) == CRYPTO_BASE)
		{
			return true;
		}
		return false;
	}
	public static String GetStringByValue(int nValue)
	{
		String szDesc = null;
		switch(nValue)
		{
		case CRYPTO_HEAD_LEN: 
			szDesc="CRYPTO_HEAD_LEN";
			break;
		
		case CRYPTO_FLAG: 
			szDesc="CRYPTO_FLAG";
			break;
			
		case CRYPTO_BASE: 
			szDesc="CRYPTO_BASE";
			break;
		
		case CRYPTO_MOTHED: 
			szDesc="CRYPTO_MOTHED";
			break;
			
		case CRYPTO_PASSWORD: 
			szDesc="CRYPTO_PASSWORD";
			break;
		case CRYPTO_CONTENT_LEN: 
			szDesc="CRYPTO_CONTENT_LEN";
			break;
		case CRYPTO_CONTENT: 
			szDesc="CRYPTO_CONTENT";
			break;					
			
		case CRYPTO_VESION: 
			szDesc="CRYPTO_VESION";
			break;
			
		case CRYPTO_PART_COUNT: 
			szDesc="CRYPTO_PART_COUNT";
			break;
			
		default:
			// Unknown values fall back to their hex digits, e.g. 48 gives
			// "InstallFinalDef::Unkown:[30]".
			szDesc="InstallFinalDef::Unkown:["+Integer.toHexString(nValue)+"]";
			break;
		
		}
		return szDesc;
	}
	

}
