/*
 * Collects paragraph-level formatting during import. Alignment, indentation, margins, level and
 * tab size arrive as typed simple-type values, and line-break and direction flags arrive as
 * Boolean objects. Spacing, tab stops, default run properties and the four bullet aspects (kind,
 * color, size, typeface) arrive as other import objects.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndentLevelType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextMargin;

public interface IDrawingMLImportCTTextParagraphProperties extends IDrawingMLImportObject {
    public void setAlgn(DrawingMLSTTextAlignType o);

    public void setDefRPr(IDrawingMLImportCTTextCharacterProperties o);

    public void setDefTabSz(DrawingMLSTCoordinate32 o);

    /**
     * Bullet kind, color, size and typeface each have their own group setter, so a paragraph can
     * set any one of them without the others.
     */
    public void setEGTextBullet(IDrawingMLImportEGTextBullet o);

    public void setEGTextBulletColor(IDrawingMLImportEGTextBulletColor o);

    public void setEGTextBulletSize(IDrawingMLImportEGTextBulletSize o);

    public void setEGTextBulletTypeface(IDrawingMLImportEGTextBulletTypeface o);

    public void setEaLnBrk(Boolean o);

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList o);

    public void setFontAlgn(DrawingMLSTTextFontAlignType o);

    public void setHangingPunct(Boolean o);

    public void setIndent(DrawingMLSTTextIndent o);

    public void setLatinLnBrk(Boolean o);

    /**
     * setLnSpc, setSpcAft and setSpcBef share IDrawingMLImportCTTextSpacing, which in turn accepts
     * a percent value or a point value.
     */
    public void setLnSpc(IDrawingMLImportCTTextSpacing o);

    public void setLvl(DrawingMLSTTextIndentLevelType o);

    public void setMarL(DrawingMLSTTextMargin o);

    public void setMarR(DrawingMLSTTextMargin o);

    public void setRtl(Boolean o);

    public void setSpcAft(IDrawingMLImportCTTextSpacing o);

    public void setSpcBef(IDrawingMLImportCTTextSpacing o);

    public void setTabLst(IDrawingMLImportCTTextTabStopList o);
}
