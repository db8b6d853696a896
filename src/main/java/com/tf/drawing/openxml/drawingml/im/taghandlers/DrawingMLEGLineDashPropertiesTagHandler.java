/*
 * Reads the line-dash choice of a DrawingML line. start creates an
 * IDrawingMLImportEGLineDashProperties through the factory. getNewHandler gives a prstDash element
 * a preset-dash handler and a custDash element a dash-stop-list handler, each linked back with
 * setParent(this). notifyElementEnd passes the child's result to setPrstDash or setCustDash. Only
 * the first of these two elements is handled.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGLineDashPropertiesTagHandler extends DrawingMLElementContainerTagHandler<IDrawingMLImportEGLineDashProperties> {

    public DrawingMLEGLineDashPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * Turns true with the first prstDash or custDash handler and is never reset, so later dash
     * elements, including a second custDash, get null.
     */
    private boolean isReadObject = false;

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {
        if (isReadObject)
            return null;

        DrawingMLTagHandler result = null;
        if (localName.compareTo("prstDash") == 0) {
            result = new DrawingMLCTPresetLineDashPropertiesTagHandler(getFactory());
            ((DrawingMLCTPresetLineDashPropertiesTagHandler) result).setParent(this);
            isReadObject = true;
        } else if (localName.compareTo("custDash") == 0) {
            result = new DrawingMLCTDashStopListTagHandler(getFactory());
            ((DrawingMLCTDashStopListTagHandler) result).setParent(this);
            isReadObject = true;
        }
        return result;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler handler) {
        // custDash is stored as a dash-stop list rather than a dash-properties type, so the two
        // casts differ. Each relies on the handler getNewHandler made for that name.
        if (localName.compareTo("prstDash") == 0) {
            object.setPrstDash((IDrawingMLImportCTPresetLineDashProperties) handler.getObject());
        }
        if (localName.compareTo("custDash") == 0) {
            object.setCustDash((IDrawingMLImportCTDashStopList) handler.getObject());
        }
        super.notifyElementEnd(localName, handler);
    }

	@Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        // Created after the base start. The setters in notifyElementEnd need this object to exist.
        object = getFactory().createEGLineDashProperties();
    }

}
