package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.drawing.AutoShape;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

/**
 * A destination that reads a shape's description (\shpinst, \pict) into a capsule.
 * isInLineShape tells an inline shape (a picture in the text) from a floating one; zOrder and
 * isMainDocShape come from \shpz and \shpfhdr.
 */
public abstract class AbstractShapeControl extends Destination {

	protected ImportShapeCapsule shapeCapsule;

	protected boolean isInLineShape;

	protected boolean isMainDocShape = true;

	protected int zOrder = -1;

	/** reads into a new capsule of an AutoShape */
	public AbstractShapeControl(RTFReader reader, boolean inline) {
		this(reader, inline, new ImportShapeCapsule(new AutoShape()));
	}

	public AbstractShapeControl(RTFReader reader, boolean inline, ImportShapeCapsule capsule) {
		super(reader);
		this.isInLineShape = inline;
		this.shapeCapsule = capsule;
	}

	public void open() {
	}

	public void close() {
	}
}
