/*
 * Android version of the GDI brush. setSelectedBy turns the brush style into Paint settings (solid
 * color, transparent, or a tiled BitmapShader) and records the brush in GDIState. Hatched brushes
 * use an 8 by 8 tile for each hatch style. The tiles are cached in static arrays shared by every
 * brush and are checked against the hatch and background colors they were drawn with.
 */
package com.tf.thinkdroid.common.imageutil.mf.gdi;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.gdi.DrawingCanvas;
import com.tf.common.imageutil.mf.gdi.GDIBrush;
import com.tf.common.imageutil.mf.gdi.GDIState;

/**
 * 
 * @see com.tf.common.imageutil.mf.gdi.GDIBrush
 *
 */
public class AndroidGDIBrush extends GDIBrush<Bitmap>{
	
	/**
	 * One cached shader per hatch style 0 to 5; the matching hatchColors entry holds the {hatch
	 * color, background color} pair that shader was built with.
	 */
	private static BitmapShader[] hatches = new BitmapShader[6];
	private static int[][] hatchColors = new int[6][];
    /**
     * Set by buildPattern for hatched brushes; other styles leave it as it was, which is null
     * unless clone copied one in.
     */
    private BitmapShader pattern;

    
    public AndroidGDIBrush(MFColor brush_color) {
        super(brush_color);
    }

    
    public AndroidGDIBrush(Bitmap pattern_img) {
        super(pattern_img);
    }

   
    public AndroidGDIBrush(int vhatch, MFColor vcolor) {
        super(vhatch,vcolor);
    }
    
    public  AndroidGDIBrush() {
        super();
    }

    private void buildPattern(GDIState state) {
        
    	// Only style 2 builds a shader; for style 3 nothing is built here, so pattern keeps its
    	// earlier value.
    	if (style == 2) { // hatched brush
            pattern = createHatchPattern(state);
        } else if (style == 3 && patternImg != null) {
            // no shader is built for pattern brushes
        }
        

    }

    private BitmapShader createHatchPattern(GDIState state) {
        BitmapShader hatch;

        // A hatch style outside 0 to 5 returns null, and selecting the brush then leaves the Paint
        // unchanged.
        if (hatchStyle >= 0 && hatchStyle <= 5) {
            // A cached shader keeps the colors and background mode in effect when it was first
            // built. It is reused only when the hatch and background colors still match. An
            // opaque background mode (2) gives the background color; otherwise 0, fully
            // transparent, so only the hatch lines show.
            int bkArgb = state.getBKMode() == 2 ? state.getBKColor().argb() : 0;
            if (hatches[hatchStyle] != null && hatchColors[hatchStyle][0] == color.argb()
                    && hatchColors[hatchStyle][1] == bkArgb) {
                hatch = hatches[hatchStyle];
            } else {

               
                // The REPEAT shader tiles this 8 pixel square, so each hatch line recurs every 8
                // pixels; the style 0 line at y = 3 shows at 3, 11, 19 and so on.
                Bitmap hatchPattern = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                Canvas hatch_gc = new Canvas(hatchPattern);
               
                Paint bkPaint = new Paint();
                bkPaint.setColor(bkArgb);
                
                // The background is filled first, then the same Paint is recolored for the lines,
                // which are drawn with Paint's default hairline width.
                hatch_gc.drawRect(0, 0, 8, 8, bkPaint);
                
                bkPaint.setColor(color.argb());

                switch (hatchStyle) {
                    case 0: // horizontal
                        hatch_gc.drawLine(0, 3, 8,3, bkPaint);
                        break;

                    case 1: // vertical
                        hatch_gc.drawLine(3, 0, 3, 8, bkPaint);
                        break;

                    case 2: // top left to bottom right
                    	hatch_gc.drawLine(0, 0, 8, 8, bkPaint);
                        break;

                    case 3: // bottom left to top right
                        hatch_gc.drawLine(0, 7, 7, 0, bkPaint);
                        break;

                    case 4: // cross

                        hatch_gc.drawLine(3, 0, 3, 8, bkPaint);
                        hatch_gc.drawLine(0, 3, 8, 3, bkPaint);
                        break;

                    case 5: // diagonal cross
                        hatch_gc.drawLine(0, 0, 8, 8, bkPaint);
                        hatch_gc.drawLine(0, 7, 7, 0, bkPaint);
                        break;

                }

                BitmapShader texturePaint = new BitmapShader(hatchPattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                hatches[hatchStyle] = hatch = texturePaint;
                // Storing the colors with the shader lets the match check above detect a tile
                // drawn under different colors.
                hatchColors[hatchStyle] = new int[] {color.argb(), bkArgb};
                
            }

        } else {
            hatch = null;
        }

        return hatch;
    }

    @Override
    public Object clone() {
    	// The copy shares pattern and patternImg with this brush but gets its own MFColor; a null
    	// color becomes white.
    	AndroidGDIBrush brush = new AndroidGDIBrush();
    	brush.style			  =	 style;
    	brush.hatchStyle 	  =  hatchStyle;
    	
    	if(color != null){
    		brush.color			  =  new MFColor(color.argb());
    	}else{
    		brush.color = MFColor.white;
    	}
    	
    	brush.pattern = pattern;
    	brush.patternImg = patternImg;
         
    	return brush;
    }


    @Override
    public final void setSelectedBy(DrawingCanvas g, GDIState state) {

       Paint paint = (Paint)g.getPainter();
       // The pattern is rebuilt first so a hatched brush picks up the current background mode and
       // color.
       buildPattern(state);

        switch (style) {

            case 1: // null brush
            
            	// Color 0 is fully transparent, so fills drawn with this Paint show nothing; the
            	// style and shader are left as they were.
            	paint.setColor(0);
            	break;

            case 0: // create solid color brush
                if (color != null) {
                	paint.setStyle(Paint.Style.FILL);
                	// Clearing the shader keeps one left by an earlier hatched brush from covering
                	// the solid color.
                	paint.setShader(null);
                    paint.setColor(color.argb());
                }
               
                 break;
               
            default: // create texture brush
                if (pattern != null) {
                	paint.setStyle(Paint.Style.FILL);
                	// Paint alpha still scales shader output, so it is forced to 255; otherwise a
                	// transparent color left by a null brush would hide the hatch.
                	paint.setAlpha(255);
                	paint.setShader(pattern);
                }
            break;
        }

        state.setBrush(this);
    	
   }

    @Override
    public final String toString() {
       
    	return "GDIBrush: " + //$NON-NLS-1$
                "[" + //$NON-NLS-1$
                "Color:" + color + //$NON-NLS-1$
                "\tStyle:" + style + //$NON-NLS-1$
                "\tHatch:" + hatchStyle + //$NON-NLS-1$
                "\tPattern:" + pattern + //$NON-NLS-1$
                "]"; //$NON-NLS-1$
    
    }

}
