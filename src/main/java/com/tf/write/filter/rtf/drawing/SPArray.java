package com.tf.write.filter.rtf.drawing;

import java.util.ArrayList;

/**
 * An array shape property value: "size;count;e1;e2;..." where size is the byte length of an
 * element and each element is a number or a point "(x,y)". get returns an element's numbers as
 * an int[].
 */
public class SPArray {

	private final int byteLength;
	private final Object[] elements;

	public SPArray(String value) {
		String[] parts = value.split(";");
		byteLength = parts.length > 0 ? Integer.parseInt(parts[0].trim()) : 0;
		ArrayList<int[]> list = new ArrayList<int[]>();
		for (int i = 2; i < parts.length; i++) {
			String p = parts[i].trim();
			if (p.length() == 0)
				continue;
			if (p.startsWith("(") && p.endsWith(")"))
				p = p.substring(1, p.length() - 1);
			String[] nums = p.split(",");
			int[] values = new int[nums.length];
			for (int j = 0; j < nums.length; j++)
				values[j] = Integer.parseInt(nums[j].trim());
			list.add(values);
		}
		elements = list.toArray();
	}

	public int getByteLength() {
		return byteLength;
	}

	public int getSize() {
		return elements.length;
	}

	public Object get(int index) {
		return elements[index];
	}

	public Object[] getArray() {
		return elements;
	}
}
