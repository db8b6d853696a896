/*
 * One public field stores either a coordinate or a guide name; the last setter called wins, and
 * the getter for the other type then returns null, as does any getter when nothing is set.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public class DrawingMLSTAdjCoordinate {

    public Object _baseObject = null; 
    public DrawingMLSTCoordinate getSTCoordinate() {
        return _baseObject instanceof DrawingMLSTCoordinate ? (DrawingMLSTCoordinate) _baseObject : null;
    }
    public DrawingMLSTGeomGuideName getSTGeomGuideName() {
        return _baseObject instanceof DrawingMLSTGeomGuideName ? (DrawingMLSTGeomGuideName) _baseObject : null;
    }
    public void setSTCoordinate(DrawingMLSTCoordinate value) {
        this._baseObject = value;
    } 
    public void setSTGeomGuideName(DrawingMLSTGeomGuideName value) {
        this._baseObject = value;
    } 
    
}
