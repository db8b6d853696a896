/*
 * Holds a section's column layout: the optional num, space, sep and equalWidth attributes plus an
 * ordered list of W_col children. Each attribute is a nullable wrapper in which null means "not
 * set", and exportXML writes only the non-null ones, then exports the columns in list order inside
 * w:cols. clone rebuilds the attributes through the setters and clones each W_col, so the copy
 * holds its own column objects.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class W_cols implements IXMLExporter, Cloneable {

	public W_cols() {
		super();
	}

	private Integer _num;
	private Integer _space;
	private Boolean _sep;
	private Boolean _equalWidth;
	/**
	 * This is a raw Vector, and elementAt and clone cast every entry to W_col, so only W_col
	 * instances may be added through addElement or setElementAt.
	 */
	private Vector _vector = new Vector();

	public void addElement(W_col col) {
		_vector.addElement(col);
	}

	@Override
	public Object clone() {
		W_cols newObject = new W_cols();
		// Values are copied through the setters, so their debug range checks run again on the
		// copy.
		if (get_equalWidth() != null)
			newObject.set_equalWidth(get_equalWidth().booleanValue());
		if (get_num() != null)
			newObject.set_num(get_num().intValue());
		if (get_sep() != null)
			newObject.set_sep(get_sep().booleanValue());
		if (get_space() != null)
			newObject.set_space(get_space().intValue());
		Enumeration e = _vector.elements();
		while (e.hasMoreElements()) {
			W_col col = (W_col) e.nextElement();
			newObject.addElement((W_col) col.clone());
		}
		return newObject;
	}

	public W_col elementAt(int pos) {
		return (W_col) _vector.elementAt(pos);
	}

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) 
		throws IOException {
		// Unlike W_col, w:cols is written even when it has no attributes and no columns.
		xmlSerializer.writeStartElement("w:cols");

		if (get_num() != null)
			xmlSerializer.writeAttribute("w:num", get_num().toString());

		if (get_sep() != null) {
			if (get_sep().booleanValue())
				xmlSerializer.writeAttribute("w:sep", "on");
			else
				xmlSerializer.writeAttribute("w:sep", "off");
		}
		if (get_space() != null)
			xmlSerializer.writeAttribute("w:space", get_space().toString());

		if (get_equalWidth() != null) {
			if (!get_equalWidth().booleanValue())
				xmlSerializer.writeAttribute("w:equalWidth", "off");
			else
				xmlSerializer.writeAttribute("w:equalWidth", "on");
		}

		for (int cols = 0; cols < size(); cols++)
			elementAt(cols).exportXML(wordDocument, xmlSerializer);

		xmlSerializer.writeEndElement();
	}
	
	public Boolean get_equalWidth() {
		return _equalWidth;
	}

	public Integer get_num() {
		return _num;
	}
	
	public Boolean get_sep() {
		return _sep;
	}

	public Integer get_space() {
		return _space;
	}
	
	public void setElementAt(W_col col,  int pos) {
		_vector.setElementAt(col, pos);
	}

	public void set_equalWidth(boolean equalWidth) {
		_equalWidth = new Boolean(equalWidth);
	}

	/**
	 * Under Debug.DEBUG, num must lie in 1..45; here and in set_space (0..32766), the value is
	 * stored even when the check fails.
	 */
	public void set_num(int num) {
		if (Debug.DEBUG) {
			Debug.ASSERT(num > 0 && num <= 45);
		}
		_num = new Integer(num);
	}

	public void set_sep(boolean sep) {
		_sep = new Boolean(sep);
	}

	public void set_space(int space) {
		if (Debug.DEBUG) {
			Debug.ASSERT(space >= 0 && space < 32767);
		}
		_space = new Integer(space);
	}

	public int size() {
		return _vector.size();
	}
}
