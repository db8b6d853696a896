/*
 * Writes one w:textDirection element and adds its val attribute only when the model holds a value,
 * which StTextDirection converts from the stored integer to its DOCX form.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.docx.ex.type.StTextDirection;
import com.tf.write.filter.xmlmodel.w.W_textFlow;

import java.io.IOException;

/**
 *  w:textDirection - CT_TextDirection
 */
public class DocxW_textDirectionExporter {
	
	public static void exportDocx(SimpleXmlSerializer docWriter, W_textFlow poM) 
	throws IllegalArgumentException, IllegalStateException, IOException {
		// The element and its attribute use the WordprocessingML main namespace. A model with no
		// val still produces an empty textDirection element.
		String uri = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		
		//start tag 
		docWriter.writeStartElement(uri, "textDirection");

		{
			// val, only when set
			if (poM.get_val() != null)
				docWriter.writeAttribute(uri, "val", StTextDirection.toDocxValue(poM.get_val().intValue()));

		}
		
		//end tag
		docWriter.writeEndElement();
	}
}
