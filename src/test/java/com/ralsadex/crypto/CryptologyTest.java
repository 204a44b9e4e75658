/*
 * JUnit tests for the crypto classes: DES and Base64 round trips, lookup through CryptoFactory,
 * and block-wise encryption and decryption of files with DefaultBigCryptologyImpl. They also cover
 * its progress callbacks and its refusal of empty, missing, truncated or unencryptable input.
 */
package com.ralsadex.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.install.Impl.CryptoFactory;
import com.ralsadex.install.Interface.ICallBack;
import com.ralsadex.install.crptomgr.CpytoMessageDef;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CryptologyTest {
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private static final byte[] SOURCE = "THISIS ADFASFASFSAFDSAFSAFSAFASFAF".getBytes();

	@Test
	public void CipherRoundTrips() throws Exception {
		DESPlus des = new DESPlus();
		// An instance with no password uses the built-in default key, so its own output decrypts
		// back.
		assertArrayEquals(SOURCE, des.decrypt(des.encrypt(SOURCE)));

		DESPlus keyed = new DESPlus();
		keyed.SetPassword("secret12".getBytes());
		byte[] bEncoded = keyed.encrypt(SOURCE);
		// Different keys must give different ciphertext for the same plaintext.
		assertFalse(Arrays.equals(des.encrypt(SOURCE), bEncoded));
		assertArrayEquals(SOURCE, keyed.decrypt(bEncoded));
		DESPlus other = new DESPlus();
		other.SetPassword("another1".getBytes());
		byte[] bBack = null;
		// A wrong key either throws, leaving bBack null, or yields other bytes; both make the
		// assertion below pass.
		try {
			bBack = other.decrypt(bEncoded);
		} catch (Exception e) {
			// a wrong key mostly fails on the padding
		}
		assertFalse(Arrays.equals(SOURCE, bBack));

		Base64Plus base64 = new Base64Plus();
		assertArrayEquals(SOURCE, base64.decrypt(base64.encrypt(SOURCE)));
	}

	@Test
	public void FactoryFindsByNameOrClass() {
		// Lookup accepts a simple class name or a fully qualified one, and gives null for an
		// unknown name.
		assertTrue(CryptoFactory.GetInstanceByDesc("DESPlus") instanceof DESPlus);
		assertTrue(CryptoFactory.GetInstanceByDesc("DefaultBigCryptologyImpl") instanceof DefaultBigCryptologyImpl);
		assertTrue(CryptoFactory.GetInstanceByDesc("com.ralsadex.crypto.Base64Plus") instanceof Base64Plus);
		assertNull(CryptoFactory.GetInstanceByDesc("NoSuchCrypto"));
	}

	@Test
	public void BigFileBlocksRoundTrip() throws Exception {
		File src = m_tmp.newFile("src.bin");
		byte[] bSource = new byte[300000];
		new Random(3).nextBytes(bSource);
		Files.write(src.toPath(), bSource);
		File enc = new File(m_tmp.getRoot(), "src.enc");

		final HashMap<Integer, Integer> messages = new HashMap<Integer, Integer>();
		DESPlus des = new DESPlus();
		des.SetPassword("secret12".getBytes());
		DefaultBigCryptologyImpl big = new DefaultBigCryptologyImpl(des);
		// 300000 bytes in 65536-byte blocks is four full blocks of 262144 bytes plus 37856 left
		// over, hence the block count of 5 expected below.
		big.SetBlockSize(64 * 1024);
		big.SetCallBack(new ICallBack() {
			public void OnNotify(int nMessage, int nError, int nStutas) {
				// Only the last error code per message survives, which is the value the assertions
				// read.
				messages.put(nMessage, nError);
			}

			public void OnNotify(int nMessage, Object obj) {
			}
		});
		big.SetOutFilePathName(enc.getPath());
		assertTrue(big.encryptBigFile(src.getPath()));
		assertTrue(messages.containsKey(CpytoMessageDef.OPEN_SOURCE));
		assertEquals(Integer.valueOf(5), messages.get(CpytoMessageDef.GET_BLOCK_COUNT));
		assertEquals(Integer.valueOf(0), messages.get(CpytoMessageDef.PROCESS_RESULT));

		// The fresh instance gets no cipher and no password, yet the test expects it to decrypt
		// what was encrypted with secret12 and write the plaintext to the given stream.
		DefaultBigCryptologyImpl fresh = new DefaultBigCryptologyImpl(null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fresh.SetOutFileHandler(out);
		assertTrue(fresh.decryptBigFile(enc.getPath()));
		assertArrayEquals(bSource, out.toByteArray());

		File cut = new File(m_tmp.getRoot(), "cut.enc");
		// Dropping the last 1000 bytes must make decryption report failure.
		Files.write(cut.toPath(), Arrays.copyOf(Files.readAllBytes(enc.toPath()), (int) enc.length() - 1000));
		fresh.SetOutFileHandler(new ByteArrayOutputStream());
		assertFalse(fresh.decryptBigFile(cut.getPath()));
	}

	@Test
	public void BigFileRefusesEmptyOrMissing() throws Exception {
		DefaultBigCryptologyImpl big = new DefaultBigCryptologyImpl(null);
		big.SetOutFilePathName(new File(m_tmp.getRoot(), "out.enc").getPath());
		assertFalse(big.encryptBigFile(m_tmp.newFile("empty.bin").getPath()));
		assertFalse(big.encryptBigFile(new File(m_tmp.getRoot(), "missing.bin").getPath()));

		File src = m_tmp.newFile("src.bin");
		Files.write(src.toPath(), SOURCE);
		// An encrypt that throws must make encryptBigFile return false instead of propagating.
		DefaultBigCryptologyImpl failing = new DefaultBigCryptologyImpl(new DESPlus() {
			public byte[] encrypt(byte[] arrB) throws Exception {
				throw new Exception("encrypt failed");
			}
		});
		failing.SetOutFilePathName(new File(m_tmp.getRoot(), "failed.enc").getPath());
		assertFalse(failing.encryptBigFile(src.getPath()));
	}
}
