/*
 * Carries a directory path and an integer result through a callback; the caller reads the result
 * afterwards, and any nonzero value stops the restore.
 */
package com.ralsadex.install;

public class AuthorCallbackParam {
	
	
	public AuthorCallbackParam() {
		m_szPathName = null;
	}
		
	public void Init(String szPath,int nResult)
	{
		SetResult(nResult);
		SetPathName(szPath);
	}
	
	public void SetResult(int nValue){
		m_nRet = nValue;
	}
	
	public void SetPathName(String szPathName){
		m_szPathName = szPathName;
	}
	
	public String GetPathName()
	{
		return m_szPathName;
	}
	
	public int GetResult()
	{
		return m_nRet;
	}
	
	private String m_szPathName;
	private int    m_nRet = 0;
}
