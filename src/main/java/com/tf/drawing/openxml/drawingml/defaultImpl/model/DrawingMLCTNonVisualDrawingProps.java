package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

/**
 * <code>a:cNvPr</code>
 */
public class DrawingMLCTNonVisualDrawingProps extends DrawingMLObject {
    /**
     * Click and hover links share the DrawingMLCTHyperlink type; passing one to the other's setter
     * changes which interaction the link belongs to.
     */
    private DrawingMLCTHyperlink hlinkClick = null;
    private DrawingMLCTHyperlink hlinkHover = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;
    /**
     * All attributes stay null until set; hidden is a boxed Boolean so an absent attribute reads
     * as null, not false.
     */
    private DrawingMLSTDrawingElementId id = null;
    private String name = null;
    private String descr = null;
    private Boolean hidden = null;

    /**
     * @param descr
     *            the descr to set
     */
    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * @param extLst
     *            the extLst to set
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    /**
     * @param hidden
     *            the hidden to set
     */
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * @param hlinkClick
     *            the hlinkClick to set
     */
    public void setHlinkClick(DrawingMLCTHyperlink hlinkClick) {
        this.hlinkClick = hlinkClick;
    }

    /**
     * @param hlinkHover
     *            the hlinkHover to set
     */
    public void setHlinkHover(DrawingMLCTHyperlink hlinkHover) {
        this.hlinkHover = hlinkHover;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(DrawingMLSTDrawingElementId id) {
        this.id = id;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

}
