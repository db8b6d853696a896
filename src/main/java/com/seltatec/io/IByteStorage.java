package com.seltatec.io;

/**
 * Growable byte sink: bytes are appended at the end, and a byte already written can be
 * overwritten by position. getBinary gives the bytes written so far.
 */
public interface IByteStorage {

	/**
	 * Appends the low 8 bits of b.
	 */
	void write(int b);

	void write(byte[] b);

	/**
	 * Appends the first len bytes of b.
	 */
	void write(byte[] b, int len);

	void write(byte[] b, int off, int len);

	/**
	 * Overwrites the byte at pos, which must lie below size().
	 */
	void write(byte b, int pos);

	/**
	 * Overwrites len bytes from b[off] at pos; they must lie below size().
	 */
	void write(byte[] b, int off, int pos, int len);

	long size();

	RoBinary getBinary();

	/**
	 * Releases the storage; its binary must not be used afterwards.
	 */
	void destory();
}
