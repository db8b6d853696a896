/*
 * Assembles blip fill properties while importing DrawingML. Plain values, dpi and the
 * rotate-with-shape flag, go into the DrawingMLCTBlipFillProperties model created by the
 * constructor. The blip, the source rectangle and the fill-mode group arrive as child holders and
 * are given to the object linker along with this holder instead of being set on the model here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;

public class DrawingMLImportCTBlipFillProperties extends DrawingMLImportThemeObject<DrawingMLCTBlipFillProperties>
		implements IDrawingMLImportCTBlipFillProperties {

	/* constructors */
	public DrawingMLImportCTBlipFillProperties(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		implObject = new DrawingMLCTBlipFillProperties();
	}

	public void setBlip(IDrawingMLImportCTBlip blip) {
		getObjectLinker().mergeProperties(this, blip, null);
	}

	/**
	 * The parameter is a boxed Integer, and this method passes a null through to the model without
	 * unboxing it.
	 */
	public void setDpi(Integer dpi) {
		getImplObject().setDpi(dpi);
	}

	public void setEGFillModeProperties(IDrawingMLImportEGFillModeProperties egFillModeProperties) {
		getObjectLinker().mergeProperties(this, egFillModeProperties, null);
	}

	public void setRotWithShape(Boolean rotWithShape) {
		getImplObject().setRotWithShape(rotWithShape);
	}

	public void setSrcRect(IDrawingMLImportCTRelativeRect srcRect) {
		getObjectLinker().mergeProperties(this, srcRect, null);
	}

}
