/*
 * Android version of the GDI font. The constructor builds a Typeface from the face name, with
 * italic and bold taken from the font fields. setSelectedBy puts that typeface and the height, as
 * text size, on the canvas's Paint, keeps that Paint for getLineWidth and records the font in
 * GDIState.
 */
package com.tf.thinkdroid.common.imageutil.mf.gdi;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.tf.common.imageutil.mf.gdi.DrawingCanvas;
import com.tf.common.imageutil.mf.gdi.GDIFont;
import com.tf.common.imageutil.mf.gdi.GDIState;

/**
 * @see com.tf.common.imageutil.mf.gdi.GDIFont
 *
 */
public class AndroidGDIFont extends GDIFont {
	Paint fntPaint;
	Typeface font;
	
	public AndroidGDIFont(int vheight, int vwidth, int vangle, int vweight,
			boolean vitalic, boolean vunderline, boolean vstrikethru,
			int vcharset, byte afamily, String afaceName) {
		super(vheight, vwidth, vangle, vweight, vitalic, vunderline, vstrikethru, vcharset, afamily,
				afaceName);
		
		fntPaint = new Paint();
		this.font = Typeface.create(afaceName, getStyle());
	}
	
	private int getStyle() {
		int sty =Typeface.NORMAL;
		
		if(useItalic){
			sty += Typeface.ITALIC;
		}
		
		// Weights above 400 count as bold, so 700 is bold and 400 is not; adding both flags yields
		// BOLD_ITALIC.
		if(weight > 400){ // heavier than normal weight
			sty += Typeface.BOLD;
		}
		
		return sty;
	}
	
	@Override
	public Object clone() {
         return new AndroidGDIFont(height, width, angle,(int)weight, useItalic, isUseUnderline(),
        		 isUseStrikeout(), charset, familyAndPitch, fontName);
     }
	
	@Override
	public int getLineWidth(){
		// Uses the text size of the last Paint this font was selected on, or of its own fresh
		// Paint before that; size 28 gives 28 / 14 + 1 = 3.
		return (int)(fntPaint.getTextSize()/14)+1;
	}
	
	@Override
	public final void setSelectedBy(DrawingCanvas g, GDIState state) {
		
		Paint paint = (Paint)g.getPainter();
    	this.fntPaint = paint;
    	paint.setTypeface(font);
    	float size = height;
    	
    	paint.setTextSize(size);
    	
    	state.setFont(this);
    }

}
