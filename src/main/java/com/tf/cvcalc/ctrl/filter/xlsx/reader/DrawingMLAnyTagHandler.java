package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

import org.xml.sax.Attributes;

/**
 * This class controls any DrawingML tag handler
 *
 */
public class DrawingMLAnyTagHandler extends DrawingMLTagHandler {

	/**
	 * It shows a element importer.
	 */
	DrawingMLGeneralDrawingImporter parentImporter;

	/**
	 * @param objectFactory
	 */
	public DrawingMLAnyTagHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}

	/**
	 * This method controls the tag attributes
	 */
	@Override
	public void start(String qname, Attributes attr) {

		// Only chart tags act, and a chart without an id attribute is ignored.
		if(qname.equals("chart")) {

			String relId = attr.getValue("id");
			if(relId != null) {
				// parentImporter must be set through setParentImporter before parsing, or this
				// call fails with a NullPointerException.
				parentImporter.registerChartImporter(relId);
			}
		} else if(qname.equals("rId")){
		}
	}

	/**
	 * This method controls the tag attributes
	 */
	@Override
	public void end(String qname) {

		// The end of every tag, chart included, goes to the base handler unchanged.
		super.end(qname);
	}

	/**
	 * @param parentImporter the parentImporter to set
	 */
	public void setParentImporter(DrawingMLGeneralDrawingImporter parentImporter) {
		this.parentImporter = parentImporter;
	}

}
