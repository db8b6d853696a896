/*
 * Gathers a hyperlink's data during import. The string and Boolean attributes and the relationship
 * id are written straight onto the DrawingMLCTHyperlink model created in the constructor. The
 * embedded sound and the extension list are child elements and are given to the object linker.
 * Both linker calls pass a null property name, and this class keeps no reference to either child.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmbeddedWAVAudioFile;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceId;

public class DrawingMLImportCTHyperlink extends DrawingMLImportThemeObject<DrawingMLCTHyperlink>
        implements IDrawingMLImportCTHyperlink {

    public DrawingMLImportCTHyperlink(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        this.implObject = new DrawingMLCTHyperlink();
    }

    @Override
    public void setAction(String action) {
        // The action string is stored as is, with no parsing here.
        this.getImplObject().setAction(action);
    }

    @Override
    public void setEndSnd(Boolean endSnd) {
        this.getImplObject().setEndSnd(endSnd);
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
        this.getObjectLinker().mergeProperties(this, extLst, null);
    }

    @Override
    public void setHighlightClick(Boolean highlightClick) {
        this.getImplObject().setHighlightClick(highlightClick);
    }

    @Override
    public void setHistory(Boolean history) {
        this.getImplObject().setHistory(history);
    }

    @Override
    public void setInvalidUrl(String invalidUrl) {
        // invalidUrl is kept as the raw string, like action and tgtFrame, with no validation in
        // this class.
        this.getImplObject().setInvalidUrl(invalidUrl);
    }

    @Override
    public void setRid(ReferenceId id) {
        // The relationship id arrives as a ReferenceId object and is stored unchanged; nothing
        // here resolves it to a target.
        this.getImplObject().setRid(id);
    }

    @Override
    public void setSnd(IDrawingMLImportCTEmbeddedWAVAudioFile snd) {
        // The sound is a child element, so it goes through the linker rather than a model setter.
        this.getObjectLinker().mergeProperties(this, snd, null);
    }

    @Override
    public void setTgtFrame(String tgtFrame) {
        this.getImplObject().setTgtFrame(tgtFrame);
    }

    @Override
    public void setTooltip(String tooltip) {
        this.getImplObject().setTooltip(tooltip);
    }
}
