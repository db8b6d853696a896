/*
 * Android version of the basic GDI pen, holding the stroke table that AndroidExtGDIPen also calls.
 * Both static createStrokeAttr methods map a pen style and width to a StrokeAttr. setSelectedBy
 * rebuilds the stroke from the pen's style and its width for the current GDIState, copies the
 * color and stroke onto the canvas's Paint, and records the pen in the state.
 */
package com.tf.thinkdroid.common.imageutil.mf.gdi;

import android.graphics.Paint;

import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.gdi.DrawingCanvas;
import com.tf.common.imageutil.mf.gdi.GDIPen;
import com.tf.common.imageutil.mf.gdi.GDIState;
import com.tf.thinkdroid.common.imageutil.mf.data.StrokeAttr;

/**
 * 
 * @see com.tf.common.imageutil.mf.gdi.GDIPen
 *
 */
public class AndroidGDIPen extends GDIPen {
	
    /**
     * Stroke from the latest selection; it is null until setSelectedBy runs and is shared with
     * clones.
     */
    StrokeAttr   stroke;

	public AndroidGDIPen(int style,double thickness, MFColor color) {
        super(style, thickness, color);
    }

    /*
     * Return matching StrokeAttr for supplied pen_type. This method can be used
     * for both official BasicStroked and pseudo (ie unsupported) ExtPen types.
     */
    public static final StrokeAttr createStrokeAttr(int pen_type, double line_width) {

    	// A width above 1 turns every style except 5 and 6 into solid, so a dashed pen of width 3
    	// draws a solid line.
    	if (line_width > 1 && pen_type != 5
                && pen_type != 6) {
            pen_type = 0;
        }
    	
    	// Negation comes after the solid check, so width -3 with style 1 keeps its dash and draws
    	// at width 3.
    	if (line_width < 0) {
    		line_width = -1. * line_width;
    	}

    	StrokeAttr attr = null;
    	switch (pen_type) {
            case 0: // PS_SOLID
                attr = new StrokeAttr((float) line_width, Paint.Cap.ROUND, Paint.Join.MITER, 10);
                break;

            // Dash lengths are fixed and do not scale with the line width.
            case 1: // PS_DASH
                attr = new StrokeAttr((float) line_width, Paint.Cap.ROUND, Paint.Join.MITER, 10,
                        new float[] { 10, 8 }, 0);
                break;

            case 2: // PS_DOT
                attr = new StrokeAttr((float) line_width, Paint.Cap.ROUND, Paint.Join.MITER, 10,
                        new float[] { 2, 4 }, 0);
                break;

            case 3: // PS_DASHDOT
                attr = new StrokeAttr((float) line_width, Paint.Cap.ROUND, Paint.Join.MITER, 10,
                        new float[] { 10, 8, 2, 8 }, 0);
                break;

            case 4: // PS_DASHDOTDOT
                float dash[] = new float[] { 10, 4, 2, 4, 2, 4 };
                attr = new StrokeAttr((float) line_width, Paint.Cap.ROUND, Paint.Join.MITER, 0, dash, 0);
                break;

            case 5:
                attr = new StrokeAttr(1, Paint.Cap.ROUND, Paint.Join.MITER, 10);
                break;

            case 6:
                attr = new StrokeAttr((float) line_width);
                break;

            case 8:
                attr = new StrokeAttr((float) line_width, Paint.Cap.ROUND, Paint.Join.MITER, 10);
                break;

            default:
                // Unlisted styles reach here only at widths of 1 or less, because wider pens were
                // made solid above; attr stays null.
                System.err.println("Not supported pen, type " + pen_type); //$NON-NLS-1$
                

        }

        return attr;
        
    }
    
    /**
     * Takes the cap and join from the caller. Unlike the first form, it does not negate a negative
     * width and has no case for style 8. At widths of 1 or less, style 8 and any other unlisted
     * style return null.
     */
    public static final StrokeAttr createStrokeAttr(int pen_type, double line_width, Paint.Cap line_cap, Paint.Join line_join) {

        if (line_width > 1 && pen_type != 5
                && pen_type != 6) {
            pen_type = 0;
        }

        if (line_width == 0) {
            line_width = 1;
        }

        StrokeAttr attr = null;

        switch (pen_type) {
            case 0: // PS_SOLID
                attr = new StrokeAttr((float) line_width, line_cap, line_join, 10);
                break;

            case 1: // PS_DASH
                attr = new StrokeAttr((float) line_width, line_cap, line_join, 10, new float[] { 10, 8 }, 0);
                break;

            case 2: // PS_DOT
                attr = new StrokeAttr((float) line_width, line_cap, line_join, 10, new float[] {  2, 4 }, 0);
                break;

            case 3: // PS_DASHDOT
                attr = new StrokeAttr((float) line_width, line_cap, line_join, 10, new float[] { 10, 8, 2, 8 }, 0);
                break;

            case 4: // PS_DASHDOTDOT
                float dash[] = new float[] { 10, 4, 2, 4, 2, 4 };
                attr = new StrokeAttr((float) line_width, line_cap, line_join, 0, dash, 0);
                break;

            case 5:
                attr = new StrokeAttr(1, line_cap, line_join, 10);
                break;

            case 6:
                // Style 6 ignores the given cap and join and uses StrokeAttr's one-argument
                // defaults.
                attr = new StrokeAttr((float) line_width);
                break;
        }

        return attr;
    }

    // 객체의 복사본을 만드는 method 이다.
    @Override
    public Object clone() {

    	// The color is copied into a new MFColor, while the stroke object is shared.
    	AndroidGDIPen pen = new AndroidGDIPen(style, thickness, new MFColor(color.argb()));
    	pen.stroke = stroke;
    	return pen;

    }

    @Override
    public final void setSelectedBy(DrawingCanvas g, GDIState state) {
        // A null pen takes the selected brush's color, so the Paint color set below matches the
        // fill.
        if (this.isNullPen()) {
            this.color = state.getBrush().getColor();
        }

        Paint paint = (Paint) g.getPainter();
       
        // Rebuilt on every selection because the mapped width depends on the current GDIState.
        this.stroke = createStrokeAttr(getStyle(),getWidth(state));
         
        paint.setColor(color.argb());
    
        paint.setStrokeCap(stroke.getEndCap());
        paint.setStrokeJoin(stroke.getLineJoin());
        paint.setStrokeMiter(stroke.getMiterLimit());
        paint.setStrokeWidth(stroke.getLineWidth());
        paint.setPathEffect(stroke.getPathEffect());
        
        state.setPen(this);
    }
}
