/*
 * A point with float or double coordinates. equals and hashCode read only getX and getY, so a
 * Float and a Double at the same place compare equal and hash alike. In Float, setLocation narrows
 * its arguments to float.
 */
package com.tf.awt.geom;

/**
 * A point in double coordinates (the contract of java.awt.geom.Point2D).
 */
public abstract class Point2D {

	public static class Float extends Point2D {

		public float x;
		public float y;

		public Float(float x, float y) {
			this.x = x;
			this.y = y;
		}

		@Override
		public double getX() {
			return x;
		}

		@Override
		public double getY() {
			return y;
		}

		@Override
		public void setLocation(double x, double y) {
			this.x = (float) x;
			this.y = (float) y;
		}
	}

	public static class Double extends Point2D {

		public double x;
		public double y;

		public Double() {
		}

		public Double(double x, double y) {
			this.x = x;
			this.y = y;
		}

		@Override
		public double getX() {
			return x;
		}

		@Override
		public double getY() {
			return y;
		}

		@Override
		public void setLocation(double x, double y) {
			this.x = x;
			this.y = y;
		}
	}

	protected Point2D() {
	}

	public abstract double getX();

	public abstract double getY();

	public abstract void setLocation(double x, double y);

	public static double distance(double x1, double y1, double x2, double y2) {
		// Math.hypot gives the length without squaring the differences in plain arithmetic. For
		// example, (0, 0) to (3, 4) gives 5.
		return Math.hypot(x1 - x2, y1 - y2);
	}

	@Override
	public int hashCode() {
		long bits = java.lang.Double.doubleToLongBits(getX());
		// Multiplying y's bits by 31 before the xor keeps (a, b) and (b, a) from always sharing a
		// hash. The return folds the 64 bits to 32 by xoring the halves.
		bits ^= java.lang.Double.doubleToLongBits(getY()) * 31;
		return (((int) bits) ^ ((int) (bits >> 32)));
	}

	/**
	 * Points of any kind are equal when their coordinates are.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Point2D) {
			Point2D p = (Point2D) obj;
			// A Float's getX widens its stored value exactly. So Float(0.1f, 0) matches
			// Double(0.1f, 0) but not Double(0.1, 0). A NaN coordinate never matches under ==.
			return getX() == p.getX() && getY() == p.getY();
		}
		return false;
	}
}
