/*
 * Reads an embedded WAV audio reference from attributes alone: start creates the model and copies
 * the relationship embed id, the name and the builtIn flag, and getNewHandler returns null for
 * every child.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceEmbeded;

import org.xml.sax.Attributes;

/* the handler of  CT_EmbeddedWAVAudioFile*/
public class DrawingMLCTEmbeddedWAVAudioFileTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTEmbeddedWAVAudioFile> {

    public DrawingMLCTEmbeddedWAVAudioFileTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        return null;
    }

    @Override
    public void start(String qName, Attributes attributes) {
        super.start(qName, attributes);
        this.object = this.getFactory().createCTEmbeddedWAVAudioFile();
//      <attribute ref="r:embed" use="required"/>
        String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
        if (value != null) {
            object.setRembed(ReferenceEmbeded.paresReferenceEmbeded(value));
        }
//      <attribute name="name" type="s:ST_Xstring"/>
        if (attributes.getValue("name") != null) {
            this.object.setName(attributes.getValue("name"));
        }
	
//      <attribute name="builtIn" type="boolean" default="false"/>
        if (attributes.getValue("builtIn") != null) {
            // The attribute text is converted by the base class's stringToBoolean.
            this.object.setBuiltIn(stringToBoolean(attributes.getValue("builtIn")));
        }
    }


}
