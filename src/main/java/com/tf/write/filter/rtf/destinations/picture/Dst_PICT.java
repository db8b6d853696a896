/*
 * Collects a picture group's bytes and sizing, then turns them into a stored image on close and,
 * for a hosted inline picture, into a drawing object. Control words set the image type, goal size,
 * scale and crop, or switch the reader into blip-id and picture-property destinations that share
 * shapeDst's capsule. Bytes come either as one binary run read straight from the reader or as hex
 * text decoded into ostream. close() sizes the shape, registers the bytes with the shape manager
 * and records the returned index in the blip format.
 */
package com.tf.write.filter.rtf.destinations.picture;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.RatioBounds;
import com.tf.write.filter.Debug;
import com.tf.write.filter.drawing.V_shape2;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.DrawingAddableDst;
import com.tf.write.filter.rtf.destinations.drawingobject.AbstractShapeControl;
import com.tf.write.filter.rtf.destinations.drawingobject.IShapeDst;
import com.tf.write.filter.rtf.destinations.drawingobject.ImportShapeCapsule;
import com.tf.write.filter.xmlmodel.vml.V_textbox;
import com.seltatec.io.RoBinary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This class is to handle PICT group.
 */
public class Dst_PICT extends AbstractShapeControl implements IShapeDst {
    private BlipFormat blipFormat;
    private DrawingAddableDst drawingAddableDst = null;
    /**
     * Holds the index returned by addBlip in close(). It stays -1 if no bytes arrived.
     */
    private int blipTag = -1;            // Blib Tag

    /**
     * Collects bytes decoded from hex text. close() copies them out and sets the stream to null,
     * so handleText must run before close.
     */
    private ByteArrayOutputStream ostream = new ByteArrayOutputStream();
    private int goalWidth = 0;           // the picwgoal of PICT property
    private int goalHeight = 0;          // the pichgoal of PICT property
    private int scaleX = 100;            // the picscalex of PICT property
    private int scaleY = 100;            // the picscaley of PICT property
    private int type; // image type passed to TFPictureBoard

    /**
     * Crop amounts are stored as the crop control words give them. close() subtracts them from the
     * goal size and turns them into fractions of it.
     */
    private double cropTop = 0;
    private double cropBottom = 0;
    private double cropLeft = 0;
    private double cropRight = 0;
    private boolean existBlip = false;
    private boolean picscaled = false;
    /**
     * Set directly by a binary run, or copied from ostream in close(). While it is null, no image
     * is registered.
     */
    private byte[] binPictData = null;
    /**
     * Names the destination whose capsule receives picture properties: this object with the first
     * constructor, the caller's destination with the second.
     */
    private IShapeDst shapeDst;

    /**
     * Becomes true once the binary key is handled. From then on hex text is ignored, and close()
     * leaves ostream untouched.
     */
    private boolean binPict = false;

    /**
     * The superclass builds a fresh capsule. An inline picture gets wrap type 0 and relative
     * positioning before the shape type and the container from ds are set.
     */
    public Dst_PICT(RTFReader reader, boolean inline, DrawingAddableDst ds) {
        super(reader, inline);
        this.drawingAddableDst = ds;
        this.shapeDst = this;

    	if (inline) {
    		shapeCapsule.getExtraFormat().setWrapType(0);
    		shapeCapsule.getExtraFormat().setPositionAbsolute(false);
    	}
    	
        shapeCapsule.getShape().setShapeType(75);
        shapeCapsule.getShape().setContainer(ds.getDgContainer());
    }

    /**
     * Shares the capsule of the enclosing shape destination s, so picture settings land on that
     * shape. drawingAddableDst stays null, so close() adds no drawing object here.
     */
    public Dst_PICT(RTFReader r, boolean b, IShapeDst s) {
        super(r, b, s.getShapeCapsule());
        this.shapeDst = s;
    }

    public void begingroup() {
    }

    public void close() {
    	if (Debug.DEBUG) {
    		System.out.println("in Dst_PICT.close()....");
    	}
    	
    	blipFormat = shapeCapsule.getBlipFormat();
   		RatioBounds cropBounds = null;
   		
		// Bounds are filled only when the capsule has no size yet. A shape that already has a size
		// keeps it and gets no crop bounds.
		if (shapeCapsule.getBounds().getWidth() == 0 && shapeCapsule.getBounds().getHeight() == 0) {
				// Example: goalWidth 2000, cropLeft 100, cropRight 300 and scaleX 50 give
				// (2000-400)*50/100 = 800.
				shapeCapsule.getBounds().setWidth((goalWidth-(int)(cropLeft+cropRight)) * scaleX / 100);
				shapeCapsule.getBounds().setHeight((goalHeight-(int)(cropTop+cropBottom)) * scaleY / 100);
			if (cropLeft != 0 || cropRight != 0 || cropTop != 0 || cropBottom != 0) {
				// Crops become fractions of the goal size. With goalWidth 2000, cropLeft 100 gives
				// a left edge at 0.05, and cropRight 300 gives a right edge at 1-0.15 = 0.85.
				cropBounds = new RatioBounds(cropLeft/goalWidth, cropTop/goalHeight, 1 - cropRight/goalWidth, 1 - cropBottom/goalHeight);
				blipFormat.setCropBounds(cropBounds);
			}
		}

    	try {
    		if (Debug.DEBUG) {
    			System.out.println("before handling image data in Dst_PICT.close()....");
    		}
    		// Hex data is used only when no binary run was read. An empty stream leaves
    		// binPictData null, so no image is made.
    		if (!binPict) {
    			if (ostream.size() > 0) {
    				binPictData = ostream.toByteArray();
    			}
    			ostream.close();
    			ostream = null;
    		}
    		if (binPictData != null) {
    			if (type == -1) {
    				System.err.println("image type is not assigned..");
    			}
    			
    			// The binary's name comes from the blip store size plus one, for example "pict/4"
    			// when three blips are stored.
    			int id = getReader().getDrawingGroupContainer().getBlipStore().size()+1;
    			RoBinary binary = RoBinary.create(binPictData, "pict/"+id, false);
    			TFPictureBoard image = new TFPictureBoard(binary, type);
    			blipTag = getReader().getShapeManager().addBlip(image);
    			blipFormat.setImageIndex(blipTag);
    			
    			if (Debug.DEBUG) {
    				System.out.println("after handling image data in Dst_PICT.close()....");
    			}
    		}
    	} catch (Throwable e) {
    		if (Debug.DEBUG) {
    			e.printStackTrace();
    		}
    	}
    	// Inline pictures are placed at 0,0. When a host destination exists, the shape is
    	// registered with the shape manager and added to that host. The last addPicture argument
    	// is true unless the host is in a header.
    	if (isInLineShape) {
			shapeCapsule.getBounds().setX(0);
			shapeCapsule.getBounds().setY(0);
    		if (drawingAddableDst != null) {
	    		IShape shape = shapeCapsule.getShape();
	    		V_shape2 v_shape = new V_shape2(shape, true);

	    		getReader().getShapeManager().addPicture(shapeCapsule.makeCompleteShape(), v_shape, !drawingAddableDst.isInHdr());
	    		drawingAddableDst.addDrawingObject(v_shape);
    		}
		}
    }

    public void endgroup() {
    }

    public DrawingAddableDst getDrawingAddableDst() {
        return drawingAddableDst;
    }

    public ImportShapeCapsule getShapeCapsule() {
        return shapeCapsule;
    }

    public boolean handleControlWord(ControlWord cw) {
        switch (cw.getKey()) {
            case 118:
                // Blip-id and picture-property groups switch the reader to a new destination. The
                // property destination gets shapeDst, so the shape id and properties reach the
                // same capsule.
                getReader().changeDestination(new Dst_BLIPUID(getReader()));
                return true;
            case 410:
            	// These keys only choose the image type code handed to TFPictureBoard in close(),
            	// and the last one seen wins.
            	type = 7;
                return true;
            case 586:
                type = 1;
                return true;
            case 672:
            	type = 10;
                return true;
            case 834:
                 getReader().changeDestination(new Dst_PICPROP(getReader(), shapeDst));
                 return true;
            case 835:
                 picscaled = true;
                 return true;
            case 867:
                type = 4;
                return true;
            default:
                return false;
        }
    }

    public boolean handleControlWord(ControlWord cw, int value) {
        switch (cw.getKey()) {
        case 117:
    		return true;
        case 109: // binary picture data follows
    		// A negative byte count is accepted and ignored, and no binary data is read.
    		if (value < 0) {
    			return true;
    		}
    		binPict = true;
    		try {
    			// Reads exactly value bytes from the reader. If the read fails, binPict is still
    			// true, so hex text stays skipped.
    			binPictData = getReader().getByteArray(value);
    		} catch (IOException e) {
    			if (Debug.DEBUG) {
    				e.printStackTrace();
    			}
    		}
    		return true;
        case 302:
            type = 6;
            return true;
        case 828:
            cropBottom = value;
            return true;
        case 829:
            cropLeft = value;
            return true;
        case 830:
            cropRight = value;
            return true;
        case 831:
            cropTop = value;
            return true;
        case 832:
            // Sets goalHeight only when it is still zero. An explicit pichgoal, which always
            // overwrites, therefore wins in either order.
            if (goalHeight == 0)
                goalHeight = value;
            return true;
        case 833: // pichgoal
            Debug.ASSERT(value > 0, "pichgoal 값이 0보다 작다.. (parameter : "+value+")");
            goalHeight = value;
            return true;
        case 836: // picscalex
            // A negative scale is rejected, and the earlier value is kept (100 unless set before).
            if (value >= 0)
                scaleX = value;
            else
                Debug.ASSERT(false, "picscalex 값이 적절치 못하다.. (parameter : "+value+")");
            return true;
        case 837: // picscaley
            if (value >= 0)
                scaleY = value;
            else
                Debug.ASSERT(false, "picscaley 값이 적절치 못하다.. (parameter : "+value+")");
            return true;
        case 839:
            // Like the height case, this fills goalWidth only if picwgoal has not already set it.
            if (goalWidth == 0)
                goalWidth = value;
            return true;
        case 840: // picwgoal
            Debug.ASSERT(value > 0, "picwgoal 값이 0보다 작다.. (parameter : "+value+")");
            goalWidth = value;
            return true;
        case 1376:
            type = 2;
            return true;
        default:
            return false;
        }
    }

    public void handleText(String text) {
        // Text is ignored once binary data was read.
        if (binPict || existBlip) {
        	return;
        }
        try {
        	// hex-encoded picture data, two characters per byte
        	int len = text.length();
        	// Example: "0aFF" has len 4 and yields 0x0A and 0xFF. With an odd length, len/2 rounds
        	// down and the trailing character is skipped.
        	byte byteArr[] = new byte[len/2];
        	for (int i = 0; i < len; i+=2) {
        		if (i+1 < len) {
            		byteArr[i/2] = (byte)Integer.parseInt(text.substring(i, i+2),16);
        		}
        	}
            ostream.write(byteArr);

        } catch (NumberFormatException e) {
        	if (Debug.DEBUG) {
        		e.printStackTrace();
        	}
        	
        } catch (IOException e) {
        	if (Debug.DEBUG) {
        		e.printStackTrace();
        	}
        	
        }

    }

    public void open() {
    }

	/**
	 * Only asserts in debug mode; the textbox is never stored.
	 */
	public void setTextbox(V_textbox textbox) {
		if (Debug.DEBUG) {
			Debug.ASSERT(false, "inline picture에는 text box가 들어갈 수 없습니다.", true);
		}
	}
}
