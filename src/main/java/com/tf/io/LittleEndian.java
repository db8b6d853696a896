/*
 * Reads and writes little-endian integers in byte arrays, lowest byte at the offset. The only
 * bounds checks are Java's own array checks.
 */
package com.tf.io;

/**
 * Reads and writes little-endian numbers in byte arrays.
 */
public class LittleEndian {

	public static int getInt(byte[] data, int offset) {
		// Each byte is masked with 0xFF so its sign does not spread into higher bits; bytes 01 02
		// 00 00 give 513.
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
				| (data[offset + 3] & 0xFF) << 24;
	}

	public static long getUInt(byte[] data, int offset) {
		// Bytes FF FF FF FF give 4294967295 here instead of the -1 that getInt gives.
		return getInt(data, offset) & 0xFFFFFFFFL;
	}

	public static long getLong(byte[] data, int offset) {
		// The low word is taken unsigned so its sign bit cannot fill the high half, which comes
		// signed from offset + 4.
		return getUInt(data, offset) | (long) getInt(data, offset + 4) << 32;
	}

	/**
	 * A copy of size bytes from offset.
	 */
	public static byte[] getByteArray(byte[] data, int offset, int size) {
		byte[] b = new byte[size];
		System.arraycopy(data, offset, b, 0, size);
		return b;
	}

	public static void putInt(byte[] data, int offset, int value) {
		// The cast keeps the low 8 bits, and >>> brings each higher byte down; 513 writes 01 02 00
		// 00.
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >>> 8);
		data[offset + 2] = (byte) (value >>> 16);
		data[offset + 3] = (byte) (value >>> 24);
	}

	public static void putShort(byte[] data, int offset, short value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >>> 8);
	}
}
