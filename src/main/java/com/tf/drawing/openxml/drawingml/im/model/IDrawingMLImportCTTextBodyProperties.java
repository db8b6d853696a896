/*
 * Collects a text body's property attributes and child elements during import. Scalar attributes
 * arrive as Boolean objects or as typed simple-type wrappers. Nested elements such as the 3D
 * scene, preset text warp, autofit group and extension list arrive as other import objects. The
 * interface declares no call order and no required setter.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAnchoringType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextColumnCount;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextHorzOverflowType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVertOverflowType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVerticalType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextWrappingType;

public interface IDrawingMLImportCTTextBodyProperties extends IDrawingMLImportObject {
    public void setAnchor(DrawingMLSTTextAnchoringType o);

    /**
     * Takes a Boolean wrapper rather than boolean, so an implementation can receive null as well
     * as true or false.
     */
    public void setAnchorCtr(Boolean o);

    /**
     * setBIns, setLIns, setRIns and setTIns each take one inset as a DrawingMLSTCoordinate32
     * value.
     */
    public void setBIns(DrawingMLSTCoordinate32 o);

    public void setCompatLnSpc(Boolean o);

    public void setEGText3D(IDrawingMLImportEGText3D o);

    /**
     * Takes the IDrawingMLImportEGTextAutofit group object, so the autofit kind is settled inside
     * that object rather than by separate setters here.
     */
    public void setEGTextAutofit(IDrawingMLImportEGTextAutofit o);

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList o);

    public void setForceAA(Boolean o);

    public void setFromWordArt(Boolean o);

    public void setHorzOverflow(DrawingMLSTTextHorzOverflowType o);

    public void setLIns(DrawingMLSTCoordinate32 o);

    public void setNumCol(DrawingMLSTTextColumnCount o);

    public void setPrstTxWarp(IDrawingMLImportCTPresetTextShape o);

    public void setRIns(DrawingMLSTCoordinate32 o);

    public void setRot(DrawingMLSTAngle o);

    public void setRtlCol(Boolean o);

    public void setScene3d(IDrawingMLImportCTScene3D o);

    public void setSpcCol(DrawingMLSTPositiveCoordinate32 o);

    public void setSpcFirstLastPara(Boolean o);

    public void setTIns(DrawingMLSTCoordinate32 o);

    public void setUpright(Boolean o);

    public void setVert(DrawingMLSTTextVerticalType o);

    public void setVertOverflow(DrawingMLSTTextVertOverflowType o);

    public void setWrap(DrawingMLSTTextWrappingType o);
}
