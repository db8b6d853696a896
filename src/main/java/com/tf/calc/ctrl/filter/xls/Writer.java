/*
 * Keeps a byte buffer and a write position, and appends little-endian values to them: bytes,
 * shorts, ints, longs, doubles, arrays and RGB colours. Every positional write advances m_nOffset
 * by the bytes written, while the overloads taking an offset patch bytes without moving it.
 * writeHeader puts a two-byte opcode at the start of the buffer, leaves bytes 2 and 3 untouched
 * and sets the position to 4. No method checks bounds, so overrunning the array throws
 * ArrayIndexOutOfBoundsException.
 */
package com.tf.calc.ctrl.filter.xls;

import java.io.IOException;

/**
 * Utility Class
 */
public class Writer {
	/**
	 * Not allocated in this class; subclasses must set it before any write.
	 */
	protected byte[] m_bBuf;
	protected int m_nOffset;

	/**
	 * Writes n copies of the low byte of gap; n of 0 or less writes nothing.
	 */
	protected void skip(int n, int gap) {
		for (int k = 0; k < n; k++) {
			write((byte) gap);
		}
	}

	protected void write(byte value) {
		m_bBuf[m_nOffset++] = value;
	}

	protected void write(byte value, int offset) {
		m_bBuf[offset] = value;
	}

	/**
	 * Writes the IEEE 754 bit pattern as eight bytes, lowest first.
	 */
	protected void write(double value) {
		write(Double.doubleToLongBits(value));
	}

	/**
	 * Each cast keeps only the low 8 bits, so the sign-extending shift gives the same bytes as an
	 * unsigned one.
	 */
	protected void write(int value) {
		m_bBuf[m_nOffset++] = (byte) value;		
		m_bBuf[m_nOffset++] = (byte) (value >> 8);
		m_bBuf[m_nOffset++] = (byte) (value >> 16);
		m_bBuf[m_nOffset++] = (byte) (value >> 24);
	}
	
	protected void write(long value) {
		m_bBuf[m_nOffset++] = (byte) value;		
		m_bBuf[m_nOffset++] = (byte) (value >>> 8);
		m_bBuf[m_nOffset++] = (byte) (value >>> 16);
		m_bBuf[m_nOffset++] = (byte) (value >>> 24);
		m_bBuf[m_nOffset++] = (byte) (value >>> 32);
		m_bBuf[m_nOffset++] = (byte) (value >>> 40);
		m_bBuf[m_nOffset++] = (byte) (value >>> 48);
		m_bBuf[m_nOffset++] = (byte) (value >>> 56);
	}

	protected void write(short value) {
		m_bBuf[m_nOffset++] = (byte) value;		
		m_bBuf[m_nOffset++] = (byte) (value >> 8);
	}

	protected void write(short value, int offset) {
		m_bBuf[offset] = (byte) value;		
		m_bBuf[offset + 1] = (byte) (value >> 8);
	}

	protected void write(boolean value) {		
		m_bBuf[m_nOffset++] = (byte) (value ? 0x01 : 0);
	}

	protected void write(byte[] value) throws IOException {
		write(value, value.length);		
	}

	protected void write(byte[] value, int length) {
		System.arraycopy(value, 0, m_bBuf, m_nOffset, length);
		m_nOffset += length;
	}

	protected void write(byte[] value, int offset, int length) {
		System.arraycopy(value, offset, m_bBuf, m_nOffset, length);
		m_nOffset += length;
	}

	protected void write(short[] value) {
		write(value, value.length);
	}

	protected void write(short[] value, int length) {
        for (int k = 0; k < length; k++) {
            short v = value[k];
            m_bBuf[m_nOffset] = (byte)v;
            m_bBuf[m_nOffset + 1] = (byte)(v >>> 8);
            m_nOffset += 2;
        }
	}

	protected void writeByte(int i) {
		m_bBuf[m_nOffset++] = (byte) (i & 0xFF);
	}
	
	/**
	 * Indexes of 4 or more are bumped by one, so 3 stays 3 and 4 becomes 5. An indexSize above 1
	 * writes a short; otherwise only the low byte is written.
	 */
	protected void writeFontIndex(int index, int indexSize) {
	    if(index >=4) {
	        index++;
	    }
		
		if (indexSize > 1) {
			write((short)index);
		} else {
			write((byte)index);
		}
	}

	protected void writeHeader(short opcode) {
		m_bBuf[0] = (byte) opcode;
		m_bBuf[1] = (byte) (opcode >> 8);

		m_nOffset = 4;
	}

	/**
	 * For 0xRRGGBB it writes red, green, blue, then a zero byte: 0x123456 becomes 12 34 56 00.
	 */
	protected void writeRGB(int RGB) {
		write((byte) ((RGB >> 16) & 0xFF));
		write((byte) ((RGB >> 8) & 0xFF));
		write((byte) (RGB & 0xFF));
		write((byte) 0);
	}
	
	protected void writeShort(int s) {
		m_bBuf[m_nOffset++] = (byte) (s & 0xFF);
		m_bBuf[m_nOffset++] = (byte) ((s >> 8) & 0xFF);
	}
	
	/**
	 * Keeps only the low 16 bits, like the int overload.
	 */
	protected void writeShort(long s) {
		m_bBuf[m_nOffset++] = (byte) (s & 0xFF);
		m_bBuf[m_nOffset++] = (byte) ((s >> 8) & 0xFF);
	}
}
