/*
 * Resolves an image index to a drawable through the shape's blip store and the shared optimized
 * image manager, then turns it into a bitmap for drawing. A bitmap drawable hands back its own
 * bitmap. Any other drawable is rendered once into a bitmap that is kept in a static map by index
 * until clear recycles it. The map is shared by all callers and keyed only by index, so an equal
 * index from another blip store returns the earlier render.
 */
package com.tf.thinkdroid.drawing.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.image.ImageManager;

import java.util.HashMap;

/**
 * The drawing image manager.
 */
public final class DrawingImageManager {

    /**
     * Bitmaps rendered from non-bitmap drawables, keyed by image index.
     */
    private static final HashMap<Integer, Bitmap> caches = new HashMap<Integer, Bitmap>();

    /**
     * Recycles every rendered bitmap before emptying the map, so bitmaps previously returned from
     * getBitmap must no longer be drawn. Bitmaps owned by bitmap drawables are left to the image
     * manager's own clear.
     */
    public static void clear() {
        if (!caches.isEmpty()) {
            for (Bitmap b : caches.values()) {
                b.recycle();
            }
            caches.clear();
        }
        
        // clear the shared image manager's cache
        ImageManager.getOptimizedInstance().clear();
    }
    
    /**
     * Returns null when there is no drawable or the drawable reports no positive size. Each side
     * is capped at 400 on its own, so an 800 by 200 drawable is rendered stretched into 400 by
     * 200.
     */
    public static Bitmap getBitmap(int index, final IShape shape) {
        Bitmap cache = caches.get(index);
        
        if (cache == null) {
            Drawable drawable = getDrawable(index, shape);
            
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    cache = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    int w = drawable.getIntrinsicWidth();
                    int h = drawable.getIntrinsicHeight();

                    if (w > 0 && h > 0) {
                        w = Math.min(w, 400);
                        h = Math.min(h, 400);
                        
                        // On any throwable, including running out of memory, the partly made
                        // bitmap is recycled and null is returned. Nothing is cached, so the next
                        // call tries again.
                        try {
                            cache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                            Canvas canvas = new Canvas(cache);
                            drawable.setBounds(0, 0, w, h);
                            drawable.draw(canvas);
                            
                            // cache it
                            caches.put(index, cache);

                        } catch (Throwable t) {
                            t.printStackTrace();
                            if (cache != null) {
                                cache.recycle();
                                cache = null;
                            }
                        }
                    }
                }
            }
        }
        
        return cache;
    }

    /**
     * Walks from the shape to its container and then to the drawing group container, returning
     * null at the first missing link.
     */
    private static IBlipStore getBlipStore(final IShape shape) {
        IBlipStore blipStore = null;
        IDrawingContainer container = shape.getContainer();
        if (container != null) {
            IDrawingGroupContainer dgc = container.getDrawingGroupContainer();
            if (dgc != null) {
                blipStore = dgc.getBlipStore();
            }
        }
        return blipStore;
    }

    /**
     * A null blip store gives a null picture board, which is still handed to the image manager
     * together with the index.
     */
    public static Drawable getDrawable(int index, final IBlipStore blipStore) {
        TFPictureBoard pictureBoard = blipStore != null ? blipStore.getImage(index) : null;
        
        return ImageManager.getOptimizedInstance().getDrawable(pictureBoard, index);
    }

    public static Drawable getDrawable(int index, final IShape shape) {
        return getDrawable(index, getBlipStore(shape));
    }

}
