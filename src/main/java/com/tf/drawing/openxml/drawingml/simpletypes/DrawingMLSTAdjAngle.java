/*
 * Holds either an angle or a guide name in one untyped field; each setter replaces whatever was
 * stored, and each getter returns the value only if it has that type, otherwise null.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public class DrawingMLSTAdjAngle {

    public Object _baseObject  = null; 
    public DrawingMLSTAngle getSTAngle() {
        return _baseObject instanceof DrawingMLSTAngle ? (DrawingMLSTAngle) _baseObject : null;
    }
    public DrawingMLSTGeomGuideName getSTGeomGuideName() {
        return _baseObject instanceof DrawingMLSTGeomGuideName ? (DrawingMLSTGeomGuideName) _baseObject : null;
    }
    public void setSTAngle(DrawingMLSTAngle value) {
        this._baseObject = value;
    } 
    public void setSTGeomGuideName(DrawingMLSTGeomGuideName value) {
        this._baseObject = value;
    } 
}
