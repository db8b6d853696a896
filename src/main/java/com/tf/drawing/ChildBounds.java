/*
 * Stores a grouped shape's position as ratio bounds relative to its group. It produces an absolute
 * rectangle by first resolving the group's own rectangle, which recurses upward through nested
 * groups.
 */
package com.tf.drawing;

import com.tf.awt.Rectangle;

/**
 * 그룹에 속하는 shape 의 위치를 나타내는 정보이다.
 * 그룹 도형은 자신의 로컬 좌표계에 속하는 좌표 정보만을 가진다.
 */

public class ChildBounds implements IClientBounds, RectConvertible {
	
	private RatioBounds ratioBounds;

	public ChildBounds(RatioBounds ratioBounds) {
		setRatioBounds(ratioBounds);
	}
	
	public Object clone() {
		return new ChildBounds((RatioBounds)ratioBounds.clone());
	}
	
	public RatioBounds getRatioBounds() {
		return ratioBounds;
	}

	public void setRatioBounds(RatioBounds ratioBounds) {
		this.ratioBounds = ratioBounds;
	}
	
	public Rectangle toRectangle(Rectangle parentRect) {
		return ratioBounds.mapBounds(parentRect);
	}

	/**
	 * Throws IllegalStateException when the shape's container is not a GroupShape, and
	 * UnsupportedOperationException when the group's bounds cannot convert to a rectangle.
	 */
	public Rectangle toRectangle(IShape shape) {
		if (!shape.isChild()) {
			throw new IllegalStateException("shape is not child!!!");
		}
		IShape groupShape = (IShape) shape.getContainer();
		IClientBounds groupBounds = groupShape.getBounds();
		
		if (!(groupBounds instanceof RectConvertible)) {
			throw new UnsupportedOperationException("This method support only RectConvertible bounds");
		}
		
		return toRectangle(((RectConvertible)groupBounds).toRectangle(groupShape));
	}

	public String toString() {
		return ratioBounds.toString();
	}

}
