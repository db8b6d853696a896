/*
 * Builds a ColorTransform that sets a color's alpha to a fixed value.
 */
package com.tf.drawing.color.operations;

public class ColorOperationGenerator {
    public static ColorTransform generateAlphaSet(float alpha) {
        ColorTransform colTrans = new ColorTransform();
        // Starting from the identity, this zeroes alpha's own weight and puts the given alpha in
        // the offset column, which ColorMatrix always feeds a 1.
        colTrans.setElement(ColorMatrix.ALPHA_COMPONENT_INDEX, ColorMatrix.ALPHA_COMPONENT_INDEX, 0);
        colTrans.setElement(ColorMatrix.ALPHA_COMPONENT_INDEX, ColorMatrix.COLOR_COMPONENT_COUNT, alpha);

        return colTrans;
    }
}
