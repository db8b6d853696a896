/*
 * Holds deleted field-instruction text in a run and writes it as a w:delInstrText element with the
 * stored text as its content. The constructor converts the text with XMLFilterUtil.toXMLString,
 * and exportXML writes the stored string unchanged.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.util.XMLFilterUtil;

import java.io.IOException;

public class W_delInstrText implements IXMLExporter, ITextRunContent {
	
	private StringBuffer _delInstrText = null;
	
	public W_delInstrText(String str) {
		// str must be non-null: toString() is called on it before the debug null check in
		// set_instrText runs.
		set_instrText(XMLFilterUtil.toXMLString(str.toString()));
	}

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) throws InvalidFormatException, IOException {
		if (get_instrText() != null) {
			xmlSerializer.writeStartElement("w:delInstrText");
			xmlSerializer.writeCharacters(get_instrText());
			xmlSerializer.writeEndElement();
		}
	}

	public String get_instrText() {
		return (_delInstrText != null) ? _delInstrText.toString() : null;
	}

	public void set_instrText(String str) {
		if (Debug.DEBUG) {
			Debug.ASSERT(str != null, "delInstrText null", true);
		}
		_delInstrText = new StringBuffer(str);
	}
}
