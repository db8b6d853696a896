package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * Base of the anchor records; m_anchor holds the record body as read, since the client anchor's
 * layout belongs to the host application. A writer may instead set the four coordinates, which
 * {@link #getAnchorData()} lays out when m_anchor holds nothing: for a client anchor top, left,
 * right and bottom (2 bytes each in an 8-byte record, else 4), for the others left, top, right
 * and bottom (4 bytes each).
 */
public class MsofbtAnchor extends MAtom {

	public byte[] m_anchor;

	/** left, top, right and bottom of a writer that sets coordinates */
	public int x1, y1, x2, y2;

	/** set on the anchors of the shapes of a master */
	public boolean masterShape;

	public MsofbtAnchor(MHeader header) {
		super(header);
	}

	/**
	 * @return the record body: m_anchor, or the coordinates laid out when m_anchor is empty or
	 *         all zero
	 */
	public byte[] getAnchorData() {
		int len = (int) getLength();
		boolean empty = true;
		if (m_anchor != null) {
			for (int i = 0; i < m_anchor.length && empty; i++)
				empty = m_anchor[i] == 0;
		}
		if (!empty || (len != 8 && len != 16))
			return m_anchor;
		int[] order = this instanceof MsofbtClientAnchor ? new int[] { y1, x1, x2, y2 }
				: new int[] { x1, y1, x2, y2 };
		int size = len / 4;
		byte[] data = new byte[len];
		for (int i = 0; i < 4; i++) {
			for (int b = 0; b < size; b++)
				data[i * size + b] = (byte) (order[i] >> (8 * b));
		}
		return data;
	}

	/** reads the 4-byte little-endian value at offset of the anchor body */
	public int getInt(int offset) {
		return (m_anchor[offset] & 0xFF) | ((m_anchor[offset + 1] & 0xFF) << 8)
				| ((m_anchor[offset + 2] & 0xFF) << 16) | ((m_anchor[offset + 3] & 0xFF) << 24);
	}

	/** reads the 2-byte little-endian value at offset of the anchor body */
	public short getShort(int offset) {
		return (short) ((m_anchor[offset] & 0xFF) | ((m_anchor[offset + 1] & 0xFF) << 8));
	}

	@Override
	public Object clone() {
		MsofbtAnchor a = (MsofbtAnchor) super.clone();
		if (m_anchor != null)
			a.m_anchor = m_anchor.clone();
		return a;
	}
}
