/*
 * Keeps one vertical column of ParagraphView children in step with the paragraph elements under a
 * styled document's root element. loadChildren builds and stacks the views at first. After that,
 * the insert, remove and change callbacks go through update, which finds the view at or before the
 * edit offset. reloadChildren then reformats that view, drops or adds neighbouring paragraph
 * views, and restacks the Y positions below it. The wrapping width comes from the RootView given
 * at construction, and every update ends by repainting that root view.
 */
package com.tf.thinkdroid.show.text;

import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.event.DocumentEvent;

public class SectionView extends AbstractCompositeView{
	
	private RootView mRootView;
	private DefaultStyledDocument mDoc;
	
	public SectionView(DefaultStyledDocument doc, RootView view){
		// Has no parent view: it stands for the document's root element and lays the element's
		// children out top to bottom.
		super(null, doc.getDefaultRootElement(), Axis.topToBottom);
		mDoc = doc;
		mRootView = view;
	}
	
	//if there is no child view, use parent's.
	private AbstractView getReformattableView(AbstractView v){
		return (v.getViewCount() == 0) ? v.getParent() : v;
	}
	
	//reload view and update view's children
	private void reloadChildren(AbstractView view, DocumentEvent event){
		if(view != null){
			boolean layoutChanged = false;
			AbstractView parent = view.getParent();
			// Height before reloading, compared afterwards to decide whether the views below must
			// be moved.
			int height = view.getHeight();
			
			view.reloadChildren(getRootView().getWrappingWidth());
			
			if(height != view.getHeight())
				layoutChanged = true;
			
			// On removal, the views straight after this one whose element starts inside the
			// removed span [offset, offset+length] are dropped.
			if(event.getType() == DocumentEvent.EventType.REMOVE){
				//remove zombie
				
				int idx = view.getViewIndex() + 1;
				// idx is decremented and incremented in the same step, so it stays put. After
				// remove(idx) the next view shifts into idx and is tested next, and the first view
				// outside the span ends the loop.
				for(; idx < getViewCount(); idx--, idx++){
					AbstractView nextView = getView(idx);
					
					if(nextView != null && 
							nextView.getElement().getStartOffset() >= event.getOffset() &&
							nextView.getElement().getStartOffset() <= event.getOffset() + event.getLength()){
						remove(idx);
						layoutChanged = true;
					}else{
						break;
					}
				}
			}
			
			//update children
			Element elem = view.getElement();
			// Index, within the parent element, of the element after this view's element; e.g. if
			// the edited paragraph is element 2, scanning starts at 3.
			int idx = elem.getParentElement().getElementIndex(elem.getStartOffset()) + 1;
			
			// For insert and remove events, each following element gets a new ParagraphView until
			// one that already has a view is reached, so paragraphs split off by an insert gain
			// views. Each new view goes in at its element's own index, which relies on the
			// parent's views lining up one to one with the elements.
			if(event.getType() != DocumentEvent.EventType.CHANGE){
				for(; idx < elem.getParentElement().getElementCount(); idx++){
					elem = elem.getParentElement().getElement(idx);
					
					AbstractView v = parent.getViewAt(elem.getStartOffset());
					
					if(v != null){
						//stop if view exists
						break;
					}else{
						v = new ParagraphView(parent, elem);
						parent.replace(idx, 0, new AbstractView[]{v});
						v.loadChildren(getRootView().getWrappingWidth());
						layoutChanged = true;
					}
				}
			}else{
				int start = event.getOffset(), end = event.getOffset() + event.getLength();
				
				// For change events, following paragraphs are reformatted only while their start
				// lies in [offset, offset+length). The first one outside the range, or one without
				// a view, ends the scan.
				for(; idx < elem.getParentElement().getElementCount(); idx++){
					elem = elem.getParentElement().getElement(idx);
					
					//stop if out of range
					if(elem.getStartOffset() >= start && elem.getStartOffset() < end){
						AbstractView v = parent.getViewAt(elem.getStartOffset());
						
						if(v!=null){
							v = getReformattableView(v);
							int viewHeight = v.getHeight();
							v.reloadChildren(getRootView().getWrappingWidth());
							if(viewHeight != v.getHeight() ){
								//if height changed
								layoutChanged = true;
							}
						}else{
							break;
						}
					}else{
						break;
					}
				}
			}
			
			if(layoutChanged){
				// Restacks every later sibling directly under the edited view: with the view at y
				// 100 and height 40, the next sibling gets y 140, and a following one after a
				// 30-high sibling gets 170.
				int y = view.getY() + view.getHeight(); 
				int viewIdx = view.getViewIndex();
				
				if(viewIdx >= 0){
					for(viewIdx += 1; viewIdx < parent.getViewCount(); viewIdx++){
						AbstractView v = parent.getView(viewIdx);
						
						v.setY(y);
						y += v.getHeight();
					}
				}
			}
		}
		
		// The repaint happens even when no view was passed in.
		getRootView().repaint();
	}
	
	private void update(int offset, DocumentEvent event){
		AbstractView view = null;
		int idx =  offset;
		//search for appropriate view
		
		for(; idx >=0; idx--){
			AbstractView v = getViewAt(idx);
			if(v!=null){
				view = getReformattableView(v);
				break;
			}
		}
		
		// If no offset down to 0 maps to a view, the first child is used.
		if(view==null && getViewCount() > 0){
			view = getReformattableView(getView(0));
		}
		
		if(view != null){
			reloadChildren(view, event);
		}
	}
	
	@Override
	public void changeUpdate(DocumentEvent event) {
		update(event.getOffset(), event);
	}
	
	@Override
	public void close(){
		// References are dropped before the superclass closes the children.
		mDoc = null;
		mRootView = null;
		super.close();
	}
	
	@Override
	public DefaultStyledDocument getDocument(){
		return mDoc;
	}

	@Override
	public RootView getRootView() {
		return mRootView;
	}
	
	@Override
	public void insertUpdate(DocumentEvent event) {
		update(event.getOffset(), event);
	}
	
	//make and layout child views based on child elements
	@Override
	public void loadChildren(int wrappingWidth) {

		//root element
		Element rootElement = getElement();
		// Paragraphs are stacked by adding up heights: heights 20 and 35 put the second paragraph
		// at y 20 and a third at y 55.
		int y = 0;
		int cnt = rootElement.getElementCount();

		for(int i = 0; i < cnt; i++){

			Element section = rootElement.getElement(i);

			if(section.getName().equals("paragraph")){
				AbstractView pv = new ParagraphView(this, section);
				add(pv);
				pv.setY(y);
				pv.loadChildren(wrappingWidth);
				y += pv.getHeight();
			}else{
				// Non-paragraph elements get no view and add no height; the exception is only
				// printed, never thrown.
				new Exception("unknown element : " + section.getName()).printStackTrace();
			}
		}
	}
	
	@Override
	public void removeUpdate(DocumentEvent event) {
		// The search starts one character before the removal offset, and update walks further back
		// if no view is there.
		update(event.getOffset()-1, event);
	}
}
