package com.tf.write.filter.rtf.util;

/**
 * A growable run of bytes: the \'xx bytes the reader collects until text or a control word
 * ends them.
 */
public class ByteBuffer {

	private byte[] data;
	private int length;

	public ByteBuffer() {
		this(16);
	}

	public ByteBuffer(int capacity) {
		data = new byte[capacity];
	}

	public void append(byte b) {
		if (length == data.length) {
			byte[] bigger = new byte[data.length * 2 + 1];
			System.arraycopy(data, 0, bigger, 0, length);
			data = bigger;
		}
		data[length++] = b;
	}

	public int capacity() {
		return data.length;
	}

	public int length() {
		return length;
	}

	/** removes the bytes from start up to end, end excluded */
	public void delete(int start, int end) {
		System.arraycopy(data, end, data, start, length - end);
		length -= end - start;
	}

	/** a copy of the bytes collected */
	public byte[] getBytes() {
		byte[] bytes = new byte[length];
		System.arraycopy(data, 0, bytes, 0, length);
		return bytes;
	}
}
