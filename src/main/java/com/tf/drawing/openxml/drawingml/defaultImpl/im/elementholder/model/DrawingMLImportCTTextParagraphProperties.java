/*
 * Gathers the attributes and child elements of DrawingML paragraph properties during import.
 * Setters follow two routes. Scalar values such as alignment, margins, indent, level and the
 * Boolean flags are written directly onto the wrapped DrawingMLCTTextParagraphProperties. Child
 * holders such as default run properties, bullet parts, spacing, the tab list and the extension
 * list go to the object linker. Spacing is the one child type used for three slots, so those calls
 * pass the keys lnSpc, spcBef and spcAft; every other linked child passes null. No setter here
 * depends on another being called first.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextParagraphProperties;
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

public class DrawingMLImportCTTextParagraphProperties extends DrawingMLImportThemeObject<DrawingMLCTTextParagraphProperties> implements
        IDrawingMLImportCTTextParagraphProperties {
    public DrawingMLImportCTTextParagraphProperties(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextParagraphProperties();
    }

    public void setAlgn(DrawingMLSTTextAlignType algn) {
        // Scalar attributes like this one are stored as received; a null value passes through to
        // the model setter unchanged.
        getImplObject().setAlgn(algn);
    }

    public void setDefRPr(IDrawingMLImportCTTextCharacterProperties defRPr) {
        // The default run properties are linked with a null key, like the other single-slot
        // children.
        getObjectLinker().mergeProperties(this, defRPr, null);
    }

    public void setDefTabSz(DrawingMLSTCoordinate32 defTabSz) {
        getImplObject().setDefTabSz(defTabSz);
    }

    public void setEGTextBullet(IDrawingMLImportEGTextBullet textBullet) {
        // The four bullet setters take four different parameter types (bullet, colour, size,
        // typeface) and all pass a null key, so only the argument's type differs between these
        // calls.
        getObjectLinker().mergeProperties(this, textBullet, null);
    }

    public void setEGTextBulletColor(IDrawingMLImportEGTextBulletColor textBulletColor) {
        getObjectLinker().mergeProperties(this, textBulletColor, null);
    }

    public void setEGTextBulletSize(IDrawingMLImportEGTextBulletSize textBulletSize) {
        getObjectLinker().mergeProperties(this, textBulletSize, null);
    }

    public void setEGTextBulletTypeface(IDrawingMLImportEGTextBulletTypeface textBulletTypeface) {
        getObjectLinker().mergeProperties(this, textBulletTypeface, null);
    }

    public void setEaLnBrk(Boolean eaLnBrk) {
        // The parameter is a Boolean wrapper, not a boolean, so a null from the caller reaches the
        // model as null; hangingPunct, latinLnBrk and rtl follow the same pattern.
        getImplObject().setEaLnBrk(eaLnBrk);
    }

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    public void setFontAlgn(DrawingMLSTTextFontAlignType fontAlgn) {
        getImplObject().setFontAlgn(fontAlgn);
    }

    public void setHangingPunct(Boolean hangingPunct) {
        getImplObject().setHangingPunct(hangingPunct);
    }

    public void setIndent(DrawingMLSTTextIndent indent) {
        getImplObject().setIndent(indent);
    }

    public void setLatinLnBrk(Boolean latinLnBrk) {
        getImplObject().setLatinLnBrk(latinLnBrk);
    }

    public void setLnSpc(IDrawingMLImportCTTextSpacing lnSpc) {
        // Line spacing shares IDrawingMLImportCTTextSpacing with spcBef and spcAft, and the key is
        // the only part of the call that separates them. For example, a spacing holder passed with
        // "spcAft" instead of "lnSpc" would look exactly like space-after.
        getObjectLinker().mergeProperties(this, lnSpc, "lnSpc");
    }

    public void setLvl(DrawingMLSTTextIndentLevelType lvl) {
        // The level is stored as a DrawingMLSTTextIndentLevelType; this code does not check its
        // range.
        getImplObject().setLvl(lvl);
    }

    public void setMarL(DrawingMLSTTextMargin marL) {
        // The left and right margins share DrawingMLSTTextMargin and go to separate model setters,
        // so swapping them would still compile.
        getImplObject().setMarL(marL);
    }

    public void setMarR(DrawingMLSTTextMargin marR) {
        getImplObject().setMarR(marR);
    }

    public void setRtl(Boolean rtl) {
        getImplObject().setRtl(rtl);
    }

    public void setSpcAft(IDrawingMLImportCTTextSpacing spcAft) {
        // Space after uses the same type as line spacing and is told apart only by the key
        // "spcAft".
        getObjectLinker().mergeProperties(this, spcAft, "spcAft");
    }

    public void setSpcBef(IDrawingMLImportCTTextSpacing spcBef) {
        // Space before is keyed "spcBef"; it is the third of the three spacing slots.
        getObjectLinker().mergeProperties(this, spcBef, "spcBef");
    }

    public void setTabLst(IDrawingMLImportCTTextTabStopList tabLst) {
        // The tab stop list is linked with a null key. Individual tabs reach the list through
        // DrawingMLImportCTTextTabStopList.addTab, not through this holder.
        getObjectLinker().mergeProperties(this, tabLst, null);
    }
}
