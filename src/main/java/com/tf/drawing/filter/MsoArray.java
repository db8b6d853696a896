package com.tf.drawing.filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the OPT complex arrays. The elements are kept decoded; {@link #getData()} encodes them
 * again with the header.
 */
public abstract class MsoArray implements IMsoArray, Cloneable {

	protected int pid;
	protected int elementSize;
	protected List elements = new ArrayList();
	/** the bytes the array was read from, written back unchanged */
	private int[] raw;

	protected MsoArray(int pid, int elementSize) {
		this.pid = pid;
		this.elementSize = elementSize;
	}

	/**
	 * Builds the array kept under the given property from its bytes (header included).
	 */
	public static IMsoArray createMsoArray(int pid, int[] data) {
		switch (pid) {
		case 325:	// pVertices
		case 337:	// pConnectionSites
		case 343:	// pInscribe is a rect list, kept as bytes
			if (pid == 343)
				return new MsoBytesArray(pid, data);
			return new MsoPointArray(pid, data);
		case 407:	// fillShadeColors
		case 899:	// pWrapPolygonVertices
			return new MsoPointArray(pid, data);
		case 326:	// pSegmentInfo
		case 338:	// pConnectionSitesDir
		case 928:
			return new MsoIntegerArray(pid, data);
		default:
			return new MsoBytesArray(pid, data);
		}
	}

	public int getPID() {
		return pid;
	}

	public int getElementSize() {
		return elementSize;
	}

	public int size() {
		return elements.size();
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}

	public Object get(int index) {
		return elements.get(index);
	}

	public Iterator iterator() {
		return elements.iterator();
	}

	public int getByteLength() {
		if (raw != null)
			return raw.length;
		return 6 + elements.size() * (elementSize == 0xFFF0 ? 4 : elementSize);
	}

	public int[] getData() {
		if (raw != null)
			return raw.clone();
		int n = elements.size();
		int[] data = new int[getByteLength()];
		writeShort(data, 0, n);
		writeShort(data, 2, n);
		writeShort(data, 4, elementSize);
		int p = 6;
		int size = elementSize == 0xFFF0 ? 4 : elementSize;
		for (int i = 0; i < n; i++) {
			writeElement(data, p, elements.get(i));
			p += size;
		}
		return data;
	}

	/** reads the header and every element of data */
	protected void parse(int[] data) {
		if (data == null || data.length < 6)
			return;
		raw = data.clone();
		int n = DFUtil.readUInt2(data, 0);
		int size = DFUtil.readUInt2(data, 4);
		elementSize = size;
		int step = size == 0xFFF0 ? 4 : size;
		if (step <= 0)
			return;
		int p = 6;
		for (int i = 0; i < n && p + step <= data.length; i++) {
			elements.add(readElement(data, p, step));
			p += step;
		}
	}

	protected abstract Object readElement(int[] data, int offset, int size);

	protected abstract void writeElement(int[] data, int offset, Object element);

	protected static void writeShort(int[] data, int offset, int v) {
		data[offset] = v & 0xFF;
		data[offset + 1] = (v >> 8) & 0xFF;
	}

	protected static void writeInt(int[] data, int offset, int v) {
		writeShort(data, offset, v);
		writeShort(data, offset + 2, v >> 16);
	}

	@Override
	public Object clone() {
		try {
			MsoArray a = (MsoArray) super.clone();
			a.elements = new ArrayList(elements);
			return a;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
