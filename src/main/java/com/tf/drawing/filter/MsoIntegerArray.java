package com.tf.drawing.filter;

/**
 * An OPT array of integers, such as the path segment info (2 bytes each).
 */
public class MsoIntegerArray extends MsoArray {

	/** @param data the array bytes, header included */
	public MsoIntegerArray(int pid, int[] data) {
		super(pid, 2);
		parse(data);
	}

	public MsoIntegerArray(int pid, Integer[] values) {
		super(pid, pid == 326 || pid == 338 ? 2 : 4);
		for (int i = 0; i < values.length; i++)
			elements.add(values[i]);
	}

	@Override
	protected Object readElement(int[] data, int offset, int size) {
		if (size >= 4)
			return Integer.valueOf(DFUtil.readSInt4(data, offset));
		if (size == 2)
			return Integer.valueOf(DFUtil.readUInt2(data, offset));
		return Integer.valueOf(data[offset]);
	}

	@Override
	protected void writeElement(int[] data, int offset, Object element) {
		int v = ((Integer) element).intValue();
		int size = elementSize == 0xFFF0 ? 4 : elementSize;
		if (size >= 4)
			writeInt(data, offset, v);
		else if (size == 2)
			writeShort(data, offset, v);
		else
			data[offset] = v & 0xFF;
	}
}
