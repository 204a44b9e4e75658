/*
 * Checks that BinCompare.Compare, given a decoded file 50 bytes shorter than the source, counts no
 * errors, by reading its console report.
 */
package test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BinCompareTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	@Test
	public void ComparesOnlyTheBytesRead() throws Exception
	{
		byte[] bSource = new byte[9000];
		new Random(5).nextBytes(bSource);
		File src = m_tmp.newFile("src.bin");
		File dec = m_tmp.newFile("dec.bin");
		Files.write(src.toPath(), bSource);
		Files.write(dec.toPath(), Arrays.copyOf(bSource, 8950));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Capturing standard output lets the test read the report; the finally block restores it
		// so later tests print normally.
		System.setOut(new PrintStream(out));
		try
		{
			BinCompare.Compare(src.getPath(), dec.getPath());
		}
		finally
		{
			System.setOut(console);
		}
		assertTrue(out.toString().contains("Error Result [0]times"));
	}
}
