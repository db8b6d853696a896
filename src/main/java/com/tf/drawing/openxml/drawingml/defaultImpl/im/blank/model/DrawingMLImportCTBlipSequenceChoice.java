/*
 * Receives the effect children that may appear inside a blip while importing. Three of the effect
 * setters (alpha bi-level, alpha ceiling and alpha modulate fixed) pass this object and the
 * received effect to the linker's mergeProperties with a null third argument. Every other setter
 * discards its argument. Nothing is stored on the object itself, so whatever the import keeps of
 * these effects depends on what the linker does with each call.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;

/**
 * Represents the CT_Blip sequencing choice.
 */
public class DrawingMLImportCTBlipSequenceChoice extends DrawingMLImportObject implements IDrawingMLImportCTBlipSequenceChoice {

    /**
     * Factory and linker pass through to the superclass, whose linker the three forwarding setters
     * use.
     */
    public DrawingMLImportCTBlipSequenceChoice(IDrawingMLImportObjectFactory blankObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(blankObjectFactory, objectLinker);
    }


    @Override
    public void setAlphaBiLevel(IDrawingMLImportCTAlphaBiLevelEffect value) {
        // Forwards the alpha bi-level effect to the linker with this choice as the first argument;
        // the alpha ceiling and alpha modulate fixed setters use the same call shape.
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setAlphaCeiling(IDrawingMLImportCTAlphaCeilingEffect value) {
        // Same forwarding as setAlphaBiLevel, and the effect is not held here, so calling twice
        // makes two separate linker calls and nothing here keeps the earlier one.
        getObjectLinker().mergeProperties(this, value, null);      
    }

    /**
     * From here on the setters drop their argument, apart from setAlphaModFix below, so an alpha
     * floor effect given to this object reaches neither a field nor the linker.
     */
    @Override
    public void setAlphaFloor(IDrawingMLImportCTAlphaFloorEffect value) { }

    @Override
    public void setAlphaInv(IDrawingMLImportCTAlphaInverseEffect value) { }

    @Override
    public void setAlphaMod(IDrawingMLImportCTAlphaModulateEffect value) { }

    @Override
    public void setAlphaModFix(IDrawingMLImportCTAlphaModulateFixedEffect value) {
        
        // Alpha modulate fixed is the third and last effect that this type forwards to the linker.
        getObjectLinker().mergeProperties(this, value, null); 
    }

    @Override
    public void setAlphaRepl(IDrawingMLImportCTAlphaReplaceEffect value) { }

    @Override
    public void setBiLevel(IDrawingMLImportCTBiLevelEffect value) { }

    @Override
    public void setBlur(IDrawingMLImportCTBlurEffect value) { }

    @Override
    public void setClrChange(IDrawingMLImportCTColorChangeEffect value) {}

    @Override
    public void setClrRepl(IDrawingMLImportCTColorReplaceEffect value) { }

    @Override
    public void setDuotone(IDrawingMLImportCTDuotoneEffect value) { }

    @Override
    public void setFillOverlay(IDrawingMLImportCTFillOverlayEffect value) {}

    @Override
    public void setGrayscl(IDrawingMLImportCTGrayscaleEffect value) { }

    @Override
    public void setHsl(IDrawingMLImportCTHSLEffect value) { }

    @Override
    public void setLum(IDrawingMLImportCTLuminanceEffect value) {}

    @Override
    public void setTint(IDrawingMLImportCTTintEffect value) { }
}
