/*
 * Android view that hosts the document's DocumentView. A background ViewingThread builds the
 * view's layout. The view measures itself from that zoomed layout and paints it through a renderer
 * under the document's read lock. It also maps positions between model and screen. Requests from
 * other threads reach the UI thread captured in the constructor. During a zoom that skips layout,
 * it paints a scaled bitmap snapshot. A reformatting flag suspends painting and hit testing, and
 * touches go to a lazily created GestureHandler.
 */
package com.tf.thinkdroid.write.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.RendererFactory;
import com.tf.thinkdroid.common.util.StyleUtils;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.renderer.AndroidRendererFactory;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.write.model.Document;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;
import com.tf.write.util.Converter;
import com.tf.write.view.AbstractView;
import com.tf.write.view.Caret;
import com.tf.write.view.DocumentView;
import com.tf.write.view.RootView;
import com.tf.write.view.ViewChangeListener;

/**
 * AWT의 ContainerView와 대응되는 View 객체
 */
public class AndroidRootView extends View implements RootView, ViewChangeListener, Selection.OnSelectionChangeListener {

    /**
     * Applied to both X and Y of each new DocumentView; getOriginalWidth and onMeasure count it on
     * both sides by doubling getX/getZoomedX.
     */
    private final static int PADDING = (int) Converter.convert(3, 10, 0);
    
    /**
     * Replaced by every ViewingThread run and null until the first load, which is why most
     * accessors check it.
     */
    private DocumentView mView = null;
    
    /** RenderFactory 객체 */
    private RendererFactory mRendererFactory;
    
    /** 현재의 zoom factor */
    private float mZoomFactor = 0.5f;

    /**
     * Both are created together on the first touch event.
     */
    private GestureHandler mGestureHandler; 
    private DualGestureDetector mGestureDetector;

    /** 모든 mark가 visible한지에 대한 여부 */
    private boolean mAllMarksVisible = false;

    /** 사진 placeholder가 visible한지에 대한 여부*/
    private boolean mPicturePlaceholdersVisible = false;
    
    /** View가 변경될 때에 호출될 객체 */
    private ViewChangeListener mViewChangeListener = null;
    
    /* highlight color 값  */
    private int mHighlightColor = 0xffbbddff;
    
    /** UI thread */ 
    private Thread mUiThread = null;
    
    /** Heavy element를 그리지 않는 flag */
    private boolean mWillNotDrawHeavyElements = false;
    
	/** Flow view */
    private boolean mIsFlowView = false;
    
    /** 화면 크기 */
    private int mScreenWidth;

    /** 최소 높이 */
    private int mMinimumHeight;
    
    /** caret */
    private Caret mCaret;
    
    /** display mode */
    private int mDisplayMode = 0;
    
    private Document mDocument = null;
    
//===============================================
//  ZOOM 속도를 위한 Cache mode
//===============================================
    private Thread mThread = null;
    
    /**
     * Set by setZoomFactor(…, false): onDraw then stretches mCache by mZoomFactor / mOldZoomFactor
     * instead of painting the document. A layouting zoom clears both.
     */
    private boolean mIsCacheMode = false;
    private Bitmap mCache = null;
    private float mOldZoomFactor = 0.0f;
    /**
     * Filled when the snapshot is taken and refreshed in onMeasure; its left/top place the cached
     * bitmap when drawn.
     */
    private Rect mVisibleRect = new Rect();
    /**
     * Set by viewChanged once the screen is filled; onUserInteraction consumes it to run one
     * relayout.
     */
    private boolean mForceRelayout = false;
    /**
     * Cleared by loadChildren; once set, viewChanged defers relayouts to the next user
     * interaction.
     */
    private boolean mIsScreenFilled = false;
    
    /**
     * While true, painting, repaint requests, viewChanged, modelToView and viewToModel do nothing
     * or return null.
     */
    private boolean mIsReformatting = false;
    
    /**
     * 생성자
     * @param context 컨텍스트 
     * @param doc 문서
     * @param screenWidth 화면 가로 길이
     * @param minimumHeight 화면 세로 길이
     */
    public AndroidRootView(Context context, Document doc, int screenWidth, int minimumHeight) {
        super(context);
        // relayout and repaint compare against this thread to choose between direct and posted
        // calls.
        mUiThread = Thread.currentThread();
        
        setScreenSize(screenWidth, minimumHeight);
        
        mRendererFactory = new AndroidRendererFactory();
        mRendererFactory.setAntialiasing(true);

        setHighlightColor(StyleUtils.getDefaultTextHighlightColor(context));
        // By default the view is its own change listener, handled by viewChanged below.
        setViewChangeListener(this);
        
        // Overrides the 0.5 field default, so the view starts at a factor of 1.
        mZoomFactor = 1;
        
        mDocument = doc;
        
        setBackgroundColor(Color.WHITE);
    }

    /**
     * GestureHandler 객체를 생성한다.
     * @return GestureHandler 객체 
     */
    protected GestureHandler createGestureHandler() {
        return new GestureHandler(getActivity());
    }
    
    /**
     * {@inheritDoc}
     */
    public WriteActivity getActivity() {
        // Requires the view to have been created with a WriteActivity context.
        return (WriteActivity)getContext();
    }
    
    /**
     * caret을 반환한다.
     * @return caret 
     */
    public Caret getCaret() {
        return mCaret;
    }
    
    /**
     * 현재 display mode를 반환한다.
     */
    public int getDisplayMode() {
	    return mDisplayMode;
	}
    
    /**
     * Document 객체를 반환한다.
     * @return Document 객체
     */
    public Document getDocument() {
		return mDocument;
	}

	public DocumentView getDocumentView() {
    	return mView;
    }
    
	/**
	 * {@inheritDoc}
	 */
    public int getHighlightColor() {
    	return mHighlightColor;
    }
    
    /**
     * offset에 위치하는 line position을 리턴한다. 
     */
    public Range getLine(int offset, int line, Position.Bias bias) {
    	if (mView != null) {
    		return mView.getLine(offset, line, bias);
    	} else {
			return null;
		}
    }
    
    /**
     * position에 해당하는 다음 위치를 반환한다.
     */
    public Range getNextVisiblePosition(int position, Range after, Range before) {
    	if (mView != null) {
    		return mView.getNextPosition(position, after, before);
    	} else {
    		return null;
		}
    }
    
    public int getOriginalWidth() {
    	// Requires a loaded view. The layout width plus padding on both sides goes through
    	// Converter.convert(0, …, 3), the same conversion onMeasure uses for its measured width.
    	return Math.round( Converter.convert(0, mView.getWidth() + mView.getX() * 2, 3) );
    }
    
    /**
     * {@inheritDoc}
     */
    public RendererFactory getRendererFactory() {
    	return mRendererFactory;
    }
    
    public AbstractView getScrollableView(float x, float y) {
    	// Screen coordinates are passed through Converter.px2twip and the search starts at origin
    	// 0,0. Returns null before the first load.
    	return mView != null ? mView.getScrollableView(0, 0, Converter.px2twip(x), Converter.px2twip(y)) : null;
    }
    
    /**
     * view 변경시 수행할 리스너를 반환한다.
     * @return 리스너
     */
    public ViewChangeListener getViewChangeListener() {
        return mViewChangeListener;
    }

    /**
     * {@inheritDoc}
     */
    public float getZoomFactor() {
        return mZoomFactor;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAllMarksVisible() {
        return mAllMarksVisible;
    }

    
    public boolean isCaretPaintable() {
        return false;
    }
    
    /**
     * 현재 view가 flow여부
     */
    public boolean isFlowView() {
        return mIsFlowView;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isPicturePlaceholdersVisible() {
        return mPicturePlaceholdersVisible;
    }

    public boolean isReformatting() {
		return mIsReformatting;
	}

    public void loadChildren() {
    	// A running load is interrupted first; ViewingThread.interrupt also interrupts the current
    	// DocumentView.
    	if (mThread != null && mThread.isAlive()) {
    		mThread.interrupt();
    	}
    	// Reset so viewChanged again relayouts immediately while the new layout is shorter than
    	// the minimum height.
    	mIsScreenFilled = false;
    	mThread = new ViewingThread(); 
    	mThread.start();
	}
    
    /**
     * {@inheritDoc}
     */
    public Rectangle modelToView(int offset, int bias, Position.Bias bias2) {
    	// Returns null while reformatting, before taking the lock.
    	if (isReformatting()) {
			return null;
		}
    	
		try {
    		// The read lock is held for the lookup and released in finally, including on the early
    		// return.
    		getDocument().readLock();
    		if (mView != null) {
    			return mView.modelToView(0, 0, offset, bias, bias2);
			}
		} finally {
			getDocument().readUnlock();
		}
    	
    	return null;
    }
    
    @Override
	public void onDraw(Canvas canvas) {
    	if (mView == null) {
    		return;
    	}
    	
    	if (isReformatting()) {
			return;
		}
    	
    	// The snapshot taken at mOldZoomFactor is scaled by the ratio to the current factor and
    	// offset to the area it came from. For example, a snapshot taken at 1.0 and drawn at 1.5
    	// is scaled 1.5 times.
    	if (mIsCacheMode && mCache != null) {
			Matrix matrix = new Matrix();
			matrix.setScale(mZoomFactor / mOldZoomFactor, mZoomFactor / mOldZoomFactor);
			matrix.postTranslate(mVisibleRect.left, mVisibleRect.top);
			canvas.drawBitmap(mCache, matrix, new Paint());
		} else {
			try {
				getDocument().readLock();

				// Draws the background color, including any set by setDisplayMode, beneath the
				// document.
				super.onDraw(canvas);

				//paint
				Rectangle cr = new Rectangle();
				// The canvas clip is converted with Converter.convert(3, …, 0) into the coordinate
				// space mView.paint receives, so only that region is painted.
				cr.x = (int)Converter.convert(3, canvas.getClipBounds().left, 0);
				cr.y = (int)Converter.convert(3, canvas.getClipBounds().top, 0);
				cr.width = (int)Converter.convert(3, canvas.getClipBounds().right - canvas.getClipBounds().left, 0);
				cr.height = (int)Converter.convert(3, canvas.getClipBounds().bottom - canvas.getClipBounds().top, 0);
				Renderer r = getRendererFactory().newRenderer(canvas);
				mView.paint(r, cr, 0, 0);
			} finally {
				getDocument().readUnlock();
			}
		}
	}

    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
		
		// If this view does not report itself as a text editor, gaining focus hides an active soft
		// keyboard.
		if (hasFocus && !onCheckIsTextEditor()) {
			InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
			}
		}
	}
    
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	try {
    		getDocument().readLock();
    		
	    	// Without a loaded view, the size is the stored screen width plus 10 by the minimum
	    	// height.
	    	int width = mScreenWidth + 10;
	    	int height = mMinimumHeight;
	    	
	    	if (mView != null) {
		    	// Flow view stays screen-wide. Page view takes the zoomed layout width plus
		    	// padding on both sides, but never less than the visible width.
		    	width = isFlowView() ? mScreenWidth + 10 : (int)Converter.convert(0, mView.getZoomedWidth() + mView.getZoomedX() * 2, 3);
		    	
		    	getLocalVisibleRect(mVisibleRect);
		    	width = Math.max(width, mVisibleRect.width());
		    	
		    	// Height adds 300 below the converted layout and is clamped to mMinimumHeight; a
		    	// layout converting to 500 measures 800.
		    	height = (int)Converter.convert(0, mView.getZoomedHeight() + mView.getZoomedY() * 2, 3) + 300;
	    	}
	    	height = Math.max(height, mMinimumHeight);
	    	
	    	setMeasuredDimension(width, height);
    	} finally {
			getDocument().readUnlock();
    	}
    }
     
	/**
	 * {@inheritDoc}
	 */
	public void onSelectionChange(Selection selection) {
    	repaint();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    // The base result is kept unless the detector or the handler produces another.
	    boolean ret = super.onTouchEvent(ev);
	    
	    // createGestureHandler may be overridden to supply a different handler; it is called once,
	    // on the first touch.
	    if (mGestureDetector == null) {
	        mGestureHandler = createGestureHandler();
	        mGestureDetector = new DualGestureDetector(getContext(), mGestureHandler);
	    }
	    
	    if (mGestureDetector.onTouchEvent(ev)) {
	        ret = true;
	    }
	    else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
	        ret = mGestureHandler.onMove(ev);
	    }
	    else if (ev.getAction() == MotionEvent.ACTION_UP) {
	        ret = mGestureHandler.onUp(ev);
	    }
	    
	    return ret;
	}
	
	public void onUserInteraction() {
		// Runs the single relayout that viewChanged deferred after the screen was filled.
		if (mForceRelayout) {
			mForceRelayout = false;
			relayout();
		}
	}
	
    /**
     * {@inheritDoc}
     */
    public void relayout() {
    	// On the UI thread the layout is requested directly; from other threads, such as
    	// ViewingThread, it is posted to the view's queue.
    	if (mUiThread == Thread.currentThread()) {
    		requestLayout();
		} else {
			post(new RequestLayoutWorker());
		}
    }

	/**
     * {@inheritDoc}
     */
    public void repaint() {
    	if (isReformatting()) {
			return;
		}
    	
		// Chooses between invalidate and postInvalidate by thread, as relayout does.
		if (mUiThread == Thread.currentThread()) {
			invalidate();
		} else {
			postInvalidate();
		}
    }

    public void repaint(int x, int y, int width, int height) {
    	if (isReformatting()) {
			return;
		}
    	
		if (mUiThread == Thread.currentThread()) {
			// Turns the x, y, width and height box into the left, top, right and bottom that
			// invalidate takes.
			invalidate(x, y, x + width, y + height);
		} else {
			postInvalidate(x, y, x + width, y + height);
		}
    }
    
    /**
     * view를 가로로 스크롤하고 해당 영역을 다시 그린다.
     */
    public void scrollView(AbstractView view, float x) {
    	// Applies the scroll, then repaints only the element's band. Its y is the sum of zoomed Y
    	// offsets up the parent chain, and the band is widened by one pixel above and below.
    	view.setScrollX(Converter.px2twip(x));
    	
    	float width = view.getZoomedWidth();
    	float height = view.getZoomedHeight();
    	float yy = 0;
    	AbstractView v = view;
    	do {
    		yy += v.getZoomedY();
    		v = v.getParent();
		} while (v != null);
    	
    	repaint(0, 
    			Math.round(Converter.twip2px(yy)) - 1, 
    			Math.round(Converter.twip2px(width)), 
    			Math.round(Converter.twip2px(height)) + 2);    	
    }
    
    /**
     * 모든 mark의 표시 여부를 설정한다.
     * @param b 표시 여부
     */
    public void setAllMarksVisible(boolean b) {
        // An unchanged value does nothing, and a repaint is requested only once a view exists.
        if (mAllMarksVisible != b) {
            if (mView != null) {
                repaint();
            }
            mAllMarksVisible = b;
        }
    }
    
	/**
	 * caret을 설정한다.
	 * @param caret caret 객체
	 */
    public void setCaret(Caret caret) {
    	mCaret = caret;
	}
    
    /**
     * mDisplayMode를 설정한다.
     */
    public void setDisplayMode(int displayMode){
    	mDisplayMode = displayMode;
	    
    	// background-color는 여기서 정해버린다.
	    int backgroundColor = Color.WHITE;
	    
	    // Modes 1 and 2 select fixed colors and any other value keeps white. The container view
	    // gets the same color so the two match.
	    switch(mDisplayMode){
	    	case 1:
	    		backgroundColor = 0xffbdb5a0;
	    		break;
	    	case 2:
	    		backgroundColor = 0xff191816;
	    		break;
	    }
	    
	    this.setBackgroundColor(backgroundColor);
	    getActivity().getContainerView().setBackgroundColor(backgroundColor);
	}
    
    /**
     * 현재 view가 flow 여부를 설정한다. 
     * @param b flow 여부
     */
    public void setFlowView(boolean b) {
        mIsFlowView = b;
    }

    /**
     * {@inheritDoc}
     */
    public void setHighlightColor(int rgb) {
    	mHighlightColor = rgb;
    }
    
    /**
     * 사진 placeholder의 표시 여부를 설정한다.
     * @param b 표시 여부
     */
    public void setPicturePlaceholdersVisible(boolean b) {
        if (mPicturePlaceholdersVisible != b) {
            if (mView != null) {
                repaint();
            }
            mPicturePlaceholdersVisible = b;
        }
    }

    public void setReformatting(boolean reformatting) {
		mIsReformatting = reformatting;
	}
    
    /**
     * 화면 크기를 설정한다.
     * @param width 가로 크기
     * @param minimumHeight 최소 세로 크기 
     */
    public void setScreenSize(int width, int minimumHeight) {
    	// 20 is removed here and onMeasure adds 10 back, so with no loaded view a 480-wide screen
    	// measures 470.
    	mScreenWidth = width - 20;
    	mMinimumHeight = minimumHeight;
    }
    
    /**
     * view 변경시 수행할 리스너를 설정한다.
     * @param l 리스너
     */
    public void setViewChangeListener(ViewChangeListener l) {
        mViewChangeListener = l;
    }
    
    public void setZoomFactor(float zoomFactor, boolean layout) {
    	if (layout) {
    		// cache로 그린 배율과 같으면 다시 layout하지 않는다.
    		if (mIsCacheMode && mOldZoomFactor == zoomFactor) {
    			layout = false;
    		}
			mIsCacheMode = false;
			mCache = null;		
		} else {
			// A zoom without layout enters cache mode. The snapshot is taken only on the first
			// such call, at the factor in effect before it.
			mIsCacheMode = true;
			if (mCache == null) {
				getLocalVisibleRect(mVisibleRect);
				// The bitmap is view-wide and as tall as the visible rect; translating by the
				// rect's top-left makes draw render that area into it.
				Bitmap bitmap = Bitmap.createBitmap(getWidth(), mVisibleRect.height(), Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bitmap);
				canvas.translate(-mVisibleRect.left, -mVisibleRect.top);
				draw(canvas);
				mCache = bitmap;
				mOldZoomFactor = mZoomFactor;
			}
		}
		mZoomFactor = zoomFactor;
    	
    	// Flow view rebuilds its children at the new factor while page view only relayouts. A zoom
    	// without layout just repaints, which onDraw serves from the cache.
    	if (layout) {
    		if (isFlowView()) {
    			loadChildren();
			} else {
				relayout();
			}
		} else {
				repaint();
		}
    }
    

	/* 
	 * (non-Javadoc)
	 * @see com.tf.write.view.ViewChangeListener#viewChanged()
	 */
	public void viewChanged() {
    	if (isReformatting()) {
			return;
		}
    	
    	// Each change relayouts at once while the screen is not yet filled and the converted
    	// zoomed height is below the minimum height. The first change that fills it stops this and
    	// leaves one relayout for onUserInteraction.
    	if (!mIsScreenFilled && Converter.twip2px(mView.getZoomedHeight()) < mMinimumHeight) {
			relayout();
			getActivity().getContainerView().postInvalidate();
		} else {
			mForceRelayout = true;
			mIsScreenFilled = true;
		}
	}
	
	public Range viewToModel(int x, int y) {
		if (isReformatting()) {
			return null;
		}
		
		try {
    		getDocument().readLock();
    		if (mView != null) {
    			return mView.viewToModel(0, 0, x, y);
			}
		} finally {
			getDocument().readUnlock();
		}
    	
    	return null;
	}

	/**
	 * heavy elements를 그리지 않는 flag를 반환한다.
	 * @return 설정 값
	 */
	public boolean willNotDrawHeavyElements() {
		return mWillNotDrawHeavyElements;
	}
    
	private class ViewingThread extends Thread {
		
		private ViewingThread() {
			super();
			
			// Daemon status means the thread does not keep the process alive; priority 2 keeps it
			// below normal threads.
			setDaemon(true);
			setPriority(2);
		}
		
		@Override
		public void interrupt() {
			// Also signals the view being built, so its loadChildren can stop early; run checks
			// isInterruped afterwards.
			if (mView != null) {
				mView.interrupt();
			}
			super.interrupt();
		}
		
		@Override
		public void run() {
			long start = System.currentTimeMillis();
			
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					getActivity().setProgressBarIndeterminateVisibility(true);
				}
			});

			Range range = null;
			// In flow view, the model position at the visible top-left is read from the old view
			// before it is replaced, so it can be scrolled back into view afterwards.
			if (mView != null && isFlowView()) {
				Rect rect = new Rect();
				getLocalVisibleRect(rect);
				range = viewToModel(rect.left, rect.top);
			}
			
			DocumentView view = new DocumentView(mDocument, AndroidRootView.this);
			// mView is replaced before loading, so an interrupt from the next loadChildren reaches
			// this view.
			mView = view;
			
			view.setX(PADDING);
			view.setY(PADDING);
			
			// The screen width goes through Converter.convert(3, …, 0), the same direction onDraw
			// uses for clip bounds.
			view.loadChildren(Math.round(Converter.convert(3, mScreenWidth, 0)));
			// An interrupted load skips hiding the progress indicator, relayout and restoring the
			// position, and leaves those to the load that replaced it.
			if (!view.isInterruped()) {
				getActivity().runOnUiThread(new Runnable() {
		    		public void run() {
		    			getActivity().setProgressBarIndeterminateVisibility(false);
				    }
				});
				
				long end = System.currentTimeMillis();
				
				System.out.println("##### view creation completed : " + (end - start) + "ms." );
				
				relayout();
				
				post(new Runnable() {
					public void run() {
						getActivity().getContainerView().invalidate();
					}
				});
				
				if (range != null) {
					final Range _range = range;
					
					post(new Runnable() {
						public void run() {
							getActivity().ensureVisibility(_range, true);
						}
					});
				}
			}
		};
	};
	
	private class RequestLayoutWorker extends Thread {
		@Override
		public void run() {
			requestLayout();
		}
	}
}
