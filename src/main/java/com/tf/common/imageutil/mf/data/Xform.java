/*
 * Holds the six float coefficients em11, em12, em21, em22, eDx and eDy, set either directly or
 * read from the stream in that same order, with a getter for each and a toString that prints all
 * six.
 */
package com.tf.common.imageutil.mf.data;

import com.tf.common.imageutil.mf.LittleEndianInputStream;

import java.io.IOException;

public class Xform {
	public Xform(float m11, float m12, float m21, float m22,
			float dx, float dy) {
		em11 = m11;
		em12 = m12;
		em21 = m21;
		em22 = m22;
		eDx  = dx;
		eDy  = dy;
	}
	/**
	 * Reads the floats in exactly the order of the other constructor's arguments, so both
	 * constructors build the same object from the same values.
	 */
	public Xform(LittleEndianInputStream in) throws IOException {
		em11 = in.readFloat();
		em12 = in.readFloat();
		em21 = in.readFloat();
		em22 = in.readFloat();
		eDx  = in.readFloat();
		eDy  = in.readFloat();
	}
	
	float em11;
	float em12;
	float em21;
	float em22;
	float eDx;
	float eDy;

	public float getEDx() {
		return eDx;
	}

	public float getEDy() {
		return eDy;
	}

	public float getEM11() {
		return em11;
	}

	public float getEM12() {
		return em12;
	}

	public float getEM21() {
		return em21;
	}

	public float getEM22() {
		return em22;
	}
	
	@Override
	public String toString() {
		return  "Xform : em11(" + em11 + "), em12(" + em12 + "), em21(" + em21
				+ "), em22(" + em22 + "), eDx(" + eDx + "), eDy(" + eDy + ")";
	}
}
