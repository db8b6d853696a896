/*
 * Wraps one Rectangle that every getter and setter reads or changes in place; getBounds and
 * toRectangle hand out a fresh Rectangle, while getBounds2D returns the held one itself.
 */
package com.tf.drawing;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Rectangle2D;

/**
 * The bounds of a top-level shape: a rectangle in the container's coordinates (twips).
 */
public class RectangularBounds implements IClientBounds, RectConvertible {

	protected Rectangle rect;

	public RectangularBounds() {
		rect = new Rectangle();
	}

	public RectangularBounds(Rectangle rect) {
		// Builds its own Rectangle from the argument rather than keeping the caller's object.
		this.rect = new Rectangle(rect);
	}

	public RectangularBounds(int x, int y, int width, int height) {
		this.rect = new Rectangle(x, y, width, height);
	}

	@Override
	public Object clone() {
		// Built from getBounds, so the clone holds a separate Rectangle and later changes to one
		// bounds do not reach the other.
		return new RectangularBounds(getBounds());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof RectangularBounds && ((RectangularBounds) obj).getBounds2D().equals(getBounds2D());
	}

	@Override
	public int hashCode() {
		return getBounds().hashCode();
	}

	public Rectangle getBounds() {
		return new Rectangle(rect);
	}

	public Rectangle2D getBounds2D() {
		// The held rectangle itself: changing it through this reference changes these bounds.
		return rect;
	}

	public void setBounds(Rectangle r) {
		rect.setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int width, int height) {
		rect.setBounds(x, y, width, height);
	}

	public int getX() {
		return rect.x;
	}

	public int getY() {
		return rect.y;
	}

	public int getWidth() {
		return rect.width;
	}

	public int getHeight() {
		return rect.height;
	}

	public void setX(int x) {
		rect.x = x;
	}

	public void setY(int y) {
		rect.y = y;
	}

	public void setWidth(int width) {
		rect.width = width;
	}

	public void setHeight(int height) {
		rect.height = height;
	}

	public Rectangle toRectangle() {
		return getBounds();
	}

	/**
	 * The shape argument is ignored; the result matches toRectangle().
	 */
	public Rectangle toRectangle(IShape shape) {
		return toRectangle();
	}

	@Override
	public String toString() {
		return "RectangularBounds[" + rect.x + "," + rect.y + "," + rect.width + "," + rect.height + "]";
	}
}
