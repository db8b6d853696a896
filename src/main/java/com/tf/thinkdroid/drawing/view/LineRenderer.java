/*
 * Strokes a shape's outline and, when the line format asks for arrowheads, trims the path ends and
 * draws LineEndStyle caps there. The seven-argument entry takes the shape path and optional start
 * and end tangent paths and builds one line paint through PaintFactory. For each open tangent path
 * it calls the arrow-aware overload, which converts the format's size codes into multiples of
 * stroke width. That overload hands off to the private drawLine, which measures the path and
 * places each cap with getTangentMatrix.
 */
package com.tf.thinkdroid.drawing.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;

final class LineRenderer {

    private static void drawLine(Canvas canvas, Path path, Paint paint, int type1, float length1,
            float thickness1, int type2, float length2, float thickness2) {
        if (canvas == null || path == null || path.isEmpty() || paint == null) {
            return;
        }

        // Draws into an offscreen layer that carries the paint's alpha and paints opaquely inside
        // it, so where the trimmed line and the caps overlap the alpha is not applied twice; the
        // layer is blended once at restoreToCount.
        int layer = canvas.saveLayerAlpha(new RectF(canvas.getClipBounds()), paint.getAlpha(),
                Canvas.ALL_SAVE_FLAG);

        // Copied so that setting alpha to 0xFF leaves the caller's paint untouched; that paint is
        // reused for the other tangent path.
        paint = new Paint(paint);
        paint.setAlpha(0xFF);

        LineEndStyle style1 = LineEndStyle.get(type1);
        LineEndStyle style2 = LineEndStyle.get(type2);

        if (LineEndStyle.NONE.equals(style1) && LineEndStyle.NONE.equals(style2)) {
            canvas.drawPath(path, paint);
        } else {
            PathMeasure pathMeasure = new PathMeasure(path, false);
            float pathLength = pathMeasure.getLength();

            float strokeWidth = paint.getStrokeWidth();
            // Sizes are multiples of stroke width. With stroke 2 and a TRIANGLE of length 3,
            // length1 = 6, the line is trimmed by 6 * 0.9 = 5.4, and direction is sampled at
            // offset 6 * 1.0 = 6.
            length1 *= strokeWidth;
            float capLength1 = length1 * style1.capLengthFactor;
            float tangentOffset1 = length1 * style1.tangentOffsetFactor;

            length2 *= strokeWidth;
            float capLength2 = length2 * style2.capLengthFactor;
            float tangentOffset2 = length2 * style2.tangentOffsetFactor;

            Path final_path = new Path();

            // Keeps only the stretch between the two trims so the line does not poke through the
            // caps. If the caps together are longer than the path, getSegment returns false and no
            // line is drawn.
            if (pathMeasure.getSegment(capLength1, pathLength - capLength2, final_path, true)) {
                canvas.drawPath(final_path, paint);
            }

            if (!LineEndStyle.NONE.equals(style1)) {
                Matrix matrix = getTangentMatrix(pathMeasure, tangentOffset1, true);
                Matrix scaler = new Matrix();
                // Stretches the unit cap to length1 along the line and strokeWidth * thickness1
                // across it, before the tangent matrix rotates it and moves it onto the start
                // point.
                scaler.setScale(length1, strokeWidth * thickness1);

                Path newPath = new Path();
                style1.path.transform(scaler, newPath);

                Paint newPaint = style1.getPaint(paint);

                int count = canvas.save();
                canvas.concat(matrix);
                canvas.drawPath(newPath, newPaint);
                canvas.restoreToCount(count);
            }

            if (!LineEndStyle.NONE.equals(style2)) {
                // The end cap samples direction tangentOffset2 back from the path's end.
                Matrix matrix = getTangentMatrix(pathMeasure, pathLength - tangentOffset2, false);
                Matrix scaler = new Matrix();
                scaler.setScale(length2, strokeWidth * thickness2);

                Path newPath = new Path();
                style2.path.transform(scaler, newPath);

                Paint newPaint = style2.getPaint(paint);

                int count = canvas.save();
                canvas.concat(matrix);
                canvas.drawPath(newPath, newPaint);
                canvas.restoreToCount(count);
            }
        }

        canvas.restoreToCount(layer);
    }

    static void drawLine(Canvas canvas, IShape shape, LineFormat lineFormat, Path path,
            Paint paint, boolean drawArrows) {
        // Without arrows, the path is stroked as is with the given paint.
        if (drawArrows) {

            float startLength = getLineEndLength(lineFormat.getStartArrowLength());
            float startWidth = getLineEndWidth(lineFormat.getStartArrowWidth());
            float endLength = getLineEndLength(lineFormat.getEndArrowLength());
            float endWidth = getLineEndWidth(lineFormat.getEndArrowWidth());

            drawLine(canvas, path, paint, lineFormat.getStartArrowHead(), startLength, startWidth,
                    lineFormat.getEndArrowHead(), endLength, endWidth);
        } else {
            canvas.drawPath(path, paint);
        }
    }

    static void drawLine(Canvas canvas, IShape shape, LineFormat lineFormat, Path shapePath,
            Path startTangentPath, Path endTangentPath, float alpha) {

        if (lineFormat.hasArrow()) {
            Paint paint = PaintFactory.createLinePaint(shape, lineFormat, alpha);

            if (startTangentPath != null) {
                // A closed tangent path gets no arrowheads, only a stroke.
                drawLine(canvas, shape, lineFormat, startTangentPath, paint,
                        !new PathMeasure(startTangentPath, false).isClosed());
            }

            if (endTangentPath != null) {
                drawLine(canvas, shape, lineFormat, endTangentPath, paint,
                        !new PathMeasure(endTangentPath, false).isClosed());
            }
        } else if (shapePath != null) {
            Paint paint = PaintFactory.createLinePaint(shape, lineFormat, alpha);

            canvas.drawPath(shapePath, paint);
        }
    }

    /**
     * Maps a size code to a multiple of stroke width: 0 gives 2, 2 gives 5, and any other code
     * gives 3.
     */
    private static float getLineEndLength(int length) {
        switch (length) {
        case 0:
            return 2;
        case 2:
            return 5;
        default:
            return 3;
        }
    }

    /**
     * Same mapping as getLineEndLength, applied across the line: 0 gives 2, 2 gives 5, and any
     * other code gives 3.
     */
    private static float getLineEndWidth(int width) {
        switch (width) {
        case 0:
            return 2;
        case 2:
            return 5;
        default:
            return 3;
        }
    }

    /**
     * Builds the transform that places a cap, with its origin at the end point and +x pointing
     * outward. Direction runs from the point at offset toward the end point. If offset is off the
     * path, the opposite end is used; if that also fails, the angle is atan2(0, 0) = 0. If the end
     * point cannot be read, the identity is returned. Start (0,0) with sample (10,0) gives
     * atan2(0, -10) = 180 degrees.
     */
    static Matrix getTangentMatrix(PathMeasure pathMeasure, float offset, boolean isStart) {
        Matrix tangent = new Matrix();
        float[] xy = new float[2];
        float startX, startY, tangentX, tangentY;

        boolean succeed = isStart ? PathUtilities.getStartPosition(pathMeasure, xy)
                : PathUtilities.getEndPosition(pathMeasure, xy);
        if (succeed) {
            startX = xy[0];
            startY = xy[1];
        } else {
            return tangent;
        }

        if (PathUtilities.getPosition(pathMeasure, offset, xy)) {
            tangentX = xy[0];
            tangentY = xy[1];
        } else {
            succeed = isStart ? PathUtilities.getEndPosition(pathMeasure, xy)
                    : PathUtilities.getStartPosition(pathMeasure, xy);
            if (succeed) {
                tangentX = xy[0];
                tangentY = xy[1];
            } else {
                tangentX = startX;
                tangentY = startY;
            }
        }

        float angle = (float) Math.toDegrees(Math.atan2(startY - tangentY, startX - tangentX));

        tangent.postRotate(angle);
        tangent.postTranslate(startX, startY);
        return tangent;
    }
}
