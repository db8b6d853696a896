package com.tf.common.imageutil.mf;

import com.tf.common.imageutil.mf.data.Dim;
import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.Vector;

/**
 * Base class of MetaFile.
 * 
 */

public abstract class MetaFile<CANVAS, IMAGE, VIEW> extends Observable
		implements Runnable {

	/** the JDC used for drawing */
	protected JDC<CANVAS, ?, IMAGE, ?> dc;

	/** currently in loading or not */
	protected boolean loading;

	/* image properties */

	/** image size */
	protected MFRect imgSize = new MFRect(0, 0, 300, 300);

	/** the image rendered this meta file */
	protected IMAGE img;

	/** the flag of whether to use the offscreen image */
	protected boolean imgMode = true;

	/** the thread to load */
	protected Thread loadThread;

	/** whether loading has finished */
	protected boolean loaded;

	/** whether loading has been interrupted */
	protected boolean interrupted;

	/** whether to draw a shadow */
	protected boolean drawShadow;

	protected boolean isShadowImage = false;

	/** shadow color */
	protected MFColor shadowColor;

	/** the records */
	protected Vector<MetaFileRecord> records;
	
	/** special WindowExt record */
	protected Dim windowExt = null;
	
	/** this flag specifies that this metafile has raster operation or not. */
	protected boolean isRasterOperationIncluded = false;

	/** the input stream */
	protected LittleEndianInputStream in;

	/** create meta file. Note that meta file does not loaded yet. */
	protected MetaFile() {
	}

	/**
	 * With silentLoad the records load on a background thread and this returns at once; otherwise
	 * load runs on the caller's thread and its failures surface here.
	 */
	protected MetaFile(InputStream in, boolean silentLoad) throws IOException {
		this.in = new LittleEndianInputStream(in);
		if (silentLoad) {
			loadThreadStart();
		} else {
			run();
		}
	}

	/**
	 * Creates the device context.
	 */
	protected abstract JDC createDC(int dcid);

    /**
     * Create a empty MetaBMP
     * 
     * @return a metaBMP that has nothing.
     */
	protected abstract MetaBMP createEmptyMetaBMP();
    
	/** draw all records with its current dc */
	private synchronized void draw() {
		// The window extent is applied before any record plays.
		if(windowExt != null) {
			dc.setWindowExt(windowExt.width, windowExt.height);
		}
	    
	    
		dc.setShadowColor(shadowColor);
		dc.setShadowMode(drawShadow);
		
		boolean shouldUniteExcludeClipRects = false;
		// A run of ExcludeClipRectRecords is played one by one, then united once just before the
		// next other record plays; a run at the very end is never united.
		for (MetaFileRecord rec : records) {
			if (rec instanceof ExcludeClipRectRecord) {
				shouldUniteExcludeClipRects = true;
			} else if (shouldUniteExcludeClipRects == true) {
				// unite all ExcludeClipRectRecord at once.
			    dc.uniteExcludeClipRects();
				shouldUniteExcludeClipRects = false;
			}

			play(rec, dc);
		}
	}

	/** CANVAS is an on-screen component */
	private synchronized void drawOn(CANVAS canvas, MFRect bounds, VIEW view) {
		// flush pending drawing first
		if (dc != null) {
			dc.flush();
		}
		imgMode = false;
		// Bounds without a positive width and height draw nothing.
		if (bounds.width() > 0 && bounds.height() > 0) {
			if (imgMode) {
				drawOnOffScreen(bounds);
				drawOffscreenImageOn(canvas, img, bounds.left, bounds.top);
			} else {
				dc.setViewSize(bounds.left, bounds.top, bounds.width(), bounds
						.height());
				dc.setOnScreenMode(canvas, bounds.width(), bounds.height());
				draw();
			}
		}
	}

	private final synchronized void drawOnOffScreen(MFRect bounds) {
		// The image is re-rendered only when there is no cached image, its size differs from the
		// bounds, or the shadow setting changed since it was made.
		if (img == null
				|| (getImageWidth() != bounds.width() || getImageHeight() != bounds
						.height()) || isShadowImage != drawShadow) {
			dc.setViewSize(bounds.left, bounds.top, bounds.width(),
					bounds.height());
			dc.setOriginalSize(imgSize.left, imgSize.top, imgSize.width(),
					imgSize.height());
			dc.setOffScreenMode(new Dim(bounds.width(), bounds.height()));
			isShadowImage = drawShadow;
			draw();
			img = dc.getImage();
		}
	}

	/** draw off screen image on the on-screen canvas */
	protected abstract void drawOffscreenImageOn(CANVAS canvas, IMAGE image,
			int x, int y);
	
	/** draw this meta file on the graphics
	 * @param canvas CANVAS is an on-screen component
	 * @param x x position on the graphics
	 * @param y y position on the graphics
	 * @param width width of the image
	 * @param height height of the image
	 * @param view the view that contains the canvas,
	 * set it null if you have no ways to pass it.
	 */
	public final void drawOn(CANVAS canvas, int x, int y, int width, int height,
			VIEW view) {
		// MFRect takes right and bottom edges, so the size is added to the origin.
		drawOn(canvas, new MFRect(x, y, x + width, y + height), view);
	}

	/** flush the buffer */
	public final void flush() {
		if (dc != null) {
			dc.flush();
		}
	}

	protected abstract int getImageHeight();

	protected abstract int getImageWidth();

	/**
	 * bounding rectangle of this meta file.
	 * 
	 * @return bounding rect, including x=0 and y=0.
	 */
	public final MFRect getRect() {
		return imgSize;
	}

	protected void init(InputStream in, boolean silentLoad) throws IOException {
		this.in = new LittleEndianInputStream(in);

		if (silentLoad) {
			loadThreadStart();
		} else {
			run();
		}
	}

	/** create dc, records and all */
	public abstract void load() throws IOException;

	/** start thread */
	protected void loadThreadStart() {
		// The flags are set before the thread starts, so they already hold when it first runs.
		loading = true;
		interrupted = false;
		loadThread = new Thread(this);
		loadThread.start();
	}

	protected final void play(MetaFileRecord rec, JDC dc) {
		if (rec instanceof UnsupportedRecord) {
			// Unsupported records are only logged; they are still played below.
			System.err.printf("Unsupported Record : %s", rec);
		}
		
		rec.play(dc);
	}

	@Override
	public final void run() {
		// run cannot throw checked exceptions, so load failures are rethrown as
		// InvalidMetaFileException and stop is skipped.
		try {
			load();
		} catch (OutOfMemoryError e) {
			throw new InvalidMetaFileException("Out of memory :" + e.toString());
		} catch (NullPointerException e) {
			e.printStackTrace();
			throw new InvalidMetaFileException(e.toString());
		} catch (IOException e) {
			throw new InvalidMetaFileException(e.toString());
		}
		stop();
	}

	/** sets shadow color */
	public final void setShadowColor(MFColor shadowColor) {
		this.shadowColor = shadowColor;
	}

	/** set whether to draw shadow or not */
	public final void setShadowMode(boolean drawShadow) {
		this.drawShadow = drawShadow;
	}

	/** stop thread */
	protected void stop() {
		// After an interrupt, observers are not notified and the loaded flag stays unset.
		if (!interrupted) {
			loading = false;
			loaded = true;
			setChanged();
			this.notifyObservers();
			loadThread = null;
		}
	}
}
