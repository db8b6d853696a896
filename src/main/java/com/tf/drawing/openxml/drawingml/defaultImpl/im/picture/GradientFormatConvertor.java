/*
 * Reduces a DrawingML gradient angle in degrees to one of four angle values plus a focus of 0 or
 * 100. Opposite directions share an angle and differ only in focus: 0 gives angle -90 with focus
 * 100, and 180 gives angle -90 with focus 0.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

/**
 * A convertor for changing between DrawingML gradient format and our gradient format
 */
public class GradientFormatConvertor {
    public static double convertGradientAngle(double angle) {
        // Each band is 45 degrees wide and centred on a multiple of 45. A negative remainder keeps
        // its sign, so -30 falls into the first branch and maps to -90.
        double gradientAngle = angle % 360;
        // Maps the angle onto one of -135, -90, -45 and 0
        if (gradientAngle < 22.5 || gradientAngle >= 337.5) {
            gradientAngle = -90;
        } else if (gradientAngle < 67.5 && gradientAngle >= 22.5) {
            gradientAngle = -135;
        } else if (gradientAngle < 112.5 && gradientAngle >= 67.5) {
            gradientAngle = 0;
        } else if (gradientAngle < 157.5 && gradientAngle >= 112.5) {
            gradientAngle = -45;
        } else if (gradientAngle < 202.5 && gradientAngle >= 157.5) {
            gradientAngle = -90;
        } else if (gradientAngle < 247.5 && gradientAngle >= 202.5) {
            gradientAngle = -135;
        } else if (gradientAngle < 292.5 && gradientAngle >= 247.5) {
            gradientAngle = 0;
        } else if (gradientAngle < 337.5 && gradientAngle >= 292.5) {
            gradientAngle = -45;
        }
        return gradientAngle;
    }

    public static double convertGradientFocus(double angle) {
        double gradientFocus;
        // Focus is 100 from 292.5 round through 0 to just below 112.5, and 0 on the other half; 90
        // gives 100, 270 gives 0, and negative remainders give 100.
        double gradientAngle = angle % 360;
        if (gradientAngle < 112.5 || gradientAngle >= 292.5) {
            gradientFocus = 100;
        } else {
            gradientFocus = 0;
        }
        return gradientFocus;
    }
}
