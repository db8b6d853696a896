package com.tf.show.filter.event;

/**
 * The part of a presentation a writer is busy with.
 */
public enum ShowFilterElement {
	PRESENTATION,
	SLIDE
}
