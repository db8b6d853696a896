/*
 * Stores a shape's line settings (stroke on or off, type, compound and dash style, width, colors,
 * opacity, caps, joins, miter limit and arrow heads) as entries under the "LineProperty" group of
 * the inherited Format map. Each setter wraps its argument where needed and calls put; each getter
 * reads through the inherited get, getIntValue, getDoubleValue or getBooleanValue helpers. The
 * arrow queries derive from the stored head values, and removeArrowProps drops all six arrow keys
 * together. IShape.LINE_FORMAT holds a draft-mode instance as its default.
 */
package com.tf.drawing;

public class LineFormat extends Format implements TFDrawingConstants {

    /**
     * Every key here except IMAGE_INDEX carries a default on the key itself, for example stroked
     * on, black color, width 0.75, full opacity and a miter limit of 8.0.
     */
    public static final IShape.Key STROKED = new IShape.Key(
            "LineProperty", "Stroked", Boolean.TRUE);

    public static final IShape.Key TYPE = new IShape.Key(
            "LineProperty", "Type", new Integer(0));

    public static final IShape.Key COMPOUND_STYLE = new IShape.Key(
            "LineProperty", "CompoundStyle", new Integer(0));

    public static final IShape.Key DASH_STYLE = new IShape.Key("LineProperty",
            "DashStyle", new Integer(0));

    public static final IShape.Key WIDTH = new IShape.Key("LineProperty", "Width",
            new Double(0.75));

    public static final IShape.Key COLOR = new IShape.Key("LineProperty", "Color",
            MSOColor.BLACK);

    /**
     * The float literal 1.0f widens exactly to the double 1.0.
     */
    public static final IShape.Key OPACITY = new IShape.Key("LineProperty", "Opacity",
            new Double(1.0f));

    public static final IShape.Key END_CAP_STYLE = new IShape.Key("LineProperty",
            "EndCapStyle", new Integer(2));

    public static final IShape.Key MITER_LIMIT = new IShape.Key(
            "LineProperty", "MiterLimit", new Double(8.0));

    public static final IShape.Key JOIN_STYLE = new IShape.Key("LineProperty",
            "JoinStyle", new Integer(2));

    public static final IShape.Key SECOND_COLOR = new IShape.Key(
            "LineProperty", "SecondColor", MSOColor.WHITE);

    public static final IShape.Key IMAGE_INDEX = new IShape.Key(
            "LineProperty", "ImageIndex");

    /**
     * Arrow heads default to 0, the value hasStartArrow and hasEndArrow treat as no arrow; arrow
     * lengths and widths default to 1.
     */
    public static final IShape.Key START_ARROW_HEAD = new IShape.Key("LineProperty",
            "StartArrowHead", new Integer(0));

    public static final IShape.Key START_ARROW_LENGTH = new IShape.Key(
            "LineProperty", "StartArrowLength", new Integer(1));

    public static final IShape.Key START_ARROW_WIDTH = new IShape.Key("LineProperty",
            "StartArrowWidth", new Integer(1));

    public static final IShape.Key END_ARROW_HEAD = new IShape.Key("LineProperty",
            "EndArrowHead", new Integer(0));

    public static final IShape.Key END_ARROW_LENGTH = new IShape.Key(
            "LineProperty", "EndArrowLength", new Integer(1));

    public static final IShape.Key END_ARROW_WIDTH = new IShape.Key("LineProperty",
            "EndArrowWidth", new Integer(1));

    public LineFormat() {
        super("LineProperty");
    }

    /**
     * Draft-mode variant; IShape.LINE_FORMAT builds its default instance by passing true here.
     */
    public LineFormat(boolean isDraftMode) {
        super("LineProperty", isDraftMode);
    }

    /**
     * Casts the stored value, so the COLOR entry must hold an MSOColor or null; getSecondColor
     * follows the same rule.
     */
    public MSOColor getColor() {
        return (MSOColor) get(LineFormat.COLOR);
    }

    public int getCompoundStyle() {
        return getIntValue(LineFormat.COMPOUND_STYLE);
    }

    public int getDashStyle() {
        return getIntValue(LineFormat.DASH_STYLE);
    }

    public int getEndArrowHead() {
        return getIntValue(LineFormat.END_ARROW_HEAD);
    }

    public int getEndArrowLength() {
        return getIntValue(LineFormat.END_ARROW_LENGTH);
    }

    public int getEndArrowWidth() {
        return getIntValue(LineFormat.END_ARROW_WIDTH);
    }

    public int getEndCapStyle() {
        return getIntValue(LineFormat.END_CAP_STYLE);
    }

    /**
     * IMAGE_INDEX has no default on its key, so the result when it is unset is decided by the
     * inherited getIntValue.
     */
    public int getImageIndex() {
        return getIntValue(LineFormat.IMAGE_INDEX);
    }

    public int getJoinStyle() {
        return getIntValue(LineFormat.JOIN_STYLE);
    }

    public double getMiterLimit() {
        return getDoubleValue(LineFormat.MITER_LIMIT);
    }

    public double getOpacity() {
        return getDoubleValue(LineFormat.OPACITY);
    }

    public MSOColor getSecondColor() {
        return (MSOColor) get(LineFormat.SECOND_COLOR);
    }

    public int getStartArrowHead() {
        return getIntValue(LineFormat.START_ARROW_HEAD);
    }

    public int getStartArrowLength() {
        return getIntValue(LineFormat.START_ARROW_LENGTH);
    }

    public int getStartArrowWidth() {
        return getIntValue(LineFormat.START_ARROW_WIDTH);
    }

    public int getType() {
        return getIntValue(LineFormat.TYPE);
    }

    public double getWidth() {
        return getDoubleValue(LineFormat.WIDTH);
    }

    /**
     * True when either end has a head: with start head 0 and end head 2, hasStartArrow is false
     * and hasEndArrow is true, so the result is true.
     */
    public boolean hasArrow() {
        return (hasStartArrow() || hasEndArrow());
    }

    /**
     * Any nonzero head value counts as an arrow, negative values included.
     */
    public boolean hasEndArrow() {
        return getEndArrowHead() != 0;
    }

    public boolean hasStartArrow() {
        return getStartArrowHead() != 0;
    }

    public boolean isStroked() {
        return getBooleanValue(LineFormat.STROKED);
    }

    /**
     * Clears the head, length and width keys for both ends, so arrow state is dropped as a unit
     * and no stray length or width is left behind.
     */
    public void removeArrowProps() {
        remove(LineFormat.START_ARROW_HEAD);
        remove(LineFormat.START_ARROW_LENGTH);
        remove(LineFormat.START_ARROW_WIDTH);

        remove(LineFormat.END_ARROW_HEAD);
        remove(LineFormat.END_ARROW_LENGTH);
        remove(LineFormat.END_ARROW_WIDTH);
    }

    /**
     * Stores the given object as is; unlike the numeric setters nothing is wrapped.
     */
    public void setColor(MSOColor color) {
        put(LineFormat.COLOR, color);
    }

    public void setCompoundStyle(int compoundStyle) {
        put(LineFormat.COMPOUND_STYLE, new Integer(compoundStyle));
    }

    public void setDashStyle(int dashStyle) {
        put(LineFormat.DASH_STYLE, new Integer(dashStyle));
    }

    public void setEndArrowHead(int endArrowHead) {
        put(LineFormat.END_ARROW_HEAD, new Integer(endArrowHead));
    }

    public void setEndArrowLength(int endArrowLength) {
        put(LineFormat.END_ARROW_LENGTH, new Integer(endArrowLength));
    }

    public void setEndArrowWidth(int endArrowWidth) {
        put(LineFormat.END_ARROW_WIDTH, new Integer(endArrowWidth));
    }

    public void setEndCapStyle(int endCapStyle) {
        put(LineFormat.END_CAP_STYLE, new Integer(endCapStyle));
    }

    public void setImageIndex(int imageIndex) {
        put(LineFormat.IMAGE_INDEX, new Integer(imageIndex));
    }

    public void setJoinStyle(int joinStyle) {
        put(LineFormat.JOIN_STYLE, new Integer(joinStyle));
    }

    public void setMiterLimit(double miterLimit) {
        put(LineFormat.MITER_LIMIT, new Double(miterLimit));
    }

    public void setOpacity(double opacity) {
        put(LineFormat.OPACITY, new Double(opacity));
    }

    public void setSecondColor(MSOColor secondColor) {
        put(LineFormat.SECOND_COLOR, secondColor);
    }

    public void setStartArrowHead(int startArrowHead) {
        put(LineFormat.START_ARROW_HEAD, new Integer(startArrowHead));
    }

    public void setStartArrowLength(int startArrowLength) {
        put(LineFormat.START_ARROW_LENGTH, new Integer(startArrowLength));
    }

    public void setStartArrowWidth(int startArrowWidth) {
        put(LineFormat.START_ARROW_WIDTH, new Integer(startArrowWidth));
    }

    /**
     * The boolean goes straight to put, as in the other boolean setters of these formats.
     */
    public void setStroked(boolean stroked) {
        put(LineFormat.STROKED, stroked);
    }

    public void setType(int type) {
        put(LineFormat.TYPE, new Integer(type));
    }

    public void setWidth(double width) {
        put(LineFormat.WIDTH, new Double(width));
    }

}
