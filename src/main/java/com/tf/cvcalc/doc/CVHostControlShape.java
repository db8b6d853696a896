/*
 * Drawing shape that stores a host object and an MSODrawingContainer as properties under its own
 * keys and reports shape type 201. Copying gives the new shape its own bounds and a clone of the
 * host object, while the drawing container is passed to the copy by reference.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.ctrl.filter.xls.record.escher.MSODrawingContainer;
import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.drawing.AutoShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;

import lombok.SneakyThrows;

public class CVHostControlShape extends AutoShape {

	protected static final IShape.Key KEY_HOST_OBJ = new IShape.Key("Calc", "HostObj");

	protected static final IShape.Key KEY_HOST_DRAWING_CONTAINER = new IShape.Key("Calc",
			"HostDrawingContainer");

	protected static final IShape.Key ROTATE_OK = new IShape.Key("ShapeProperty", "RotateOK", Boolean.FALSE);

	/**
	 * @see com.tf.drawing.AutoShape#copy()
	 */
	@Override
	@SneakyThrows
	public IShape copy() {
		IHostObj hostObj = this.getHostObj();

		CVHostControlShape shape = (CVHostControlShape) super.copy();
		// Bounds are cloned so moving the copy leaves this shape's bounds unchanged.
		shape.setBounds((IClientBounds) this.getBounds().clone());

		if (hostObj != null) {
			IHostObj copiedHostObj = (IHostObj) hostObj.clone();
			// A chart host is given the copy's shape id so it points at the new shape, not the
			// source.
			if (copiedHostObj instanceof CVCalcChartDoc) { ((CVCalcChartDoc) copiedHostObj).setShapeId(shape
					.getShapeID()); }
			shape.setHostObj(copiedHostObj);
			shape.remove(CVDrawingUtil.KEY_OBJ_ID);

			// The container is only carried over when a host object exists, and the same instance
			// is shared rather than cloned.
			MSODrawingContainer hdc = this.getHostDrawingContainer();
			if (hdc != null) shape.setHostDrawingContainer(hdc);
		}

		return shape;
	}

	public MSODrawingContainer getHostDrawingContainer() {
		return (MSODrawingContainer) this.get(KEY_HOST_DRAWING_CONTAINER);
	}

	public IHostObj getHostObj() {
		return (IHostObj) this.get(KEY_HOST_OBJ);
	}

	/**
	 * @see com.tf.drawing.IShape#getShapeType()
	 */
	@Override
	public int getShapeType() {
		// host control shape type
		return 201;
	}

	@Override
	public boolean isRotateOK() {
		return getBooleanValue(ROTATE_OK);
	}

	/**
	 * @param HostDrawingContainer
	 *            the hostDrawingContainer to set
	 */
	public void setHostDrawingContainer(MSODrawingContainer HostDrawingContainer) {
		this.put(KEY_HOST_DRAWING_CONTAINER, HostDrawingContainer);
	}

	public void setHostObj(IHostObj hostObj) {
		this.put(KEY_HOST_OBJ, hostObj);
	}

}
