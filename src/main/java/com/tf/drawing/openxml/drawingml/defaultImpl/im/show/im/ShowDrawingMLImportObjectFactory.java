/*
 * Builds the model objects used when importing DrawingML picture fills for presentations. It
 * reuses the picture factory but gives it a ShowDrawingMLSchemeColorGetter for the same theme, so
 * scheme colours resolve through that getter. Each create method returns one of this package's
 * model classes and passes in this factory and the shared object linker. The model object then
 * gets its FillFormatContext from this factory. It also hands each parsed child back to the
 * linker, which merges the child's fill settings into its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model.DrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model.DrawingMLImportEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;

public class ShowDrawingMLImportObjectFactory extends DrawingMLImportPictureObjectFactory {

    public ShowDrawingMLImportObjectFactory(IDrawingMLImportObjectLinker objectLinker,
                                            IDrawingMLBlipManager blipManager,
                                            IDrawingMLTheme theme) {
        // The colour getter is built from the same theme that is passed to the superclass, so
        // theme lookups and scheme colour lookups read from one theme.
        super(objectLinker, blipManager, theme,
                new ShowDrawingMLSchemeColorGetter(theme));
    }

    @Override
    public IDrawingMLImportCTAlphaModulateFixedEffect createCTAlphaModulateFixedEffect() {
        return new DrawingMLImportCTAlphaModulateFixedEffect(this, getObjectLinker());
    }

    @Override
    public IDrawingMLImportCTBlip createCTBlip() {
        // Only the blip also gets the blip manager, because it must turn its embed relationship id
        // into an image index.
        return new DrawingMLImportCTBlip(getBlipManager(), this, getObjectLinker());
    }

    @Override
    public IDrawingMLImportCTBlipFillProperties createCTBlipFillProperties() {
        return new DrawingMLImportCTBlipFillProperties(this, getObjectLinker());
    }

    @Override
    public IDrawingMLImportCTBlipSequenceChoice createCTBlipSequenceChoice() {
        return new DrawingMLImportCTBlipSequenceChoice(this, getObjectLinker());
    }

    @Override
    public IDrawingMLImportEGFillModeProperties createEGFillModeProperties() {
        return new DrawingMLImportEGFillModeProperties(this, getObjectLinker());
    }
}
