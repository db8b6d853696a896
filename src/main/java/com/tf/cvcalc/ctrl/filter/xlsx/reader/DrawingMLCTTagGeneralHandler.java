package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

import org.xml.sax.Attributes;

/**
 * This class controls general tag handler
 *
 */
public class DrawingMLCTTagGeneralHandler extends DrawingMLTagHandler {

	/**
	 * Construct a general tag handler.
	 *
	 * @param objectFactory
	 */
	public DrawingMLCTTagGeneralHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}


	/**
	 * Reports that no handler exists for the tag
	 */
	@Override
	public void start(String qname, Attributes attr) {

		// Prints each unhandled tag name to standard output.
		System.out.println(qname + " handler doesn't exist.");
	}

	/**
	 * This method controls the tag attributes
	 */
	@Override
	public void end(String qname) {
	}

	/**
	 * Returns this handler for every tag
	 */
	@Override
	public DrawingMLTagHandler getNewHandler(String qname) {

		// Returns itself for every child tag, so a whole subtree stays with this handler, and each
		// nested tag start prints again.
		return this;
	}
}
