/*
 * Stores the settings of a text-effect shape (the string, font, size, alignment, spacing and style
 * flags) as entries in the inherited Format map under the group "GeoTextProperty". Getters read
 * through the inherited get, getBooleanValue and getDoubleValue helpers. Setters write through
 * put, wrapping int and double arguments in Integer and Double first. IShape.GEOTEXT_FORMAT uses a
 * draft-mode instance of this class as its default value.
 */
package com.tf.drawing;

import com.tf.drawing.util.DrawingUtil;

public class GeoTextFormat extends Format {
    public static final IShape.Key STRING = new IShape.Key("GeoTextProperty", "String");

    /**
     * Only ALIGN, SIZE and SPACING carry a default on the key itself; ALIGN defaults to Integer 1.
     */
    public static final IShape.Key ALIGN = new IShape.Key("GeoTextProperty", "Align",
            new Integer(1));

    /**
     * The SIZE and SPACING defaults are produced by DrawingUtil.makeFloatData from raw integer
     * values, not written as plain double literals.
     */
    public static final IShape.Key SIZE = new IShape.Key("GeoTextProperty", "Size",
            new Double(DrawingUtil.makeFloatData(2359296)));

    public static final IShape.Key SPACING = new IShape.Key("GeoTextProperty", "Spacing",
            new Double(DrawingUtil.makeFloatData(65536)));

    public static final IShape.Key FONT = new IShape.Key("GeoTextProperty", "Font");

    public static final IShape.Key BOLD = new IShape.Key("GeoTextProperty", "Bold");

    public static final IShape.Key ITALIC = new IShape.Key("GeoTextProperty", "Italic");

    public static final IShape.Key SAME_HEIGHT = new IShape.Key("GeoTextProperty", "SameHeight");

    public static final IShape.Key VERTICAL = new IShape.Key("GeoTextProperty", "Vertical");

    public static final IShape.Key KERN = new IShape.Key("GeoTextProperty", "Kern");

    /**
     * The group name passed to Format matches the group of every key declared above, so all
     * entries of this format share one group.
     */
    public GeoTextFormat() {
        super("GeoTextProperty");
    }

    /**
     * Draft-mode variant; IShape.GEOTEXT_FORMAT builds its default instance by passing true here.
     */
    public GeoTextFormat(boolean isDraftMode) {
        super("GeoTextProperty", isDraftMode);
    }

    /**
     * Casts the stored value, so the FONT entry must hold a String or null; getString relies on
     * the same rule for STRING.
     */
    public String getFont() {
        return (String) get(GeoTextFormat.FONT);
    }

    public double getSize() {
        return getDoubleValue(GeoTextFormat.SIZE);
    }

    public String getString() {
        return (String) get(GeoTextFormat.STRING);
    }

    public boolean isBold() {
        return getBooleanValue(GeoTextFormat.BOLD);
    }

    public boolean isItalic() {
        return getBooleanValue(GeoTextFormat.ITALIC);
    }

    public boolean isKerned() {
        return getBooleanValue(GeoTextFormat.KERN);
    }

    public boolean isSameHeight() {
        return getBooleanValue(GeoTextFormat.SAME_HEIGHT);
    }

    public boolean isVertical() {
        return getBooleanValue(GeoTextFormat.VERTICAL);
    }

    public void setAlign(int align) {
        put(GeoTextFormat.ALIGN, new Integer(align));
    }

    public void setBold(boolean bold) {
        put(GeoTextFormat.BOLD, bold);
    }

    public void setFont(String font) {
        put(GeoTextFormat.FONT, font);
    }

    public void setItalic(boolean italic) {
        put(GeoTextFormat.ITALIC, italic);
    }

    public void setKern(boolean kern) {
        put(GeoTextFormat.KERN, kern);
    }

    public void setSameHeight(boolean sameHeight) {
        put(GeoTextFormat.SAME_HEIGHT, sameHeight);
    }

    /**
     * The double is wrapped in a new Double before it is stored; setSpacing does the same, and
     * setAlign wraps its int in an Integer.
     */
    public void setSize(double size) {
        put(GeoTextFormat.SIZE, new Double(size));
    }

    public void setSpacing(double spacing) {
        put(GeoTextFormat.SPACING, new Double(spacing));
    }

    public void setString(String string) {
        put(GeoTextFormat.STRING, string);
    }

    public void setVertical(boolean vertical) {
        put(GeoTextFormat.VERTICAL, vertical);
    }
}
