/*
 * Holds a section's document grid: an optional type, line pitch and character space, each null
 * until it is set. exportXML always writes w:docGrid and adds only the attributes that are set.
 * The type name is taken from ISectionValue.GRIDTYPE_NAME, indexed by the type code. clone copies
 * each set value through the setters.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.ISectionValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_docGrid implements IXMLExporter, Cloneable {

	private Integer _type;
	private Integer _line_pitch;
	private Integer _char_space;

	@Override
	public Object clone() {
		W_docGrid grid = new W_docGrid();
		if (get_type() != null) grid.set_type(get_type().intValue());
		if (get_line_pitch() != null) grid.set_line_pitch(get_line_pitch().intValue());
		if (get_char_space() != null) grid.set_char_space(get_char_space().intValue());
		return grid;
	}
	
	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer) 
		throws InvalidFormatException, IOException {
		xmlSerializer.writeStartElement("w:docGrid");
		Integer temp = null;
		// Only codes 0..3 are looked up in GRIDTYPE_NAME. Any other stored code writes no w:type
		// attribute, but the element and its other attributes are still written.
		if ((temp = get_type()) != null) {
			switch (temp.intValue()) {
			case 0:
			case 1:
			case 2:
			case 3:
				xmlSerializer.writeAttribute("w:type", ISectionValue.GRIDTYPE_NAME[temp.intValue()]);
				break;
			default:
				if (Debug.DEBUG) {
					Debug.ASSERT(false, "invalid", true);
				}
			}
		}
		if (get_line_pitch() != null) {
			xmlSerializer.writeAttribute("w:line-pitch", get_line_pitch().toString());
		}
		if (get_char_space() != null) {
			xmlSerializer.writeAttribute("w:char-space", get_char_space().toString());
		}
		xmlSerializer.writeEndElement();
	}

	public Integer get_char_space() {
		return _char_space;
	}

	public Integer get_line_pitch() {
		return _line_pitch;
	}

	public Integer get_type() {
		return _type;
	}

	/**
	 * The value is stored without any range check. The int is autoboxed into the Integer field, so
	 * once this setter is called the value reads back non-null.
	 */
	public void set_char_space(int char_space) {
		_char_space = char_space;
	}

	public void set_line_pitch(int line_pitch) {
		_line_pitch = line_pitch;
	}

	public void set_type(int type) {
		if (Debug.DEBUG) {
			Debug.ASSERT(type == 0 || type == 2
				|| type == 1 || type == 3, 
				"invalid type(" + type + ")", true);
		}
		_type = type;
	}
}
