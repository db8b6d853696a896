package com.tf.drawing.filter;

/**
 * An OPT array whose elements are kept as raw byte rows (int[] of unsigned bytes), such as the
 * adjust handles (36 bytes each) and the formulas (8 bytes each).
 */
public class MsoBytesArray extends MsoArray {

	/** @param data the array bytes, header included */
	public MsoBytesArray(int pid, int[] data) {
		super(pid, 0);
		parse(data);
	}

	public MsoBytesArray(int pid, int[][] rows) {
		super(pid, rows.length == 0 ? 0 : rows[0].length);
		for (int i = 0; i < rows.length; i++)
			elements.add(rows[i]);
	}

	@Override
	protected Object readElement(int[] data, int offset, int size) {
		int[] row = new int[size];
		System.arraycopy(data, offset, row, 0, size);
		return row;
	}

	@Override
	protected void writeElement(int[] data, int offset, Object element) {
		int[] row = (int[]) element;
		int size = elementSize == 0xFFF0 ? 4 : elementSize;
		for (int i = 0; i < size && i < row.length; i++)
			data[offset + i] = row[i] & 0xFF;
	}
}
