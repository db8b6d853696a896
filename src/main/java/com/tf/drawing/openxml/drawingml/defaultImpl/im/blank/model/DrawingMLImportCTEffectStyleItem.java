/*
 * Receives an effect style item during DrawingML import and keeps only its effect properties, by
 * passing them to the shared linker. Its 3D scene and 3D shape are dropped.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;

/**
 * setEGEffectProperties is the one setter here with a body; setScene3d and setSp3d discard their
 * values, so 3D settings in a style item have no effect through this class.
 */
public class DrawingMLImportCTEffectStyleItem extends DrawingMLImportObject	implements IDrawingMLImportCTEffectStyleItem {
	
	/**
	 * The linker given here is what setEGEffectProperties later reaches through getObjectLinker,
	 * so it has to be usable by then.
	 */
	public DrawingMLImportCTEffectStyleItem(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem#setEGEffectProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties)
	 */
	@Override
	public void setEGEffectProperties(IDrawingMLImportEGEffectProperties value) {
		// Passes this item as the first argument and the incoming properties as the second, with
		// null as the third. Whatever the merge does is decided by the linker; this class keeps no
		// copy of the value itself.
		getObjectLinker().mergeProperties(this, value, null);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem#setScene3d(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D)
	 */
	@Override
	public void setScene3d(IDrawingMLImportCTScene3D value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem#setSp3d(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D)
	 */
	@Override
	public void setSp3d(IDrawingMLImportCTShape3D value) {
		// ignore
	}

}
