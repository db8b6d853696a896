/*
 * Color picker that builds an HSL color: hue and saturation come from where the user touches an
 * HSPalette view, lightness from one seek bar and alpha from another. Each change stores its
 * component and calls updatePreview, which converts HSL to RGB through ColorUtils, adds alpha and
 * repaints the preview swatch. OK returns the current ARGB int as the "color" extra. The HSL
 * values, alpha, color and cursor position are saved and restored across recreation, and the
 * transparency controls are hidden when the intent's "transparency" extra is false.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.util.ColorUtils;
import com.tf.thinkdroid.samsung.R;

public class NaturalColorChooser extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, Fragile {
    /**
     * Boolean intent extra, true by default. When it is false the transparency bar is hidden and
     * alpha keeps its current value, fully opaque unless restored.
     */
    public static final String EXTRA_USE_TRANSPARENCY = "transparency";
    
    private View preview;
    private SeekBar lightnessBar;
    private SeekBar transparencyBar;
    
    private TextView lightnessProgressText;
    private TextView transparencyProgressText;
    
    /**
     * 0xff is fully opaque; setAlpha overwrites it from the transparency bar.
     */
    private int alpha = 0xff;
    /**
     * Hue, saturation and lightness in that order, as passed to ColorUtils.HSL2RGB; each code path
     * that sets them keeps them within 0 to 1.
     */
    private float[] hsl = new float[3];
    /**
     * Last ARGB value computed by updatePreview; OK returns this value.
     */
    private int color;
    
    private int width;
    private int height;
    
    private HSPalette hsPalette;
    
    /**
     * Start state is hue 0 at full saturation and lightness 0.5, which is progress 50 on a bar
     * with a max of 100. The seek bar listeners are already attached when this runs, so
     * setProgress may call onProgressChanged and rewrite the labels and the preview.
     */
    private void initValues() {
        hsl[0] = 0.0f;
        hsl[1] = 1.0f;
        hsl[2] = 0.5f;
    
        lightnessProgressText.setText(getString(R.string.brigthness) + " (0%)");
        transparencyProgressText.setText(getString(R.string.transparency) + " (0%)");
    
        lightnessBar.setProgress(50);
        transparencyBar.setProgress(0);
    }

    private void setAlpha(int alpha) {
        this.alpha = alpha;
        updatePreview();
    }
    
    private void setHS(float h, float s) {
        this.hsl[0] = h;
        this.hsl[1] = s;
        updatePreview();
    }
    
    private void setL(float l) {
        this.hsl[2] = l;
        updatePreview();
    }
    
    private void updatePreview() {
        int[] rgb = ColorUtils.HSL2RGB(hsl);
        color = Color.argb(alpha, rgb[0], rgb[1], rgb[2]);
        
        // The swatch drawable is fetched from resources on each update and recolored with square
        // corners.
        GradientDrawable rect = (GradientDrawable)getResources().getDrawable(R.drawable.shape_rect_color_preview);
        rect.setColor(color);
        rect.setCornerRadius(0.0f);
        
        preview.setBackgroundDrawable(rect);
        preview.invalidate();
    }
    
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok) {
            Intent it = new Intent();
            it.putExtra("color", color);
            setResult(Activity.RESULT_OK, it);
            // When this activity is hosted inside a parent activity, the result is set on the
            // parent too.
            Activity a = getParent();
            if (a != null) {
                a.setResult(Activity.RESULT_OK, it);
            }
            
            finish();
        }
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.colorchooser_natural);
        
        preview = findViewById(R.id.preview);
        
        lightnessProgressText = (TextView)findViewById(R.id.lightness_text);
        transparencyProgressText = (TextView)findViewById(R.id.transparency_text);
    
        lightnessBar = (SeekBar)findViewById(R.id.lightness_bar);
        lightnessBar.setOnSeekBarChangeListener(this);
        transparencyBar = (SeekBar)findViewById(R.id.transparency_bar);
        transparencyBar.setOnSeekBarChangeListener(this);
    
        Button ok = (Button)findViewById(R.id.ok);
        ok.setOnClickListener(this);
    
        WindowManager wm = getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // Palette size of 200 x 180 dp converted to pixels; at density 1.5 it is 300 x 270.
        width = (int)(200 * metrics.density);
        height = (int)(180 * metrics.density);
        
        // A fresh start sets the defaults. On recreation the values come from
        // onRestoreInstanceState, which runs after onCreate, when hsPalette already exists.
        if (savedInstanceState == null) {
            initValues();
            hsPalette = new HSPalette(this, width, height, null);
        } else {
            Bitmap bitmap = (Bitmap)savedInstanceState.getParcelable("bitmap");
            hsPalette = new HSPalette(this, width, height, bitmap);
        }
    
        ViewGroup palette_area = (ViewGroup)findViewById(R.id.palette_area);
        palette_area.addView(hsPalette);
        
        Intent intent = getIntent();
        if (intent != null) {
            boolean usingTransparency = intent.getBooleanExtra(EXTRA_USE_TRANSPARENCY, true);
            if (!usingTransparency) {
                transparencyProgressText.setVisibility(View.GONE);
                transparencyBar.setVisibility(View.GONE);
            }
        }
    }
    
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        
        if (savedInstanceState != null) {
            color = savedInstanceState.getInt("color");
            hsl = savedInstanceState.getFloatArray("hsl");
            alpha = savedInstanceState.getInt("alpha");
            
            // The cursor position is restored directly, and invalidate redraws the crosshair
            // there.
            hsPalette.x = savedInstanceState.getFloat("x");
            hsPalette.y = savedInstanceState.getFloat("y");
            hsPalette.invalidate();
            
            updatePreview();
        }
    }
    
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        outState.putFloatArray("hsl", hsl);
        outState.putInt("alpha", alpha);
        outState.putInt("color", color);
        outState.putFloat("x", hsPalette.x);
        outState.putFloat("y", hsPalette.y);
        outState.putParcelable("bitmap", hsPalette.bitmap);
    }
    
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.lightness_bar) {
            lightnessProgressText.setText(getString(R.string.brigthness) + " (" + progress + "%)");
            // Lightness is progress over the bar's max; for example, 50 of 100 gives 0.5.
            setL(1.0f * progress / lightnessBar.getMax());
        } else {
            transparencyProgressText.setText(getString(R.string.transparency) + " (" + progress + "%)");
            // Transparency is inverted into alpha. With a max of 100, progress 0 gives 255
            // (opaque), 40 gives 255 - round(102) = 153, and 100 gives 0.
            setAlpha(255 - Math.round(255.0f * progress / transparencyBar.getMax()));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) { }

    public void onStopTrackingTouch(SeekBar seekBar) { }
    
    /**
     * Fixed-size view drawn over the hs_palette background; x and y hold the cursor in view pixels
     * and map linearly to hue and saturation.
     */
    class HSPalette extends View {
        private Bitmap bitmap;
        private Paint cursorPaint;
        private float x;
        private float y;
        private int width;
        private int height;
    
        HSPalette(Context context, int width, int height, Bitmap bitmap) {
            super(context);
            
            this.width = width;
            this.height = height;
            
            setBackgroundResource(R.drawable.hs_palette);
            
            cursorPaint = new Paint();
            cursorPaint.setStrokeWidth(3);
            cursorPaint.setColor(Color.BLACK);
        }
        
        /**
         * Draws four ticks, each running from 4 to 8 pixels away from the point, leaving the
         * centre uncovered so the touched color stays visible.
         */
        private void drawCursor(Canvas canvas, float x, float y) {
            canvas.drawLine(x, y + 4, x, y + 8, this.cursorPaint);
            canvas.drawLine(x + 4, y, x + 8, y, this.cursorPaint);
            canvas.drawLine(x, y - 4, x, y - 8, this.cursorPaint);
            canvas.drawLine(x - 4, y, x - 8, y, this.cursorPaint);
        }

        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            
            drawCursor(canvas, x, y);
        }
        
        /**
         * Ignores the parent's measure specs and always takes the size given at construction.
         */
        protected void onMeasure(int widthSpec, int heightSpec) {
            setMeasuredDimension(this.width, this.height);
        }

        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            
            // Clamping keeps drags outside the view on the palette edge, so h and s stay within 0
            // to 1.
            if (x < 0) x = 0;
            if (y < 0) y = 0;
            if (x > width) x = width;
            if (y > height) y = height;
            
            this.x = x;
            this.y = y;
            
            // Hue grows from left to right and saturation falls from top to bottom; on a 300 x 270
            // palette, a touch at (75, 54) gives h = 0.25 and s = 0.8.
            float h = x * 1.0f / width;
            float s = 1.0f - y / height;
            setHS(h, s);
            invalidate();
            
            // Returning true keeps the rest of the gesture coming to this view, so dragging
            // updates the color continuously.
            return true;
        }        
    }
}
