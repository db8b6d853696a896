/*
 * Holds endnote properties. The settings inherited from HFtnEdnPropsElt are written first inside
 * w:endnotePr, followed by each added W_endnote.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Vector;

public class W_endnotePr extends HFtnEdnPropsElt implements IXMLExporter {

	/**
	 * Endnotes are exported in the order addEndnote received them. The Vector keeps duplicates, so
	 * an endnote added twice is written twice.
	 */
	private Vector<W_endnote> _endnotes = new Vector<W_endnote>();
	
	public void addEndnote(W_endnote endnote) {
		_endnotes.addElement(endnote);
	}
	
	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) 
		throws InvalidFormatException, IOException {
		xmlSerializer.writeStartElement("w:endnotePr");
		super.exportXML(wordDocument, xmlSerializer);
		for (int i=0; i<_endnotes.size(); i++)
			_endnotes.elementAt(i).exportXML(wordDocument, xmlSerializer);
		xmlSerializer.writeEndElement();
	}
}
