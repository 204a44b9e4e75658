/*
 * Encrypts a large file block by block through a wrapped cipher and decrypts such files back.
 * Encryption writes a flag string, then one fixed-length file header holding the version and block
 * count. After that, each block gets a fixed-length header (password if set, encrypted length,
 * cipher class name) followed by its encrypted bytes. Decryption checks the flag and reads the
 * file header for the block count. It then repeatedly reads a block header, rebuilds the cipher
 * named there, and decrypts exactly the recorded number of bytes. Decrypted output goes to the
 * file set with SetOutFilePathName or, when none is set, to the stream from SetOutFileHandler, and
 * progress goes to the callback if one is set.
 */
package com.ralsadex.crypto;

import com.ralsadex.install.Impl.InstallFinalDef;
import com.ralsadex.install.Interface.IBigFileCrypto;
import com.ralsadex.install.Interface.ICryptology;
import com.ralsadex.install.Interface.IItemInfo;
import com.ralsadex.install.crptomgr.CpytoMessageDef;
import com.ralsadex.install.crptomgr.CryptoItemInfoMgr;
import com.ralsadex.install.crptomgr.DefaultItemInfoImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Set;

public class DefaultBigCryptologyImpl extends BaseCryptologyImpl implements
		IBigFileCrypto {
	/**
	 * Cipher that does the real work. Each block header processed during decryption can replace
	 * it, and GetCrytology creates a default one if it was never set.
	 */
	private ICryptology mIns = null;
	/**
	 * Bytes read per block during encryption: 1024 * 1024 = 1048576 unless SetBlockSize changes
	 * it.
	 */
	private int mnBlockSize = 0;
	/**
	 * Block count reported by the reader for the current encryption. cryptoBaseInfo writes this
	 * value into the file header, so it must be set before that call.
	 */
	private int mnBlocks = 0;
	private String moutFilePath = null;

	public DefaultBigCryptologyImpl(ICryptology icrypto) {
		mnBlockSize = 1024 * 1024;
		this.SetCrytology(icrypto);
		SetCryptoDesc(this.getClass().toString());
	}

	private void SendUserMessage(int nMsg, Object obj) {
		// Both overloads do nothing when no callback has been set.
		if (GetCallBack() != null) {
			GetCallBack().OnNotify(nMsg, obj);
		}
	}

	private void SendUserMessage(int nMsg, int nPos, int nMax) {
		if (GetCallBack() != null) {
			GetCallBack().OnNotify(nMsg, nPos, nMax);
		}
	}

	// 把源数据复制到目标数组中，剩余部分用空格填充
	private byte[] CopyByteToDesc(byte[] byteSource, int nSrcStartPos,
			int nSrcSize, byte[] byteDesc, int nStartPos) {
		// Example with nStartPos 0: copying a 10-byte source into a 16-byte target fills indexes 0
		// to 9 from the source and 10 to 15 with byte 32, the ASCII space. This is how headers
		// reach their fixed length.
		int nIndex = 0;

		System.out.println("\n CopyByteToDesc：Input Size(" + nSrcSize
				+ ") Desc Size :" + "[" + byteDesc.length + "]");
		// When the remaining source bytes do not fit between nStartPos and the end of byteDesc,
		// the method returns null and copies nothing.
		if ((nSrcSize - nSrcStartPos) > (byteDesc.length - nStartPos)) {
			int srclen = (nSrcSize - nSrcStartPos);
			int deslen = (byteDesc.length - nStartPos);
			System.out
					.println("\n **************************  size error");
			System.out.println("\n SrcLen =[" + srclen
					+ "] desc len=[" + deslen + "]");
			return null;
		}
		for (nIndex = nSrcStartPos; nIndex < nSrcSize; nIndex++) {
			byteDesc[nStartPos + nIndex] = byteSource[nIndex];
		}
		for (; nIndex < byteDesc.length; nIndex++) {
			byteDesc[nIndex] = (byte) 32;
		}
		return byteDesc;
	}

	// 生成每个加密块前的512字节头信息
	private byte[] GetBaseInfomation(int nLen) {
		// The password item is added only when the cipher has one. The method item holds the
		// cipher's Class.toString() text, which ProcessCryptoHeader later parses back into a
		// class. The content length is stored as decimal digit text.
		byte[] bytes = null;
		byte[] descbytes = new byte[InstallFinalDef.CRYPTO_HEAD_LEN];
		CryptoItemInfoMgr mgr = new CryptoItemInfoMgr();
		IItemInfo obj = null;
		if (this.GetCrytology().GetPassword() != null) {
			obj = new DefaultItemInfoImpl();
			obj.Init(InstallFinalDef.CRYPTO_PASSWORD, this.GetCrytology()
					.GetPassword());
			mgr.put(InstallFinalDef.CRYPTO_PASSWORD, obj);
		}
		{
			obj = new DefaultItemInfoImpl();
			obj.Init(InstallFinalDef.CRYPTO_CONTENT_LEN, String.valueOf(nLen)
					.getBytes());
			mgr.put(InstallFinalDef.CRYPTO_CONTENT_LEN, obj);
		}
		{
			obj = new DefaultItemInfoImpl();
			obj.Init(InstallFinalDef.CRYPTO_MOTHED, this.GetCrytology()
					.getClass().toString().getBytes());
			mgr.put(InstallFinalDef.CRYPTO_MOTHED, obj);
		}
		// The manager's text form is padded to CRYPTO_HEAD_LEN bytes, the exact size
		// ReadCryptoHeader reads back for each block.
		bytes = mgr.toString().getBytes();
		this.CopyByteToDesc(bytes, 0, bytes.length, descbytes, 0);
		bytes = null;
		mgr.clear();
		mgr = null;
		return descbytes;
	}

	/**
	 * Encrypts one block, then writes its header and the ciphertext in that order. The header
	 * records the encrypted length rather than the plain length, because decryption must read back
	 * exactly the ciphertext bytes. Returns false on null or empty input, on a failed write, or on
	 * any exception from the cipher.
	 */
	private boolean CyptoBlock(byte[] bytes, int nBufferLen) {
		byte[] byteHeaders = null;
		byte[] enbytes = null;
		if (null == bytes) {
			System.out.println("Input Parameter is NULL");
			return false;
		}
		if (bytes.length <= 0) {
			System.out.println("Input Parameter Length is Zero");
			return false;
		}
		try {
			enbytes = this.encrypt(bytes);
			System.out
					.println("*****==========================================================");
			System.out.println("encode Read source File Length:[" + bytes.length
					+ "]");
			System.out.println("encode Write File Length:[" + enbytes.length
					+ "]");
			System.out
					.println("*****==========================================================");
			{
				System.out
						.println("===============>>>> :ecode Write Header ");
				byteHeaders = this.GetBaseInfomation(enbytes.length);
				if (!this.GetWriteIO().Write(byteHeaders, 0, byteHeaders.length)) {
					return false;
				}
			}
			System.out
					.println("===============>>>> :ecode Write Encode Context ");
			if (!this.GetWriteIO().Write(enbytes, 0, enbytes.length)) {
				return false;
			}

			enbytes = null;
			byteHeaders = null;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			enbytes = null;
			byteHeaders = null;
			return false;
		}
	}

	protected void WriteCrptologyFlag() {
		// The flag goes first in the output, as the default-charset bytes of the flag string.
		String szFlag = InstallFinalDef.TCL_CRPTO_FLAG;
		byte[] szHeaderBytes = szFlag.getBytes();
		this.GetWriteIO().Write(szHeaderBytes, 0, szHeaderBytes.length);
	}

	/**
	 * Reads as many bytes as the flag has and compares them one by one. Any mismatch returns
	 * false, which makes decryptBigFile close its files and stop.
	 */
	protected boolean ReadcodeCrptologyFlag() {
		int nIndex = 0;
		int nSize = 0;
		int nRead = 0;
		String szFlag = InstallFinalDef.TCL_CRPTO_FLAG;
		byte[] szHeaderBytes = szFlag.getBytes();
		nSize = szHeaderBytes.length;
		byte[] szReadBuffer = new byte[nSize];
		nRead = this.GetReadIO().Read(szReadBuffer);
		System.out.println("----------------System Read Length[" + nRead + "]");
		for (nIndex = 0; nIndex < nSize; nIndex++) {
			if (szReadBuffer[nIndex] != szHeaderBytes[nIndex]) {
				return false;
			}
		}
		return true;
	}

	// 加密大文件
	public boolean encryptBigFile(String szFileName) {
		// Returns true only when every block counted by the reader was read, encrypted and
		// written.
		int nIndex = 0;
		long nSize = 0;
		int nRead = 0;
		byte[] bytes = null;
		byte[] byteHeaders = null;
		// OPEN_SOURCE is sent with 0,0 before opening, then with 1,1 or 1,-1 to tell the listener
		// whether the files opened.
		this.SendUserMessage(CpytoMessageDef.OPEN_SOURCE, 0, 0);
		if (!this.Init(szFileName, this.GetOutputFilePath())) {
			this.SendUserMessage(CpytoMessageDef.OPEN_SOURCE, 1,
					-1);
			return false;
		} else {
			this.SendUserMessage(CpytoMessageDef.OPEN_SOURCE, 1, 1);
		}
		nSize = GetReadIO().GetSize();
		this.SendUserMessage(CpytoMessageDef.GET_SOURCE_SIZE, (int) nSize,
				0);
		// The block count must be known before cryptoBaseInfo runs, because the file header
		// records it.
		mnBlocks = this.GetReadIO().CaluteBlock(GetBlockSize());
		if (mnBlocks > 0) {
			this.SendUserMessage(CpytoMessageDef.GET_BLOCK_COUNT, mnBlocks,
					0);
			// 写入加密标志
			WriteCrptologyFlag();
			// 加入基础信息
			byteHeaders = this.cryptoBaseInfo();
			// cryptoBaseInfo is overridden below and returns the padded file header carrying
			// version and block count.
			this.GetWriteIO().Write(byteHeaders, 0, byteHeaders.length);
			this.SendUserMessage(CpytoMessageDef.PROCESS_CPYTO_HEADER,
					mnBlocks, 0);
			for (nIndex = 0; nIndex < mnBlocks; nIndex++) {
				System.out.println("\r\n*****==================Write [" + nIndex
						+ "] Times ============================***** ");
				// A new buffer of the full block size is allocated on each pass.
				bytes = new byte[GetBlockSize()];
				nRead = this.GetReadIO().Read(bytes);
				if (nRead <= 0) {
					this.SendUserMessage(CpytoMessageDef.PROCESS_RESULT,
							0, -1);
					break;
				}
				this.SendUserMessage(CpytoMessageDef.PROCESS_SOURCE_POS,
						nIndex, 0);
				System.out.println("Encode Read Bytes:[" + nRead + "]");
				// Example: with the default 1048576-byte block and 300 bytes left, only those 300
				// bytes are copied into an exact-size array and encrypted, so no padding enters
				// the ciphertext.
				if (nRead < bytes.length) {
					// 最后剩余文件块
					byte[] bytesDesc = new byte[nRead];
					bytes = this.CopyByteToDesc(bytes, 0, nRead, bytesDesc, 0);
					System.out.println("\n Process Tail file ");
					if (!this.CyptoBlock(bytesDesc, nRead)) {
						break;
					}
				} else {
					// 完整文件块
					if (!this.CyptoBlock(bytes, nRead)) {
						break;
					}
				}
			}
			// Both files are closed here whether the loop finished or broke early.
			this.GetReadIO().Close();
			this.GetWriteIO().Close();
			// nIndex reaches mnBlocks only when no break happened: no short read of zero and no
			// failed block.
			if (nIndex == mnBlocks) {
				this.SendUserMessage(CpytoMessageDef.PROCESS_RESULT, 0, 0);
			} else {
				this.SendUserMessage(CpytoMessageDef.PROCESS_RESULT, 0, -1);
			}
			if (nIndex == mnBlocks) {
				return true;
			} else {
				return false;
			}
		} else {
			// With no blocks, nothing is written and Reset closes both files.
			System.out.println("System not get block");
			this.Reset();
			return false;
		}
	}

	// 读取Header数据块
	private int ReadCryptoHeader(CryptoItemInfoMgr mgr) {
		// Returns 1 after reading and applying a CRYPTO_HEAD_LEN-byte header. Returns 0 at end of
		// input, after closing the reader, and -1 when the manager cannot split the bytes.
		int nRead = 0;
		byte[] byteHeader = new byte[InstallFinalDef.CRYPTO_HEAD_LEN];
		nRead = this.GetReadIO().Read(byteHeader);
		if (nRead <= 0) {
			this.GetReadIO().Close();
			return 0;
		}
		System.out.println("Read Header Len[" + nRead + "] ");
		String szContext = new String(byteHeader);
		System.out.println("Header Conext:[" + szContext + "]");
		szContext = null;
		// Applying the header may swap the cipher and password before the following body is
		// decrypted.
		if (mgr.Splite(byteHeader)) {
			this.ProcessCryptoHeader(mgr);
			return 1;
		} else {
			System.out.println("ReadCryptoHeader() Error");
			return -1;
		}
	}

	// 解析包体数据
	private boolean DecryptPart(CryptoItemInfoMgr mgr) {
		// Handles one encrypted block: its header, then exactly the recorded number of ciphertext
		// bytes, decrypted and written out. A false result ends the loop in decryptBigFile, both
		// at end of input and on any error.
		int nReadLen = 0;
		int nContentLen = 0;
		byte[] bytes = null;
		byte[] decodebytes = null;
		String szLen = null;
		IItemInfo obj = null;
		int nResult = 0;
		if (mgr == null) {
			System.out.println("Input Parameter Error");
			return false;
		}
		// Clears the items left from the previous block, so a length from an earlier header cannot
		// be reused.
		mgr.clear();

		// 1. 读取解密Header 数据信息
		nResult = this.ReadCryptoHeader(mgr);
		if (nResult == -1) {
			System.out.println("Read Header  Error");
			return false;
		}
		if (nResult == 0) {
			System.out.println("File is End 1111");
			if (this.GetWriteIO() != null) {
				this.GetWriteIO().Close();
			}
			return false;
		}
		// 2. 读取包体内容数据
		obj = mgr.get(InstallFinalDef.CRYPTO_CONTENT_LEN);
		if (obj == null) {
			mgr.DebugAll();
			System.out.println("object size = [" +mgr.size() + "]");
			System.out.println(this.getClass().toString()
					+ "::System Not Found File Length");
			return false;
		}
		szLen = new String(obj.GetValue());
		szLen.trim();
		System.out.println(this.getClass().toString() + "::Content Length:["
				+ szLen + "]");
		// Integer.parseInt throws NumberFormatException out of this method when the text is not
		// plain digits, since the call sits outside the try block.
		nContentLen = Integer.parseInt(szLen);
		if (nContentLen <= 0) {
			System.out.println("Get Content Length error");
			szLen = null;
			return false;
		}
		szLen = null;
		bytes = new byte[nContentLen];
		// A read of zero bytes is treated as end of file and returns true. Any other short read is
		// an error.
		nReadLen = this.GetReadIO().Read(bytes);
		if (nReadLen == 0) {
			System.out.println("File is End");
			this.GetReadIO().Close();
			if (this.GetWriteIO() != null) {
				this.GetWriteIO().Close();
			}
			return true;
		}
		if (nReadLen != nContentLen) {
			System.out.println("System Read Context Error" + "{src=["
					+ nContentLen + "] Read [" + nReadLen + "]");
			return false;
		}
		try {
			decodebytes = this.decrypt(bytes);

			System.out.println("*******  Src Len =["
					+ bytes.length + "]");
			System.out.println("*******  Decpde Len =["
					+ decodebytes.length + "]");
			// The output file takes priority. The user stream is used only when no output path was
			// opened.
			if (this.GetWriteIO() != null) {
				return this.GetWriteIO().Write(decodebytes);
			} else if (this.GetOutFileHandler() != null) {
				return this.WriteFromUserHandler(decodebytes);
			} else {
				System.out.println(this.getClass().toString()
						+ "::System Input Error");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes each decrypted block to the user stream and flushes it. Empty input or an IOException
	 * returns false.
	 */
	private boolean WriteFromUserHandler(byte[] bytes) {
		System.out.println(this.getClass().toString()
				+ "::WriteFromUserHandler()" + bytes.length);
		if (bytes.length <= 0) {
			System.out.println(this.getClass().toString()
					+ "::WriteFromUserHandler()Input Zero");
			return false;
		}
		try {
			GetOutFileHandler().write(bytes);
			GetOutFileHandler().flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	// 解密文件
	public boolean decryptBigFile(String szFileName) {
		// nIndex counts the blocks decrypted successfully, for comparison with the part count from
		// the file header.
		int nIndex = 0;
		IItemInfo obj = null;
		CryptoItemInfoMgr mgr = new CryptoItemInfoMgr();
		this.SendUserMessage(CpytoMessageDef.OPEN_SOURCE, 0, 0);
		if (!this.Init(szFileName, this.GetOutputFilePath())) {
			this.SendUserMessage(CpytoMessageDef.OPEN_SOURCE, 1,
					-1);
			return false;
		} else {
			this.SendUserMessage(CpytoMessageDef.OPEN_SOURCE, 1, 1);
		}
		// 读取Cryptology FLAG
		System.out.println("\n\n +++++ Cryptology Flag ++++++");
		if (!this.ReadcodeCrptologyFlag()) {
			this.Reset();
			return false;
		}

		// 先读取Header 信息
		System.out.println("\n\n +++++ Decode Header ++++++");

		// Only a -1 result aborts here.
		if (ReadCryptoHeader(mgr) == -1) {
			this.Reset();
			return false;
		}
		// 表示Header处理完毕，记下块数
		System.out.println("\n\n +++++ Decode Body ++++++");
		// The part count is saved before the manager is cleared and reused for block headers.
		obj = mgr.get(InstallFinalDef.CRYPTO_PART_COUNT);
		mgr.clear();

		// 下面的循环处理BODY部分
		System.out
				.println("==================================================");
		System.out.println("\n\n\n\n [" + nIndex + "]" + "Seg");
		while (this.DecryptPart(mgr)) {
			nIndex++;
			this.SendUserMessage(CpytoMessageDef.PROCESS_SOURCE_POS,
					nIndex, 0);
			System.out
					.println("***********==================================================");
			System.out.println("\n\n\n\n [" + nIndex + "]" + "Seg");
			mgr.clear();
		}
		// Example: a part count of 3 followed by three successful DecryptPart calls gives nIndex 3
		// and a true result. A missing part count gives false.
		this.Reset();
		// 解出的块数与Header中的块数一致才算成功
		return obj != null && nIndex == Integer.parseInt(new String(obj.GetValue()).trim());
	}

	/**
	 * Header keys are the decimal text of an int identifier. Returns null when the key is absent.
	 */
	private IItemInfo GetCryptoHeaderItem(CryptoItemInfoMgr mgr,
			int nValue) {
		IItemInfo obj = null;
		String szKey = String.valueOf(nValue);
		if (mgr.containsKey(szKey)) {
			obj = mgr.get(szKey);
		}
		return obj;
	}

	// 处理解密Header信息
	private void ProcessCryptoHeader(CryptoItemInfoMgr mgr) {
		Set<String> keys = null;
		Class cClass = null;
		IItemInfo itemMothed = null;
		IItemInfo itemPassword = null;
		System.out.println("******************** Enter ProcessCryptoHeader =============");
		if (mgr == null) {
			System.out
					.println("====================ProcessCryptoHeader =============");
			return;
		}

		// Only a HashMap-based manager is processed. Anything else returns without notifying the
		// listener.
		if (!(mgr instanceof HashMap)) {
			System.out
			.println("====================ProcessCryptoHeader NULL=============");
			return;
		}
		itemMothed = this.GetCryptoHeaderItem(mgr,
				InstallFinalDef.CRYPTO_MOTHED);
		itemPassword = this.GetCryptoHeaderItem(mgr,
				InstallFinalDef.CRYPTO_PASSWORD);
		if (itemMothed != null) {
			String className = null;
			className = new String(itemMothed.GetValue());

			// The method item holds Class.toString() text, which starts with "class". The
			// five-character prefix is dropped and the rest trimmed to get a name for
			// Class.forName.
			if (className.startsWith("class")
					|| className.startsWith("Class")) {
				className = className.substring(5);
				className = className.trim();
				if ((className != null) && (className.length() > 0)) {
					try {
						// The class is loaded without running static initialisers. It is
						// instantiated through its no-argument constructor only if it implements
						// ICryptology. Any loading or construction failure is printed, and the
						// current cipher stays in place.
						cClass = Class.forName(className, false,
								DefaultBigCryptologyImpl.class.getClassLoader());
						Object obj = null;
						if (ICryptology.class.isAssignableFrom(cClass)) {
							obj = cClass.newInstance();
						}
						if (obj instanceof ICryptology) {
							this.SetCrytology(((ICryptology) obj));
							// The new cipher receives this header's password when present. Passing
							// null leaves it without one, since SetPassword ignores null.
							if (itemPassword != null) {
								this.GetCrytology().SetPassword(
										itemPassword.GetValue());
							} else {
								this.GetCrytology().SetPassword(null);
							}

						} else {
							System.out
									.println("==== Faulure Start============================");
							System.out
									.println("Class System Can't Recognize["
											+ cClass.toString() + "]");
							System.out
									.println("==== Faulure End ============================");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			System.out
					.println("==== System Encode block  Not Include Encode Mothed============================");
		}
		// Notify USer Message
		keys = mgr.keySet();
		for (String key : keys) {
			this.SendUserMessage(CpytoMessageDef.PROCESS_CPYTO_HEADER,
					mgr.get(key));
		}
	}

	// 编码块信息
	@Override
	public byte[] cryptoBaseInfo() {
		// Builds the file header with version and block count. GetBlockCount returns the value set
		// in encryptBigFile, so calling this before that assignment records 0. The version
		// defaults to 0 unless SetVesionID was called.
		byte[] bytes = null;
		byte[] descbytes = new byte[InstallFinalDef.CRYPTO_HEAD_LEN];

		CryptoItemInfoMgr mgr = new CryptoItemInfoMgr();
		IItemInfo obj = new DefaultItemInfoImpl();
		obj.Init(InstallFinalDef.CRYPTO_VESION, String.valueOf(  this.GetVesionID()).getBytes());
		mgr.put(InstallFinalDef.CRYPTO_VESION, obj);
		obj = new DefaultItemInfoImpl();
		obj.Init(InstallFinalDef.CRYPTO_PART_COUNT,
				String.valueOf(this.GetBlockCount()).getBytes());
		mgr.put(InstallFinalDef.CRYPTO_PART_COUNT, obj);
		bytes = mgr.toString().getBytes();
		System.out.println ("Before Process:Len=" + bytes.length + "][" + new String(bytes) + "]");
		this.CopyByteToDesc(bytes, 0, bytes.length, descbytes, 0);
		
		mgr.clear();
		mgr = null;
		System.out.println ("Aften Process:Len=" + descbytes.length  + "][" + new String(descbytes) + "]");
		return descbytes;
	}

	public void SetOutFilePathName(String szFileName) {
		this.moutFilePath = szFileName;
	}

	public void SetBlockSize(int nSize) {
		// Read only by encryptBigFile, so a change takes effect on the next encryption.
		this.mnBlockSize = nSize;
	}

	@Override
	public byte[] decrypt(byte[] arrB) throws Exception {
		// GetCrytology creates a default cipher when none is set, so this exception appears only
		// if that creation failed.
		if (this.GetCrytology() == null) {
			throw new Exception("GetCrytology is NULL");
		}
		return this.GetCrytology().decrypt(arrB);
	}

	@Override
	public byte[] encrypt(byte[] arrB) throws Exception {
		// Same guard as decrypt. All block encryption passes through here to the wrapped cipher.
		if (this.GetCrytology() == null) {
			throw new Exception("GetCrytology is NULL");
		}
		return this.GetCrytology().encrypt(arrB);
	}

	protected void SetCrytology(ICryptology ins) {
		this.mIns = ins;
	}

	private ICryptology GetCrytology() {
		// Lazy default: if no cipher has been set, a DESPlus instance is made and kept. If its
		// constructor throws, null is returned and the next call tries again.
		if (null == this.mIns) {
			try {
				this.mIns = new DESPlus();
				System.out.println("========>>>>System User Default Crytology");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return this.mIns;
	}

	/**
	 * Destination for decrypted data when no output file path was set.
	 */
	private OutputStream mOut = null;

	public OutputStream GetOutFileHandler() {
		return this.mOut;
	}

	public void SetOutFileHandler(OutputStream out) {
		this.mOut = null;
		this.mOut = out;
	}

	private String GetOutputFilePath() {
		return this.moutFilePath;
	}

	protected int GetBlockCount() {
		// Stays 0 until encryptBigFile asks the reader for the block count.
		return mnBlocks;
	}

	protected int GetBlockSize() {
		return this.mnBlockSize;
	}
}
