package com.tf.write.model;

/**
 * A window on a character array that is read in place: array, offset and count. Also walks the
 * characters with first/current/next; DONE marks the end.
 */
public class Segment implements CharSequence {

	public static final char DONE = '\uffff';

	public char[] array;

	public int offset;

	public int count;

	private int pos;

	public Segment() {
	}

	public Segment(char[] array, int offset, int count) {
		this.array = array;
		this.offset = offset;
		this.count = count;
	}

	public char first() {
		pos = offset;
		return count != 0 ? array[pos] : DONE;
	}

	public char current() {
		return (count != 0 && pos < offset + count) ? array[pos] : DONE;
	}

	public char next() {
		pos++;
		if (pos >= offset + count) {
			pos = offset + count;
			return DONE;
		}
		return array[pos];
	}

	public char charAt(int index) {
		if (index < 0 || index >= count) {
			throw new StringIndexOutOfBoundsException(index);
		}
		return array[offset + index];
	}

	public int length() {
		return count;
	}

	public CharSequence subSequence(int start, int end) {
		if (start < 0 || end > count || start > end) {
			throw new StringIndexOutOfBoundsException(start);
		}
		return new Segment(array, offset + start, end - start);
	}

	@Override
	public String toString() {
		return array != null ? new String(array, offset, count) : "";
	}
}
