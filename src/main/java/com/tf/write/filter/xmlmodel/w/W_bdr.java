/*
 * Border side named "bdr" whose clone copies value, size, color, frame, shadow and space into a
 * new instance, and whose export is left entirely to BorderSide.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;

import java.io.IOException;

/**
 * <b>BDR</b> property 를 나타내기 위한 오브젝트이다.
 *
 * 
 */
public class W_bdr extends BorderSide {
    
    public W_bdr() {
        super("bdr");
    }    
    
    // cloneable
    public Object clone() {
        // The new W_bdr already carries the "bdr" name from its constructor, so only the six
        // attributes are copied.
        W_bdr w_bdr = new W_bdr();
        
        w_bdr.set_val(get_val());
        w_bdr.set_sz(get_sz());
        w_bdr.set_color(get_color());
        w_bdr.set_frame(get_frame());
        w_bdr.set_shadow(get_shadow());
        w_bdr.set_space(get_space());
        
        return w_bdr;
    }
    
    // IXMLExporter
    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer writer) throws IOException {
        super.exportXML(wordDoc, writer);
    }
}
