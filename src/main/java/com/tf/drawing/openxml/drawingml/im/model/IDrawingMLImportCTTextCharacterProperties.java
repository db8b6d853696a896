/*
 * Collects run-level character formatting during import. Flags such as b, i, dirty, err and
 * kumimoji arrive as Boolean objects, and sizes and spacing arrive as typed point or percentage
 * values. Nested content comes as other import objects: four text fonts, line properties, fill and
 * effect groups, underline groups, highlight color, two hyperlinks and an extension list. The
 * interface fixes no call order and no required setter.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextCapsType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextLanguageID;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextNonNegativePoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextPoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextStrikeType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextUnderlineType;

public interface IDrawingMLImportCTTextCharacterProperties extends IDrawingMLImportObject {
    public void setAltLang(DrawingMLSTTextLanguageID o);

    public void setB(Boolean o);

    public void setBaseline(DrawingMLSTPercentage o);

    public void setBmk(String o);

    public void setCap(DrawingMLSTTextCapsType o);

    /**
     * setCs, setEa, setLatin and setSym share IDrawingMLImportCTTextFont, so one font object type
     * serves all four font slots.
     */
    public void setCs(IDrawingMLImportCTTextFont o);

    public void setDirty(Boolean o);

    public void setEGEffectProperties(IDrawingMLImportEGEffectProperties o);

    public void setEGFillProperties(IDrawingMLImportEGFillProperties o);

    /**
     * Underline fill and underline line come as separate group objects, apart from setU, which
     * takes the underline type.
     */
    public void setEGTextUnderlineFill(IDrawingMLImportEGTextUnderlineFill o);

    public void setEGTextUnderlineLine(IDrawingMLImportEGTextUnderlineLine o);

    public void setEa(IDrawingMLImportCTTextFont o);

    public void setErr(Boolean o);

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList o);

    public void setHighlight(IDrawingMLImportCTColor o);

    /**
     * setHlinkClick and setHlinkMouseOver both take IDrawingMLImportCTHyperlink, so the setter
     * that is called is what tells the implementation which trigger the link belongs to.
     */
    public void setHlinkClick(IDrawingMLImportCTHyperlink o);

    public void setHlinkMouseOver(IDrawingMLImportCTHyperlink o);

    public void setI(Boolean o);

    public void setKern(DrawingMLSTTextNonNegativePoint o);

    public void setKumimoji(Boolean o);

    public void setLang(DrawingMLSTTextLanguageID o);

    public void setLatin(IDrawingMLImportCTTextFont o);

    public void setLn(IDrawingMLImportCTLineProperties o);

    public void setNoProof(Boolean o);

    public void setNormalizeH(Boolean o);

    public void setSmtClean(Boolean o);

    /**
     * Takes a plain Integer, unlike the other numeric setters here, which take simple-type
     * wrappers.
     */
    public void setSmtId(Integer o);

    public void setSpc(DrawingMLSTTextPoint o);

    public void setStrike(DrawingMLSTTextStrikeType o);

    public void setSym(IDrawingMLImportCTTextFont o);

    public void setSz(DrawingMLSTTextFontSize o);

    public void setU(DrawingMLSTTextUnderlineType o);
}
