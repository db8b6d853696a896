package com.tf.show.doc.drawing;

/**
 * What makes a shape a placeholder: its type, its index (the slot of the layout it fills) and its
 * size (full, half or quarter; see PlaceholderConstants).
 */
public class PlaceholderProperty implements Cloneable {

	private int type;
	private int index;
	private int size;

	public PlaceholderProperty(int type, int index, int size) {
		this.type = type;
		this.index = index;
		this.size = size;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	@Override
	public String toString() {
		return "Placeholder[type=" + type + ", index=" + index + ", size=" + size + "]";
	}
}
