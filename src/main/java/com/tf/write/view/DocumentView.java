/*
 * Roots the view tree: it maps story indexes to StoryViews, builds the main story's view under the
 * document's read lock, and routes document events, line and caret queries and coordinate mapping
 * to the StoryView of the story they name. Textbox story views join the same map through
 * setStoryView while paragraphs load, so queries on those stories reach them too. Requests for a
 * story with no registered view are dropped or answered with null.
 */
package com.tf.write.view;

import com.tf.awt.Rectangle;
import com.tf.write.model.Document;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.event.DocumentEvent;
import com.tf.write.util.Converter;

import java.util.HashMap;

/**
 * CompositeView holding the story views of a document, laid out from top
 * to bottom.
 */

public class DocumentView extends AbstractCompositeView {

    private Document doc;
    private RootView rootView;
    /**
     * Keyed by story index; putting a second view for the same story replaces the first.
     */
    private HashMap<Integer, StoryView> storyViews = new HashMap<Integer, StoryView>();
    private boolean mIsInterrupted = false;

    public DocumentView(Document doc, RootView rootView) {
        // Parent and element are null, so getDocument and getRootView are overridden here rather
        // than walking up the parent chain as AbstractView does.
        super(null, null, Axis.topToBottom, 0);
        this.doc = doc;
        this.rootView = rootView;
    }
    
    /**
     * Events without a range, or for a story that has no view, are ignored.
     */
    public void changeUpdate(DocumentEvent event) {
        if (event.getRange() != null) {
            StoryView storyView = getStoryView(event.getRange()
                    .getStory());
            if (storyView != null) {
                storyView.changeUpdate(event);
            }
        }
    }

    /**
     * Clearing rootView makes the query methods below return null afterwards.
     */
    public void close() {
        doc = null;
        rootView = null;
        super.close();
    }

    public Document getDocument() {
        return doc;
    }

    public Range getLine(int story, int offset, Position.Bias bias) {
        StoryView storyView = getStoryView(story);
        // Both checks must pass; a missing story view or a closed view yields null instead of a
        // line.
        if (storyView != null && getRootView() != null) {
            return storyView.getLine(story, offset, bias);
        } else {
            return null;
        }
    }

    public Range getNextPosition(int direction, Range line, Range current) {
        StoryView storyView = getStoryView(line.getStory());
        if (storyView != null && getRootView() != null) {
            return storyView.getNextPosition(direction, line, current);
        } else {
            return null;
        }
    }

    public RootView getRootView() {
        return rootView;
    }

    public StoryView getStoryView(int index) {
        return storyViews.get(index);
    }

    public void insertUpdate(DocumentEvent event) {
        if (event.getRange() != null) {
            StoryView storyView = getStoryView(event.getRange()
                    .getStory());
            if (storyView != null) {
                storyView.insertUpdate(event);
            }
        }
    }

    public void interrupt() {
        mIsInterrupted = true;
    }
    
    public boolean isInterruped() {
        return mIsInterrupted;
    }
    
    public void loadChildren(int wrappingWidth) {
        try {
            // The read lock is released in the finally block even if building the story view
            // throws.
            getDocument().readLock();
            
            int story = doc.getMainStory();
            StoryView storyView = new StoryView(doc.getStory(story), this, wrappingWidth);
            // The view is registered and added before its children load, so lookups by story index
            // already find it while its lines are measured.
            setStoryView(story, storyView);
            add(storyView);
            storyView.loadChildren(wrappingWidth);
        } finally {
            getDocument().readUnlock();
        }
    }

    public Rectangle modelToView(float twipX, float twipY, int story, int offset,
            Position.Bias bias) {
        StoryView storyView = getStoryView(story);
        if (storyView != null && getRootView() != null) {
            // The zoomed offset of this view is added so the story view receives document-level
            // coordinates.
            return storyView.modelToView(getZoomedX() + twipX, getZoomedY()
                            + twipY, story, offset, bias);
        } else {
            return null;
        }
    }

    public void removeUpdate(DocumentEvent event) {
        if (event.getRange() != null) {
            StoryView storyView = getStoryView(event.getRange()
                    .getStory());
            if (storyView != null) {
                storyView.removeUpdate(event);
            }
        }
    }

    public void setStoryView(int story, StoryView storyView) {
        storyViews.put(story, storyView);
    }

    /**
     * @see AbstractCompositeView#viewToModel(float, float, float, float)
     */
    public Range viewToModel(float twipX, float twipY, float twipWidth,
            float twipHeight) {
        // Always maps into the main story, so loadChildren must have run first; the pixel width
        // and height are converted to twips here.
        StoryView storyView = getStoryView(doc.getMainStory());
        return storyView.viewToModel(getZoomedX() + twipX,
                getZoomedY() + twipY, Converter.px2twip(twipWidth),
                Converter.px2twip(twipHeight));
    }
}
