package com.tf.drawing.color.operations;

/**
 * Represents a transform matrix.
 */
public class TransformMatrix extends Matrix {
	
	/**
	 * Constructor
	 * @param n
	 */
	public TransformMatrix(int n) {
		super(n, n);
	}
	
	/**
	 * Loads Identity matrix into the TransformMatrix.mat.
	 */
	public void loadIdentity() {
		// Rows come from mat.length and columns from the first row's length; both equal n for this
		// class.
		for(int r = 0; r < mat.length; ++r) {
			for(int c = 0; c < mat[0].length; ++c) {
				if(r != c)
					mat[r][c] = 0;
				else
					mat[r][c] = 1;
			}
		}
	}
	
	/**
	 * Transforms the color. In this function, an input matrix is expected to be a color value.
	 * @param in
	 * @return transformed matrix.
	 */
	public float[] transform(float[] in) {
		// Computes out = mat * in, with one output per row. in must have at least as many entries
		// as there are columns, and extra entries are ignored. With the identity loaded, out is a
		// copy of in.
		float[] out = new float[mat.length];
		
		for(int r = 0; r < mat.length; ++r) {
			float rs = 0;
			for(int c=0;c<mat[0].length;++c)
				rs += mat[r][c] * in[c];
			
			out[r] = rs;
		}
		
		return out;
	}
	
}
