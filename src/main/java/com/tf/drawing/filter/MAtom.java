package com.tf.drawing.filter;

/**
 * A record that holds data. m_data holds the unsigned bytes of the record body, one per int.
 */
public class MAtom extends MRecord {

	public int[] m_data;

	/** the read position of the sequential readers */
	private int offset;

	public MAtom(MHeader header) {
		super(header);
	}

	/** @return the record body, one unsigned byte per int */
	public int[] getData() {
		return m_data;
	}

	public void setData(int[] data) {
		m_data = data;
	}

	/** moves the read position of the sequential readers */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}

	/** reads the next byte, unsigned */
	public int readUByte() {
		return m_data[offset++] & 0xFF;
	}

	/** reads the next 2 bytes as a signed number */
	public int readSInt2() {
		int v = DFUtil.readSInt2(m_data, offset);
		offset += 2;
		return v;
	}

	/** reads the next 2 bytes as an unsigned number */
	public int readUInt2() {
		int v = DFUtil.readUInt2(m_data, offset);
		offset += 2;
		return v;
	}

	/** reads the next 4 bytes as a signed number */
	public int readSInt4() {
		int v = DFUtil.readSInt4(m_data, offset);
		offset += 4;
		return v;
	}

	/** reads the next 4 bytes as an unsigned number */
	public long readUInt4() {
		long v = DFUtil.readUInt4(m_data, offset);
		offset += 4;
		return v;
	}

	@Override
	public Object clone() {
		MAtom a = (MAtom) super.clone();
		if (m_data != null)
			a.m_data = m_data.clone();
		return a;
	}
}
