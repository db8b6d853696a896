/*
 * Collects custom document properties keyed by name and exports them as one
 * o:CustomDocumentProperties element that wraps each property's own exportXML output. Properties
 * are added one at a time; the first one stored under a name wins, and propertyIterator and
 * exportXML both read the same table.
 */
package com.tf.write.filter.xmlmodel.o;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class O_CustomDocumentProperties implements IXMLExporter {

	/**
	 * Maps each property name to its CustomProperty; as a Hashtable, it gives no set iteration
	 * order, so properties may be exported in any order.
	 */
	private Hashtable customProps = new Hashtable();

	/**
	 * A second property with a name already present is dropped, and the first one is kept; in
	 * debug builds the assertion reports this. A null name makes Hashtable throw
	 * NullPointerException.
	 */
	public void addCustomProperty(CustomProperty property) {

		if (Debug.DEBUG) {
			Debug.ASSERT(!customProps.containsKey(property.getName()), "The property already exists...", true);
			
		}

		if (!customProps.containsKey(property.getName())) {
			customProps.put(property.getName(), property);
		}
	}


	public Iterator<CustomProperty> propertyIterator() {
		
		return customProps.values().iterator();
	}
	
	public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
		
    	// With no properties, nothing is written at all, not even an empty wrapper element.
    	if (!customProps.isEmpty()) {
    	
    		serializer.writeStartElement("o:CustomDocumentProperties");
    		
    		Enumeration props =  customProps.elements();
    		while (props.hasMoreElements()) {
    			
    			CustomProperty prop = (CustomProperty)props.nextElement();
    			
    			prop.exportXML(doc, serializer);
    			
    		}
    		
    		
    			
    		serializer.writeEndElement();
    	}
		
	}
}
