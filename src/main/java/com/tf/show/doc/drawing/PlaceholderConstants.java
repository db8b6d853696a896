/*
 * Integer codes for placeholder kinds and for placeholder sizes, the values a PlaceholderProperty
 * holds in its type and size.
 */
package com.tf.show.doc.drawing;

/**
 * Placeholder types and sizes of the presentation model (the values of the binary format).
 */
public interface PlaceholderConstants {

	/**
	 * PT_NONE equals the 0 that ShowClientData.getPlaceholderType returns for a shape without a
	 * placeholder property.
	 */
	int PT_NONE = 0;
	int PT_MASTER_TITLE = 1;
	int PT_MASTER_BODY = 2;
	int PT_MASTER_CENTERED_TITLE = 3;
	int PT_MASTER_SUBTITLE = 4;
	int PT_MASTER_NOTES_SLIDE_IMAGE = 5;
	int PT_MASTER_NOTES_BODY = 6;
	int PT_MASTER_DATE = 7;
	int PT_MASTER_SLIDE_NUMBER = 8;
	int PT_MASTER_FOOTER = 9;
	int PT_MASTER_HEADER = 10;
	int PT_NOTES_SLIDE_IMAGE = 11;
	int PT_NOTES_BODY = 12;
	int PT_TITLE = 13;
	int PT_BODY = 14;
	int PT_CENTERED_TITLE = 15;
	int PT_SUBTITLE = 16;
	int PT_VERTICAL_TITLE = 17;
	int PT_VERTICAL_BODY = 18;
	int PT_OBJECT = 19;
	int PT_GRAPH = 20;
	int PT_TABLE = 21;
	int PT_CLIP_ART = 22;
	int PT_ORGANIZATION_CHART = 23;
	int PT_MEDIA_CLIP = 24;
	int PT_VERTICAL_OBJECT = 25;
	int PT_PICTURE = 26;

	/**
	 * Sizes form their own range, so a size and a type may share a value: PS_FULL and PT_NONE are
	 * both 0.
	 */
	int PS_FULL = 0;
	int PS_HALF = 1;
	int PS_QUARTER = 2;
}
