/*
 * Lays out a story as a vertical stack of paragraph and table views and keeps that stack current
 * as the document changes. The first loadChildren walks the element tree from y 0 and flattens
 * section elements into the same list. Insert, remove and change events all go to update, which
 * takes the document read lock and sets the root view's reformatting flag. It then finds the view
 * nearest the edited offset, and reloadChildren reloads it, adds or drops neighbouring views, and
 * restacks their y positions. While the flag is set, add and replace do not notify the view-change
 * listener.
 */
package com.tf.write.view;

import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.event.DocumentEvent;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.util.ModelUtils;

public class StoryView extends AbstractCompositeView {

    /**
     * Stays -1 until the first section element is met. After that, every section in this story
     * lays out at this one width.
     */
    private int mFirstSectionWidth = -1;

    private Story mStory;

    public StoryView(Story story, AbstractView parentView, int paintOrder) {
        super(parentView, story.getRootElement(), Axis.topToBottom, paintOrder);

        mStory = story;
    }

    /**
     * Turns a view at an offset into the view that should be reloaded. A view with no children
     * gives way to its parent. A view whose parent is a table cell climbs three parents and is
     * checked again, so a view inside a table resolves to a view that is not inside a cell. A null
     * view gives null.
     */
    private AbstractView getReformattableView(AbstractView view) {
        if (view == null){
            return null;
        }
        if (view.getViewCount() == 0) {
            view = view.getParent();
        }

        // table is reformatting
        if (view.getParent() instanceof TableCellView) {
            view = view.getParent().getParent().getParent();
            view = getReformattableView(view);
        }
        return view;
    }

    /**
     * Builds child views for the element's children, top to bottom, and returns the y just below
     * the last one. The loop stops early once the DocumentView reports an interruption. Each view
     * is added before it is positioned and loaded, and its height is read only after loading. Tags
     * other than paragraph, table and section are skipped.
     */
    private int loadChildren(int wrappingWidth, int initialY, Story.Element element) {
        RootView rootView = getRootView();
        DocumentView docView = rootView.getDocumentView();
        int childCount = element.getElementCount();

        AbstractView childView;
        Story.Element childElement;
        XML tag;

        boolean isFlowView = rootView.isFlowView();

        for (int i = 0; (i < childCount) && (docView.isInterruped() == false); i++) {
            childElement = element.getElement(i);
            tag = childElement.getTag();

            if (tag == XML.Tag.w_p) {
                childView = new ParagraphView(this, childElement, wrappingWidth);
                add(childView);
                childView.setY(initialY);
                childView.loadChildren(wrappingWidth);
                initialY += childView.getHeight();
            }
            else if (tag == XML.Tag.w_tbl) {
                childView = new TableView(this, childElement, wrappingWidth);
                add(childView);
                childView.setY(initialY);
                childView.loadChildren(wrappingWidth);
                initialY += childView.getHeight();
            }
            else if (tag == XML.Tag.wx_sect) {
                // In page mode the width is the section width minus its left and right margins;
                // for example 12240 - (1440 + 1440) gives 9360. In flow mode the width given by
                // the caller is used unchanged.
                if (mFirstSectionWidth < 0) {
                    if(isFlowView)
                    	mFirstSectionWidth = wrappingWidth;
                    else{
	                    Document document = childElement.getStory().getDocument();
	                    Story.Element sectElement = childElement;
	
                        SectionProperties props = document.getPropertiesPool().getSectionProperties(
                                sectElement.getAttributes());
	
	                    if (null != props) {
	                        mFirstSectionWidth = props.getWidth(true);
	                        int sectLeft = props.getLeft(true);
	                        mFirstSectionWidth -= (props.getRight(true) + sectLeft);
	                        // later siblings at this level wrap at the section width
	                        wrappingWidth = mFirstSectionWidth;
	                    }
	                    else {
	                        mFirstSectionWidth = wrappingWidth;
	                    }
                    }
                    
                    // The story's wrapping width is set only once, when the first section is seen.
                    setWrappingWidth(mFirstSectionWidth);
                }

                // The section's children are added to this view, not to a view of their own, and
                // they continue from the current y.
                initialY = loadChildren(mFirstSectionWidth, initialY, childElement);

                setWidth(mFirstSectionWidth);
            }
        }
        return initialY;
    }

    /**
     * Reloads elementView at its parent's wrapping width and then repairs the views around it. The
     * method returns true when any height changed or any view was added or removed, which tells
     * update to ask for a relayout.
     */
    private boolean reloadChildren(AbstractView elementView, DocumentEvent e) {
        boolean changed = false;

        if (elementView != null) {
            AbstractView parent = elementView.getParent();
            int prefHeight = elementView.getHeight();
            elementView.reloadChildren(parent.getWrappingWidth());
            changed = prefHeight != elementView.getHeight();

            // drop the following views whose elements start inside the removed range
            Range range = e.getRange();
            if(e.getType() == DocumentEvent.EventType.REMOVE){
            	int index = elementView.getViewIndex() + 1;
            	// The scan walks forward from the view right after elementView. It removes views
            	// whose element starts inside the removed range (both ends included) and stops at
            	// the first view that does not.
            	while(index < getViewCount()){
            		AbstractView view = getView(index);
            		if(view != null && (view.getElement().getStartOffset() >= range.getStartOffset()
            							&&  view.getElement().getStartOffset() <= range.getEndOffset())){
            			remove(index);
            			changed = true;
            		}else{
            			break;
            		}
            	}
            }            

            // create views for following sibling elements that have none yet
            if(e.getType() != DocumentEvent.EventType.CHANGE){
            	Story.Element nextElement = elementView.getElement();
            	int nextViewIndex = elementView.getViewIndex();

            	// For inserts and removes, the following sibling elements are walked, and each one
            	// gets a new paragraph or table view at the next index. The walk stops at the
            	// first sibling that already has a view or that is neither a paragraph nor a
            	// table.
            	while((nextElement = ModelUtils.getNextSibling(nextElement)) != null){
            		
            		nextViewIndex++;
           			// stop at an element that already has a view
            		if (parent.getViewAt(nextElement.getStartOffset()) != null)
                		break;

            		AbstractView nextView = null;
            		
            		if(nextElement.getName().equals(XML.Tag.w_p.toString())){
	            			
	            		nextView = new ParagraphView(parent, nextElement, parent.getWrappingWidth());
	            		
            		}else if(nextElement.getName().equals(XML.Tag.w_tbl.toString())){
	            			
	            		nextView = new TableView(parent, nextElement, parent.getWrappingWidth());
	                    
	                }else{
	                	break;
	            	}
	            	
	            	if(nextView != null){
	            		parent.replace(nextViewIndex, 0, new AbstractView[] {nextView});
	            		// The view is inserted before its children are loaded, so it already has a
	            		// parent when it lays out.
	            		nextView.loadChildren(parent.getWrappingWidth());
	            		changed = true;
	            	}
            	}
            	
		    // partial reformat
            }else{ 
            	int offset1 = e.getRange().getStartOffset();
                int offset2 = e.getRange().getEndOffset();
	            Story.Element nextElement = elementView.getElement();
	
	            // For a change event, only siblings whose start offset lies in [start, end) of the
	            // event range are reloaded; the walk stops at the first one without a view.
	            while ((nextElement = ModelUtils.getNextSibling(nextElement)) != null
	                && nextElement.getStartOffset() >= offset1
	                && nextElement.getStartOffset() < offset2) {
	
	                AbstractView nextView = parent.getViewAt(nextElement.getStartOffset());
	                if (nextView == null)
	                    break;
	
	                nextView = getReformattableView(nextView);
	
	                prefHeight = nextView.getHeight();
	                nextView.reloadChildren(parent.getWrappingWidth());
	                if (prefHeight != nextView.getHeight())
	                    changed = true;
	            }
            }

            // Views after elementView are moved down one after another from its bottom edge, so a
            // height change anywhere in the block moves everything below it.
            if (changed) {
                int prevViewHeight = elementView.getHeight();
                int elementViewY = elementView.getY() + prevViewHeight;
                int parentViewCount = parent.getViewCount();
                int index = elementView.getViewIndex();

                if (index >= 0) {
                    AbstractView nextView;
                    for (int i = index + 1; i < parentViewCount; i++) {
                        nextView = parent.getView(i);
                        if (nextView != null) {
                            nextView.setY(elementViewY);
                            elementViewY += nextView.getHeight();
                        }
                    }
                }
            }
        }

        return changed;
    }

    private void update(int startOffset, DocumentEvent e) {
        try {
            getDocument().readLock();
            
            getRootView().setReformatting(true);

            StoryView self = this;
            AbstractView elementView = null;

            // Searches backwards from the offset, one position at a time, down to 0 for the
            // nearest view. If none is found, the first child view is used.
            while (startOffset >= 0) {
                AbstractView findStartView = self.getViewAt(startOffset);
                if (findStartView != null) {
                    elementView = getReformattableView(findStartView);
                    break;
                }
                startOffset--;
            }

            if ((elementView == null) && (self.getViewCount() > 0))
                elementView = getReformattableView(self.getView(0));

            if (elementView != null) {
                boolean changed = reloadChildren(elementView, e);
                
                // The flag is cleared before relayout and repaint, so any views they add still
                // notify the listener.
                getRootView().setReformatting(false);

                if (changed) {
                    getRootView().relayout();
                }

                getRootView().repaint();
            }

        } 
        finally { 
            // The flag is reset and the read lock released here, even when reloading throws.
            getRootView().setReformatting(false);
            getDocument().readUnlock();
        }

    }

    @Override
    public void add(AbstractView view) {
        super.add(view);

        // Listeners are told about added views only outside an incremental update.
        if (getRootView().isReformatting() == false && getRootView().getViewChangeListener() != null)
            getRootView().getViewChangeListener().viewChanged();
    }

    @Override
    public void changeUpdate(DocumentEvent e) {
        int startOffset= e.getRange().getStartOffset();
        update(startOffset, e);
    }

    /**
	 * @return the story
	 */
	public Story getStory() {
		return mStory;
	}

	@Override
    public void insertUpdate(DocumentEvent e) {
        int startOffset = e.getRange().getStartOffset();
        update(startOffset, e);
    }

    @Override
    public void loadChildren(int x) {
        loadChildren(x, 0, getElement());
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // The lookup starts one position before the removed range. For example, removing text at
        // offset 10 starts the search at 9, in content that is still there.
        int startOffset = e.getRange().getStartOffset() - 1;
        update(startOffset, e);
    }

    @Override
    public void replace(int offset, int length, AbstractView[] views) {
        super.replace(offset, length, views);

        // Like add, this notifies the listener only when no reformat is in progress.
        if (getRootView().isReformatting() == false && getRootView().getViewChangeListener() != null)
            getRootView().getViewChangeListener().viewChanged();
    }

}
