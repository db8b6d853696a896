package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaOutsetEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTDashStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTransformEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;

/**
 * Attaches a parsed child object to the element-group model that holds it. Each overload picks the
 * setter by the runtime class of the child, unwraps both sides with getImplObject, and hands the
 * child's implementation object to the parent's. A model or child of any type not listed here is
 * skipped without an error, so a new element kind needs its own branch here or it will not reach
 * the model.
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {

    /**
     * Links one effect child into an effect group. The branches are tested top to bottom and the
     * first match wins. If one listed class ever extended another, moving a branch would change
     * which setter receives the object. A null obj fails every instanceof test and is skipped.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGEffect mm, IDrawingMLImportObject obj, String elementLocalName) {
        // A null mm, or any other implementation of the interface, fails this test, and the call
        // returns having changed nothing.
        if(mm instanceof DrawingMLImportEGEffect) {
            DrawingMLImportEGEffect model = (DrawingMLImportEGEffect) mm;
            // DrawingMLImportCTEffectContainer is tested first and goes to setCont here. The same
            // class goes to setEffectDag when the parent is an effect-properties group, so the
            // target slot depends on the parent group as well as on the child.
            if(obj instanceof DrawingMLImportCTEffectContainer) {
                DrawingMLImportCTEffectContainer o = (DrawingMLImportCTEffectContainer) obj;
                model.getImplObject().setCont(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTEffectReference) {
                DrawingMLImportCTEffectReference o = (DrawingMLImportCTEffectReference) obj;
                model.getImplObject().setEffect(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaBiLevelEffect) {
                DrawingMLImportCTAlphaBiLevelEffect o = (DrawingMLImportCTAlphaBiLevelEffect) obj;
                model.getImplObject().setAlphaBiLevel(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaCeilingEffect) {
                DrawingMLImportCTAlphaCeilingEffect o = (DrawingMLImportCTAlphaCeilingEffect) obj;
                model.getImplObject().setAlphaCeiling(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaFloorEffect) {
                DrawingMLImportCTAlphaFloorEffect o = (DrawingMLImportCTAlphaFloorEffect) obj;
                model.getImplObject().setAlphaFloor(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaInverseEffect) {
                DrawingMLImportCTAlphaInverseEffect o = (DrawingMLImportCTAlphaInverseEffect) obj;
                model.getImplObject().setAlphaInv(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaModulateEffect) {
                DrawingMLImportCTAlphaModulateEffect o = (DrawingMLImportCTAlphaModulateEffect) obj;
                model.getImplObject().setAlphaMod(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaModulateFixedEffect) {
                DrawingMLImportCTAlphaModulateFixedEffect o = (DrawingMLImportCTAlphaModulateFixedEffect) obj;
                model.getImplObject().setAlphaModFix(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaOutsetEffect) {
                DrawingMLImportCTAlphaOutsetEffect o = (DrawingMLImportCTAlphaOutsetEffect) obj;
                model.getImplObject().setAlphaOutset(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTAlphaReplaceEffect) {
                DrawingMLImportCTAlphaReplaceEffect o = (DrawingMLImportCTAlphaReplaceEffect) obj;
                model.getImplObject().setAlphaRepl(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTBiLevelEffect) {
                DrawingMLImportCTBiLevelEffect o = (DrawingMLImportCTBiLevelEffect) obj;
                model.getImplObject().setBiLevel(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTBlendEffect) {
                DrawingMLImportCTBlendEffect o = (DrawingMLImportCTBlendEffect) obj;
                model.getImplObject().setBlend(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTBlurEffect) {
                DrawingMLImportCTBlurEffect o = (DrawingMLImportCTBlurEffect) obj;
                model.getImplObject().setBlur(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTColorChangeEffect) {
                DrawingMLImportCTColorChangeEffect o = (DrawingMLImportCTColorChangeEffect) obj;
                model.getImplObject().setClrChange(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTColorReplaceEffect) {
                DrawingMLImportCTColorReplaceEffect o = (DrawingMLImportCTColorReplaceEffect) obj;
                model.getImplObject().setClrRepl(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTDuotoneEffect) {
                DrawingMLImportCTDuotoneEffect o = (DrawingMLImportCTDuotoneEffect) obj;
                model.getImplObject().setDuotone(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTFillEffect) {
                DrawingMLImportCTFillEffect o = (DrawingMLImportCTFillEffect) obj;
                model.getImplObject().setFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTFillOverlayEffect) {
                DrawingMLImportCTFillOverlayEffect o = (DrawingMLImportCTFillOverlayEffect) obj;
                model.getImplObject().setFillOverlay(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTGlowEffect) {
                DrawingMLImportCTGlowEffect o = (DrawingMLImportCTGlowEffect) obj;
                model.getImplObject().setGlow(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTGrayscaleEffect) {
                DrawingMLImportCTGrayscaleEffect o = (DrawingMLImportCTGrayscaleEffect) obj;
                model.getImplObject().setGrayscl(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTHSLEffect) {
                DrawingMLImportCTHSLEffect o = (DrawingMLImportCTHSLEffect) obj;
                model.getImplObject().setHsl(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTInnerShadowEffect) {
                DrawingMLImportCTInnerShadowEffect o = (DrawingMLImportCTInnerShadowEffect) obj;
                model.getImplObject().setInnerShdw(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTLuminanceEffect) {
                DrawingMLImportCTLuminanceEffect o = (DrawingMLImportCTLuminanceEffect) obj;
                model.getImplObject().setLum(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTOuterShadowEffect) {
                DrawingMLImportCTOuterShadowEffect o = (DrawingMLImportCTOuterShadowEffect) obj;
                model.getImplObject().setOuterShdw(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTPresetShadowEffect) {
                DrawingMLImportCTPresetShadowEffect o = (DrawingMLImportCTPresetShadowEffect) obj;
                model.getImplObject().setPrstShdw(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTReflectionEffect) {
                DrawingMLImportCTReflectionEffect o = (DrawingMLImportCTReflectionEffect) obj;
                model.getImplObject().setReflection(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTRelativeOffsetEffect) {
                DrawingMLImportCTRelativeOffsetEffect o = (DrawingMLImportCTRelativeOffsetEffect) obj;
                model.getImplObject().setRelOff(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTSoftEdgesEffect) {
                DrawingMLImportCTSoftEdgesEffect o = (DrawingMLImportCTSoftEdgesEffect) obj;
                model.getImplObject().setSoftEdge(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTTintEffect) {
                DrawingMLImportCTTintEffect o = (DrawingMLImportCTTintEffect) obj;
                model.getImplObject().setTint(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTTransformEffect) {
                DrawingMLImportCTTransformEffect o = (DrawingMLImportCTTransformEffect) obj;
                // Any effect class not matched above falls through and is not attached.
                model.getImplObject().setXfrm(o.getImplObject());
            }
        }
    }

    /**
     * Links an effect list or an effect container into an effect-properties group. Effect children
     * are not handled here; they go through the effect-group overload.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGEffectProperties mm, IDrawingMLImportObject obj, String elementLocalName) {
        if(mm instanceof DrawingMLImportEGEffectProperties) {
            DrawingMLImportEGEffectProperties model = (DrawingMLImportEGEffectProperties) mm;
            // The list is tested before the container. Only these two classes are accepted; any
            // other child leaves the group as it was.
            if(obj instanceof DrawingMLImportCTEffectList) {
                DrawingMLImportCTEffectList o = (DrawingMLImportCTEffectList) obj;
                model.getImplObject().setEffectLst(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTEffectContainer) {
                DrawingMLImportCTEffectContainer o = (DrawingMLImportCTEffectContainer) obj;
                // In this group the container is stored through setEffectDag, not through setCont
                // as in the effect-group overload.
                model.getImplObject().setEffectDag(o.getImplObject());
            } 
        }
    }

    /**
     * Links the fill-mode child, either tile or stretch, into a fill-mode group. Any other child
     * is skipped.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGFillModeProperties mm, IDrawingMLImportObject obj, String elementLocalName) {
        // A model that is not this concrete class makes the call a no-op.
        if(mm instanceof DrawingMLImportEGFillModeProperties) {
            DrawingMLImportEGFillModeProperties model = (DrawingMLImportEGFillModeProperties) mm;
            if(obj instanceof DrawingMLImportCTTileInfoProperties) {
                DrawingMLImportCTTileInfoProperties o = (DrawingMLImportCTTileInfoProperties) obj;
                model.getImplObject().setTile(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTStretchInfoProperties) {
                DrawingMLImportCTStretchInfoProperties o = (DrawingMLImportCTStretchInfoProperties) obj;
                model.getImplObject().setStretch(o.getImplObject());
            } 
        }
    }

    /**
     * Links one of six fill children into a fill-properties group: no fill, solid, gradient, blip,
     * pattern or group fill. Any other child is skipped without an error.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGFillProperties mm, IDrawingMLImportObject obj, String elementLocalName) {
        // As in the other overloads, an unexpected model type or a null model leaves everything
        // untouched.
        if(mm instanceof DrawingMLImportEGFillProperties) {
            DrawingMLImportEGFillProperties model = (DrawingMLImportEGFillProperties) mm;
            // No-fill is an object in its own right and is attached like the others. Its presence
            // is recorded by this setter, not by a null fill.
            if(obj instanceof DrawingMLImportCTNoFillProperties) {
                DrawingMLImportCTNoFillProperties o = (DrawingMLImportCTNoFillProperties) obj;
                model.getImplObject().setNoFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTSolidColorFillProperties) {
                DrawingMLImportCTSolidColorFillProperties o = (DrawingMLImportCTSolidColorFillProperties) obj;
                model.getImplObject().setSolidFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTGradientFillProperties) {
                DrawingMLImportCTGradientFillProperties o = (DrawingMLImportCTGradientFillProperties) obj;
                model.getImplObject().setGradFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTBlipFillProperties) {
                DrawingMLImportCTBlipFillProperties o = (DrawingMLImportCTBlipFillProperties) obj;
                model.getImplObject().setBlipFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTPatternFillProperties) {
                DrawingMLImportCTPatternFillProperties o = (DrawingMLImportCTPatternFillProperties) obj;
                model.getImplObject().setPattFill(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTGroupFillProperties) {
                DrawingMLImportCTGroupFillProperties o = (DrawingMLImportCTGroupFillProperties) obj;
                model.getImplObject().setGrpFill(o.getImplObject());
            } 
        }
    }

    /**
     * Links either a custom or a preset geometry into a geometry group. Any other child is
     * skipped.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGGeometry mm, IDrawingMLImportObject obj, String elementLocalName) {
        if(mm instanceof DrawingMLImportEGGeometry) {
            DrawingMLImportEGGeometry model = (DrawingMLImportEGGeometry) mm;
            // Custom geometry is tested before preset geometry. The two classes go to different
            // setters, setCustGeom and setPrstGeom.
            if(obj instanceof DrawingMLImportCTCustomGeometry2D) {
                DrawingMLImportCTCustomGeometry2D o = (DrawingMLImportCTCustomGeometry2D) obj;
                model.getImplObject().setCustGeom(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTPresetGeometry2D) {
                DrawingMLImportCTPresetGeometry2D o = (DrawingMLImportCTPresetGeometry2D) obj;
                model.getImplObject().setPrstGeom(o.getImplObject());
            } 
        }
    }

    /**
     * Links line-dash data into a line-dash group: a preset dash goes to setPrstDash and a dash
     * stop list goes to setCustDash. Any other child is skipped.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGLineDashProperties mm, IDrawingMLImportObject obj, String elementLocalName) {
        if(mm instanceof DrawingMLImportEGLineDashProperties) {
            DrawingMLImportEGLineDashProperties model = (DrawingMLImportEGLineDashProperties) mm;
            if(obj instanceof DrawingMLImportCTPresetLineDashProperties) {
                DrawingMLImportCTPresetLineDashProperties o = (DrawingMLImportCTPresetLineDashProperties) obj;
                model.getImplObject().setPrstDash(o.getImplObject());
            } else if(obj instanceof DrawingMLImportCTDashStopList) {
                DrawingMLImportCTDashStopList o = (DrawingMLImportCTDashStopList) obj;
                model.getImplObject().setCustDash(o.getImplObject());
            } 
        }
    }

}
