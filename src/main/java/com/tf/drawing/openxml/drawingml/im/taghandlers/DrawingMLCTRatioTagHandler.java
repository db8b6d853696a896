package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRatio;

/**
 * ctratio.
 *
 */
public class DrawingMLCTRatioTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTRatio>
{
	/**
	 * Instantiates a new DrawingMLCT ratio tag handler.
	 */
	protected DrawingMLCTRatioTagHandler()
	{
		// Built without a factory; this class adds no start or child handling of its own.
		super(null);
	}
}
