/*
 * Builds a DrawingMLCTOfficeStyleSheet model while a CT_OfficeStyleSheet element is imported. The
 * name attribute is written straight onto the model through getImplObject. Each child element
 * arrives as another import holder and is handed to the shared object linker with this holder as
 * the first argument, so this class stores no child itself. The constructor creates the model
 * before any setter can run, and the setters may then be called in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBaseStyles;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeStyleSheet;

/**
 * Implementation class of CT_OfficeStyleSheet type.
 */
public class DrawingMLImportCTOfficeStyleSheet extends
        DrawingMLImportThemeObject<DrawingMLCTOfficeStyleSheet> implements IDrawingMLImportCTOfficeStyleSheet {

    public DrawingMLImportCTOfficeStyleSheet(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        // The model is assigned only after super(...) returns, so code run from the superclass
        // constructor cannot see this instance's model yet. Every setter below runs later and
        // finds it in place.
        implObject = new DrawingMLCTOfficeStyleSheet();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCustClrLst(IDrawingMLImportCTCustomColorList custClrLst) {
        // The child holder is not unwrapped here. The linker receives both holders and a null
        // third argument and decides how the child's content reaches this model.
        getObjectLinker().mergeProperties(this, custClrLst, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setExtraClrSchemeLst(
            IDrawingMLImportCTColorSchemeList extraClrSchemeLst) {
        getObjectLinker().mergeProperties(this, extraClrSchemeLst, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setName(String name) {
        // The name is passed through unchanged, null included; no trimming or validation happens
        // in this class.
        getImplObject().setName(name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setObjectDefaults(
            IDrawingMLImportCTObjectStyleDefaults objectDefaults) {
        // Same route as the other child setters. Calling it twice forwards both holders to the
        // linker, and this class does not replace or reject the earlier one.
        getObjectLinker().mergeProperties(this, objectDefaults, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setThemeElements(IDrawingMLImportCTBaseStyles themeElements) {
        getObjectLinker().mergeProperties(this, themeElements, null);
    }

}
