/*
 * Builds a VML v:imagedata element from a shape's picture (blip) format. The constructor copies
 * crop, contrast, brightness, grayscale, bi-level and transparent-colour settings through
 * setValue. toVml emits only the values that differ from the field defaults, and returns null when
 * none do.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.awt.Color;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.vml.model.ShapeElement;
import com.tf.drawing.vml.parser.XML;
import com.tf.drawing.vml.util.VmlConvertUtil;

public class DocxImageData implements ShapeElement {
    private String _id;

    private String _rId;

    private double _cropTop = 0;

    /**
     * The default is 1; toVml leaves out cropbottom only while the value is still exactly 1.
     */
    private double _cropBottom = 1;

    private double _cropLeft = 0;

    private double _cropRight = 1;

    /**
     * -1 marks the value as unset; toVml skips gain while it stays -1.
     */
    private double _gain = -1f;

    private double _blackLevel = -1f;

    private int _gamma = 1;

    private Color _chromakey;

    private boolean _grayScale;

    private boolean _biLevel;
    
    public DocxImageData(IShape shape){
        setValue(shape);
    }
    
    /**
     * The crop, contrast, brightness and chromakey values are copied only when defined. Grayscale
     * and bi-level are always copied, so they reflect the format's own answer.
     */
    private void setValue(IShape shape){
        BlipFormat format = shape.getBlipFormat();
        if (format.isDefined(BlipFormat.CROP_BOUNDS)) {
            RatioBounds bounds = format.getCropBounds();
            setCropTop(bounds.getTop());
            // The bottom and right edges are stored as 1 minus the bound. For example, a bottom
            // bound of 0.9 gives 0.1, which is then written as 6553f.
            setCropBottom(1 - bounds.getBottom());
            setCropLeft(bounds.getLeft());
            setCropRight(1 - bounds.getRight());
        }
        if (format.isDefined(BlipFormat.CONTRAST)) {
            setGain(format.getContrast());
        }
        if (format.isDefined(BlipFormat.BRIGHTNESS)) {
            setBlackLevel(format.getBrightness());
        }
        setGrayScale(format.isGrayscale());
        if (format.isDefined(BlipFormat.TRANSPARENT_COLOR)) {
            // A transparent colour that is defined but equal to the property's default value is
            // ignored, so no chromakey attribute appears.
            if (!BlipFormat.TRANSPARENT_COLOR.getDefaultValue().equals(
                    shape.getBlipFormat().get(BlipFormat.TRANSPARENT_COLOR))) {
                setChromakey(format.getTransparentColor());
            }
        }
        setBiLevel(format.isBiLevel());
    }

    public void setCropTop(double cropTop) {
        _cropTop = cropTop;
    }

    public void setCropBottom(double cropBottom) {
        _cropBottom = cropBottom;
    }

    public void setCropLeft(double cropLeft) {
        _cropLeft = cropLeft;
    }

    public void setCropRight(double cropRight) {
        _cropRight = cropRight;
    }

    public void setGain(double gain) {
        _gain = gain;
    }

    public void setBlackLevel(double blackLevel) {
        _blackLevel = blackLevel;
    }

    public void setChromakey(Color chromakey) {
        _chromakey = chromakey;
    }

    public void setGrayScale(boolean grayScale) {
        _grayScale = grayScale;
    }

    public void setBiLevel(boolean biLevel) {
        _biLevel = biLevel;
    }
    
    public void setRId(String rId){
        this._rId = rId;
    }

    @Override
    public String toString() {
        return "[ImageData:,id=" + _id + ",src=" + _rId + ",cropleft=" + _cropLeft + ",croptop=" + _cropTop
                + ",cropright=" + _cropRight + ",cropbottom=" + _cropBottom + ",gain=" + _gain + ",blacklevel=" + _blackLevel
                + ",gamma=" + _gamma + ",chromakey=" + _chromakey + ",grayscale=" + _grayScale + ",bilevel=" + _biLevel + "]";
    }

    @Override
    public String toVml() {
        // Attributes are appended in a fixed order; the result is later compared with the bare tag
        // to decide whether to return null.
        StringBuffer buf = new StringBuffer();
        buf.append("<" + XML.Tag.v_imagedata);
        if (_id != null) {
            buf.append(" id=\"" + _id + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_rId != null) {
            buf.append(" r:id=\"" + _rId + "\"");
        }
        if (_cropTop != 0) {
            // The fraction is multiplied by 65536, truncated, and suffixed with f; a top crop of
            // 0.25 gives croptop="16384f".
            buf.append(" croptop=\"" + ((int) (_cropTop * 65536)) + "f\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_cropBottom != 1) {
            buf.append(" cropbottom=\"" + ((int) (_cropBottom * 65536)) + "f\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_cropLeft != 0) {
            buf.append(" cropleft=\"" + ((int) (_cropLeft * 65536)) + "f\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_cropRight != 1) {
            buf.append(" cropright=\"" + ((int) (_cropRight * 65536)) + "f\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        // The same scaling as crops, so a contrast of 0.5 is written as gain="32768f".
        if (_gain != -1) {
            buf.append(" gain=\"" + ((int) (_gain * 65536)) + "f\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_blackLevel != -1) {
            buf.append(" blacklevel=\"" + ((int) (_blackLevel * 65536)) + "f\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_gamma != 1) {
            buf.append(" gamma=\"" + _gamma + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_chromakey != null) {
            buf.append(" chromakey=\"" + VmlConvertUtil.convertColor(_chromakey) + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        // The boolean flags are written as "t" and only when they are true.
        if (_grayScale) {
            buf.append(" grayscale=\"t\"");//$NON-NLS-1$
        }
        if (_biLevel) {
            buf.append(" bilevel=\"t\"");//$NON-NLS-1$
        }        
        buf.append("/>");//$NON-NLS-1$
        // Returns null when no attribute was added, so callers can leave the element out.
        return (buf.toString().equals("<" + XML.Tag.v_imagedata + "/>")) ? null : buf.toString();//$NON-NLS-1$ //$NON-NLS-2$
    }
}
