package com.tf.drawing.color.operations;

import java.lang.reflect.Array;

/**
 * Represents a matrix.
 */
public class Matrix {
	protected float[][] mat = null;
	
	/**
	 * Constructor
	 * @param rowCount
	 * @param colCount
	 */
	public Matrix(int rowCount, int colCount) {
		super();
		
		int[] dimArr = new int[] { rowCount, colCount };
		// Passing both dimensions to Array.newInstance allocates the full rowCount by colCount
		// grid, with every element 0. A negative size throws NegativeArraySizeException.
		mat = (float[][])Array.newInstance(float.class, dimArr);
	}
	
	/**
	 * Sets the element at index (row, col).
	 * @param row
	 * @param col
	 * @param value
	 */
	public void setElement(int row, int col, float value) {
		// Indices outside the grid throw ArrayIndexOutOfBoundsException.
		mat[row][col] = value;
	}

}
