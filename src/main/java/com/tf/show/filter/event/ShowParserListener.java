package com.tf.show.filter.event;

/**
 * Hears a reader's progress: slideLoaded for each slide read, parsePPT for every other event.
 */
public interface ShowParserListener {

	void parsePPT(ShowParserEvent event);

	void slideLoaded(ShowParserEvent event);
}
