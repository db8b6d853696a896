/*
 * Forms the base of the text view tree. Each view pairs one document element with a parent link
 * and an unzoomed box, deriving its document range from the element and its screen box from the
 * root view's zoom factor. Leaf behavior is the default: it reports no children, returns itself
 * for any offset and throws on structural edits, which composite subclasses override. Navigation,
 * hit-testing and painting are abstract, and the document, zoom and highlight color are reached by
 * walking the parent chain.
 */
package com.tf.thinkdroid.show.text;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.Stroke;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.Position;

public abstract class AbstractView {
	protected static final int DEFAULT_TABSTOP = 800;

	/**
	 * Paint attributes shared by every view and created lazily on the first paintSelection call.
	 */
	private static Attr mShadowAttr = null;
	private static Attr mHighlightAttr = null;
	private static Attr mNotFocusedAttr = null;

	protected Element mElement;
	protected AbstractView mParent;
	
	/**
	 * Position relative to the parent, plus size, in unzoomed units; the getZoomed accessors scale
	 * them.
	 */
	protected int mX, mY, mWidth, mHeight;

    public AbstractView(AbstractView parent, Element element) {
    	mParent = parent;
    	mElement = element;
    }
    
	public void add(AbstractView view) {
		throw new RuntimeException();	// should not be called
	}
    
	public void close() {
		mParent = null;
		mElement = null;
	}
	
	/**
	 * The range is half-open [start, end), and Backward bias shifts pos back by one. For example,
	 * for an element spanning 5..10, pos 10 is contained with Backward but not with Forward.
	 */
	public boolean containsPosition(int pos, Position.Bias b) {
		int p0 = getStartOffset();
		int p1 = getEndOffset();
		if (b == Position.Bias.Backward) {
			pos -= 1;
		}

		return (pos >= p0 && pos < p1);
	}

	public abstract Range getBeginPosition();
	public abstract Range getBottomPosition(Range oldRange);

	public DefaultStyledDocument getDocument() {
		return getRootView().getDocument();
	}
	
	public Element getElement() {
		return mElement;
	}
	
	public  int getEndOffset() {
		return getElement().getEndOffset();
	}
	
	public abstract Range getEndPosition();
	public int getHeight() {
		return mHeight;
	}
	
	public abstract Range getLine(int pos, Position.Bias moveBias);
	public abstract Range getNextPosition(int direction, Range currentRange, Range keep);

	public AbstractView getParent() {
		return mParent;
	}
	
	public RootView getRootView() {
		// Each view asks its parent, so this throws NullPointerException once close() has cleared
		// mParent.
		return getParent().getRootView();
	}
	
	public int getStartOffset() {
		return getElement().getStartOffset();
	}
	
	public abstract Range getTopPosition(Range keep);
	
	public AbstractView getView(int pos) {
		return null; // a leaf
	}
	
	public AbstractView getViewAt(int offset) {
		return this; // a leaf
	}
	
	public int getViewCount() {
		return 0; // a leaf
	}
	
	/**
	 * Searches the parent's children by identity and returns -1 when this view is not among them.
	 */
	public int getViewIndex() {
		int index = -1;
		AbstractView parent = getParent();
		for (int i = 0; i < parent.getViewCount(); i++) {
			if (parent.getView(i) == this) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	public int getWidth() {
		return mWidth;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	public int getZoomedHeight() {
		// Rounds after scaling: for example, height 15 at zoom 0.5 gives 7.5, which rounds to 8.
		return Math.round(getHeight() * getRootView().getZoomFactor());
	}

	public int getZoomedWidth() {
		return Math.round(getWidth() * getRootView().getZoomFactor());
	}

	public int getZoomedX() {
		return Math.round(getX() * getRootView().getZoomFactor());
	}

	public int getZoomedY() {
		return Math.round(getY() * getRootView().getZoomFactor());
	}
	
	public boolean isValid() {
		// check if this is actual element of its parent
		int offset = getElement().getStartOffset();
		int index = getElement().getParentElement().getElementIndex(offset);
		Element element = getElement().getParentElement().getElement(index);
		if (element != null) {
			if (element.getStartOffset() == getElement().getStartOffset() && element.getEndOffset() == getElement().getEndOffset()) {
				return true;
			}
		}
		
		return false;
	}
	
	public void loadChildren(int index) {
		throw new RuntimeException();	// should not be called on leaf
	}

	public abstract Rectangle modelToView(int originX, int originY, int pos, Position.Bias moveBias);
	public abstract void paint(Renderer renderer, Rectangle clip, int originX, int originY);
	public void paintSelection(Renderer renderer, int x, int y, int width, int height, boolean focused) {
		// The attributes are built once for all views, so the highlight color is read from the
		// root view only on the first call.
		if (mShadowAttr == null) {
			mShadowAttr = renderer.newAttr();
			mShadowAttr.setColor(0xffaaaaaa);

			mHighlightAttr = renderer.newAttr();
			mHighlightAttr.setColor(getRootView().getHighlightColor());
			Stroke stroke = new Stroke();
			stroke.setStrokeWidth(3f);
			mHighlightAttr.setStroke(stroke);

			mNotFocusedAttr = renderer.newAttr();
			mNotFocusedAttr.setColor(0xffffffff);
		}

		// draw shadow
		renderer.setAttr(mShadowAttr);
		// The shadow is drawn first, offset 2 pixels right and down, so the selection box covers
		// most of it.
		renderer.fillRoundRect(x + 2, y + 2, width, height, 5, 5);

		// When focused, the box is filled with the highlight. When unfocused, it is filled white
		// and outlined with the highlight attribute's width-3 stroke.
		if (focused) {
			renderer.setAttr(mHighlightAttr);
			renderer.fillRoundRect(x, y, width, height, 5, 5);
		} else {
			renderer.setAttr(mNotFocusedAttr);
			renderer.fillRoundRect(x, y, width, height, 5, 5);

			renderer.setAttr(mHighlightAttr);
			renderer.drawRoundRect(x, y, width, height, 5, 5);
		}
	}
	
	public void reloadChildren(int index) {
		throw new RuntimeException();
	}
	
	public void remove(int index) {
		throw new RuntimeException();	// should not be called
	}
	
	public void replace(int changeIndex, int removedCount, AbstractView[] addedViews) {
		throw new RuntimeException();	// should not be called
	}
	
	public void setHeight(int height) {
		mHeight = height;
	}
	
	public void setWidth(int width) {
		mWidth = width;
	}

	public void setX(int x) {
		mX = x;
	}

	public void setY(int y) {
		mY = y;
	}

	public abstract Range viewToModel(int left, int top, int pointX, int pointY);
}
