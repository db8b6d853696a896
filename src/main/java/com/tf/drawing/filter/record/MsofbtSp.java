/*
 * Holds one shape record: a shape id, a flag word whose bits are the constants below, and a map of
 * extra values that is created only when first needed. The shape type is not a field here; it is
 * read from and written to the header's instance value. Every flag helper goes through isFlag or
 * setFlag on grfPersistent, and clone copies the map so that the two records do not share it.
 */
package com.tf.drawing.filter.record;

import java.util.HashMap;
import java.util.Map;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The shape record (0xF00A): shape id and persistent flags; the header instance is the shape type.
 */
public class MsofbtSp extends MAtom {

	public static final int GROUP = 0x0001;
	public static final int CHILD = 0x0002;
	public static final int PATRIARCH = 0x0004;
	public static final int DELETED = 0x0008;
	public static final int OLE_SHAPE = 0x0010;
	public static final int HAVE_MASTER = 0x0020;
	public static final int FLIP_H = 0x0040;
	public static final int FLIP_V = 0x0080;
	public static final int CONNECTOR = 0x0100;
	public static final int HAVE_ANCHOR = 0x0200;
	public static final int BACKGROUND = 0x0400;
	public static final int HAVE_SPT = 0x0800;

	public long spid;
	public long grfPersistent;

	/** values an application attaches while converting */
	private Map<Object, Object> properties;

	public MsofbtSp(MHeader header) {
		super(header);
	}

	public long getSPID() {
		return spid;
	}

	public void setSPID(long spid) {
		this.spid = spid;
	}

	/**
	 * The shape type is the header's instance value, so setting it changes the header and not a
	 * field of this record.
	 */
	public int getShapeType() {
		return getHeader().getInstance();
	}

	public void setShapeType(int type) {
		getHeader().setInstance(type);
	}

	/**
	 * True when any bit of flag is set, so a mask such as GROUP | CHILD passes if either bit is
	 * on.
	 */
	public boolean isFlag(int flag) {
		return (grfPersistent & flag) != 0;
	}

	/**
	 * Changes only the bits in flag. For example, 0x0201 with setFlag(CHILD, true) becomes 0x0203,
	 * and setFlag(HAVE_ANCHOR, false) then gives 0x0003.
	 */
	public void setFlag(int flag, boolean on) {
		if (on)
			grfPersistent |= flag;
		else
			grfPersistent &= ~flag;
	}

	public boolean isGroup() {
		return isFlag(GROUP);
	}

	public boolean isChild() {
		return isFlag(CHILD);
	}

	public boolean isPatriarch() {
		return isFlag(PATRIARCH);
	}

	public boolean isDeleted() {
		return isFlag(DELETED);
	}

	public boolean isOleShape() {
		return isFlag(OLE_SHAPE);
	}

	public boolean isFlipH() {
		return isFlag(FLIP_H);
	}

	public boolean isFlipV() {
		return isFlag(FLIP_V);
	}

	public boolean isConnector() {
		return isFlag(CONNECTOR);
	}

	public boolean isBackground() {
		return isFlag(BACKGROUND);
	}

	public boolean isHaveSpt() {
		return isFlag(HAVE_SPT);
	}

	/**
	 * @return true for a drawn shape, false for a group's own record, the patriarch and deleted
	 *         shapes
	 */
	public boolean isShape() {
		// All three bits must be clear: 0x0040 passes, while 0x0041 fails because of the GROUP
		// bit.
		return (grfPersistent & (GROUP | PATRIARCH | DELETED)) == 0;
	}

	/**
	 * The map is built on the first put, so a record that never gets a value carries no map at
	 * all.
	 */
	public void put(Object key, Object value) {
		if (properties == null)
			properties = new HashMap<Object, Object>();
		properties.put(key, value);
	}

	public Object get(Object key) {
		// Returns null when nothing was ever put, when the key is missing, and when the key was
		// stored with a null value.
		return properties == null ? null : properties.get(key);
	}

	@Override
	public Object clone() {
		MsofbtSp sp = (MsofbtSp) super.clone();
		// Copies the map so that later puts on either record do not show in the other one. The
		// HashMap copy is shallow, so the keys and values themselves stay shared.
		if (properties != null)
			sp.properties = new HashMap<Object, Object>(properties);
		return sp;
	}
}
