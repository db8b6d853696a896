/*
 * Gathers the effect children of a DrawingML effect group during import, targeting a
 * DrawingMLEGEffect model object that the constructor creates. Every setter, from alphaBiLevel
 * through xfrm, hands its argument unchanged to the object linker's mergeProperties, with this
 * holder as the target and a null name. As a result, the argument's interface type is the only
 * thing in the call that tells one effect from another. The class holds no fields of its own and
 * validates nothing, so null, repeated or out-of-order calls pass to the linker unchanged.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaOutsetEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransformEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffect;

/**
 * The parent of EffectReference, EffectContainer and the other effect elements
 * {@link IDrawingMLImportEGEffect}
 */
public class DrawingMLImportEGEffect extends DrawingMLImportThemeObject<DrawingMLEGEffect>
        implements IDrawingMLImportEGEffect {
    
    /**
     * The factory and linker are passed straight to the DrawingMLImportThemeObject constructor,
     * and every setter later reaches the linker only through getObjectLinker().
     */
    public DrawingMLImportEGEffect(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objLinker) {
        super(objectFactory, objLinker);
        // A fresh DrawingMLEGEffect is assigned here, so the model object exists before any setter
        // on this instance can run.
        implObject = new DrawingMLEGEffect();
    }

    /**
     * alphaBiLevel and the seven alpha effects after it each take a distinct interface type. With
     * the name fixed at null, that type is all that separates, for example, alphaCeiling from
     * alphaFloor when they reach the linker.
     */
    @Override
    public void setAlphaBiLevel(IDrawingMLImportCTAlphaBiLevelEffect alphaBiLevel) {
        getObjectLinker().mergeProperties(this, alphaBiLevel, null);
    }

    @Override
    public void setAlphaCeiling(IDrawingMLImportCTAlphaCeilingEffect alphaCeiling) {
        getObjectLinker().mergeProperties(this, alphaCeiling, null);        
    }

    @Override
    public void setAlphaFloor(IDrawingMLImportCTAlphaFloorEffect alphaFloor) {
        getObjectLinker().mergeProperties(this, alphaFloor, null);        
    }

    @Override
    public void setAlphaInv(IDrawingMLImportCTAlphaInverseEffect alphaInv) {
        getObjectLinker().mergeProperties(this, alphaInv, null);        
    }

    @Override
    public void setAlphaMod(IDrawingMLImportCTAlphaModulateEffect alphaMod) {
        // This setAlphaMod takes an alpha-modulate effect and passes null, unlike the
        // colour-transform setAlphaMod, which takes a positive percentage and passes "_alphaMod".
        // Despite the shared name, the two methods have no link in this code.
        getObjectLinker().mergeProperties(this, alphaMod, null);
    }

    @Override
    public void setAlphaModFix(IDrawingMLImportCTAlphaModulateFixedEffect alphaModFix) {
        getObjectLinker().mergeProperties(this, alphaModFix, null);
    }

    @Override
    public void setAlphaOutset(IDrawingMLImportCTAlphaOutsetEffect alphaOutset) {
        getObjectLinker().mergeProperties(this, alphaOutset, null);
    }

    @Override
    public void setAlphaRepl(IDrawingMLImportCTAlphaReplaceEffect alphaRepl) {
        getObjectLinker().mergeProperties(this, alphaRepl, null);
    }

    @Override
    public void setBiLevel(IDrawingMLImportCTBiLevelEffect biLevel) {
        getObjectLinker().mergeProperties(this, biLevel, null);
    }

    @Override
    public void setBlend(IDrawingMLImportCTBlendEffect blend) {
        // blend, like the other effects, is merged with a null name, so two effects sharing one
        // interface type would reach the linker indistinguishable. A new effect therefore needs
        // its own type here.
        getObjectLinker().mergeProperties(this, blend, null);
    }

    @Override
    public void setBlur(IDrawingMLImportCTBlurEffect blur) {
        getObjectLinker().mergeProperties(this, blur, null);        
    }

    @Override
    public void setClrChange(IDrawingMLImportCTColorChangeEffect clrChange) {
        getObjectLinker().mergeProperties(this, clrChange, null);
    }

    @Override
    public void setClrRepl(IDrawingMLImportCTColorReplaceEffect clrRepl) {
        getObjectLinker().mergeProperties(this, clrRepl, null);        
    }

    @Override
    public void setCont(IDrawingMLImportCTEffectContainer cont) {
        // The container (cont) and the reference (effect) go through the same null-name merge as
        // the leaf effects, so this holder does nothing about nesting and leaves any structure to
        // the linker.
        getObjectLinker().mergeProperties(this, cont, null);
    }

    @Override
    public void setDuotone(IDrawingMLImportCTDuotoneEffect duotone) {
        getObjectLinker().mergeProperties(this, duotone, null);        
    }

    @Override
    public void setEffect(IDrawingMLImportCTEffectReference effect) {
        getObjectLinker().mergeProperties(this, effect, null);        
    }

    @Override
    public void setFill(IDrawingMLImportCTFillEffect fill) {
        // fill and fillOverlay take separate interface types, which is what keeps the two apart,
        // since both pass null.
        getObjectLinker().mergeProperties(this, fill, null);        
    }

    @Override
    public void setFillOverlay(IDrawingMLImportCTFillOverlayEffect fillOverlay) {
        getObjectLinker().mergeProperties(this, fillOverlay, null);        
    }

    @Override
    public void setGlow(IDrawingMLImportCTGlowEffect glow) {
        getObjectLinker().mergeProperties(this, glow, null);        
    }

    @Override
    public void setGrayscl(IDrawingMLImportCTGrayscaleEffect grayscl) {
        getObjectLinker().mergeProperties(this, grayscl, null);        
    }

    @Override
    public void setHsl(IDrawingMLImportCTHSLEffect hsl) {
        getObjectLinker().mergeProperties(this, hsl, null);        
    }

    @Override
    public void setInnerShdw(IDrawingMLImportCTInnerShadowEffect innerShdw) {
        // innerShdw, outerShdw and prstShdw are three independent shadow setters, each with its
        // own type. None of them clears or checks another, so all three can be merged into the
        // same holder.
        getObjectLinker().mergeProperties(this, innerShdw, null);        
    }

    @Override
    public void setLum(IDrawingMLImportCTLuminanceEffect lum) {
        // This setLum takes a luminance effect with a null name, whereas the colour-transform
        // setLum passes "_lum" with a percentage. Changing one does not affect the other.
        getObjectLinker().mergeProperties(this, lum, null);        
    }

    @Override
    public void setOuterShdw(IDrawingMLImportCTOuterShadowEffect outerShdw) {
        getObjectLinker().mergeProperties(this, outerShdw, null);        
    }

    @Override
    public void setPrstShdw(IDrawingMLImportCTPresetShadowEffect prstShdw) {
        getObjectLinker().mergeProperties(this, prstShdw, null);        
    }

    @Override
    public void setReflection(IDrawingMLImportCTReflectionEffect reflection) {
        getObjectLinker().mergeProperties(this, reflection, null);        
    }

    @Override
    public void setRelOff(IDrawingMLImportCTRelativeOffsetEffect relOff) {
        getObjectLinker().mergeProperties(this, relOff, null);        
    }

    @Override
    public void setSoftEdge(IDrawingMLImportCTSoftEdgesEffect softEdge) {
        getObjectLinker().mergeProperties(this, softEdge, null);        
    }

    @Override
    public void setTint(IDrawingMLImportCTTintEffect tint) {
        // The tint effect is likewise separate from the colour-transform tint, which passes
        // "_tint". Here the name is null, as it is for every effect setter in this class.
        getObjectLinker().mergeProperties(this, tint, null);        
    }

    @Override
    public void setXfrm(IDrawingMLImportCTTransformEffect xfrm) {
        // xfrm is the last effect setter and follows the same single-call pattern. Like every
        // other setter here, it returns nothing and reports no failure, so any error can come only
        // from the linker call itself.
        getObjectLinker().mergeProperties(this, xfrm, null);        
    }

}
