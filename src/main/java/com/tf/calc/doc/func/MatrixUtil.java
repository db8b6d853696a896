/*
 * Computes determinants and inverses of square double matrices. Both public methods check
 * squareness by comparing the row count with the length of the first row, throwing code 2 on a
 * mismatch, and both work on a copy so the caller's array is left unchanged. getDeterminent
 * reduces the copy to upper-triangular form and multiplies its diagonal. inverseMatrix runs
 * in-place Gauss-Jordan elimination with full pivoting. In both, the isCloseToZero band decides
 * when the matrix is treated as singular.
 */
package com.tf.calc.doc.func;

import com.tf.cvcalc.base.func.FunctionException;

public class MatrixUtil {
	/**
	 * The width of every row is taken from mat[0], so an empty outer array throws here.
	 */
	private static double[][] copyMatrix(double[][] mat) {
		int row = mat.length;
		int col = mat[0].length;
		double temp[][] = new double[row][col];

		for (int k = 0; k < row; k++)
			for (int i = 0; i < col; i++)
				temp[k][i] = mat[k][i];

		return temp;
	}
	

	/**
	 * On a triangular matrix, the diagonal product is the determinant; for example, a diagonal of
	 * 2 and 3 gives 6. An infinite or NaN result throws code 5.
	 */
	private static double multiplyDiagonalElements(double[][] matrix) throws FunctionException {
		int row_length = matrix.length;
		double determinant = 1.;
		
		for (int i = 0; i < row_length; i++) {
			determinant *= matrix[i][i];
		}
		
		if (Double.isInfinite(determinant) || Double.isNaN(determinant))
			throw new FunctionException((byte) 5);
		
		return determinant;
	}
	
	public static double getDeterminent(double[][] matrix)throws FunctionException {

    	if(matrix.length != matrix[0].length) {
    		throw new FunctionException((byte) 2);
    	}
		
		try {
			return multiplyDiagonalElements(makeUpperTriangleMatrix(copyMatrix(matrix)));
		} catch (FunctionException fe) {
			throw fe;
		}
	}

	// Gauss-Jordan elimination with full pivoting
	public static double[][] inverseMatrix(double[][] inArray)
			throws FunctionException {
		if (inArray.length != inArray[0].length) {

			throw new FunctionException((byte) 2);
		}

		int pcol = 0;
		int prow = 0;
		// prow_ and pcol_ record where each step's pivot was found, and dummyrow counts how often
		// each column has served as pivot.
		int[] pcol_ = new int[inArray.length];
		int[] prow_ = new int[inArray.length];
		int[] dummyrow = new int[inArray.length];
		double[][] retArray = copyMatrix(inArray);
		double temp;
		double invPiv;

		for (int i = 0; i < retArray.length; i++) {
			temp = 0.00;
			for (int j = 0; j < retArray.length; j++) {
				if (dummyrow[j] == 1)
					continue;
				for (int k = 0; k < retArray.length; k++) {
					if (dummyrow[k] == 0) {
						// This finds the largest absolute entry among rows and columns not yet
						// pivoted. With >=, a tie picks the later entry.
						if (Math.abs(retArray[j][k]) >= temp) {
							temp = Math.abs(retArray[j][k]);
							prow = j;
							pcol = k;
						}
					} else if (dummyrow[k] > 1) {
						throw new FunctionException((byte) 5);
					}
				}
			}
			++dummyrow[pcol];
			// Swapping rows prow and pcol puts the pivot on the diagonal at [pcol][pcol]; the swap
			// is recorded so it can be undone at the end.
			if(prow != pcol){
				for (int m = 0; m < retArray.length; m++) {
					temp = retArray[prow][m];
					retArray[prow][m] = retArray[pcol][m];
					retArray[pcol][m] = temp;
				}
			}
			prow_[i] = prow;
			pcol_[i] = pcol;
			// A pivot inside the near-zero band means the matrix is singular, and code 5 is
			// thrown.
			if(MatrixUtil.isCloseToZero(retArray[pcol][pcol]) )
				throw new FunctionException((byte) 5);
			invPiv = 1.0 / retArray[pcol][pcol];
			// The slot is set to 1 before the row is scaled, so it ends up holding invPiv; this
			// builds the inverse in place. For example, [[2]] becomes [[0.5]].
			retArray[pcol][pcol] = 1.;
			for (int n = 0; n < retArray.length; n++)
				retArray[pcol][n] = retArray[pcol][n] * invPiv;
			for (int o = 0; o < retArray.length; o++) {
				if (o != pcol) {
					// Zeroing the slot before subtracting leaves -temp*invPiv there, which is the
					// inverse's entry for that column.
					temp = retArray[o][pcol];
					retArray[o][pcol] = 0.00;
					for (int p = 0; p < retArray.length; p++)
						retArray[o][p] = retArray[o][p] - retArray[pcol][p]
								* temp;
				}
			}
		}
		// Row swaps are undone as column swaps in reverse order, which restores the original
		// column order of the inverse.
		for (int q = (retArray.length - 1); q >= 0; q--) {
			if (prow_[q] != pcol_[q]) {
				for (int r = 0; r < retArray.length; r++) {
					temp = retArray[r][prow_[q]];
					retArray[r][prow_[q]] = retArray[r][pcol_[q]];
					retArray[r][pcol_[q]] = temp;
				}
			}
		}

		return retArray;
	}
	
	/**
	 * The band is open: 1e-10 counts as zero, but 1e-9 does not.
	 */
	public static boolean isCloseToZero(double value) {
		if ((-1e-09 < value) && (value < 1e-09)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Forward elimination happens in place. A near-zero pivot is repaired by adding lower rows
	 * that have a nonzero entry in that column until it is no longer near zero. If it stays near zero, the matrix is returned
	 * partly reduced, so the diagonal product is near zero.
	 */
	private static double[][] makeUpperTriangleMatrix(double matrix[][]) {
		int row_length = matrix.length;

		for (int i = 0; i < row_length; i++) {
			if (isCloseToZero(matrix[i][i])) {
				for (int j = i + 1; j < row_length && isCloseToZero(matrix[i][i]); j++) {
					if (!isCloseToZero(matrix[j][i])) {
						// Adding another row to row i leaves the determinant unchanged, so this
						// repair is allowed.
						for (int k = 0; k < row_length; k++) {
							matrix[i][k] += matrix[j][k];
						}
					}
				}
				if (isCloseToZero(matrix[i][i])) {
					return matrix;
				}
			}

			double temp = matrix[i][i];

			for (int m = i + 1; m < row_length; m++) {
				// Rows with an exact zero in column i are skipped. For example, a pivot row [2,1]
				// and row m [4,5] give a factor of 2, and row m becomes [0,3].
				if (matrix[m][i] != 0) {
					double temp2 = matrix[m][i];
					for (int n = 0; n < row_length; n++) {
						matrix[m][n] = matrix[m][n] - matrix[i][n] / temp * temp2;
					}
				}
			}
		}
		return matrix;
	}
}
