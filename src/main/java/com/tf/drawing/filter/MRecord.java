/*
 * Holds the header that atoms and containers share; type, instance, length and the container test
 * all read it, so they throw if the header is null.
 */
package com.tf.drawing.filter;

/**
 * An Office Drawing record: a header and, in subclasses, either data (atom) or child records
 * (container).
 */
public abstract class MRecord implements Cloneable {

	protected MHeader m_header;

	public MRecord(MHeader header) {
		m_header = header;
	}

	public MHeader getHeader() {
		return m_header;
	}

	public void setHeader(MHeader header) {
		m_header = header;
	}

	public int getRecordType() {
		return m_header.getType();
	}

	public int getInstance() {
		return m_header.getInstance();
	}

	public long getLength() {
		return m_header.getLength();
	}

	public void setLength(long length) {
		m_header.setLength(length);
	}

	public boolean isContainer() {
		return m_header.isContainer();
	}

	@Override
	public Object clone() {
		try {
			MRecord r = (MRecord) super.clone();
			// Gives the clone its own header, so its setLength leaves the source record's length
			// unchanged.
			if (m_header != null)
				r.m_header = (MHeader) m_header.clone();
			return r;
		} catch (CloneNotSupportedException e) {
			// Cannot happen, since this class implements Cloneable.
			throw new InternalError(e.toString());
		}
	}
}
