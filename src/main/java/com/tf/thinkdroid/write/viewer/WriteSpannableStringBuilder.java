/*
 * Makes an Android Editable operate on the write Document through WriteSpannableModel, and keeps
 * Android's selection spans and the document's Selection in step in both directions. Editor
 * changes arrive through replace. Replace trims ranges that end at a cell end, a table start or
 * the story end, and sets a visible range around the inherited replace. In the other direction,
 * setSpan turns SELECTION_START and SELECTION_END changes into Selection ranges, and
 * onSelectionChange writes Selection changes back into those spans. mEatSelectionChangeEvent keeps
 * each direction from echoing into the other. Every setSpan and removeSpan also copies the Shift
 * and Alt meta states into the Selection.
 */
package com.tf.thinkdroid.write.viewer;

import android.text.Editable;
import android.text.Spannable;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;

import com.tf.thinkdroid.common.text.TFSpannableStringBuilder;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.model.Document;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.RunPropertiesResolver;

/**
 * TFSpannableStringBuilder를 WriteDocument 상에서의 동작으로 재설정
 */
public final class WriteSpannableStringBuilder extends TFSpannableStringBuilder implements Selection.OnSelectionChangeListener {
    /** WriteSelection의 onSelectionChange에 의한 이벤트 처리를 막는 플라그 */
    private boolean mEatSelectionChangeEvent = false;
    
    /**
     * Story id the current spans refer to; it starts at 0, is replaced in onSelectionChange when
     * the selection moves to another story, and is the story innerDelete reads from.
     */
    private int mStory;

    /** whether input text is on composing mode or not */
    private boolean isComposing = false;
    
    /**
     * Constructor
     */
    public WriteSpannableStringBuilder(WriteSpannableModel model) {
        super(model);

        // 자기 자신을 Selection ChangeListener에 추가한다.
        model.mDocument.getSelection().addOnSelectionChangeListener(this);
    }
    
    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.text.TFSpannableStringBuilder#innerDelete(int, int)
     */
    @Override
    protected final void innerDelete(int delStart, int delEnd) {
        // The run properties of the leaf at delStart are copied into the Selection only for the
        // duration of the inherited delete, then cleared, so later edits don't see them.
        Story story = ((WriteSpannableModel) super.getModel()).mDocument.getStory(mStory);
        Selection selection = ((WriteSpannableModel) super.getModel()).mDocument.getSelection();
        selection.setDeletingRunProperties(RunPropertiesResolver.getRunProperties(story.getLeafElement(delStart))
                .copyForInput());

        super.innerDelete(delStart, delEnd);

        selection.setDeletingRunProperties(null);
    }

    /**
     * Updates the composing range of the selection; negative offsets clear it.
     */
    @Override
    public final void onComposingChanged$3b4dfe4b(int dstart, int dend) {
        Selection selection = ((WriteSpannableModel) super.getModel()).mDocument.getSelection();
        
        // Both offsets must be non-negative to set a composing range in the current story; any
        // negative value clears it.
        if (dstart >= 0 && dend >= 0) {
            Range current = selection.current();
            Range pos = new Range(current.getStory(), dstart, Position.Bias.Forward, dend, Position.Bias.Forward);
            selection.setComposingRange(pos);
        } else {
            selection.setComposingRange(null);
        }
    }

    /**
     * Selection Manager에서 현재 위치가 바꼇을 때 호출되는 메소드
     */
    @Override
    public final void onSelectionChange(Selection ws) {
        // When the selection enters another story, spans covering the whole old story are
        // stretched over the new length() without notification. Spans ending past the new length
        // are removed. Example: with a new length of 8, a span 3..15 is removed.
        if (mStory != ws.current().getStory()) {
            Story story = ((WriteSpannableModel) super.getModel()).mDocument.getStory(mStory);
            Object[] spans = getSpans(0, story.content.length() - 1, Object.class);
            for (Object span: spans) {
                int start = getSpanStart(span);
                int end = getSpanEnd(span);
                if (start == 0 && end == story.content.length() - 1) {
                    setSpan(false, false, span, 0, length(), getSpanFlags(span));
                } else if (end > length()) {
                    removeSpan(false, span);
                }
            }
            mStory = ws.current().getStory();
        }

        // setSpan raises the flag before calling addRange, so the echo from that call lands here,
        // writes nothing back, and the flag is cleared below. Changes that start in the document
        // find the flag down and are copied into the spans.
        if (!mEatSelectionChangeEvent) {
            mEatSelectionChangeEvent = true;
            Range range = ws.current();
            super.setSpan(android.text.Selection.SELECTION_START, range.getMark(), range.getMark(), 546);
            super.setSpan(android.text.Selection.SELECTION_END, range.getDot(), range.getDot(), 34);
        }
        mEatSelectionChangeEvent = false;
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.text.TFSpannableStringBuilder#removeSpan(boolean, java.lang.Object)
     */
    @Override
    protected final void removeSpan(boolean notifyChange, Object what) {
        // Android keeps meta key state as spans on the text, so the states are read again after a
        // span is removed.
        super.removeSpan(notifyChange, what);
        
        Document document = ((WriteSpannableModel) super.getModel()).mDocument;

        // pass the current Shift and Alt meta states to the selection
        document.getSelection().setShiftState(MetaKeyKeyListener.getMetaState(this, KeyEvent.META_SHIFT_ON));
        document.getSelection().setAltState(MetaKeyKeyListener.getMetaState(this, KeyEvent.META_ALT_ON));
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.text.TFSpannableStringBuilder#replace(boolean, int, int, java.lang.CharSequence, int, int)
     */
    @Override
    public final Editable replace(boolean notifyChange, int start, int end, CharSequence tb, int tbstart, int tbend) {
        Document document = ((WriteSpannableModel) super.getModel()).mDocument;
        Selection selection = document.getSelection();
        
        // Only a non-empty replaced range needs trimming; an insertion at one point is passed
        // through as is.
        if (start != end) {
            Range range = new Range(selection.current().getStory(), start, Position.Bias.Forward, end, Position.Bias.Forward);
            
            Story story = document.getStory(range.getStory());
            
            // keep a cell end, a table start or the story end out of the replaced range
            Range adjusted = range;
            if (range.isSelection()) {
                // selectionEnd
                Story.Element tableCellElementEnd = story.getLeafElement(Math.max(range.getMark(), range.getDot()) - 1).getParentElementByTag(XML.Tag.w_tc);
                Story.Element tableElementEnd = story.getLeafElement(Math.max(range.getMark(), range.getDot())).getParentElementByTag(XML.Tag.w_tbl);
                
                // The end is pulled back by one when it is a cell's end, a table's start or the
                // last position of the story. Example: replacing 4..9 where 9 ends a cell becomes
                // 4..8.
                if ((tableCellElementEnd != null && tableCellElementEnd.getEndOffset() == Math.max(range.getMark(), range.getDot())) ||
                    (tableElementEnd != null && tableElementEnd.getStartOffset() == Math.max(range.getMark(), range.getDot())) ||
                    (story.content.length() - 1) == Math.max(range.getMark(), range.getDot())) {
                    adjusted = new Range(range.getStory(), Math.min(range.getMark(), range.getDot()), Position.Bias.Forward, 
                        Math.max(range.getMark(), range.getDot()) - 1, Position.Bias.Forward);
                }
            }
                
            // After trimming, both caret spans move to start + 1, or to start if the range
            // collapsed, with notification, so the document selection follows. Example: 4..8 puts
            // the caret at 5.
            if (!range.equals(adjusted)) {
                start = Math.min(adjusted.getMark(), adjusted.getDot());
                end = Math.max(adjusted.getMark(), adjusted.getDot());
                int caret = (start != end) ? start + 1 : start;
                setSpan(true, false, android.text.Selection.SELECTION_START, caret, caret, 546);
                setSpan(true, false, android.text.Selection.SELECTION_END, caret, caret, 34);
            }
        }
        
        // The offset just past the inserted text, held as the Selection's visible range while the
        // edit runs and cleared afterwards. Example: inserting 3 characters at 4 gives 7. A single
        // newline uses Forward bias; anything else uses Backward.
        int visible = start + (tbend - tbstart);
        
        Position.Bias bias = Position.Bias.Backward;
        
        if (((tbend - tbstart) == 1) && (tb.equals(IDelimiterSymbols.NEW_LINE_STRING))) {
            bias = Position.Bias.Forward;
        }
        selection.setVisibleRange(new Range(selection.current().getStory(), visible, bias, visible, bias));

        isComposing = false;
        // Text counts as composing only if a span's flags are exactly SPAN_COMPOSING combined with
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        if (tb instanceof Spannable) {
            Spannable spannable = (Spannable) tb;
            Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);
            if (spans != null) {
                for (int i = spans.length - 1; i >= 0; i--) {
                    if (spannable.getSpanFlags(spans[i]) == (Spannable.SPAN_COMPOSING | Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)) {
                        isComposing = true;
                        break;
                    }
                }
            }
        }

        // When composing text replaces one character with one character, end is passed as the
        // start. Example: for 4..5, the inherited replace receives 5..5.
        Editable edit = super.replace(notifyChange, ((isComposing) && ((end - start) == 1) && ((tbend - tbstart) == 1)) ? end : start , end, tb, tbstart, tbend);
        
        selection.setVisibleRange(null);
        return edit;
    }

    /** {@inheritDoc} */
    @Override
    protected final void setSpan(boolean notifyChange, boolean updateInputAttributes, Object what, int start, int end, int flags) {
        // The span is stored first; the document Selection is updated from it afterward.
        super.setSpan(notifyChange, updateInputAttributes, what, start, end, flags);

        Document document = ((WriteSpannableModel) super.getModel()).mDocument;
        Selection selection = document.getSelection();
        
        if (notifyChange) {
            // Nothing is mirrored while the echo flag is up or while document.groupDepth is above
            // zero.
            if (!mEatSelectionChangeEvent && !(document.groupDepth > 0)) {
                if (what == android.text.Selection.SELECTION_START) {
                    mEatSelectionChangeEvent = true;
                    
                    Range previous = selection.current();
                    // SELECTION_START moves only the mark and keeps the previous dot and its bias;
                    // SELECTION_END below moves only the dot and keeps the mark.
                    // updateInputAttributes applies to this addRange alone and is then set back to
                    // true.
                    Range range = new Range(previous.getStory(), start, Position.Bias.Forward, previous.getDot(), previous.getDotBias());
                    selection.setUpdateInputAttributes(updateInputAttributes);
                    selection.addRange(range, true, true);
                    selection.setUpdateInputAttributes(true);
                } else if (what == android.text.Selection.SELECTION_END) {
                    mEatSelectionChangeEvent = true;
                    Range previous = selection.current();
                    Range range = new Range(previous.getStory(), previous.getMark(), previous.getMarkBias(), start, Position.Bias.Forward);
                    selection.setUpdateInputAttributes(updateInputAttributes);
                    selection.addRange(range, true, true);
                    selection.setUpdateInputAttributes(true);
                }
            }
        }
        
        // pass the current Shift and Alt meta states to the selection
        selection.setShiftState(MetaKeyKeyListener.getMetaState(this, KeyEvent.META_SHIFT_ON));
        selection.setAltState(MetaKeyKeyListener.getMetaState(this, KeyEvent.META_ALT_ON));
    }
    
    //////////////////////////////////////////////////
    //
    // Inner Classes
    //
    //////////////////////////////////////////////////
    
    /**
     * SpannableFactory for {@link Document}.
     */
    public static final class SpannableFactory extends Spannable.Factory {
        /** WriteSpannableModel */
        WriteSpannableModel model;
        
        /* (non-Javadoc)
         * @see android.text.Spannable.Factory#newSpannable(java.lang.CharSequence)
         */
        @Override
        public final Spannable newSpannable(CharSequence source) {
            // The source is ignored. Each call builds a builder over the model field, which must
            // be set first because the constructor dereferences model.mDocument.
            return new WriteSpannableStringBuilder(model);
        }
    }
    
    /**
     * EditableFactory for {@link Document}.
     */
    public static final class EditableFactory extends Editable.Factory {
        /** WriteSpannableModel */
        WriteSpannableModel model;
        
        /* (non-Javadoc)
         * @see android.text.Editable.Factory#newEditable(java.lang.CharSequence)
         */
        @Override
        public final Editable newEditable(CharSequence source) {
            // The source is ignored here as well, and the model field must be set first for the
            // same reason.
            return new WriteSpannableStringBuilder(model);
        }    
    }
}
