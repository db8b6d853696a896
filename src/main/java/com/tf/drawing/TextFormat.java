package com.tf.drawing;

import com.tf.awt.Insets;

/**
 * a class for format of text.
 * */
public class TextFormat extends Format implements TFDrawingConstants {

    /*#**PROPERITY_CATEGORY**
     * TextProperty
     **#*/
    public final static IShape.Key ID = new IShape.Key("TextProperty", "ID");
    
    /**
     * Keys here and below use the category "TextProperty", the same one passed to the Format
     * constructor.
     */
    public final static IShape.Key MARGIN = new IShape.Key("TextProperty", "Margin", new Insets(72, 144, 72, 144));
    public final static IShape.Key ANCHOR_TYPE = new IShape.Key("TextProperty", "AnchorType", new Integer(0));
    public final static IShape.Key FLOW_TYPE = new IShape.Key("TextProperty", "FlowType", new Integer(0));
    /**
     * Declared without a default value, unlike the integer keys around it.
     */
    public final static IShape.Key NEXT_LINKED_SHAPE_ID = new IShape.Key("TextProperty", "NextLinkedShapeID");
    public final static IShape.Key DIRECTION = new IShape.Key("TextProperty", "Direction", new Integer(0));
    public final static IShape.Key WRAP_MODE = new IShape.Key("TextProperty", "WrapMode", new Integer(0));
    /**
     * Also declared without a default; setFitTextToShape stores a boxed Boolean.
     */
    public final static IShape.Key FIT_TEXT_TO_SHAPE = new IShape.Key("TextProperty", "FitTextToShape");
    public final static IShape.Key FONT_ROTATION = new IShape.Key("TextProperty", "FontRotation", new Integer(0));
    public final static IShape.Key AUTO_TEXT_MARGIN = new IShape.Key("TextProperty", "AutoTextMargin", Boolean.valueOf(false));

    /**
     * Constructor.
     * */
    public TextFormat() {
        super("TextProperty");
    }
    
    /**
     * The flag is passed to Format unchanged.
     */
    public TextFormat(boolean updateent) {
        super("TextProperty", updateent);        
    }

    /**
     * @return the anchorType
     */
    public int getAnchorType() {
        // ANCHOR_TYPE, FLOW_TYPE, FONT_ROTATION and WRAP_MODE all declare an Integer default of 0.
        return getIntValue(ANCHOR_TYPE);
    }

    /**
     * @return the flowType
     */
    public int getFlowType() {
        return getIntValue(FLOW_TYPE);
    }

    /**
     * @return the fontRotation
     */
    public int getFontRotation() {
        return getIntValue(FONT_ROTATION);
    }

    /**
     * @return the margin
     */
    public Insets getMargin() {
        // Anything other than Insets stored under MARGIN makes this cast throw ClassCastException.
        return (Insets) get(MARGIN);
    }

    /**
     * @return the wrapMode
     */
    public int getWrapMode() {
        return getIntValue(WRAP_MODE);
    }

    /**
     * @param anchorType
     *            the anchorType to set
     */
    public void setAnchorType(int anchorType) {
        put(ANCHOR_TYPE, new Integer(anchorType));
    }

    /**
     * @param autoTextMargin
     *            the autoTextMargin to set
     */
    public void setAutoTextMargin(boolean autoTextMargin) {
        // The boolean is autoboxed to Boolean, matching the key's Boolean default.
        put(AUTO_TEXT_MARGIN, autoTextMargin);
    }

    /**
     * @param direction
     *            the direction to set
     */
    public void setDirection(int direction) {
        put(DIRECTION, new Integer(direction));
    }

    /**
     * @param fitTextToShape
     *            the fitTextToShape to set
     */
    public void setFitTextToShape(boolean fitTextToShape) {
        put(FIT_TEXT_TO_SHAPE, fitTextToShape);
    }

    /**
     * @param flowType
     *            the flowType to set
     */
    public void setFlowType(int flowType) {
        put(FLOW_TYPE, new Integer(flowType));
    }

    /**
     * @param fontRotation
     *            the fontRotation to set
     */
    public void setFontRotation(int fontRotation) {
        put(FONT_ROTATION, new Integer(fontRotation));
    }

    /**
     * @param id
     *            the ID to set
     */
    public void setID(int id) {
        put(ID, new Integer(id));
    }

    /**
     * @param margin
     *            the margin to set
     */
    public void setMargin(Insets margin) {
        put(MARGIN, margin);
    }

    /**
     * @param nextLinkedShapeID
     *            the nextLinkedShapeID to set
     */
    public void setNextLinkedShapeID(int nextLinkedShapeID) {
        // Stored as an Integer, although the key declares no default.
        put(NEXT_LINKED_SHAPE_ID, new Integer(nextLinkedShapeID));
    }

    /**
     * @param wrapMode
     *            the wrapMode to set
     */
    public void setWrapMode(int wrapMode) {
        put(WRAP_MODE, new Integer(wrapMode));
    }
}
