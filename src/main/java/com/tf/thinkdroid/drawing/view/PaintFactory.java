/*
 * Builds the Android Paint objects used to fill, stroke and shadow drawing shapes from their model
 * formats. Fill and line paints start from an anti-aliased default, prefer a shader from
 * ShaderFactory and otherwise use a solid ARGB color from TypeConverter. Line paints also convert
 * the model width from points to pixels and map cap, join and dash codes to Android values. The
 * shadow line paint reuses the shape's own line paint but swaps in the shadow color.
 */
package com.tf.thinkdroid.drawing.view;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Shader;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.ShadowFormat;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.drawing.util.TypeConverter;

public final class PaintFactory {

    /**
     * The platform is not aware of the DPI, ratio will be used
     * to change the stroke width. 72: pt to inch
     * 
     * Conversion example: 
     *    1. From 72pt to 96DPI -> ratio = 96/72 = 1.333333
     *    2. From 72pt to 160DPI -> ratio = 160/72 = 2.222222
     */
    private static final float RATIO_PT2PX = TFConfiguration.DPI / 72f;

    /**
     * Every factory starts here, so anti-aliasing follows the one global setting.
     */
    private static Paint createDefaultPaint() {
        Paint paint = new Paint();

        paint.setAntiAlias(TFConfiguration.ANTI_ALIAS);

        return paint;
    }

    public static Paint createFillPaint(IShape shape, FillFormat fillFormat, int width, int height) {
        Paint paint = createDefaultPaint();
        paint.setStyle(Paint.Style.FILL);

        // A shader, when present, takes the place of the solid fill color.
        Shader shader = ShaderFactory.createFillShader(shape, fillFormat, width, height);
        if (shader != null) {
            paint.setShader(shader);
        } else {
            paint.setColor(TypeConverter.convert(fillFormat.getColor(), fillFormat.getOpacity(),
                    shape));
        }

        return paint;
    }

    /**
     * Here alpha scales the stroke width, not the color's opacity; the color's alpha comes only
     * from the line format's opacity.
     */
    public static Paint createLinePaint(IShape shape, LineFormat lineFormat, float alpha) {
        Paint paint = createDefaultPaint();
        paint.setStyle(Paint.Style.STROKE);

        Shader shader = ShaderFactory.createLineShader(shape, lineFormat);
        if (shader != null) {
            paint.setShader(shader);
        } else {
            paint.setColor(TypeConverter.convert(lineFormat.getColor(), lineFormat.getOpacity(),
                    shape));
        }

        /*
         * set up a stroke width.
         */
        float strokeWidth = getStrokeWidth(lineFormat.getWidth(), alpha);
        // The dash pattern depends on the final width and cap, so both are computed before the
        // paint is configured.
        Paint.Cap cap = getStrokeCap(lineFormat.getEndCapStyle());
        Paint.Join join = getStrokeJoin(lineFormat.getJoinStyle());
        PathEffect effect = getPathEffect(lineFormat.getDashStyle(), strokeWidth, cap);

        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setPathEffect(effect);

        return paint;
    }

    public static Paint createShadowFillPaint(IShape shape, ShadowFormat shadowFormat,
            boolean isSecondColor) {
        // isSecondColor picks which shadow color to use; opacity always comes from the shadow
        // format.
        MSOColor color = isSecondColor ? shadowFormat.getSecondColor() : shadowFormat.getColor();
        double opacity = shadowFormat.getOpacity();

        Paint paint = createDefaultPaint();
        paint.setStyle(Paint.Style.FILL);

        int argb = TypeConverter.convert(color, opacity, shape);
        paint.setColor(argb);

        return paint;
    }

    public static Paint createShadowLinePaint(IShape shape, ShadowFormat shadowFormat,
            boolean isSecondColor, float alpha) {
        MSOColor color = isSecondColor ? shadowFormat.getSecondColor() : shadowFormat.getColor();
        double opacity = shadowFormat.getOpacity();

        /*
         * Defaults strokeWidth defined in line format.
         */
        Paint paint = createLinePaint(shape, shape.getLineFormat(), alpha);
        // Clears any line shader so the solid shadow color shows, while width, cap, join and dash
        // stay as in the shape's own line format.
        paint.setShader(null);
        paint.setColor(TypeConverter.convert(color, opacity, shape));

        return paint;
    }

    private static PathEffect getPathEffect(int dashType, float strokeWidth, Paint.Cap strokeCap) {
        float[] intervals = null;
        switch (dashType) {
        case 1:
            intervals = new float[] { 3, 1 };
            break;

        // With a round cap, a zero-length dash becomes a round dot as wide as the stroke; other
        // caps use a 1:1 pattern instead.
        case 2:

            /*
             * Note:
             * if we want to draw a dotted line by using a dash path effect,
             * round stroke cap should be set
             */
            intervals = Paint.Cap.ROUND.equals(strokeCap) ? new float[] { 0, 2 } : new float[] { 1, 1 };
            break;

        case 3:
            intervals = new float[] { 3, 1, 1, 1 };
            break;

        case 4:
            intervals = new float[] { 3, 1, 1, 1, 1, 1 };
            break;

        case 5:
            intervals = new float[] { 1, 3 };
            break;

        case 6:
            intervals = new float[] { 4, 3 };
            break;

        case 7:
            intervals = new float[] { 8, 3 };
            break;

        case 8:
            intervals = new float[] { 4, 3, 1, 3 };
            break;

        case 9:
            intervals = new float[] { 8, 3, 1, 3 };
            break;

        case 10:
            intervals = new float[] { 8, 3, 1, 3, 1, 3 };
            break;
        }

        /*
         * Scale the pattern by the stroke width; zero-length dashes get a minimal length.
         */
        if (intervals != null) {
            int dashValueLength = intervals.length;
            for (int i = 0; i < dashValueLength; i++) {
                // A zero entry would be a dash of no length, so it gets max(0.3, 1% of width).
                // Width 10 turns {0, 2} into {0.3, 20}, and width 50 turns it into {0.5, 100}.
                if (intervals[i] <= 0) {
                    intervals[i] = Math.max(0.3f, 0.01f * strokeWidth);
                } else {
                    intervals[i] *= strokeWidth;
                }
            }

            // A phase of 0 starts each path at the beginning of the first dash.
            return new DashPathEffect(intervals, 0);
        }

        // Codes with no case, 0 among them, give no effect, so the line is solid.
        return null;
    }

    /**
     * Unknown codes fall back to SQUARE, the same as code 1.
     */
    private static Paint.Cap getStrokeCap(int size) {
        switch (size) {
        case 0:
            return Paint.Cap.ROUND;
        case 1:
            return Paint.Cap.SQUARE;
        case 2:
            return Paint.Cap.BUTT;
        }
        return Paint.Cap.SQUARE;
    }

    /**
     * Unknown codes fall back to MITER, the same as code 1.
     */
    private static Paint.Join getStrokeJoin(int joinType) {
        switch (joinType) {
        case 0:
            return Paint.Join.BEVEL;
        case 1:
            return Paint.Join.MITER;
        case 2:
            return Paint.Join.ROUND;
        }
        return Paint.Join.MITER;
    }

    /**
     * Converts points to pixels and scales by alpha: a 1pt line at 160 DPI and alpha 1 is about
     * 2.22px. Results under 0.01 become 0, which Android draws as a one-pixel hairline.
     */
    private static float getStrokeWidth(double width, float alpha) {
        float strokeWidth = (float) width * alpha * RATIO_PT2PX;

        return (strokeWidth < 0.01f) ? 0f : strokeWidth;
    }
}
