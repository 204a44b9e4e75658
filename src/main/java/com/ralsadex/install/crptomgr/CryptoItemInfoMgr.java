/*
 * Keeps parsed crypto parameters keyed by numeric ID, with the keys held as decimal strings.
 * Splite cuts ';'-separated text into segments, has a DefaultItemInfoImpl parse each 'id:value'
 * piece and stores it through the checked put. toString joins the items back into that same form.
 */
package com.ralsadex.install.crptomgr;

import com.ralsadex.install.Impl.InstallFinalDef;
import com.ralsadex.install.Interface.IItemInfo;

import java.util.HashMap;
import java.util.Set;

/**
 * @brief 解密信息
 *
 */
public class CryptoItemInfoMgr extends HashMap<String,IItemInfo>
{
	/**
	 * @param nValue 加载Key值
	 * @warp key传递的使用数值类型而不是字符串类型，内部实现一致即可。
	 */
	public IItemInfo get(int nValue) 
	{
		// Keys are the decimal text that put stores, so 7 is looked up as "7".
		String szKey = ""+nValue;
		if(containsKey(szKey))
		{	
			return get(szKey);
		}
		else
		{
			System.out.println("System mgr not find key:"+szKey);
		}
		return null;
	}
	/**
	 * @brief 拼接加解密信息
	 * @param nValue key number
	 */
	public IItemInfo put(Integer nValue,IItemInfo obj)
	{
		// An ID that InstallFinalDef.IsCryptoKey rejects is logged in hex and is not stored.
		if(InstallFinalDef.IsCryptoKey(nValue) == false)
		{
			System.out.println("Key value error["+Integer.toHexString(nValue)+"]");
			return null;
		}
		return super.put(nValue+"",obj);
	}
	
	/**
	 * @brief 解密参数串分析
	 * @param buffer 需要分析的参数表
	 * @return
	 * 		true 	分析成功
	 * 		false	分析失败
	 */
	public boolean Splite(byte[] buffer)
	{
		
		int nSize = 0,nIndex = 0;
		String szValue = null;
		String szSeg[] = null;
		if(buffer == null || buffer.length <= 0)
		{
			System.out.println(getClass().toString()+"::Splite() buffer == null or length <=0");
			return false;
		}
		szValue = new String(buffer);
		szValue = szValue.trim();
		if(szValue.length()<=0)
		{
			System.out.println(getClass().toString()+"::Splite() NULL And return true;");
			return true;
		}
		System.out.println(" mgr split:["+szValue+"]");
		//把字符串全部解析-->存在cache中	
		szSeg = szValue.split(CRYPTO_FIELD_FLAG);
		if(szSeg == null || szSeg.length <= 0)
		{
			szSeg = null;
			szValue = null;
			System.out.println(getClass().toString()+"::Splite() CRYPTO_FIELD_FLAG not found;");
			return false;
		}
		nSize = szSeg.length;
		for(nIndex=0;nIndex<nSize;nIndex++)
		{
			IItemInfo obj = new DefaultItemInfoImpl();
			szSeg[nIndex] = szSeg[nIndex].trim();
			System.out.println("["+nIndex+"]::Parse String["+szSeg[nIndex] +"]  ");
			// The first bad segment ends the parse with false, and items stored from earlier
			// segments remain in the map.
			if(obj.Splite(szSeg[nIndex]) == false)
			{
				obj = null;
				System.out.println(getClass().toString()+"::Splite Item Info Error["+nIndex+"]=["+szSeg[nIndex]+"]");
			    return false;	
			}
			// GetID returns int, so this call binds to the Integer overload. A rejected ID is
			// skipped without failing the parse, and a repeated ID replaces the earlier item.
			put(obj.GetID(),obj);
		}	
		System.out.println(getClass().toString()+"::_+++_________+++++++");
		return true;
	}
	private static final Exception Failure = null;
	public static final String CRYPTO_FIELD_FLAG = ";";
	/**
	 * Items appear in HashMap iteration order, not in parse order, and an empty map gives null.
	 */
	@Override
	/**
	 * @brief 容器打印输出即序列化（拼接）
	 * @return 拼接后的字符串
	 */
	public String toString()
	{ 	
		String strRet = null;
		IItemInfo obj = null;
		Set<String> keyset = keySet();
		System.out.println("toString.Size()::["+keyset.size() +"]");	
		for(String key : keyset) 
		{
			obj = get(key);
			if(obj == null)
			{
				System.out.println("System not Found Object key["+key+"]");
				continue;
			}
			
			if(strRet == null) 
			{
				strRet = obj.toString();
			}
			else
			{
				strRet += (";"+get(key).toString());
			}
		}
		return strRet;
	}
	public void DebugAll()
	{
		
		System.out.println("\n\n====" + getClass().toString() +"::DebugAll()===============");
		int nIndex = 0;
		Set<String> keyset = keySet();
		for(String key : keyset) 
		{
			nIndex++;
			System.out.println("["+nIndex+"] = [" +get(key)+"]");
		}
	}
}
