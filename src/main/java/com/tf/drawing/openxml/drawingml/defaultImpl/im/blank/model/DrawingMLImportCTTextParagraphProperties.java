/*
 * Receives every paragraph-level property an import can supply: alignment, default run properties,
 * tab size and tab list, bullet parts, line-break and punctuation flags, indent, level, margins,
 * direction and spacing. Each setter returns without storing or checking its value, so the object
 * keeps no state of its own and calls may come in any order, repeat, or carry null. A caller that
 * sets a property gets nothing back from this object later, because nothing is recorded.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletSize;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletTypeface;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndentLevelType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextMargin;

/**
 * Blank implements of IDrawingMLImportCTTextParagraphProperties.
 * 
 */
public class DrawingMLImportCTTextParagraphProperties extends DrawingMLImportObject
    implements IDrawingMLImportCTTextParagraphProperties {

    /**
     * Hands the factory and linker to the base class; no fields are set up here because none
     * exist.
     */
    public DrawingMLImportCTTextParagraphProperties(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Ignores the alignment value.
     */
    public void setAlgn(DrawingMLSTTextAlignType algn) {

    }
    /**
     * Ignores the default character properties, so they are not passed on to any runs.
     */
    public void setDefRPr(IDrawingMLImportCTTextCharacterProperties defRPr) {

    }
    public void setDefTabSz(DrawingMLSTCoordinate32 defTabSz) {

    }

    /**
     * Ignores the bullet; the bullet colour, size and typeface setters below behave the same way,
     * so none of the four depends on the others having been called first.
     */
    public void setEGTextBullet(IDrawingMLImportEGTextBullet EGTextBullet) {

    }

    public void setEGTextBulletColor(IDrawingMLImportEGTextBulletColor EGTextBulletColor) {

    }

    public void setEGTextBulletSize(IDrawingMLImportEGTextBulletSize EGTextBulletSize) {

    }

    public void setEGTextBulletTypeface(IDrawingMLImportEGTextBulletTypeface EGTextBulletTypeface) {

    }

    /**
     * The Boolean flags here and below (east Asian line break, hanging punctuation, Latin line
     * break, right to left) are ignored, and a null flag is treated the same as true or false.
     */
    public void setEaLnBrk(Boolean eaLnBrk) {

    }
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {

    }
    public void setFontAlgn(DrawingMLSTTextFontAlignType fontAlgn) {

    }
    public void setHangingPunct(Boolean hangingPunct) {

    }
    /**
     * Ignores the indent; nothing compares it with the margins set below.
     */
    public void setIndent(DrawingMLSTTextIndent indent) {

    }
    public void setLatinLnBrk(Boolean latinLnBrk) {

    }
    /**
     * The line spacing and the space before and after each take a spacing object that is dropped,
     * so any percent or point value inside it is never read.
     */
    public void setLnSpc(IDrawingMLImportCTTextSpacing lnSpc) {

    }
    /**
     * Ignores the level, so no range check is made on it.
     */
    public void setLvl(DrawingMLSTTextIndentLevelType lvl) {

    }
    public void setMarL(DrawingMLSTTextMargin marL) {

    }
    public void setMarR(DrawingMLSTTextMargin marR) {

    }
    public void setRtl(Boolean rtl) {

    }
    public void setSpcAft(IDrawingMLImportCTTextSpacing spcAft) {

    }
    public void setSpcBef(IDrawingMLImportCTTextSpacing spcBef) {

    }
    /**
     * Drops the tab list, together with any tabs already added to it.
     */
    public void setTabLst(IDrawingMLImportCTTextTabStopList tabLst) {

    }
}
