/*
 * Keyword search over the document: each call to doIt stops the previous search thread and starts
 * a new one, or clears the highlight when the keyword is empty. The thread scans every paragraph
 * of the main story, descending into text boxes of shapes anchored in it, and collects
 * case-insensitive matches as ranges. While the selection is locked, it replaces the selection
 * with all matches, focuses the first one below the scroll position and reports through done.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.awt.Rectangle;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.DrawingClientTextBox;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;
import com.tf.write.model.Story;
import com.tf.write.model.properties.RunPropertiesResolver;

import java.util.Vector;

public class Find extends AbstractFind implements FinderView.OnKeywordChangeListener {

	/**
	 * Only the most recent thread is tracked; an interrupted one ends its loops but still unlocks
	 * the selection.
	 */
	private FindThread mCurrentFindThread = null;				

	
	public Find(WriteActivity activity, int id) {
		super(activity, id);
	}

	protected void doIt(TFAction.Extras extras) {
		if (mCurrentFindThread != null && mCurrentFindThread.isAlive()) {
			// The old thread is only interrupted, not joined, so it may still be finishing when
			// the new one starts.
			mCurrentFindThread.interrupt();
		}
		
		CharSequence keyword = getExtraKeyword(extras);
		
		if (keyword != null && keyword.length() > 0) {			
			mCurrentFindThread = new FindThread(keyword);
			mCurrentFindThread.start();
		}
		else {
			//reset highlight
			Selection selection = getActivity().getDocument().getSelection();
			Range range = selection.current();
			// Collapses the current range to its start offset, removing the match highlight while
			// keeping the caret.
			selection.addRange(new Range(
					range.getStory(),
					range.getStartOffset(), Position.Bias.Forward, 
					range.getStartOffset(), Position.Bias.Forward),
					true
			);
			
			done(null);
		}
	}
	
	public void onKeywordChange(CharSequence keyword) {
		TFAction.Extras extras = new TFAction.Extras(1);
		setExtraKeyword(extras, keyword);
		// Each keyword change starts a fresh search through action, with the new keyword in the
		// extras.
		action(extras);
	}

	private class FindThread extends Thread {

		private String mKeyword = null;
		
		FindThread(CharSequence keyword) {
			// Lowercased here and each paragraph is lowercased in find, which makes the match
			// case-insensitive.
			mKeyword = keyword.toString().toLowerCase();
		}
		
		/**
		 * Walks the story one paragraph at a time: the leaf at offset gives its parent paragraph,
		 * whose text is searched and whose end becomes the next offset.
		 */
		private void find(int storyType, Vector<Range> resultVector) {
			Document doc = getActivity().getDocument();
			Story story = doc.getStory(storyType);
			
			int keywordLength = mKeyword.length();
			
			Story.Element root = story.getRootElement();
			try {
				int end = root.getEndOffset();
				int offset = 0;
				
				while (offset < end && !isInterrupted()) {
					Story.Element to = story.getLeafElement(offset);
					Story.Element pe = to.getParentElement();
					
					// Only paragraphs longer than the keyword are searched, since the last
					// character of each paragraph is left out of the text read below.
					if (pe.getEndOffset() - pe.getStartOffset() > keywordLength) {
						// For a paragraph at offsets 10 to 20, nine characters from offset 10 are
						// read; a match of "ab" at index 3 gives the range 13 to 15.
						String s = story.getText(
								pe.getStartOffset(), 
								pe.getEndOffset()-pe.getStartOffset()-1
						).toLowerCase();
						
						int s_offset = 0;
						int loopTo = s.length() - keywordLength;
						while (s_offset <= loopTo && !isInterrupted()) {
							int index = s.indexOf(mKeyword, s_offset);
							if (index < 0) break;

							resultVector.add(new Range(
								storyType,
								pe.getStartOffset() + index, Position.Bias.Forward, 
								pe.getStartOffset() + index
							 		+ keywordLength, Position.Bias.Forward
							));
	
							// Resuming after the match means matches never overlap: "aa" in "aaa"
							// is found once.
							s_offset = index + keywordLength;
						}						
					}

					// Shapes in the paragraph are searched even when the paragraph text itself was
					// too short.
					findInSubstory(pe, resultVector);
					
					offset = pe.getEndOffset();
				}
			} catch (BadLocationException e) {
				e.printStackTrace();
			}			
		}
		
		private void findInShape(IShape shape, Vector<Range> resultVector){
			// Group shapes have no text box of their own, so each child is searched in turn.
			if (shape instanceof GroupShape) {
				GroupShape gShape = (GroupShape)shape;
				for (int j = 0; j < gShape.countChildren(); j++) {
					findInShape(gShape.getChild(j), resultVector);
				}
				return;
			}
			
			IClientTextbox clientTextBox = shape.getClientTextbox();
			
			if (clientTextBox == null
					|| !(clientTextBox instanceof DrawingClientTextBox)) {
				return;
			}
			
			// Recursion into find searches the text box story in the same way as the main story.
			find(((DrawingClientTextBox)clientTextBox).getTextBoxStory(), resultVector);
		}
		
		private void findInSubstory(Story.Element element, Vector<Range> resultVector) {
			IDrawingContainer container = null;
			for (int i = 0; i < element.getElementCount(); i++) {
				Story.Element el = element.getElement(i);
				// A shape id of -1 means the child element holds no shape.
				long shapeId = RunPropertiesResolver.getShape(el);
				if (shapeId != -1) {
					if (container == null)
						container = element.getDocument().getDrawingGroupContainer().getDrawingContainer(0);
					
					IShape s = container.findShape(shapeId);
					
					if (s != null) {
						findInShape(s, resultVector);
					}
				}
				
			}
			
		}
		
		public void run() {
			Document doc = getActivity().getDocument();
			Selection s = doc.getSelection();
			try {
				// The selection stays locked for the whole search and is unlocked in finally, also
				// when interrupted.
				s.lock();
				Vector<Range> resultVector = new Vector<Range>();
				
				//For Main Story 
				find(doc.getMainStory(), resultVector);	
							
				// An interrupted search changes neither the selection nor the message, leaving
				// that to the newer search.
				if (!isInterrupted()) {
					int focusIndex = 0;
					
					if (resultVector.size()>0) {
						// Set the focus on the first match below the current scroll position.
						Rectangle r;
						int scrollY =getActivity().getContainerView().getScrollY();
						int i;
						for (i = 0; i < resultVector.size(); i++) {
							r = getActivity().getRootView().modelToView(resultVector.get(i).getStory(), resultVector.get(i).getStartOffset(), Position.Bias.Forward);
							if(r != null && r.y > scrollY)break;
						}
						// With matches at y 100, 500 and 900 and scrollY 400, the loop stops at
						// index 1; if none lies below, focus wraps to the first match.
						focusIndex = i >= resultVector.size() ? 0 : i;
						
						s.clear(false);
						for (int j = 0; j < resultVector.size(); j++) {
							s.addRange(resultVector.get(j), false, false);
						}
						s.setFocus(focusIndex, false);
						s.fireSelectionChange();
					}
					else {
						Range range = s.current();
						s.addRange(new Range(
								range.getStory(),
								range.getStartOffset(), Position.Bias.Forward, 
								range.getStartOffset(), Position.Bias.Forward),
								true
						);
					}
				
					// The lowercased keyword is passed, only to tell done whether a no-match
					// message is due.
					done(mKeyword);
				}
			}
			finally {
				s.unlock();
			}
			
		}
		
	}
	
}
