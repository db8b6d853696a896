package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.wx.WX_sect;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.properties.SectionProperties;

/**
 * The XmlSectionConverter is responsible for elements that represent a
 * Section in the Write-Model. Any properties associated with the Section will
 * also be added to the created w:sectPr object.
 * 
 */
public class XmlSectionConverter extends XmlDefaultConverter {

	/**
	 * Creates an instance of the XmlSectionConverter.
	 * 
	 * @param builder the XmlModelBuilder
	 */
	public XmlSectionConverter(XmlModelBuilder builder) {
		super(builder);
	}

	/**
	 * Proceeds the startConversion for the passed Element e.
	 * 
	 * @param e The element to convert 
	 */
	public void startConversion(Story.Element e) {
		// Create a new section and insert it at the right position.
		WX_sect lastSect = new WX_sect();
		
		int attr = e.getAttributes();
		PropertiesPool propPool = e.getDocument().getPropertiesPool();
		SectionProperties sectProps = propPool.getSectionProperties(attr);
		
		// Added first so that getCurrentSect() below returns this new section.
		getBuilder().addSection(lastSect);

		if (sectProps != null) {
			W_sectPr sectPr = XmlPropertyConverter.convertSectionProperties(getBuilder(), propPool, sectProps);
			getBuilder().getCurrentSect().set_sectPr(sectPr);
			// Header and footer properties are converted only when the section has properties, and
			// only after sectPr is set.
			XmlPropertyConverter.convertHdrFtrProperties(getBuilder(), sectProps);
		}
	}
}
