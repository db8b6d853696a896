package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Scene3D
 * 
 * This element specifies the 3D properties of a scene, including its camera, light rig and backdrop.
 */
public interface IDrawingMLImportCTScene3D extends IDrawingMLImportObject
{
	/**
	 * Camera
	 * This element specifies the camera settings for the scene 3D.
	 * 
	 * @param camera
	 */
	public void setCamera(IDrawingMLImportCTCamera camera);
	
	/**
	 * Light Rig
	 * This element specifies the light rig settings for the scene 3D.
	 * 
	 * @param lightRig 
	 */
	public void setLightRig(IDrawingMLImportCTLightRig lightRig);
	
	/**
	 * 3D Backdrop
	 * This 3D backdrop setting specifies the physical size, shape, and location in space of the planes of
	 * the scene backdrop.
	 * 
	 * @param backdrop 
	 */
	public void setBackdrop(IDrawingMLImportCTBackdrop backdrop);
	
	/**
	 * List of Extensions
	 * This element specifies the list of 3D scene extensions utilized by the DrawingML framework.
	 * 
	 * @param extLst
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
