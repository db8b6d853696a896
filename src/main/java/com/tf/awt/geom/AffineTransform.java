package com.tf.awt.geom;

import com.tf.awt.Shape;

/**
 * A 2D affine transform, x' = m00 x + m01 y + m02, y' = m10 x + m11 y + m12 (the contract of
 * java.awt.geom.AffineTransform).
 */
public class AffineTransform {

	private double m00 = 1;
	private double m10;
	private double m01;
	private double m11 = 1;
	private double m02;
	private double m12;

	public AffineTransform() {
	}

	public AffineTransform(double m00, double m10, double m01, double m11, double m02, double m12) {
		this.m00 = m00;
		this.m10 = m10;
		this.m01 = m01;
		this.m11 = m11;
		this.m02 = m02;
		this.m12 = m12;
	}

	public static AffineTransform getTranslateInstance(double tx, double ty) {
		return new AffineTransform(1, 0, 0, 1, tx, ty);
	}

	public static AffineTransform getScaleInstance(double sx, double sy) {
		return new AffineTransform(sx, 0, 0, sy, 0, 0);
	}

	/**
	 * A rotation by theta radians about the anchor point; positive angles turn the x axis toward the y axis.
	 * Quarter turns are exact.
	 */
	public static AffineTransform getRotateInstance(double theta, double anchorx, double anchory) {
		double sin = Math.sin(theta);
		double cos = Math.cos(theta);
		if (Math.abs(sin) == 1.0) {
			cos = 0.0;
		} else if (Math.abs(cos) == 1.0) {
			sin = 0.0;
		}
		AffineTransform at = getTranslateInstance(anchorx, anchory);
		at.concatenate(cos, sin, -sin, cos, 0, 0);
		at.translate(-anchorx, -anchory);
		return at;
	}

	/**
	 * this = this x tx: tx is applied to a point first, then this transform.
	 */
	public void concatenate(AffineTransform tx) {
		concatenate(tx.m00, tx.m10, tx.m01, tx.m11, tx.m02, tx.m12);
	}

	private void concatenate(double t00, double t10, double t01, double t11, double t02, double t12) {
		double n00 = m00 * t00 + m01 * t10;
		double n01 = m00 * t01 + m01 * t11;
		double n02 = m00 * t02 + m01 * t12 + m02;
		double n10 = m10 * t00 + m11 * t10;
		double n11 = m10 * t01 + m11 * t11;
		double n12 = m10 * t02 + m11 * t12 + m12;
		m00 = n00;
		m01 = n01;
		m02 = n02;
		m10 = n10;
		m11 = n11;
		m12 = n12;
	}

	/**
	 * Concatenates a translation: it is applied to a point before the rest of this transform.
	 */
	public void translate(double tx, double ty) {
		concatenate(1, 0, 0, 1, tx, ty);
	}

	/**
	 * Concatenates a scaling: it is applied to a point before the rest of this transform.
	 */
	public void scale(double sx, double sy) {
		concatenate(sx, 0, 0, sy, 0, 0);
	}

	/**
	 * Transforms numPts points stored as x, y pairs; source and destination may be the same array.
	 */
	void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts) {
		for (int i = 0; i < numPts; i++) {
			double x = srcPts[srcOff + i * 2];
			double y = srcPts[srcOff + i * 2 + 1];
			dstPts[dstOff + i * 2] = m00 * x + m01 * y + m02;
			dstPts[dstOff + i * 2 + 1] = m10 * x + m11 * y + m12;
		}
	}

	/**
	 * The outline of the shape through this transform, or null for a null shape.
	 */
	public Shape createTransformedShape(Shape shape) {
		if (shape == null) {
			return null;
		}
		return new GeneralPath(shape.getPathIterator(this));
	}
}
