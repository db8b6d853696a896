package com.tf.drawing.color.operations;

/**
 * the color matrix for manipulate ratio color.
 * 
 */
public class ColorMatrix extends TransformMatrix {
    /**
     * Red, green, blue and alpha; the matrix has one extra row and column for the offset.
     */
    public static int COLOR_COMPONENT_COUNT = 4;

    public static int RED_COMPONENT_INDEX = 0;

    public static int GREEN_COMPONENT_INDEX = 1;

    public static int BLUE_COMPONENT_INDEX = 2;

    /**
     * The hue, saturation and luminance indexes reuse 0 to 2, so one matrix works on HSL values
     * stored in the RGB slots.
     */
    public static int HUE_COMPONENT_INDEX = 0;

    public static int SATURATION_COMPONENT_INDEX = 1;

    public static int LUMINANCE_COMPONENT_INDEX = 2;

    public static int ALPHA_COMPONENT_INDEX = 3;

    /**
     * Equals COLOR_COMPONENT_COUNT, the extra column.
     */
    public static int OFFSET_COMPONENT_INDEX = 4;

    /**
     * Creates a ColorMatrix sized for the color components plus the offset.
     */
    public ColorMatrix() {
        super(COLOR_COMPONENT_COUNT + 1);
    }

    /**
     * Transforms the ratio color with this matrix.
     * 
     * @param ratioColor
     *            the color
     * @return RatioColor the transformed color
     */
    public RatioColor transform(RatioColor ratioColor) {
        float[] rgba = new float[COLOR_COMPONENT_COUNT + 1];
        rgba[RED_COMPONENT_INDEX] = ratioColor.getRed();
        rgba[GREEN_COMPONENT_INDEX] = ratioColor.getGreen();
        rgba[BLUE_COMPONENT_INDEX] = ratioColor.getBlue();
        rgba[ALPHA_COMPONENT_INDEX] = ratioColor.getAlpha();
        // A fixed 1 here lets the last column act as a constant offset added to each component.
        rgba[OFFSET_COMPONENT_INDEX] = 1;

        float[] transformed = super.transform(rgba);

        // The offset component is dropped; a new color is returned and the argument is left
        // unchanged.
        return new RatioColor(transformed[RED_COMPONENT_INDEX], transformed[GREEN_COMPONENT_INDEX], transformed[BLUE_COMPONENT_INDEX], transformed[ALPHA_COMPONENT_INDEX]);
    }
}
