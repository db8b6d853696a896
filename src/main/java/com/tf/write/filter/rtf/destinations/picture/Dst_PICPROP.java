/*
 * Handles a picture's property group by writing into the shape that owns the picture. It records
 * the shape id straight onto that capsule's shape. On the shape-property key it hands control to a
 * Dst_SP bound to the same IShapeDst, so properties read there land on the same shape.
 */
package com.tf.write.filter.rtf.destinations.picture;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.drawingobject.Dst_SP;
import com.tf.write.filter.rtf.destinations.drawingobject.IShapeDst;
import com.tf.write.filter.rtf.destinations.drawingobject.ImportShapeCapsule;

/**
 * The class to handle the PicProp{} group of RTF
 */
public class Dst_PICPROP extends Destination {
    private ImportShapeCapsule shapeCapsule;
    private IShapeDst shapeDst;
    
    public Dst_PICPROP(RTFReader reader, IShapeDst dst_sp) {
        super(reader);
        this.shapeDst = dst_sp;
        // The capsule is fetched once here, and later shape-id writes go to this capsule's shape.
        this.shapeCapsule = shapeDst.getShapeCapsule();
    }

    public void begingroup() {
    }

    public void close() {
    }

    public void endgroup() {
    }

    public boolean handleControlWord(ControlWord cw) {
        switch (cw.getKey()) {
            case 1126: // shape property group
                // The new destination gets the same shapeDst, not this object, so Dst_SP writes
                // into the owner's capsule.
                getReader().changeDestination(new Dst_SP(getReader(), shapeDst));
                return true;
            default:
                return false;
        }
    }

    public boolean handleControlWord(ControlWord cw, int value) {
        switch (cw.getKey()) {
        case 1107: // shape id
            shapeCapsule.getShape().setShapeID(value);
            return true;
        default:
            return false;
        }
    }

    public void handleText(String text) {
    }

    public void open() {
    }
}
