/*
 * Import object for gradient fill properties in which only the shade properties are passed on:
 * setEGShadeProperties hands them, with this object, to the linker's mergeProperties. The flip
 * mode, the gradient stop list, the tile rectangle and the rotWithShape flag are ignored by their
 * setters, so a stop list built with its stops is dropped here. No fields are kept in this class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGradientFillProperties. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties
 */
public class DrawingMLImportCTGradientFillProperties extends DrawingMLImportObject implements IDrawingMLImportCTGradientFillProperties {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTGradientFillProperties(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// The linker kept by the superclass is the one that setEGShadeProperties fetches back
		// through getObjectLinker.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties#setEGShadeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties)
	 */
	public void setEGShadeProperties(IDrawingMLImportEGShadeProperties egShadeProperties) {
		// The linker is fetched on each call rather than cached, so it is whatever getObjectLinker
		// returns at that moment.
		IDrawingMLImportObjectLinker currentObjectLinker = getObjectLinker(); 
		// This is the same merge call the fill effect classes make, with null as the third
		// argument; the effect of the merge belongs to the linker.
		currentObjectLinker.mergeProperties(this, egShadeProperties, null);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties#setFlip(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode)
	 */
	public void setFlip(DrawingMLSTTileFlipMode flip) {

	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties#setGsLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList)
	 */
	public void setGsLst(IDrawingMLImportCTGradientStopList gsLst) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties#setRotWithShape(java.lang.Boolean)
	 */
	public void setRotWithShape(Boolean rotWithShape) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties#setTileRect(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect)
	 */
	public void setTileRect(IDrawingMLImportCTRelativeRect tileRect) {
	}
}
