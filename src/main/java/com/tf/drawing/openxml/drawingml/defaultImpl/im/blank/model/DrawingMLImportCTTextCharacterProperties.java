/*
 * Implements the text character properties import interface with setters that are all empty, so
 * every child object and attribute value handed in is dropped and the class declares no fields.
 * The constructor alone does work, forwarding the factory and linker to DrawingMLImportObject.
 * Since no setter reads or keeps its argument, callers may invoke them in any order, any number of
 * times, or with null, and the object ends in the same state as if none had been called.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineFill;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineLine;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextCapsType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextLanguageID;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextNonNegativePoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextPoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextStrikeType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextUnderlineType;

/**
 * blank class for CTTextCharacterProperties
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties
 */
public class DrawingMLImportCTTextCharacterProperties 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextCharacterProperties {

    /**
     * Neither argument is stored in this class; both pass directly to the superclass constructor.
     */
    public DrawingMLImportCTTextCharacterProperties(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * The line properties child is dropped, as are the fill and effect children taken by the next
     * two setters, so no reference to any of them is retained.
     */
    public void setLn(IDrawingMLImportCTLineProperties value) {
        // blank
    }

    public void setEGFillProperties(IDrawingMLImportEGFillProperties value) {
        // blank
    }

    public void setEGEffectProperties(IDrawingMLImportEGEffectProperties value) {
        // blank
    }

    /**
     * The colour argument is ignored, so a null or partly built DrawingMLImportCTColor causes no
     * error here.
     */
    public void setHighlight(IDrawingMLImportCTColor value) {
        // blank
    }

    /**
     * Both underline children, line and fill, are discarded here, so no underline data reaches
     * this object.
     */
    public void setEGTextUnderlineLine(IDrawingMLImportEGTextUnderlineLine value) {
        // blank
    }

    public void setEGTextUnderlineFill(IDrawingMLImportEGTextUnderlineFill value) {
        // blank
    }

    /**
     * setLatin, setEa, setCs and setSym all take an IDrawingMLImportCTTextFont and drop it, so the
     * same font object may be passed to several of them without effect.
     */
    public void setLatin(IDrawingMLImportCTTextFont value) {
        // blank
    }

    public void setEa(IDrawingMLImportCTTextFont value) {
        // blank
    }

    public void setCs(IDrawingMLImportCTTextFont value) {
        // blank
    }

    public void setSym(IDrawingMLImportCTTextFont value) {
        // blank
    }

    /**
     * The two hyperlink setters ignore their arguments, so no link object is reachable from this
     * instance.
     */
    public void setHlinkClick(IDrawingMLImportCTHyperlink value) {
        // blank
    }

    public void setHlinkMouseOver(IDrawingMLImportCTHyperlink value) {
        // blank
    }

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
        // blank
    }

    /**
     * Each Boolean setter in this class, this one included, ignores its argument, so null, true
     * and false all leave the object unchanged.
     */
    public void setKumimoji(Boolean value) {
        // blank
    }

    /**
     * Both language ID setters drop their DrawingMLSTTextLanguageID argument without validating
     * it.
     */
    public void setLang(DrawingMLSTTextLanguageID value) {
        // blank
    }

    public void setAltLang(DrawingMLSTTextLanguageID value) {
        // blank
    }

    /**
     * The font size is discarded, so values outside any permitted range produce no exception here.
     */
    public void setSz(DrawingMLSTTextFontSize value) {
        // blank
    }

    public void setB(Boolean value) {
        // blank
    }

    public void setI(Boolean value) {
        // blank
    }

    /**
     * The underline and strike types are ignored, as is every enumerated value passed to this
     * class.
     */
    public void setU(DrawingMLSTTextUnderlineType value) {
        // blank
    }

    public void setStrike(DrawingMLSTTextStrikeType value) {
        // blank
    }

    /**
     * The kerning point value, the caps type and the spacing point value in the next setters are
     * all dropped unread.
     */
    public void setKern(DrawingMLSTTextNonNegativePoint value) {
        // blank
    }

    public void setCap(DrawingMLSTTextCapsType value) {
        // blank
    }

    public void setSpc(DrawingMLSTTextPoint value) {
        // blank
    }

    public void setNormalizeH(Boolean value) {
        // blank
    }

    /**
     * The DrawingMLSTPercentage argument is ignored, so positive, negative or zero values behave
     * the same.
     */
    public void setBaseline(DrawingMLSTPercentage value) {
        // blank
    }

    public void setNoProof(Boolean value) {
        // blank
    }

    public void setDirty(Boolean value) {
        // blank
    }

    public void setErr(Boolean value) {
        // blank
    }

    public void setSmtClean(Boolean value) {
        // blank
    }

    /**
     * The Integer is unboxed nowhere here, so null cannot cause a NullPointerException in this
     * method.
     */
    public void setSmtId(Integer value) {
        // blank
    }

    /**
     * The string is ignored, so empty and null values are treated alike.
     */
    public void setBmk(String value) {
        // blank
    }
}
