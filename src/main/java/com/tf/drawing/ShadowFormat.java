package com.tf.drawing;

import com.tf.awt.Color;

/**
 * Shadow Format
 */
public class ShadowFormat extends Format implements TFDrawingConstants {
    
    /**
     * Every key shares the group name "ShadowProperty" that the constructors pass to Format. The
     * trailing comment names the type that the matching getter reads. SHADOW is the only key with
     * a null third argument.
     */
    public static final IShape.Key SHADOW = new IShape.Key("ShadowProperty", "Shadow", null); // Boolean
    public static final IShape.Key OFFSET_X = new IShape.Key("ShadowProperty", "OffsetX", new Integer(25400)); // Number
    public static final IShape.Key OFFSET_Y = new IShape.Key("ShadowProperty", "OffsetY", new Integer(25400)); // Number
    /**
     * Equal components make the byte order irrelevant, so the value is 0x808080 with type 0.
     */
    public static final IShape.Key COLOR = new IShape.Key("ShadowProperty", "Color", new MSOColor(new Color(0x808080))); // MSOColor
    public static final IShape.Key OPACITY = new IShape.Key("ShadowProperty", "Opacity", new Double(1.0)); // Double
    public static final IShape.Key SECOND_OFFSET_X = new IShape.Key("ShadowProperty", "SecondOffsetX", new Integer(0)); // Number
    public static final IShape.Key SECOND_OFFSET_Y = new IShape.Key("ShadowProperty", "SecondOffsetY", new Integer(0)); // Number
    /**
     * Same as COLOR: type 0, value 0xcbcbcb.
     */
    public static final IShape.Key SECOND_COLOR = new IShape.Key("ShadowProperty", "SecondColor", new MSOColor(new Color(0xcbcbcb))); // MSOColor
    public static final IShape.Key TYPE = new IShape.Key("ShadowProperty", "Type", new Integer(0)); // Number
    public static final IShape.Key ORIGIN_X = new IShape.Key("ShadowProperty", "OriginX", new Double(0.0)); // Double
    public static final IShape.Key ORIGIN_Y = new IShape.Key("ShadowProperty", "OriginY", new Double(0.0)); // Double
    /**
     * The defaults 1.0, 0.0, 0.0, 1.0 for XToX, XToY, YToX, YToY leave each axis mapped only onto
     * itself.
     */
    public static final IShape.Key SCALE_X_TO_X = new IShape.Key("ShadowProperty", "ScaleXToX", new Double(1.0)); // Double
    public static final IShape.Key SCALE_X_TO_Y = new IShape.Key("ShadowProperty", "ScaleXToY", new Double(0.0)); // Double
    public static final IShape.Key SCALE_Y_TO_X = new IShape.Key("ShadowProperty", "ScaleYToX", new Double(0.0)); // Double
    public static final IShape.Key SCALE_Y_TO_Y = new IShape.Key("ShadowProperty", "ScaleYToY", new Double(1.0)); // Double
    public static final IShape.Key PERSPECTIVE_X = new IShape.Key("ShadowProperty", "PerspectiveX", new Double(0.0)); // Double
    public static final IShape.Key PERSPECTIVE_Y = new IShape.Key("ShadowProperty", "PerspectiveY", new Double(0.0)); // Double

    /**
     * Creates ShadowFormat instance.
     */
    public ShadowFormat() {
        // The same string as the first argument of every key above.
        super("ShadowProperty");
    }
    
    /**
     * Creates ShadowFormat instance.
     */
    public ShadowFormat(boolean isGroup) {
        super("ShadowProperty", isGroup);
    }
 
	/**
	 * Returns the color of shadow.
	 * @return Value of property 'Color'.
	 */
	public MSOColor getColor() {
		// A value stored under COLOR that is not an MSOColor throws ClassCastException here.
		return (MSOColor)get(COLOR);
	}

	/**
	 * Returns the horizontal offset of shadow.
	 * @return Value of property 'OffsetX'.
	 */
	public int getOffsetX() {
		return getIntValue(OFFSET_X);
	}

	/**
	 * Returns the vertical offset of shadow.
	 * @return Value of property 'OffsetY'.
	 */
	public int getOffsetY() {
		return getIntValue(OFFSET_Y);
	}

	/**
	 * Returns the specifies the degree to which the shadow is transparent.
	 * @return Value of property 'Opacity'.
	 */
	public double getOpacity() {
		return getDoubleValue(OPACITY);
	}
    
	/**
	 * Returns the origin of the horizontal axis of the shadow skew.
	 * @return Value of property 'OriginX'.
	 */
	public double getOriginX() {
		return getDoubleValue(ORIGIN_X);
	}
    
	/**
	 * Returns the origin of the vertical axis of the shadow skew.
	 * @return Value of property 'OriginY'.
	 */
	public double getOriginY() {
		return getDoubleValue(ORIGIN_Y);
	}
    
	/**
	 * Returns the percent of perspective skewing for the shadow.
	 * @return Value of property 'PerspectiveX'.
	 */
	public double getPerspectiveX() {
		return getDoubleValue(PERSPECTIVE_X);
	}
    
	/**
	 * Returns the percent of perspective skewing for the shadow.
	 * @return Value of property 'PerspectiveY'.
	 */
	public double getPerspectiveY() {
		return getDoubleValue(PERSPECTIVE_Y);
	}

	/**
	 * Returns the proportion of the original shadow for the 
     * horizontal axis of the shadow.
	 * @return Value of property 'ScaleXToX'.
	 */
	public double getScaleXToX() {
		return getDoubleValue(SCALE_X_TO_X);
	}
    
	/**
	 * Returns the angle of skew for the shadow's 
     * horizontal axis.
	 * @return Value of property 'ScaleXToY'.
	 */
	public double getScaleXToY() {
		return getDoubleValue(SCALE_X_TO_Y);
	}
    
	/**
	 * Returns the 	angle of skew for the shadow's vertical axis.
	 * @return Value of property 'ScaleYToX'.
	 */
	public double getScaleYToX() {
		return getDoubleValue(SCALE_Y_TO_X);
	}
    
	/**
	 * Returns the proportion of the original shadow for the 
     * vertical axis of the shadow's.
	 * @return Value of property 'ScaleYToY'.
	 */
	public double getScaleYToY() {
		return getDoubleValue(SCALE_Y_TO_Y);
	}

	/**
	 * Returns the second (gradient) color.
	 * @return Value of property 'SecondColor'.
	 */
	public MSOColor getSecondColor() {
		return (MSOColor)get(SECOND_COLOR);
	}

	/**
	 * Returns the horizontal offset of the second (gradient) color
     * relative to the main color.
	 * @return Value of property 'SecondOffsetX'.
	 */
	public int getSecondOffsetX() {
		return getIntValue(SECOND_OFFSET_X);
	}

	/**
	 * Returns the vertical offset of the second (gradient) color
     * relative to the main color.
	 * @return Value of property 'SecondOffsetY'.
	 */
	public int getSecondOffsetY() {
		return getIntValue(SECOND_OFFSET_Y);
	}

	/**
	 * Returns the type of shadow.
     * 
	 * @return Value of property 'Type'.
	 */
	public int getType() {
		return getIntValue(TYPE);
	}
    
	/**
	 * Returns true if shadow is visible.
     * 
	 * @return Value of property 'Shadow'.
	 */
	public boolean isShadowed() {
		return getBooleanValue(SHADOW);
	}
    
	/**
	 * Sets color of shadow.
     * 
	 * @param color New value of property 'Color'.
	 */
	public void setColor(MSOColor color) {
		put(COLOR, color);
	}
    
	/**
	 * Sets the horizontal offset of shadow.
     * 
	 * @param offset New value of property 'OffsetX'.
	 */
	public void setOffsetX(int offset) {
		// Stored as Integer to match the Integer default of this key.
		put(OFFSET_X, new Integer(offset));
	}

	/**
	 * Sets the vertical offset of shadow.
     * 
	 * @param offset New value of property 'OffsetY'.
	 */
	public void setOffsetY(int offset) {
		put(OFFSET_Y, new Integer(offset));
	}

	/**
	 * Sets the specifies the degree to which the shadow is transparent.
     * 
	 * @param opacity New value of property 'Opacity'.
	 */
	public void setOpacity(double opacity) {
		// No range check; any double is stored.
		put(OPACITY, new Double(opacity));
	}
    
	/**
	 * Sets the origin of the horizontal axis of the shadow skew.
     * 
	 * @param originX New value of property 'OriginX'.
	 */
	public void setOriginX(double originX) {
		put(ORIGIN_X, new Double(originX));
	}
    
	/**
	 * Sets the origin of the vertical axis of the shadow skew.
     * 
	 * @param originY New value of property 'OriginY'.
	 */
	public void setOriginY(double originY) {
		put(ORIGIN_Y, new Double(originY));
	}
    
	/**
	 * Sets the percent of perspective skewing for the shadow.
     * 
	 * @param perspectiveX New value of property 'PerspectiveX'.
	 */
	public void setPerspectiveX(double perspectiveX) {
		put(PERSPECTIVE_X, new Double(perspectiveX));
	}
    
	/**
	 * Sets the percent of perspective skewing for the shadow in the vertical axis..
     * 
	 * @param perspectiveY New value of property 'PerspectiveY'.
	 */
	public void setPerspectiveY(double perspectiveY) {
		put(PERSPECTIVE_Y, new Double(perspectiveY));
	}
 
	/**
	 * Sets the proportion of the original shadow for the 
     * horizontal axis of the shadow.
     * 
	 * @param scaleXToX New value of property 'ScaleXToX'.
	 */
	public void setScaleXToX(double scaleXToX) {
		put(SCALE_X_TO_X, new Double(scaleXToX));
	}

	/**
	 * Sets the angle of skew for the shadow's
     * horizontal axis.
     * 
	 * @param scaleXToY New value of property 'ScaleXToY'.
	 */
	public void setScaleXToY(double scaleXToY) {
		put(SCALE_X_TO_Y, new Double(scaleXToY));
	}
    
	/**
	 * Sets the angle of skew for the shadow's vertical axis.
     * 
	 * @param scaleYToX New value of property 'ScaleYToX'.
	 */
	public void setScaleYToX(double scaleYToX) {
		put(SCALE_Y_TO_X, new Double(scaleYToX));
	}
    
	/**
	 * Sets the proportion of the original shadow for the 
     * vertical axis.
     * 
	 * @param scaleYToY New value of property 'ScaleYToY'.
	 */
	public void setScaleYToY(double scaleYToY) {
		put(SCALE_Y_TO_Y, new Double(scaleYToY));
	}
  
	/**
	 * Sets the second (gradient) color.
     * 
	 * @param color New value of property 'SecondColor'.
	 */
	public void setSecondColor(MSOColor color) {
		put(SECOND_COLOR, color);
	}

	/**
	 * Sets the horizontal offset of the second (gradient) color
     * relative to the main color.
     * 
	 * @param offset New value of property 'SecondOffsetX'.
	 */
	public void setSecondOffsetX(int offset) {
		put(SECOND_OFFSET_X, new Integer(offset));
	}
    
	/**
	 * Sets the vertical offset of the second (gradient) color
     * relative to the main color.
     * 
	 * @param offset New value of property 'SecondOffsetY'.
	 */
	public void setSecondOffsetY(int offset) {
		put(SECOND_OFFSET_Y, new Integer(offset));
	}

	/**
	 * Sets whether a shadow is displayed.
     * 
	 * @param isShadowed New value of property 'Shadowed'.
	 */
	public void setShadowed(boolean isShadowed) {
		// The boolean is autoboxed to Boolean, the type isShadowed reads back.
		put(SHADOW, isShadowed);
	}
    
	/**
	 * Sets the type of shadow.
     * 
	 * @param type New value of property 'Type'.
	 */
	public void setType(int type) {
		put(TYPE, new Integer(type));
	}

}
