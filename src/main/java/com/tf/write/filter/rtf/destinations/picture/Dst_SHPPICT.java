/*
 * Handles a shape-picture group wrapping an inline picture. The constructor creates a new shape in
 * the host's drawing container and wraps it in its own capsule. When the picture-group key
 * arrives, the reader switches to a Dst_PICT that shares this capsule. close() then turns the
 * completed shape into a V_shape2, registers it with the shape manager and adds it to the host
 * destination.
 */
package com.tf.write.filter.rtf.destinations.picture;

import com.tf.drawing.AutoShape;
import com.tf.drawing.IShape;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.filter.drawing.V_shape2;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.DrawingAddableDst;
import com.tf.write.filter.rtf.destinations.drawingobject.IShapeDst;
import com.tf.write.filter.rtf.destinations.drawingobject.ImportShapeCapsule;
import com.tf.write.filter.xmlmodel.vml.V_textbox;

public class Dst_SHPPICT extends Destination implements IShapeDst {
    private ImportShapeCapsule shapeCapsule;
    private DrawingAddableDst drawingAddableDst;
    
    public Dst_SHPPICT(RTFReader reader, DrawingAddableDst drawingAddableDst) {
        super(reader);
        this.drawingAddableDst = drawingAddableDst;
        
        IShape shape = new AutoShape();
        shape.setContainer(drawingAddableDst.getDgContainer());
        shape.setShapeType(75);
        shapeCapsule = new ImportShapeCapsule(shape);

        // Both relative-position settings are set to 3, and the format is stored on the shape
        // under MSO_POSITION. The wrap type and absolute flag then get the same values Dst_PICT
        // sets for an inline picture.
        PositionFormat posFormat = shapeCapsule.getPositionFormat();
        posFormat.setPosHorzRelative(3);
        posFormat.setPosVertRelative(3);
        shape.put(WordDrawingConstants.MSO_POSITION, posFormat);

        shapeCapsule.getExtraFormat().setWrapType(0);
        shapeCapsule.getExtraFormat().setPositionAbsolute(false);
    }

    public void begingroup() {
    }

    public void open() {
    }

    public void endgroup() {
    }

    public void close() {
        V_shape2 v_shape = new V_shape2(shapeCapsule.getShape(), true);
        
        // The last argument is true unless the host destination is in a header.
        getReader().getShapeManager().addPicture(shapeCapsule.makeCompleteShape(), v_shape, !drawingAddableDst.isInHdr());
		drawingAddableDst.addDrawingObject(v_shape);
    }

    public DrawingAddableDst getDrawingAddableDst() {
        return drawingAddableDst;
    }

    /**
     * Textboxes are ignored for this destination.
     */
    public void setTextbox(V_textbox textbox) {
    }
    
    public ImportShapeCapsule getShapeCapsule() {
        return shapeCapsule;
    }

    public boolean handleControlWord(ControlWord cw) {
        switch(cw.getKey()) {
            case 838: // picture group
            	// Passing this object makes Dst_PICT write into this capsule with a null
            	// drawingAddableDst, so it skips its own drawing-object step. The shape is added
            	// only once, here in close().
            	getReader().changeDestination(new Dst_PICT(getReader(), true, this));
                return true;
            default:
                return false;
        }
    }

    public boolean handleControlWord(ControlWord cw, int value) {
        return false;
    }

    public void handleText(String text) {
    }

}
