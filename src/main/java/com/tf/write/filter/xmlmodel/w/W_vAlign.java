/*
 * Models text vertical alignment as an integer code and writes it as w:vAlign. set_val stores the
 * code and, in debug builds, asserts that it is 0 to 3. clone copies the code only when it is set.
 * exportXML turns the code into a w:val word and writes nothing while the code is unset.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IVerticalJc;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * '<b>vAlign</b> (Text Vertical Alignment)'. The syntax for this element is as
 * follows:
 * 
 * <pre>
 *  
 *  &lt;w:vAlign w:val=&quot;{center | top | bottom | both}&quot;&gt;
 *  &lt;/w:vAlign&gt;
 *    
 * </pre>
 */
public class W_vAlign implements IXMLExporter, Cloneable, IVerticalJc {
	/**
	 * Holds the alignment code, or null until set_val is called; being boxed, it can tell "unset"
	 * apart from 0, which means top.
	 */
	private Integer _val;

	public Object clone() {
		W_vAlign retval = new W_vAlign();
		if (get_val() != null) {
			retval.set_val(get_val());
		}
		return retval;
	}

	/**
	 * Maps code 0 to top, 1 to center, 2 to bottom and 3 to both; for example, set_val(2) makes
	 * this write w:vAlign with w:val="bottom". Any other code writes no element and only asserts
	 * when Debug.DEBUG is on.
	 */
	public void exportXML(W_wordDocument doc, SimpleXmlSerializer output)
			throws InvalidFormatException, IOException {
		if (get_val() != null) {
			switch (get_val().intValue()) {
			case 0:
				output.writeStartElement("w:vAlign");
				output.writeAttribute("w:val", "top");
				output.writeEndElement();
				break;
			case 1:
				output.writeStartElement("w:vAlign");
				output.writeAttribute("w:val", "center");
				output.writeEndElement();
				break;
			case 2:
				output.writeStartElement("w:vAlign");
				output.writeAttribute("w:val", "bottom");
				output.writeEndElement();
				break;
			case 3:
				output.writeStartElement("w:vAlign");
				output.writeAttribute("w:val", "both");
				output.writeEndElement();
				break;
			default:
				if (Debug.DEBUG) {
					Debug.ASSERT(false, "invalid", true);
				}
			}
		}
	}

	public Integer get_val() {
		return _val;
	}

	/**
	 * The range check runs only when Debug.DEBUG is on; otherwise a value such as 7 is stored, and
	 * exportXML later writes nothing for it.
	 */
	public void set_val(int val) {
		if (Debug.DEBUG) {
			Debug
					.ASSERT(val == 0 || val == 1
							|| val == 3
							|| val == 2, "invalid val("
							+ val + ")", true);
		}

		this._val = val;
	}

}
