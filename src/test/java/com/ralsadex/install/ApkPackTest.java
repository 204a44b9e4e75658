/*
 * JUnit tests for packing an APK-like zip with EncodeApk and restoring it with DecodeApk, both in
 * block mode with appkey.properties and in whole-file DES mode. RecordCallBack stands in for the
 * installer: it records each package message and answers the authorisation request, so tests can
 * refuse a restore or read back the stored key and MD5. Further tests restore a single encrypted
 * file through InitFile and check the zip and properties helpers.
 */
package com.ralsadex.install;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.crypto.DESPlus;
import com.ralsadex.crypto.DefaultBigCryptologyImpl;
import com.ralsadex.install.Impl.PropertyConfig;
import com.ralsadex.install.Interface.ICallBack;
import com.ralsadex.install.crptomgr.InstallPackageMessageDef;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApkPackTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	/** Records the package messages; at PACKAGE_INSTALL_AUTHOR it reads appkey.properties and answers m_nAuthorResult. */
	private static class RecordCallBack implements ICallBack
	{
		/**
		 * Holds the last object sent for each message ID.
		 */
		HashMap<Integer, Object> m_messages = new HashMap<Integer, Object>();
		PropertyConfig m_config = new PropertyConfig();
		boolean m_bConfigRead = false;
		/**
		 * 0 lets the restore go on; RefusalAndMistakes sets 1 to refuse it.
		 */
		int m_nAuthorResult = 0;

		public void OnNotify(int nMessage, int nError, int nStutas)
		{
		}

		public void OnNotify(int nMessage, Object obj)
		{
			m_messages.put(nMessage, obj);
			if(nMessage == InstallPackageMessageDef.PACKAGE_INSTALL_AUTHOR)
			{
				AuthorCallbackParam param = (AuthorCallbackParam)obj;
				m_bConfigRead = m_config.InitEvn(param.GetPathName() + File.separator + "appkey.properties");
				param.SetResult(m_nAuthorResult);
			}
		}
	}

	/** An APK-like zip: AndroidManifest.xml and a payload of over 1 MiB, so that it spans several blocks. */
	private File MakeApk(String szName) throws Exception
	{
		File apk = new File(m_tmp.getRoot(), szName);
		// Random bytes barely compress, so the zip stays over 1 MiB.
		byte[] bPayload = new byte[1300 * 1024];
		new Random(7).nextBytes(bPayload);
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(apk));
		zos.putNextEntry(new ZipEntry("AndroidManifest.xml"));
		zos.write("<manifest package=\"com.example\"/>".getBytes());
		zos.putNextEntry(new ZipEntry("classes.dex"));
		zos.write(bPayload);
		zos.close();
		return apk;
	}

	private static Set<String> EntryNames(File zip) throws Exception
	{
		Set<String> names = new HashSet<String>();
		ZipFile zf = new ZipFile(zip);
		for(ZipEntry entry : Collections.list(zf.entries()))
		{
			names.add(entry.getName());
		}
		zf.close();
		return names;
	}

	private static byte[] Read(File f) throws Exception
	{
		return Files.readAllBytes(f.toPath());
	}

	@Test
	public void PackAndRestore() throws Exception
	{
		File apk = MakeApk("app.apk");
		byte[] bSource = Read(apk);
		EncodeApk encode = new EncodeApk();
		encode.SetCrytoInstance(new DefaultBigCryptologyImpl(null));
		// Encoding with key, MD5 and old name rewrites the APK in place: the manifest stays
		// readable, the key and MD5 go into appkey.properties, and the original becomes
		// oldName.apk.
		assertTrue(encode.EncodeFile(apk.getPath(), "key1", "md51", "oldName"));
		Set<String> expected = new HashSet<String>(Arrays.asList("AndroidManifest.xml", "appkey.properties", "oldName.apk"));
		assertEquals(expected, EntryNames(apk));

		RecordCallBack cb = new RecordCallBack();
		DecodeApk decode = new DecodeApk();
		decode.SetCallBack(cb);
		File out = new File(m_tmp.getRoot(), "restore" + File.separator + "app.apk");
		// The restore directory does not exist yet, so decodeApkFile is expected to create it.
		decode.decodeApkFile(apk.getPath(), out.getPath());

		assertArrayEquals(bSource, Read(out));
		// Needs a POSIX file system, as getPosixFilePermissions throws otherwise.
		assertFalse(Files.getPosixFilePermissions(out.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
		assertTrue(cb.m_bConfigRead);
		assertEquals("key1", cb.m_config.GetValueByName("appkey"));
		assertEquals("md51", cb.m_config.GetValueByName("appmd5"));
		// The int 0 is boxed to Integer, so this passes only if the callback object is an Integer
		// zero.
		assertEquals(0, cb.m_messages.get(InstallPackageMessageDef.PACKAGE_INSTALL_DECODE));
		assertEquals(0, cb.m_messages.get(InstallPackageMessageDef.PACKAGE_INSTALL_RESULT));
	}

	@Test
	public void RefusalAndMistakes() throws Exception
	{
		File apk = MakeApk("app.apk");
		assertTrue(new EncodeApk().EncodeFile(apk.getPath(), "key1", "md51", "oldName"));
		RecordCallBack cb = new RecordCallBack();
		cb.m_nAuthorResult = 1;
		DecodeApk decode = new DecodeApk();
		decode.SetCallBack(cb);
		File out = new File(m_tmp.getRoot(), "restore" + File.separator + "app.apk");
		// With authorisation answered 1 the restore fails, and its unzip working folder beside the
		// output must exist but be empty.
		assertFalse(decode.RestoreFile(apk.getPath(), out.getPath()));
		assertEquals(0, new File(out.getParentFile(), "unzip").list().length);

		assertFalse(new EncodeApk().EncodeFile(new File(m_tmp.getRoot(), "missing.apk").getPath(), "key1", "md51", "oldName"));

		cb = new RecordCallBack();
		decode.SetCallBack(cb);
		// A missing source does not throw; the failure arrives as result 1 through the callback.
		decode.decodeApkFile(new File(m_tmp.getRoot(), "missing.apk").getPath(), out.getPath());
		assertEquals(1, cb.m_messages.get(InstallPackageMessageDef.PACKAGE_INSTALL_RESULT));
	}

	@Test
	public void WholeFilePackAndRestore() throws Exception
	{
		File apk = MakeApk("whole.apk");
		EncodeApk encode = new EncodeApk();
		encode.SetCrytoInstance(new DESPlus());
		// The one-argument form writes the package to <apk>_temp/out/<name>, holding only the
		// manifest and the encrypted APK, without appkey.properties.
		assertTrue(encode.EncodeFile(apk.getPath()));
		File pkg = new File(apk.getPath() + "_temp" + File.separator + "out" + File.separator + "whole.apk");
		assertEquals(new HashSet<String>(Arrays.asList("AndroidManifest.xml", "whole.apk")), EntryNames(pkg));

		File out = new File(m_tmp.getRoot(), "restore" + File.separator + "whole.apk");
		// No cryptology instance or callback is set, yet the test expects the defaults to undo
		// DESPlus encryption with its default key.
		assertTrue(new DecodeApk().RestoreFile(pkg.getPath(), out.getPath()));
		assertArrayEquals(Read(apk), Read(out));
	}

	@Test
	public void RestoreOneFileByInitFile() throws Exception
	{
		File src = MakeApk("src.apk");
		File block = new File(m_tmp.getRoot(), "block.enc");
		DefaultBigCryptologyImpl big = new DefaultBigCryptologyImpl(null);
		big.SetOutFilePathName(block.getPath());
		assertTrue(big.encryptBigFile(src.getPath()));
		File blockOut = new File(m_tmp.getRoot(), "block.out");
		DecodeApk decode = new DecodeApk();
		decode.SetCrytoInstance(new DefaultBigCryptologyImpl(null));
		// InitFile names input and output, after which the no-argument RestoreFile undoes block
		// encryption.
		decode.InitFile(block.getPath(), blockOut.getPath());
		assertTrue(decode.RestoreFile());
		assertArrayEquals(Read(src), Read(blockOut));

		File whole = new File(m_tmp.getRoot(), "whole.enc");
		Files.write(whole.toPath(), new DESPlus().encrypt(Read(src)));
		File wholeOut = new File(m_tmp.getRoot(), "whole.out");
		decode = new DecodeApk();
		// A new decoder with no instance set is expected to restore a file DES-encrypted whole
		// with the default key.
		decode.InitFile(whole.getPath(), wholeOut.getPath());
		assertTrue(decode.RestoreFile());
		assertArrayEquals(Read(src), Read(wholeOut));
	}

	@Test
	public void Helpers() throws Exception
	{
		File apk = MakeApk("app.apk");
		File target = m_tmp.newFolder("manifest");
		// Only the named entry is extracted into the target folder.
		new ZipUncompressor().UncompressorFile(target.getPath(), apk.getPath(), "AndroidManifest.xml", true);
		assertArrayEquals(new String[] { "AndroidManifest.xml" }, target.list());

		assertFalse(new PropertyConfig().InitEvn(new File(m_tmp.getRoot(), "none.properties").getPath()));
	}
}
