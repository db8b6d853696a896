package com.seltatec.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The record writers append records and then patch earlier bytes (sizes, offsets) in place.
 */
public class ByteStorageTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void appendAndPatch(IByteStorage s) {
		byte[] block = new byte[20000];
		for (int i = 0; i < block.length; i++) {
			block[i] = (byte) i;
		}
		s.write(0x41);
		s.write(block);
		s.write(block, 5);
		s.write(block, 10, 2);
		// patches, one in bytes already flushed and one near the end
		s.write((byte) 0x7F, 1);
		s.write(new byte[] { 9, 8, 7, 6 }, 0, 20002, 4);

		byte[] expected = new byte[1 + 20000 + 5 + 2];
		expected[0] = 0x41;
		System.arraycopy(block, 0, expected, 1, 20000);
		System.arraycopy(block, 0, expected, 20001, 5);
		System.arraycopy(block, 10, expected, 20006, 2);
		expected[1] = 0x7F;
		System.arraycopy(new byte[] { 9, 8, 7, 6 }, 0, expected, 20002, 4);

		assertEquals(expected.length, s.size());
		assertArrayEquals(expected, s.getBinary().getBytes());
		s.destory();
	}

	@Test
	public void everyStorageAppendsAndPatches() throws Exception {
		appendAndPatch(new MemoryByteStorage(null));
		appendAndPatch(new FileByteStorage(tmp.newFile("a.bs")));
		appendAndPatch(new FileByteBufferStorage(tmp.newFile("b.bs")));
	}
}
