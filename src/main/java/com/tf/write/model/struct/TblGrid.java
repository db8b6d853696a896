package com.tf.write.model.struct;

import java.util.Arrays;

/**
 * This class represents a table grid.
 */
public class TblGrid {

	// Instance Variables ..................................................

	private int[] grids;

	/**
	 * Constructor with an array of table grids.
	 * 
	 * @param data
	 *            the array of table grids.
	 * @throws IllegalArgumentException
	 *             if the data is null or its length is less than 1.
	 */
	public TblGrid(int[] data) {

		// The array is kept as given, not copied, so later changes by the caller show through this
		// grid.
		if (data == null || data.length < 1)
			throw new IllegalArgumentException();
		else
			grids = data;
	}

	// Public Methods ......................................................

	/**
	 * Returns if the specified object is equal to this instance.
	 * 
	 * @param o
	 *            the object to compare to this instance.
	 * @return true if the specified object is equal to this instance.
	 */
	public boolean equals(Object o) {

		if (this == o)
			return true;
		else if (o != null && getClass() == o.getClass()) {
			TblGrid tblGrid = (TblGrid) o;
			// Equality is by element values, so grids built from different arrays with the same
			// contents are equal.
			return Arrays.equals(grids, tblGrid.grids);
		} else
			return false;
	}

	/**
	 * Returns a specified table grid.
	 * 
	 * @param index
	 *            the index of the specified table grid.
	 * @return the specified table grid.
	 * @throws ArrayIndexOutOfBoundsException
	 *             if the index is negative or not less than the count of the
	 *             table grids.
	 */
	public int getGrid(int index) {

		if (index >= grids.length || index < 0)
			throw new ArrayIndexOutOfBoundsException();
		else
			return grids[index];
	}

	/**
	 * Returns an array of table grids.
	 * 
	 * @return an array of table grids.
	 */
	public int[] getGrids() {

		// Returns a copy so callers cannot change the stored values.
		int[] data = new int[grids.length];
		System.arraycopy(grids, 0, data, 0, grids.length);
		return data;
	}

	/**
	 * Returns a string representation of this object.
	 * 
	 * @return a string representation of this object.
	 */
	public String toString() {

		// For grids {100, 200} this produces "[TblGrid : 100 ,200]".
		StringBuffer sb = new StringBuffer();
		sb.append("[TblGrid ");
		sb.append(": ");
		for (int i = 0; i < grids.length; i++) {
			if (i != 0)
				sb.append(" ,");
			sb.append(String.valueOf(grids[i]));
		}
		sb.append("]");
		return sb.toString();
	}

}
