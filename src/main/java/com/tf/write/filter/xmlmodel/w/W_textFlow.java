/*
 * Holds a cell's text-direction value through TextDirectionProperty and writes it as a w:textFlow
 * element. The element's val is the TEXT_DIRECTION_NAME entry at that index.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.ITextDirectionValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

public class W_textFlow extends TextDirectionProperty implements Cloneable, ITextDirectionValue {

	public W_textFlow() {
		super();
	}
    
	public W_textFlow(int textFlow) {
		super(textFlow);
	}
    
	/**
	 * Copies only the value, so the clone and the original keep separate holders.
	 */
	public Object clone() {
		W_textFlow retval = new W_textFlow();
		if (this.get_val() != null)
			retval.set_val(this.get_val());
		return retval;
	}
    
	/**
	 * Two instances are equal when both have no value, or when both return the identical Integer
	 * object, since the values are compared with ==.
	 */
	public boolean equals(Object o) {
        
		if (o instanceof W_textFlow) {
			W_textFlow textFlow = (W_textFlow) o;
            
			if (textFlow.get_val() == null && this.get_val() == null)
				return true;
            
			if (textFlow.get_val() != null && this.get_val() != null)
				if (textFlow.get_val() == this.get_val())
					return true;
		}
        
		return false;
	}
    
	public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser)
			throws InvalidFormatException, IOException {

		Integer val = get_val();
        
		if (val != null) {
            // Only 0 to 4 are written, because the value indexes TEXT_DIRECTION_NAME. Any other
            // value produces no element.
            switch (val.intValue()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    ser.writeStartElement("w:textFlow");
                    ser.writeAttribute("w:val", TEXT_DIRECTION_NAME[val.intValue()]);
                    ser.writeEndElement();
                    break;
                    
                default:
                    if (Debug.DEBUG) {
                        Debug.ASSERT(false, "invalid", true);                        
                    }
                }
		}
	}
}
