/*
 * Holds the attributes of an embedded control object as strings and writes them out as a single
 * w:ocx element with no children. Each attribute is written only when its field is non-null, in a
 * fixed order that starts with w:data and ends with w:align. In the shown code only the id and the
 * shape id have setters, and the shape id can also be read back through get_shapeid.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IObjectElt;

import java.io.IOException;

public class W_ocx implements IObjectElt {
    private String _id = null;
    private String _name = null;
    private String _classid = null;
    private String _shapeid = null;
    private String _class = null;
    
    private String _w = null;
    private String _h = null;
        
    private String _align = null;
    private String _data = null;

    @Override
    public void exportXML(W_wordDocument doc,SimpleXmlSerializer output)
            throws InvalidFormatException, IOException {
        //      <w:ocx w:shapeid="" w:id="" w:name="" w:classid="" w:data=""
        output.writeStartElement("w:ocx");
            if (_data != null) {
                output.writeAttribute("w:data", _data);
            }
            if (_id != null) {
                output.writeAttribute("w:id", _id);
            }
            if (_name != null) {
                output.writeAttribute("w:name", _name);
            }
            if (_classid != null) {
                // The CLSID: prefix is added here at export, so the field must hold the bare class
                // id; a stored value X is written as CLSID:X.
                output.writeAttribute("w:classid", "CLSID:" + _classid);
            }
            if (_shapeid != null) {
                output.writeAttribute("w:shapeid", _shapeid);
            }
            if(_class != null) {
                output.writeAttribute("w:class", _class);
            }
            if(_w != null) {
                output.writeAttribute("w:w", _w);
            }
            if(_h != null) {
                output.writeAttribute("w:h", _h);
            }
            if (_align != null) {
                output.writeAttribute("w:align", _align);
            }
                            
        // The element is closed straight after its attributes, so every value of the control goes
        // out as an attribute and never as child content.
        output.writeEndElement();
    }
    
    @Override
    public String get_shapeid() {
        return _shapeid;
    }
    
    public void set_id(String _id) {
        this._id = _id;
    }
    
    @Override
    public void set_shapeid(String _shapeid) {
        this._shapeid = _shapeid;
    }
}
