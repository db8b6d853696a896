package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A_CT_Scene3D
 */
public class DrawingMLCTScene3D extends DrawingMLObject {
    /**
     * Each part is held by reference and starts null. A later change made to a passed-in object
     * shows through this scene.
     */
    private DrawingMLCTCamera camera = null;
    private DrawingMLCTLightRig lightRig = null;
    private DrawingMLCTBackdrop backdrop = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;
    /**
     * @param backdrop The backdrop to set.
     */
    public void setBackdrop(DrawingMLCTBackdrop backdrop) {
        this.backdrop = backdrop;
    }
    /**
     * @param camera The camera to set.
     */
    public void setCamera(DrawingMLCTCamera camera) {
        this.camera = camera;
    }
    /**
     * @param extLst The extLst to set.
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }
    /**
     * @param lightRig The lightRig to set.
     */
    public void setLightRig(DrawingMLCTLightRig lightRig) {
        this.lightRig = lightRig;
    }
}
