package com.tf.write.model;

import com.tf.write.model.properties.RunProperties;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Stack;

/**
 * A class managing the selection ranges.
 *
 */
public class Selection {
  /**
   * A private reference to ranges
   */
  private Stack<Range> mRanges = new Stack<Range>();

  /**
   * A private reference to focused range
   */
  private int mFocused = -1;
  
  /**
   * A private reference to Magic Range
   */
  private Range mMagicRange = null;
  
  /**
   * A private reference to OnSelectionChangeListener
   */
  private ArrayList<OnSelectionChangeListener> mOnSelectionChangeListeners = null;
  
  /**
   * A private reference to comparator
   */
  private Comparator<Range> mRangeComparator = new Comparator<Range>() {
    public int compare(Range range1, Range range2) {
      return range1.getStartOffset() > range2.getStartOffset() ? 1
          : (range1.getStartOffset() < range2.getStartOffset() ? -1 : 0);
    }
  };
  
  private boolean using = false;

  /**
   * The run properties of the text being deleted, or null. While set they are the input
   * properties, so text typed in place of deleted text keeps its look.
   */
  private RunProperties mDeletingRunProperties = null;

  /** Whether a selection change refreshes the document's input run properties. */
  private boolean mUpdateInputAttributes = true;

  /** The range the input method is composing, or null. */
  private Range mComposingRange = null;

  /** The position the view is to keep visible during an edit, or null. */
  private Range mVisibleRange = null;

  /** The Shift and Alt meta states of the keyboard, which extend the selection while held. */
  private int mShiftState, mAltState;

  /**
   * Constructor.
   */
  public Selection() {
    // Starts with one collapsed range at offset 0 in story 0, so current() is never null right
    // after construction. No listeners exist yet, so nothing is fired.
    addRange(new Range(
          /* story */0,
          /* mark */0,
          /* mark-bias */Position.Bias.Forward,
          /* dot */0,
          /* dot-bias */Position.Bias.Forward), false, false);
  }
    
  /**
   * Interface of Selection Listener
   */
  public static interface OnSelectionChangeListener {
    /**
     * A method for listening the selection change
     */
    void onSelectionChange(Selection selection);
  }
  
  /**
   * Exception
   */
  public static class SelectionException extends RuntimeException {
    /**
     * Constructor
     */
    public SelectionException(String detailMessage, Throwable throwable) {
      super(detailMessage, throwable);
    }
  }
  
  /**
   * Add a new OnSelectionChangeListener.
   */
  public synchronized void addOnSelectionChangeListener(OnSelectionChangeListener listener) {
    if (mOnSelectionChangeListeners == null) {
      mOnSelectionChangeListeners = new ArrayList<OnSelectionChangeListener>();
    }
    mOnSelectionChangeListeners.add(listener);
  }

  /**
   * Append a new Range
   */
  public synchronized void addRange(Range range, boolean clearPrevious) {
    addRange(range, clearPrevious, true); // default fire selection change
  }

  /**
   * Append a new Range
   * 
   * @param range- new Range
   * @param clearPrevious- true to clear previous ranges otherwise false
   */
  public synchronized void addRange(Range range, boolean clearPrevious, boolean fire) {
    if (range == null) {
      throw new SelectionException("null is not addable to the selected ranges.",
          new NullPointerException());
    }
    // Clearing happens only when ranges exist. Focus is reset to -1 so that the empty check below
    // puts focus back on the first range.
    if (clearPrevious && (mRanges.isEmpty() == false)) {
      mRanges.clear();
      mFocused = -1;
    }
    // Focus moves to index 0 only when the list was empty, so appending to existing ranges leaves
    // the focused index unchanged.
    if (mRanges.isEmpty()) {
      mFocused = 0; // focus first
    }
    // Stack.push appends, so ranges keep insertion order and indexes stay stable for mFocused.
    mRanges.push(range);
    if (fire)
      fireSelectionChange();
  }
  
  public synchronized void clear(boolean fire) {
    mRanges.clear();
    mFocused = -1;
    if(fire)
      fireSelectionChange();
  }

  /**
   * Returns the current focused Range
   */
  public synchronized Range current() {
    // Focus can be -1 after clear, or any value passed to setFocus, which does no range check. In
    // that case current() returns null instead of throwing.
    return (mFocused < 0 || mFocused >= mRanges.size()) ? null : mRanges.get(mFocused);
  }

  /**
   * Resets the magic range and notifies the listeners of the selection change.
   */
  public void fireSelectionChange() {
    // Every selection change discards the magic range before listeners run. A listener that sets a
    // new one therefore keeps it.
    setMagicRange(null);
    if (mOnSelectionChangeListeners != null) {
      for (OnSelectionChangeListener listener : mOnSelectionChangeListeners) {
        listener.onSelectionChange(this);
      }
    }
  }

  /**
   * Move to the next range. If it is at the end, move to first
   */
  public synchronized Range focusNext() {
    if (mRanges.size() == 0) {
      return null;
    }
    // Wraps from the last range to the first, or starts at the first when nothing is focused.
    // Listeners fire even when the focus stays at index 0 because there is a single range.
    if ((mFocused < 0) || ((mFocused + 1) == mRanges.size())) {
      mFocused = 0; // an index of first
    } else {
      mFocused++;
    }
    fireSelectionChange();
    return mRanges.get(mFocused);
  }

  /**
   * Move to the previous range. If it is at the first, move to last range
   */
  public synchronized Range focusPrevious() {
    if (mRanges.size() == 0) {
      return null;
    }
    // Wraps from the first range, or from no focus, to the last range.
    if (mFocused <= 0) {
      mFocused = mRanges.size() - 1; // an index of last
    } else {
      mFocused--;
    }
    fireSelectionChange();
    return mRanges.get(mFocused);
  }

  /**
   * Gets an index of focused range
   */
  public synchronized int getFocus() {
    return mFocused;
  }
  
  public synchronized Range getMagicRange() {
    return mMagicRange;
  }

  /**
   * Returns the selected ranges
   */
  public synchronized Range[] getRanges() {
    // Returns null rather than an empty array when there are no ranges. Otherwise it returns a new
    // array, so callers cannot change the stack through it.
    if (mRanges.isEmpty()) {
      return null;
    }
    return mRanges.toArray(new Range[mRanges.size()]);
  }

  /**
   * Does current range has selection?
   * 
   * @return true if there is selection, otherwise return false.
   */
  public synchronized boolean hasSelection() {
    // Checks every range, not only the focused one.
    for (Range range : mRanges) {
      if (range.getStartOffset() != range.getEndOffset()) {
        return true;
      }
    }
    return false;
  }
  
  public synchronized void lock() {
    // This is a cooperative lock on top of the monitor: wait() releases the monitor while another
    // holder runs. An interrupt is printed and waiting continues, so lock() returns only once the
    // flag is free.
    while(using ){
      try {
        this.wait();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    using = true;
  }
  
  /**
   * Set the focus to the range pointed by the focus index
   */
  public synchronized void setFocus(int focus, boolean fire) {
    mFocused = focus;
    if(fire)
      fireSelectionChange();
  }

  public synchronized void setMagicRange(Range magicRange) {
    this.mMagicRange = magicRange;
  }
  
  /**
   * Returns a number of range count
   */
  public synchronized int size() {
    return mRanges.size();
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuilder appender = new StringBuilder();
    for (int i = 0; i < mRanges.size(); i++) {
      appender.append(mRanges.get(i).toString() + "\n");
    }
    return appender.toString();
  }
  
  public synchronized RunProperties getDeletingRunProperties() {
    return mDeletingRunProperties;
  }

  public synchronized void setDeletingRunProperties(RunProperties runProperties) {
    mDeletingRunProperties = runProperties;
  }

  public synchronized boolean isUpdateInputAttributes() {
    return mUpdateInputAttributes;
  }

  public synchronized void setUpdateInputAttributes(boolean update) {
    mUpdateInputAttributes = update;
  }

  public synchronized void setComposingRange(Range range) {
    mComposingRange = range;
  }

  public synchronized void setVisibleRange(Range range) {
    mVisibleRange = range;
  }

  public synchronized void setShiftState(int state) {
    mShiftState = state;
  }

  public synchronized void setAltState(int state) {
    mAltState = state;
  }

  public synchronized void unlock() {
    using = false;
    // Wakes every thread blocked in lock(). Only one of them gets the flag; the rest loop back to
    // waiting.
    this.notifyAll();
  }
}
