/*
 * Accepts the child objects of a 3D scene during DrawingML import, such as its camera and light
 * rig, and keeps none of them. Each setter is empty, so children may arrive in any order or be
 * missing without effect. Only the factory and linker reach the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;

/**
 * Blank tag handler for CT_Scene3D.
 */
public class DrawingMLImportCTScene3D extends DrawingMLImportObject
        implements IDrawingMLImportCTScene3D {
    public DrawingMLImportCTScene3D(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    @Override
    public void setBackdrop(IDrawingMLImportCTBackdrop backdrop) {

    }

    @Override
    public void setCamera(IDrawingMLImportCTCamera camera) {

    }

    /**
     * The extension list is dropped like the other children, so extension content under a scene is
     * not kept by this handler.
     */
    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {

    }

    @Override
    public void setLightRig(IDrawingMLImportCTLightRig lightRig) {

    }
}
