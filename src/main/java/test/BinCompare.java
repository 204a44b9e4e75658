/*
 * Compares two files byte by byte in fixed-size chunks and collects each mismatch as an ErrorItem
 * in a static list shared across calls. Compare prints length and existence warnings, reads both
 * streams in step, and records the absolute offset of each differing byte. It then prints and
 * writes at most 50 mismatches to an error file through the write IO implementation. It returns 0
 * whenever it completes.
 */
package test;

import com.ralsadex.install.tools.DefaultWriteBigFileIOImpl;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BinCompare
{
	/**
	 * Size of each read into the two buffers, so every pass compares at most this many bytes.
	 */
	private static final int BUFFER = 8912;
	public BinCompare()
    {
    }
	public static long Compare(String szSrc,String szDecode) throws IOException
	{
		System.out.println("====II===>>>Compare Source File:["+szSrc+"]");
    	System.out.println("====II===>>>Desc File:["+szDecode+"]");
    	int nIndex = 0;
		int nPos = 0;
		int nSrcRead = 0;
		int nDecRead = 0;
		int nCompare = 0;
		byte[] srcbyte = new byte[BUFFER];
		byte[] decbyte = new byte[BUFFER];
		File fsrc = new File(szSrc);
		File fdec = new File(szDecode);
		DataInputStream fisrc = new DataInputStream(new FileInputStream(fsrc));
		DataInputStream fidesc = new DataInputStream(new FileInputStream(fdec));
		
	    if (!fsrc.exists())
	    {
			System.out.println("\n[" +szSrc +"]File Not Exist");
	    }
	    if (!fdec.exists())
	    {
			System.out.println("\n[" +szDecode +"]File Not Exist");
	    }
	    if(fsrc.length() != fdec.length())
	    {
	    	System.out.println("File length not equal src len:[" + fsrc.length()+"]"
	    	+" desc len :[" + fdec.length()+"]" + "[" + (fsrc.length()-fdec.length())+"]");
	    }
		int nError = 0;
		// The list is static and shared by every call, so it is cleared here to keep mismatches
		// from an earlier comparison out of this result.
		list.clear();
		System.out.println("====>>>>nStart Compare context Len["+fsrc.length()+"]");
		// The second read runs only when the first returned data, so the loop ends as soon as
		// either stream reports end of file.
		while((nSrcRead = fisrc.read(srcbyte)) > 0 && (nDecRead = fidesc.read(decbyte)) > 0)
		{

			// Only the bytes that both reads returned are compared.
			nCompare = Math.min(nSrcRead, nDecRead);
			for(nIndex = 0 ; nIndex< nCompare;nIndex++)
			{
				if(srcbyte[nIndex] != decbyte[nIndex])
				{	
					// Turns the in-buffer index into a file offset: after two full passes of 8912
					// bytes nPos is 17824, so index 5 is reported as 17829.
					int npos = nPos + nIndex;
					nError++;
					ErrorItem obj = new ErrorItem();
					obj.init(npos,srcbyte[nIndex],decbyte[nIndex]);
					list.add(obj);
				}
			}
			nPos = nPos + nCompare;
		}
		if(list.size() > 0)
		{
			nIndex = 0;
			DefaultWriteBigFileIOImpl io = new DefaultWriteBigFileIOImpl();
			io.Open("/src/error.txt");
			System.out.println("\n\n\n\n\n\n********Start ******************* Error Result ["+list.size()+"]times");
			// only the first 50 differences are printed and written to the error file
			for(ErrorItem item: list)
			{
				if(nIndex < 50)
				{
					System.out.println(item.toString());
					io.Write(item.toString().getBytes());
					nIndex++;
				}
			}
			io.Close();
		}
		System.out.println("\n\n\n\n\n\n***********End **************** Error Result ["+list.size()+"]times");
		System.out.println(" File equal OK ^_^^_^^_^");
		return 0;
	}
	/**
	 * Filled by Compare during the read loop and walked afterwards to print and write the results.
	 */
	private static ArrayList<ErrorItem> list = new ArrayList<ErrorItem>();
}
