/*
 * Collects the text of a shape-property value group. When the group closes, that text goes to a
 * ShapeManager setter chosen by the property's kind, which writes it into the matching part of the
 * shape capsule shared with the parent Dst_SP. The name and property are copied from Dst_SP when
 * this object is built, so they reflect whatever the preceding name group set. A picture control
 * word inside the value is sent to a picture destination instead: Dst_PICT for one property key,
 * or Dst_PICT2 for the fill and line-fill blip keys, which receives this object and so can reach
 * setBlipIndex.
 */
package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.write.drawing.WordClientBounds;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.picture.Dst_PICT;
import com.tf.write.filter.rtf.destinations.picture.Dst_PICT2;
import com.tf.write.filter.rtf.drawing.ShapeProperty;

import java.io.ByteArrayOutputStream;

/**
 * A class read shape proeprty value.
 */
public class Dst_SV extends Destination implements WordDrawingConstants {
    /**
     * shape 내용을 파싱할 때 사용하는 버퍼
     */
    private StringBuffer buffer = new StringBuffer();

    /**
     * shape 정보를 쓸 byte array 출력 스트림
     */
    private ByteArrayOutputStream ostream = new ByteArrayOutputStream();

    /**
     * 상위 destination
     */
    private Dst_SP dst_sp;

    /**
     * Kept so that kind 9 can check whether the owner is a group destination.
     */
    private IShapeDst shapeDst;
    /**
     * shape 
     */
    private ImportShapeCapsule shapeCapsule;

    /**
     * SHAPE PROPERTY
     */
    private ShapeProperty property;

    /**
     * PROPERTY VALUE
     */
    private String value;

    /**
     * SHAPE PROPERTY NAME
     */
    private String name;

    /**
     * 상위 destination에서 SHAPE PROPERTY와 SHAPE CAPSULE을 가져온다.
     * @param reader RTFReader
     */
    public Dst_SV(RTFReader reader, Dst_SP dst_sp) {
        super(reader);
        this.dst_sp = dst_sp;
        this.shapeDst = dst_sp.getShapeDst();
        this.shapeCapsule = dst_sp.getShapeCapsule();
        this.property = dst_sp.getProperty();
        this.name = dst_sp.getName();
    }

    public void open() {
    }

    /**
     * @see com.tf.write.filter.rtf.RTFEventListener#handleControlWord(ControlWord)
     */
    public boolean handleControlWord(ControlWord controlword) {
        // Key 838 is only diverted when the property is known. With property key 1093 the picture
        // goes to Dst_PICT bound to the shape destination, not to this object, so setBlipIndex
        // plays no part.
        if(controlword.getKey() == 838 && property != null && property.getKey() == 1093) {
            getReader().changeDestination(new Dst_PICT(getReader(), false, dst_sp.getShapeDst()));
            return true;

        } else if(controlword.getKey() == 838 && property != null && (property.getKey() == 1148 || property.getKey() == 1182)) {
            // fill blip 또는 line fill blip 그림
            getReader().changeDestination(new Dst_PICT2(getReader(), this));
            return true;
        }

        // A null property or any other key falls through, so the control word is not handled here.
        return false;
    }

    /**
     * @see com.tf.write.filter.rtf.RTFEventListener#handleControlWord(ControlWord, int)
     */
    public boolean handleControlWord(ControlWord controlword, int value) {
        return false;
    }

    /**
     * @see com.tf.write.filter.rtf.RTFEventListener#handleText(String)
     */
    public void handleText(String data) {
        // Text can arrive in several chunks, and appending keeps them in order until close reads
        // them back.
        appendText(data);
    }
    
    /**
     * end group 단위의 parsing을 수행한다.
     */
    public void close() {
        boolean processed = false;
        // The value is read only at close, so it holds every chunk appended during the group.
        value = this.getText();
        
        // The result string only labels the debug message; the default label stands unless a case
        // below replaces it.
        String result = "(처리됨)";

        // An unknown name counts as processed, so it is logged as undefined rather than as
        // unhandled.
        if(property == null) {
            result = "(정의안됨)";
            processed = true;
            
        } else {
            // The kind picks the target object, for example kind 3 sends the value to the line
            // format and kind 2 to the fill format; each setter returns whether it used the value.
            switch(property.getKind()) {
                case 2:
                    processed = ShapeManager.setFillFormatProperty(shapeCapsule.getFillFormat(), property, value);
                    break;
                    
                case 3:
                    processed = ShapeManager.setLineFormatProperty(shapeCapsule.getLineFormat(), property, value);
                    break;
                    
                case 6:
                    processed = ShapeManager.setBlipFormatProperty(shapeCapsule.getBlipFormat(), property, value);
                    break;
                    
                case 1:
                    processed = ShapeManager.setTextFormatProperty(shapeCapsule.getTextFormat(), property, value);
                    break;
                    
                case 7:
                    processed = ShapeManager.setGeoTextFormatProperty(shapeCapsule.getGeoTextFormat(), property, value);
                    break;
    
                case 13:
                    processed = ShapeManager.setAdjustHandle(shapeCapsule, property, value);
                    break;
                    
                case 9:
                    
                    // Group bounds apply only under a Dst_SHPGRP; for any other destination
                    // nothing is set, but the property still counts as processed.
                    if(shapeDst instanceof Dst_SHPGRP == false) {
                        Debug.ASSERT(!Debug.DEBUG, "group shape이 아닙니다.", true);
                        
                        processed = true;
                        
                    } else {
                        processed = ShapeManager.setGroupBoundsProperty(
                            ((Dst_SHPGRP)shapeDst).getGroupBounds(), property, value);
                    }
                    
                    break;
                    
                case 11:
                    processed = ShapeManager.setExtraFormatProperty(shapeCapsule.getExtraFormat(), property, value);
                    break;
                    
                case 8:
                    processed = ShapeManager.setPositionFormatProperty(shapeCapsule.getPositionFormat(), property, value);
                    break;
                    
                case 0:
                    processed = ShapeManager.setShapeProperty(shapeCapsule.getShape(), property, value);
                    break;
                    
                case 12:
                    processed = ShapeManager.setPathProperty(shapeCapsule, property, value);
                    break;
    
                case 14:
                    processed = ShapeManager.setFormulas(shapeCapsule, property, value);
                    break;
                    
                case 15:
                    processed = ShapeManager.setPreservedProperties(shapeCapsule.getPreservedProperties(), property, value);
                    break;
                    
                case 4:
                    processed = ShapeManager.setShadowFormatProperty(shapeCapsule.getShadowFormat(), property, value);
                    break;
    
                case 5:
                    processed = ShapeManager.setCoordinateSpaceProperty(shapeCapsule, property, value);
                    break;
                    
                case 10:
                    
                    // If the shape has no bounds yet, the capsule's own bounds receive the
                    // child-bounds value instead.
                    WordClientBounds bounds = (WordClientBounds)shapeCapsule.getShape().getBounds();
                    
                    processed = ShapeManager.setChildBoundsProperty(bounds == null ? shapeCapsule.getBounds(): bounds, property, value);
                    
                    break;
                    
                // A property with kind -1 is only logged with its own label.
                case -1:
                    result = "(종류 지정 안함)";
                    processed = true;
                    
                    break;

                // Any other kind is ignored but still counted as processed, so it is never logged
                // as unhandled.
                default:
                    processed = true;
                    break;
            }
        }

        // A setter that returns false changes only the debug label; no state is rolled back.
        if(!processed) {
            result = "(처리안됨)";
        }

        if (Debug.DEBUG) {
            Debug.NOTIFY("property name : " + name + result);
            Debug.NOTIFY("property value : " + value);
        }
    }

    public void endgroup() {
    }

    public void begingroup() {
    }

    /**
     * blip index 값을 설정한다.
     * @param index blip index
     */
    public void setBlipIndex(int index) {
        
        // Key 1148 stores the index on the fill format and key 1182 on the line format. These are
        // the same two keys for which handleControlWord opens Dst_PICT2, and property must not be
        // null at this point.
        if(property.getKey() == 1148) {
            shapeCapsule.getFillFormat().setImageIndex(index);

        } else if(property.getKey() == 1182) {
            shapeCapsule.getLineFormat().setImageIndex(index);

        } else {
            Debug.ASSERT(!Debug.DEBUG, "fillBlip, lineFillBlip이외에는 blip index를 따로 처리할 일이 없다..", true);
        }
    }
}
