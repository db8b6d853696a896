/*
 * Maps a preset line dash value to a numeric dash style on a line format context made by the
 * factory. setVal checks the value against eleven presets in turn and sets styles 0 through 10.
 * Solid is 0. The four sys presets follow as 1 to 4. Then dot, dash, lgDash, dashDot, lgDashDot
 * and lgDashDotDot take 5 to 10.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetLineDashVal;

public class DrawingMLImportCTPresetLineDashProperties extends DrawingMLImportObject implements IDrawingMLImportCTPresetLineDashProperties {
	private LineFormatContext lineFormatContext = null;
	public DrawingMLImportCTPresetLineDashProperties(DrawingMLImportPictureObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		this.lineFormatContext = importObjectFactory.createLineFormatContext();
	}
	public LineFormatContext getLineFormatContext() {
		return lineFormatContext;
	}
	@Override
	public void setVal(DrawingMLSTPresetLineDashVal prstVal) {
		// Enum constants are compared by identity, so == is enough. For example, sysDot sets 2 and
		// lgDash sets 7. A null or any preset not listed matches no branch and leaves the
		// context's dash style unchanged.
		if(prstVal == DrawingMLSTPresetLineDashVal.solid) {
			this.getLineFormatContext().setDashStyle(0);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.sysDash) {
			this.getLineFormatContext().setDashStyle(1);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.sysDot) {
			this.getLineFormatContext().setDashStyle(2);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.sysDashDot) {
			this.getLineFormatContext().setDashStyle(3);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.sysDashDotDot) {
			this.getLineFormatContext().setDashStyle(4);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.dot) {
			this.getLineFormatContext().setDashStyle(5);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.dash) {
			this.getLineFormatContext().setDashStyle(6);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.lgDash) {
			this.getLineFormatContext().setDashStyle(7);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.dashDot) {
			this.getLineFormatContext().setDashStyle(8);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.lgDashDot) {
			this.getLineFormatContext().setDashStyle(9);
		} else if(prstVal == DrawingMLSTPresetLineDashVal.lgDashDotDot) {
			this.getLineFormatContext().setDashStyle(10);
		}
	}
}
