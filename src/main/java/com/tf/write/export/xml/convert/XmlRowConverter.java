package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.xmlmodel.w.W_tr;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.properties.TableRowProperties;

/**
 * The XmlRowConverter proceeds the conversion of the Write Row model objects.
 * This class adds a w_tr to the documents body.
 * 
 */
public class XmlRowConverter extends XmlDefaultConverter {

	/**
	 * Creates an instance of the XmlRowConverter.
	 * 
	 * @param builder the XmlModelBuilder
	 */
	public XmlRowConverter(XmlModelBuilder builder) {
		super(builder);
	}

	/**
	 * Proceeds the startConversion for the passed Element e.
	 * 
	 * @param e The element to convert 
	 */
	public void startConversion(Story.Element e) {
		// A row without pool properties is still added, just without trPr.
		W_tr row = new W_tr();

		int attr = e.getAttributes();
		PropertiesPool propPool = e.getDocument().getPropertiesPool();
		TableRowProperties props = propPool.getTableRowProperties(attr);
		
		if (props != null) {
			row.set_trPr(XmlPropertyConverter.convertRowProperties(propPool, props));
		}
		
		// Added in startConversion, before the cells are converted as children.
		getBuilder().addRow(row);
	}
}
