/*
 * Builds a pattern fill for an imported picture. The constructor takes a fill format context from
 * the factory and sets its fill type to 1, the pattern fill. setPrst turns a preset pattern into a
 * pattern id, then into an image index through the blip manager, and stores that index on the
 * context. Foreground and background colors are not kept here. They go to the object linker, which
 * merges them into this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.PresetPatternType;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetPatternVal;

public class DrawingMLImportCTPatternFillProperties extends DrawingMLImportObject implements
		IDrawingMLImportCTPatternFillProperties {
	private FillFormatContext fillFormatContext = null;
	private IDrawingMLBlipManager blipManager = null;
	/**
	 * The blip manager is used only by setPrst; if it is null, setPrst throws a
	 * NullPointerException.
	 */
	public DrawingMLImportCTPatternFillProperties(IDrawingMLBlipManager blipManager ,DrawingMLImportPictureObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		this.blipManager = blipManager;
		this.fillFormatContext = importObjectFactory.createFillFormatContext();
		// pattern fill
		this.fillFormatContext.setFillType(1);
	}
	public IDrawingMLBlipManager getBlipManager() {
		return blipManager;
	}
	public FillFormatContext getFillFormatContext() {
		return fillFormatContext;
	}
	@Override
	public void setBgClr(IDrawingMLImportCTColor bgClr) {
		// Both colors arrive as the same type, so the key "bgClr" (and "fgClr" in setFgClr) is the
		// only thing that tells the linker which slot a color fills.
		getObjectLinker().mergeProperties(this, bgClr, "bgClr");
	}
	@Override
	public void setFgClr(IDrawingMLImportCTColor fgClr) {
		getObjectLinker().mergeProperties(this, fgClr, "fgClr");
	}
	@Override
	public void setPrst(DrawingMLSTPresetPatternVal prst) {
		// The pattern id is narrowed with byteValue before the lookup, so only its low eight bits
		// reach the blip manager; a later call replaces the stored image index.
		this.getFillFormatContext().setImageIndex(
				this.getBlipManager().getImageIndexFromPatternIndex(
						PresetPatternType.getPatternIdFromType(prst).byteValue()
				)				
		);
	}
}
