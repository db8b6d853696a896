/*
 * Accepts the export call for mail merge settings but writes nothing, so no element reaches the
 * output.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_mailMerge implements IXMLExporter {
	// nothing is exported
	public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
	}
}
