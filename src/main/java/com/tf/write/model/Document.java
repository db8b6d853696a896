package com.tf.write.model;

import com.tf.base.Debug;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.write.model.event.DefaultDocumentEvent;
import com.tf.write.model.event.DocumentEvent;
import com.tf.write.model.event.DocumentListener;
import com.tf.write.model.event.DocumentModifiedEvent;
import com.tf.write.model.event.DocumentModifiedListener;
import com.tf.write.model.event.EventListenerList;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.Properties;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * WP 문서의 텍스트와 속성정보 등 문서의 모든 것이 있다.
 */
public class Document implements Selection.OnSelectionChangeListener {

	/**
	 * Each id starts at -1 and is pre-incremented, so the first story or bookmark gets 0. Story
	 * ids come from one counter, so they are unique across all story maps. A mainStoryID of -1
	 * means there is no main story.
	 */
	public int mainStoryID = -1,
				curStoryID = -1,
				curBookMarkID = -1;
	
	private boolean modified;
	
	public Story mainStory;
	public HashMap<Integer,Story> textBoxStories = new HashMap<Integer,Story>();
	public HashMap<Integer,Story> fntEntStories = new HashMap<Integer,Story>();
	public HashMap<Integer,Story> hdrFtrStories = new HashMap<Integer,Story>();
	
	public HashMap<Integer,Story> commentStories = new HashMap<Integer,Story>();
	public HashMap<Integer,BookMark> bookMarks = new HashMap<Integer,BookMark>();
	
	public RunProperties mInputRunProperties ;
	public PropertiesPool propertiesPool = new PropertiesPool();
	private IDrawingGroupContainer dgc = new DrawingGContainer();
	public Selection mSelection = new Selection();
	private EventListenerList listenerList = new EventListenerList();

    /**
     * Lock state. numReaders counts readers from other threads, and currWriter is the thread
     * holding the write lock. While notifyingListeners is set, that thread cannot take the write
     * lock again.
     */
    private transient int numReaders;
    private transient Thread currWriter;
    private transient boolean notifyingListeners;

    /**
     * How deep nested edit groups are; while above 0 the view does not move the selection on
     * its own span changes.
     */
    public int groupDepth;
	
	{
		// This instance initializer runs before any constructor body, so every selection change
		// refreshes the input run properties.
		mSelection.addOnSelectionChangeListener(this);
	}

    private void fireChangedUpdate(DocumentEvent e) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        notifyingListeners = true;
        try {
            // The listener list stores pairs of class and listener, so the walk steps back by 2
            // from the last pair.
            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i]==DocumentListener.class) {
                    ((DocumentListener)listeners[i+1]).changedUpdate(e);
                }
            }
        } finally {
	        // The flag is reset even if a listener throws, so a failed notification does not block
	        // later writes.
	        notifyingListeners = false;
        }

        // This is reached only when no listener throws.
        setModified(true);
    }
	
	
	/* fires document modified event */
	private void fireDocumentModified(DocumentModifiedEvent e) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event    
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			// Not guarded by notifyingListeners. It runs from setModified after that flag has
			// already been cleared.
			if (listeners[i] == DocumentModifiedListener.class) {
				((DocumentModifiedListener) listeners[i + 1]).documentModified(e);
			}
		}
	}

	public void fireInsertUpdate(DocumentEvent e) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        notifyingListeners = true;
        try {
            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i]==DocumentListener.class) {
                    ((DocumentListener)listeners[i+1]).insertUpdate(e);
                }
            }
        } finally {
	        notifyingListeners = false;
        }

        setModified(true);
    }
	
    public void fireRemoveUpdate(DocumentEvent e) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        notifyingListeners = true;
        try {
            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i]==DocumentListener.class) {
                    ((DocumentListener)listeners[i+1]).removeUpdate(e);
                }
            }
        } finally {
	        notifyingListeners = false;
        }

        setModified(true);
    }

    
	/* map for determining the word type. */
	private int getType(char ch) {
		// The ch <= ' ' test also treats control characters as whitespace. Types are 0 for
		// whitespace, 1 for letter or digit, and 2 for everything else.
		if (Character.isWhitespace(ch) || ch <= ' ') {
			// type of whitespace
			return 0;
		} else if (Character.isLetterOrDigit(ch)) {
			// type of letterOrDigit
			return 1;
		} else {
			// type of the others
			return 2;
		}
	}

    
    /* Entry method for handling an insertion edit. */
    private void handleInsertString(Range range, String str, int preferredLevel) throws BadLocationException 
    {
    	// The new text goes at the range's end offset. For example, with an end of 10 and "abc",
    	// the event covers [10,13).
    	Range changeRange = new Range(
				range.getStory(), 
				range.getEndOffset(), 
				Position.Bias.Forward, 
				range.getEndOffset()+str.length(), 
				Position.Bias.Forward);
        DefaultDocumentEvent e = new DefaultDocumentEvent(changeRange, preferredLevel, DocumentEvent.EventType.INSERT);
        // The structure is updated before listeners run, so they see the inserted text.
        insertUpdate(e, str);
        fireInsertUpdate(e);
    }
    
    private void handleRemove(Range range) throws BadLocationException {
        // An empty range fires no event and leaves the modified flag as it is.
        if (range.getLength() > 0) {
            DefaultDocumentEvent e = new DefaultDocumentEvent(range, DocumentEvent.EventType.REMOVE);
            removeUpdate(e);
            fireRemoveUpdate(e);
        }
    }
    
	/* Updates document structure as a result of text insertion.  This
	 * will happen within a write lock.
	 */
	public void insertUpdate(DefaultDocumentEvent chng, String str) throws BadLocationException {

	    Story story = getStory(chng.getRange().getStory());
	    
		story.insertUpdate(chng, str);

		/* 평소의 성능저하를 막기 위해 이 조건문을 통하여 한번의 multi byte 체크가 된것을 보장하도록 한다 */
		if (chng.getType() == DocumentEvent.EventType.INSERT && !Boolean.TRUE.equals(getPropertiesPool().getDocumentProperties().isMultyByte(true))){
		
			// The shared segment is released on both the normal path and the exception path.
			Segment s = SegmentCache.getSharedSegment();
			/* 삽입된 글자 중에 2byte 글자가 있는지 체크한다 */
			try {
				Range range = chng.getRange();
				
				if (story != null) {
					story.getText(range.getStartOffset(), range.getLength(), s);
				}
				
				s.first();
				do {
					if (s.current() > 0xff) {
						getPropertiesPool().getDocumentProperties().setMultyByte(true);
						break;
					}
				} while (s.next() != '\uffff');
			} catch (BadLocationException e) {
			}
			
			SegmentCache.releaseSharedSegment(s);
		}
	}

	/**
	 * Handle updating any of the stuff after the remove has been done.
	 */
	private void removeUpdate(DefaultDocumentEvent chng) throws BadLocationException {
	    Story story = getStory(chng.getRange().getStory());
	    
	    story.removeUpdate(chng);
	}

	/* updates input runProperties */
	public void updateInputRunProperties() {
		// While text is being deleted, its properties are the input properties.
		RunProperties deleting = getSelection().getDeletingRunProperties();
		if (deleting != null) {
			mInputRunProperties = deleting;
			return;
		}
		Range current = getSelection().current();
		
		int offset = current.getStartOffset();
		Story story = getStory(current.getStory());
		Story.Element paDesc = story.getLeafElement(offset).getParentElementByTag(XML.Tag.w_p);
		
		if (paDesc != null)
		{
			/* 선택 영역이 없고 문단의 시작이 아니면 앞 글자의 속성을 사용한다 */
			Story.LeafElement leaf = story.getLeafElement(!current.isSelection() && paDesc.getStartOffset() != offset ? offset - 1 : offset);

			if (leaf != null) {
				mInputRunProperties = RunPropertiesResolver.getRunProperties(leaf).copyForInput();
				mInputRunProperties.setInputContext(leaf);
			}
		}
	}
	
    /* Acquires the write lock. */
    public final synchronized void writeLock() {
        try {
	        // The loop rechecks after each wait, because notifyAll wakes every waiter.
	        while ((numReaders > 0) || (currWriter != null)) {
		        if (Thread.currentThread() == currWriter) {
		            // Reentry from inside a listener callback is refused.
		            if (notifyingListeners) {
		                // Assuming one doesn't do a lot of state changes in
		                // document listener notificantion, a dead lock shouldn't
		                // result from this
		                throw new IllegalStateException("Attempt to mutate in notification");
		            }
		            numWriters ++;
		            return;
		        }
		        wait();
	        }
	        currWriter = Thread.currentThread();
	        numWriters = 1;
        } catch (InterruptedException e) {
	        throw new Error("Interrupted attempt to aquire write lock");
        }
    }
    
    /**
     * How deep the write lock is nested for currWriter.
     */
    private transient int numWriters;

    /* Releases the write lock. */
    public final synchronized void writeUnlock() {
        // Only the outermost unlock releases the lock. Clamping at 0 keeps an extra unlock from
        // driving the count negative.
        if ((-- numWriters) <= 0) {
            numWriters = 0;
	        currWriter = null;
	        notifyAll();
        }
    }
    
	/* Adds new bookmark to backed map and return an ID. */
	public int addBookMark() {
		// Ids are never reused after removeBookMark.
		int id = ++ curBookMarkID;
		bookMarks.put(id, new BookMark(this, id));
		return id;
	}
	
    /**
     * Adds a <code>DocumentListener</code> for notification of any changes.
     *
     * @param listener The <code>DocumentListener</code> to add
     */
    public void addDocumentListener(DocumentListener listener) {
        listenerList.add(DocumentListener.class, listener);
    }
    
	/**
	 * Adds a <code>DocumentModifiedListener</code> listener
	 * for notification of any changes.
	 *
	 * @param listener the <code>DocumentModifiedListener</code> to add
	 */
	public void addDocumentModifiedListener(DocumentModifiedListener listener) {
		listenerList.add(DocumentModifiedListener.class, listener);
}

	/* get bookmark */
	public BookMark getBookMark(int id) {
		// Returns null for an unknown id.
		return (bookMarks.containsKey(id)) ? bookMarks.get(id) : null;
	}
    
    /**
     * This returns the live map, so changes to it change the document.
     */
    public HashMap<Integer,Story> getCommentStories()
    {
    	return commentStories;
    }
    
    /* IDrawingContainer 인터페이스에 대한 인스턴스 */
    public IDrawingGroupContainer getDrawingGroupContainer()
    {
		return dgc;
	}
    
    public HashMap<Integer,Story> getFntEntStories()
    {
    	return fntEntStories;
    }
	
	/**
	 * @return input 속성
	 */
	public RunProperties getInputRunProperties()
	{
		// Computed on first use, then refreshed on each selection change.
		if (mInputRunProperties == null) {
			updateInputRunProperties();
		}
		
		return mInputRunProperties;
	}

	public int getMainStory(){
 		return mainStoryID;
 	}
 	
    public PropertiesPool getPropertiesPool()
    {
    	return propertiesPool;
    }
	
	/* 셀의 끝이나 스토리의 끝에서 끝나는 선택 영역은 한칸 줄여서 보내준다 */
	public Range getRemovableRange(Range range)
	{
		Story story = getStory(range.getStory());
		
		if (range.isSelection()) {
			
			// The end offset minus 1 finds the leaf of the last selected character. A selection
			// ending exactly at a cell end or the story end loses one character: for example,
			// [5,20) in a story of length 20 becomes [5,19).
			Story.Element paDesc = story.getLeafElement(range.getEndOffset() - 1).getParentElementByTag(XML.Tag.w_tc);
			
			if ((paDesc != null && paDesc.getEndOffset() == range.getEndOffset()) || story.getLength() == range.getEndOffset()) {
				range = new Range(range.getStory(), range.getStartOffset(), Position.Bias.Forward, range.getEndOffset() - 1, Position.Bias.Forward);
			}
		}
		return range;
	}
    
	/**
	 * @return currSelection
	 */
	public Selection getSelection()
	{
		return mSelection;
	}

	/* ID로 스토리를 받아온다 */
	public Story getStory(int id)
	{
		// Lookup order is main, text box, footnote/endnote, header/footer, then comment. An
		// unknown id returns null.
		Story story = null;
		
		if (id == mainStoryID) {
			story = mainStory;
		}else if (textBoxStories.containsKey(id)) {
			story = textBoxStories.get(id);
		}else if (fntEntStories.containsKey(id)) {
			story = fntEntStories.get(id);
		}else if (hdrFtrStories.containsKey(id)) {
			story = hdrFtrStories.get(id);
		}else if (commentStories.containsKey(id)) {
			story = commentStories.get(id);
		}else{
			if (Debug.isDebug()) System.out.println(id + " Story 는 get 되지 않았습니다");
		}

		return story;
	}
	
	/**
	 * Returns null, not an empty array, when the map is empty. The order is the HashMap iteration
	 * order.
	 */
	public int[] getStoryIDs(HashMap<Integer,Story> stryMap) 
	{
		Iterator<Integer> it = stryMap.keySet().iterator();
		
		int datIDs[] = new int[stryMap.size()];
		int i = 0;
		
		while(it.hasNext()){
			int id = it.next();
			datIDs[i] = id;
			i++;
		}
		
		int realIds[] = null;
		
		if (i > 0) {
			realIds = new int[i];
			System.arraycopy(datIDs, 0, realIds, 0, i);
		}
		
		return realIds;
	}
	
	public HashMap<Integer,Story> getTextBoxStories()
	{
		return textBoxStories;
	}
	
	/* returns the range of word located in the specified offset. */
	public Range getWordRange(Range currRange) {
		
		try {
			/* 특정 오프셋의 word range를 가져온다 */
			int off = getMainStory();

			// i scans left and j is the exclusive right end, both starting at the mark. With no
			// range, the search starts at offset 0 of the main story.
			int i = 0, j = 0;
			
			if(currRange != null ) {
				i = currRange.getMark();
				j = i;	
				off = currRange.getStory();
			}
			
			Story story = getStory(off);
			
			// An offset at or past the story end is clamped to the last character.
			if( i >= story.getLength() ){
				i = story.getLength() -1;
			}
			
			Story.Element paDesc = story.getLeafElement(i).getParentElement();
			
			// A paragraph of length 1 or less holds only its mark, so it has no word.
			if (paDesc.getEndOffset() - paDesc.getStartOffset() <= 1) { // except empty paragraph
				return null;
			}
			
			/* except paragraph mark */
			if (paDesc.getEndOffset() - 1 == i) {
				i --;
				j --;
			}
			
			j ++;
			
			/* Gets text chunck of the specified paragraph */
			String text = story.getText(paDesc.getStartOffset(), paDesc.getEndOffset() - paDesc.getStartOffset() - 1);
			int ch = text.charAt(i - paDesc.getStartOffset());
	
			boolean space_separated = false;
			int type = getType((char) ch);
			
			/* word는 글좌측으로 이동하면서 연속된 글자를 한단위로 하고, 연속된 좌측 공백은 관계없어야 합니다 */
			for (; i >= paDesc.getStartOffset(); i --) {
				ch = text.charAt(i - paDesc.getStartOffset());
				int _type = getType((char) ch);

				if (type == 0) {
					type = _type;
				}
				
				if (type != _type) {
					break;
				}
			}
			
			// The loop stops one character before the run, so i is moved back onto its first
			// character.
			i ++;
			/* word는 글우측으로 이동하면서 연속된 글자를 한단위로 하고, 연속된 우측 공백은 하나로 치부합니다 */
			for (; j < paDesc.getEndOffset() - 1; j ++) {
				ch = text.charAt(j - paDesc.getStartOffset());
				int _type = getType((char) ch);
	
				if (_type == 0) { // case for space
					space_separated = true;
				}else if (space_separated && _type != 0) {
					break;
				}else if (!space_separated && _type != type) {
					break;
				}
			}
			
			if (i == j) {
				return null; /* doesn't select an empty word */
			}
			return new Range(off, i, Position.Bias.Forward, j, Position.Bias.Forward);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/* insert string */
	public void insertString(Range range, String str, int preferredLevel) throws BadLocationException 
	{
		// This does nothing when both the range and the string are empty. insertString never
		// removes the range's text; replace does.
		if (range.getLength() == 0 && (str == null || str.length() == 0)){
			return;
		}
		
		writeLock();
		try {
			if (str != null && str.length() > 0){
				handleInsertString(range, str, preferredLevel);
			}
		} finally{
			writeUnlock();
		}
	}
	
	/* 변경사항이 있는지 없는지의 상태를 낸다 */
	public boolean isModified()
	{
		return modified;
	}
	
	/**
	 * The id is used up even for an unsupported tag. In that case no story is created, and
	 * getStory returns null for it.
	 */
	public int newStory(XML.Tag tag)
	{
		int id = ++ curStoryID;
		Story story;

		if (tag == XML.Tag.w_body) {
			mainStoryID = id;

			story = new MainStory(this, id);
			mainStory = story;
		}else if (tag == XML.Tag.w_txbxContent) {
			story = new Story(tag, this, id);
			textBoxStories.put(id, story);
		}else if (tag == XML.Tag.w_footnote || tag == XML.Tag.w_endnote) {
			story = new FtnEdnStory(tag, this, id);
			fntEntStories.put(id, story);
		}else if (tag == XML.Tag.w_hdr || tag == XML.Tag.w_ftr) {
			story = new HdrFtrStory(tag, this, id);
			hdrFtrStories.put(id, story);
		}else if (tag == XML.Tag.aml_content) {
			story = new CommentStory(tag, this, id);
			commentStories.put(id, story);
		}else{
			if (Debug.isDebug()) System.out.println(tag + " Story 는 new 되지 않았습니다");
		}
		
		return id;
	}
	
	public void onSelectionChange(Selection selection) {
		// A selection moved by the input method without new attributes keeps the input
		// properties.
		if (selection.isUpdateInputAttributes()) {
			updateInputRunProperties();
		}
	}

	/* Acquires a read lock. */
	public final synchronized void readLock() {
		try {
			// The writing thread can read without being counted. Other threads wait until the
			// writer releases the lock.
			while (currWriter != null) {
				if (currWriter == Thread.currentThread()) return;
				wait();
			}
			numReaders ++;
		} catch (InterruptedException e) {
			throw new Error("Interrupted attempt to aquire read lock");
		}
	}
	
	/* Releases a read lock. */
	public final synchronized void readUnlock() 
	{
		// This mirrors readLock: the writer's reads were never counted.
		if (currWriter != Thread.currentThread()) {
			if (numReaders <= 0) {
			throw new IllegalStateException("bad lock state");
			}
			numReaders -= 1;
			notify();
		}
	}

	/* remove */
	public void remove(Range range) throws BadLocationException
	{
		writeLock();
		try {
			handleRemove(range);
		}finally{
			writeUnlock();
		}
	}
    
	/* Removes bookmark from backed map */
	public void removeBookMark(int id) {
		if (bookMarks.containsKey(id)) {
			bookMarks.remove(id);
		}
	}
    
	/* 스토리를 remove한다 */
	public void removeStory(int storyID)
	{
		// Removing the main story sets mainStoryID back to -1.
		if (storyID == mainStoryID) {
			mainStoryID = -1;
			mainStory = null;
		}else if(textBoxStories.containsKey(storyID)) {
			textBoxStories.remove(storyID);
		}else if(fntEntStories.containsKey(storyID)) {
			fntEntStories.remove(storyID);
		}else if(hdrFtrStories.containsKey(storyID)) {
			hdrFtrStories.remove(storyID);
		}else if(commentStories.containsKey(storyID)) {
			commentStories.remove(storyID);
		}else{
			if (Debug.isDebug()) System.out.println(storyID + " Story 는 remove 되지 않았습니다");
		}
	}
    
	/* replace */
	public void replace(Range range, String str, int preferredLevel) throws BadLocationException
	{
		// The write lock is reentrant, so the nested insertString and remove calls reuse it and
		// the whole replacement happens under one lock. The insert happens at the range end first,
		// then the range is removed.
		if (range.getLength() == 0 && (str == null || str.length() == 0)) {
			return;
		}
		writeLock();
		try {
			if (str != null && str.length() > 0) {
				insertString(range, str, preferredLevel);
			}
			
			if (range.getLength() > 0){
				remove(range);
			}
		}
		finally{
			writeUnlock();
		}
	}

	/* make new range and add this to currSelection */
	public void select(Range old, Range add, boolean more) 
	{
		if(add != null ) {
			// Without "more", or with no previous range, the new range replaces the selection.
			if (!more || old == null) {
				getSelection().addRange(add, true);
			}else{
				if (old.getStory() == add.getStory()) {
					Story story = getStory(old.getStory());
					Story.Element paDescMark = story.getLeafElement(old.getMarkBias() == Position.Bias.Backward? Math.max(0, old.getMark() - 1) : old.getMark()).getParentElementByTag(XML.Tag.w_tc);
					Story.Element paDescDot = story.getLeafElement(add.getDotBias() == Position.Bias.Backward ? Math.max(0, add.getDot() - 1) : add.getDot()).getParentElementByTag(XML.Tag.w_tc);
					
					// A range is extended only when both ends are in the same story and in the
					// same table cell, or both are outside any cell. Otherwise the request is
					// ignored.
					if (paDescMark == paDescDot) {
						int mark = old.getMark();
						Position.Bias markBias = old.getMarkBias();
						int dot = add.getDot();
						Position.Bias dotBias = add.getDotBias();
						
						// A collapsed range takes a single bias, the one from the dot.
						if (mark == dot) {
							markBias = dotBias;
						}
						
						getSelection().addRange(new Range(add.getStory(), mark, markBias, dot, dotBias), true);
					}
				}
			}
		}
	}
	
	/* 범위 안의 글자 속성을 설정한다. replace가 아니면 기존 속성에 새 속성을 합친다 */
	public void setCharacterAttributes(Range reqRange, RunProperties rp, boolean replace) {
		
		writeLock();
		try {
			
			int offset = reqRange.getStartOffset();
			int length = reqRange.getLength();

			Story story = getStory(reqRange.getStory());
			
			DefaultDocumentEvent changes = new DefaultDocumentEvent(reqRange, DocumentEvent.EventType.CHANGE);

			story.getElementBuffer().change(offset, length, changes);
			
			PropertiesPool pool = story.getDocument().getPropertiesPool();
			int end = offset + length;
			
			for(int pos = offset; (pos < end); ) {
				Story.Element elem = story.getLeafElement(pos);
				RunProperties runPr = pool.getRunProperties(elem.getAttributes());
				pos = elem.getEndOffset();
				
				if (replace) {
					elem.setAttributes(pool.addRunProperties(rp));
				}else {
					// Merging copies the existing keys first, then the new keys, so the new values
					// win on shared keys.
					RunProperties newRunPr = new RunProperties();
					
					if (runPr != null) {
						Enumeration<Properties.Key> e = runPr.getProperties();
						while (e.hasMoreElements()) {
							Properties.Key key = e.nextElement();
							newRunPr.put(key, runPr.get(key));
						}
					}
					
					Enumeration<Properties.Key> e = rp.getProperties();
					
					while(e.hasMoreElements()) {
						Properties.Key key = e.nextElement();
						newRunPr.put(key, rp.get(key));
					}
					elem.setAttributes(pool.addRunProperties(newRunPr));
				}
			}
			fireChangedUpdate(changes);
		} finally {
			writeUnlock();
		}
	}
	
	/* set IDrawingContainer */
	public void setDrawingGroupContainer(IDrawingGroupContainer dgc)
	{
		this.dgc = dgc;
	}
    
    /**
     * Sets the modified state of this document and notifies listeners when it changes.
     * @param modif
     */
    public void setModified(boolean modif) {

        // An event fires only when the state actually changes.
        if (modif != ((Boolean) modified).booleanValue()) {
            DocumentModifiedEvent e = new DocumentModifiedEvent(this, ((Boolean) modified).booleanValue(), modif);
            modified = modif;

            fireDocumentModified(e);
        }
    }
	
	/* 범위에 걸친 문단들의 속성을 설정한다. replace가 아니면 기존 속성에 새 속성을 합친다 */
	public void setParagraphAttributes(Range reqRange, ParagraphProperties pp, boolean replace) {
		
		writeLock();
		try {
			
			int startOffset = reqRange.getStartOffset();
			int endOffset = reqRange.getEndOffset();
			Story story = getStory(reqRange.getStory());

			story.getParagraphElement(endOffset);

			int newStartOffset = startOffset; 
			int newEndOffset = endOffset;
			
			int offset = startOffset;
			do {
				Story.Element paDesc = story.getParagraphElement(offset);
				if (paDesc == null){
					return;
				}

				newStartOffset = Math.min(newStartOffset, paDesc.getStartOffset());
				newEndOffset = Math.max(newEndOffset, paDesc.getEndOffset());

				PropertiesPool pool = getPropertiesPool();
				ParagraphProperties orgParaPr = pool.getParagraphProperties(paDesc.getAttributes());
				
				if (replace) {
					paDesc.setAttributes(pool.addParagraphProperties(pp));
				}else{
					ParagraphProperties newParaPr = new ParagraphProperties();
					
					if (orgParaPr != null) {
						Enumeration<Properties.Key> e = orgParaPr.getProperties();
						while (e.hasMoreElements()) {
							Properties.Key key = e.nextElement();
							newParaPr.put(key, orgParaPr.get(key));
						}
					}
					
					Enumeration<Properties.Key> e = pp.getProperties();
					
					while (e.hasMoreElements()) {
						Properties.Key key = e.nextElement();
						newParaPr.put(key, pp.get(key));
					}
					paDesc.setAttributes(pool.addParagraphProperties(newParaPr));
				}
				
				offset = paDesc.getEndOffset();
			} while (offset < endOffset);

			DocumentEvent e = new DefaultDocumentEvent(new Range(reqRange.getStory(), newStartOffset, Position.Bias.Forward, newEndOffset, Position.Bias.Forward), DocumentEvent.EventType.CHANGE);
			fireChangedUpdate(e);

		}finally{
			writeUnlock();
		}
	}
	
}
