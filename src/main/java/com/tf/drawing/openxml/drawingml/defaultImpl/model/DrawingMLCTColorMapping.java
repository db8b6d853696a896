/*
 * Records which color scheme index each of twelve theme slots maps to: two backgrounds, two text
 * colors, six accents and two hyperlink colors. It also keeps an extension list. Each slot has its
 * own setter that stores the value as given, and this class has no getters.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;

/**
 * CT_ColorMapping 
 * Color Mapping Information
 */
public class DrawingMLCTColorMapping extends DrawingMLObject{
    
    private DrawingMLCTOfficeArtExtensionList extLst = null; 

    /**
     * Every slot field starts null, so a slot that was never set reads as absent rather than as
     * some default index.
     */
    private DrawingMLSTColorSchemeIndex bg1 = null; 

    private DrawingMLSTColorSchemeIndex tx1 = null; 

    private DrawingMLSTColorSchemeIndex bg2 = null; 

    private DrawingMLSTColorSchemeIndex tx2 = null; 

    private DrawingMLSTColorSchemeIndex accent1 = null; 

    private DrawingMLSTColorSchemeIndex accent2 = null; 

    private DrawingMLSTColorSchemeIndex accent3 = null; 

    private DrawingMLSTColorSchemeIndex accent4 = null; 

    private DrawingMLSTColorSchemeIndex accent5 = null; 

    private DrawingMLSTColorSchemeIndex accent6 = null; 

    private DrawingMLSTColorSchemeIndex hlink = null; 

    private DrawingMLSTColorSchemeIndex folHlink = null;


    /**
     * Like the other slot setters, this stores the value with no range check, and a later call
     * replaces an earlier one. Two slots may hold the same index, since nothing compares them.
     */
    public void setAccent1(DrawingMLSTColorSchemeIndex accent1) {
        this.accent1 = accent1;
    }

    public void setAccent2(DrawingMLSTColorSchemeIndex accent2) {
        this.accent2 = accent2;
    }

    public void setAccent3(DrawingMLSTColorSchemeIndex accent3) {
        this.accent3 = accent3;
    }
    
    public void setAccent4(DrawingMLSTColorSchemeIndex accent4) {
        this.accent4 = accent4;
    }

    public void setAccent5(DrawingMLSTColorSchemeIndex accent5) {
        this.accent5 = accent5;
    }

    public void setAccent6(DrawingMLSTColorSchemeIndex accent6) {
        this.accent6 = accent6;
    }

    public void setBg1(DrawingMLSTColorSchemeIndex bg1) {
        this.bg1 = bg1;
    }

    public void setBg2(DrawingMLSTColorSchemeIndex bg2) {
        this.bg2 = bg2;
    }

    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    public void setFolHlink(DrawingMLSTColorSchemeIndex folHlink) {
        this.folHlink = folHlink;
    }

    public void setHlink(DrawingMLSTColorSchemeIndex hlink) {
        this.hlink = hlink;
    }

    public void setTx1(DrawingMLSTColorSchemeIndex tx1) {
        this.tx1 = tx1;
    }

    public void setTx2(DrawingMLSTColorSchemeIndex tx2) {
        this.tx2 = tx2;
    }
    
}
