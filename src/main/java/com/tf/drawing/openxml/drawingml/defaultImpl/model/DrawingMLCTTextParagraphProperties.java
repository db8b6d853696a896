/*
 * Stores paragraph-level formatting as a flat set of optional values: three spacing slots, four
 * bullet parts, a tab stop list, default character properties, an extension list, margins, indent,
 * level, alignment, default tab size and several Boolean line-breaking flags. Every field starts
 * null, so null means the value was not supplied, and each setter just replaces the stored
 * reference. Getters return that same reference with no defaulting, so a caller that needs a
 * fallback must supply it itself.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndentLevelType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextMargin;

public class DrawingMLCTTextParagraphProperties extends DrawingMLObject {
    
    /**
     * lnSpc, spcBef and spcAft each hold a DrawingMLCTTextSpacing whose single slot carries either
     * a percent or a point value, so a reader calls getObject and tests its type; a spacing object
     * that is set may still hold null inside.
     */
    private DrawingMLCTTextSpacing lnSpc = null;
    private DrawingMLCTTextSpacing spcBef = null;
    private DrawingMLCTTextSpacing spcAft = null;
    /**
     * The four bullet parts are stored independently, so a paragraph may carry, for example, a
     * bullet colour with no bullet size; a reader has to handle each part being null on its own.
     */
    private DrawingMLEGTextBulletColor _EG_TextBulletColor = null;
    private DrawingMLEGTextBulletSize _EG_TextBulletSize = null;
    private DrawingMLEGTextBulletTypeface _EG_TextBulletTypeface = null;
    private DrawingMLEGTextBullet _EG_TextBullet = null;
    /**
     * A null tabLst means no tab list was supplied, which is distinct from a list object that
     * holds no tabs.
     */
    private DrawingMLCTTextTabStopList tabLst = null;
    private DrawingMLCTTextCharacterProperties defRPr = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;
    /**
     * marL and marR share DrawingMLSTTextMargin, so calls to the two setters can be swapped
     * without a compile error.
     */
    private DrawingMLSTTextMargin marL = null;
    private DrawingMLSTTextMargin marR = null;
    private DrawingMLSTTextIndentLevelType lvl = null;
    private DrawingMLSTTextIndent indent = null;
    private DrawingMLSTTextAlignType algn = null;
    private DrawingMLSTCoordinate32 defTabSz = null;
    /**
     * The Boolean flags are wrapper objects where null means not supplied; unboxing one, for
     * example in an if condition, throws a NullPointerException when it is null, so test for null
     * first.
     */
    private Boolean rtl = null;
    private Boolean eaLnBrk = null;
    private DrawingMLSTTextFontAlignType fontAlgn = null;
    private Boolean latinLnBrk = null;
    private Boolean hangingPunct = null;
    public DrawingMLCTTextParagraphProperties() {
        super();
    }

    public DrawingMLSTTextAlignType getAlgn() {
        return algn;
    }

    public DrawingMLCTTextCharacterProperties getDefRPr() {
        return defRPr;
    }

    public DrawingMLSTCoordinate32 getDefTabSz() {
        return defTabSz;
    }

    public DrawingMLEGTextBullet getEGTextBullet() {
        return _EG_TextBullet;
    }
    
    public DrawingMLEGTextBulletColor getEGTextBulletColor() {
        return _EG_TextBulletColor;
    }
    
    public DrawingMLEGTextBulletSize getEGTextBulletSize() {
        return _EG_TextBulletSize;
    }
    
    public DrawingMLEGTextBulletTypeface getEGTextBulletTypeface() {
        return _EG_TextBulletTypeface;
    }
    
    public DrawingMLSTTextIndent getIndent() {
        return indent;
    }

    public Boolean getLatinLnBrk() {
        return latinLnBrk;
    }

    public DrawingMLCTTextSpacing getLnSpc() {
        return lnSpc;
    }

    public DrawingMLSTTextIndentLevelType getLvl() {
        return lvl;
    }

    public DrawingMLSTTextMargin getMarL() {
        return marL;
    }

    public DrawingMLCTTextSpacing getSpcAft() {
        return spcAft;
    }

    public DrawingMLCTTextSpacing getSpcBef() {
        return spcBef;
    }

    public DrawingMLCTTextTabStopList getTabLst() {
        return tabLst;
    }
    
    /**
     * Every setter accepts null, which puts that property back into the not-supplied state rather
     * than failing.
     */
    public void setAlgn(DrawingMLSTTextAlignType algn) {
        this.algn = algn;
    }

    public void setDefRPr(DrawingMLCTTextCharacterProperties defRPr) {
        this.defRPr = defRPr;
    }

    public void setDefTabSz(DrawingMLSTCoordinate32 defTabSz) {
        this.defTabSz = defTabSz;
    }

    public void setEGTextBullet(DrawingMLEGTextBullet EGTextBullet) {
        this._EG_TextBullet = EGTextBullet;
    }
    
    public void setEGTextBulletColor(DrawingMLEGTextBulletColor EGTextBulletColor) {
        this._EG_TextBulletColor = EGTextBulletColor;
    }

    public void setEGTextBulletSize(DrawingMLEGTextBulletSize EGTextBulletSize) {
        this._EG_TextBulletSize = EGTextBulletSize;
    }

    public void setEGTextBulletTypeface(DrawingMLEGTextBulletTypeface EGTextBulletTypeface) {
        this._EG_TextBulletTypeface = EGTextBulletTypeface;
    }
    
    public void setEaLnBrk(Boolean eaLnBrk) {
        this.eaLnBrk = eaLnBrk;
    }

    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }
    
    public void setFontAlgn(DrawingMLSTTextFontAlignType fontAlgn) {
        this.fontAlgn = fontAlgn;
    }

    public void setHangingPunct(Boolean hangingPunct) {
        this.hangingPunct = hangingPunct;
    }

    public void setIndent(DrawingMLSTTextIndent indent) {
        this.indent = indent;
    }

    public void setLatinLnBrk(Boolean latinLnBrk) {
        this.latinLnBrk = latinLnBrk;
    }

    public void setLnSpc(DrawingMLCTTextSpacing lnSpc) {
        this.lnSpc = lnSpc;
    }

    public void setLvl(DrawingMLSTTextIndentLevelType lvl) {
        this.lvl = lvl;
    }

    public void setMarL(DrawingMLSTTextMargin marL) {
        this.marL = marL;
    }

    public void setMarR(DrawingMLSTTextMargin marR) {
        this.marR = marR;
    }

    public void setRtl(Boolean rtl) {
        this.rtl = rtl;
    }

    public void setSpcAft(DrawingMLCTTextSpacing spcAft) {
        this.spcAft = spcAft;
    }

    public void setSpcBef(DrawingMLCTTextSpacing spcBef) {
        this.spcBef = spcBef;
    }

    public void setTabLst(DrawingMLCTTextTabStopList tabLst) {
        this.tabLst = tabLst;
    }
    
}
