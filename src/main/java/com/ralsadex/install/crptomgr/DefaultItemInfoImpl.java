/*
 * Holds one crypto parameter as an int ID and a byte value, either set by Init or parsed by Splite
 * from "id:value" text. toString writes the same form back.
 */
package com.ralsadex.install.crptomgr;

import com.ralsadex.install.Impl.InstallFinalDef;
import com.ralsadex.install.Interface.IItemInfo;

/**
 * @brief 默认的解密信息分析对象
 *
 */
public class DefaultItemInfoImpl implements IItemInfo
{
	private int 	m_nid 	= 0;
	private byte[] 	m_nInfo = null;
	public int GetID()
	{
		return m_nid;
	}
	public byte[] GetValue()
	{
		if(m_nInfo == null)
		{
			System.out.println("================>>>>>   (^--^)not init");
			// Before a successful Init or Splite, callers get the bytes of "NULL" rather than
			// null.
			return "NULL".getBytes();
		}
		return m_nInfo;
	}
	public boolean Init(int nID, byte[] values)
	{
		
		// Null or empty input is refused and leaves the earlier ID and value in place.
		if(values == null)
		{
			System.out.println("================>>>>> Enter (^--^) init bytes is null");
			return false;
		}
		else if(values.length <= 0)
		{
			System.out.println("================>>>>> Enter (^--^) init bytes is length zero");
			return false;
		}
		m_nid = nID;
		CopyByteToDes(values);		
		return true;
	}
	public boolean	 Splite(String szbuffer)
	{
		System.out.println(getClass().toString()+":: Splite ["+szbuffer+"]");
		if(szbuffer == null || szbuffer.length() <=0)
		{
			System.out.println(getClass().toString()+":: Splite(null Or Size ==Zero)");
			return false;
		}
		return Splite(szbuffer.getBytes());
	}
	public static final String CRYPTO_KEY_VALUE_FLAG=":";
	public boolean Splite(byte[] buffer)
	{
		String szBuffer = null;
		String[] szSeg = null;
		if(buffer == null || buffer.length <= 0)
		{
			System.out.println(getClass().toString()+"::error:Splite(null)");
			return false;
		}
		szBuffer = new String(buffer);
		szBuffer = szBuffer.trim();
		if(szBuffer.length() <= 0)
		{
			System.out.println(getClass().toString()+"::Error");
			return false;
		}
		szSeg = szBuffer.split(CRYPTO_KEY_VALUE_FLAG);
		// Exactly one ':' is needed: "5:abc" gives ID 5 and value "abc". "5:a:b" fails, and so
		// does "5:", since split drops the trailing empty piece.
		if(szSeg.length != 2)
		{
			System.out.println("error:Splite(Param )");
			szBuffer = null;
			szSeg = null;
			return false;
		}
		else
		{
			// A non-numeric ID throws NumberFormatException instead of returning false.
			m_nid = Integer.parseInt(szSeg[0]);
			CopyByteToDes(szSeg[1].getBytes());
		}
		szBuffer = null;
		szSeg = null;
		toString();
		return true;
	}
	private void CopyByteToDes(byte[] bytes)
	{
		int nIndex = 0,nLen = bytes.length;
		
		// Makes a fresh copy, so later changes to the caller's array do not reach the stored
		// value.
		m_nInfo = new byte[nLen];		
		for(nIndex = 0;nIndex < nLen;nIndex++)
		{
			m_nInfo[nIndex] = bytes[nIndex];
		}		
	}
	public String toString()
	{
		System.out.println("ID:["+InstallFinalDef.GetStringByValue(GetID()) +"]");
		return GetID()+":"+ new String(GetValue());
	}
}
