package com.tf.common.imageutil.mf.gdi;

import com.tf.common.imageutil.mf.data.MFColor;

import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * <code>GDIFont</code>
 * 
 * @see java.awt.Font
 */
public abstract class GDIFont implements GDIObject {
    /* Thin, Extralight, Ultralight, Light, Normal, Medium, Semibold, Bold, Extrabold, Heavy*/
    private static final float[] WEIGHT = new float[] { 
    	0.5f, 0.75f,  1.0f, 1.5f, 1.75f,    2, 2.25f, 2.75f };
    
    protected String fontName;
    protected int height, width, angle;
    protected int fontWidth;
    
    protected double rotationAngle;
    
    protected float weight;
    protected byte familyAndPitch;
    protected int charset;
    protected boolean useItalic, useUnderline, useStrikeout;
    
    /**
     * pAngle is taken in tenths of a degree and negated, so 900 gives rotationAngle -90.0 and
     * angle -900.
     */
    public GDIFont(int pheight, int fontWidth, int pAngle, int pWeight, boolean italic, boolean underline, 
        boolean strikeout, int pCharset, byte familyAndPitch, String pName) {
        
    	this.angle = -pAngle;
        this.fontName = pName;
        
        this.familyAndPitch = familyAndPitch;
        // The height is stored as a positive value and 0 becomes 1, so -12 and 12 both give 12.
        this.height = pheight == 0 ? 1 : pheight < 0 ? -pheight : pheight;
        Map fontMap = new HashMap();
        this.rotationAngle = -pAngle / 10.0;
        // The weight is stored exactly as given.
        weight = pWeight;
        
        this.useItalic = italic;
        
        if (italic) {
            fontMap.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        }

        this.fontWidth = fontWidth;
        
        setUseUnderline(underline);
        setUseStrikeout(strikeout);

        this.charset = pCharset;
        
    }
    

    /**
     * The width of the underline and strikeout lines: a twentieth of the height, thicker for a
     * heavier weight (100 to 800 pick the WEIGHT factors in order), at least 1.
     */
    public int getLineWidth() {
        int index = Math.max(0, Math.min(WEIGHT.length - 1, Math.round(weight / 100f) - 1));
        return Math.max(1, Math.round(height * WEIGHT[index] / 20f));
    }

    /**
     * ${@inheritDoc}
     * 
     * @see GDIObject#clone()
     */
    public abstract Object clone();

    /**
     * ${@inheritDoc}
     * 
     * @see GDIObject#getColor()
     */
    public final MFColor getColor() {
        // Fonts carry no colour here. This always returns null, so callers must not dereference
        // it.
        return null;
    }

    /**
     * Return the rotation angle of this font in degrees.
     *  
     * @return the rotation angle
     */
    public final double getAngle() {
        // In degrees, already negated from the record angle.
        return rotationAngle;
    }

    /**
     * ${@inheritDoc}
     * 
     * @see GDIObject#getSize()
     */
    public final double getSize() {
        // Always positive and at least 1, because of the constructor's normalisation.
        return (double) height;
    }

    /**
     * Return true if this font use a strikeout
     * 
     * @return true or false
     */
    public boolean isUseStrikeout() {
        return useStrikeout;
    }

    /**
     * Return true if this font use a underline
     * 
     * @return true or false
     */
    public boolean isUseUnderline() {
        return useUnderline;
    }

    /**
     * Set true if the this font use a strike out
     * 
     * @param b a boolean value 
     */
    public void setUseStrikeout(boolean b) {
        useStrikeout = b;
    }
    
    /**
     * Set true if the this font use a under line
     * 
     * @param b a boolean value 
     */
    public void setUseUnderline(boolean b) {
        useUnderline = b;
    }

    /**
     * Display the information of this font
     * 
     * @return string format
     */
    public final String  toString () {
        return fontName+
        	"\r\nangle: "+rotationAngle+
        	"\r\nstrikeout: " +isUseStrikeout() +
        	"\r\nunderline: "+isUseUnderline()+
        	"\r\n"; 
    }    

    /**
     * @return Returns the charset.
     */
    public int getCharset() {
        return charset;
    }
}
