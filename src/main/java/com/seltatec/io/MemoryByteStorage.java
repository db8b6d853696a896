/*
 * Byte storage in an array that starts at 256 bytes and grows; count is the size. getBinary copies
 * the first count bytes, so later writes leave binaries already returned unchanged.
 */
package com.seltatec.io;

import java.util.Arrays;

/**
 * Byte storage in a growing array.
 */
public class MemoryByteStorage implements IByteStorage {

	private byte[] buf = new byte[256];
	private int count;

	public MemoryByteStorage(DocumentSession session) {
	}

	private void ensure(int capacity) {
		if (capacity > buf.length) {
			// Grows to at least double. For example, 256 needing 300 becomes 512, and 256 needing
			// 600 becomes 600.
			buf = Arrays.copyOf(buf, Math.max(capacity, buf.length * 2));
		}
	}

	public void write(int b) {
		ensure(count + 1);
		buf[count++] = (byte) b;
	}

	public void write(byte[] b) {
		write(b, 0, b.length);
	}

	public void write(byte[] b, int len) {
		write(b, 0, len);
	}

	public void write(byte[] b, int off, int len) {
		ensure(count + len);
		System.arraycopy(b, off, buf, count, len);
		count += len;
	}

	public void write(byte b, int pos) {
		if (pos < 0 || pos >= count) {
			throw new IndexOutOfBoundsException("position " + pos + ", size " + count);
		}
		buf[pos] = b;
	}

	public void write(byte[] b, int off, int pos, int len) {
		for (int i = 0; i < len; i++) {
			write(b[off + i], pos + i);
		}
	}

	public long size() {
		return count;
	}

	public RoBinary getBinary() {
		return new ByteArrayRoBinary(Arrays.copyOf(buf, count));
	}

	public void destory() {
		buf = new byte[0];
		count = 0;
	}
}
