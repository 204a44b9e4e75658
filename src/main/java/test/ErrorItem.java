/*
 * Holds one mismatch found by BinCompare: its file offset and both byte values, printed as signed
 * decimals.
 */
package test;

class ErrorItem
{
	private int m_nPos;
	byte m_bytesrc;
	byte m_bytedes;
	public void init(int nPos,byte src,byte desc)
	{
		m_nPos = nPos;
		m_bytesrc = src;
		m_bytedes = desc;
	}
	public String toString()
	{
		return "\n Pos=[" + m_nPos + "] src=[" + m_bytesrc + "] desc=[" + m_bytedes+"]";
	}
};
