/*
 * Extends the file contract with writes of a whole buffer or a slice.
 */
package com.ralsadex.install.tools.Private;

public interface IWriteBigFileIO extends IBigFileIO
{
	public boolean Write(byte[] szBuffer);
	public boolean Write(byte[] szBuffer,int offset,int ncount);
}
