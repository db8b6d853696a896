package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Picture 
 * This element specifies a picture object within a document.
 * It should be noted that the generic term picture is used extensively in this context to refer to raw pictures as well as all forms of drawing objects, including charts and diagrams.
 * The spPr element shall be used to define this picture object's visual shape properties.
 */
public interface IDrawingMLImportCTPicture extends IDrawingMLImportObject
{
	 /** 
     * Properties for the Non-Visual Picture
	 * This element specifies all non-visual properties for a picture. This element is a container for the non-visual identification properties, shape properties and application properties that are to be associated with a picture. 
	 * This allows for additional information that does not affect the appearance of the picture to be stored.
     *
     * @param nvPicPr 
     */
    void setNvPicPr(IDrawingMLImportCTPictureNonVisual nvPicPr);

    /**
     * Picture Fill Properties
     * 
     * This element specifies the kind of picture fill that the picture object has.
     * The source rectangle may also be cropped to some extent.
     * 
     * @param blipFill 
     */
    void setBlipFill(IDrawingMLImportCTBlipFillProperties blipFill);

    /**
     * Shape Properties(Visual Shape Properties)
     * 
     * This element specifies the visual shape properties that can be applied to a picture.
     *
     * @param spPr Shape Properties
     */
    void setSpPr(IDrawingMLImportCTShapeProperties spPr);
}
