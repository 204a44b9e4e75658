/*
 * Tests the CryptoItemInfoMgr header: items serialised by toString parse back with Splite, and
 * malformed input is rejected.
 */
package com.ralsadex.install.crptomgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.install.Impl.InstallFinalDef;
import com.ralsadex.install.Interface.IItemInfo;

import org.junit.Test;

public class CryptoItemInfoMgrTest
{
	private static IItemInfo Item(int nID, String szValue)
	{
		IItemInfo obj = new DefaultItemInfoImpl();
		obj.Init(nID, szValue.getBytes());
		return obj;
	}

	@Test
	public void HeaderRoundTrip()
	{
		CryptoItemInfoMgr mgr = new CryptoItemInfoMgr();
		mgr.put(InstallFinalDef.CRYPTO_PASSWORD, Item(InstallFinalDef.CRYPTO_PASSWORD, "secret12"));
		mgr.put(InstallFinalDef.CRYPTO_CONTENT_LEN, Item(InstallFinalDef.CRYPTO_CONTENT_LEN, "1048584"));
		CryptoItemInfoMgr back = new CryptoItemInfoMgr();
		// Trailing spaces appended after the text must be ignored by Splite.
		assertTrue(back.Splite((mgr.toString() + "      ").getBytes()));
		assertEquals(2, back.size());
		assertEquals("secret12", new String(back.get(InstallFinalDef.CRYPTO_PASSWORD).GetValue()));
		assertEquals("1048584", new String(back.get(InstallFinalDef.CRYPTO_CONTENT_LEN).GetValue()));
	}

	@Test
	public void HeaderRules()
	{
		CryptoItemInfoMgr mgr = new CryptoItemInfoMgr();
		// ID 5 is not accepted: put stores nothing and returns null.
		assertNull(mgr.put(5, Item(5, "x")));
		assertTrue(mgr.isEmpty());
		assertFalse(new DefaultItemInfoImpl().Init(InstallFinalDef.CRYPTO_PASSWORD, null));

		// One item without a colon makes the whole parse fail.
		assertFalse(mgr.Splite((InstallFinalDef.CRYPTO_PASSWORD + ":pw;nocolon").getBytes()));

		mgr = new CryptoItemInfoMgr();
		// A header of only spaces parses successfully and yields no items.
		assertTrue(mgr.Splite("     ".getBytes()));
		assertTrue(mgr.isEmpty());
	}
}
