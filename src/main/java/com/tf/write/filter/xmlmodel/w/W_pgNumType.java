/*
 * Holds page numbering settings (number format, starting number, chapter style, chapter separator)
 * and writes them as attributes of an empty w:pgNumType element. Values are kept as Integer
 * entries in a Hashtable under fixed string keys, so a getter returns null for a key that was
 * never set. The format and separator are stored as indexes and turned into names through constant
 * tables at export, while the start and chapter style are written as plain numbers.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.INumberFormatValue;
import com.tf.write.constant.ISectionValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Hashtable;

public class W_pgNumType implements IXMLExporter, Cloneable {

	/**
	 * The keys are fmt, start, chap_style and chap_sep, and each setter overwrites its own key.
	 */
	private Hashtable __properties = new Hashtable();

	/**
	 * chapter separator
	 * @param value
	 * @return
	 */
	private String getChapSepValueOf(int value) {
		// Indexes 0 to 4 are looked up in the separator table; any other value returns null, and
		// export then skips the attribute.
		switch(value) {
		case 0: case 1: case 2: case 3: case 4:
			return ISectionValue.CHAP_SEP_VALUES[value];
		default:
			return null;
		}
	}
	/**
	 * 페이지 번호 형식
	 * @param value
	 * @return
	 */
	private String getFmtValueOf(int value) {
		// Only indexes 0 to 60 are looked up. Values such as 61 or -1 return null, so no w:fmt is
		// written for them.
		switch(value) {
		case 0: case 1: case 2: case 3: case 4: case 5: case 6:
		case 7: case 8: case 9: case 10: case 11: case 12: case 13:
		case 14: case 15: case 16: case 17: case 18: case 19: case 20:
		case 21: case 22: case 23: case 24: case 25: case 26: case 27:
		case 28: case 29: case 30: case 31: case 32: case 33: case 34:
		case 35: case 36: case 37: case 38: case 39: case 40: case 41:
		case 42: case 43: case 44: case 45: case 46: case 47: case 48:
		case 49: case 50: case 51: case 52: case 53: case 54: case 55:
		case 56: case 57: case 58: case 59: case 60:
			return INumberFormatValue.FMT_VALUES[value];
		default:
			return null;
		}
	}

	/**
	 * Accepts 0 to 5 and is used only by the debug check in set_chap_sep.
	 */
	private boolean isValidChapSep(int value) {
		switch(value) {
		case 0: case 1: case 2: case 3: case 4:	case 5:
			return true; 
		default:
			return false;
		}
	}

	/**
	 * Accepts 0 to 9 and is used only by the debug check in set_chap_style.
	 */
	private boolean isValidChapStyle(int value) {
		switch(value) {
		case 0: case 1: case 2: case 3: case 4:case 5:case 6:case 7:case 8:case 9:
			return true;
		default:
			return false;
		}
	}

	public W_pgNumType() {
		super();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		// The values are copied through the setters, so in debug builds each one is checked again
		// while the clone is built.
		W_pgNumType clone = new W_pgNumType(); 
		// w:fmt
		if(get_fmt() != null) {
			clone.set_fmt(get_fmt().intValue());
		}
		// w:start
		if(get_start() != null) {
			clone.set_start(get_start().intValue());
		}
		// w:chap-style
		if(get_chap_style() != null) {
			clone.set_chap_style(get_chap_style().intValue());
		}
		// w:chap-sep
		if(get_chap_sep() != null) {
			clone.set_chap_sep(get_chap_sep().intValue());
		}
		return clone;
	}

	@Override
	public void exportXML(W_wordDocument doc,
			SimpleXmlSerializer output) throws InvalidFormatException,
	IOException {

		output.writeStartElement("w:pgNumType");
		{
			if (get_fmt() != null) {
				// An index with no table entry leaves w:fmt out instead of failing the export.
				String fmt = getFmtValueOf(get_fmt().intValue());
				if(fmt != null) {
					output.writeAttribute("w:fmt", fmt);
				}
			}
			if (get_start() != null)
				output.writeAttribute("w:start", String.valueOf(get_start().intValue()));
			if (get_chap_style() != null)
				output.writeAttribute("w:chap-style", String.valueOf(get_chap_style().intValue()));
			if (get_chap_sep() != null) {
				// The separator follows the same rule as the format: an index with no table entry
				// drops the attribute.
				String chapSep = getChapSepValueOf(get_chap_sep().intValue());
				if(chapSep != null) {
					output.writeAttribute("w:chap-sep", chapSep);
				}
			}
			
		}
		output.writeEndElement();
	}


	public Integer get_chap_sep() {
		return (Integer)__properties.get("chap_sep");
	}
	public Integer get_chap_style() {
		return (Integer)__properties.get("chap_style");
	}
	/**
	 * 페이지 번호 형식
	 * @return
	 */
	public Integer get_fmt() {
		return (Integer)__properties.get("fmt"); 
	}
	/**
	 * 시작 페이지 번호
	 * @return
	 */
	public Integer get_start() {
		return (Integer)__properties.get("start");
	}

	/**
	 * The value is checked only in debug builds. Otherwise any int is stored and filtered only
	 * when exported.
	 */
	public void set_chap_sep(int v) {
		if(Debug.DEBUG) {
			Debug.ASSERT(isValidChapSep(v), "Invalid chapter separator...", true);
		}
		__properties.put("chap_sep", new Integer(v)); 
	}

	public void set_chap_style(int v) {
		if(Debug.DEBUG) {
			Debug.ASSERT(isValidChapStyle(v), "Invalid chapter style...", true);
		}
		__properties.put("chap_style", new Integer(v));
	}

	/**
	 * In debug builds the format index must be between 0 and 55. Outside debug, any int is stored
	 * and export decides whether it can be written.
	 */
	public void set_fmt(int v) {
		if(Debug.DEBUG) {
			Debug.ASSERT(v >=0 && v <=55, "Invalid page number format...", true);
		}
		__properties.put("fmt", new Integer(v));
	}
	/**
	 * In debug builds the start number must be 0 or more; negative values are stored unchecked
	 * otherwise.
	 */
	public void set_start(int v) {
		if(Debug.DEBUG) {
			Debug.ASSERT(v >=0 , "Invalid starting page number...", true);
		}
		__properties.put("start", new Integer(v));
	}
}
