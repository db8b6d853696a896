/*
 * Builds an IDrawingMLImportCTBaseStylesOverride from one XML element by passing its clrScheme,
 * fontScheme and fmtScheme children to their own handlers. start creates the model object through
 * the factory. getNewHandler gives out one child handler per kind, with this handler as its
 * parent, and notifyElementEnd copies each finished child's object into the matching setter. start
 * must run before notifyElementEnd, because the setters are called on the object that start
 * creates.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStylesOverride;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;

import org.xml.sax.Attributes;

public class DrawingMLCTBaseStylesOverrideTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTBaseStylesOverride> {

    /**
     * Set once a clrScheme handler has been given out, so a later clrScheme tag gets null and only
     * the first is read; the next two flags do the same for their tags.
     */
    private boolean isReadClrScheme = false;
    private boolean isReadFontScheme = false;
    private boolean isReadFmtScheme = false;

    public DrawingMLCTBaseStylesOverrideTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {
        DrawingMLTagHandler thandler = null;
        // compareTo returning 0 means an exact, case-sensitive match; an unknown tag passes every
        // branch and the method returns null.
        if (tagName.compareTo("clrScheme") == 0 && !isReadClrScheme) {
            DrawingMLCTColorSchemeTagHandler th = new DrawingMLCTColorSchemeTagHandler(getFactory());
            thandler = th;
            th.setParent(this);
            isReadClrScheme = true;
        } else if (tagName.compareTo("fontScheme") == 0 && !isReadFontScheme) {
            DrawingMLCTFontSchemeTagHandler th = new DrawingMLCTFontSchemeTagHandler(getFactory());
            thandler = th;
            th.setParent(this);
            isReadFontScheme = true;
        } else if (tagName.compareTo("fmtScheme") == 0 && !isReadFmtScheme) {
            DrawingMLCTStyleMatrixTagHandler th = new DrawingMLCTStyleMatrixTagHandler(getFactory());
            thandler = th;
            th.setParent(this);
            isReadFmtScheme = true;
        }
        return thandler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler thandler) {
        // Each test looks only at the tag name, so the handler passed in must be the one built for
        // that tag in getNewHandler, or the cast throws ClassCastException.
        if (tagName.compareTo("clrScheme") == 0) {
            object.setClrScheme((IDrawingMLImportCTColorScheme) thandler.getObject());
        }
        if (tagName.compareTo("fontScheme") == 0) {
            object.setFontScheme((IDrawingMLImportCTFontScheme) thandler.getObject());
        }
        if (tagName.compareTo("fmtScheme") == 0) {
            object.setFmtScheme((IDrawingMLImportCTStyleMatrix) thandler.getObject());
        }
    }

    @Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        object = getFactory().createCTBaseStylesOverride();
    }

}
