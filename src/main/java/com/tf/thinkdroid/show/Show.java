package com.tf.thinkdroid.show;

import com.seltatec.io.DocumentSession;
import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Core of the show screen: owns the open document, the active slide index and the active shape
 * id, and tells listeners when any of them changes. Document state events of the current
 * {@link AsyncShowDoc} are passed on to the document state listeners, so they may be added before
 * a document is opened.
 */
public class Show {
	private final List<StateChangeListener<Integer>> docListeners = new ArrayList<StateChangeListener<Integer>>(4);
	private final List<StateChangeListener<Integer>> slideListeners = new ArrayList<StateChangeListener<Integer>>(2);
	private final List<StateChangeListener<Long>> shapeListeners = new ArrayList<StateChangeListener<Long>>(2);

	private final StateChangeListener<Integer> docForwarder = new StateChangeListener<Integer>() {
		public void stateChanged(StateChangeEvent<Integer> ev) {
			onDocumentStateChanged(ev);
		}
	};

	private AsyncShowDoc document;
	private int activeSlideIndex = -1;
	private long activeShapeId = -1L;
	private boolean showHiddenSlides = false;

	/**
	 * Listeners hear the document's events first. The first slide becomes active as soon as one
	 * slide is loaded.
	 */
	private void onDocumentStateChanged(StateChangeEvent<Integer> ev) {
		for (StateChangeListener<Integer> l : new ArrayList<StateChangeListener<Integer>>(docListeners)) {
			l.stateChanged(ev);
		}
		AsyncShowDoc doc = document;
		if (doc != null && activeSlideIndex < 0 && ev.getNewState() >= 2 && doc.getLoadedSlideCount() > 0) {
			setActiveSlideIndex(0);
		}
	}

	private void setActiveSlideIndex(int index) {
		int old = activeSlideIndex;
		if (old == index)
			return;
		// The active shape belongs to the slide being left.
		setActiveShapeId(-1L);
		activeSlideIndex = index;
		StateChangeEvent<Integer> ev = new StateChangeEvent<Integer>(this, old, index);
		for (StateChangeListener<Integer> l : new ArrayList<StateChangeListener<Integer>>(slideListeners)) {
			l.stateChanged(ev);
		}
	}

	private boolean isShown(int index) {
		if (showHiddenSlides)
			return true;
		Slide slide = document.getSlide(index);
		// A slide not loaded yet counts as shown.
		return slide == null || slide.isVisible();
	}

	public void addActiveShapeChangeListener(StateChangeListener<Long> l) {
		shapeListeners.add(l);
	}

	public void addActiveSlideChangeListener(StateChangeListener<Integer> l) {
		slideListeners.add(l);
	}

	public void addDocumentStateChangeListener(StateChangeListener<Integer> l) {
		docListeners.add(l);
	}

	public void removeDocumentStateChangeListener(StateChangeListener<Integer> l) {
		docListeners.remove(l);
	}

	public void destroy() {
		if (document != null) {
			document.destroy();
			document = null;
		}
		docListeners.clear();
		slideListeners.clear();
		shapeListeners.clear();
	}

	public IShape getActiveShape() {
		AsyncShowDoc doc = document;
		if (doc == null || activeShapeId < 0)
			return null;
		return doc.findShapeById(activeShapeId, activeSlideIndex);
	}

	public Slide getActiveSlide() {
		AsyncShowDoc doc = document;
		return (doc == null || activeSlideIndex < 0) ? null : doc.getSlide(activeSlideIndex);
	}

	public int getActiveSlideIndex() {
		return activeSlideIndex;
	}

	public AsyncShowDoc getDocument() {
		return document;
	}

	public String getFileName() {
		return document == null ? null : document.getFileName();
	}

	public String getFilePath() {
		return document == null ? null : document.getFilePath();
	}

	public String getSavingFileName() {
		return document == null ? null : document.getSavingFileName();
	}

	/**
	 * Moves to the next slide that is shown, skipping hidden slides unless they are shown. Nothing
	 * happens at the last slide.
	 */
	public void gotoNextSlide() {
		AsyncShowDoc doc = document;
		if (doc == null)
			return;
		int count = doc.getTotalSlideCount();
		for (int i = activeSlideIndex + 1; i < count; i++) {
			if (isShown(i)) {
				setActiveSlideIndex(i);
				return;
			}
		}
	}

	public void gotoPreviousSlide() {
		AsyncShowDoc doc = document;
		if (doc == null)
			return;
		for (int i = activeSlideIndex - 1; i >= 0; i--) {
			if (isShown(i)) {
				setActiveSlideIndex(i);
				return;
			}
		}
	}

	/**
	 * An index outside the document is ignored.
	 */
	public void gotoSlide(int index) {
		AsyncShowDoc doc = document;
		if (doc != null && index >= 0 && index < doc.getTotalSlideCount())
			setActiveSlideIndex(index);
	}

	public boolean isDocumentModified() {
		return document != null && document.isModified();
	}

	/**
	 * Opens the file in the background; a document already open is dropped first.
	 */
	public void open(DocumentSession session, String filePath) {
		if (document != null) {
			document.destroy();
		}
		activeShapeId = -1L;
		activeSlideIndex = -1;
		document = new AsyncShowDoc(session, filePath);
		document.addStateChangeListener(docForwarder);
		document.prepare();
	}

	public void save(String filePath, boolean keepBackup) {
		document.save(filePath, keepBackup);
	}

	/**
	 * Listeners hear only a real change.
	 */
	public void setActiveShapeId(long id) {
		long old = activeShapeId;
		if (old == id)
			return;
		activeShapeId = id;
		StateChangeEvent<Long> ev = new StateChangeEvent<Long>(this, old, id);
		for (StateChangeListener<Long> l : new ArrayList<StateChangeListener<Long>>(shapeListeners)) {
			l.stateChanged(ev);
		}
	}

	public void setDocumentModified(boolean modified) {
		if (document != null)
			document.setModified(modified);
	}

	public void setShowHiddenSlides(boolean show) {
		this.showHiddenSlides = show;
	}
}
