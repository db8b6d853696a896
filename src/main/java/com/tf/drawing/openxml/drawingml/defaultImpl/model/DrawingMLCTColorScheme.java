package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorScheme 
 * Color Scheme Colors
 */
public class DrawingMLCTColorScheme extends DrawingMLObject{
    /**
     * Dark 1
     */
    private DrawingMLCTColor dk1 = null;

    /**
     * The color slots start null and are filled one at a time by the setters, so a partly filled
     * scheme leaves null gaps.
     */
    private DrawingMLCTColor lt1 = null; 

    private DrawingMLCTColor dk2 = null; 

    private DrawingMLCTColor lt2 = null; 

    private DrawingMLCTColor accent1 = null; 

    private DrawingMLCTColor accent2 = null; 

    private DrawingMLCTColor accent3 = null; 

    private DrawingMLCTColor accent4 = null; 

    private DrawingMLCTColor accent5 = null; 

    private DrawingMLCTColor accent6 = null; 

    private DrawingMLCTColor hlink = null; 

    private DrawingMLCTColor folHlink = null; 

    /**
     * Extension list; this class stores it but has no getter for it.
     */
    private DrawingMLCTOfficeArtExtensionList extLst = null; 
    
    /**
     * Scheme name; this class has a setter for it but no getter.
     */
    private String name = null; 

   
    /**
     * @return the accent1
     */
    public DrawingMLCTColor getAccent1() {
        // Getters return the stored reference itself, so changes made through it show up in this
        // scheme.
        return accent1;
    }

    /**
     * @return the accent2
     */
    public DrawingMLCTColor getAccent2() {
        return accent2;
    }

    /**
     * @return the accent3
     */
    public DrawingMLCTColor getAccent3() {
        return accent3;
    }

    /**
     * @return the accent4
     */
    public DrawingMLCTColor getAccent4() {
        return accent4;
    }

    /**
     * @return the accent5
     */
    public DrawingMLCTColor getAccent5() {
        return accent5;
    }

    /**
     * @return the accent6
     */
    public DrawingMLCTColor getAccent6() {
        return accent6;
    }

    /**
     * @return the dk1
     */
    public DrawingMLCTColor getDk1() {
        // Null until setDk1 is called.
        return dk1;
    }

    /**
     * @return the dk2
     */
    public DrawingMLCTColor getDk2() {
        return dk2;
    }

    /**
     * @return the folHlink
     */
    public DrawingMLCTColor getFolHlink() {
        return folHlink;
    }

    /**
     * @return the hlink
     */
    public DrawingMLCTColor getHlink() {
        return hlink;
    }

    /**
     * @return the lt1
     */
    public DrawingMLCTColor getLt1() {
        return lt1;
    }

    /**
     * @return the lt2
     */
    public DrawingMLCTColor getLt2() {
        return lt2;
    }

    /**
     * @param accent1 the accent1 to set
     */
    public void setAccent1(DrawingMLCTColor accent1) {
        // Setters keep the reference passed in, so a color object shared by two slots changes in
        // both.
        this.accent1 = accent1;
    }

    /**
     * @param accent2 the accent2 to set
     */
    public void setAccent2(DrawingMLCTColor accent2) {
        this.accent2 = accent2;
    }

    /**
     * @param accent3 the accent3 to set
     */
    public void setAccent3(DrawingMLCTColor accent3) {
        this.accent3 = accent3;
    }

    /**
     * @param accent4 the accent4 to set
     */
    public void setAccent4(DrawingMLCTColor accent4) {
        this.accent4 = accent4;
    }

    /**
     * @param accent5 the accent5 to set
     */
    public void setAccent5(DrawingMLCTColor accent5) {
        this.accent5 = accent5;
    }

    /**
     * @param accent6 the accent6 to set
     */
    public void setAccent6(DrawingMLCTColor accent6) {
        this.accent6 = accent6;
    }

    /**
     * @param dk1 the dk1 to set
     */
    public void setDk1(DrawingMLCTColor dk1) {
        this.dk1 = dk1;
    }

    /**
     * @param dk2 the dk2 to set
     */
    public void setDk2(DrawingMLCTColor dk2) {
        this.dk2 = dk2;
    }

    /**
     * @param extLst the extLst to set
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    /**
     * @param folHlink the folHlink to set
     */
    public void setFolHlink(DrawingMLCTColor folHlink) {
        this.folHlink = folHlink;
    }

    /**
     * @param hlink the hlink to set
     */
    public void setHlink(DrawingMLCTColor hlink) {
        this.hlink = hlink;
    }

    /**
     * @param lt1 the lt1 to set
     */
    public void setLt1(DrawingMLCTColor lt1) {
        this.lt1 = lt1;
    }

    /**
     * @param lt2 the lt2 to set
     */
    public void setLt2(DrawingMLCTColor lt2) {
        this.lt2 = lt2;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        // Null is accepted and clears the name.
        this.name = name;
    }
    
    
}
