package com.tf.thinkdroid.drawing.view;

import android.graphics.Matrix;

import com.tf.drawing.IShape;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.TextFormat;
import com.tf.thinkdroid.common.app.TFConfiguration;

final class MatrixFactory {

    /**
     * Applies flips and rotation about the center of the width x height box. Without flips or
     * rotation, the identity is returned.
     */
    static Matrix createPathMatrix(final IShape shape, int width, int height) {
        Matrix matrix = new Matrix();

        boolean hflip = shape.isFlipH();
        boolean vflip = shape.isFlipV();
        double angle = shape.getRotation();

        if (hflip || vflip || (angle != 0)) {
            float halfW = (float) width * 0.5f;
            float halfH = (float) height * 0.5f;

            float sx = hflip ? -1.0f : 1.0f;
            float sy = vflip ? -1.0f : 1.0f;
            float ra = (float) angle;

            // An odd number of mirror flips reverses the visual sense of the rotation, so the
            // angle is negated. With both flips, the angle stays as is.
            if (hflip ^ vflip) {
                ra = -ra; // mirroring, should be rotated by opposite direction
            }

            // The order matters: center to origin, flip, rotate, then back to the center.
            matrix.setTranslate(-halfW, -halfH);
            matrix.postScale(sx, sy);
            matrix.postRotate(ra);
            matrix.postTranslate(halfW, halfH);
        }

        return matrix;
    }

    static Matrix createShadowMatrix(ShadowFormat shadowFormat, float left, float top, float width,
            float height, boolean checkOffsetType) {
        Matrix shadowMatrix = new Matrix();

        float shapeCenterX = left + (0.5f * width);
        float shapeCenterY = top + (0.5f * height);

        // The shadow origin is given as a fraction of the shape size, measured from the shape
        // center.
        float originX = (float) ((shapeCenterX) + (shadowFormat.getOriginX() * width));
        float originY = (float) ((shapeCenterY) + (shadowFormat.getOriginY() * height));

        float scaleXToX = (float) shadowFormat.getScaleXToX();
        float scaleYToX = (float) shadowFormat.getScaleYToX();
        float scaleXToY = (float) shadowFormat.getScaleXToY();
        float scaleYToY = (float) shadowFormat.getScaleYToY();
        float perspectiveX = (float) shadowFormat.getPerspectiveX();
        float perspectiveY = (float) shadowFormat.getPerspectiveY();

        // A negative perspectiveY is replaced by one of two fixed values, with -0.0002 as the
        // dividing point. Zero and positive values pass through unchanged.
        if (perspectiveY < -0.0002f) {
            perspectiveY = -0.0045f;
        } else if (perspectiveY < 0) {
            perspectiveY = -0.002f;
        }

        int x = shadowFormat.getOffsetX();
        int y = shadowFormat.getOffsetY();

        // Type 1 takes the second offsets and type 5 mirrors the offsets. Other types use the
        // primary offsets as they are.
        if (checkOffsetType) {
            switch (shadowFormat.getType()) {
            case 1:
                x = shadowFormat.getSecondOffsetX();
                y = shadowFormat.getSecondOffsetY();
                break;

            case 5:
                x *= -1;
                y *= -1;
                break;

            default:
                break;
            }
        }

        // offsets are in EMU (914400 per inch)
        float offsetX = x * TFConfiguration.DPI / 914400.0f;
        // Example: 914400 EMU at DPI 160 gives a 160 px offset.
        float offsetY = y * TFConfiguration.DPI / 914400.0f;

        /*
         *  Layout of matrix
         * 
         *  * x-coord slope in the original coord space that will change the shape of the horizontal coord
         *  * y-coord slope in the original coord space that will change the shape of the horizontal coord
         *  * x-coord translate in the original coord space
         *  * x-coord slope in the original coord space that will change the shape of the vertical coord
         *  * y-coord slope in the original coord space that will change the shape of the vertical coord
         *  * y-coord translate in the original coord space
         *  * x-coord perspective divider
         *  * y-coord perspective divider
         *  * final divider
         */
        float[] matrixElements = { scaleXToX, scaleYToX, offsetX, scaleXToY, scaleYToY, offsetY,
                perspectiveX, perspectiveY, 1.0f };
        // setValues reads the array as a row-major 3x3 matrix.
        shadowMatrix.setValues(matrixElements);

        // Pre- and post-translating by the origin makes the scale and perspective act about the
        // shadow origin. The offsets are still applied as given.
        shadowMatrix.preTranslate(-originX, -originY);
        shadowMatrix.postTranslate(originX, originY);

        return shadowMatrix;
    }

    static Matrix createTextMatrix(IShape shape, TextFormat textFormat, int width, int height) {
        Matrix matrix = new Matrix();

        float textAngle = (float) shape.getRotation();
        boolean isFBV = shape.isFlipV();

        // Like createPathMatrix, exactly one flip negates the rotation.
        if ((textAngle != 0) && (shape.isFlipH() ^ isFBV)) {
            textAngle = -textAngle;
        }

        // Font rotation is counted in quarter turns; for example, 1 adds 90 degrees. A vertical
        // flip adds a further 180.
        textAngle += (textFormat.getFontRotation() * 90);
        if (isFBV) {
            textAngle += 180;
        }

        // The rotation is about the center of the text box.
        matrix.postRotate(textAngle, 0.5f * width, 0.5f * height);

        return matrix;
    }
}
