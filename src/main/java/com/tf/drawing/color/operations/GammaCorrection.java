package com.tf.drawing.color.operations;

/**
 * This class provide a function for gamma correction 
 * 
 */
public class GammaCorrection {

    /** maximum value of an RGB component */
    private static float MAX_RGB_VALUE = 255;

    /**
     * This method performs gamma correction. Even though this method takes a single argument, it assumes that min = 0.0 and max = 1
     * 
     * @param value
     *            input linear RGB value for gamma correction
     * @return gamma corrected RGB value between 0.0 and 1.0.
     */
    public static float applyGamma(float value) {
        float gammaCorrectedValue = 1.0f;
        // Expects a value in 0..1; the table index is the corrected value on a 0 to 255 scale.
        int rgb255Value = GammaCorrectionTable.convert(value); // RGB range(0~255)
        // Index 128 gives 128 / 255, about 0.502.
        gammaCorrectedValue = ((float) rgb255Value) / MAX_RGB_VALUE;
        return gammaCorrectedValue;

    }

    /**
     * This method performs gamma correction on each RGB component.
     * 
     * @param color original color of value between 0.0 and 1.0
     * @return gamma corrected RatioColor
     */
    public static RatioColor applyGamma(RatioColor color) {
        float gammaRed = applyGamma(color.getRed());
        float gammaGreen = applyGamma(color.getGreen());
        float gammaBlue = applyGamma(color.getBlue());
        // Alpha is copied unchanged.
        float alpha = color.getAlpha();

        return new RatioColor(gammaRed, gammaGreen, gammaBlue, alpha);
    }

    /**
     * This method performs inverse gamma correction. It assumes that min = 0.0 and max = 1.0.
     * 
     * @param gammaCorrectedValue
     *            original gamma corrected RGB value between 0.0 and 1.0.
     * @return corresponding linear RGB value between 0.0 and 1.0.
     */
    public static float applyInvGamma(float gammaCorrectedValue) {
        // Truncates rather than rounds: 0.5 gives 127.5 and becomes 127.
        int rgb255Value = (int) (gammaCorrectedValue * MAX_RGB_VALUE);
        // The table result is returned as is, without scaling back by 255.
        return InverseGammaCorrectionTable.convert(rgb255Value);
    }

    /**
     * This method performs inverse gamma correction on each RGB component.
     * 
     * @param color original gamma corrected value between 0 and 1.0
     * @return corresponding linear RatioColor
     */
    public static RatioColor applyInvGamma(RatioColor color) {
        float linearRed = applyInvGamma(color.getRed());
        float linearGreen = applyInvGamma(color.getGreen());
        float linearBlue = applyInvGamma(color.getBlue());
        float alpha = color.getAlpha();

        return new RatioColor(linearRed, linearGreen, linearBlue, alpha);
    }
}
