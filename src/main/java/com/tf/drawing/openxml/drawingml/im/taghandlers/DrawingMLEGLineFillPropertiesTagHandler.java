/*
 * Reads the fill choice for a line outline. It works like the shape fill group but recognizes only
 * four elements: noFill, solidFill, gradFill and pattFill. start makes an
 * IDrawingMLImportEGLineFillProperties from the factory. getNewHandler creates a parent-linked
 * child handler for the first recognized element. notifyElementEnd copies that child's object into
 * the setter that matches its name. blipFill and grpFill are not recognized here and get a null
 * handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGLineFillPropertiesTagHandler extends
        DrawingMLElementContainerTagHandler<IDrawingMLImportEGLineFillProperties> {

    /**
     * Becomes true once any of the four fill handlers is created and is only assigned in
     * getNewHandler. From then on the instance accepts no further children.
     */
    private boolean isReadObject = false;

    public DrawingMLEGLineFillPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {
        // Example: noFill then solidFill gives a no-fill handler, sets the flag, and returns null
        // for solidFill. The result holds only the setNoFill value.
        if (isReadObject)
            return null;

        DrawingMLTagHandler result = null;
        // An unrecognized name, such as blipFill, returns null without setting the flag, so a
        // later recognized fill can still be handled.
        if (localName.compareTo("noFill") == 0) {
            result = new DrawingMLCTNoFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTNoFillPropertiesTagHandler) result).setParent(this);
            isReadObject = true;
        } else if (localName.compareTo("solidFill") == 0) {
            result = new DrawingMLCTSolidColorFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTSolidColorFillPropertiesTagHandler) result).setParent(this);
            isReadObject = true;
        } else if (localName.compareTo("gradFill") == 0) {
            result = new DrawingMLCTGradientFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTGradientFillPropertiesTagHandler) result).setParent(this);
            isReadObject = true;
        } else if (localName.compareTo("pattFill") == 0) {
            result = new DrawingMLCTPatternFillPropertiesTagHandler(getFactory());
            ((DrawingMLCTPatternFillPropertiesTagHandler) result).setParent(this);
            isReadObject = true;
        }
        return result;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler hanler) {

        // Independent ifs on the exact name, each casting the child's object to the type its
        // handler produces. Names with no branch fall through to the base call unchanged.
        if (localName.compareTo("noFill") == 0) {
            object.setNoFill((IDrawingMLImportCTNoFillProperties) hanler.getObject());
        }
        if (localName.compareTo("solidFill") == 0) {
            object.setSolidFill((IDrawingMLImportCTSolidColorFillProperties) hanler.getObject());
        }
        if (localName.compareTo("gradFill") == 0) {
            object.setGradFill((IDrawingMLImportCTGradientFillProperties) hanler.getObject());
        }
        if (localName.compareTo("pattFill") == 0) {
            object.setPattFill((IDrawingMLImportCTPatternFillProperties) hanler.getObject());
        }

        super.notifyElementEnd(localName, hanler);
    }

	@Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        // Assigned after super.start, so notifyElementEnd must not run for a child before this.
        object = getFactory().createEGLineFillProperties();

    }
}
