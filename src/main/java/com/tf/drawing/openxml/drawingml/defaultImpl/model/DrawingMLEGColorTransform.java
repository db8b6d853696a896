/*
 * Holds one color transform chosen from many kinds, stored as a DrawingMLNamedObject that pairs a
 * fixed name string with the given value. Each setter builds a new pair and replaces the previous
 * one, so only the last call survives, and getObject returns null until some setter runs. Several
 * kinds share a value type, so the stored name is what tells them apart when the object is read
 * back.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGColorTransform extends DrawingMLObject {
    
    /**
     * The name stored here is the setter's name without the set prefix; for example, setLumMod
     * pairs the string lumMod with its argument.
     */
    private DrawingMLNamedObject object = null;
    
    public DrawingMLEGColorTransform() {
        super();
    }

    public DrawingMLNamedObject getObject() {
        return object;
    }

    /**
     * The alpha group uses a different type per setter: alpha takes a positive fixed percentage,
     * alphaMod a positive percentage and alphaOff a fixed percentage.
     */
    public void setAlpha(DrawingMLCTPositiveFixedPercentage alpha) {
        this.object = new DrawingMLNamedObject("alpha", alpha);
    }

    public void setAlphaMod(DrawingMLCTPositivePercentage alphaMod) {
        this.object = new DrawingMLNamedObject("alphaMod", alphaMod);
    }

    public void setAlphaOff(DrawingMLCTFixedPercentage alphaOff) {
        this.object = new DrawingMLNamedObject("alphaOff", alphaOff);
    }

    /**
     * The red, green and blue groups each have a base, a Mod and an Off setter, and all nine take
     * DrawingMLCTPercentage, so only the stored name separates them.
     */
    public void setBlue(DrawingMLCTPercentage blue) {
        this.object = new DrawingMLNamedObject("blue", blue);
    }

    public void setBlueMod(DrawingMLCTPercentage blueMod) {
        this.object = new DrawingMLNamedObject("blueMod", blueMod);
    }

    public void setBlueOff(DrawingMLCTPercentage blueOff) {
        this.object = new DrawingMLNamedObject("blueOff", blueOff);
    }

    /**
     * comp, gamma, gray, inv and invGamma each take their own transform type, so each of these
     * setters accepts just one kind of value.
     */
    public void setComp(DrawingMLCTComplementTransform comp) {
        this.object = new DrawingMLNamedObject("comp", comp);
    }

    public void setGamma(DrawingMLCTGammaTransform gamma) {
        this.object = new DrawingMLNamedObject("gamma", gamma);
    }

    public void setGray(DrawingMLCTGrayscaleTransform gray) {
        this.object = new DrawingMLNamedObject("gray", gray);
    }

    public void setGreen(DrawingMLCTPercentage green) {
        this.object = new DrawingMLNamedObject("green", green);
    }

    public void setGreenMod(DrawingMLCTPercentage greenMod) {
        this.object = new DrawingMLNamedObject("greenMod", greenMod);
    }

    public void setGreenOff(DrawingMLCTPercentage greenOff) {
        this.object = new DrawingMLNamedObject("greenOff", greenOff);
    }

    /**
     * The hue setters take three different types: hue a positive fixed angle, hueMod a positive
     * percentage and hueOff an angle.
     */
    public void setHue(DrawingMLCTPositiveFixedAngle hue) {
        this.object = new DrawingMLNamedObject("hue", hue);
    }

    public void setHueMod(DrawingMLCTPositivePercentage hueMod) {
        this.object = new DrawingMLNamedObject("hueMod", hueMod);
    }

    public void setHueOff(DrawingMLCTAngle hueOff) {
        this.object = new DrawingMLNamedObject("hueOff", hueOff);
    }

    public void setInv(DrawingMLCTInverseTransform inv) {
        this.object = new DrawingMLNamedObject("inv", inv);
    }

    public void setInvGamma(DrawingMLCTInverseGammaTransform invGamma) {
        this.object = new DrawingMLNamedObject("invGamma", invGamma);
    }

    /**
     * lum, sat and their Mod and Off variants also take DrawingMLCTPercentage, adding six more
     * kinds that differ only by name.
     */
    public void setLum(DrawingMLCTPercentage lum) {
        this.object = new DrawingMLNamedObject("lum", lum);
    }

    public void setLumMod(DrawingMLCTPercentage lumMod) {
        this.object = new DrawingMLNamedObject("lumMod", lumMod);
    }

    public void setLumOff(DrawingMLCTPercentage lumOff) {
        this.object = new DrawingMLNamedObject("lumOff", lumOff);
    }

    public void setRed(DrawingMLCTPercentage red) {
        this.object = new DrawingMLNamedObject("red", red);
    }

    public void setRedMod(DrawingMLCTPercentage redMod) {
        this.object = new DrawingMLNamedObject("redMod", redMod);
    }

    public void setRedOff(DrawingMLCTPercentage redOff) {
        this.object = new DrawingMLNamedObject("redOff", redOff);
    }

    public void setSat(DrawingMLCTPercentage sat) {
        this.object = new DrawingMLNamedObject("sat", sat);
    }

    public void setSatMod(DrawingMLCTPercentage satMod) {
        this.object = new DrawingMLNamedObject("satMod", satMod);
    }

    public void setSatOff(DrawingMLCTPercentage satOff) {
        this.object = new DrawingMLNamedObject("satOff", satOff);
    }

    /**
     * shade and tint share DrawingMLCTPositiveFixedPercentage with alpha, so these three differ
     * only by the stored name.
     */
    public void setShade(DrawingMLCTPositiveFixedPercentage shade) {
        this.object = new DrawingMLNamedObject("shade", shade);
    }
    
    public void setTint(DrawingMLCTPositiveFixedPercentage tint) {
        this.object = new DrawingMLNamedObject("tint", tint);
    }
    
}
