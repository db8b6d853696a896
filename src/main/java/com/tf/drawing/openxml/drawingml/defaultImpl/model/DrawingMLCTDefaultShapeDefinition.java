/*
 * Holds the parts of a default shape definition: shape properties, text body properties, a list
 * style, a shape style and an extension list. Each part is stored by its own setter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
* <p>CT_DefaultShapeDefinition</p>
* 
* <p>기본 도형 정의를 설정합니다.</p>
*
*/

public class DrawingMLCTDefaultShapeDefinition extends DrawingMLObject{

    /**
     * Each of the five parts starts as null and stays null until its setter runs, so null marks a
     * part that was not supplied; calling a setter again replaces the earlier value.
     */
    private DrawingMLCTShapeProperties spPr = null;
    private DrawingMLCTTextBodyProperties bodyPr = null;
    private DrawingMLCTTextListStyle lstStyle = null;
    private DrawingMLCTShapeStyle style = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;

    public DrawingMLCTDefaultShapeDefinition() {
    }

    public void setBodyPr(DrawingMLCTTextBodyProperties bodyPr) {
        this.bodyPr = bodyPr;
    }

    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    public void setLstStyle(DrawingMLCTTextListStyle lstStyle) {
        this.lstStyle = lstStyle;
    }

    public void setSpPr(DrawingMLCTShapeProperties spPr) {
        this.spPr = spPr;
    }

    public void setStyle(DrawingMLCTShapeStyle style) {
        this.style = style;
    }
}
