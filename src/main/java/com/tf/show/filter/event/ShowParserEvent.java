package com.tf.show.filter.event;

import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;

/**
 * Progress of a reader. The event types are -1 error, 0 started, 1 document made (the slide
 * count is known), 2 masters made, 3 one slide loaded, 4 complete.
 */
public class ShowParserEvent {

	/** the type of an event that reports a failure */
	public static final int ERROR = -1;

	private final int eventType;
	private ShowDoc showDoc;
	private Slide slide;
	private int slideIndex = -1;
	private int maxSlideCount;
	private Throwable error;

	public ShowParserEvent(int eventType, ShowDoc showDoc) {
		this.eventType = eventType;
		this.showDoc = showDoc;
	}

	public ShowParserEvent(int eventType, Slide slide, int slideIndex) {
		this.eventType = eventType;
		this.slide = slide;
		this.slideIndex = slideIndex;
		this.showDoc = slide != null ? slide.getDocument() : null;
	}

	/**
	 * An event that reports the failure that stopped the reader.
	 */
	public ShowParserEvent(Throwable error) {
		this.eventType = ERROR;
		this.error = error;
	}

	public int getEventType() {
		return eventType;
	}

	public ShowDoc getShowDoc() {
		return showDoc;
	}

	public Slide getSlide() {
		return slide;
	}

	public int getSlideIndex() {
		return slideIndex;
	}

	public int getMaxSlideCount() {
		return maxSlideCount;
	}

	public void setMaxSlideCount(int maxSlideCount) {
		this.maxSlideCount = maxSlideCount;
	}

	public Throwable getError() {
		return error;
	}
}
