/*
 * Shows one slide of an AsyncShowDoc at a settable scale. Its unscaled size is the document paper
 * size converted from twips to pixels, read once at construction, and measurement multiplies it by
 * the scale. onDraw paints the cache drawable, and while that is null it asks the shared
 * AsyncSlideViewHelper for one (unless caching is set) and paints a loading text instead.
 * createSlideDrawable chooses between a bitmap and a recorded picture from the slide's estimated
 * bitmap size.
 */
package com.tf.thinkdroid.show.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.ViewConfiguration;

import com.tf.awt.Dimension;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowSlideUtils;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.common.graphics.drawable.TextDrawable;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.graphics.SlideRenderer;

public class SlideView extends ShowDrawingTrackerView
{
    // shared by all slide views
    private static AsyncSlideViewHelper asyncHelper = new AsyncSlideViewHelper();

    /**
     * Package-private and only read in this file; null means onDraw shows the loading drawable.
     */
    Drawable cache;
    private TextDrawable loadingDrawable;
    private float scale = 1f;
    private boolean drawGuides;
    /**
     * While true, onDraw sends no further request for a missing cache.
     */
    boolean caching = false;
    private final AsyncShowDoc doc;
    private final int index;
    private final int slideWidth;
    private final int slideHeight;

    public SlideView(Context context, AsyncShowDoc doc, int index)
    {
        super(context);

        // Fails before doc is used to read the paper size.
        if (doc == null) throw new NullPointerException();

        // Read once, so later paper size changes do not resize this view.
        final Dimension size = doc.getDocument().getPageSet().getPaperSize();
        final int width = Math.round(ShowUtils.twipToPixel(size.width));
        final int height = Math.round(ShowUtils.twipToPixel(size.height));

        this.doc = doc;
        this.index = index;
        this.slideWidth = width;
        this.slideHeight = height;
    }

    private Drawable createSlideDrawableAsBitmap(Slide slide, int width, int height)
    {
        // Allocated at the unscaled slide size; the view scale is applied only when drawing.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        SlideRenderer.drawSlide(canvas, slide, drawGuides);

        final Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, width, height);

        return drawable;
    }

    private Drawable createSlideDrawableAsPicture(Slide slide, int width, int height)
    {
        final Picture picture = new Picture();
        // Records the drawing commands rather than pixels, so memory does not grow with the slide
        // area.
        final Canvas canvas = picture.beginRecording(width, height);
        SlideRenderer.drawSlide(canvas, slide, drawGuides);
        picture.endRecording();

        final Drawable drawable = new PictureDrawable(picture);
        drawable.setBounds(0, 0, width, height);

        return drawable;
    }

    private TextDrawable getLoadingDrawable()
    {
        TextDrawable drawable = loadingDrawable;

        if (drawable == null)
        {
            // Built on first use and reused, sized to the unscaled slide like the real content.
            drawable = new TextDrawable(getResources(), R.string.show_msg_loading);
            drawable.setTextColor(Color.WHITE);
            // Text size is four times the scaled touch slop of this device.
            drawable.setTextSize(ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4);
            drawable.setBounds(0, 0, slideWidth, slideHeight);

            loadingDrawable = drawable;
        }

        return drawable;
    }

    Drawable createSlideDrawable()
    {
        final Slide slide = getSlide();

        Drawable drawable;

        if (slide == null)
        {
            drawable = getLoadingDrawable();
        }
        else
        {
            // compute memory size of an RGB_565 bitmap of the slide size
            // usefulMemory = (width * height * bytesPerPixel)
            final int width = slideWidth;
            final int height = slideHeight;
            // RGB_565 uses 2 bytes per pixel: 720 x 540 gives 777600 bytes, above 300 KiB, so a
            // picture; 240 x 180 gives 86400, at most 150 KiB, so a bitmap.
            final int usefulMemory = width * height * 2;

            if (usefulMemory <= 150 * 1024)
                drawable = createSlideDrawableAsBitmap(slide, width, height);
            else if (usefulMemory > 300 * 1024)
                drawable = createSlideDrawableAsPicture(slide, width, height);
            else
            {
                // Between 150 and 300 KiB a bitmap is used only when the slide contains an image.
                if (ShowSlideUtils.containsImage(slide))
                    drawable = createSlideDrawableAsBitmap(slide, width, height);
                else
                    drawable = createSlideDrawableAsPicture(slide, width, height);
            }
        }

        return drawable;
    }

    public void destroy()
    {
        // The pending request is cancelled before the bitmap is recycled; a picture cache is left
        // alone and the cache field keeps its reference.
        asyncHelper.cancelRequest(index);
        if (cache instanceof BitmapDrawable)
        {
            ((BitmapDrawable) cache).getBitmap().recycle();
        }
    }

    public float getScale()
    {
        return scale;
    }

    public Slide getSlide()
    {
        return doc.getSlide(index);
    }

    public int getSlideHeight()
    {
        return slideHeight;
    }

    public int getSlideWidth()
    {
        return slideWidth;
    }

    public void invalidateCache()
    {
        // move this slide to the top of the queue
        asyncHelper.cancelRequest(index);
        // The cache field is not cleared, so the old drawable keeps being painted until a new one
        // replaces it.
        asyncHelper.sendRequest(index, this);
    }

    public boolean isLoaded()
    {
        return getSlide() != null;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Drawable drawable = cache;

        if (drawable == null)
        {
            if (!caching) asyncHelper.sendRequest(index, this);
            drawable = getLoadingDrawable();
        }

        if (drawable != null)
        {
            // save and restore keep the scale to the slide drawable, so super.onDraw paints with
            // the canvas unscaled.
            canvas.save();

            canvas.scale(scale, scale);
            drawable.draw(canvas);

            canvas.restore();
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final float scale = this.scale;

        // Measure specs are ignored; 720 px at scale 0.5 measures 360.
        final int measuredWidth = Math.round(slideWidth * scale);
        final int measuredHeight = Math.round(slideHeight * scale);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setDrawGuide(boolean drawGuide)
    {
        // The cache is rebuilt only when the flag actually changes.
        if (drawGuides != drawGuide)
        {
            drawGuides = drawGuide;
            invalidateCache();
        }
    }

    public void setScale(float scale)
    {
        // Negative scales clamp to 0, and layout is requested only when the value changes.
        scale = Math.max(0f, scale);
        if (scale != this.scale)
        {
            this.scale = scale;
            requestLayout();
        }
    }
}
