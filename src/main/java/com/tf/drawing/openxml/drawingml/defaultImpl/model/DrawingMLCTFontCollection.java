/*
 * Models a font collection with three text font slots (latin, ea, cs), a map of supplemental fonts
 * keyed by script, and an extension list. Each slot has its own getter and setter, and
 * supplemental fonts are looked up by script string.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.HashMap;

public class DrawingMLCTFontCollection extends DrawingMLObject {

    private DrawingMLCTTextFont latin = null;
    private DrawingMLCTTextFont ea = null;
    private DrawingMLCTTextFont cs = null;
    /**
     * Keyed by whatever getScript returns when a font is added, so a second font with the same
     * script replaces the first.
     */
    private HashMap<String, DrawingMLCTSupplementalFont> fonts =
    					new HashMap<String, DrawingMLCTSupplementalFont>();
    private DrawingMLCTOfficeArtExtensionList extLst = null;

    public DrawingMLCTFontCollection() {
        super();
    }
    
    /**
     * Throws NullPointerException if font is null, because getScript is called on it before the
     * put.
     */
    public void addFont(DrawingMLCTSupplementalFont font) {
        fonts.put(font.getScript(), font);
    }

    public DrawingMLCTTextFont getCs() {
        return cs;
    }

    public DrawingMLCTTextFont getEa() {
        return ea;
    }
    
    /**
     * Returns null when no font was added under this script.
     */
    public DrawingMLCTSupplementalFont getFont(String script) {
        return fonts.get(script);
    }

    public DrawingMLCTTextFont getLatin() {
        return latin;
    }

    public void setCs(DrawingMLCTTextFont cs) {
        this.cs = cs;
    }

    public void setEa(DrawingMLCTTextFont ea) {
        this.ea = ea;
    }

    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    public void setLatin(DrawingMLCTTextFont latin) {
        this.latin = latin;
    }
}
