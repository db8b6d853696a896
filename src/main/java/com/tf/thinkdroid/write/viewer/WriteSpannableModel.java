package com.tf.thinkdroid.write.viewer;

import com.tf.thinkdroid.common.text.TFSpannableModel;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Position;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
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
            Story story = mDocument.getStory(mDocument.getSelection().current().getStory());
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
        final Range r = new Range(mDocument.getSelection().current().getStory(), 
            left, Position.Bias.Forward, 
            right, Position.Bias.Forward);
        
        try {
            // An empty range changes nothing and fires no event.
            if (r.getLength() > 0) {
                Story story = mDocument.getStory(r.getStory());
                
                // StoryID 삭제
                // Story and bookmark ids are collected from the leaf elements before the text
                // is removed, because the elements carrying them are gone afterwards. The loop
                // advances element by element, from each element's end offset.
                for (int offset = r.getStartOffset(); offset < r.getEndOffset(); ) {
                    // Element 에서 현재 offset 의 위치를 찾는다.
                    Story.Element elem = story.getLeafElement(offset);
                    // 삭제되는 Element 의 attr을 이용해서 story, bookmark 의 id를 찾는다.
                    PropertiesPool propPool = story.document.getPropertiesPool();
                    RunProperties properties = propPool.getRunProperties(elem.getAttributes());
                    
                    if (properties != null) {
                        Document document = story.document;
                        ArrayList<Integer> id = properties.getStoryIDs(false);
                        // id 는 GroupShape 의 경우 복수일 수 있다.
                        if (id != null && id.size() > 0) {
                            for (int prevStoryID: id) {
                                // 만약 삭제하려는 list element가 story에 해당하는 블록이라면 StoryID,
                                // 해당 story를 제거한다.
                                document.removeStory(prevStoryID);
                            }
                        }
                        
                        // 삭제하려는 element의 prevBookmarkID를 얻는다!
                        if (properties.getBookMarkID(false) != null) {
                            // The null check comes first because the value is unboxed here. -1
                            // means the run has no bookmark.
                            int bookmarkID =  properties.getBookMarkID(false);
                            if (bookmarkID != -1) {
                                document.removeBookMark(bookmarkID);
                            }
                        }
                    }
                    
                    // 다음 element를 얻는다.
                    offset = elem.getEndOffset();
                }
                
                // The element buffer and the text content are shortened by the same offset and
                // length under the write lock, and listeners are notified after both are done.
                mDocument.remove(r);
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
        final Range r = new Range(mDocument.getSelection().current().getStory(), 
            left, Position.Bias.Forward, 
            left, Position.Bias.Forward);
        
        try {
            // Run Property 생성
            // Input run properties are created lazily before the first insert. The properties
            // are cloned so that changing the run type does not alter the document's input
            // properties.
            RunProperties rPr = (RunProperties) mDocument.getInputRunProperties().clone();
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
            
            final int rPrID = mDocument.getPropertiesPool().addRunProperties(rPr);
            final String inputString = source.subSequence(offset, len).toString();
            
            // Empty input fires no event. The event spans the inserted text: for example,
            // inserting "abc" at 10 covers 10 to 13.
            mDocument.insertString(r, inputString, rPrID);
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
        if (mDocument.getStory(mDocument.getSelection().current().getStory()) == null) {
            return 0;
        }
        // One less than the content length, so the story's final content character is never
        // exposed. toString uses the same limit.
        return mDocument.getStory(mDocument.getSelection().current().getStory()).getLength() - 1;
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.common.text.TFSpannableModel#subSequence(int, int)
     */
    @Override
    public final CharSequence subSequence(int start, int end) {
        try {
            Story story = mDocument.getStory(mDocument.getSelection().current().getStory());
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
            Story story = mDocument.getStory(mDocument.getSelection().current().getStory());
            s = story.getText(0, story.getLength() - 1);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }

        return s;
    }
}
