/*
 * Base for configurations held as a string-to-string map. The map starts with the APP_KEY and
 * App_MD5 entries set to empty strings. Subclasses read and fill it through GetHashMap or replace
 * it with SetHashMap.
 */
package com.ralsadex.install.Impl;

import com.ralsadex.install.Interface.IConfig;

import java.util.HashMap;

public abstract class ConfigImpl implements IConfig {

 HashMap<String, String> m_HashMap = InitMap();
 public static final String APP_KEY = "appkey";
 public static final String App_MD5 = "appmd5";
 public static final String PROPERTY_FILENAME = "appkey.properties";
 private static final String DEFAULT_VALUE = "";
	
 protected HashMap<String, String> GetHashMap()
	{
		return m_HashMap;
	}

	/**
	 * The old map is cleared before the new one is swapped in, so a reference taken earlier from
	 * GetHashMap sees an empty map afterwards. A null argument leaves the field null.
	 */
	public void SetHashMap(HashMap<String, String> hasmap) 
	{
		if(m_HashMap!=null)
		{
			m_HashMap.clear();
			m_HashMap = null;
		}
		m_HashMap = hasmap;
	}

	public static HashMap<String, String> InitMap() 
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(APP_KEY, DEFAULT_VALUE);	
		map.put(App_MD5, DEFAULT_VALUE);
		return map;	
	}
}
