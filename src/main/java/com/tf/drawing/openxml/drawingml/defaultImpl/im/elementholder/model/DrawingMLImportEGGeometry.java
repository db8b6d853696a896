/*
 * Receives a shape's preset or custom 2D geometry during import and forwards it with a null name
 * to the object linker's mergeProperties, targeting a DrawingMLEGGeometry model object created in
 * the constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGGeometry;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;

/**
 * The parent of FollowingElements PresetGeometry2D and CustomGeometry2D,
 * which describes the geometry of a shape
 * {@link IDrawingMLImportEGGeometry}
 */
public class DrawingMLImportEGGeometry extends DrawingMLImportThemeObject<DrawingMLEGGeometry>
implements IDrawingMLImportEGGeometry{

    public DrawingMLImportEGGeometry(IDrawingMLImportObjectFactory objectFactory,
                                        IDrawingMLImportObjectLinker objLinker) {

        super(objectFactory, objLinker);

        // Each geometry holder gets its own new DrawingMLEGGeometry, assigned before any setter
        // can run.
        implObject = new DrawingMLEGGeometry();
    }

    @Override
    public void setCustGeom(IDrawingMLImportCTCustomGeometry2D custGeom) {
        // custGeom and prstGeom have distinct interface types, so the null name still separates
        // them. Neither setter checks whether the other was already called.
        getObjectLinker().mergeProperties(this, custGeom, null);        
    }

    @Override
    public void setPrstGeom(IDrawingMLImportCTPresetGeometry2D prstGeom) {
        getObjectLinker().mergeProperties(this, prstGeom, null);
    }

}
