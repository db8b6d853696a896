package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <code>a:theme</code>
 */
public class DrawingMLCTOfficeStyleSheet extends DrawingMLObject {
    /**
     * Every member stays null until its setter runs. themeElements is the only one with a getter
     * here, so callers must handle null for a theme parsed without it.
     */
    private DrawingMLCTBaseStyles themeElements = null;
    private DrawingMLCTObjectStyleDefaults objectDefaults = null;
    private DrawingMLCTColorSchemeList extraClrSchemeLst = null;
    private DrawingMLCTCustomColorList custClrLst = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;
    /**
     * The a:theme name attribute; null when absent.
     */
    private String name = null;

    public DrawingMLCTBaseStyles getThemeElements() {
        return this.themeElements;
    }

    /**
     * @param custClrLst
     *            the custClrLst to set
     */
    public void setCustClrLst(DrawingMLCTCustomColorList custClrLst) {
        this.custClrLst = custClrLst;
    }

    /**
     * @param extLst
     *            the extLst to set
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    /**
     * @param extraClrSchemeLst
     *            the extraClrSchemeLst to set
     */
    public void setExtraClrSchemeLst(DrawingMLCTColorSchemeList extraClrSchemeLst) {
        this.extraClrSchemeLst = extraClrSchemeLst;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param objectDefaults
     *            the objectDefaults to set
     */
    public void setObjectDefaults(DrawingMLCTObjectStyleDefaults objectDefaults) {
        this.objectDefaults = objectDefaults;
    }

    /**
     * @param themeElements
     *            the themeElements to set
     * 
     */
    public void setThemeElements(DrawingMLCTBaseStyles themeElements) {
        this.themeElements = themeElements;
    }
}
