/*
 * Handles the result group of an object. A picture key or a shape-picture key opens the matching
 * picture destination for the drawing target and keeps that destination's shape capsule. On close,
 * if both an object and a capsule exist, the reader's shape manager links the capsule's shape to
 * the object.
 */
package com.tf.write.filter.rtf.destinations.object;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.DrawingAddableDst;
import com.tf.write.filter.rtf.destinations.drawingobject.ImportShapeCapsule;
import com.tf.write.filter.rtf.destinations.picture.Dst_PICT;
import com.tf.write.filter.rtf.destinations.picture.Dst_SHPPICT;
import com.tf.write.filter.xmlmodel.IObjectElt;

/**
 * {\object\result}
 */
public class Dst_RESULT extends Destination {
    private DrawingAddableDst drawingAddableDst;
    private IObjectElt object;  
	/**
	 * Null until a picture key arrives, and then close adds no link; a second picture key replaces
	 * the earlier capsule.
	 */
	private ImportShapeCapsule shapeCapsule;
	
    public Dst_RESULT(RTFReader parser, DrawingAddableDst drawingAddableDst, IObjectElt object) {
        super(parser);
        this.drawingAddableDst = drawingAddableDst;
        this.object = object;
    }

    @Override
    public void close() {
	    if (this.object != null && this.shapeCapsule != null) getReader().getShapeManager().addObjectElt(this.shapeCapsule.getShape(), this.object);
    }

    @Override
    public void open() {
    }
    
    @Override
    public void begingroup() {
    }

    @Override
    public void endgroup() {
    }

    @Override
    public boolean handleControlWord(ControlWord controlWord, int painter_id) {
        return false;
    }

    @Override
    public boolean handleControlWord(ControlWord controlWord) {
	    switch(controlWord.getKey()) {
		case 838:
		    Dst_PICT pictObj = new Dst_PICT(getReader(), true, this.drawingAddableDst);
		    getReader().changeDestination(pictObj);
		    // The capsule is read right after the switch, so close uses the capsule of the most
		    // recent picture destination.
		    this.shapeCapsule = pictObj.getShapeCapsule();		    
		    break;
		case 1109:
		    Dst_SHPPICT shpPictObj = new Dst_SHPPICT(getReader(), this.drawingAddableDst);
		    getReader().changeDestination(shpPictObj);
		    this.shapeCapsule = shpPictObj.getShapeCapsule();		    
		    break;
		default:
		    break;
	    }
	    // Returns false for every key, including the two that switch destination.
	    return false;
       
	}

    @Override
    public void handleText(String text) {
    }

    

}
