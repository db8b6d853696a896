package com.tf.drawing.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A record that holds child records. Children are collected with addChildren and, once all have
 * been added, setChildren fixes them into m_children.
 */
public class MContainer extends MRecord {

	public MRecord[] m_children;
	public int m_nChildren;

	private List<MRecord> pending;

	public MContainer(MHeader header) {
		super(header);
	}

	public void addChildren(MRecord child) {
		if (pending == null) {
			pending = new ArrayList<MRecord>();
			for (int i = 0; i < m_nChildren; i++)
				pending.add(m_children[i]);
		}
		pending.add(child);
		m_children = pending.toArray(new MRecord[pending.size()]);
		m_nChildren = m_children.length;
	}

	/**
	 * Fixes the children added so far.
	 */
	public void setChildren() {
		if (pending != null) {
			m_children = pending.toArray(new MRecord[pending.size()]);
			m_nChildren = m_children.length;
			pending = null;
		}
	}

	public void setChildren(MRecord[] children) {
		pending = null;
		m_children = children;
		m_nChildren = children == null ? 0 : children.length;
	}

	/** removes the child at the given index */
	public void removeChildren(int index) {
		setChildren();
		List<MRecord> children = new ArrayList<MRecord>();
		for (int i = 0; i < m_nChildren; i++)
			if (i != index)
				children.add(m_children[i]);
		setChildren(children.toArray(new MRecord[children.size()]));
	}

	/** removes every child */
	public void removeAll() {
		setChildren(new MRecord[0]);
	}

	public MRecord[] getChildren() {
		if (m_children == null)
			return new MRecord[0];
		return m_children;
	}

	public int getChildCount() {
		return m_nChildren;
	}

	public MRecord getChild(int index) {
		return m_children[index];
	}

	/**
	 * Finds the first direct child of the given record type.
	 * @return the record, or null
	 */
	public MRecord searchRecord(int type) {
		for (int i = 0; i < m_nChildren; i++) {
			if (m_children[i].getRecordType() == type)
				return m_children[i];
		}
		return null;
	}

	/**
	 * The length of the children, each with its 8-byte header, as it is written.
	 */
	public long calcLength() {
		long len = 0;
		for (int i = 0; i < m_nChildren; i++) {
			MRecord r = m_children[i];
			if (r instanceof MContainer)
				((MContainer) r).calcLength();
			len += MHeader.LENGTH + r.getLength();
		}
		setLength(len);
		return len;
	}

	@Override
	public Object clone() {
		MContainer c = (MContainer) super.clone();
		c.pending = null;
		if (m_children != null) {
			c.m_children = new MRecord[m_children.length];
			for (int i = 0; i < m_children.length; i++)
				c.m_children[i] = m_children[i] == null ? null : (MRecord) m_children[i].clone();
		}
		return c;
	}
}
