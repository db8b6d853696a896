/*
 * Import holder for a single dash stop model: the two percentage setters write d and sp straight
 * onto the model object returned by getImplObject, and the object linker is not used.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTDashStop;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

public class DrawingMLImportCTDashStop extends DrawingMLImportThemeObject<DrawingMLCTDashStop> implements
		IDrawingMLImportCTDashStop {

	public DrawingMLImportCTDashStop(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// This is assigned before the constructor returns, so a new holder already owns a fresh,
		// empty model when the first setter arrives.
		this.implObject = new DrawingMLCTDashStop();
	}

	@Override
	public void setD(DrawingMLSTPositivePercentage d) {
		this.getImplObject().setD(d);
	}

	@Override
	public void setSp(DrawingMLSTPositivePercentage sp) {
		this.getImplObject().setSp(sp);
	}

}
