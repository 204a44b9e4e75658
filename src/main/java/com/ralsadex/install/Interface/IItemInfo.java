package com.ralsadex.install.Interface;

/**
 * One parsed item: a numeric ID paired with a byte value, filled either directly or by splitting
 * text.
 */
public interface IItemInfo 
{
	//GetID
	public int GetID();
	//GetValue
	public byte[] GetValue();
	/**
	 * Sets ID and value together from raw bytes; returns false when it rejects the input.
	 */
	public boolean Init(int nID, byte[] bytes);
	//splite ; ssingle value
	public boolean Splite(byte[] buffer);
	//splite Item info
	public boolean Splite(String szbuffer);
}
