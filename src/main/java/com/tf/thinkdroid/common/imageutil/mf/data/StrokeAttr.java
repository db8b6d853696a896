/*
 * Holds the stroke settings a pen copies onto an Android Paint: width, cap, join, miter limit and
 * an optional dash pattern, which becomes a DashPathEffect at construction. AndroidGDIPen and
 * AndroidExtGDIPen build one per selection and read it back through the getters. equals compares
 * the settings, not the derived path effect.
 */
package com.tf.thinkdroid.common.imageutil.mf.data;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import java.util.Arrays;

public class StrokeAttr {

    float             width;
    Paint.Join        join;
    Paint.Cap         cap;
    float             miterlimit;
    PathEffect        path_effect;
    float[]           dash;
    float             dash_phase;

    public StrokeAttr(float width) {
        // The one-argument form gives a square cap, a miter join and a miter limit of 10.
        this(width, Paint.Cap.SQUARE, Paint.Join.MITER, 10);
    }

    public StrokeAttr(float width, Paint.Cap line_cap, Paint.Join line_join, float miterlimit) {
        this(width, line_cap, line_join, miterlimit, null, 0);
    }

    public StrokeAttr(float width, Paint.Cap line_cap, Paint.Join line_join, float miterlimit, float[] dash,
            float dash_phase) {
        // Widths below 1, including 0 and negatives, are raised to 1, so 0.5 becomes 1 while 2.5
        // stays 2.5.
        this.width = width < 1 ? 1 : width;
        this.cap = line_cap;
        this.join = line_join;
        this.miterlimit = miterlimit;
        this.dash_phase = dash_phase;

        // A null or empty dash leaves path_effect null, which clears any dash on the Paint it is set on.
        // An odd-length dash is repeated once so that on and off entries alternate.
        if (dash != null && dash.length > 0) {
            // The copy of the original array is what equals compares; only the effect gets the
            // doubled array, so for example {10, 4, 2} gives intervals {10, 4, 2, 10, 4, 2}.
            this.dash = dash.clone();
            float[] intervals = dash;
            if (dash.length % 2 != 0) {
                intervals = Arrays.copyOf(dash, dash.length * 2);
                System.arraycopy(dash, 0, intervals, dash.length, dash.length);
            }
            this.path_effect = new DashPathEffect(intervals, dash_phase);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StrokeAttr)) {
            return false;
        }
        StrokeAttr other = (StrokeAttr) obj;
        if (this.width != other.width) {
            return false;
        }
        if (this.join != other.join) {
            return false;
        }
        if (this.cap != other.cap) {
            return false;
        }
        if (this.miterlimit != other.miterlimit) {
            return false;
        }
        // The phase is compared only when there is a dash, so two undashed strokes with different
        // phases are still equal.
        if (this.dash != null) {
            if (this.dash_phase != other.dash_phase) {
                return false;
            }
            if (!Arrays.equals(this.dash, other.dash)) {
                return false;
            }
        } else {
            if (other.dash != null) {
                return false;
            }
        }
        return true;
    }

    public Paint.Cap getEndCap() {
        return cap;
    }

    public Paint.Join getLineJoin() {
        return join;
    }

    public float getLineWidth() {
        return width;
    }

    public float getMiterLimit() {
        return miterlimit;
    }

    public PathEffect getPathEffect() {
        return path_effect;
    }
}
