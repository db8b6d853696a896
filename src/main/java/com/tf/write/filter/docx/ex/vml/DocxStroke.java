/*
 * Holds the stroke settings of one drawing shape and writes them as a VML stroke element for DOCX.
 * The constructor copies values from the shape's LineFormat through setValue, and setters can
 * override single values afterwards; DocxVmlExporter sets the image reference this way. toVml
 * emits only attributes whose fields differ from their initial values, turning integer codes into
 * names through the string tables. toVml does not write the weight; the Docx shape classes read it
 * through getWeight and put a strokeweight attribute on the shape element.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.awt.Color;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.vml.model.Fill;
import com.tf.drawing.vml.model.ShapeElement;
import com.tf.drawing.vml.parser.XML;
import com.tf.drawing.vml.util.VmlConvertUtil;

public class DocxStroke implements ShapeElement {

    /**
     * Once a code differs from its default, toVml uses it as an index into the matching table.
     * Codes must stay in range (join and cap 0 to 2, dash 0 to 10, arrow 0 to 5, style 0 to 4,
     * width and length 0 to 2), or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static final String[] JOIN_STR = {"bevel", "miter", "round"};
    public static final String[] CAP_STR = {"round", "square", "flat"};
    /**
     * Code 0, solid, is the default and never reaches the output, because dashstyle is written
     * only for a nonzero code.
     */
    public static final String[] DASH_STR = {"solid", "", "1 1", "", "", "", "dash", "longDash", "dashDot",
            "longDashDot", "longDashDotDot"};
    public static final String[] ARROW_STR = {"none", "block", "classic", "diamond", "oval", "open"};
    public static final String[] STYLE_STR = {"single", "thinthin", "thickthin", "thinthick", "thickbetweenthin"};
    public static final String[] WIDTH_STR = {"narrow", "medium", "wide"};
    public static final String[] LENGTH_STR = {"short", "medium", "long"};
    private String _id;
    /**
     * These initial values double as the defaults toVml compares against: a field still at its
     * initial value adds no attribute, so changing one here means changing the matching check in
     * toVml too.
     */
    private boolean _stroke = true;
    private double _weight = 1;
    private Color _color = Color.black;
    private Color _color2 = Color.white;
    private float _opacity = 1;
    private int _lineStyle = 0;
    private float _miterLimit = 8;
    /**
     * Code 2 is "round" in JOIN_STR, the join style toVml treats as default and leaves out; the
     * end cap code 2 below is "flat" in CAP_STR and is likewise omitted.
     */
    private int _joinStyle = 2;
    private int _endCap = 2;
    private int _dashStyle = 0;
    private int _fillType = 0;
    /**
     * Relationship id of the line image, set by DocxVmlExporter from the result of writing the
     * image; written as r:id when not null.
     */
    private String _imageId;
    private String _imageSize = "auto";
    private boolean _imageAlignShape = true;
    private int _startArrow = 0;
    /**
     * Width and length code 1 is "medium" in WIDTH_STR and LENGTH_STR, the unwritten default for
     * both arrow ends.
     */
    private int _startArrowWidth = 1;
    private int _startArrowLength = 1;
    private int _endArrow = 0;
    private int _endArrowWidth = 1;
    private int _endArrowLength = 1;

    /**
     * Constructor
     */
    public DocxStroke(IShape shape) {
        // The shape's line format is copied once here; later changes to the shape are not seen
        // unless setValue is called again.
        setValue(shape);
    }

    /**
     * Returns the weight as stored by setValue, or 1 when the line format left it undefined; the
     * shape classes write it with a pt suffix.
     */
    public double getWeight() {
        return _weight;
    }

    public void setColor(Color color) {
        this._color = color;
    }

    public void setColor2(Color color2) {
        this._color2 = color2;
    }

    public void setDashStyle(int dashStyle) {
        this._dashStyle = dashStyle;
    }

    public void setEndArrow(int arrow) {
        this._endArrow = arrow;
    }

    public void setEndArrowLength(int arrowLength) {
        this._endArrowLength = arrowLength;
    }

    public void setEndArrowWidth(int arrowWidth) {
        this._endArrowWidth = arrowWidth;
    }

    public void setEndCap(int endcap) {
        this._endCap = endcap;
    }

    public void setFillType(int filltype) {
        this._fillType = filltype;
    }

    public void setImageId(String r_id) {
        this._imageId = r_id;
    }

    public void setJoinStyle(int joinstyle) {
        this._joinStyle = joinstyle;
    }

    public void setLineStyle(int linestyle) {
        this._lineStyle = linestyle;
    }

    public void setMiterLimit(float miterlimit) {
        this._miterLimit = miterlimit;
    }

    public void setOpacity(float opacity) {
        this._opacity = opacity;
    }

    public void setStartArrow(int arrow) {
        this._startArrow = arrow;
    }

    public void setStartArrowLength(int arrowLength) {
        this._startArrowLength = arrowLength;
    }

    public void setStartArrowWidth(int arrowWidth) {
        this._startArrowWidth = arrowWidth;
    }

    public void setStroke(boolean on) {
        this._stroke = on;
    }

    /**
     * Copies the defined line format values of the given shape.
     */
    public void setValue(IShape shape) {
        // Only properties the line format marks as defined overwrite a field, so undefined ones
        // keep whatever the field already holds, which on the constructor's call are the initial
        // defaults.
        LineFormat lf = shape.getLineFormat();
        // Copied without an isDefined check, so the on/off state always follows the line format.
        this.setStroke(lf.isStroked());
        if (lf.isDefined(LineFormat.WIDTH))
            this.setWeight(lf.getWidth());
        if (lf.isDefined(LineFormat.COLOR))
            this.setColor(lf.getColor().toRGBColor(shape));
        if (lf.isDefined(LineFormat.SECOND_COLOR))
            this.setColor2(lf.getSecondColor().toRGBColor(shape));
        // Opacity and miter limit are narrowed from double to float; an opacity of 0.5 is later
        // written as opacity="0.5".
        if (lf.isDefined(LineFormat.OPACITY))
            this.setOpacity((float) lf.getOpacity());
        if (lf.isDefined(LineFormat.COMPOUND_STYLE))
            this.setLineStyle(lf.getCompoundStyle());
        if (lf.isDefined(LineFormat.MITER_LIMIT))
            this.setMiterLimit((float) lf.getMiterLimit());
        if (lf.isDefined(LineFormat.JOIN_STYLE))
            this.setJoinStyle(lf.getJoinStyle());
        if (lf.isDefined(LineFormat.END_CAP_STYLE))
            this.setEndCap(lf.getEndCapStyle());
        if (lf.isDefined(LineFormat.DASH_STYLE))
            this.setDashStyle(lf.getDashStyle());
        // The line type is kept as the fill type code and looked up in Fill.FILL_STR, so it must
        // fit that table's index range.
        if (lf.isDefined(LineFormat.TYPE))
            this.setFillType(lf.getType());
        if (lf.isDefined(LineFormat.START_ARROW_HEAD))
            this.setStartArrow(lf.getStartArrowHead());
        if (lf.isDefined(LineFormat.START_ARROW_WIDTH))
            this.setStartArrowWidth(lf.getStartArrowWidth());
        if (lf.isDefined(LineFormat.START_ARROW_LENGTH))
            this.setStartArrowLength(lf.getStartArrowLength());
        if (lf.isDefined(LineFormat.END_ARROW_HEAD))
            this.setEndArrow(lf.getEndArrowHead());
        if (lf.isDefined(LineFormat.END_ARROW_WIDTH))
            this.setEndArrowWidth(lf.getEndArrowWidth());
        if (lf.isDefined(LineFormat.END_ARROW_LENGTH))
            this.setEndArrowLength(lf.getEndArrowLength());
    }

    public void setWeight(double weight) {
        this._weight = weight;
    }

    /**
     * toString for this class
     */
    public String toString() {
        // Unlike toVml, lists every field whether or not it holds its default.
        StringBuffer sb = new StringBuffer();
        sb.append("[Stroke:");
        sb.append(",id=" + _id);
        sb.append(",on=" + _stroke);
        sb.append(",weight=" + _weight);
        sb.append(",color=" + _color);
        sb.append(",color2=" + _color2);
        sb.append(",opacity=" + _opacity);
        sb.append(",style=" + _lineStyle);
        sb.append(",miterlimit=" + _miterLimit);
        sb.append(",joinstyle=" + _joinStyle);
        sb.append(",endcap=" + _endCap);
        sb.append(",dashstyle=" + _dashStyle);
        sb.append(",filltype=" + _fillType);
        sb.append(",r:id=" + _imageId);
        sb.append(",imagesize=" + _imageSize);
        sb.append(",imagealignshape=" + _imageAlignShape);
        sb.append(",startarrow=" + _startArrow);
        sb.append(",startarrowwidth=" + _startArrowWidth);
        sb.append(",startarrowlength=" + _startArrowLength);
        sb.append(",endarrow=" + _endArrow);
        sb.append(",endarrowwidth=" + _endArrowWidth);
        sb.append(",endarrowlength=" + _endArrowLength);
        sb.append(']');
        return sb.toString();
    }

    /**
     * @see com.tf.drawing.vml.model.ShapeElement#toVml()
     */
    public String toVml() {
        // Each attribute is guarded by a comparison with its field's initial value, giving the
        // shortest element that still describes the stroke.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<" + XML.Tag.v_stroke);
        if (_id != null)
            buffer.append(" id=\"" + _id + "\"");
        // on is written only when false, as on="false".
        if (_stroke != true)
            buffer.append(" on=\"" + _stroke + "\"");
        // color2 is compared with equals against white, its default, and converted by
        // VmlConvertUtil only when different.
        if (!Color.white.equals(_color2))
            buffer.append(" color2=\"" + VmlConvertUtil.convertColor(_color2) + "\"");
        if (_opacity != 1)
            buffer.append(" opacity=\"" + _opacity + "\"");
        // Float concatenation prints a fraction, so a miter limit of 4 is written as
        // miterlimit="4.0".
        if (_miterLimit != 8)
            buffer.append(" miterlimit=\"" + _miterLimit + "\"");
        // joinstyle code 1 writes joinstyle="miter" and code 0 writes joinstyle="bevel".
        if (_joinStyle != 2)
            buffer.append(" joinstyle=\"" + JOIN_STR[_joinStyle] + "\"");
        if (_dashStyle != 0)
            buffer.append(" dashstyle=\"" + DASH_STR[_dashStyle] + "\"");
        if (_lineStyle != 0)
            buffer.append(" linestyle=\"" + STYLE_STR[_lineStyle] + "\"");
        if (_fillType != 0)
            buffer.append(" filltype=\"" + Fill.FILL_STR[_fillType] + "\"");
        if (_imageId != null)
            buffer.append(" r:id=\"" + _imageId + "\"");
        if (!"auto".equals(_imageSize))
            buffer.append(" imagesize=\"" + _imageSize + "\"");
        if (!_imageAlignShape)
            buffer.append(" imagealignshape=\"" + _imageAlignShape + "\"");
        // Both arrow ends share ARROW_STR, WIDTH_STR and LENGTH_STR; startarrow code 1 with width
        // code 2 gives startarrow="block" startarrowwidth="wide".
        if (_startArrow != 0)
            buffer.append(" startarrow=\"" + ARROW_STR[_startArrow] + "\"");
        if (_startArrowWidth != 1)
            buffer.append(" startarrowwidth=\"" + WIDTH_STR[_startArrowWidth] + "\"");
        if (_startArrowLength != 1)
            buffer.append(" startarrowlength=\"" + LENGTH_STR[_startArrowLength] + "\"");
        if (_endArrow != 0)
            buffer.append(" endarrow=\"" + ARROW_STR[_endArrow] + "\"");
        if (_endArrowWidth != 1)
            buffer.append(" endarrowwidth=\"" + WIDTH_STR[_endArrowWidth] + "\"");
        if (_endArrowLength != 1)
            buffer.append(" endarrowlength=\"" + LENGTH_STR[_endArrowLength] + "\"");
        if (_endCap != 2)
            buffer.append(" endcap=\"" + CAP_STR[_endCap] + "\"");

        buffer.append("/>");
        // With no attribute added, the buffer equals the bare self-closing tag and null is
        // returned instead, so a stroke at all defaults yields no element and callers must handle
        // null.
        return buffer.toString().equals("<" + XML.Tag.v_stroke + "/>") ? null : buffer.toString();
    }
}
