/*
 * Group shape built on SAbstractShape whose exportXML writes nothing to the serializer.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class V_group extends SAbstractShape{
    
	public V_group(){
		super();
	}
    
	@Override
	public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer){
	}
}
