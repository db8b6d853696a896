/*
 * Android View that hosts the text layout tree, holding the document, the root SectionView, the
 * Selection, the Caret and the renderer factory. Layout works in twips. The constructor converts
 * the wrapping width from pixels, onDraw converts the clip bounds into twips before painting, and
 * onMeasure converts the zoomed view size back to pixels. loadChildren must run before measuring
 * or querying sizes, because those paths use mView without a null check. Repaint and relayout
 * requests run directly on the constructing thread and are posted from any other thread.
 */
package com.tf.thinkdroid.show.text;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.RendererFactory;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.Position;
import com.tf.thinkdroid.renderer.AndroidRendererFactory;
import com.tf.thinkdroid.show.ShowUtils;

public class RootView extends View implements Selection.OnSelectionChangeListener {

	/**
	 * Packed ARGB color, fully opaque.
	 */
	protected int mHighlightColor = 0xffbbddff;
    
    protected Caret mCaret;
    protected DefaultStyledDocument mDoc;
    protected RendererFactory mRendererFactory;
    protected Selection mSelection;
    protected int mWrappingWidth;
    protected int mMinHeight;

    /**
     * The thread that constructed the view; repaint and relayout treat it as the UI thread.
     */
    protected Thread mUiThread = null;
    
    protected SectionView mView = null;
    protected float mZoomFactor = 1;
    
	public RootView(Context context, DefaultStyledDocument doc,
			int wrappingWidth, int minHeight, float zoomFactor) {
		super(context);
		
		mUiThread = Thread.currentThread();
		
		mWrappingWidth = ShowUtils.pixelToTwip(wrappingWidth);
		mMinHeight = minHeight;
		mZoomFactor = zoomFactor;
		mDoc = doc;
		
		mRendererFactory = new AndroidRendererFactory();
		mRendererFactory.setAntialiasing(true);
	}

	/**
	 * After close the document and every helper are null, so any call that reaches mDoc or the
	 * view afterwards fails.
	 */
	public void close() {
		if(mView != null) {
			mView.close();
		}
		
		if(mCaret != null) {
			mCaret.stop();
		}
		
		if(mSelection != null) {
			mSelection.destroy();
		}
		
		mDoc = null;
		mView = null;
		mCaret = null;
		mSelection = null;
	}

	public Caret getCaret() {
		return mCaret;
	}

	public DefaultStyledDocument getDocument() {
	    return mDoc;
	}

	public int getHighlightColor() {
	    return mHighlightColor;
	}

	/**
	 * Picks the character element whose attributes apply to new input. Inside a paragraph with a
	 * plain caret, it uses the character before the caret; with a selection or at paragraph start,
	 * it uses the start itself. For example, a caret at 10 in a paragraph starting at 5 uses 9.
	 */
	public Element getInputContextElement() {
		Range range = getSelection().current();
        int start = range.getStartOffset();
        Element para = mDoc.getParagraphElement(start);
        
        int sens_offset;
        if(range.isSelection() || para.getStartOffset() == start) {
        	sens_offset = start;
        } else {
        	sens_offset = start - 1;
        }
        return mDoc.getCharacterElement(sens_offset);
    }
	
	public Range getLine(int offset, Position.Bias bias) {
        if(mView!=null) {
            return mView.getLine(offset, bias);
        } else {
            return null;
        }
    }

	public Range getNextVisiblePosition(int x, Range newRange, Range visual) {
        if(mView!=null) {
            return mView.getNextPosition(x, newRange, visual);
            
        } else {
            return null;
        }
    }
	
	public RendererFactory getRendererFactory() {
	    return mRendererFactory;
	}

	public Selection getSelection() {
		return mSelection;
	}
	
	public int getViewHeight() {
		return Math.round(ShowUtils.twipToPixel(mView.getZoomedHeight()));
	}
	
	public int getViewWidth() {
		return Math.round(ShowUtils.twipToPixel(mView.getZoomedWidth()));
	}

	public int getWrappingWidth() {
	    return mWrappingWidth;
	}

	public float getZoomFactor() {
	    return mZoomFactor;
	}

	/**
	 * Discards the previous tree and selection and stops any caret. It then registers a new
	 * Selection so that every change repaints, and lays out a new SectionView at the wrapping
	 * width.
	 */
	public void loadChildren() {
		if(mView != null) {
			mView.close();
		}
	
		if(mSelection != null) {
			mSelection.destroy();
		}
		
		if(mCaret != null) {
			mCaret.stop();
		}
		
		mSelection = new Selection();
		mSelection.addOnSelectionChangeListener(this);
		
		mView = new SectionView(mDoc, this);
		mView.loadChildren(mWrappingWidth);
    }
	
	public Rectangle modelToView(int offset, Position.Bias bias) {
        if(mView!=null) {
            return mView.modelToView(0, 0, offset, bias);
        } else {
            return null;
        }
    }
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(mView != null) {
            Rectangle allocation = new Rectangle();
            // Only the clipped region, converted to twips, is passed to the tree to paint.
            allocation.x = ShowUtils.pixelToTwip(canvas.getClipBounds().left);
            allocation.y = ShowUtils.pixelToTwip(canvas.getClipBounds().top);
            allocation.width = ShowUtils.pixelToTwip(canvas.getClipBounds().right - canvas.getClipBounds().left);
            allocation.height = ShowUtils.pixelToTwip(canvas.getClipBounds().bottom - canvas.getClipBounds().top);
            
            Renderer renderer = mRendererFactory.newRenderer(canvas);
            mView.paint(renderer, allocation, 0, 0);
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured size comes from the zoomed layout in pixels; the measure specs are not
		// used.
		setMeasuredDimension(Math.round(ShowUtils.twipToPixel(mView.getZoomedWidth())), 
				Math.round(ShowUtils.twipToPixel(mView.getZoomedHeight())));
	}

	@Override
	public void onSelectionChange(Selection selection) {
		repaint();
	}

	public void relayout() {
		// requestLayout is called directly only on the constructing thread; from any other thread
		// it is posted to run there.
		if(mUiThread == Thread.currentThread()) {
			requestLayout();
		} else {
			post(new Runnable() {
				public void run() {
					requestLayout();
				}
			});
		}
	}

	public void repaint() {
		if(mUiThread == Thread.currentThread()) {
            invalidate();
        } else {
        	postInvalidate();
        }
	}

	/**
	 * Repaints part of the View restricted by a rectangle.
	 */
	public void repaint(int x, int y, int width, int height) {
		if(mUiThread == Thread.currentThread()) {
            // invalidate takes left, top, right and bottom, so width and height are added to x and
            // y.
            invalidate(x, y, x + width, y + height);
        } else {
        	postInvalidate(x, y, x + width, y + height);
        }		
	}

	/**
     * Sets the zoom factor and relayouts the view if it changed.
     *
     * @param zoomfactor the magnification factor. 1.0 will be 100%.
     */
    public void setZoomFactor(float zoomfactor) {
        // Relayout happens only when the factor actually changes, compared as exact floats.
        if(mZoomFactor != zoomfactor) {
            mZoomFactor = zoomfactor;
            relayout();
        }
    }
	
	public Range viewToModel(int x, int y) {
        // Touch coordinates arrive in pixels and are converted to twips before hit-testing from
        // origin 0,0.
        x = Math.round(ShowUtils.pixelToTwip(x));
        y = Math.round(ShowUtils.pixelToTwip(y));
        
        if(mView != null) {
            return mView.viewToModel(0, 0, x, y);
        } else {
            return null;
        }
    }
}
