/*
 * Builds a soft edges effect model from the rad attribute; the element takes no child handlers.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTSoftEdgesEffectTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTSoftEdgesEffect> {

 
    public DrawingMLCTSoftEdgesEffectTagHandler( IDrawingMLImportObjectFactory factory ) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler( String tagName ) {

        // This always returns null, so every child tag is declined, and the class has no
        // notifyElementEnd override.
        return null;
    }

    @Override
    public void start( String uri, Attributes atts ) {
        super.start(uri, atts);
        object = getFactory().createCTSoftEdgesEffect();
        // rad goes through the positive-coordinate converter. When rad is absent it stays unset,
        // and atts must be non-null.
        if (atts.getValue("rad") != null) {
            object.setRad(DrawingMLSTPositiveCoordinateTagHandler
                .createObjectFromString(atts.getValue("rad")));
        }
    }
}
