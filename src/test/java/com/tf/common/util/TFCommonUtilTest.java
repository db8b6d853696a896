/*
 * Tests the spreadsheet ROMAN conversion and the decoding of compressed image data in
 * TFCommonUtil. roman is checked against fixed strings for each form from 0 to 4, for zero, and
 * for an input past the accepted range. getInflatedBinary and gunzip are given bytes from the
 * JDK's own zlib and gzip writers, so each result can be compared with the original input.
 */
package com.tf.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.RoBinary;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

public class TFCommonUtilTest {

	/** The spreadsheet function ROMAN. */
	@Test
	public void romanForms() {
		assertEquals("MCMXCIX", TFCommonUtil.roman(1999, 0));
		assertEquals("CDXCIX", TFCommonUtil.roman(499, 0));
		// Higher forms give shorter spellings of the same number. For example, 499 is CDXCIX in
		// form 0 and shrinks to ID in form 4.
		assertEquals("LDVLIV", TFCommonUtil.roman(499, 1));
		assertEquals("XDIX", TFCommonUtil.roman(499, 2));
		assertEquals("VDIV", TFCommonUtil.roman(499, 3));
		assertEquals("ID", TFCommonUtil.roman(499, 4));
		assertEquals("MMMCMXCIX", TFCommonUtil.roman(3999, 0));
		// Zero yields an empty string rather than an exception.
		assertEquals("", TFCommonUtil.roman(0, 0));
		try {
			// 3999 is the largest value shown to succeed, so 4000 must throw
			// IllegalArgumentException.
			TFCommonUtil.roman(4000, 0);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/** Compressed metafiles in drawings: zlib (0x78...) and gzip. */
	@Test
	public void compressedImageData() throws Exception {
		byte[] data = "EMF data EMF data EMF data".getBytes("US-ASCII");
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		// DeflaterOutputStream writes a zlib stream, which getInflatedBinary must recognise and
		// inflate back to the original bytes.
		DeflaterOutputStream dz = new DeflaterOutputStream(z);
		dz.write(data);
		dz.close();
		assertArrayEquals(data, TFCommonUtil.getInflatedBinary(new ByteArrayRoBinary(z.toByteArray()), null).getBytes());

		ByteArrayOutputStream g = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(g);
		gz.write(data);
		gz.close();
		RoBinary gzip = new ByteArrayRoBinary(g.toByteArray());
		assertTrue(TFCommonUtil.isGZIP(gzip));
		assertArrayEquals(data, TFCommonUtil.gunzip(gzip, null).getBytes());

		// data that is not zlib after all is kept as it is
		RoBinary plain = new ByteArrayRoBinary(new byte[] { 0x78, 1, 2, 3 });
		// These bytes start like zlib but do not inflate, so the very same RoBinary instance comes
		// back.
		assertSame(plain, TFCommonUtil.getInflatedBinary(plain, null));
	}
}
