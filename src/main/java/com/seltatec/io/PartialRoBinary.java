/*
 * Window on another binary: get and copyToBytes add start to the index and pass it to the source.
 * Streams read the same range through PartialInputStream.
 */
package com.seltatec.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Window of length bytes starting at start in another binary.
 */
public class PartialRoBinary extends RoBinary {

	private RoBinary source;
	private int start;
	private int length;

	public PartialRoBinary(RoBinary source, int start, int length) {
		this.source = source;
		this.start = start;
		this.length = length;
	}

	@Override
	public byte[] copyToBytes(int offset, int len) {
		return source.copyToBytes(start + offset, len);
	}

	@Override
	public InputStream createInputStream() {
		try {
			return new PartialInputStream(source, start, length);
		} catch (IOException e) {
			// Wraps the checked exception, since createInputStream declares none.
			throw new RuntimeException(e);
		}
	}

	/**
	 * The source is shared, so it is left open.
	 */
	@Override
	public void dispose() {
	}

	@Override
	public byte get(int index) {
		return source.get(start + index);
	}

	@Override
	public byte[] getBytes() {
		return copyToBytes();
	}

	@Override
	public int getSize() {
		return length;
	}

	@Override
	public void writeTo(OutputStream os) throws IOException {
		// Only the stream opened here is closed; os stays open for the caller.
		InputStream in = createInputStream();
		try {
			IoUtil.copy(in, os);
		} finally {
			in.close();
		}
	}
}
