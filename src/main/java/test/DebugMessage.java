/*
 * Callback singleton handed to cryptology instances; both notification handlers ignore their
 * input, and a private helper maps a code to a readable name.
 */
package test;

import com.ralsadex.install.Impl.InstallFinalDef;
import com.ralsadex.install.Interface.ICallBack;
import com.ralsadex.install.crptomgr.CpytoMessageDef;

public class DebugMessage implements ICallBack
{
	private static DebugMessage ins = null;
	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static DebugMessage GetInstance()
	{
		if(ins == null)
		{
			ins = new DebugMessage();
		}
		return ins;
	}
	public void OnNotify(int nMsg, int nValue1, int nValue2)
	{
	}
	/**
	 * Tries the install table, then the crypto message table, else falls back to hex, e.g. 255
	 * gives ff.
	 */
	private String toString(int nvalue)
	{
		if(InstallFinalDef.IsCryptoKey(nvalue))
		{
			return InstallFinalDef.GetStringByValue(nvalue);
		}
		else if(CpytoMessageDef.IsCpyto(nvalue))
		{
			return CpytoMessageDef.GetStringByValue(nvalue);
		}
		
		return "System UNKOWN :[" + Integer.toHexString(nvalue)+"]";
	}
	public void OnNotify(int nMsg,Object obj)
	{
	}
}
