/*
 * Lays out a sequence of child views along one axis and forwards each layout, hit-testing,
 * navigation and painting query to the child whose document range or screen band it concerns.
 * Children live in a growable array whose first nchildren slots are live; add, remove and replace
 * edit that array and then ask the root view to relayout. Sizes combine along the axis: the
 * main-axis extent is the sum of the children and the cross-axis extent is their maximum.
 * Coordinates travel downward, with each level adding its own zoomed offset to the origin before
 * handing it to a child.
 */
package com.tf.thinkdroid.show.text;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Renderer;
import com.tf.show.text.Element;
import com.tf.show.text.Position;
import com.tf.show.text.event.DocumentEvent;

public abstract class AbstractCompositeView extends AbstractView {
	/**
	 * Flow direction of the children. Size and hit-testing use only the vertical/horizontal split,
	 * while paint also tells the two forward directions apart for its early stop.
	 */
	public enum Axis {
		leftToRight {
			public boolean isVertical() {
				return false;
			}

			public boolean isHorizontal() {
				return true;
			}
		},

		rightToLeft {
			public boolean isVertical() {
				return false;
			}

			public boolean isHorizontal() {
				return true;
			}
		},

		topToBottom {
			public boolean isVertical() {
				return true;
			}

			public boolean isHorizontal() {
				return false;
			}
		},

		bottomToTop {
			public boolean isVertical() {
				return true;
			}

			public boolean isHorizontal() {
				return false;
			}
		};

		public abstract boolean isVertical(); 

		public abstract boolean isHorizontal(); 
	}
	
	
	/** an array to hold the views */
	protected AbstractView[] children;

	/** the number of views held by this view */
	protected int nchildren;

	protected Axis axis = Axis.topToBottom;

	/** constructor */
	public AbstractCompositeView(AbstractView parent, Element element, Axis axis) {
		super(parent, element);
		this.axis = axis;
		// Starts with capacity one; add and replace grow it by at least doubling.
		children = new AbstractView[1];
		nchildren = 0;
	}

	public Axis getAxis() {
		return axis;
	}

	public void add(AbstractView view) {
		// Allocate additional space of children
		if (children.length < nchildren + 1) {
			// Doubling means repeated adds grow the array to 1, 2, 4, then 8 slots, so the copying
			// cost per add stays amortized constant.
			int size = Math.max(2 * children.length, nchildren + 1);

			AbstractView[] newChildren = new AbstractView[size];
			System.arraycopy(children, 0, newChildren, 0, nchildren);
			children = newChildren;
		}

		children[nchildren] = view;
		nchildren++;
		// Every structural change triggers a full relayout from the root, so the parent chain must
		// reach a root view before add is called.
		this.getRootView().relayout();
	}

	@Override
	public void close() {
		// Closes this view first, then each child, nulling each slot so closed children are no
		// longer reachable through the array.
		super.close();

		// close children
		for (int i = 0; i < nchildren; i++) {
			if (children[i] != null) {
				children[i].close();
				children[i] = null;
			}
		}
	}

	/**
	 * Does nothing; structural changes reach this view through add, remove and replace instead.
	 */
	public void changeUpdate(DocumentEvent evt) {
	}

	@Override
	public Range getBeginPosition() {
		// Delegates to the first child; getView throws IllegalArgumentException when there are no
		// children.
		return getView(0).getBeginPosition();
	}

	public Range getBottomPosition(Range keep) {
		return getView(getViewCount() - 1).getBottomPosition(keep);
	}

	@Override
	public Range getEndPosition() {
		return getView(getViewCount() - 1).getEndPosition();
	}

	public int getHeight() {
		int height = 0;
		for (int i = 0; i < this.getViewCount(); i++) {
			if (this.getView(i) == null) {
				continue;
			}
			// A vertical axis stacks heights, while a horizontal one takes the tallest child. For
			// example, children of 10 and 30 give 40 stacked or 30 side by side.
			if (getAxis().isVertical()) {
				height += this.getView(i).getHeight();
			} else {
				height = Math.max(height, this.getView(i).getHeight());
			}
		}

		return height;
	}

	public Range getLine(int pos, Position.Bias moveBias) {
		Range range = null;
		for (int i = 0; i < this.getViewCount(); i++) {
			// The first child whose range contains pos answers; the result is null when no child
			// does.
			if (this.getView(i).containsPosition(pos, moveBias)) {
				range = this.getView(i).getLine(pos, moveBias);
				break;
			}
		}

		return range;
	}

	@Override
	public Range getNextPosition(int direction, Range range, Range keep) {
		Range ret = null;

		for (int i = 0; i < this.getViewCount(); i++) {
			AbstractView child = this.getView(i);
			// Only the child holding the caret dot is asked. If it cannot move within itself and
			// returns null, the direction code picks a neighbour: codes 2 and 0 go to the previous
			// sibling's bottom or end position, and codes 3 and 1 go to the next sibling's top or
			// begin position. At the first or last child the result stays null and is returned to
			// the caller.
			if (child.containsPosition(range.getDot(), range.getDotBias())) {
				ret = child.getNextPosition(direction, range, keep);
				if (ret != null) {
					break;
				}

				switch (direction) {
				case 2:
					if (i > 0) {
						child = getView(i - 1);
						ret = child.getBottomPosition(keep);
					}
					break;

				case 0:
					if (i > 0) {
						child = getView(i - 1);
						ret = child.getEndPosition();
					}
					break;

				case 3:
					if (i + 1 < getViewCount()) {
						child = getView(i + 1);
						ret = child.getTopPosition(keep);
					}
					break;

				case 1:
					if (i + 1 < getViewCount()) {
						child = getView(i + 1);
						ret = child.getBeginPosition();
					}
					break;
				}
				// The search stops after the containing child even when no neighbour exists.
				break;
			}
		}

		return ret;
	}

	public Range getTopPosition(Range keep) {
		return getView(0).getTopPosition(keep);
	}

	public AbstractView getView(int n) {
		// Valid indices run from 0 to nchildren - 1; slots beyond that are never returned.
		if (n < 0 || nchildren <= n) {
			throw new IllegalArgumentException();
		} else {
			return children[n];
		}
	}

	public AbstractView getViewAt(int offset) {
		AbstractView child = null;

		for (int i = 0; i < this.getViewCount(); i++) {
			// Uses Forward bias, so an offset equal to a child's end offset belongs to the next
			// child.
			if (this.getView(i).containsPosition(offset, Position.Bias.Forward)) {
				child = this.getView(i);
				break;
			}
		}

		return child;
	}

	public int getViewCount() {
		return nchildren;
	}

	public int getWidth() {
		int width = 0;
		for (int i = 0; i < this.getViewCount(); i++) {
			// Mirrors getHeight: a vertical axis takes the widest child, and a horizontal one sums
			// the widths.
			if (this.getAxis().isVertical()) {
				width = Math.max(this.getView(i).getWidth(), width);
			} else {
				width += this.getView(i).getWidth();
			}
		}

		return width;
	}

	/**
	 * Does nothing; insertions are reflected through add and replace.
	 */
	public void insertUpdate(DocumentEvent evt) {
	}

	@Override
	public Rectangle modelToView(int x, int y, int pos, Position.Bias moveBias) {
		// Adds this view's zoomed offset so children receive an origin already in screen space.
		x += this.getZoomedX();
		y += this.getZoomedY();
		
		Rectangle ret = null;

		for (int i = 0; i < this.getViewCount(); i++) {
			if (this.getView(i).containsPosition(pos, moveBias)) {
				ret = this.getView(i).modelToView(x, y, pos, moveBias);
				break;
			}
		}

		return ret;
	}

	@Override
	public void paint(Renderer renderer, Rectangle clip, int originX, int originY) {
		int x = originX + getZoomedX();
		int y = originY + getZoomedY();

		int maxX = clip.x + clip.width;
		int maxY = clip.y + clip.height;

		for (int i = 0; i < this.getViewCount(); i++) {
			// Child bounds are tested in screen space, but the child receives this view's origin
			// x, y and adds its own offset itself.
			int subX = x + getView(i).getZoomedX(); 
			int subY = y + getView(i).getZoomedY();
			
			// The width is at least 1, so children with zero width are still tested against the
			// clip.
			if (clip.intersects(subX, subY,
					 Math.max(1, getView(i).getZoomedWidth()),
					 getView(i).getZoomedHeight())) {
				getView(i).paint(renderer, clip, x, y);
			} else if (getAxis() == Axis.topToBottom && maxY < subY) {
				break;
			} else if (getAxis() == Axis.leftToRight && maxX < subX) {
				break;
			}
		}
	}

	public void remove(int n) {
		// Shifts the tail left over slot n, and removing the last child needs no copy. For
		// example, with 4 children, remove(1) moves slots 2..3 to 1..2.
		if (nchildren >= 2 && n < nchildren - 1) {
			System.arraycopy(children, n + 1, children, n, nchildren - n - 1);
		}

		nchildren--;
		this.getRootView().relayout();
	}

	/**
	 * Does nothing; removals are reflected through remove and replace.
	 */
	public void removeUpdate(DocumentEvent evt) {
	}

	
	@Override
	public void replace(int changeIndex, int removedCount, AbstractView[] addedViews) {
		// Replaces removedCount children starting at changeIndex with addedViews. For example,
		// with 5 children, changeIndex 1, removedCount 2 and 3 views added: slop is 1 and newSize
		// is 6. The tail in slots 3..4 moves to 4..5, and the new views fill slots 1..3.
		int numToRemove = removedCount;
		int numAdded = addedViews.length;
		int slop = numAdded - numToRemove;
		int newSize = nchildren + slop;
		int lastIndex = changeIndex + numToRemove;
		int liveToRemove = nchildren - lastIndex;
		int newLastIndex = lastIndex + slop;
		// Grows when the new count reaches capacity, assembling the head, the added views and the
		// shifted tail into the new array.
		if (newSize >= children.length) { 
			// allocate a new array and copy
			int newLength = Math.max(2 * children.length, newSize);
			AbstractView[] newChildren = new AbstractView[newLength];
			System.arraycopy(children, 0, newChildren, 0, changeIndex);
			System.arraycopy(addedViews, 0, newChildren, changeIndex, numAdded);
			System.arraycopy(children, lastIndex, newChildren, newLastIndex, liveToRemove);
			children = newChildren;
		} else {
			// patch the existing array
			System.arraycopy(children, lastIndex, children, newLastIndex, liveToRemove);
			System.arraycopy(addedViews, 0, children, changeIndex, numAdded);
		}
		nchildren = newSize;
		this.getRootView().relayout();
	}

	public Range viewToModel(int x, int y, int pointX, int pointY) {
		x += this.getZoomedX();
		y += this.getZoomedY();
		
		Range ret = null;
		for (int i = 0; i < this.getViewCount(); i++) {
			AbstractView child = this.getView(i);
			int childX = child.getZoomedX() + x;
			int childY = child.getZoomedY() + y;
			int childWidth = child.getZoomedWidth();
			int childHeight = child.getZoomedHeight();
			// Hit-tests only along the axis, so a vertical composite picks the child whose band
			// contains pointY whatever pointX is. For example, a child at y 40 with height 20
			// takes points 40 to 59.
			if ((getAxis().isVertical() && childY <= pointY && (childY + childHeight) > pointY)
					|| (getAxis().isHorizontal() && childX <= pointX && (childX + childWidth) > pointX)) {
				return child.viewToModel(x, y,  pointX, pointY);
			}
		}

		// A point outside every child band snaps to the first child when it lies before this
		// view's origin, or to the last child when it lies past the far edge. Any other miss
		// returns null.
		if (ret == null) {
			if ((getAxis().isVertical() && y > pointY) || (getAxis().isHorizontal() && x > pointX)) {
				ret = getView(0).viewToModel(x, y, pointX, pointY);
			} else if ((getAxis().isVertical() && (y + getZoomedHeight()) < pointY) || (getAxis().isHorizontal() && (x + getZoomedWidth()) < pointX)) {
				ret = getView(getViewCount() - 1).viewToModel(x, y, pointX, pointY);
			}
		}

		return ret;
	}
}
