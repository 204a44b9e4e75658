/*
 * Common contract for file handles: open by file name, close, report size.
 */
package com.ralsadex.install.tools.Private;

public interface IBigFileIO
{
	public boolean Open(String szFileName);
	public boolean Close();
	public long GetSize();
}
