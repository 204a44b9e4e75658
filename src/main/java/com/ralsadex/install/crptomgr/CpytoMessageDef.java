/*
 * Defines int message codes for crypto progress callbacks and turns them back into their constant
 * names for logs. Each step code above CPYTO_BASE sits on its own bit, so IsCpyto can test a code
 * by mask and GetStringByValue can print it.
 */
package com.ralsadex.install.crptomgr;

/**
 * @brief 解密的消息回传对象
 *
 */
public class CpytoMessageDef
{
	/// cpyto Header definition
	public static final int CPYTO_HEADER = 0x0F400000;
	/**
	 * The stepped offsets give each step one bit: OPEN_SOURCE 0x0F200001, GET_SOURCE_SIZE
	 * 0x0F200002 and PROCESS_SOURCE_POS 0x0F200004, on up to PROCESS_CPYTO_HEADER 0x0F200020.
	 */
	public static final int CPYTO_BASE = 0x0F200000;
	public static final int OPEN_SOURCE = CPYTO_BASE+1;
	public static final int GET_SOURCE_SIZE = OPEN_SOURCE+1;
	public static final int PROCESS_SOURCE_POS = GET_SOURCE_SIZE+2;
	public static final int PROCESS_RESULT = PROCESS_SOURCE_POS+4;
	public static final int GET_BLOCK_COUNT = PROCESS_RESULT+8;
	public static final int PROCESS_CPYTO_HEADER = GET_BLOCK_COUNT+16;
	
	
	// normal definition
	public static final int FINAL_ZERO = 0;
	public static final int FINAL_NEGATIVE_ONE = -1;
	public static final int FINAL_ONE = 1;
	
	
	/**
	 * @param nValue  result 
	 * @return boolean 
	 * 		true	is crypto message;
	 * 		false	is not crypto message
	 */
	public static boolean IsCpyto(int nValue)
	{
		// True when every CPYTO_BASE bit is set, so all step codes pass. CPYTO_HEADER does not
		// pass, because 0x0F400000 & 0x0F200000 gives 0x0F000000.
		if((nValue & CPYTO_BASE)==CPYTO_BASE)
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * @param nValue result for crypto 
	 * @return String
	 */

	public static String GetStringByValue(int nValue)
	{
		// Case labels must stay distinct constants, so a new code that equals an existing one will
		// not compile here.
		switch(nValue)
		{			
		  case CPYTO_BASE:
			  return "CPYTO_BASE";
		  case OPEN_SOURCE:
			  return "OPEN_SOURCE";
		  case GET_SOURCE_SIZE:
			  return "GET_SOURCE_SIZE";
		  case PROCESS_SOURCE_POS:
			  return "PROCESS_SOURCE_POS";
		  case PROCESS_RESULT:
			  return "PROCESS_RESULT";
		  case GET_BLOCK_COUNT:
			  return "GET_BLOCK_COUNT";
		  case PROCESS_CPYTO_HEADER:
			  return "PROCESS_CPYTO_HEADER";
		  case CPYTO_HEADER:
			  return "CPYTO_HEADER";
		  case FINAL_NEGATIVE_ONE:
			  return "FINAL_NEGATIVE_ONE";	 
		  case FINAL_ONE:
			  return "FINAL_ONE"; 
		  case FINAL_ZERO:
			  return "FINAL_ZERO"; 
		  default:
			  return "CpytoMessageDef::Unkown:["+Integer.toHexString(nValue) +"]";
		}
	}
}
