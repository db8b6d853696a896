/*
 * Holds the effect settings for one image: a crop rectangle, grayscale, brightness, contrast,
 * replacement colour and black-and-white. Each setter goes through setNewValue, passing the
 * current value of every other field, so only its own setting changes. isDefaultValue reports
 * whether every field still holds its initial value. hashCode derives its result from all nine
 * fields.
 */
package com.tf.common.imageutil;

import com.tf.awt.Color;

/**
 * Image에 적용가능한 Effect Properties를 가지고있는 class이다.
 *  
 */
public class TFImageProperties {

    /**
     * Crop bounds stored as rates. The initial 0,0 and 1,1 are the values isDefaultValue accepts
     * as uncropped.
     */
    protected double upperXRate = 0, upperYRate = 0, lowerXRate = 1, lowerYRate = 1;//Cropping

    protected boolean grayEffect = false;

    /**
     * 50 is the value isDefaultValue treats as unchanged, for brightness here and for contrast
     * below.
     */
    protected int brightnessEffect = 50;

    protected int contrastEffect = 50;

    /**
     * Null means no replacement colour. Any non-null value makes isDefaultValue return false.
     */
    protected Color dstColor = null;

    protected boolean blackAndWhite = false;

    public TFImageProperties() {
    }

    /**
     * Assigns all nine settings at once. Every public setter funnels through here.
     */
    private void setNewValue(double upperXRate, double upperYRate, double lowerXRate, double lowerYRate, boolean grayEffect, int brightnessEffect,
            int contrastEffect, Color dstColor, boolean blackAndWhite) {
        this.upperXRate = upperXRate;
        this.upperYRate = upperYRate;
        this.lowerXRate = lowerXRate;
        this.lowerYRate = lowerYRate;
        this.grayEffect = grayEffect;
        this.brightnessEffect = brightnessEffect;
        this.contrastEffect = contrastEffect;
        this.dstColor = dstColor;
        this.blackAndWhite = blackAndWhite;
    }

    public double getLowerXRate() {
        return lowerXRate;
    }

    public double getLowerYRate() {
        return lowerYRate;
    }

    public double getUpperXRate() {
        return upperXRate;
    }

    public double getUpperYRate() {
        return upperYRate;
    }

    @Override
    public int hashCode() {
        // Concatenates the field texts and hashes the string. The defaults give
        // "0.00.01.01.05050falsefalsenull".
        StringBuffer buff = new StringBuffer(1024);
        buff.append(String.valueOf(upperXRate));
        buff.append(String.valueOf(upperYRate));
        buff.append(String.valueOf(lowerXRate));
        buff.append(String.valueOf(lowerYRate));

        buff.append(String.valueOf(brightnessEffect));
        buff.append(String.valueOf(contrastEffect));
        buff.append(String.valueOf(grayEffect));
        buff.append(String.valueOf(blackAndWhite));
        // Uses the colour's own hash when a colour is set, or the text "null" when it is not.
        if (dstColor != null)
            buff.append(dstColor.hashCode());
        else
            buff.append("null");

        return buff.toString().hashCode();

    }

    /**
     * Returns false at the first field that differs from its initializer.
     */
    public boolean isDefaultValue() {
        if (upperXRate != 0 || upperYRate != 0 || lowerXRate != 1 || lowerYRate != 1) {
            return false;
        }

        if (grayEffect == true) {
            return false;
        }

        if (brightnessEffect != 50) {
            return false;
        }

        if (contrastEffect != 50) {
            return false;
        }
        if (dstColor != null) {
            return false;
        }
        if (blackAndWhite) {
            return false;
        }

        return true;
    }

    public void setBlackAndWhite(boolean blackAndWhite) {
        // The parameter shadows the field, so the new value fills its own slot while the rest pass
        // through unchanged.
        setNewValue(upperXRate, upperYRate, lowerXRate, lowerYRate, grayEffect, brightnessEffect, contrastEffect, dstColor, blackAndWhite);
    }

    public void setBrightnessEffect(int brightnessEffect) {
        setNewValue(upperXRate, upperYRate, lowerXRate, lowerYRate, grayEffect, brightnessEffect, contrastEffect, dstColor, blackAndWhite);
    }

    public void setContrastEffect(int contrastEffect) {
        setNewValue(upperXRate, upperYRate, lowerXRate, lowerYRate, grayEffect, brightnessEffect, contrastEffect, dstColor, blackAndWhite);
    }

    public void setCropRect(double upperXRate, double upperYRate, double lowerXRate, double lowerYRate) {
        // Replaces all four crop rates together. The other effects are kept.
        setNewValue(upperXRate, upperYRate, lowerXRate, lowerYRate, grayEffect, brightnessEffect, contrastEffect, dstColor, blackAndWhite);
    }

    public void setGrayscaleEffect(boolean grayEffect) {
        setNewValue(upperXRate, upperYRate, lowerXRate, lowerYRate, grayEffect, brightnessEffect, contrastEffect, dstColor, blackAndWhite);
    }

    public void setReplaceColorEffect(Color replaceColor) {
        // Passing null restores the no-replacement default.
        setNewValue(upperXRate, upperYRate, lowerXRate, lowerYRate, grayEffect, brightnessEffect, contrastEffect, replaceColor, blackAndWhite);
    }
}
