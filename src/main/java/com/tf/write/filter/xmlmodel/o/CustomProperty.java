/*
 * Base type for one custom document property; subclasses supply its name, type and value.
 * exportXML writes the property as a single element in the o namespace, builds the tag from the
 * name with toValidTagName, puts the type in a dt:dt attribute and writes the value as text.
 */
package com.tf.write.filter.xmlmodel.o;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public abstract class CustomProperty implements IXMLExporter {

	public abstract String getName();
	
	public abstract String getType();

	public abstract String getValue();
	
    /**
     * Keeps ASCII letters as they are and turns every other character, including digits, spaces
     * and underscores, into _xHHHH_, using uppercase hex padded to four digits; for example, "My
     * Prop1" becomes "My_x0020_Prop_x0031_". A null name returns null.
     */
    public static String toValidTagName(String name) {
        if (name == null) {
            return null;
        }
        StringBuffer res = new StringBuffer();

        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                res.append(c);
            } else {
                StringBuffer cp = new StringBuffer(Integer.toHexString(c).toUpperCase());
                while (cp.length() < 4) {
                    cp.insert(0, '0');
                }

                res.append("_x" + cp.toString() + "_");
            }
        }


        return res.toString();
    }

    
	/**
	 * The name passes through toValidTagName so that characters such as spaces cannot end up in
	 * the tag.
	 */
	public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
		
		serializer.writeStartElement("o:" + toValidTagName(getName()));
		
		serializer.writeAttribute("dt:dt", getType());
		
		serializer.writeCharacters(getValue());
		
		serializer.writeEndElement();
	
	}

}
