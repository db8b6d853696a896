/*
 * Base for VML elements backed by a drawing shape. The shape constructor copies the shape's
 * defined id, coordinate space, wrap polygon, rotation and flips into a fresh CoreAttrs and its
 * style. exportDefaultValues decides whether CoreAttrs later writes the default coordsize.
 * Subclasses supply exportXML.
 */
package com.tf.drawing.vml.model;

import com.tf.awt.Rectangle;
import com.tf.drawing.IShape;

public abstract class AbstractVmlObject implements VmlObject {
	/**
	 * Name tables indexed by wrap and side codes.
	 */
	public static final String[] WRAP_STR = { "", "none", "square", "tight",
			"through", "topAndBottom" };
	public static final String[] SIDE_STR = { "both", "left", "right",
			"largest" };

	protected CoreAttrs _coreAttrs;
	protected Lock _lock;
	protected boolean _allowoverlap = true;
	protected boolean _allowincell = true;
	protected int _objectType;
	protected IShape shape;

	/** an object that no shape backs; its core attributes are left empty */
	protected AbstractVmlObject() {
		_coreAttrs = new CoreAttrs(false);
	}

	/**
	 * shape must be assigned before setCoreAttrs reads it. Because this runs in the base
	 * constructor, an override of exportDefaultValues still sees subclass fields at their
	 * defaults.
	 */
	public AbstractVmlObject(IShape shape) {
		super();
		this.shape = shape;
		setCoreAttrs();

	}

	/**
	 * Only properties the shape reports as defined are written, and the rest keep the CoreAttrs
	 * defaults. A shape id of 1025 becomes "_x0000_s1025".
	 */
	private void setCoreAttrs() {
		boolean b = exportDefaultValues();
		_coreAttrs = new CoreAttrs(b);
		/* o:SHAPE_ID */
		if (shape.isDefined(IShape.SHAPE_ID))
			_coreAttrs.setId("_x0000_s" + shape.getShapeID());

		/* coorBounds */
		if (shape.isDefined(IShape.COORDINATE_SPACE)) {
			Rectangle coorBounds = shape.getCoordinateSpace().getCooridnateRectangle().getBounds();
			_coreAttrs.setCoordOrigin(coorBounds.getLocation());
			_coreAttrs.setCoordSize(coorBounds.getSize());
		}

		/* Wrap polygon : WRAP_POLYGON_VERTICES */
		if (shape.isDefined(IShape.WRAP_POLYGON_VERTICES))
			_coreAttrs.setWrapCoords(shape.getWrapPolygonVertices());

		// The style is fetched after _coreAttrs is replaced, so rotation and flip go into the new
		// object.
		StyleAttribute styleAttr = getStyleAttr();

		/* Rotation */
		if (shape.isDefined(IShape.ROTATION)) {
			// Stored in 65536ths of a degree: 45 becomes 2949120.
			styleAttr.setRotation(shape.getRotation() * 65536.d);
		}
		/* flips */
		if (shape.isDefined(IShape.FLIP_V)
				&& shape.isDefined(IShape.FLIP_H)) {
			styleAttr.setFlip("x y");
		} else if (shape.isDefined(IShape.FLIP_V)) {
			styleAttr.setFlip("y");
		} else if (shape.isDefined(IShape.FLIP_H)) {
			styleAttr.setFlip("x");
		} 
	}

	/**
	 * Returning false lets CoreAttrs omit a coordsize equal to its default.
	 */
	public boolean exportDefaultValues() {
		return false;
	}

	public abstract String exportXML();

	public CoreAttrs getCoreAttrs() {
		return _coreAttrs;
	}

	/**
	 * Debug text joining the object type, core attributes, lock and both allow flags.
	 */
	protected String getString() {
		return "objectType=" + _objectType + "\n" + _coreAttrs + "\n" + _lock
				+ "\no:allowoverlap=" + _allowoverlap + ",o:allowincell="
				+ _allowincell;
	}

	public StyleAttribute getStyleAttr() {
		return _coreAttrs.getStyle();
	}

	public boolean isAllowOverlap() {
		return _allowoverlap;
	}

	public boolean isAllowincell() {
		return _allowincell;
	}

	public void setAllowOverlap(boolean allowoverlap) {
		this._allowoverlap = allowoverlap;
	}

	public void setAllowincell(boolean allowincell) {
		this._allowincell = allowincell;
	}
}
