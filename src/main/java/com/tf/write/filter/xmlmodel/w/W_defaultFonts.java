/*
 * Holds the document's default fonts, preset to Times New Roman for ascii, h-ansi and cs and to
 * Batang for far-east text. Export wraps the attributes inherited from HFontsElt in
 * w:defaultFonts, but only when needToExport reports something to write.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;

import java.io.IOException;

public class W_defaultFonts extends HFontsElt {

	public W_defaultFonts() {
		// default values
		set_ascii("Times New Roman"); //$NON-NLS-1$
		set_fareast("Batang"); //$NON-NLS-1$
		set_h_ansi("Times New Roman"); //$NON-NLS-1$
		set_cs("Times New Roman"); //$NON-NLS-1$
	}

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) throws IOException {
		if (Debug.DEBUG) {
			Debug.ASSERT(needToExport(), "하나 이상의 속성은 설정해야하지 않을까???", true); //$NON-NLS-1$
		}
		if (needToExport()) {
			xmlSerializer.writeStartElement("w:defaultFonts");
			super.exportXML(wordDocument, xmlSerializer);
			xmlSerializer.writeEndElement();
		}
	}
}
