package com.tf.cvcalc.ctrl.filter;

/**
 * Reads little-endian values from the buffer of the current record. m_bBuf holds the record
 * with its 4-byte header; its data starts at offset 4 and is m_nRecordLength bytes long.
 */
public abstract class Reader {

	public byte[] m_bBuf;

	public int m_nOffset;

	public int m_nRecordLength;

	/** An unsigned byte (0 to 255). */
	public int readByte() {
		return m_bBuf[m_nOffset++] & 0xFF;
	}

	/** The unsigned byte at the given offset, without moving. */
	public int readByte(int offset) {
		return m_bBuf[offset] & 0xFF;
	}

	/** A signed 16-bit value. */
	public int readShort() {
		int v = readShort(m_nOffset);
		m_nOffset += 2;
		return v;
	}

	/** The signed 16-bit value at the given offset, without moving. */
	public int readShort(int offset) {
		return (short) ((m_bBuf[offset] & 0xFF) | ((m_bBuf[offset + 1] & 0xFF) << 8));
	}

	public int readInt() {
		int v = (m_bBuf[m_nOffset] & 0xFF) | ((m_bBuf[m_nOffset + 1] & 0xFF) << 8) | ((m_bBuf[m_nOffset + 2] & 0xFF) << 16)
				| ((m_bBuf[m_nOffset + 3] & 0xFF) << 24);
		m_nOffset += 4;
		return v;
	}

	public long readLong() {
		long low = readInt() & 0xFFFFFFFFL;
		long high = readInt() & 0xFFFFFFFFL;
		return low | (high << 32);
	}

	public double readDouble() {
		return Double.longBitsToDouble(readLong());
	}

	/** A colour stored as red, green, blue and a spare byte, as 0xFFRRGGBB. */
	public int readRGB() {
		int r = readByte();
		int g = readByte();
		int b = readByte();
		readByte();
		return 0xFF000000 | (r << 16) | (g << 8) | b;
	}

	/** A row index (16 bits, unsigned). */
	public int readRow() {
		return readShort() & 0xFFFF;
	}

	/** A column index (16 bits, unsigned). */
	public int readCol() {
		return readShort() & 0xFFFF;
	}

	public void skip(int count) {
		m_nOffset += count;
	}

	/** Whether the data of the current record is used up (the next part is in a CONTINUE). */
	protected boolean isNotEOF() {
		return m_nOffset >= m_nRecordLength + 4;
	}
}
