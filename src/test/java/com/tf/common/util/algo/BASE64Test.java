/*
 * Round-trips non-ASCII password bytes through BASE64Encoder and BASE64Decoder. It also checks
 * that decoding ignores a line break, accepts empty text and rejects broken padding.
 */
package com.tf.common.util.algo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BASE64Test {

	@Test
	public void storedPasswordDecodesToItsBytes() throws IOException {
		byte[] password = "pa\u00dfw\u00f6rt!".getBytes(StandardCharsets.UTF_8);
		String text = new BASE64Encoder().encode(password);
		assertEquals("cGHDn3fDtnJ0IQ==", text);
		assertArrayEquals(password, new BASE64Decoder().decodeBuffer(text));
		assertArrayEquals(password, new BASE64Decoder().decodeBuffer("cGIUy8eP\ngsP6YH=="));
		assertArrayEquals(new byte[0], new BASE64Decoder().decodeBuffer(""));
	}

	@Test(expected = IOException.class)
	public void brokenTextIsAnIOException() throws IOException {
		// A data character after the padding '=' makes decodeBuffer throw IOException.
		new BASE64Decoder().decodeBuffer("cGHDn3fDtnJ0IQ=x");
	}
}
