/*
 * Translates drawing-model values into Android graphics values. A model color and an opacity
 * become one packed ARGB int, and a geometry path is replayed segment by segment into an Android
 * Path. Both methods are static and keep no state.
 */
package com.tf.thinkdroid.drawing.util;

import android.graphics.Path;

import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.PathIterator;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;

/**
 * This class converts drawing model types to Android graphics types.
 */
public final class TypeConverter {

    /**
     * Resolves the color against the shape, then replaces its alpha byte with the opacity scaled
     * to 0..255 and clamped. Opacity 0.5 gives round(127.5) = 128 (0x80), and values below 0 or
     * above 1 clamp to 0 or 255.
     */
    public static int convert(MSOColor color, double opacity, IShape shape) {
        int argb = color.toRGBColor(shape).getRGB();
        int alpha = Math.max(0, Math.min((int) Math.round(opacity * 255), 255));

        argb = (alpha << 24) | (argb & 0xFFFFFF);
        return argb;
    }

    public static Path convert(GeneralPath path) {
        Path androidPath = new Path();
        PathIterator pathIterator = path.getPathIterator(null);
        // Six floats fit the largest segment, a cubic with three points.
        float[] coordinateData = new float[6];

        while (!pathIterator.isDone()) {
            // A segment code that matches no case adds nothing to the result, but the iterator
            // still advances.
            switch (pathIterator.currentSegment(coordinateData)) {
            case 0: // move to
                androidPath.moveTo(coordinateData[0], coordinateData[1]);
                break;

            case 1: // line to
                androidPath.lineTo(coordinateData[0], coordinateData[1]);
                break;

            case 2: // quad to
                androidPath.quadTo(coordinateData[0], coordinateData[1], coordinateData[2],
                        coordinateData[3]);
                break;

            case 3: // cubic to
                androidPath.cubicTo(coordinateData[0], coordinateData[1], coordinateData[2],
                        coordinateData[3], coordinateData[4], coordinateData[5]);
                break;

            case 4: // close
                androidPath.close();
                break;
            }

            /*
             * call next path item.
             */
            pathIterator.next();
        }
        // With even-odd fill, areas where subpaths overlap, such as a ring drawn as two circles,
        // are left unfilled.
        androidPath.setFillType(Path.FillType.EVEN_ODD);
        return androidPath;
    }
}
