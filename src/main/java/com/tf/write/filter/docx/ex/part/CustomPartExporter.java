/*
 * Converts the document's custom properties into the custom properties part of a DOCX package.
 * Each property becomes a CT_CustomProperty with its name, a running pid, a default format id, and
 * a type and value translated from the source type. All of them are then written in one call to
 * the package writer.
 */
package com.tf.write.filter.docx.ex.part;

import com.tf.common.openxml.exceptions.InvalidClassIdException;
import com.tf.common.openxml.types.CT_CustomProperties;
import com.tf.common.openxml.types.CT_CustomProperty;
import com.tf.common.openxml.types.ST_Clsid;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.o.CustomProperty;
import com.tf.write.filter.xmlmodel.o.O_CustomDocumentProperties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class CustomPartExporter extends PartExporter {

	private O_CustomDocumentProperties customDocumentProperties;
	
	public CustomPartExporter(DocxDirectExporter exporter) {
		super(exporter);
		customDocumentProperties = exporter.getWordDocument().get_oCustomDocumentProperties();
	}
	
	public void exportPart() throws DocxExportException {
		
		CT_CustomProperties customProperties = new CT_CustomProperties();
		
		ArrayList<CT_CustomProperty> properties = new ArrayList<CT_CustomProperty>();
		
		// Pids start at 2 and go up by one per property in iteration order, so the third property
		// gets pid 4.
		int pid = 2;
		
		try
		{
			for (Iterator<CustomProperty> iterator = customDocumentProperties.propertyIterator(); iterator.hasNext();)
			{
				CustomProperty prop = iterator.next();
				CT_CustomProperty customProperty = new CT_CustomProperty();
	
				customProperty.setName(prop.getName());
				customProperty.setPid("" + (pid++));
				customProperty.setFmtid(new ST_Clsid(ST_Clsid.DEFAULT_CLSID));
	
				String type = prop.getType();
				if (type.equals("boolean"))
				{
					customProperty.setType("boolean");
					// Only the value "1" maps to true; any other value, such as "0" or "true", is
					// written as false.
					customProperty.setValue(prop.getValue().equals("1") ? "true" : "false");
				}
				else if (type.equals("dateTime.tz"))  // 날짜/시간형
				{
					customProperty.setType("datetime");
					customProperty.setValue(prop.getValue());
				}
				else if (type.equals("float"))   // 정수로 잘라서 "number"로 export
				{
					customProperty.setType("number");
					// The value is parsed as a double and truncated toward zero, so "12.7" becomes
					// "12" and "-3.9" becomes "-3". A non-numeric value throws
					// NumberFormatException out of exportPart.
					customProperty.setValue(Integer.toString((int)Double.parseDouble(prop.getValue())));
				}
				else if (type.equals("string"))  // 문자열
				{
					customProperty.setType("string");
					customProperty.setValue(prop.getValue());
				}
				else        // 그 외는 없어야 한다.
				{
					// This exception is not caught by the InvalidClassIdException handler below,
					// so an unknown type ends this part's export before anything is written.
					throw new DocxExportException("Invalid Custom Property type!!! : " + type);
				}
				
				properties.add(customProperty);
			}
		}
		catch(InvalidClassIdException e)
		{
			e.printStackTrace();
		}
		
		// If an InvalidClassIdException was caught, the list holds only the properties converted
		// before it, and those are still written.
		customProperties.setProperties(properties);
		
		try {
			getDocxDirectExporter().getWritePackageWriter().writeCustomProperties(customProperties);
		} catch (IOException e) {
			throw new DocxExportException(e);
		}
	}

}
