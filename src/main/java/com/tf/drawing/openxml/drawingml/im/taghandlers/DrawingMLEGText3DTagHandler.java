/*
 * Reads the 3D text choice. start creates an IDrawingMLImportEGText3D from the factory.
 * getNewHandler makes a parent-linked handler for sp3d or flatTx, and notifyElementEnd stores the
 * child's object via setSp3d or setFlatTx. The isReadObject flag keeps only the first of the two.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGText3D;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGText3DTagHandler extends DrawingMLElementContainerTagHandler<IDrawingMLImportEGText3D> {

    public DrawingMLEGText3DTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * Set when the first sp3d or flatTx handler is created. Because it is private and never
     * cleared, the instance handles one choice only.
     */
    private boolean isReadObject = false;

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {

        // Example: sp3d then flatTx gives a shape-3D handler, and then null for flatTx. Only
        // setSp3d receives a value.
        if (isReadObject)
            return null;

        DrawingMLTagHandler result = null;
        if (localName.compareTo("sp3d") == 0) {
            result = new DrawingMLCTShape3DTagHandler(getFactory());
            ((DrawingMLCTShape3DTagHandler) result).setParent(this);
            isReadObject = true;
        } else if (localName.compareTo("flatTx") == 0) {
            result = new DrawingMLCTFlatTextTagHandler(getFactory());
            ((DrawingMLCTFlatTextTagHandler) result).setParent(this);
            isReadObject = true;
        }

        return result;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler hanlder) {
        // Exact name checks. Each cast assumes the handler came from getNewHandler for the same
        // name.
        if (localName.compareTo("sp3d") == 0) {
            object.setSp3d((IDrawingMLImportCTShape3D) hanlder.getObject());
        }
        if (localName.compareTo("flatTx") == 0) {
            object.setFlatTx((IDrawingMLImportCTFlatText) hanlder.getObject());
        }

        super.notifyElementEnd(localName, hanlder);
    }

	@Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        // Created after super.start. The setters in notifyElementEnd need it in place first.
        object = getFactory().createEGText3D();
    }

}
