/*
 * Gives the model an object that fits both IBgPict and IFillable; its exportXML throws
 * InternalError and writes nothing.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class W_bgPict implements IBgPict, IFillable  {
	@Override
	public void exportXML(W_wordDocument writer,
			SimpleXmlSerializer buff) throws InvalidFormatException, IOException {
		throw new InternalError("Badly shrinked");
		
	}
}
