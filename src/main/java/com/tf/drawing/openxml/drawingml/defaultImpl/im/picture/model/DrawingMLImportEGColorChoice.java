/*
 * Receives whichever single color element a DrawingML color choice holds (HSL, preset, scheme,
 * scRGB, sRGB or system) and hands it, together with this object and no key, to the object
 * linker's mergeProperties. It also holds an MSOColorContext obtained from the picture object
 * factory at construction, which callers can read or replace. The six setters never touch that
 * context themselves.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

public class DrawingMLImportEGColorChoice
        extends DrawingMLImportObject
        implements IDrawingMLImportEGColorChoice {

    /**
     * Starts null but is assigned in the constructor, so it stays non-null unless
     * setMSOColorContext is later given null.
     */
    private MSOColorContext msoColorContext = null;

    public DrawingMLImportEGColorChoice(DrawingMLImportPictureObjectFactory factory,
                                        IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        // Created eagerly rather than on first use, so getMSOColorContext already has a value
        // before any setter runs.
        msoColorContext = factory.createMSOColorContext();
    }

    public MSOColorContext getMSOColorContext() {
        return msoColorContext;
    }

    public void setHslClr(IDrawingMLImportCTHslColor hslColor) {
        // Each setter passes a null key because the argument's own type already tells the six
        // color kinds apart, unlike the keyed calls in the color transform class.
        getObjectLinker()
            .mergeProperties(this, hslColor, null);
    }

    /**
     * Replaces the context built in the constructor, and later reads through getMSOColorContext
     * return the new one.
     */
    public void setMSOColorContext(MSOColorContext msoColorContext) {
        this.msoColorContext = msoColorContext;
    }

    public void setPrstClr(IDrawingMLImportCTPresetColor prstColor) {
        getObjectLinker()
            .mergeProperties(this, prstColor, null);
    }

    public void setSchemeClr(IDrawingMLImportCTSchemeColor schemeClr) {
        getObjectLinker()
            .mergeProperties(this, schemeClr, null);
    }

    public void setScrgbClr(IDrawingMLImportCTScRgbColor scrgbColor) {
        getObjectLinker()
            .mergeProperties(this, scrgbColor, null);
    }

    public void setSrgbClr(IDrawingMLImportCTSRgbColor srgbColor) {
        getObjectLinker()
            .mergeProperties(this, srgbColor, null);
    }

    public void setSysClr(IDrawingMLImportCTSystemColor sysColor) {
        getObjectLinker()
            .mergeProperties(this, sysColor, null);
    }

}
