/*
 * Builds a VML v:fill element from a drawing shape's fill format. The constructor reads the shape
 * once through setValue and copies each property into a field, but only when the format reports it
 * as defined, so unset properties keep their field defaults. toVml then writes an attribute only
 * for a field that differs from its default. If nothing differs, it returns null rather than an
 * empty tag, so callers can leave the element out.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.awt.Color;
import com.tf.awt.geom.Point2D;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.util.PictureUtil;
import com.tf.drawing.vml.model.ShapeElement;
import com.tf.drawing.vml.parser.XML;
import com.tf.drawing.vml.util.VmlConvertUtil;

public class DocxFill implements ShapeElement {
    /**
     * Indexed by _fillType in toVml; index 0 is never looked up because type 0 is left out, and a
     * type above 9 would throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] FILL_STR = {"solid", "pattern", "tile", "frame", "gradient",//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            "gradientRadial", "gradientRadial", "gradient", "8", "9" };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

    public static final String[] ASPECT_STR = {"ignore", "atleast", "atmost" };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 

    public static final String[] POSITION_STR = {"auto", "center" };//$NON-NLS-1$ //$NON-NLS-2$   

    public static final String[] METHOD_STR = {"none", "linear", "sigma", "any" };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 

    /**
     * Fill type code; 0 is the default and produces no type attribute.
     */
    private int _fillType = 0;

    private boolean _fill = true;

    private Color _color = Color.white;

    /**
     * Fraction where 1 means fully opaque; toVml writes it only when it is not 1.
     */
    private float _opacity = 1;

    private Color _color2 = Color.white;

    private float _opacity2 = 1;

    private String _id;

    private String _imageId;

    private boolean _recolor;

    private boolean _rotate = false;

    private int _size = 0;

    private int _origin = 0;

    private int _position = 0;

    private int _aspect = 0;

    private boolean _alignShape = true;

    private String _colors;

    private int _angle;

    private int _focus;

    /**
     * _focusSize starts as this same object, so the equals check in toVml matches until a
     * different point is set; Point2D.Double compares coordinates, so an explicitly set (0,0) is
     * also treated as the default.
     */
    private final Point2D DEFAULT_FOCUS_SIZE = new Point2D.Double( 0, 0 );

    private final Point2D DEFAULT_FOCUS_POSITION = new Point2D.Double( 0, 0 );

    private Point2D _focusSize = DEFAULT_FOCUS_SIZE;

    private Point2D _focusPosition = DEFAULT_FOCUS_POSITION;

    /**
     * Stays 2 here, so toVml never writes a method attribute for this instance.
     */
    private int _method = 2;

    public DocxFill(IShape shape){
        setValue(shape);
    }
    
    /**
     * The fill type and the filled flag are copied unconditionally. Every other property is
     * guarded by isDefined, so an undefined property cannot overwrite its default.
     */
    private void setValue(IShape shape){
        FillFormat format = shape.getFillFormat();
        
        setFillType(format.getType());
        setFill(format.isFilled());
        if (format.isDefined(FillFormat.COLOR)) {
            // The colour is resolved to RGB with the shape passed as context before it is stored.
            setColor(format.getColor().toRGBColor(shape));
        }
        if (format.isDefined(FillFormat.OPACITY)) {
            setOpacity((float) format.getOpacity());
        }
        if (format.isDefined(FillFormat.SECOND_COLOR)) {
            setColor2(format.getSecondColor().toRGBColor(shape));
        }
        if (format.isDefined(FillFormat.SECOND_OPACITY)) {
            setOpacity2((float) format.getSecondOpacity());
        }
        if (format.isDefined(FillFormat.GRADIENT_COLORS)) {
            setColors(format.getGradientColors().toString());
        }
        if (format.isDefined(FillFormat.GRADIENT_ANGLE)) {
            // The cast truncates, so a gradient angle of 45.7 becomes 45.
            setAngle((int) format.getGradientAngle());
        }
        if (format.isDefined(FillFormat.GRADIENT_FOCUS)) {
            setFocus((int) format.getGradientFocus());
        }
        if (format.isDefined(FillFormat.FOCUS_BOUNDS)) {
            RatioBounds bounds = format.getFocusBounds();
            // The focus bounds are split into a size and an origin. For example, left 0.25, right
            // 0.75, top 0 and bottom 0.5 give a size of (0.5, 0.5) and a position of (0.25, 0).
            setFocusSize(new Point2D.Double(
                    bounds.getRight() - bounds.getLeft(),
                    bounds.getBottom() - bounds.getTop()));
            setFocusPosition(new Point2D.Double(
                    bounds.getLeft(),
                    bounds.getTop()));
        }
        // Recolor is switched on only when there is a picture index and the shape's image
        // properties are not at their defaults; otherwise it stays false.
        if (format.getImageIndex() != 0
                && !PictureUtil.getImageProperties(shape).isDefaultValue()) {
            setRecolor(true);
        }
    }
    
    public void setFillType(int fillType) {
        _fillType = fillType;
    }

    public void setFill(boolean fill) {
        _fill = fill;
    }

    public void setColor(Color color) {
        _color = color;
    }

    public void setOpacity(float opacity) {
        _opacity = opacity;
    }

    public void setColor2(Color color2) {
        _color2 = color2;
    }

    public void setOpacity2(float opacity2) {
        _opacity2 = opacity2;
    }

    public void setImageId(String id) {
        _imageId = id;
    }

    public void setRecolor(boolean recolor) {
        _recolor = recolor;
    }

    public void setColors(String colors) {
        _colors = colors;
    }

    public void setAngle(int angle) {
        _angle = angle;
    }

    public void setFocus(int focus) {
        _focus = focus;
    }

    public void setFocusSize(Point2D size) {
        _focusSize = size;
    }

    public void setFocusPosition(Point2D pos) {
        _focusPosition = pos;
    }

    @Override
    public String toString() {
        return "[Fill:id=" + _id + ",type=" + _fillType + ",on=" + _fill + ",color=" + _color + ",opacity=" + _opacity +
            ",color2=" + _color2 + ",opacity2=" + _opacity2 + ",r:id=" + _imageId + ",size=" + _size + ",origin=" + _origin +
            ",position=" + _position + ",aspect=" + _aspect + ",alignshape=" + _alignShape + ",colors=" + _colors + ",angle=" + _angle +
            ",focus=" + _focus + ",focussize=" + _focusSize + ",focusposition=" + _focusPosition + ",method=" + _method + 
            "]";
    }

    @Override
    public String toVml() {
        // Attributes are appended in a fixed order, and each one is guarded by a comparison with
        // its field default.
        StringBuffer buf = new StringBuffer();
        buf.append("<" + XML.Tag.v_fill);//$NON-NLS-1$
        if (_id != null) {
            buf.append(" id=\"" + _id + "\"");//$NON-NLS-1$ //$NON-NLS-2$ 
        }       
        if (_fillType != 0) {
            buf.append(" type=\"" + FILL_STR[_fillType] + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        // on is written only when it is false, because true is the default.
        if (!_fill) {
            buf.append(" on=\"" + _fill + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }        
        // color2 is omitted while it equals white, which matches the field's initial value.
        if (!Color.white.equals(_color2)) {
            buf.append(" color2=\"" + VmlConvertUtil.convertColor(_color2) + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_opacity != 1) {
            // The opacity is scaled to a 65535 range, rounded, and suffixed with f; 0.5 gives
            // 32767.5, which rounds to 32768f.
            buf.append(" opacity=\"" + (Math.round(_opacity * 65535)) + "f\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_opacity2 != 1) {
            buf.append(" opacity2=\"" + (Math.round(_opacity2 * 65535)) + "f\"");//$NON-NLS-1$ //$NON-NLS-2$
        }        
        if (_imageId != null) {
            buf.append(" r:id=\"" + _imageId + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_rotate) {
            buf.append(" rotate=\"" + _rotate + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_recolor) {
            buf.append(" recolor=\"" + _recolor + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_colors != null) {
            buf.append(" colors=\"" + _colors + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_angle != 0) {
            buf.append(" angle=\"" + _angle + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_focus != 0) {
            // Written as a percentage, so a focus of 50 becomes focus="50%".
            buf.append(" focus=\"" + _focus + "%\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (!DEFAULT_FOCUS_SIZE.equals(_focusSize)) {
            // Each coordinate is written as a double, for example "0.5,0.5".
            buf.append(" focussize=\"" + _focusSize.getX() + "," + _focusSize.getY() + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (!DEFAULT_FOCUS_POSITION.equals(_focusPosition)) {
            buf.append(" focusposition=\"" + _focusPosition.getX() + "," + _focusPosition.getY() + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_method != 2) {
            buf.append(" method=\"" + _method + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
       
        // Type 5 maps to "gradientRadial" in FILL_STR. It gets a nested o:fill child with
        // gradientCenter and an explicit closing tag instead of a self-closing one.
        if (_fillType == 5) {
            buf.append(">\n");
            buf.append("<o:fill type=\"gradientCenter\" />\n");
            buf.append("</" + XML.Tag.v_fill + ">");
        } else {
            buf.append("/>");//$NON-NLS-1$
        }
        // The output is compared with the bare self-closing tag to detect that no attribute was
        // added. A type-5 fill always has a child element, so it never returns null.
        return (buf.toString().equals("<" + XML.Tag.v_fill + "/>")) ? null : buf.toString();//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

}
