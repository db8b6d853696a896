/*
 * Applies inverse gamma correction to a RatioColor in place by writing back
 * GammaCorrection.applyInvGamma's result; clone returns null if super.clone throws.
 */
package com.tf.drawing.color.operations;

/**
 * Inverse Gamma Correction Color Operation
 */
public class InvGammaCorrectOperation implements IColorOperation {

	@Override
	public void apply(RatioColor color) {
		color.set(GammaCorrection.applyInvGamma(color));
	}
	
	@Override
	public IColorOperation clone() {
		
		IColorOperation obj = null;

		try {
			obj = (IColorOperation)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return obj;
	}

}
