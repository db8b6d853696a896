/*
 * Reads how line segments are joined. start creates an IDrawingMLImportEGLineJoinProperties from
 * the factory. getNewHandler builds a parent-linked handler for round, bevel or miter.
 * notifyElementEnd passes the finished child object to setRound, setBevel or setMiter. The
 * isReadObject flag means only the first join element found is processed.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGLineJoinPropertiesTagHandler extends
        DrawingMLElementContainerTagHandler<IDrawingMLImportEGLineJoinProperties> {

    public DrawingMLEGLineJoinPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * Private, and set only when a round, bevel or miter handler is created. It is never cleared,
     * so the instance accepts one join choice for its whole life.
     */
    private boolean isReadObject = false;

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {
        // Example: round followed by miter creates the round handler and sets the flag, so miter
        // gets null and only setRound is called.
        if (isReadObject)
            return null;
        
        DrawingMLTagHandler result = null;
        // Exact, case-sensitive names. Anything else returns null and leaves the flag false.
        if (localName.compareTo("round") == 0) {
            result = new DrawingMLCTLineJoinRoundTagHandler(getFactory());
            ((DrawingMLCTLineJoinRoundTagHandler) result).setParent(this);
            isReadObject = true;
        } else if (localName.compareTo("bevel") == 0) {
            result = new DrawingMLCTLineJoinBevelTagHandler(getFactory());
            ((DrawingMLCTLineJoinBevelTagHandler) result).setParent(this);
            isReadObject = true;
        } else if (localName.compareTo("miter") == 0) {
            result = new DrawingMLCTLineJoinMiterPropertiesTagHandler(getFactory());
            ((DrawingMLCTLineJoinMiterPropertiesTagHandler) result).setParent(this);
            isReadObject = true;
        }
        return result;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler handler) {
        // Separate ifs by name. Each cast relies on getNewHandler having made the matching handler
        // type for that name.
        if (localName.compareTo("round") == 0) {
            object.setRound((IDrawingMLImportCTLineJoinRound) handler.getObject());
        }
        if (localName.compareTo("bevel") == 0) {
            object.setBevel((IDrawingMLImportCTLineJoinBevel) handler.getObject());
        }
        if (localName.compareTo("miter") == 0) {
            object.setMiter((IDrawingMLImportCTLineJoinMiterProperties) handler.getObject());
        }
        
        super.notifyElementEnd(localName, handler);
    }

	@Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        // Made after super.start. The setters above write into it, so start has to come first.
        object = getFactory().createEGLineJoinProperties();
    }

}
