/*
 * Holds field instruction text and writes it as a w:instrText element, writing nothing when no
 * text has been set.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.util.XMLFilterUtil;

import java.io.IOException;

public class W_instrText2 implements IXMLExporter,ITextRunContent, W_instrText{
    
    private StringBuffer _instrText = null;
    
    
    
    /**
     * text를 가진 생성자. text는 XMLFilterUtil.toXMLString으로 변환되어 저장된다.
     * 
     * @param text
     */
    public W_instrText2(String text)
    {
    	// The constructor stores the form returned by XMLFilterUtil.toXMLString; a null text
    	// throws NullPointerException from the toString call.
    	set_instrText(XMLFilterUtil.toXMLString(text.toString()));
    }

    public W_instrText2()
    {
    	
    }
    

    /**
     * Appended text is added as given, without the conversion the constructor applies; the first
     * append creates the buffer.
     */
    public void append_instrText(String text) {
    	if(_instrText == null) {
        	_instrText = new StringBuffer(text);
    	}
    	else {
    	    _instrText.append(text);
    	}
    }

    public void exportXML(W_wordDocument export_context,SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException
    {
        // An instance whose text was never set exports nothing rather than an empty element.
        if(get_instrText() != null) {
            serializer.writeStartElement("w:instrText");
            serializer.writeCharacters(get_instrText());
            serializer.writeEndElement();        
        }
    }

    public String get_instrText() {
        return _instrText != null ? _instrText.toString() : null;
    }

    public void set_instrText(String text) {
        if (Debug.DEBUG) {
            Debug.ASSERT(text != null, "instrText null", true);
        }
        _instrText = new StringBuffer(text);
    }
}
