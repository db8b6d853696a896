/*
 * Builds a formula byte stream in a growable buffer while reading input through the inherited
 * reader state (m_bBuf, m_nOffset, readByte). Subclasses read records and copy or re-encode bytes
 * through the write overloads, which append little-endian at m_nIndex and grow m_toFormula in
 * 256-byte steps. A length field whose size is not yet known is first reserved, then registered
 * with addRecordReadObserver. Each later observe() call patches that field with the number of
 * bytes written since its start, once the read offset reaches the recorded end, so observe() must
 * keep being called as reading advances.
 */
package com.tf.cvcalc.ctrl.formula;

import com.tf.cvcalc.ctrl.filter.StringReader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FormulaRWriter extends StringReader {
	/**
	 * Current capacity of m_toFormula; resizeArray keeps the two equal.
	 */
	private int m_nArrayLength = 256;
	protected byte m_header;
	protected int m_nEndOffset;
	/**
	 * Exclusive upper bound for m_nOffset in isNotEOF.
	 */
	protected int m_nEOF;
	/**
	 * Next write position in m_toFormula.
	 */
	protected int m_nIndex;
	protected byte[] m_toFormula = new byte[m_nArrayLength];
	protected static final String ARRAY_FORMULA_CONTENT = "array";
	protected static final String REGION_FORMULA_CONTENT = "region";
	protected List<RecordReadObserver> observers = new ArrayList<RecordReadObserver>();

	/**
	 * Grows until size bytes plus one spare byte fit after m_nIndex; e.g. with capacity 256,
	 * m_nIndex 253 and size 4, 257 >= 256 gives one resize to 512.
	 */
	private void checkBuf(int size) {
		while (m_nIndex + size >= m_toFormula.length) {
			resizeArray();
		}
	}

	// returns true when the text contains a character above 0x7F
	private boolean isAsciiText(String text) {
		boolean result = false;

		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) > 0x7F) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Copies the bytes out, adds 256 to the capacity and copies them back into a new array of that
	 * size.
	 */
	private void resizeArray() {
		byte temp[] = new byte[m_nArrayLength];
		System.arraycopy(m_toFormula, 0, temp, 0, m_toFormula.length);
		m_nArrayLength += 256;
		m_toFormula = new byte[m_nArrayLength];
		System.arraycopy(temp, 0, m_toFormula, 0, temp.length);
	}

	protected void addRecordReadObserver(int end, int start, int pos) {
		addRecordReadObserver(end, start, pos, false);
	}

	/**
	 * param end endOffset param start write buf start index param pos length
	 * writing position
	 */
	protected void addRecordReadObserver(int end, int start, int pos,
			boolean isSkip) {
		observers.add(new RecordReadObserver(end, start, pos, isSkip));
	}

	/**
	 * Returns true only for 1.
	 */
	protected boolean i2b(int i) {
		return true ? (i == 1) : false;
	}

	@Override
	protected boolean isNotEOF() {
		return (m_nOffset >= 0 && m_nOffset < m_nEOF) ? true : false;
	}

	/**
	 * Entries are removed while iterating forward, so i-- keeps the loop on the element that
	 * shifted into slot i.
	 */
	protected void observe() {
		for (int i = 0; i < observers.size(); i++) {
			if (observers.get(i).observe(m_nOffset)) {
				observers.remove(i);
				i--;
			}
		}
	}

	protected void readHeader() {
		m_header = (byte) (readByte());
		write(m_header);
	}

	@Override
	protected void readRecord() throws IOException {
	}

	protected void write(byte value) {
		checkBuf(1);
		m_toFormula[m_nIndex++] = value;
	}

	protected void write(int value) {
		checkBuf(4);
		m_toFormula[m_nIndex++] = (byte) value;
		m_toFormula[m_nIndex++] = (byte) (value >> 8);
		m_toFormula[m_nIndex++] = (byte) (value >> 16);
		m_toFormula[m_nIndex++] = (byte) (value >> 24);
	}

	/**
	 * Patches two little-endian bytes at an earlier position pos without moving m_nIndex;
	 * RecordReadObserver uses it to fill reserved length fields.
	 */
	protected void write(int pos, int value) {
		checkBuf(2);
		m_toFormula[pos++] = (byte) value;
		m_toFormula[pos++] = (byte) (value >> 8);
	}

	protected void write(int pos, short value) {
		checkBuf(2);
		m_toFormula[pos++] = (byte) value;
		m_toFormula[pos++] = (byte) (value >> 8);
	}

	/**
	 * Writes a one-byte count, then the default-charset bytes; the cast keeps only the low 8 bits,
	 * so 300 bytes are recorded as 44.
	 */
	protected void write(String value) {
		checkBuf(1);
		byte temp[] = value.getBytes();
		write((byte) temp.length);
		write(temp);
	}

	/**
	 * Writes no length prefix; an unknown charset name falls back to the default charset.
	 */
	protected void write(String value, String charset) {
		byte[] byteVal;

		try {
			byteVal = value.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			byteVal = value.getBytes();
		}

		write(byteVal);
	}

	protected void write(short value) {
		checkBuf(2);
		m_toFormula[m_nIndex++] = (byte) value;
		m_toFormula[m_nIndex++] = (byte) (value >> 8);
	}

	protected void write(byte[] value) {
		write(value, value.length);
	}

	protected void write(byte[] value, int length) {
		checkBuf(length);
		System.arraycopy(value, 0, m_toFormula, m_nIndex, length);
		m_nIndex += length;
	}

	/**
	 * Writes the IEEE bits of value little-endian into the given buf at pos, not at m_nIndex.
	 */
	protected void write(byte[] buf, int pos, double value) {
		checkBuf(8);
		long temp = Double.doubleToLongBits(value);
		buf[pos++] = (byte) temp;
		buf[pos++] = (byte) (temp >>> (8));
		buf[pos++] = (byte) (temp >>> (16));
		buf[pos++] = (byte) (temp >>> (24));
		buf[pos++] = (byte) (temp >>> (32));
		buf[pos++] = (byte) (temp >>> (40));
		buf[pos++] = (byte) (temp >>> (48));
		buf[pos++] = (byte) (temp >>> (56));
	}

	/**
	 * Copies len input bytes unchanged from the read offset and advances both cursors.
	 */
	protected void writeRecord(int len) {
		checkBuf(len);
		System.arraycopy(m_bBuf, m_nOffset, m_toFormula, m_nIndex, len);
		m_nOffset += len;
		m_nIndex += len;
	}

	protected void writeUnicode(String value) {
		writeUnicode(value, 1);
	}

	/**
	 * Writes the character count in one byte (lengthBytes 1) or two, then an option byte. When any
	 * character is above 0x7F, flag 0x01 is set and the text goes out as UTF-16LE; otherwise it
	 * goes out as default-charset bytes.
	 */
	protected void writeUnicode(String value, int lengthBytes) {
		boolean isAscii = isAsciiText(value);
		int optionFlags = 0;

		if (isAscii) {
			optionFlags |= 0x01;
		}

		int len = value.length();

		if (lengthBytes == 1) {
			write((byte) len);
		} else {
			write((short) len);
		}

		write((byte) optionFlags);

		if (isAscii) {
			write(value, "UTF-16LE");
		} else {
			write(value.getBytes());
		}
	}

	protected class RecordReadObserver {
		private int readEnd;
		private int writeStart;
		private int writePos;
		private boolean isSkip;

		/**
		 * param end endOffset param start write buf start index param pos
		 * length writing position
		 * */
		protected RecordReadObserver(int end, int start, int pos, boolean isSkip) {
			readEnd = end;
			writeStart = start;
			writePos = pos;
			this.isSkip = isSkip;
		}

		/**
		 * Once offset reaches readEnd, stores the bytes written since writeStart at writePos, one
		 * fewer when isSkip, and returns true so the caller drops this observer; e.g. writeStart
		 * 10 and m_nIndex 25 give 15, or 14 with isSkip.
		 */
		protected boolean observe(int offset) {
			boolean result = false;

			if (offset >= readEnd) {
				int len = m_nIndex - writeStart;
				if (isSkip) {
					len--;
				}
				write(writePos, (short) len);
				result = true;
			}
			return result;
		}
	}
}
