package com.tf.cvcalc.view.chart.ctrl.chart3d;

/**
 * This class is the data set of matrix.
 *
 */
public class MatrixElements {
    /**
     * Row-major entries M[row, col]; v43 holds -rho.
     */
    public double v11 = 0, v12 = 0, v13 = 0;
    public double v21 = 0, v22 = 0, v23 = 0;
    public double v31 = 0, v32 = 0, v33 = 0;
    public double v43 = 0;

    /**  Does nothing at all.  */
    public MatrixElements() {};
}
