package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetMaterialType;

/**
 * 3-D Shape properties
 * This element specifies an object's 3D shape attributes, which include user defined height, contour color, material, etc. 
 * The generating application shall render the object according to what is defined here for the bevels, z value, material, and lighting rig.
 */
public interface IDrawingMLImportCTShape3D extends IDrawingMLImportObject
{
	/**
	 * z
	 * This attribute specifies the z value of the object. This value specifies the z position of the object 
	 * relative to the camera coordinate system.
	 * 
	 * @param z 
	 */
	public void setZ(DrawingMLSTCoordinate z);
	
	/**
	 * Extrusion Height
	 * This attribute specifies the height of the extrusion to be rendered above the shape.
	 * 
	 * @param extrusionH
	 */
	public void setExtrusionH(DrawingMLSTPositiveCoordinate extrusionH);
	
	/**
	 * Contour Width
	 * This attribute under the 3D section allows for a contour to be included on 3D shapes.
	 * 
	 * @param contourW
	 */
	public void setContourW(DrawingMLSTPositiveCoordinate contourW);
	
	/** 
	 * Preset Material Type
	 * This attribute specifies the preset material property to be applied to the shape.
	 * 
	 * @param prstMaterial 
	 */
	public void setPrstMaterial(DrawingMLSTPresetMaterialType prstMaterial);
	
	/**
	 * Bevel Top
	 * This element specifies the bevel to be used on the top face of the shape.
	 *
	 * @param bevelT 
	 */
	public void setBevelT(IDrawingMLImportCTBevel bevelT);
	
	/**
	 * Bevel Bottom
	 * This element specifies the bevel to be used on the bottom 'face' of the shape.
	 * 
	 * @param bevelB 
	 */
	public void setBevelB(IDrawingMLImportCTBevel bevelB);
	
	/**
	 * Extrusion Color
	 * This element specifies the use of an extrusion color when 3D
	 * rendering this object.
	 * 
	 * @param extrusionClr 
	 */
	public void setExtrusionClr(IDrawingMLImportCTColor extrusionClr);
	
	/**
	 * Contour Color
	 * This element specifies the use of a contour color when 3D rendering
	 * this object.
	 * 
	 * @param contourClr 
	 */
	public void setContourClr(IDrawingMLImportCTColor contourClr);
	
	/**
	 * List of Extensions
	 * This element specifies the list of 3D shape extensions utilised by
	 * the DrawingML framework.
	 * 
	 * @param extLst 
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);
}
