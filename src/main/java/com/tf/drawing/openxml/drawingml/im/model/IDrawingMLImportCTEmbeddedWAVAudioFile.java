/*
 * Embedded WAV sound reference: setName gives a name, setRembed gives the embedded part reference,
 * and setBuiltIn takes a boxed Boolean that admits null.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceEmbeded;

public interface IDrawingMLImportCTEmbeddedWAVAudioFile extends IDrawingMLImportObject {
    
    public void setName(String v);
    public void setRembed(ReferenceEmbeded v);
    public void setBuiltIn(Boolean v);
}
