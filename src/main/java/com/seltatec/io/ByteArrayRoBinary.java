/*
 * Read-only binary over a byte array held as given, so every read and getBytes see later changes
 * to that array. There is nothing to release on dispose.
 */
package com.seltatec.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Binary over a byte array, which is used as given, not copied.
 */
public class ByteArrayRoBinary extends RoBinary {

	private byte[] data;

	public ByteArrayRoBinary(byte[] data) {
		this.data = data;
	}

	@Override
	public byte[] copyToBytes(int offset, int len) {
		// Throws from arraycopy when offset plus len runs past the array, and from new when len is
		// negative.
		byte[] b = new byte[len];
		System.arraycopy(data, offset, b, 0, len);
		return b;
	}

	@Override
	public InputStream createInputStream() {
		return new ByteArrayInputStream(data);
	}

	@Override
	public void dispose() {
	}

	@Override
	public byte get(int index) {
		return data[index];
	}

	@Override
	public byte[] getBytes() {
		return data;
	}

	@Override
	public int getSize() {
		return data.length;
	}

	@Override
	public void writeTo(OutputStream os) throws IOException {
		os.write(data);
	}
}
