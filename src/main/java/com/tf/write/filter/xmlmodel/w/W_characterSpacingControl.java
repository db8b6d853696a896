/*
 * Writes one w:characterSpacingControl element whose w:val is chosen from the int code given to
 * the constructor: 0 gives DontCompress, 1 CompressPunctuation and 2
 * CompressPunctuationAndJapaneseKana.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_characterSpacingControl implements IXMLExporter {

	public W_characterSpacingControl(int val) {
		super();
		set_val(val);
	}

	private int _val;

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) 
		throws InvalidFormatException, IOException {
		switch (get_val()) {
		case 0:
			xmlSerializer.writeStartElement("w:characterSpacingControl");
			xmlSerializer.writeAttribute("w:val", "DontCompress");
			xmlSerializer.writeEndElement();
			break;
		case 1:
			xmlSerializer.writeStartElement("w:characterSpacingControl");
			xmlSerializer.writeAttribute("w:val", "CompressPunctuation");
			xmlSerializer.writeEndElement();
			break;
		case 2:
			xmlSerializer.writeStartElement("w:characterSpacingControl");
			xmlSerializer.writeAttribute("w:val", "CompressPunctuationAndJapaneseKana");
			xmlSerializer.writeEndElement();
			break;
		// Any other code writes nothing, so the element is left out of the output; the debug check
		// only runs when Debug.DEBUG is set.
		default:
			if (Debug.DEBUG) {
				Debug.ASSERT(false, "invalid", true);
			}
			break;
		}
	}

	public int get_val() {
		return _val;
	}

	/**
	 * The 0..2 range is checked only under Debug.DEBUG, and the value is stored either way, so
	 * exportXML is what finally decides whether anything is written.
	 */
	public void set_val(int val) {
		if (Debug.DEBUG) {
			Debug.ASSERT(val == 0 
				|| val == 1 
				|| val == 2, "invalid", true);
		}
		_val = val;
	}	
}
