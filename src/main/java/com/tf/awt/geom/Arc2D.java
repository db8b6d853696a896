package com.tf.awt.geom;

/**
 * An arc of the ellipse in a framing rectangle (the contract of java.awt.geom.Arc2D). Angles are in degrees,
 * counterclockwise on screen from the positive x axis, and measured against the frame, so that 45 degrees always
 * lies toward its upper right corner.
 */
public abstract class Arc2D extends RectangularShape {

	public static final int OPEN = 0;
	public static final int CHORD = 1;
	public static final int PIE = 2;

	public static class Float extends Arc2D {

		public float x;
		public float y;
		public float width;
		public float height;
		public float start;
		public float extent;

		public Float(float x, float y, float w, float h, float start, float extent, int type) {
			super(type);
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;
			this.start = start;
			this.extent = extent;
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
		public double getWidth() {
			return width;
		}

		@Override
		public double getHeight() {
			return height;
		}

		@Override
		public double getAngleStart() {
			return start;
		}

		@Override
		public double getAngleExtent() {
			return extent;
		}

		@Override
		public boolean isEmpty() {
			return width <= 0 || height <= 0;
		}

		@Override
		public void setFrame(double x, double y, double w, double h) {
			this.x = (float) x;
			this.y = (float) y;
			this.width = (float) w;
			this.height = (float) h;
		}

		@Override
		public void setAngleStart(double angSt) {
			this.start = (float) angSt;
		}

		@Override
		public void setAngleExtent(double angExt) {
			this.extent = (float) angExt;
		}
	}

	public static class Double extends Arc2D {

		public double x;
		public double y;
		public double width;
		public double height;
		public double start;
		public double extent;

		public Double() {
			super(OPEN);
		}

		public Double(double x, double y, double w, double h, double start, double extent, int type) {
			super(type);
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;
			this.start = start;
			this.extent = extent;
		}

		public Double(Rectangle2D ellipseBounds, double start, double extent, int type) {
			this(ellipseBounds.getX(), ellipseBounds.getY(), ellipseBounds.getWidth(), ellipseBounds.getHeight(),
					start, extent, type);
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
		public double getWidth() {
			return width;
		}

		@Override
		public double getHeight() {
			return height;
		}

		@Override
		public double getAngleStart() {
			return start;
		}

		@Override
		public double getAngleExtent() {
			return extent;
		}

		@Override
		public boolean isEmpty() {
			return width <= 0 || height <= 0;
		}

		@Override
		public void setFrame(double x, double y, double w, double h) {
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;
		}

		@Override
		public void setAngleStart(double angSt) {
			this.start = angSt;
		}

		@Override
		public void setAngleExtent(double angExt) {
			this.extent = angExt;
		}
	}

	private int type;

	protected Arc2D(int type) {
		setArcType(type);
	}

	public abstract double getAngleStart();

	public abstract double getAngleExtent();

	public abstract void setAngleStart(double angSt);

	public abstract void setAngleExtent(double angExt);

	public void setArcType(int type) {
		if (type < OPEN || type > PIE) {
			throw new IllegalArgumentException("invalid type for Arc: " + type);
		}
		this.type = type;
	}

	private Point2D pointAt(double degrees) {
		double angle = Math.toRadians(-degrees);
		return new Point2D.Double(getCenterX() + Math.cos(angle) * getWidth() / 2.0,
				getCenterY() + Math.sin(angle) * getHeight() / 2.0);
	}

	public Point2D getStartPoint() {
		return pointAt(getAngleStart());
	}

	public Point2D getEndPoint() {
		return pointAt(getAngleStart() + getAngleExtent());
	}

	/**
	 * The frame-relative angle in degrees of the direction from the centre to the point.
	 */
	private double angleOf(double px, double py) {
		return Math.toDegrees(Math.atan2(-(py - getCenterY()) / getHeight(), (px - getCenterX()) / getWidth()));
	}

	/**
	 * Sets the angles so that the arc runs counterclockwise from the direction of p1 to that of p2; the arc is never
	 * empty.
	 */
	public void setAngles(Point2D p1, Point2D p2) {
		double angSt = angleOf(p1.getX(), p1.getY());
		double angExt = angleOf(p2.getX(), p2.getY()) - angSt;
		if (angExt <= 0.0) {
			angExt += 360.0;
		}
		setAngleStart(angSt);
		setAngleExtent(angExt);
	}

	/**
	 * Whether the angle lies within the arc's sweep (its start included, its end not).
	 */
	public boolean containsAngle(double angle) {
		double angExt = getAngleExtent();
		if (Math.abs(angExt) >= 360.0) {
			return true;
		}
		double d = angExt < 0 ? getAngleStart() - angle : angle - getAngleStart();
		d = d % 360.0;
		if (d < 0) {
			d += 360.0;
		}
		return d < Math.abs(angExt);
	}

	/**
	 * The box of the arc's curve, with the centre for a pie.
	 */
	@Override
	public Rectangle2D getBounds2D() {
		if (isEmpty()) {
			return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
		}
		if (Math.abs(getAngleExtent()) >= 360.0) {
			return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
		}
		double[] box = { java.lang.Double.MAX_VALUE, java.lang.Double.MAX_VALUE, -java.lang.Double.MAX_VALUE,
				-java.lang.Double.MAX_VALUE };
		addToBox(box, getStartPoint());
		addToBox(box, getEndPoint());
		for (int a = 0; a < 360; a += 90) {
			if (containsAngle(a)) {
				addToBox(box, pointAt(a));
			}
		}
		if (type == PIE) {
			addToBox(box, new Point2D.Double(getCenterX(), getCenterY()));
		}
		return new Rectangle2D.Double(box[0], box[1], box[2] - box[0], box[3] - box[1]);
	}

	private static void addToBox(double[] box, Point2D p) {
		box[0] = Math.min(box[0], p.getX());
		box[1] = Math.min(box[1], p.getY());
		box[2] = Math.max(box[2], p.getX());
		box[3] = Math.max(box[3], p.getY());
	}

	/**
	 * The outline: a move to the start point, cubic curves of at most 90 degrees each, then for a pie a line to the
	 * centre, and for a chord or pie a close.
	 */
	@Override
	public PathIterator getPathIterator(AffineTransform at) {
		GeneralPath path = new GeneralPath();
		double ext = Math.max(-360.0, Math.min(360.0, getAngleExtent()));
		appendArc(path, getCenterX(), getCenterY(), getWidth() / 2.0, getHeight() / 2.0, getAngleStart(), ext, true);
		if (type == PIE) {
			path.lineTo(getCenterX(), getCenterY());
		}
		if (type != OPEN) {
			path.closePath();
		}
		return path.getPathIterator(at);
	}

	/**
	 * Adds the cubic curves of the arc of the given ellipse, after a move to its start when move is set.
	 */
	static void appendArc(GeneralPath path, double cx, double cy, double rx, double ry, double start, double extent,
			boolean move) {
		int segments = Math.max(1, (int) Math.ceil(Math.abs(extent) / 90.0 - 1e-9));
		double step = Math.toRadians(extent) / segments;
		double k = 4.0 / 3.0 * Math.tan(step / 4.0);
		double a = Math.toRadians(start);
		double cos = Math.cos(a);
		double sin = Math.sin(a);
		if (move) {
			path.moveTo(cx + rx * cos, cy - ry * sin);
		}
		for (int i = 0; i < segments; i++) {
			double b = a + step;
			double cosB = Math.cos(b);
			double sinB = Math.sin(b);
			path.curveTo(cx + rx * (cos - k * sin), cy - ry * (sin + k * cos),
					cx + rx * (cosB + k * sinB), cy - ry * (sinB - k * cosB),
					cx + rx * cosB, cy - ry * sinB);
			a = b;
			cos = cosB;
			sin = sinB;
		}
	}
}
