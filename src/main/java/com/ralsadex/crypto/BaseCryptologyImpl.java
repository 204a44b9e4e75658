/*
 * Shared state for cryptology implementations: a description, a progress callback, a version
 * number, a password copy, and a big-file reader and writer pair. Subclasses call Init to open the
 * source and destination, reach them through GetReadIO and GetWriteIO, and call Reset to close
 * both. cryptoBaseInfo returns null unless a subclass overrides it.
 */
package com.ralsadex.crypto;

import com.ralsadex.install.Interface.ICallBack;
import com.ralsadex.install.Interface.ICryptology;
import com.ralsadex.install.tools.DefaultReadBigFileIOImpl;
import com.ralsadex.install.tools.DefaultWriteBigFileIOImpl;
import com.ralsadex.install.tools.Private.IReadBigFileIO;
import com.ralsadex.install.tools.Private.IWriteBigFileIO;

public abstract class BaseCryptologyImpl implements ICryptology {
	private IReadBigFileIO m_bigRead = null;
	private IWriteBigFileIO m_bigWrite = null;
	private String m_szCryptoDesc = null;
	private ICallBack m_cbf = null;
	private int m_nVesionID = 0;
	private byte[] m_bPassword = null;

	public BaseCryptologyImpl() {
	}

	public byte[] cryptoBaseInfo() {
		return null;
	}

	@Override
	public void SetCryptoDesc(String szDesc) {
		this.m_szCryptoDesc = szDesc;
	}

	@Override
	public String GetCryptoDesc() {
		return this.m_szCryptoDesc;
	}

	@Override
	public byte[] GetPassword() {
		return this.m_bPassword;
	}

	@Override
	public void SetPassword(byte[] szbytes) {
		// A null password is ignored and keeps any earlier password. Otherwise the bytes are
		// copied, so later changes to the caller's array do not change the stored one.
		if (null == szbytes) {
			return;
		}
		int nSize = 0;
		int nIndex = 0;
		nSize = szbytes.length;
		this.m_bPassword = new byte[nSize];
		for (nIndex = 0; nIndex < nSize; nIndex++) {
			this.m_bPassword[nIndex] = szbytes[nIndex];
		}
	}

	protected void Reset() {
		// Each handle is closed and then nulled, so calling Reset twice does not close the same
		// handle again.
		if (this.m_bigWrite != null) {
			this.m_bigWrite.Close();
			this.m_bigWrite = null;
		}
		if (this.m_bigRead != null) {
			this.m_bigRead.Close();
			this.m_bigRead = null;
		}
	}

	protected boolean Init(String szReadFilePath, String szOutFilePath) {
		boolean bRet = true;
		// Closes files from an earlier call first. Either path may be null. When both are given,
		// both opens must succeed, because the write result is ANDed into the read result. When
		// only the output path is given, only its open decides the result.
		this.Reset();
		if (null != szReadFilePath) {
			this.m_bigRead = new DefaultReadBigFileIOImpl();
			bRet = this.m_bigRead.Open(szReadFilePath);
		}
		if (szOutFilePath != null) {
			this.m_bigWrite = new DefaultWriteBigFileIOImpl();
			bRet &= this.m_bigWrite.Open(szOutFilePath);
		}
		return bRet;
	}

	@Override
	public void SetCallBack(ICallBack cbf) {
		this.m_cbf = cbf;
	}

	@Override
	public ICallBack GetCallBack() {
		return this.m_cbf;
	}

	protected int GetVesionID() {
		return this.m_nVesionID;
	}

	protected void SetVesionID(int nID) {
		this.m_nVesionID = nID;
	}

	protected IReadBigFileIO GetReadIO() {
		return this.m_bigRead;
	}

	protected IWriteBigFileIO GetWriteIO() {
		return this.m_bigWrite;
	}
}
