/*
 * Manual drivers for the APK encode and decode pipeline and related utilities. The round-trip
 * tests encode a fixed source file with a chosen cryptology implementation and restore the encoded
 * output with DecodeApk, which is given the same instance. They then byte-compare the result
 * against the source. main runs only the encode step, taking two of its arguments from the command
 * line.
 */
package test;

import com.ralsadex.crypto.Base64Plus;
import com.ralsadex.crypto.DESPlus;
import com.ralsadex.crypto.DefaultBigCryptologyImpl;
import com.ralsadex.install.DecodeApk;
import com.ralsadex.install.EncodeApk;
import com.ralsadex.install.IO;
import com.ralsadex.install.Interface.ICryptology;
import com.ralsadex.install.ZipCompressor;
import com.ralsadex.install.ZipUncompressor;

import java.io.File;
import java.io.IOException;

public class Test
{
	/**
	 * All paths are built from this root; Encode points under the APK's _temp/out folder, which is
	 * the path the decode steps read from.
	 */
	private static final String Root = "D:\\test\\";
	private static final String APK = "atv_ui.apk";
	private static final String Source = Root + APK;
	private static final String Encode  = Root + APK + "_temp"+File.separator+"out"+File.separator+APK;
	private static final String OUT = Root + APK +".zip";
	private static final String Unzip = Root + APK+"_temp"+File.separator+"restore"+File.separator+APK+".decode";
	private static final String decode_apk =
		Root + APK + "_temp"+File.separator+"out"+File.separator+"tmp"+File.separator+"encode"+File.separator+APK;
	private static final String FINAL_DECODE_APK = "D:\\test\\final_decode_apk"+File.separator+APK;
	private  static final String SOURCE = "THISIS ADFASFASFSAFDSAFSAFSAFASFAF";
	
	public void IOTest()
	{
		IO io = new IO();
		byte[] bytes = io.ReadFromDisk(Source);
		// Writes the bytes to a second path so BinCompare can check the copy against the source.
		io.WriteToDisk(OUT,bytes);
		bytes = null;
		
		try
		{
			BinCompare.Compare(Source,OUT);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}
	public void TestZip()
	{
		// Only constructs the two zip helpers; no compression or extraction is run.
		ZipUncompressor uplugin = new ZipUncompressor();
		ZipCompressor plugin = new ZipCompressor();
		
		System.out.println("over");
	}
	public void TestApkSmall() throws  Exception
	{
		EncodeApk encodeapk = new EncodeApk();
		// The same instance is later handed to the decoder, so both directions share one
		// cryptology object.
		ICryptology ins = new DESPlus();
		encodeapk.SetCrytoInstance(ins);
		System.out.println("<<<<++=======================Apk Encode Start =======================++>>>>");
		try
		{
			encodeapk.EncodeFile(Source, "16af66b357144349bda400873b52a5c9","5d394161387b0706cf70c4413e12242a","oldName");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		System.out.println("\n\n\n<<<<++=======================Apk Decode Start =======================++>>>>");
		DecodeApk decodeapk = new DecodeApk();
		
		decodeapk.SetCrytoInstance(ins);
		// Decoding reads from the Encode path, so it needs a file to exist there from the encode
		// step.
		decodeapk.RestoreFile(Encode,"/src/decode/my.apk");
		
		System.out.println("<<<<++=======================Compare bin File=======================++>>>>");

		// Compare sits outside any try block, so its IOException propagates to the caller through
		// the throws clause.
		BinCompare.Compare(Source,"/src/decode/my.apk");
	}
	public void TestApkBig()  throws  Exception
	{
		EncodeApk encodeapk = new EncodeApk();
		ICryptology ins = new DefaultBigCryptologyImpl(null);
		// Progress notifications go to DebugMessage, whose handlers ignore them.
		ins.SetCallBack(DebugMessage.GetInstance());
		encodeapk.SetCrytoInstance(ins);
		System.out.println("<<<<++=======================Apk Encode Start =======================++>>>>");
		try
		{
			encodeapk.EncodeFile(Source, "16af66b357144349bda400873b52a5c9","md1ze4go68312a7r77cgj95m569y1439","oldName");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		System.out.println("\n\n\n<<<<++=======================Apk Decode Start =======================++>>>>");
		DecodeApk decodeapk = new DecodeApk();
		
		decodeapk.SetCrytoInstance(ins);
		decodeapk.RestoreFile(Encode,FINAL_DECODE_APK);
		
		System.out.println("<<<<++=======================Compare bin File=======================++>>>>");

		// Checks the restored file against the original source byte by byte.
		BinCompare.Compare(Source,FINAL_DECODE_APK);
	}
	public void TestBase64()
	{
		try
		{
			Base64Plus ins = new Base64Plus();
			byte[] bytesout = ins.encrypt(SOURCE.getBytes());
			byte[] src = ins.decrypt(bytesout);
	
			System.out.println("Source :[" + SOURCE + "]");
			System.out.println("Encode :[" + new String(bytesout) + "]");
			System.out.println("Decode :[" + new String(src) + "]");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public static void main(String args[])
	{
		try
		{
			EncodeApk apk = new EncodeApk();
			ICryptology ins = new DefaultBigCryptologyImpl(null);
			ins.SetCallBack(DebugMessage.GetInstance());
			apk.SetCrytoInstance(ins);
			// args[0] and args[1] fill the two string arguments that the other tests pass as
			// literals. With fewer than two arguments the array access throws, and the catch below
			// prints Failure.
			apk.EncodeFile(Source, String.valueOf(args[0]), String.valueOf(args[1]), "oldName");
			ins = null;
			System.out.println("\n System run OK");
		}
		catch(Exception e)
		{
			System.out.println("\n System run Failure");
			e.printStackTrace();		
		}
	}
}
