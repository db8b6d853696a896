/*
 * Holds field-character run content that marks the begin (0), separate (1) or end (2) of a field,
 * with an optional lock flag and field data. Values live in a Hashtable keyed by property name, so
 * a property that was never set reads back as null. exportXML writes w:fldChar with a fldCharType
 * and a fldLock attribute for each value that is set, and nests the field data as w:fldData.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.util.XMLFilterUtil;

import java.io.IOException;
import java.util.Hashtable;

public class W_fldChar implements IRunContent {
	private static final int BEGIN = 0;
	private static final int SEPARATE = 1;
	private static final int END = 2;
	
	// Instance variables
	private Hashtable _properties = new Hashtable();
	
	// Constructors
	public W_fldChar() {
		// empty constructor
	}
	
	public W_fldChar(int fldCharType) {
		set_fldCharType(fldCharType);
	}
	
	private boolean isValidFldCharType(int fldCharType) {
		switch (fldCharType) {
			case BEGIN  :
			case SEPARATE  :
			case END :
				return true;
			default :
				return false;
		}
	}
	
	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) throws IOException {
		xmlSerializer.writeStartElement("w:fldChar");
		
		String fldCharType = null;
	
		if (get_fldCharType() != null) {
			switch (get_fldCharType().intValue()) {
				case BEGIN :
					fldCharType = "begin";	 //$NON-NLS-1$
					break;
				case SEPARATE :
					fldCharType = "separate";	 //$NON-NLS-1$
					break;
				case END :
					fldCharType = "end";	 //$NON-NLS-1$
					break;
				default :
					if (JDebug.DEBUG) {
						JDebug.ASSERT(false, "Invalid fldCharType...", true); //$NON-NLS-1$
					}
			}
			xmlSerializer.writeAttribute("w:fldCharType", fldCharType); //$NON-NLS-1$
		}
		// fldLock is written, as on or off, only after set_fldLock has been called.
		if (get_fldLock() != null) {
			xmlSerializer.writeAttribute("w:fldLock", get_fldLock().booleanValue() ? "on" : "off");  //$NON-NLS-1$//$NON-NLS-2$
		}

		// Field data is left out whenever XMLFilterUtil.getMode() returns 2, even if it is set.
		if( get_fldData() != null && XMLFilterUtil.getMode() !=  2 ) {
			xmlSerializer.writeStartElement("w:fldData");
			xmlSerializer.writeCharacters(get_fldData());
			xmlSerializer.writeEndElement();
			xmlSerializer.writeEndElement();
		} else {
			xmlSerializer.writeEndElement();
		}
	}
	
	// Getter && Setter
	public Integer get_fldCharType() {
		return (Integer) _properties.get("fldCharType"); //$NON-NLS-1$
	}
	
	public String get_fldData() {
		return (String) _properties.get("fldData"); //$NON-NLS-1$
	}
	
	public Boolean get_fldLock() {
		return (Boolean) _properties.get("fldLock"); //$NON-NLS-1$
	}
	
	public void remove_fldData() {
		_properties.remove("fldData"); //$NON-NLS-1$
	}
	
	/**
	 * The code is stored even when it fails the range check, which runs only under JDebug.DEBUG.
	 */
	public void set_fldCharType(int t) {
		if (JDebug.DEBUG) {
			JDebug.ASSERT((isValidFldCharType(t)), "Invalid fldCharType...", true); //$NON-NLS-1$
		}
		_properties.put("fldCharType", new Integer(t)); //$NON-NLS-1$
	}
	
	/**
	 * Hashtable rejects null values, so set_fldData(null) throws NullPointerException;
	 * remove_fldData is the way to clear the data.
	 */
	public void set_fldData(String fldData) {
		_properties.put("fldData", fldData); //$NON-NLS-1$
	}
	
	public void set_fldLock(boolean v) {
		_properties.put("fldLock", new Boolean(v)); //$NON-NLS-1$
	}
}
