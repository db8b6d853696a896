/*
 * Defines the caps that can end a line. Each cap is a unit-size Path drawn toward negative x from
 * the line end, and carries two factors that tell LineRenderer how far to trim the line and where
 * to sample its direction. LineRenderer scales each path by the cap's length and width, then
 * rotates it and moves it onto the line end. get maps a stored type code to a style, and getPaint
 * adapts the line's paint to fill or stroke the cap.
 */
package com.tf.thinkdroid.drawing.view;

import android.graphics.Paint;
import android.graphics.Path;

enum LineEndStyle {
    //    #0  length(ratio in triangle height)
    //    |   |
    // ==<
    //    |   |tangentOffset(ratio in triangle height)
    //    #1

    NONE(0, 0.0f, 0.0f),
    TRIANGLE(1, 0.9f, 1.0f),
    STEALTH(2, 0.5f, 0.5f),
    DIAMOND(3, 0.0f, 0.5f),
    OVAL(4, 0.0f, 0.5f),
    ARROW(5, 0.5f, 0.1f);

    final int type;
    final float capLengthFactor;
    final float tangentOffsetFactor;
    /**
     * Null for NONE, because its type code reaches the default branch of createPath.
     */
    final Path path;

    LineEndStyle(int type, float capLengthFactor, float tangentOffsetFactor) {
        this.type = type;
        this.capLengthFactor = capLengthFactor;
        this.tangentOffsetFactor = tangentOffsetFactor;
        this.path = createPath(type);
    }

    private static Path createPath(int type) {

        Path path = null;

        switch (type) {
        case 1: // triangle
            path = new Path();
            path.moveTo(0f, 0f);
            path.lineTo(-1f, 0.5f);
            path.lineTo(-1f, -0.5f);
            path.close();
            break;
        case 2: // stealth
            path = new Path();
            path.moveTo(0f, 0f);
            path.lineTo(-1f, 0.5f);
            path.lineTo(-0.5f, 0f);
            path.lineTo(-1f, -0.5f);
            path.close();
            break;
        case 3: // diamond
            path = new Path();
            path.moveTo(0.5f, 0f);
            path.lineTo(0f, 0.5f);
            path.lineTo(-0.5f, 0f);
            path.lineTo(0f, -0.5f);
            path.close();
            break;
        case 4: // oval
            path = new Path();
            path.addCircle(0f, 0f, 0.5f, Path.Direction.CW);
            break;
        case 5: // arrow
            path = new Path();
            path.moveTo(-1.35f, -0.65f);
            path.lineTo(-0.35f, 0f);
            path.lineTo(-1.35f, 0.65f);
            break;
        default:
            break;
        }
        return path;
    }

    /**
     * Searches values() in order; an unknown code falls back to NONE, so this never returns null.
     */
    static LineEndStyle get(int type) {
        for (LineEndStyle style : LineEndStyle.values()) {
            if (style.type == type) {
                return style;
            }
        }
        return NONE;
    }

    /**
     * Works on a copy so the caller's paint keeps its style. ARROW is an open two-stroke chevron,
     * so it is stroked with no dash effect; the closed shapes are filled.
     */
    Paint getPaint(Paint original) {
        Paint paint = new Paint(original);

        if (ARROW.equals(this)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setPathEffect(null);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        return paint;
    }
}
