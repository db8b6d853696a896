/*
 * Applies table-based gamma correction to a RatioColor in place, replacing its red, green and blue
 * with GammaCorrection's results while keeping its alpha.
 */
package com.tf.drawing.color.operations;

public class GammaCorrectOperation implements IColorOperation {

    public void apply(RatioColor color) {
        color.set(GammaCorrection.applyGamma(color));
    }

	
    /*
     * @see com.tf.drawing.color.operations.IColorOperation#clone()
     */
    public IColorOperation clone() {
    	IColorOperation op = null;
		try {
			op = (IColorOperation)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    	return op;
    }

}
