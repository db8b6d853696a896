/*
 * Holds deleted text in a run, built up by appending and written as w:delText. Conversion with
 * XMLFilterUtil.toXMLString happens at export time, so the stored text stays as it was given.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.util.XMLFilterUtil;

import java.io.IOException;

public class W_delText implements ITextRunContent {
	
	protected StringBuffer _text = null;

	public void append_text(String addon) {
		// The buffer is created even when addon is null, so append_text(null) alone makes
		// exportXML write an empty w:delText element.
		if (_text == null) _text = new StringBuffer(); 
		if (addon != null) _text.append(addon);
	}

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) 
		throws IOException {
		if (_text != null) {
			xmlSerializer.writeStartElement("w:delText");
			xmlSerializer.writeCharacters(XMLFilterUtil.toXMLString(_text.toString()));
			xmlSerializer.writeEndElement();
		}
	}

	public String get_text() {
		return _text == null ? null : _text.toString();
	}
	
	public void set_text(String str) {
		if( str != null )
	      _text = new StringBuffer(str);
	}
}
