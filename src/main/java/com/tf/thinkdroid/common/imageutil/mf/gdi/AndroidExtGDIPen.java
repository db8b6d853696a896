/*
 * Android version of the extended GDI pen. createStroke decodes the packed style word into a
 * StrokeAttr. setSelectedBy maps the pen width through GDIState, copies the stroke onto the
 * canvas's Paint, selects the pen's brush if it has one, and records the pen in the state.
 * getBrush builds an AndroidGDIBrush from the pen's own color and hatch.
 */
package com.tf.thinkdroid.common.imageutil.mf.gdi;

import android.graphics.Paint;

import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.gdi.DrawingCanvas;
import com.tf.common.imageutil.mf.gdi.ExtGDIPen;
import com.tf.common.imageutil.mf.gdi.GDIBrush;
import com.tf.common.imageutil.mf.gdi.GDIState;
import com.tf.thinkdroid.common.imageutil.mf.DEBUG;
import com.tf.thinkdroid.common.imageutil.mf.data.StrokeAttr;

/**
 * @see com.tf.common.imageutil.mf.gdi.ExtGDIPen
 *
 */
public class AndroidExtGDIPen extends ExtGDIPen {
	
	/**
	 * Module name given to DEBUG when the user dash entries are listed.
	 */
	private final String tag = "AndroidExtGDIPen"; //$NON-NLS-1$

	public AndroidExtGDIPen(int style, int width, int hatch_style,MFColor user_color, int brush_hatch,float[] dash) {
		super(style, width, hatch_style, user_color, brush_hatch, dash);
	}

	@Override
	public Object clone() {
		float[] clone_dash = null;
		// An empty dash array is not copied and the clone gets null instead, which StrokeAttr
		// treats the same way: no dash.
		if(dash!=null && dash.length!=0){
			clone_dash  = dash.clone();	
		}
		return new AndroidExtGDIPen(style, (int)width, brushStyle, color, hatch, clone_dash);
	}

   /**
    * Worked example: style 0x11201 gives type 0x10000 (geometric), pen style 1, end cap 0x200
    * (BUTT) and join 0x1000 (BEVEL).
    */
   public final StrokeAttr createStroke(final double scale) {
        
    	final int pen_type = style & 0xf0000;
        final int pen_style = style & 0xf;
        
        final int end_cap = style & 0xf00;
        final int line_join = style & 0xf000;

        // Round is kept for any cap or join value the switches below do not match, including 0.
        Paint.Cap line_cap = Paint.Cap.ROUND;
        Paint.Join cap_join   = Paint.Join.ROUND;

        StrokeAttr attr = null;

        // A cosmetic pen ignores the cap and join bits and uses the basic pen table.
        if (pen_type != 0x10000) {

            attr =  AndroidGDIPen.createStrokeAttr(pen_style, scale);

        } else {

            switch (end_cap) {
                case 0x100: // square end cap
                    line_cap = Paint.Cap.SQUARE;
                    break;

                case 0x200: // flat end cap
                    line_cap = Paint.Cap.BUTT;
                    break;
            }

            switch (line_join) {
               
            	case 0x1000: // bevel join
                    cap_join = Paint.Join.BEVEL;
                    break;

                case 0x2000: // miter join
                    cap_join = Paint.Join.MITER;
                    break;
            }

            // Style 7 takes its pattern from the pen's own dash array, uses scale as the width and
            // a miter limit of 10; a null or empty dash gives a solid line.
            if(pen_style == 7) { // user-defined dash style
            	
            	System.err.println("PenStyle : " + pen_style); //$NON-NLS-1$
            	if(this.dash != null){
                	float d[] = this.dash;
                	for(float f : d){
                		DEBUG.DEBUG(5,tag,"=>  %f", f); //$NON-NLS-1$
                	}
                    
                }
            	
            	attr = new StrokeAttr((float)scale, line_cap, cap_join, 10,this.dash,0);
            	
            } else {
            	
            	// Other styles go through the shared table, where any width above 1 turns every
            	// style except 5 and 6 into a solid line.
            	attr = AndroidGDIPen.createStrokeAttr(pen_style, scale, line_cap, cap_join);
            }
            
        }

        return attr;
    }

    // Return new gdi brush 
    @Override
    public GDIBrush getBrush(int brush_style) {
    
    	GDIBrush brush = null;
    
    	// Style 0 gives a solid brush in the pen color, 1 a brush built with no arguments, and 2 a
    	// hatched brush with the pen's hatch and color; any other value returns null.
    	switch (brush_style) {
    
			case 0:
                 brush = new AndroidGDIBrush(this.color);   
                 break;
                 
    		case 1:
    			 brush = new AndroidGDIBrush();   
    			 break;
    
    		case 2:
    			 brush = new AndroidGDIBrush(this.hatch, this.color);   
    			 break;
    		
    		default:
    			 brush = null;
    	}
    	return brush;
    	
    }   
    
    @Override
    public final void setSelectedBy(DrawingCanvas g, GDIState state) {
        Paint paint = (Paint)g.getPainter();
        // The mapped width becomes the line width, because createStroke uses its scale argument as
        // the stroke width.
        StrokeAttr stroke = createStroke(state.mapWidth(width));

        paint.setStrokeCap(stroke.getEndCap());
        paint.setStrokeJoin(stroke.getLineJoin());
        paint.setStrokeMiter(stroke.getMiterLimit());
        paint.setStrokeWidth(stroke.getLineWidth());
        paint.setPathEffect(stroke.getPathEffect());
      
        // The pen sets no Paint color of its own, so any color or shader on the Paint comes from
        // this brush selection or an earlier one.
        if (brush!= null) {
            brush.setSelectedBy(g, state);
        }

        state.setPen(this);
    }
    

}
