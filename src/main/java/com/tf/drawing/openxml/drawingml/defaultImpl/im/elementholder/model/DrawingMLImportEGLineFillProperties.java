/*
 * Collects the fill of a line during DrawingML import. There are four alternatives: no fill,
 * solid, gradient or pattern. The constructor creates an empty DrawingMLEGLineFillProperties
 * model. Each of the four setters forwards its parsed child to the object linker with this holder
 * and a null third argument. No setter checks whether another fill was set before.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineFillProperties;

/**
 * egLineFillProperties (ELEMENT_HOLDER)<br>
 *   - noFill (No Fill)<br>
 *   - solidFill (Solid Fill)<br>
 *   - gradFill (Line Gradient Fill)<br>
 *   - pattFill (Pattern Fill)<br>
 *   
 */
public class DrawingMLImportEGLineFillProperties extends DrawingMLImportThemeObject<DrawingMLEGLineFillProperties> 
                                           implements IDrawingMLImportEGLineFillProperties{

	public DrawingMLImportEGLineFillProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// Assigned before any setter can run, so the linker always receives a holder whose model
		// object is already present.
		implObject = new DrawingMLEGLineFillProperties();
	}
	
	/**
	 * gradFill (Line Gradient Fill)<br> 
	 */
	@Override
	public void setGradFill(IDrawingMLImportCTGradientFillProperties gradFill) {
		// Gradient fill goes through the same single linker call as every other setter here. Any
		// gradient-specific handling has to happen inside mergeProperties.
		getObjectLinker().mergeProperties(this, gradFill, null);
	}

	/**
	 * noFill (No Fill)<br> 
	 */
	@Override
	public void setNoFill(IDrawingMLImportCTNoFillProperties noFill) {
		// A no-fill child is still merged like any other, not skipped, so the linker sees an
		// explicit "no fill" rather than an absent one.
		getObjectLinker().mergeProperties(this, noFill, null);
	}

	/**
	 * pattFill (Pattern Fill)<br> 
	 */
	@Override
	public void setPattFill(IDrawingMLImportCTPatternFillProperties pattFill) {
		// Pattern fill merged with a null third argument, exactly as in the other setters.
		getObjectLinker().mergeProperties(this, pattFill, null);
	}

	/**
	 * solidFill (Solid Fill)<br> 
	 */
	@Override
	public void setSolidFill(IDrawingMLImportCTSolidColorFillProperties solidFill) {
		// Calling this after another fill setter adds a second merge onto the same holder. The
		// holder keeps no record of which fill came last.
		getObjectLinker().mergeProperties(this, solidFill, null);
	}

}
