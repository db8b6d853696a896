/*
 * Gathers a picture inside a shape's SV group and reports the stored image index back to that
 * Dst_SV. Control words pick the image type code or open a blip-id group, and hex text is decoded
 * byte by byte into ostream. On close, the bytes are wrapped as an image and added through the
 * shape manager. The returned index is then passed to dst_sv.setBlipIndex.
 */
package com.tf.write.filter.rtf.destinations.picture;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.drawingobject.Dst_SV;
import com.seltatec.io.ByteArrayRoBinary;

import java.io.ByteArrayOutputStream;

/**
 * CAUTION : The class for picture group of SV 
 */
public class Dst_PICT2 extends Destination {
    private Dst_SV dst_sv;

    private int blipTag = -1;                      // Blib Tag
    private ByteArrayOutputStream ostream = new ByteArrayOutputStream();

    private int type; // image type passed to TFPictureBoard

    private boolean existBlip = false;

    public Dst_PICT2(RTFReader reader, Dst_SV sv) {
        super(reader);
        this.dst_sv = sv;
    }

    public void begingroup() {
    }

    public void close() {
    	try {
    		// The image is built even if no hex text arrived, in which case the byte array is
    		// empty.
    		if (!existBlip) {
                try {
                	ByteArrayRoBinary binary = new ByteArrayRoBinary(ostream.toByteArray());
                    TFPictureBoard imageBoard = new TFPictureBoard(binary, type);
                    blipTag = getReader().getShapeManager().addBlip(imageBoard);
                    dst_sv.setBlipIndex(blipTag);

                } catch (Throwable e) {
                	e.printStackTrace();
                }
            }
            ostream.close();
            // ostream is null after close, so handleText must not be called afterwards.
            ostream = null;
    	} catch (Throwable e) {
    		if (Debug.DEBUG) {
    			e.printStackTrace();
    		}
    		
    	}
    }

    public void endgroup() {
    }

    public boolean handleControlWord(ControlWord cw) {
        switch (cw.getKey()) {
            // Only the blip-id group switches destinations. The other keys pick the image type
            // code, and the last one wins.
            case 118:
                getReader().changeDestination(new Dst_BLIPUID(getReader()));
                return true;
            case 410:
            	type = 7;
                return true;
            case 586:
                type = 1;
                return true;
            case 672:
            	type = 10;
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
        // Key 117 is accepted and its value ignored.
        case 117:
            return true;
        case 302:
            type = 6;
            return true;
        default:
            return false;
        }
    }

    public void handleText(String text) {
        if (existBlip)
            return;

        try {
            // hex-encoded picture data, two characters per byte
            for (int i = 0; i < text.length(); i+=2) {
                if (i+1 < text.length()) {
                    ostream.write(Integer.parseInt(text.substring(i, i+2),16));
                }
            }
   
        } catch (NumberFormatException e) {
        	if (Debug.DEBUG) {
        		e.printStackTrace();
        	}
        	
        }

    }

    public void open() {
    }
}
