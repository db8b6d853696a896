package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTStyleMatrixReferenceTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLSTStyleMatrixColumnIndexTagHandler;

import org.xml.sax.Attributes;

/**
 * This class controls CT_FontReference tag handler
 *
 */
public class DrawingMLCTFontReferenceTagHandler extends
		DrawingMLCTStyleMatrixReferenceTagHandler {

	/**
	 * @param objectFactory
	 */
	public DrawingMLCTFontReferenceTagHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}

	/**
	 * This method controls the tag attributes
	 */
	@Override
	public void start(String qname, Attributes attr) {

		// A fresh reference object for every start tag, so no idx value carries over from an
		// earlier tag.
		this.object = this.getFactory().createCTStyleMatrixReference();

		if (attr.getValue("idx") != null) {

			String value = null;

			// The named columns are turned into the numeric strings 0, 1 and 2 that the column
			// index parser reads. For example, minor becomes 1.
			if (attr.getValue("idx").compareTo("major") == 0) {

				// When set major
				value = new String("0");
			} else if (attr.getValue("idx").compareTo("minor") == 0) {

				// When set minor
				value = new String("1");
			} else if (attr.getValue("idx").compareTo("none") == 0) {

				// When set none
				value = new String("2");
			} else {
				// Any other idx value leaves idx unset on the new object.
				return;
			}

			// Sets the value of the idx.
			this.object.setIdx(DrawingMLSTStyleMatrixColumnIndexTagHandler
					.createObjectFromString(value));

		}
	}

}
