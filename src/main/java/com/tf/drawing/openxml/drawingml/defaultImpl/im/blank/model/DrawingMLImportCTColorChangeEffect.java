/*
 * Accepts the parts of a color change effect during import: the use-alpha flag and the from and to
 * colors. It discards all three without contacting the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;

/**
 * (non-Javadoc)
 * 
 * @ChildElement clrFrom CT_Color : color to change from
 * @ChildElement clrTo CT_Color : color to change to
 */
public class DrawingMLImportCTColorChangeEffect extends DrawingMLImportObject implements
                                                                             IDrawingMLImportCTColorChangeEffect {

	public DrawingMLImportCTColorChangeEffect(IDrawingMLImportObjectFactory blankObjectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(blankObjectFactory, objectLinker);
	}

	/**
	 * Because the flag is discarded, a null flag and a set flag behave the same here.
	 */
	@Override
	public void setUseA(Boolean value) {}

	/**
	 * Both color setters ignore their argument, so neither the from color nor the to color is held
	 * by this object.
	 */
	@Override
	public void setClrFrom(IDrawingMLImportCTColor value) {}

	@Override
	public void setClrTo(IDrawingMLImportCTColor value) {}
}
