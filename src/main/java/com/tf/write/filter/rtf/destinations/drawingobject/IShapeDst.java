package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.write.filter.rtf.destinations.DrawingAddableDst;

/**
 * Something that a shape is being read into: the shape's capsule and the destination the
 * finished shape goes to.
 */
public interface IShapeDst {

	public ImportShapeCapsule getShapeCapsule();

	public DrawingAddableDst getDrawingAddableDst();
}
