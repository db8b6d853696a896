package com.tf.write.filter.xmlmodel;

import java.io.InputStream;

/**
 * Reads little-endian values from a byte array, with every position taken relative to __start.
 */
public class Struct{

	private InputStream inStream;

	private byte[] __bytes = null;

	private int __start = 0;

	public Struct() {
	}

	/**
	 * Constructs a struct object which will follow the semantics of the given
	 * byte array.
	 */
	public Struct(byte[] bytes) {
		setBytes(bytes);
	}

	/**
	 * Gets the bytes that back up the struct
	 */
	public byte[] getBytes() {
		return __bytes;
	}

	/**
	 * Gets a sub-array from the backed array starting at start of size len.
	 */
	public byte[] getBytesAt(int start, int len) {
		// Positions outside the array throw ArrayIndexOutOfBoundsException.
		byte[] data = new byte[len];
		System.arraycopy(__bytes, __start + start, data, 0, len);
		return data;
	}

	/**
	 * Gets a short from the backed array starting at specified position.
	 */
	public int getINT16At(int pos) {
		// Sign-extends through short, so bytes FF FF give -1.
		int data = getUINT16At(pos);
		return (short) data;
	}

	/**
	 * Gets an integer from the given position.
	 */
	public long getINT32At(int pos) {
		// Sign-extends through int, so 0xFFFFFFFF comes back as -1.
		long data = getUINT32At(pos);
		return (int) data;
	}

	/**
	 * Gets a byte from the backed array starting at specified position.
	 */
	public int getINT8At(int pos) {
		return (int) __bytes[__start + pos];
	}

    public InputStream getInStream() {
        return inStream;
    }

	/**
	 * Gets the size of the backed array.
	 */
	public int getSize() {
		return __bytes.length - __start;
	}

	/**
	 * Gets an unsigned int from the backed array starting at specified
	 * position.
	 */
	public int getUINT16At(int pos) {
		// Low byte first: bytes 34 12 give 0x1234.
		int data = (__bytes[__start + pos] & 0xff)
				| ((__bytes[__start + pos + 1] & 0xff) << 8);
		return data;
	}

	/**
	 * Gets an unsigned long from the backed array starting at specified
	 * position.
	 */
	public long getUINT32At(int pos) {
		long data = (__bytes[__start + pos] & 0xffl)
				| ((__bytes[__start + pos + 1] & 0xffl) << 8)
				| ((__bytes[__start + pos + 2] & 0xffl) << 16)
				| ((__bytes[__start + pos + 3] & 0xffl) << 24);
		return data;
	}

	/**
	 * Gets an unsigned byte from the backed array starting at specified
	 * position.
	 */
	public int getUINT8At(int pos) {
		return __bytes[__start + pos] & 0xff;
	}
	

	/**
	 * Only sets the byte array
	 */
	public void setBytes(byte[] bytes) {
		// Keeps the caller's array, so later changes to it show through.
		__bytes = bytes;
	}

    public void setInStream(InputStream inStream) {
        this.inStream = inStream;
    }
}
