package com.tf.cvcalc.ctrl.filter;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads BIFF records one after another from a stream: readRecord loads the next record (its
 * 4-byte header and data) into m_bBuf and sets m_nRecordType and m_nRecordLength.
 */
public class RecordReader extends StringReader {

	protected InputStream m_istream;

	/** The key of an encrypted stream, or null. */
	protected byte[] m_decryptSource;

	public int m_nRecordType;

	/** How many bytes of the stream were read so far. */
	protected int m_nStreamPos;

	/** Where in the stream the current record starts. */
	protected int m_nRecordPos;

	private int readStreamShort() throws IOException {
		int b1 = m_istream.read();
		int b2 = m_istream.read();
		if (b1 < 0 || b2 < 0) {
			throw new EOFException();
		}
		return b1 | (b2 << 8);
	}

	/** The number of stream bytes read so far. */
	public int getStreamPosition() {
		return m_nStreamPos;
	}

	protected void readRecord() throws IOException {
		m_nRecordPos = m_nStreamPos;
		int type = readStreamShort();
		int length = readStreamShort();
		if (m_bBuf == null || m_bBuf.length < length + 4) {
			byte[] grown = new byte[Math.max(length + 4, 8228)];
			m_bBuf = grown;
		}
		m_bBuf[0] = (byte) type;
		m_bBuf[1] = (byte) (type >> 8);
		m_bBuf[2] = (byte) length;
		m_bBuf[3] = (byte) (length >> 8);
		int read = 0;
		while (read < length) {
			int n = m_istream.read(m_bBuf, 4 + read, length - read);
			if (n < 0) {
				throw new EOFException();
			}
			read += n;
		}
		m_nStreamPos += 4 + length;
		m_nRecordType = type;
		m_nRecordLength = length;
		m_nOffset = 4;
	}
}
