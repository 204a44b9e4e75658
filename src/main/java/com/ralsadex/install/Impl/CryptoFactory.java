/*
 * Resolves an ICryptology by name. A lazily built static registry of two preset instances is
 * checked first. Any other name is treated as a fully qualified class name and instantiated
 * reflectively through its no-argument constructor, with null returned on failure.
 */
package com.ralsadex.install.Impl;

import com.ralsadex.crypto.DESPlus;
import com.ralsadex.crypto.DefaultBigCryptologyImpl;
import com.ralsadex.install.Interface.ICryptology;

import java.util.HashMap;

public class CryptoFactory 
{
	private static HashMap<String,ICryptology> m_list = null;
	public static  ICryptology GetInstanceByDesc(String szDesc){
		if(GetCryroList() == null)
		{
			// The registry is built on first use. If constructing one preset throws, the error is
			// printed and the map keeps whatever was added before it.
			Init();
		}
		if(GetCryroList().containsKey(szDesc))
		{
			System.out.println("System Regest Crypto Mothed");
			// Registered names return the same shared instance on every call, while reflective
			// lookups create a new object each time.
			return GetCryroList().get(szDesc);
		}
		
		System.out.println("Has This class");
		
		
		try{
			Class cls = Class.forName(szDesc);
			if(cls == null)
			{
				
				return null;
			}
			
			return (ICryptology)cls.newInstance();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
		
	}

	
	private static boolean ContainClass(String szClassName)
	{
		return GetCryroList().containsKey(szClassName);
	}
	private static void Init()
	{
		m_list = new HashMap<String,ICryptology>();
		try
		{
			m_list.put("DESPlus", new DESPlus());
			m_list.put("DefaultBigCryptologyImpl", new DefaultBigCryptologyImpl(null));	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	
		
	}
	
	private static HashMap<String, ICryptology> GetCryroList()
	{
		return m_list;
	}
}
