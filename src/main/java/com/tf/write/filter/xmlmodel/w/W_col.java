/*
 * Holds one column of a section's column layout: a width and the space after it. The value -1
 * marks either one as unset, and export writes only the attributes that are set.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_col implements IXMLExporter, Cloneable {

	/**
	 * Both values start at -1 so that exportXML writes nothing. The fields are assigned directly
	 * because the setters' debug checks would reject -1.
	 */
	public W_col() {
		_w = _space = -1;
	}

	public W_col(int w, int space) {
		set_w(w);
		set_space(space);
	}

	private int _w;
	private int _space;

	@Override
	public Object clone() {
		// Copies the fields directly, so unset (-1) values carry over to the copy.
		W_col col = new W_col();
		col._w = _w;
		col._space = _space;
		return col;
	}

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) throws IOException {
		// When both values are unset, no empty w:col element is written. For example, w=2000 with
		// space=-1 writes only w:w="2000".
		if (_w != -1 || _space != -1) {
			xmlSerializer.writeStartElement("w:col");
			if (_w != -1)
				xmlSerializer.writeAttribute("w:w", Integer.toString(get_w()));
			if (_space != -1)
				xmlSerializer.writeAttribute("w:space", Integer.toString(get_space()));
			xmlSerializer.writeEndElement();
		}
	}

	public int get_w() {
		return _w;
	}

	public int get_space() {
		return _space;
	}

	public void set_space(int space) {
		if (Debug.DEBUG) {
			Debug.ASSERT(space >= 0, "out of bounds : space(" + space + ")", true);
		}
		_space = space;
	}

	public void set_w(int w) {
		if (Debug.DEBUG) {
			Debug.ASSERT(w > 0, "out of bounds : w(" + w + ")", true);
		}
		_w = w;
	}
}
