/*
 * Standalone driver that restores one encoded APK from a fixed path into the final_decode_apk
 * folder. It uses the big-file cryptology implementation with DebugMessage as its callback. main
 * catches any exception from the decode and reports it as a failure.
 */
package test;

import com.ralsadex.crypto.DefaultBigCryptologyImpl;
import com.ralsadex.install.DecodeApk;
import com.ralsadex.install.EncodeApk;
import com.ralsadex.install.Interface.ICryptology;

import java.io.File;

public class Test_Decode
{
	private static final String Root = "D:\\test\\";
	private static final String APK = "app_1342678920477.apk";
	private static final String Encode = Root + APK ;
	private static final String FINAL_DECODE_APK = "D:\\test\\final_decode_apk"+File.separator+APK;

	public void DecodeApk()  throws  Exception
	{
		// The encoder is given the instance but never runs an encode here.
		EncodeApk encodeapk = new EncodeApk();
		ICryptology ins = new DefaultBigCryptologyImpl(null);
		ins.SetCallBack(DebugMessage.GetInstance());
		encodeapk.SetCrytoInstance(ins);	
		System.out.println("\n\n\n<<<<++=======================Apk Decode Start =======================++>>>>");
		DecodeApk decodeapk = new DecodeApk();		
		decodeapk.SetCrytoInstance(ins);
		System.out.println("\u738b\u4e94" + FINAL_DECODE_APK);
		// Reads the encoded input straight from the root folder under its app file name.
		decodeapk.RestoreFile(Encode,FINAL_DECODE_APK);
	}
	public static void main(String args[])
	{
		try
		{
			Test_Decode ins = new Test_Decode();
			ins.DecodeApk();
			ins  = null;
			System.out.println("\n System run OK");
		}
		catch(Exception e)
		{
			System.out.println("\n System run Failure");
			e.printStackTrace();		
		}
	}
}
