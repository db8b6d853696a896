package com.tf.calc.ctrl.filter.xls;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;

import org.w3c.dom.Node;

import java.io.IOException;

/**
 * Writes BIFF records into a byte storage: writeHeader starts a record in m_bBuf, the write
 * methods add its data, and writeAll puts the length into the header and moves the record to
 * the storage.
 */
public class RecordWriter extends StringWriter {

	protected DocumentSession session;

	private final IByteStorage recordStorage;

	public RecordWriter(IByteStorage storage, DocumentSession session) {
		this.recordStorage = storage;
		this.session = session;
		this.m_bBuf = new byte[8228];
	}

	public IByteStorage getRecordStorage() {
		return recordStorage;
	}

	/** Ends the current record: its length goes into the header, and it goes to the storage. */
	protected void writeAll() {
		int length = m_nOffset - 4;
		m_bBuf[2] = (byte) length;
		m_bBuf[3] = (byte) (length >> 8);
		recordStorage.write(m_bBuf, 0, m_nOffset);
		m_nOffset = 0;
	}

	/** Ends the record when len more bytes don't fit, and goes on in a CONTINUE record. */
	public void writeContinue(int len) throws IOException {
		if (m_nOffset + len > m_bBuf.length) {
			writeAll();
			writeHeader((short) 0x3C);
		}
	}

	/** The WINDOW1 record: the book window, with the first sheet active and selected. */
	protected void writeWindow1() {
		writeHeader((short) 0x3D);
		write((short) 0x0168);
		write((short) 0x001E);
		write((short) 0x3A5C);
		write((short) 0x2328);
		write((short) 0x0038);
		write((short) 0);
		write((short) 0);
		write((short) 1);
		write((short) 0x0258);
		writeAll();
	}

	/**
	 * A byte storage over the record being written: what is written to it goes into the
	 * current record, after the data written so far. Positions are those of the record buffer.
	 */
	public class InternalByteStorage implements IByteStorage {

		private void ensure(int length) {
			if (m_nOffset + length > m_bBuf.length) {
				byte[] grown = new byte[Math.max(m_bBuf.length * 2, m_nOffset + length)];
				System.arraycopy(m_bBuf, 0, grown, 0, m_nOffset);
				m_bBuf = grown;
			}
		}

		public void write(int b) {
			ensure(1);
			m_bBuf[m_nOffset++] = (byte) b;
		}

		public void write(byte[] b) {
			write(b, 0, b.length);
		}

		public void write(byte[] b, int len) {
			write(b, 0, len);
		}

		public void write(byte[] b, int off, int len) {
			ensure(len);
			System.arraycopy(b, off, m_bBuf, m_nOffset, len);
			m_nOffset += len;
		}

		public void write(byte b, int pos) {
			m_bBuf[pos] = b;
		}

		public void write(byte[] b, int off, int pos, int len) {
			System.arraycopy(b, off, m_bBuf, pos, len);
		}

		public long size() {
			return m_nOffset;
		}

		public com.seltatec.io.RoBinary getBinary() {
			byte[] data = new byte[Math.max(0, m_nOffset - 4)];
			System.arraycopy(m_bBuf, 4, data, 0, data.length);
			return new com.seltatec.io.ByteArrayRoBinary(data);
		}

		public void destory() {
		}

		/** The text of an element: its text and CDATA children joined. */
		public static String getTextContent(Node node) {
			StringBuffer buf = new StringBuffer();
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
					buf.append(child.getNodeValue());
				}
			}
			return buf.toString();
		}
	}
}
