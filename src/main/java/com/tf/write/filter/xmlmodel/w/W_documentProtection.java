/*
 * Holds document protection settings and writes them as a single w:documentProtection element. The
 * edit mode is an int code 0..4 that toEditString maps to a name, and it starts at 1 (read-only).
 * Formatting is written only when on, enforcement is always written as on or off, and the
 * unprotect password is written only when set, as upper-case hex.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_documentProtection implements IXMLExporter {

	private int _edit = 1;
	private boolean _formatting = false;
	private boolean _enforcement = false;
	private LongHexNumberType _unprotectPassword = null;
	
	/**
	 * Returns null for any code outside 0..4. _edit starts at 1 and set_edit accepts only 0..4, so
	 * this null does not arise through the setter.
	 */
	private String toEditString() {
		String str = null;
		switch( get_edit() ) {
		case 0:
			str = "none";
			break;
		case 1:
			str = "read-only";
			break;
		case 2:
			str = "comments";
			break;
		case 3:
			str = "tracked-changes";
			break;
		case 4:
			str = "forms";
			break;
		}
		
		return str;
	}

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) 
		throws InvalidFormatException, IOException {
		xmlSerializer.writeStartElement("w:documentProtection");
		if (toEditString() != null)
			xmlSerializer.writeAttribute("w:edit", toEditString());
		if (_formatting)
			xmlSerializer.writeAttribute("w:formatting", "on");
		if (_enforcement == true)
			xmlSerializer.writeAttribute("w:enforcement", "on");
		else
			xmlSerializer.writeAttribute("w:enforcement", "off");
		if (get_unprotectPassword() != null)
		xmlSerializer.writeAttribute("w:unprotectPassword", 
			get_unprotectPassword().toHexString().toUpperCase());

		xmlSerializer.writeEndElement();
	}
	
	public int get_edit() {
		return _edit;
	}

	public LongHexNumberType get_unprotectPassword() {
		return _unprotectPassword;
	}

	/**
	 * An out-of-range code leaves the previous mode in place. For example, set_edit(7) after
	 * set_edit(2) keeps comments.
	 */
	public void set_edit(int edit) {
		switch (edit) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			_edit = edit;
			break;
		default:
			if (Debug.DEBUG) {
				Debug.ASSERT(false, "illegal argument : " + edit, true);
			}
		}
	}

	public void set_enforcement(boolean enforcement) {
		_enforcement = enforcement;
	}

	public void set_formatting(boolean formatting) {
		_formatting = formatting;
	}

	public void set_unprotectPassword(LongHexNumberType unprotectPassword) {
		_unprotectPassword = unprotectPassword;
	}
}
