/*
 * Decodes picture boards into drawables and caches them per board under a byte budget. On a cache
 * miss, getDrawable calls decode, which first reserves a worst-case size through
 * ensureEnoughSpace, and that may clear and recycle the whole cache. It then hands some image
 * types to decodeMetaFile and the rest to decodeBitmap. The bitmap path reads the binary twice:
 * once for its bounds, then for the pixels at a power-of-two sample size, and it records an MD5 on
 * the binary the first time. Because clear recycles cached bitmaps, drawables returned earlier
 * lose their pixels once the cache is cleared.
 */
package com.tf.thinkdroid.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tf.common.imageutil.DIBInputStream;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.thinkdroid.common.imageutil.TFMetaFileDrawable;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class ImageManager {

	/**
	 * Bitmap bounds: zero makes decodeBitmap return null, and a negative value leaves that axis
	 * unscaled.
	 */
	private final int maxWidth;
    private final int maxHeight;
    /**
     * A positive value caps the cache in bytes, a negative value caches every result, and zero
     * caches nothing.
     */
    private final int budget;
    private final int maxBytes;

    /**
     * Looked up through the equals and hashCode of TFPictureBoard, as HashMap does.
     */
    private final Map<TFPictureBoard, Drawable> caches;

    public ImageManager(int initialCapacity, int maxWidth, int maxHeight, int budget) {
        caches = new HashMap<TFPictureBoard, Drawable>(initialCapacity);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.budget = budget;
        // Estimates four bytes per pixel, e.g. 800 by 800 gives 2,560,000. The value is -1 when
        // either bound is not positive, and ensureEnoughSpace then never clears.
        this.maxBytes = (maxWidth > 0 && maxHeight > 0) ? maxWidth * maxHeight * 4 : -1;
    }

    private Drawable decode(TFPictureBoard pictureBoard, int maxZoom) {
    	// The full maxBytes estimate is reserved before the image size is known, so even a small
    	// image can clear the cache.
    	ensureEnoughSpace(maxBytes); // rough
	    Drawable result;
        // Types 2 and 7 through 12 go to the metafile path; every other type, including 6, is
        // decoded by BitmapFactory.
        switch (pictureBoard.getImageType()) {
            case 2:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                result = decodeMetaFile(pictureBoard, maxZoom);
            	break;
            default:
            	result = decodeBitmap(pictureBoard, maxZoom); // other image
                break;
        }
        return result;
    }
    
    /**
     * Returns null if there is no binary, if the bounds cannot be read, if either bound is zero,
     * or if decoding throws an Exception.
     */
    private Drawable decodeBitmap(TFPictureBoard pictureBoard, int maxZoom) {
        Bitmap bitmap = null;
        RoBinary binary = pictureBoard.getBinary();
        if (binary != null) {
            InputStream stream = binary.createInputStream();
            // type 6 is a DIB
            if (pictureBoard.getImageType() == 6) {
            	stream = new DIBInputStream(stream);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inJustDecodeBounds = true;
            try {
                // This bounds-only pass only fills outWidth and outHeight, but it consumes the
                // stream, so a fresh one is opened below.
                BitmapFactory.decodeStream(stream, null, options);
            } finally {
            	try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }

    		int originWidth = options.outWidth;
    		int originHeight = options.outHeight;
			
    		if (originWidth <= 0 || originHeight <= 0) {
    			return null;
    		}
    		
    		int maxWidth = this.maxWidth;
        	int maxHeight = this.maxHeight;
        	
    		if (maxWidth == 0 || maxHeight == 0) {
    			return null;
    		}
    		
        	// For example, a 2000 by 1200 image with 800 by 800 bounds gives ceil(2.5)=3 and
        	// ceil(1.5)=2, so the larger value 3 is kept, rounded up to 4 and decoded at 500 by
        	// 300.
        	int scale = maxWidth > 0 ?
    				(int) Math.ceil((double) originWidth / maxWidth) : 1;
    		int scaleY = maxHeight > 0 ?
    				(int) Math.ceil((double) originHeight / maxHeight) : 1;
    		
    		scale = Math.max(scale, scaleY);
    		// The decoder only honours powers of two, so the scale is rounded up to one.
    		scale = Integer.highestOneBit(scale) < scale ? Integer.highestOneBit(scale) << 1 : scale;
    		
			options.inSampleSize = scale;
			options.inJustDecodeBounds = false;
    		InputStream stream_2 = binary.createInputStream();
    		if (pictureBoard.getImageType() == 6) {
    			stream_2 = new DIBInputStream(stream_2);
            }
            try {
            	// The digest is computed only when none is stored yet. The decoder may stop before
            	// the end of the stream, so the loop below drains the rest so that the digest
            	// covers every byte.
            	if (binary.getMd5(false) == null) {
					DigestInputStream dis =
						new DigestInputStream(stream_2, MessageDigest.getInstance("MD5"));
					bitmap = BitmapFactory.decodeStream(dis, null, options);
					byte[] rest = new byte[4096];
					while (dis.read(rest) != -1) {
						// the remaining bytes only feed the digest
					}
					binary.setMd5(dis.getMessageDigest().digest());
                } else {                	
	    			bitmap = BitmapFactory.decodeStream(stream_2, null, options);
                }
            } catch (Exception e) {
            	e.printStackTrace();
            } finally {
            	try {
                	stream_2.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }
    
    /**
     * Nothing is rendered here: TFMetaFileDrawable renders on its first draw, capped by the same
     * bounds.
     */
    private Drawable decodeMetaFile(TFPictureBoard pictureBoard, int maxZoom) {
    	RoBinary binary = pictureBoard.getBinary();

    	TFMetaFileDrawable image = null;
        if (binary != null) {
        	image = new TFMetaFileDrawable(binary);
        	image.setMaximumSize(maxWidth, maxHeight);
        }
        return image;
    }

    /**
     * With budget 8,388,608, a cache holding 6,000,000 bytes plus a 2,560,000 estimate gives
     * 8,560,000, so everything is cleared. A non-positive budget or estimate never clears.
     */
    private synchronized void ensureEnoughSpace(int display) {
        final int size = budget;
        boolean enough = true;
        if (size > 0) {
            if (display > 0) {
                enough = getAllocatedBytes() + display <= size;
            } // else we're still within budget
        } // else we have no budget
        
        if (!enough) {
            clear();
        }
    }

    private synchronized int getAllocatedBytes() {
        int result = 0;
        for (Drawable drawable : caches.values()) {
            result += getAllocatedBytes(drawable);
        }
        return result;
    }

    /**
     * Counts height times row bytes for bitmaps only, so metafile drawables add nothing toward the
     * budget.
     */
    private static int getAllocatedBytes(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap.getHeight() * bitmap.getRowBytes();
        } else {
            return 0;
        }
    }

	private static ImageManager OPTIMIZED = null;
    
    /**
     * Built on first call with capacity 4, bounds 800 by 800 and an 8,388,608-byte budget.
     */
    public static ImageManager getOptimizedInstance() {
        if (OPTIMIZED == null) {
            OPTIMIZED = new ImageManager(4, 800, 800, 8 * 1024 * 1024);
        }
        return OPTIMIZED;
    }
    
    /**
     * Recycles each cached bitmap before dropping the entries, which frees its pixels at once.
     */
    public synchronized void clear() {
    	if (!caches.isEmpty()) {
    		for (Drawable drawable : caches.values()) {
    			if (drawable instanceof BitmapDrawable) {
    				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
    				bitmap.recycle();
    			}
    		}
    		caches.clear();
    	}
    }
    
	/**
	 * A null board returns null. A decode that runs out of memory also returns null, and a decoded
	 * result is returned even when it is too large to cache.
	 */
	public synchronized Drawable getDrawable(TFPictureBoard pictureBoard, int maxZoom) {
        Drawable result = null;
        if (pictureBoard != null) {
            final Map<TFPictureBoard, Drawable> caches = this.caches;
            result = caches.get(pictureBoard);
            if (result == null) {
            	try {
            		result = decode(pictureBoard, maxZoom);
            	} catch (OutOfMemoryError e) {
            		e.printStackTrace();
            	}
            	if (result != null) {
                    final int budget = this.budget;
                    boolean enough = false;
                    // Only this one result's size is checked against the budget here, for example
                    // a 500 by 300 bitmap at 2,000 row bytes counts as 600,000 bytes.
                    if (budget > 0) {
                        enough = getAllocatedBytes(result) <= budget;
                    } else if (budget < 0) {
                        enough = true;
                    } // or budget == 0
                    if (enough) {
                        caches.put(pictureBoard, result);
                    }
            	}
            }
        }
        return result;
    }
}
