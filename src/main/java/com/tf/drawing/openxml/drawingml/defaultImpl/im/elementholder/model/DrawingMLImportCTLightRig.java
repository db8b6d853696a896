/*
 * Builds a 3D light rig during import. The rig type and direction values are set directly on the
 * DrawingMLCTLightRig model created in the constructor. The rotation, a sphere coordinates child,
 * goes to the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLightRig;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigDirection;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigType;

public class DrawingMLImportCTLightRig extends DrawingMLImportThemeObject<DrawingMLCTLightRig>
        implements IDrawingMLImportCTLightRig {

    public DrawingMLImportCTLightRig(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        this.implObject = new DrawingMLCTLightRig();
    }

    @Override
    public void setDir(DrawingMLSTLightRigDirection dir) {
        this.getImplObject().setDir(dir);
    }

    @Override
    public void setRig(DrawingMLSTLightRigType rig) {
        this.getImplObject().setRig(rig);
    }

    @Override
    public void setRot(IDrawingMLImportCTSphereCoords rot) {
        // Unlike the group transform's setRot, which takes an angle value, this rotation is a
        // child element, so it is merged through the linker with a null property name.
        this.getObjectLinker().mergeProperties(this, rot, null);
    }
}
