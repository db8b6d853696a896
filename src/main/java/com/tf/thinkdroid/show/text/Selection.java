/*
 * Holds the editor's selected ranges as a stack, with an index naming the focused range, plus a
 * "magic" range and listeners that are told of changes. addRange is how ranges enter: with clear
 * set it empties the stack first, and it sets focus to 0 whenever the stack was empty, so the
 * focused range is the bottom one. fireSelectionChange clears the magic range before notifying
 * listeners, so every notified change drops it. The class also stores IME composing, shift, alt
 * and input-attribute flags that other code sets.
 */
package com.tf.thinkdroid.show.text;

import com.tf.show.text.AttributeSet;
import com.tf.show.text.Position;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Stack;

public class Selection {

	public static interface OnSelectionChangeListener{
        public void onSelectionChange(Selection selection);
    }

	public static class SelectionException extends RuntimeException{
		public SelectionException(String msg, Throwable cause){
			super(msg, cause);
		}
	}

	private Stack<Range> mRanges;
	/**
	 * Index into mRanges of the focused range, or -1 when there is none.
	 */
	private int mFocused;
	private Range mMagicRange;
	private ArrayList<OnSelectionChangeListener> mOnSelectionChangeListeners;
	private Comparator<Range> mRangeComparator;

	private boolean using = false;
	/** Run attributes of the text being deleted, set only while a delete runs. */
	private AttributeSet mDeletingRunProperties;
	/** The IME's composing region, or null when nothing is being composed. */
	private Range mComposingRange;
	private int mShiftState;
	private int mAltState;
	private boolean mUpdateInputAttributes = true;


	public Selection(){
		mRanges = new Stack<Range>();
		mFocused = -1;
		mMagicRange = null;
		this.mOnSelectionChangeListeners = null;
		this.mRangeComparator = new Comparator<Range>(){
		    public int compare(Range r1, Range r2){
		        // Orders ranges by start offset, ascending.
		        return r1.getStartOffset() > r2.getStartOffset() ? 1 : r1.getStartOffset() < r2.getStartOffset() ? -1 : 0;
		    }
		};
		// Starts with a collapsed caret at offset 0, added without notifying, since no listener
		// can be registered yet.
		addRange(new Range(0, Position.Bias.Forward, 0, Position.Bias.Forward), false, false);

	}

	public synchronized void addOnSelectionChangeListener(Selection.OnSelectionChangeListener listener){
		if(this.mOnSelectionChangeListeners==null)
		    this.mOnSelectionChangeListeners = new ArrayList<Selection.OnSelectionChangeListener>();

		mOnSelectionChangeListeners.add(listener);
	}

	public synchronized void addRange(Range range, boolean clear){
	    addRange(range, clear, true);
	}

	public synchronized void addRange(Range range, boolean clear, boolean fireSelectionChange){

		// A null range is rejected with a SelectionException that wraps a NullPointerException.
		if(range == null)
			throw new SelectionException("null is not addable to the selected ranges.", new NullPointerException());

		if(clear && !mRanges.isEmpty()){
			/**array clear()*/
			mRanges.clear();
			mFocused=-1;
		}


		// Focus is set to 0 only when the stack was empty, so pushing more ranges without clearing
		// leaves focus on the first range, not the newest.
		if(mRanges.isEmpty())
		    mFocused = 0;

		mRanges.push(range);


		if(fireSelectionChange)
		  fireSelectionChange();
	}

	public synchronized Range current(){
		// Null when mFocused is -1 or past the end of the stack.
		return mFocused >= 0 && mFocused < mRanges.size()?mRanges.get(mFocused):null;
	}

	public void destroy(){
		mRanges = null;
		mOnSelectionChangeListeners = null;
		mMagicRange = null;
	}

	public void fireSelectionChange(){
		// Any notified change invalidates the magic range.
		setMagicRange(null);

		if(this.mOnSelectionChangeListeners!=null){
    		java.util.Iterator<Selection.OnSelectionChangeListener> itr = mOnSelectionChangeListeners.iterator();

    		while(itr.hasNext()){
    			itr.next().onSelectionChange(this);
    		}
		}
	}

	public synchronized Range getMagicRange(){
		return mMagicRange;
	}

	public synchronized Range[] getRanges(){
		// Null rather than an empty array when no range is held.
		Range[] ranges = null;

		if(!mRanges.isEmpty()){
			ranges = new Range[mRanges.size()];
			ranges = mRanges.toArray(ranges);
		}

		return ranges;
	}

	public synchronized boolean hasSelection(){
		// True as soon as one range has a start different from its end; an empty stack, or one
		// holding only collapsed carets, gives false.
		boolean ret = false;
		Stack<Range> s = mRanges;

		for(Range r:s){
			/**compare start/end offsets*/
			if(r.getStartOffset() != r.getEndOffset()){
				ret = true;
				break;
			}else{
				/**set ret false*/
				ret = false;
			}
		}

		return ret;
	}


	public void select(Range mark, Range dot, boolean selecting){
		if(mark != null && dot != null){

			if(selecting){
				/**save markOffset and dotOffset*/
				int markOffset = mark.getMark(), dotOffset = dot.getDot();
				Position.Bias markBias = mark.getMarkBias(), dotBias = dot.getDotBias();

				/**use dotBias when mark and dot are at the same offset*/
				markBias = (markOffset == dotOffset) ? dotBias : markBias;

				/**set Range, and add new Range*/
				Range r = new Range(markOffset, markBias, dotOffset, dotBias);
				addRange(r, true);
			}else{
				// When not selecting, only the dot range remains.
				addRange(dot, true);
			}
		}
	}

	public synchronized void setMagicRange(Range range){
		mMagicRange = range;
	}

	@Override
	public String toString(){
		StringBuilder toStr = new StringBuilder();

		for(int i=0; i<mRanges.size(); i++){
			toStr.append(mRanges.get(i).toString()+"\n");
		}

		return toStr.toString();
	}

	public void setDeletingRunProperties(AttributeSet attrs){
		mDeletingRunProperties = attrs;
	}

	public synchronized void setComposingRange(Range range){
		mComposingRange = range;
	}

	public void setShiftState(int state){
		mShiftState = state;
	}

	public void setAltState(int state){
		mAltState = state;
	}

	/**
	 * False while a span change moves the selection without the input attributes following it.
	 */
	public boolean isUpdateInputAttributes(){
		return mUpdateInputAttributes;
	}

	public void setUpdateInputAttributes(boolean update){
		mUpdateInputAttributes = update;
	}
}
