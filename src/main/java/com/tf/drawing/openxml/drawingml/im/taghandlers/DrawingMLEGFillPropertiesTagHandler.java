/*
 * Builds the fill-properties choice object for a DrawingML element as its XML is read. start gets
 * a fresh IDrawingMLImportEGFillProperties from the factory. getNewHandler creates a child handler
 * for the first recognized fill element (noFill, solidFill, gradFill, blipFill, pattFill or
 * grpFill) and links it back with setParent(this). notifyElementEnd then passes that child's
 * finished object to the matching setter. The private isReadObject flag lets this group accept
 * only one fill choice.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGFillPropertiesTagHandler extends DrawingMLElementContainerTagHandler<IDrawingMLImportEGFillProperties> {

    public DrawingMLEGFillPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * Set to true when the first recognized child handler is created and never cleared, because it
     * is private and only getNewHandler assigns it. After that, every call to getNewHandler on
     * this instance returns null.
     */
    private boolean isReadObject = false;

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {
        // Example: for solidFill followed by gradFill, the first call builds the solid-fill
        // handler and sets the flag. The second call returns null, so only setSolidFill is later
        // called.
        if (isReadObject)
            return null;
        DrawingMLTagHandler result = null;
        // compareTo(...) == 0 is an exact, case-sensitive name match, and a null localName would
        // throw NullPointerException. Any other name falls through, returns null and leaves the
        // flag unset, so a later fill element can still be picked up.
        if (localName.compareTo("noFill") == 0) {
            result = new DrawingMLCTNoFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTNoFillPropertiesTagHandler) result).setParent(this);
            this.isReadObject = true;
        } else if (localName.compareTo("solidFill") == 0) {
            result = new DrawingMLCTSolidColorFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTSolidColorFillPropertiesTagHandler) result).setParent(this);
            this.isReadObject = true;
        } else if (localName.compareTo("gradFill") == 0) {
            result = new DrawingMLCTGradientFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTGradientFillPropertiesTagHandler) result).setParent(this);
            this.isReadObject = true;
        } else if (localName.compareTo("blipFill") == 0) {
            result = new DrawingMLCTBlipFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTBlipFillPropertiesTagHandler) result).setParent(this);
            this.isReadObject = true;
        } else if (localName.compareTo("pattFill") == 0) {
            result = new DrawingMLCTPatternFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTPatternFillPropertiesTagHandler) result).setParent(this);
            this.isReadObject = true;
        } else if (localName.compareTo("grpFill") == 0) {
            result = new DrawingMLCTGroupFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTGroupFillPropertiesTagHandler) result).setParent(this);
            this.isReadObject = true;
        }
        return result;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler handler) {
        // Uses separate ifs, one per child name. Each cast assumes the handler is the one
        // getNewHandler built for that name. This writes into object, so start must have run
        // before any child element ends.
        if (localName.compareTo("noFill") == 0) {
            object.setNoFill((IDrawingMLImportCTNoFillProperties) handler.getObject());
        }
        if (localName.compareTo("solidFill") == 0) {
            object.setSolidFill((IDrawingMLImportCTSolidColorFillProperties) handler.getObject());
        }
        if (localName.compareTo("gradFill") == 0) {
            object.setGradFill((IDrawingMLImportCTGradientFillProperties) handler.getObject());
        }
        if (localName.compareTo("blipFill") == 0) {
            object.setBlipFill((IDrawingMLImportCTBlipFillProperties) handler.getObject());
        }
        if (localName.compareTo("pattFill") == 0) {
            object.setPattFill((IDrawingMLImportCTPatternFillProperties) handler.getObject());
        }
        if (localName.compareTo("grpFill") == 0) {
            object.setGrpFill((IDrawingMLImportCTGroupFillProperties) handler.getObject());
        }
        // The base class is notified only after the child's result has been stored on object.
        super.notifyElementEnd(localName, handler);
    }

	@Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        // Created after super.start, so this assignment sets object. A second start on the same
        // instance gets a new object, but isReadObject stays true, so no child handlers are
        // created for it.
        object = getFactory().createEGFillProperties();
    }

}
