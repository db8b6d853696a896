/*
 * Collects the attributes of a color mapping element while it is being imported, and stores them
 * on a DrawingMLCTColorMapping model object created in the constructor. The twelve color-slot
 * setters write their DrawingMLSTColorSchemeIndex value straight onto that model through
 * getImplObject(). The extension list is a nested child element, so it is handed to the object
 * linker instead of being stored here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorMapping;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;

public class DrawingMLImportCTColorMapping extends DrawingMLImportThemeObject<DrawingMLCTColorMapping> implements
        IDrawingMLImportCTColorMapping {

    public DrawingMLImportCTColorMapping(IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {
        super(fac, linker);
        // The super call has to come first, so the model object is assigned right after it. Every
        // scalar setter below goes through getImplObject(), so this assignment must not be removed
        // or moved after any setter call.
        implObject = new DrawingMLCTColorMapping();
    }

    @Override
    public void setAccent1(DrawingMLSTColorSchemeIndex accent1) {
        // Each slot setter stores the scheme index unchanged, with no check for null, so a null
        // argument is passed to the model as it is.
        getImplObject().setAccent1(accent1);
    }

    @Override
    public void setAccent2(DrawingMLSTColorSchemeIndex accent2) {
        getImplObject().setAccent2(accent2);
    }

    @Override
    public void setAccent3(DrawingMLSTColorSchemeIndex accent3) {
        getImplObject().setAccent3(accent3);
    }

    @Override
    public void setAccent4(DrawingMLSTColorSchemeIndex accent4) {
        getImplObject().setAccent4(accent4);
    }

    @Override
    public void setAccent5(DrawingMLSTColorSchemeIndex accent5) {
        getImplObject().setAccent5(accent5);
    }

    @Override
    public void setAccent6(DrawingMLSTColorSchemeIndex accent6) {
        getImplObject().setAccent6(accent6);
    }

    @Override
    public void setBg1(DrawingMLSTColorSchemeIndex bg1) {
        getImplObject().setBg1(bg1);
    }

    @Override
    public void setBg2(DrawingMLSTColorSchemeIndex bg2) {
        getImplObject().setBg2(bg2);
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
        // The extension list is a holder object rather than a value, so it goes to the linker
        // together with this holder and a null property name instead of being set on the model.
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    @Override
    public void setFolHlink(DrawingMLSTColorSchemeIndex folHlink) {
        getImplObject().setFolHlink(folHlink);
    }

    @Override
    public void setHlink(DrawingMLSTColorSchemeIndex hlink) {
        getImplObject().setHlink(hlink);
    }

    @Override
    public void setTx1(DrawingMLSTColorSchemeIndex tx1) {
        getImplObject().setTx1(tx1);
    }

    @Override
    public void setTx2(DrawingMLSTColorSchemeIndex tx2) {
        getImplObject().setTx2(tx2);
    }
}
