/*
 * Parses a shape style element into a style model created in start, without reading any
 * attributes. getNewHandler hands out at most one handler each for lnRef, fillRef, effectRef and
 * fontRef, all parented to this handler. notifyElementEnd stores each finished reference under the
 * tag name that produced it.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;

import org.xml.sax.Attributes;

public class DrawingMLCTShapeStyleTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTShapeStyle> {
    /**
     * These are once-only flags that are never reset, so a second lnRef, for instance, gets null,
     * the same as an unknown tag.
     */
    private boolean isReadLnRef             = false;
    private boolean isReadFillRef           = false;
    private boolean isReadEffectRef         = false;
    private boolean isReadFontRef           = false;

    public DrawingMLCTShapeStyleTagHandler( IDrawingMLImportObjectFactory factory ) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler( String tagName ) {
        DrawingMLTagHandler sta;
        // lnRef, fillRef and effectRef all use the style matrix reference handler and are told
        // apart only by tag name when the child ends; fontRef has its own font reference handler.
        if (tagName.compareTo("lnRef") == 0 && isReadLnRef == false) {
            sta = new DrawingMLCTStyleMatrixReferenceTagHandler(getFactory());
            ((DrawingMLCTStyleMatrixReferenceTagHandler) sta).setParent(this);
            isReadLnRef = true;
        } else if (tagName.compareTo("fillRef") == 0 && isReadFillRef == false) {
            sta = new DrawingMLCTStyleMatrixReferenceTagHandler(getFactory());
            ((DrawingMLCTStyleMatrixReferenceTagHandler) sta).setParent(this);
            isReadFillRef = true;

        } else if (tagName.compareTo("effectRef") == 0 && isReadEffectRef == false) {
            sta = new DrawingMLCTStyleMatrixReferenceTagHandler(getFactory());
            ((DrawingMLCTStyleMatrixReferenceTagHandler) sta).setParent(this);
            isReadEffectRef = true;
        } else if (tagName.compareTo("fontRef") == 0 && isReadFontRef == false) {
            sta = new DrawingMLCTFontReferenceTagHandler(getFactory());
            ((DrawingMLCTFontReferenceTagHandler) sta).setParent(this);
            isReadFontRef = true;

        }else {
            sta = null;
        }

        return sta;
    }

    @Override
    public void notifyElementEnd( String uri, DrawingMLTagHandler childHandler ) {
        // These are independent name checks: a child ending with any other name sets nothing, and
        // object must already exist from start.
        if (uri.compareTo("lnRef") == 0) {
            object.setLnRef((IDrawingMLImportCTStyleMatrixReference) childHandler.getObject());
        }
        if (uri.compareTo("fillRef") == 0) {
            object.setFillRef((IDrawingMLImportCTStyleMatrixReference) childHandler.getObject());
        }
        if (uri.compareTo("effectRef") == 0) {
            object.setEffectRef((IDrawingMLImportCTStyleMatrixReference) childHandler.getObject());
        }
        if (uri.compareTo("fontRef") == 0) {
            object.setFontRef((IDrawingMLImportCTFontReference) childHandler.getObject());
        }

    }

    @Override
    public void start( String uri, Attributes atts ) {
        super.start(uri, atts);
        // No attribute is read; the object is created empty and is filled only through the child
        // references.
        object = getFactory().createCTShapeStyle();
    }

}
