/*
 * Builds an embedded-object element for an object group. It starts with an OLE object, may replace
 * it with an OCX element that keeps the same shape id, and hands the current element to child
 * destinations for its data and result. On close it adds the element to the drawing-addable
 * destination. When a shape destination was given, it also links the completed shape to the
 * element through the reader's shape manager.
 */
package com.tf.write.filter.rtf.destinations.object;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.DrawingAddableDst;
import com.tf.write.filter.rtf.destinations.drawingobject.IShapeDst;
import com.tf.write.filter.xmlmodel.IObjectElt;
import com.tf.write.filter.xmlmodel.o.O_OLEObject;
import com.tf.write.filter.xmlmodel.w.W_ocx;

/**
 * {\object}
 * 
 */

public class Dst_OBJECT extends Destination {
    private DrawingAddableDst drawingAddableDst;
    private IObjectElt object;
	/**
	 * When true, the result key is accepted without opening a result destination.
	 */
	private boolean inObjectShape = false;
	private boolean isOCX = false;
    private IShapeDst shpDst;

    /**
     *  the constructor
     * @param parser
     */
    public Dst_OBJECT(RTFReader parser, DrawingAddableDst drawingAddableDst, IShapeDst shpDst, boolean inObjectShape) {
        super(parser);
        this.drawingAddableDst = drawingAddableDst;
        this.shpDst = shpDst;
        this.inObjectShape = inObjectShape;
        // Default element; key 736 can replace it with an OCX element.
        object = new O_OLEObject();
    }

    @Override
    public void close() {
            if (object != null)
            drawingAddableDst.addObject(object);

        if (this.shpDst != null){
            // makeCompleteShape runs here at close, after every child group of the object has been
            // processed.
            getReader().getShapeManager().addObjectElt(this.shpDst.getShapeCapsule().makeCompleteShape(), this.object);
        }
    }

    @Override
    public void open() {}

    @Override
    public void begingroup() {}

    @Override
    public void endgroup() {}

    @Override
    public boolean handleControlWord(ControlWord controlWord, int painter_id) {
        boolean isHandled = true;
        switch (controlWord.getKey()) {

	        case 730 :
	        case 746 :
	            // accepted but ignored
	        	break;

            default:
	            isHandled =false;
            break;
        }
        return isHandled;
    }

    @Override
    public boolean handleControlWord(ControlWord controlWord) {
        boolean isHandled = true;
        switch (controlWord.getKey()) {

        case 727:
            // The data destination gets the element current at this point; an OCX replacement made
            // by a later key is not the one it holds.
            getReader().changeDestination(new Dst_OBJDATA(getReader(), object));
            break;

        case 736:
            W_ocx ocx = new W_ocx();
            // The shape id is carried over to the replacement element.
            ocx.set_shapeid(object.get_shapeid());
            object = ocx;
            this.isOCX = true;
            break;
        
        case 729 :
            ((O_OLEObject)object).setType("Embed");
			break;

        case 722:
            // accepted but ignored
            break;

        case 976:
            // The result group is skipped when inObjectShape is set, yet the key still returns
            // true.
            if (!this.inObjectShape)
            getReader().changeDestination(new Dst_RESULT(getReader(), this.drawingAddableDst, this.object));
            break;
            
        default:
            isHandled = false;
            break;
        }
        return isHandled;
    }

    @Override
    public void handleText(String text) {
    }

}
