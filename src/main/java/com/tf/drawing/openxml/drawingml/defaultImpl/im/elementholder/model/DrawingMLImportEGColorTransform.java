/*
 * Collects the colour-transform children of a DrawingML colour element during import, targeting a
 * DrawingMLEGColorTransform model object that the constructor creates. Each setter hands its
 * argument unchanged to the object linker's mergeProperties, together with this holder and either
 * an underscore-prefixed property name or null. The class keeps no fields of its own and checks no
 * argument, so a null or repeated value reaches the linker as it is. Nothing in this class depends
 * on which setters are called or in what order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorTransform;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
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

/**
 * The type parameter ties this holder to DrawingMLEGColorTransform, the type of the implObject
 * assigned in the constructor.
 */
public class DrawingMLImportEGColorTransform extends DrawingMLImportThemeObject<DrawingMLEGColorTransform> implements IDrawingMLImportEGColorTransform {

    /**
     * The factory and linker go straight to the DrawingMLImportThemeObject constructor, and the
     * setters reach the linker only through getObjectLinker().
     */
    public DrawingMLImportEGColorTransform(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objLinker) {
        super(objectFactory, objLinker);
        // Each holder gets its own new DrawingMLEGColorTransform, assigned before any setter can
        // be called on this instance, so two holders never start out sharing one model object.
        implObject = new DrawingMLEGColorTransform();
    }

    @Override
    public void setAlpha(IDrawingMLImportCTPositiveFixedPercentage alpha) {
        // alpha takes a positive fixed percentage, a different type from alphaOff's fixed
        // percentage, and is merged under the name "_alpha".
        getObjectLinker().mergeProperties(this, alpha, "_alpha");
    }

    @Override
    public void setAlphaMod(IDrawingMLImportCTPositivePercentage alphaMod) {
        getObjectLinker().mergeProperties(this, alphaMod, "_alphaMod");        
    }

    @Override
    public void setAlphaOff(IDrawingMLImportCTFixedPercentage alphaOff) {
        // The offset is merged with a null name, like the structured transforms comp, gamma and
        // hue, while alphaMod passes "_alphaMod". Apart from the argument itself, this string is
        // all that tells one property from another in the call, so a new setter has to follow one
        // of the two conventions deliberately.
        getObjectLinker().mergeProperties(this, alphaOff, null);
    }

    @Override
    public void setBlue(IDrawingMLImportCTPercentage blue) {
        // The blue, green and red channels each come in three forms (value, Mod and Off), and all
        // of them take IDrawingMLImportCTPercentage. Because the argument type is shared, the
        // name, for example "_blue", "_blueMod" or "_blueOff", is the only thing that tells the
        // three apart.
        getObjectLinker().mergeProperties(this, blue, "_blue");
    }

    @Override
    public void setBlueMod(IDrawingMLImportCTPercentage blueMod) {
        getObjectLinker().mergeProperties(this, blueMod, "_blueMod");
    }

    @Override
    public void setBlueOff(IDrawingMLImportCTPercentage blueOff) {
        getObjectLinker().mergeProperties(this, blueOff, "_blueOff");
    }

    @Override
    public void setComp(IDrawingMLImportCTComplementTransform comp) {
        // comp, gamma, gray, inv and invGamma each have a transform type of their own and are
        // merged with null, so the linker is given no name for them.
        getObjectLinker().mergeProperties(this, comp, null);
    }

    @Override
    public void setGamma(IDrawingMLImportCTGammaTransform gamma) {
        getObjectLinker().mergeProperties(this, gamma, null);
    }

    @Override
    public void setGray(IDrawingMLImportCTGrayscaleTransform gray) {
        getObjectLinker().mergeProperties(this, gray, null);
    }

    @Override
    public void setGreen(IDrawingMLImportCTPercentage green) {
        getObjectLinker().mergeProperties(this, green, "_green");
    }

    @Override
    public void setGreenMod(IDrawingMLImportCTPercentage greenMod) {
        getObjectLinker().mergeProperties(this, greenMod, "_greenMod");        
    }

    @Override
    public void setGreenOff(IDrawingMLImportCTPercentage greenOff) {
        getObjectLinker().mergeProperties(this, greenOff, "_greenOff");
    }

    @Override
    public void setHue(IDrawingMLImportCTPositiveFixedAngle hue) {
        // hue takes a positive fixed angle and hueOff a plain angle, and both pass null, while
        // hueMod, a positive percentage, passes "_hueMod".
        getObjectLinker().mergeProperties(this, hue, null);
    }

    @Override
    public void setHueMod(IDrawingMLImportCTPositivePercentage hueMod) {
        getObjectLinker().mergeProperties(this, hueMod, "_hueMod");
    }

    @Override
    public void setHueOff(IDrawingMLImportCTAngle hueOff) {
        getObjectLinker().mergeProperties(this, hueOff, null);
    }

    @Override
    public void setInv(IDrawingMLImportCTInverseTransform inv) {
        getObjectLinker().mergeProperties(this, inv, null);
    }

    @Override
    public void setInvGamma(IDrawingMLImportCTInverseGammaTransform invGamma) {
        getObjectLinker().mergeProperties(this, invGamma, null);
    }

    @Override
    public void setLum(IDrawingMLImportCTPercentage lum) {
        // lum, sat and their Mod and Off forms all share IDrawingMLImportCTPercentage, so, as with
        // the colour channels, only the string separates "_lum" from "_lumMod" and "_lumOff".
        getObjectLinker().mergeProperties(this, lum, "_lum");
    }

    @Override
    public void setLumMod(IDrawingMLImportCTPercentage lumMod) {
        getObjectLinker().mergeProperties(this, lumMod, "_lumMod");
    }

    @Override
    public void setLumOff(IDrawingMLImportCTPercentage lumOff) {
        getObjectLinker().mergeProperties(this, lumOff, "_lumOff");
    }

    @Override
    public void setRed(IDrawingMLImportCTPercentage red) {
        getObjectLinker().mergeProperties(this, red, "_red");
    }
    
    @Override
    public void setRedMod(IDrawingMLImportCTPercentage redMod) {
        getObjectLinker().mergeProperties(this, redMod, "_redMod");        
    }

    @Override
    public void setRedOff(IDrawingMLImportCTPercentage redOff) {
        getObjectLinker().mergeProperties(this, redOff, "_redOff");
    }

    @Override
    public void setSat(IDrawingMLImportCTPercentage sat) {
        getObjectLinker().mergeProperties(this, sat, "_sat");
    }

    @Override
    public void setSatMod(IDrawingMLImportCTPercentage satMod) {
        getObjectLinker().mergeProperties(this, satMod, "_satMod");        
    }

    @Override
    public void setSatOff(IDrawingMLImportCTPercentage satOff) {
        getObjectLinker().mergeProperties(this, satOff, "_satOff");        
    }

    @Override
    public void setShade(IDrawingMLImportCTPositiveFixedPercentage shade) {
        // shade and tint share IDrawingMLImportCTPositiveFixedPercentage with alpha, so "_shade",
        // "_tint" and "_alpha" must stay distinct for the three to be told apart.
        getObjectLinker().mergeProperties(this, shade, "_shade");        
    }

    @Override
    public void setTint(IDrawingMLImportCTPositiveFixedPercentage tint) {
        getObjectLinker().mergeProperties(this, tint, "_tint");                
    }
    

}
