/*
 * Extends the file contract with buffer reads and block-size handling.
 */
package com.ralsadex.install.tools.Private;

public interface IReadBigFileIO extends IBigFileIO
{
	int Read(byte[] szBuffer);
	int CaluteBlock(int nBlock);
	int CaluteBlock();
	void SetBlockSize(int nPos);
}
