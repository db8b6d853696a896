package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.properties.ParagraphProperties;

/**
 * The XmlParagraphConverter proceeds the conversion of the Write-Model
 * Paragraph objects. A W_p and a W_pPr will be added to the Document.
 * 
 */
public class XmlParagraphConverter extends XmlDefaultConverter {

	/**
	 * Creates an instance of the XmlParagraphConverter.
	 * 
	 * @param builder the XmlModelBuilder
	 */
	public XmlParagraphConverter(XmlModelBuilder builder) {
		super(builder);
	}

	/**
	 * Performs the conversion of the end of the passed element.
	 * 
	 * @param e the current element
	 */
	public void endConversion(Story.Element e) {
		// Only the topmost open insert/delete annotation is appended to the paragraph and popped,
		// and this happens before the paragraph is ended.
		if (getBuilder().getInsDelAnnotationStack().isEmpty() ? false : true) {
			getBuilder().addAnnotationToParagraph((IRunLevelElement) getBuilder().getInsDelCurrentAnnotation());
			getBuilder().popInsDelAmlAnnotation();
		}
		getBuilder().endParagraph();
	}

	/**
	 * Proceeds the startConversion for the passed Element e.
	 * 
	 * @param e The element to convert 
	 */
	public void startConversion(Story.Element e) {
		// Added first so that setParagraphProperties has a paragraph to apply to.
		getBuilder().addParagraph(new W_p());
		int attr = e.getAttributes();
		PropertiesPool propPool = e.getDocument().getPropertiesPool();
		ParagraphProperties props = propPool.getParagraphProperties(attr);		

		// Properties come from the document's pool by the element's attributes; without them the
		// paragraph gets no pPr.
		if (props != null) {
			W_pPr pPr = XmlPropertyConverter.convertParagraphProperties(propPool, props, getBuilder(), false, true);
			getBuilder().setParagraphProperties(pPr);
		}
	}
}
