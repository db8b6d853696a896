/*
 * Serves as run content through IRunContent; its exportXML throws InternalError and writes nothing
 * to the serializer.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.w.IRunContent;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class W_pict implements IRunContent {
	@Override
	public void exportXML(W_wordDocument writer,
			SimpleXmlSerializer buff) throws InvalidFormatException, IOException {
		throw new InternalError("Badly shrinked");
	}
}
