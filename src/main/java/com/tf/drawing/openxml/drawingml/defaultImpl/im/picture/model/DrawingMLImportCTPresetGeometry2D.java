/*
 * Records a preset geometry on a shape context made by the factory. The shape type starts at 0,
 * and setPrst replaces it with the id that PresetGeometry maps the preset name to. The
 * adjust-value list goes to the object linker, which merges it into this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.PresetGeometry;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTShapeType;

import java.util.Collection;

public class DrawingMLImportCTPresetGeometry2D extends DrawingMLImportObject implements IDrawingMLImportCTPresetGeometry2D {
	private ShapeContext shapeContext = null;
	/**
	 * Stays null until setAdjustValues is called; nothing in this class fills it.
	 */
	private Collection<DrawingMLGuide> adjustValuePool = null;
	public DrawingMLImportCTPresetGeometry2D(DrawingMLImportPictureObjectFactory importObjectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);		
		this.shapeContext = importObjectFactory.createShapeContext();
		// Type 0 holds until setPrst runs, so an element without a preset keeps it.
		shapeContext.setShapeType(0);
	}
	public ShapeContext getShapeContext() {
		return shapeContext;
	}
	public Collection<DrawingMLGuide> getAdjustValuePool() {
		return adjustValuePool;
	}
	public void setAdjustValues(Collection<DrawingMLGuide> adjustValuePool) {
		// Stores the caller's collection reference, so later changes to that collection show
		// through getAdjustValuePool.
		this.adjustValuePool = adjustValuePool;
	}
	@Override
	public void setAvLst(IDrawingMLImportCTGeomGuideList avLst) {
		getObjectLinker().mergeProperties(this, avLst, null);
	}
	@Override
	public void setPrst(DrawingMLSTShapeType prst) {
		int shapeType = PresetGeometry.getId(prst);
		getShapeContext().setShapeType(shapeType);
	}
}
