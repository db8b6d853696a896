package com.tf.write.model;

import com.tf.write.model.Position.Bias;

/**
 * A data structure of range for managing positions. Its format is as follows.
 *    -----------------------------------------------------------------
 *    | story | 
 *    |  -----------------------------
 *    |  | mark | mark-bias | offset  |  
 *    |  -----------------------------
 *    |  | dot  | dot-bias  | offset  | 
 *    |  -----------------------------
 *    |  | composition | boolean |
 *    |  -----------------------------
 *    -----------------------------------------------------------------
 *
 */
public class Range {
  /* story number indicating the range */
  public int mStory;

  /**
   * Mark and dot may be in either order. Start and end offsets take the min and max of the two.
   */
  public int mMark;
   
  public Position.Bias mMarkBias;
 
  public int mDot;
  
  public Position.Bias mDotBias;

  private boolean mIsComposing = false;
  
  /**
   * Constructor
   */
  public Range(int story, int mark, Bias markBias, int dot, Bias dotBias) {
    this(story, mark, markBias, dot, dotBias, false);
  }
  
  /**
   * Constructor
   */
  public Range(int story, int mark, Bias markBias, int dot, Bias dotBias, boolean isComposing) {
    this.mStory = story;
    this.mMark = mark;
    this.mMarkBias = markBias;
    this.mDot = dot;
    this.mDotBias = dotBias;
    this.mIsComposing = isComposing;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other == null || other.getClass() != getClass()) {
      return false;
    } else {
      Range range = (Range) other;
      // Biases are compared by reference. The composing flag also counts, so two ranges over the
      // same span differ if only one is composing.
      return (getStory() == range.getStory())
          && (getMark() == range.getMark())
          && (getMarkBias() == range.getMarkBias())
          && (getDot() == range.getDot())
          && (getDotBias() == range.getDotBias())
          && (isComposing() == range.isComposing());
    }
  }

  public int getDot() {
    return mDot;
  }

  public Bias getDotBias() {
    return mDotBias;
  }

  /**
   * Returns a position at the end of range
   */
  public int getEndOffset() {
    return Math.max(mMark, mDot);
  }

  /**
   * Returns a length of range
   */
  public int getLength() {
    // Never negative, whatever the order of mark and dot. For example, mark 7 and dot 3 give start
    // 3, end 7 and length 4.
    return getEndOffset() - getStartOffset();
  }

  public int getMark() {
    return mMark;
  }

  public Bias getMarkBias() {
    return mMarkBias;
  }
  /**
   * Returns a position at the start of range
   */
  public int getStartOffset() {
    return Math.min(mMark, mDot);
  }

  public int getStory() {
    return mStory;
  }
  
  public boolean isComposing() {
    return mIsComposing;
  }

  /**
   * Returns a boolean
   */
  public boolean isSelection() {
    // Only offsets count here; two equal offsets with different biases are still a caret, not a
    // selection.
    return getMark() != getDot();
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return String.format("Range[story:%d, mark:%d, mark-bias:%s, dot:%d, dot-bias:%s]",
        getStory(),
        getMark(),
        getMarkBias().toString(),
        getDot(),
        getDotBias().toString());
  }
}
