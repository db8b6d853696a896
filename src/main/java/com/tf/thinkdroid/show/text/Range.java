/*
 * Records a caret or selection as a mark and a dot, each with a bias, plus a flag for text being
 * composed; no method changes them after construction. getStartOffset and getEndOffset return the
 * min and max, so callers need not care which way the user dragged. getWordRange grows a word span
 * around the mark by classifying characters, and getRemovableRange pulls back a selection that
 * reaches the document end. equals compares all five fields.
 */
package com.tf.thinkdroid.show.text;

import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.Position;

/**
 * The mark position at the beginning
 * The dot position at the end
 * if for example you drag from right to left, mark is larger than the dot
 */
public class Range {
    
    private int mMark;
    private int mDot;
    private Position.Bias mMarkBias;
    private Position.Bias mDotBias;
    private boolean mIsComposing = false;
    
    public Range(int mark, Position.Bias markBias, int dot, Position.Bias dotBias) {
        this(mark, markBias, dot, dotBias, false);
    }
    
    public Range(int mark, Position.Bias markBias, int dot, Position.Bias dotBias, boolean isComposing) {
        mMark = mark;
        mMarkBias = markBias;
        mDot = dot;
        mDotBias = dotBias;
        mIsComposing = isComposing;
    }
    
    /**
     * Classifies a character as 0 for whitespace or any char up to space, 2 for punctuation or
     * symbols, and 1 for letters and digits.
     */
    private int getType(char ch) {
        
        int result;

        if(Character.isWhitespace(ch) || ch <= ' ') {
            result = 0;
        } else if(!Character.isLetterOrDigit(ch)) {
            result = 2;
        } else {
            result = 1;
        }
        
        return result;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || o.getClass() != this.getClass()) {
            return false;
        }
        Range other = (Range)o;
        return this.getMark() == other.getMark()
                && this.getMarkBias() == other.getMarkBias()
                && this.getDot() == other.getDot()
                && this.getDotBias() == other.getDotBias()
                && this.isComposing() == other.isComposing();
    }
    
    public int getDot() {
        return mDot;
    }
    
    public Position.Bias getDotBias() {
        return mDotBias;
    }
    
    public int getEndOffset() {
        return Math.max(mMark, mDot);
    }
    
    public int getMark() {
        return mMark;
    }
    
    public Position.Bias getMarkBias() {
        return mMarkBias;
    }
    
    /**
     * A selection whose end equals the document end position is shortened by one. For example,
     * with the end at 11, the selection 5..11 becomes 5..10. A caret, or any other selection, is
     * returned unchanged.
     */
    public Range getRemovableRange(DefaultStyledDocument doc) {
        int endOffset = getEndOffset();
        boolean isEndOfDocument = doc.getEndPosition().getOffset() == endOffset;
        if(isSelection() && isEndOfDocument) {
            return new Range(getStartOffset(), Position.Bias.Forward,
                    getEndOffset() - 1, Position.Bias.Forward);
        } else {
            return this;
        }
    }
    
    public int getStartOffset() {
        return Math.min(mMark, mDot);
    }
    
    /**
     * Returns null when the paragraph holds only its terminator, or when the document text cannot
     * be read.
     */
    public Range getWordRange(DefaultStyledDocument doc) {
        
        boolean[] doing_whitespace = new boolean[1];
                
        Range range = null;
        
        String text;
        try {
            int pos = getMark();
            
            // Clamps a mark past the text onto the last character.
            if(pos >= doc.getLength()) {
                pos = doc.getLength() - 1;
            }
            
            Element paraElement = doc.getParagraphElement(pos);
            
            if(paraElement.getEndOffset() - paraElement.getStartOffset() <= 1) {
                return null;
            }
            
            // A mark on the paragraph terminator steps back to the preceding character.
            if(paraElement.getEndOffset() - 1 == pos) {
                pos--;
            }
            
            int startPos;
            int endPos = pos + 1;

            int type = 0;
            int ntype = 0;

            text = doc.getText(paraElement.getStartOffset(),
                    paraElement.getEndOffset() - paraElement.getStartOffset() - 1);
            char ch = text.charAt(pos - paraElement.getStartOffset());
            type = getType(ch);
            startPos = pos;
            
            // Scans left while characters match the mark's type. When the mark is on whitespace,
            // type stays 0 until the first non-whitespace character, which then sets the type. For
            // example, in "ab  cd" with the mark at 2, the start becomes 0.
            for(int i = pos; i >= paraElement.getStartOffset(); i--) {
                ch = text.charAt(i - paraElement.getStartOffset());
                ntype = getType(ch);
                
                if(type == 0) {
                    type = ntype;
                }
                
                if(type == ntype) {
                    startPos = i;
                } else {
                    break;
                }
            }
            
            // Scans right through the same type, then any whitespace, and stops at the next
            // non-whitespace. In "ab cd" with the mark at 0, this gives 0..3, the word plus its
            // trailing space; in "ab  cd" from 2, it gives 0..4.
            int i = pos + 1;
            while (i < paraElement.getEndOffset() - 1) {
                ch = text.charAt(i - paraElement.getStartOffset());
                ntype = getType(ch);
                
                if(ntype == 0) {
                    doing_whitespace[0] = true;
                } else if(doing_whitespace[0] && ntype != 0) {
                    break;
                } else if(!doing_whitespace[0] && ntype != type) {
                    break;
                }
                
                i++;
                endPos = i;
            }
            
            if(startPos != endPos) {
                range = new Range(startPos, Position.Bias.Forward, endPos, Position.Bias.Forward);
            }
            
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
        
        return range;
    }
    
    public boolean isComposing() {
        return mIsComposing;
    }
    
    public boolean isSelection() {
        return getMark() != getDot();
    }
    
    @Override
    public String toString() {
        return String.format("Range[mark:%d, mark-bias:%s, dot:%d, dot-bias:%s]", getMark(), getMarkBias().toString(),
                getDot(), getDotBias().toString());
    }
}
