package com.tf.drawing;

/**
 * A FillFormat object contains data that specifies fill formatting properties.
 * A FillFormat object is designed to specify the format of the specific region
 * which will be filled. When you set a fill property for a IShape, changes to
 * the FillFormat object are applied to the IShape. When you set formatting for
 * a object, the formatting properties of the object override those of the IShape.
 * <p>
 * <b>Thread-safety:</b>:
 * <br>
 * FillFormat is not thread-safe.
 * 
 * @see com.tf.drawing.Format
 */
public class FillFormat extends Format implements TFDrawingConstants {
    
    ////////////////////////////////////////////////////////////////
    // Following static keys are for IShape acting like the enum
    
    /**
     * Short-hand(null means the value is inherited, TRUE or FALSE).
     */
    public static final IShape.Key FILLED = new IShape.Key("FillProperty", "Filled", Boolean.TRUE);

    /**
     * The type of the fill.
     */
    public static final IShape.Key TYPE = new IShape.Key("FillProperty", "Type", new Integer(0));

    /**
     * When type is TYPE_SOLID, MSOColor indicates the start color. This property can also apply
     * when in the TYPE_GRADIENT.
     */
    public static final IShape.Key COLOR = new IShape.Key("FillProperty", "Color", MSOColor.WHITE);

    /**
     * This property specifies the alpha blending value for the fill. This blending percent is the
     * ratio of background color to graphic color. Specifies the opacity of the color which is 
     * mapped to ARGB format back color.
     */
    public static final IShape.Key OPACITY = new IShape.Key("FillProperty", "Opacity", new Double(1.0));

    /**
     * When type is TYPE_SOLID, includes the end color. Mainly used when type is TYPE_GRADIENT.
     */
    public static final IShape.Key SECOND_COLOR = new IShape.Key("FillProperty", "SecondColor", MSOColor.WHITE);

    /**
     * When type is TYPE_SOLID, includes the end opacity. Mainly used when type is TYPE_GRADIENT.
     * Specifies the second opacity of the color which is 
     * mapped to ARGB format back color.
     */
    public static final IShape.Key SECOND_OPACITY = new IShape.Key("FillProperty", "SecondOpacity", new Double(1.0));

    /**
     * Index of the fill image.
     */
    public static final IShape.Key IMAGE_INDEX = new IShape.Key("FillProperty", "ImageIndex");

    /**
     * Indicates the color interpolation type.
     */
    public static final IShape.Key GRADIENT_COLOR_TYPE = new IShape.Key("FillProperty", "GradientColorType", new Integer(1073741827));

    /**
     * An angle that defines the ramp of the gradient.
     */
    public static final IShape.Key GRADIENT_ANGLE = new IShape.Key("FillProperty", "GradientAngle", new Double(0));

    /**
     * Specify properties about center and extent position. this properties determine a rectangle that specifies whether shading has reached solid color at a specific position along the path.
     */
    public static final IShape.Key GRADIENT_FOCUS = new IShape.Key("FillProperty", "GradientFocus", new Double(0));

    /**
     * Percentages for left, top, right, and bottom to define vector shape like autoshapes or line arts. Repeatedly set this field for more than one center and extent
     */
    public static final IShape.Key FOCUS_BOUNDS = new IShape.Key("FillProperty", "FocusBounds", new RatioBounds(0, 0, 0, 0));

    /**
     * Specifies color and position of the gradient interpolation endpoints.
     */
    public static final IShape.Key GRADIENT_COLORS = new IShape.Key("FillProperty", "GradientColors");

    /**
     * Constructor
     */
    public FillFormat() {
        // The name must match the group used by the keys. equals compares names by reference, so
        // it relies on string literals being interned.
        super("FillProperty");
    }

    /**
     * Constructor
     */
    public FillFormat(boolean isConstant) {
        // A constant format throws on put and ignores setResolveParent.
        super("FillProperty", isConstant);
    }
    
    /**
     * Gets a MSOColor object that represents the specific region color of the fill. In this case,
     * the specific region is in off the drawing object. If the fill represents a gradient, then
     * this color is the start color of the gradient. If the fill represents a texture, pattern, or picture,
     * then this is the foreground color.
     */
    public MSOColor getColor() {
        // If COLOR is stored neither here nor in the parent chain, the key default MSOColor.WHITE
        // is returned.
        return (MSOColor)get(COLOR);
    }
    
    /**
     * Gets the percentages for left, top, right, and bottom to define the FocusBounds. Repeatedly
     * set this field for more than one center and extent.
     */
    public RatioBounds getFocusBounds() {
        return (RatioBounds)get(FOCUS_BOUNDS);
    }

    /**
     * Gets the angle the gradient shade makes with the x-axis.
     */
    public double getGradientAngle() {
        // The stored value must be a Double, or the cast in getDoubleValue throws.
        return getDoubleValue(GRADIENT_ANGLE);
    }

    /**
     * Gets the color interpolation type.
     */
    public int getGradientColorType() {
        return getIntValue(GRADIENT_COLOR_TYPE);
    }

    /**
     * Gets the color and position of the gradient interpolation levels used to render the shape.
     */
    public GradientColorElement[] getGradientColors() {
        // This returns null when nothing is stored, since the key is given no default here.
        return (GradientColorElement[])get(GRADIENT_COLORS);
    }

    /**
     * Gets how the colors are distributed. If the attribute is undefined, focus defaults to 0.
     */
    public double getGradientFocus() {
        return getDoubleValue(GRADIENT_FOCUS);
    }

    /**
     * A picture is used to fill a specified region off the shape file. If you want to show the specified ImageIndex picture image, use this method.
     */
    public int getImageIndex() {
        // This returns 0 when no index is stored anywhere, since the key is given no default here.
        return getIntValue(IMAGE_INDEX);
    }
    
    
    /**
     * Gets the opacity of the colour, stored in ARGB format. The opacity value is mapped to 
     * the alpha channel.
     */
    public double getOpacity() {
        return getDoubleValue(OPACITY);
    }

    /**
     * Gets a MSOColor object that represents the end color for a gradient.
     */
    public MSOColor getSecondColor() {
        return (MSOColor)get(SECOND_COLOR);
    }

    /**
     * Gets the second opacity of the colour, stored in ARGB format. The second opacity value is
     * mapped to the alpha channel.
     */
    public double getSecondOpacity() {
        return getDoubleValue(SECOND_OPACITY);
    }

    /**
     * Gets the type of the fill.
     */
    public int getType() {
        return getIntValue(TYPE);
    }

    /**
     * Returns wheather the specific region in this fill format is filled or not.
     */
    public boolean isFilled() {
        // An unset FILLED resolves to the key default TRUE.
        return getBooleanValue(FILLED);
    }

    /**
     * Sets a MSOColor object that represents the color of the fill. If the fill represents a
     * gradient, then this color is the start color of the gradient. If the fill represents a texture,
     * pattern, or picture, then this is the foreground color.
     */
    public void setColor(MSOColor color) {
        // A null color is ignored by put, so it cannot clear the value; use remove for that.
        put(COLOR, color);
    }
    
    /**
     * Sets if the fill used on a DrawingObject has been specified to not be filled.
     */
    public void setFilled(boolean flag) {
        // Passing true, the default, removes the entry unless defaults are preserved. A format
        // with a resolve parent preserves them, so there an explicit true still overrides the
        // parent.
        put(FILLED, new Boolean(flag));
    }

    /**
     * Sets the percentages for left, top, right, and bottom to define the FocusBounds. Repeatedy
     * set this field for more than one center and extent.
     */
    public void setFocusBounds(RatioBounds data) {
        put(FOCUS_BOUNDS, data);
    }
    
    /**
     * Sets the angle the gradient shade makes with the x-axis.
     */
    public void setGradientAngle(double data) {
        put(GRADIENT_ANGLE, new Double(data));
    }

    /**
     * Sets the color interpolation type.
     */
    public void setGradientColorType(int i) {
        put(GRADIENT_COLOR_TYPE, new Integer(i));
    }

    /**
     * Sets the color and position of the gradient interpolation levels used to render the shape.
     */
    public void setGradientColors(GradientColorElement[] data) {
        // The array is stored by reference, so later changes to its elements show through this
        // format.
        put(GRADIENT_COLORS, data);
    }
    
    /**
     * Sets how the colors is distributed.
     */
    public void setGradientFocus(double data) {
        put(GRADIENT_FOCUS, new Double(data));
    }
    
    /**
     * A picture used to fill a specified region off the shape file. If you want to set the specified
     * ImageIndex picture image, use this method.
     */
    public void setImageIndex(int data) {
        put(IMAGE_INDEX, new Integer(data));
    }
    
    /**
     * Sets the opacity of the colour, stored in ARGB format. The opacity value is mapped to the
     * alpha channel.
     */
    public void setOpacity(double data) {
        // Setting 1.0, the default, removes the entry unless defaults are preserved.
        put(OPACITY, new Double(data));
    }
    
    /**
     * Sets a MSOColor object that represents the end color for a gradient.
     */
    public void setSecondColor(MSOColor data) {
        put(SECOND_COLOR, data);
    }
    
    /**
     * Sets the second opacity of the colour, stored in ARGB format. The second opacity value is
     * mapped to the alpha channel.
     */
    public void setSecondOpacity(double data) {
        put(SECOND_OPACITY, new Double(data));
    }
    
    /**
     * Sets the type of the fill.
     */
    public void setType(int type) {
        put(TYPE, new Integer(type));
    }
    
}
