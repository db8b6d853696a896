/*
 * Collects the transforms that can follow a DrawingML color and routes them two ways. Transforms
 * that carry a value (alpha, hue, saturation, luminance, the red, green and blue channels, shade
 * and tint) go to the object linker's mergeProperties with this object and a key string naming the
 * transform. The value-free ones (complement, gamma, grayscale, inverse and inverse gamma) call
 * straight into the MSOColorContext created by the factory at construction. Those direct calls
 * reach the context in the order the setters run.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTComplementTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGammaTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseGammaTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;

public class DrawingMLImportEGColorTransform
        extends DrawingMLImportObject
        implements IDrawingMLImportEGColorTransform {

    /**
     * Assigned once in the constructor and never reassigned in this class, and the five value-free
     * setters dereference it with no null check.
     */
    private MSOColorContext msoColorContext = null;

    public DrawingMLImportEGColorTransform(DrawingMLImportPictureObjectFactory factory,
                                           IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        msoColorContext = factory.createMSOColorContext();
        
    }

    public MSOColorContext getMSOColorContext() {
        return msoColorContext;
    }

    public void setAlpha(IDrawingMLImportCTPositiveFixedPercentage alpha) {
        // The key is the only thing that differs between many of these calls. Alpha, shade and
        // tint share one argument type, and red, green, blue, lum and sat share
        // IDrawingMLImportCTPercentage with their Mod and Off forms, so the type alone cannot tell
        // them apart.
        getObjectLinker().mergeProperties(this, alpha, "_alpha");
    }

    public void setAlphaMod(IDrawingMLImportCTPositivePercentage alphaMod) {
        // alphaMod and hueMod share IDrawingMLImportCTPositivePercentage, so here too only the key
        // separates them.
        getObjectLinker().mergeProperties(this, alphaMod, "_alphaMod");
    }

    public void setAlphaOff(IDrawingMLImportCTFixedPercentage alphaOff) {
        getObjectLinker().mergeProperties(this, alphaOff, "_alphaOff");
    }

    public void setBlue(IDrawingMLImportCTPercentage blue) {
        getObjectLinker().mergeProperties(this, blue, "_blue");
    }

    public void setBlueMod(IDrawingMLImportCTPercentage blueMod) {
        getObjectLinker().mergeProperties(this, blueMod, "_blueMod");
    }

    public void setBlueOff(IDrawingMLImportCTPercentage blueOff) {
        getObjectLinker().mergeProperties(this, blueOff, "_blueOff");
    }

    public void setComp(IDrawingMLImportCTComplementTransform comp) {
        // Only the presence of the element matters, since nothing is read from comp. The effect
        // goes straight to the color context instead of through the linker.
        this.getMSOColorContext().applyComplement();
    }

    public void setGamma(IDrawingMLImportCTGammaTransform gamma) {
        // Same pattern as setComp: applyGamma takes no arguments, so nothing from gamma reaches
        // the context.
        this.getMSOColorContext().applyGamma();
    }

    public void setGray(IDrawingMLImportCTGrayscaleTransform gray) {
        this.getMSOColorContext().applyGrayscale();
    }

    public void setGreen(IDrawingMLImportCTPercentage green) {
        getObjectLinker().mergeProperties(this, green, "_green");
    }

    public void setGreenMod(IDrawingMLImportCTPercentage greenMod) {
        getObjectLinker().mergeProperties(this, greenMod, "_greenMod");
    }

    public void setGreenOff(IDrawingMLImportCTPercentage greenOff) {
        getObjectLinker().mergeProperties(this, greenOff, "_greenOff");
    }

    public void setHue(IDrawingMLImportCTPositiveFixedAngle hue) {
        // The three hue setters take three different argument types (positive fixed angle,
        // positive percentage and angle), yet each still passes its own key like the other valued
        // transforms.
        getObjectLinker().mergeProperties(this, hue, "_hue");
    }

    public void setHueMod(IDrawingMLImportCTPositivePercentage hueMod) {
        getObjectLinker().mergeProperties(this, hueMod, "_hueMod");
    }

    public void setHueOff(IDrawingMLImportCTAngle hueOff) {
        getObjectLinker().mergeProperties(this, hueOff, "_hueOff");
    }

    public void setInv(IDrawingMLImportCTInverseTransform inv) {
        // Applied at once on the context, so direct transforms stack in call order: for example,
        // setInv followed by setGray calls applyInverse before applyGrayscale.
        this.getMSOColorContext().applyInverse();
    }

    public void setInvGamma(IDrawingMLImportCTInverseGammaTransform invGamma) {
        this.getMSOColorContext().applyInvGamma();
    }  

    public void setLum(IDrawingMLImportCTPercentage lum) {
        getObjectLinker().mergeProperties(this, lum, "_lum");
    }

    public void setLumMod(IDrawingMLImportCTPercentage lumMod) {
        getObjectLinker().mergeProperties(this, lumMod, "_lumMod");
    }

    public void setLumOff(IDrawingMLImportCTPercentage lumOff) {
        getObjectLinker().mergeProperties(this, lumOff, "_lumOff");
    }

    public void setRed(IDrawingMLImportCTPercentage red) {
        getObjectLinker().mergeProperties(this, red, "_red");
    }

    public void setRedMod(IDrawingMLImportCTPercentage redMod) {
        getObjectLinker().mergeProperties(this, redMod, "_redMod");
    }

    public void setRedOff(IDrawingMLImportCTPercentage redOff) {
        getObjectLinker().mergeProperties(this, redOff, "_redOff");
    }

    public void setSat(IDrawingMLImportCTPercentage sat) {
        getObjectLinker().mergeProperties(this, sat, "_sat");
    }

    public void setSatMod(IDrawingMLImportCTPercentage satMod) {
        getObjectLinker().mergeProperties(this, satMod, "_satMod");
    }

    public void setSatOff(IDrawingMLImportCTPercentage satOff) {
        getObjectLinker().mergeProperties(this, satOff, "_satOff");
    }

    public void setShade(IDrawingMLImportCTPositiveFixedPercentage shade) {
        getObjectLinker().mergeProperties(this, shade, "_shade");
    }

    public void setTint(IDrawingMLImportCTPositiveFixedPercentage tint) {
        // Every key in this class is the element name with a leading underscore, so setTint passes
        // _tint and setRedOff passes _redOff.
        getObjectLinker().mergeProperties(this, tint, "_tint");
    }

}
