package com.tf.thinkdroid.write.viewer;

import com.tf.base.Debug;
import com.tf.thinkdroid.common.text.TFSpannableModel;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Position$Bias;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.event.DefaultDocumentEvent;
import com.tf.write.model.event.DocumentEvent;
import com.tf.write.model.properties.RunProperties;

import java.util.ArrayList;

/**
 * TFSpannableModel의 WriteDocument에 의존하고 있는 기능을 위임하기 위한 구현체
 */
public final class WriteSpannableModel implements TFSpannableModel {
    /** WriteDocument 객체 */
    Document mDocument;
    
    /**
     * Constructor
     * @param document
     *     {@link #mDocument}
     */
    public WriteSpannableModel(Document document) {
        this.mDocument = document;
    }
    
    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.text.TFSpannableModel#charAt(int)
     */
    @Override
    public final char charAt(int index) {
        try {
            // Every operation targets the story of the current selection, so moving the selection
            // to another story changes what this model reads and edits.
            Story story = mDocument.getStory(mDocument.mSelection.current().mStory);
            return story.getText(index, 1).charAt(0);
        } catch (BadLocationException e) {
            // BadLocationException is rethrown as IndexOutOfBoundsException to match
            // CharSequence-style callers.
            throw new IndexOutOfBoundsException(e.getMessage() + " : index(" + index + ")");
        }
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.text.TFSpannableModel#delete(int, int)
     */
    @Override
    public final void delete(int left, int right) {
        final Range r = new Range(mDocument.mSelection.current().mStory, 
            left, Position$Bias.Forward, 
            right, Position$Bias.Forward);
        
        try {
            mDocument.writeLock();
            try {
                // An empty range changes nothing and fires no event.
                if ((Math.max(r.mMark, r.mDot) - Math.min(r.mMark, r.mDot)) > 0) {
                    DefaultDocumentEvent event = new DefaultDocumentEvent(r, DocumentEvent.EventType.REMOVE);
                    Story story = mDocument.getStory(event.range.mStory);
                    
                    // StoryID 삭제
                    Range removedRange = event.range;
                    // Story and bookmark ids are collected from the leaf elements before the text
                    // is removed, because the elements carrying them are gone afterwards. The loop
                    // advances element by element, from each element's end offset.
                    for (int offset = Math.min(removedRange.mMark, removedRange.mDot); offset < Math.max(removedRange.mMark, removedRange.mDot); ) {
                        // Element 에서 현재 offset 의 위치를 찾는다.
                        Story.Element elem = story.getLeafElement(offset);
                        // 삭제되는 Element 의 attr을 이용해서 story, bookmark 의 id를 찾는다.
                        PropertiesPool propPool = story.document.propertiesPool;
                        RunProperties properties = propPool.rPrs.get(elem.attr);
                        
                        if (properties != null) {
                            Document document = story.document;
                            ArrayList<Integer> id = properties.getStoryIDs(false);
                            // id 는 GroupShape 의 경우 복수일 수 있다.
                            if (id != null && id.size() > 0) {
                                for (int prevStoryID: id) {
                                    // 만약 삭제하려는 list element가 story에 해당하는 블록이라면 StoryID,
                                    // 해당 story를 제거한다.
                                    if (prevStoryID == document.mainStoryID) {
                                        // Removing the main story clears both its id and its
                                        // reference.
                                        document.mainStoryID = -1;
                                        document.mainStory = null;
                                    } else if (document.textBoxStories.containsKey(prevStoryID)) {
                                        document.textBoxStories.remove(Integer.valueOf(prevStoryID));
                                    } else if (document.fntEntStories.containsKey(prevStoryID)) {
                                        document.fntEntStories.remove(Integer.valueOf(prevStoryID));
                                    } else if (document.hdrFtrStories.containsKey(prevStoryID)) {
                                        document.hdrFtrStories.remove(Integer.valueOf(prevStoryID));
                                    } else if (document.commentStories.containsKey(prevStoryID)) {
                                        document.commentStories.remove(Integer.valueOf(prevStoryID));
                                    } else {
                                        if (Debug.isDebug()) {
                                            System.out.println(prevStoryID+" Story 는 remove 되지 않았습니다");
                                        }
                                    }
                                }
                            }
                            
                            // 삭제하려는 element의 prevBookmarkID를 얻는다!
                            if (properties.getBookMarkID(false) != null) {
                                // The null check comes first because the value is unboxed here. -1
                                // means the run has no bookmark.
                                int bookmarkID =  properties.getBookMarkID(false);
                                if (bookmarkID != -1) {
                                    if (document.bookMarks.containsKey(bookmarkID)){
                                        document.bookMarks.remove(Integer.valueOf(bookmarkID));
                                    }
                                }
                            }
                        }
                        
                        // 다음 element를 얻는다.
                        offset = elem.getEndOffset();
                    }
                    
                    // The element buffer and the text content are shortened by the same offset and
                    // length. Only the buffer gets the event, and listeners are notified after
                    // both are done.
                    story.buffer.remove(
                            Math.min(removedRange.mMark, removedRange.mDot), 
                            Math.max(removedRange.mMark, removedRange.mDot) - Math.min(removedRange.mMark, removedRange.mDot), event);
                    story.content.remove(
                            Math.min(removedRange.mMark, removedRange.mDot), 
                            Math.max(removedRange.mMark, removedRange.mDot) - Math.min(removedRange.mMark, removedRange.mDot));

                    mDocument.fireRemoveUpdate(event);
                }
            } finally {
                // The unlock is in finally so that a failed removal never leaves the write lock
                // held.
                mDocument.writeUnlock();
            }
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.text.TFSpannableModel#insert(int, java.lang.CharSequence, int, int)
     */
    @Override
    public final void insert(int left, CharSequence source, int offset, int len) {
        final Range r = new Range(mDocument.mSelection.current().mStory, 
            left, Position$Bias.Forward, 
            left, Position$Bias.Forward);
        
        try {
            // Run Property 생성
            if (mDocument.mInputRunProperties == null) {
                // Input run properties are created lazily before the first insert.
                mDocument.updateInputRunProperties();
            }
            // The properties are cloned so that changing the run type does not alter the
            // document's input properties.
            RunProperties rPr = (RunProperties) mDocument.mInputRunProperties.clone();
            // Newline and tab get their own run types, and any other text gets type 0.
            if (source.equals(IDelimiterSymbols.NEW_LINE_STRING)) {
                rPr.setRunType(5);
            } else if (source.equals(IDelimiterSymbols.TAB_STRING)) {
                rPr.setRunType(3);
            } else if (source.equals(IDelimiterSymbols.SPECIAL_STRING)) {
                // special characters keep the run type of the input properties
            } else {
                rPr.setRunType(0);
            }
            
            final int rPrID = mDocument.propertiesPool.addRunProperties(rPr);
            final String inputString = source.subSequence(offset, len).toString();
            
            // Empty input returns before the write lock is taken, and no event is fired.
            if (Math.max(r.mMark, r.mDot) - Math.min(r.mMark, r.mDot) == 0
                    && (inputString == null || inputString.length() == 0)) {
                return;
            }

            mDocument.writeLock();
            try {
                if (inputString != null && inputString.length() > 0) {
                    // The event spans the inserted text. For example, inserting "abc" at 10 covers
                    // 10 to 13.
                    DefaultDocumentEvent event = new DefaultDocumentEvent(
                            new Range(
                                    r.mStory, 
                                    Math.max(r.mMark, r.mDot), 
                                    Position$Bias.Forward, 
                                    Math.max(r.mMark, r.mDot) + inputString.length(),
                                    Position$Bias.Forward
                            ),
                            rPrID,
                            DocumentEvent.EventType.INSERT);
                    
                    mDocument.insertUpdate(event, inputString);
                    mDocument.fireInsertUpdate(event);
                }
            } finally {
                mDocument.writeUnlock();
            }
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.text.TFSpannableModel#length()
     */
    @Override
    public final int length() {
        // A missing document or story reports length 0.
        if (mDocument == null) {
            return 0;
        }
        if (mDocument.getStory(mDocument.mSelection.current().mStory) == null) {
            return 0;
        }
        // One less than the content length, so the story's final content character is never
        // exposed. toString uses the same limit.
        return mDocument.getStory(mDocument.mSelection.current().mStory).content.length() - 1;
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.text.TFSpannableModel#subSequence(int, int)
     */
    @Override
    public final CharSequence subSequence(int start, int end) {
        try {
            Story story = mDocument.getStory(mDocument.mSelection.current().mStory);
            return story.getText(start, end - start);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    /**
     * 해당 Model의 내용을 String 객체로 반환한다.
     */
    @Override
    public final String toString() {
        String s = "";
        try {
            Story story = mDocument.getStory(mDocument.mSelection.current().mStory);
            s = story.getText(0, story.content.length() - 1);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }

        return s;
    }
}
