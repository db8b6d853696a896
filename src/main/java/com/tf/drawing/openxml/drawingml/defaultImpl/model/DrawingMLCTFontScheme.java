/*
 * Names a font scheme and holds its major and minor font collections plus an extension list. The
 * two collections are set and read independently, and each getter returns null until its setter
 * runs.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <p>CT_FontScheme</p>
 * 
 * <p>글꼴 스타일을 나타냅니다. </p>
 * 
 */
public class DrawingMLCTFontScheme extends DrawingMLObject {

    /**
     * Major and minor are separate references; if the same collection object is set in both, later
     * changes to it show through either getter.
     */
    private DrawingMLCTFontCollection majorFont = null;
    private DrawingMLCTFontCollection minorFont = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;
    private String name = null;

    public DrawingMLCTFontScheme() {
        super();
    }

    /**
     * @return majorFont
     */
    public DrawingMLCTFontCollection getMajorFont() {
        return majorFont;
    }

    /**
     * @return minorFont
     */
    public DrawingMLCTFontCollection getMinorFont() {
        return minorFont;
    }

    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    public void setMajorFont(DrawingMLCTFontCollection majorFont) {
        this.majorFont = majorFont;
    }

    public void setMinorFont(DrawingMLCTFontCollection minorFont) {
        this.minorFont = minorFont;
    }

    public void setName(String name) {
        this.name = name;
    }
}
