/*
 * Fills the inherited map from a Java properties file. InitEvn must be given the file path as a
 * String before GetValueByName returns loaded values. Only keys already in the map are looked up
 * in the file, so any other entries in the file are ignored.
 */
package com.ralsadex.install.Impl;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

public class PropertyConfig extends ConfigImpl {

	public String GetValueByID(int nID) {
		System.out.println(getClass().toString()+"System Not Define");
		return null;
	}

	/**
	 * Returns null both for names never in the map and for preset keys that the file did not
	 * define.
	 */
	public String GetValueByName(String szID) {
		if(GetHashMap().containsKey(szID))
		{
			return GetHashMap().get(szID);
			
		}
		
		return null;
	}

	
	private boolean  ReadFromDisk(String szPath)
	{
		System.out.println("++++++++ File Path["+szPath+"]");
		String szValue = null;	
		
		Properties p = null;
		try 
		{

			InputStream in = new BufferedInputStream (new FileInputStream(szPath));
			 p = new Properties();
			p.load(in);	
			in.close();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		
		
		
		// A preset key missing from the file is overwritten with null, replacing its empty-string
		// default.
		Set<String> keys = GetHashMap().keySet();
		for (String key:keys) 
		{

			szValue = p.getProperty(key);
			GetHashMap().put(key, szValue);
			
		}
		
		return true;
	
	}
	public boolean InitEvn(Object obj) 
	{
		if(obj instanceof String)
		{
			return ReadFromDisk((String)obj);
		}
		else
		{
			System.out.println("Class not String :class ["+obj.getClass().toString()+"]");
			return false;
		}
		

	}

}
