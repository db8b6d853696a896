package com.tf.thinkdroid.show.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.tf.awt.Dimension;
import com.tf.base.Debug;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.drawing.image.DrawingImageManager;
import com.tf.thinkdroid.show.Show;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.common.widget.adapter.BaseDrawableAdapter;
import com.tf.thinkdroid.show.common.widget.adapter.DrawableAdapter;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;
import com.tf.thinkdroid.show.graphics.SlideRenderer;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Supplies bitmaps of slides drawn at a fixed scale. Bitmaps handed back through ungetDrawable are
 * reused, and document state changes drive the size and the invalidation of loaded slides.
 */
public class SlideDrawableAdapter extends BaseDrawableAdapter implements
        StateChangeListener<Integer>
{
    /**
     * Filled by ungetDrawable and drained by createSlideDrawableAsBitmap.
     */
    private final ConcurrentLinkedQueue<Bitmap> bitmaps;
    private final Handler handler;
    private final float scale;
    private final Show show;
    private int slideHeight;
    private int slideWidth;
    /**
     * Only updated while debugging, for the byte-count log lines.
     */
    private int totalBytes;

    public SlideDrawableAdapter(Show show, float scale)
    {
        this.bitmaps = new ConcurrentLinkedQueue<Bitmap>();
        this.handler = new Handler();
        this.totalBytes = 0;
        this.show = show;
        this.scale = scale;

        // Registered here and removed only in clear(), so clear() or destroy() must be called to
        // detach from the Show.
        this.show.addDocumentStateChangeListener(this);
        updateSlideSize();
    }

    /**
     * Draws a specified slide to a bitmap that has the same dimension as the given size.
     *
     * @param index
     *            the index of the specified slide
     * @param slide
     *            the specified slide
     * @param width
     *            the width of the bitmap
     * @param height
     *            the height of the bitmap
     * @return the drawable contains a bitmap which has drawn the slide
     */
    private Drawable createSlideDrawableAsBitmap(int index, Slide slide, int width, int height)
    {
        final boolean debug = Debug.isDebug();
        if (debug)
            Debug.println(getClass().getSimpleName(), "NEED_BITMAP_FOR_SLIDE_" + index
                    + ": size of (" + width + "x" + height + ")");

        // attempt to reuse a cached bitmap
        Bitmap bitmap = bitmaps.poll();
        if (bitmap != null)
        {
            if (debug)
                Debug.println(getClass().getSimpleName(), "REUSE_BITMAP_FOR_SLIDE_" + index + ": "
                        + bitmap);
        }
        // failed to reuse, so we need to create a new bitmap
        else
        {
            try
            {
                // RGB_565 uses 2 bytes per pixel, so 800x600 takes 960,000 bytes. An
                // OutOfMemoryError makes this method return null instead of throwing.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                if (debug)
                {
                    final int bytes = bitmap.getRowBytes() * bitmap.getHeight();
                    totalBytes += bytes;
                    Debug.println(getClass().getSimpleName(), "CREATED_BITMAP_FOR_SLIDE_" + index
                            + ": " + bitmap + " (" + bytes + " bytes)");
                    Debug.println(getClass().getSimpleName(), "TOTAL_BITMAP_BYTES: " + totalBytes
                            + " bytes.");
                }
            }
            catch (OutOfMemoryError e)
            {
                if (debug)
                    Debug.println(getClass().getSimpleName(), "FAILED_TO_CREATE_BITMAP_FOR_SLIDE_"
                            + index + ": caused by insufficient memory.");

                System.err.println(e.getMessage());

                bitmap = null;
            }
        }

        BitmapDrawable drawable = null;

        if (bitmap != null)
        {
            // draw a slide to the canvas that has
            // the same bitmap as the drawable
            final Canvas canvas = new Canvas(bitmap);
            // The slide is drawn in unscaled slide pixels, so the canvas is scaled to fill a
            // bitmap already sized by scale.
            canvas.scale(scale, scale);
            SlideRenderer.drawSlide(canvas, slide);

            drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, width, height);

            // After drawing, we should explicitly call this method to clear the drawing caches.
            DrawingImageManager.clear();
        }

        return drawable;
    }

    private AsyncShowDoc getDocument()
    {
        return show.getDocument();
    }

    /**
     * Responds to the document to notify the state change.
     *
     * @param oldState
     *            the state before the change
     * @param newState
     *            the state after the change
     * @param slideCount
     *            the number of the slides that have been loaded
     */
    private void handleStateChange(int oldState, int newState, int slideCount)
    {
        // Any state other than 2 or 3 is ignored.
        switch (newState)
        {
            case 2:
                // update drawable size when document is opened
                updateSlideSize();
                break;
            case 3:
                final DrawableAdapter.Callback callback = getCallback();
                if (callback != null)
                {
                    // invalidate the drawable of the last loaded slide
                    final int index = slideCount - 1;
                    callback.onDrawableInvalidated(index);
                }
                break;
        }
    }

    /**
     * Updates the slide size if it has changed.
     */
    private void updateSlideSize()
    {
        final int oldWidth = slideWidth;
        final int oldHeight = slideHeight;

        int width = 0;
        int height = 0;
        final AsyncShowDoc document = getDocument();
        // Until the document exists and its state is at least 2, the size stays 0x0.
        if (document != null && document.getState() >= 2)
        {
            final Dimension size = document.getDocument().getPageSet().getPaperSize();
            width = Math.round(ShowUtils.twipToPixel(size.width));
            height = Math.round(ShowUtils.twipToPixel(size.height));
        }

        // Compound assignment on an int truncates toward zero, so 961 * 0.25 becomes 240.
        width *= scale;
        height*= scale;
        // The callback fires only on a real change. While no document is loaded, the 0x0 result
        // matches the initial fields and nothing is reported.
        if (width != oldWidth || height != oldHeight)
        {
            slideWidth = width;
            slideHeight = height;

            final DrawableAdapter.Callback callback = getCallback();
            if (callback != null)
            {
                callback.onDrawableSizeChanged(width, height);
            }
        }
    }

    /**
     * Clears all cached bitmaps and removes the document state change listener.
     */
    public void clear()
    {
        // Only pooled bitmaps are recycled here. Drawables still handed out and not returned
        // through ungetDrawable are left alone.
        for (final Bitmap bitmap : bitmaps)
        {
            if (Debug.isDebug())
            {
                final int bytes = bitmap.getRowBytes() * bitmap.getHeight();
                totalBytes -= bytes;
                Debug.println(getClass().getSimpleName(), "RECYCLE_BITMAP: " + bitmap + " (" + bytes
                        + " bytes)");
                Debug.println(getClass().getSimpleName(), "TOTAL_BITMAP_BYTES: " + totalBytes
                        + " bytes");
            }
            bitmap.recycle();
        }

        bitmaps.clear();

        show.removeDocumentStateChangeListener(this);
    }

    /**
     * Destroys this adapter.
     */
    public void destroy()
    {
        clear();
    }

    /**
     * {@inheritDoc}
     */
    public Drawable getDrawable(int index)
    {
        final Drawable drawable;
        final AsyncShowDoc document = show.getDocument();

        // Slides not loaded yet yield null. Unlike getDrawableCount, this assumes the document is
        // non-null.
        if (index < document.getLoadedSlideCount())
        {
            final Slide slide = document.getSlide(index);
            drawable = createSlideDrawableAsBitmap(index, slide, slideWidth, slideHeight);
        }
        else
        {
            drawable = null;
        }

        return drawable;
    }

    /**
     * {@inheritDoc}
     */
    public int getDrawableCount()
    {
        final AsyncShowDoc document = getDocument();
        // Counts all slides, loaded or not, so getDrawable can return null for indexes within this
        // count.
        return document != null ? document.getTotalSlideCount() : 0;
    }

    /**
     * {@inheritDoc}
     */
    public int getDrawableHeight()
    {
        return slideHeight;
    }

    /**
     * {@inheritDoc}
     */
    public int getDrawableWidth()
    {
        return slideWidth;
    }

    public void stateChanged(StateChangeEvent<Integer> event)
    {
        final int oldState = event.getOldState();
        final int newState = event.getNewState();
        final AsyncShowDoc document = show.getDocument();
        // The count is captured on the calling thread. Handling is then posted to the Handler
        // created in the constructor, which runs on the thread that built this adapter.
        final int slideCount = document == null ? 0 : document.getLoadedSlideCount();

        handler.post(new Runnable()
        {

            public void run()
            {
                handleStateChange(oldState, newState, slideCount);

            }
        });
    }

    /**
     * {@inheritDoc}
     */
    public void ungetDrawable(int position, Drawable drawable)
    {
        // Only bitmap drawables are pooled. The caller must stop using the bitmap, because a later
        // slide will be drawn into it.
        if (drawable instanceof BitmapDrawable)
        {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            final Bitmap bitmap = bitmapDrawable.getBitmap();
            if (Debug.isDebug())
                Debug.println(getClass().getSimpleName(), "STORE_BITMAP_TO_REUSE: " + bitmap);
            bitmaps.offer(bitmap);
        }
    }
}
