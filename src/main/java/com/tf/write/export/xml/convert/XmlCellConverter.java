package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.properties.TableCellProperties;

/**
 * The XmlCellConverter proceeds the conversion of the Write-Model Cell objects.
 * A W_tc and a W_tcPr will be added to the Document.
 * 
 */
public class XmlCellConverter extends XmlDefaultConverter {

	public XmlCellConverter(XmlModelBuilder builder) {
		super(builder);
	}

	/**
	 * Will convert the children elements of the passed Story.Element.
	 * 
	 * @param e the element to convert
	 * 
	 * @throws ModelConversionException if an error occurs.
	 */
	@Override
	protected void convertChildren(Story.Element e) throws ModelConversionException {
		int attr = e.getAttributes();
		e.getPropertiesPool().getTableCellProperties(attr);
		
		// Children go in model order; a child outside the builder's range or without a converter
		// is skipped, and the rest still convert.
		int cnt = e.getElementCount();
		for (int i = 0; i < cnt; i++) {
			Story.Element child = e.getElement(i);
			if (getBuilder().inRange(child)) {
				XmlElementConverter conv = getBuilder().getConverter(child);
				if (conv != null) {
					conv.convert(child);
				}
			}
		}
	}

	/**
	 * Proceeds the startConversion for the passed Element e.
	 * 
	 * @param e The element to convert
	 */
	public void startConversion(Story.Element e) {
		int attr = e.getAttributes();
		PropertiesPool propPool = e.getPropertiesPool();
		TableCellProperties props = propPool.getTableCellProperties(attr);
		// The cell is added even when the pool has no properties; it then simply has no tcPr.
		W_tc tc = new W_tc();
		if (props != null) {
			tc.set_tcPr(XmlPropertyConverter.convertCellProperties(propPool, props));
		}
		// Runs in startConversion, so the cell is added before convertChildren visits its content.
		getBuilder().addCell(tc);
	}
}
