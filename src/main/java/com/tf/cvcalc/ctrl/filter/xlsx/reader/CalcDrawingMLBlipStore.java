package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.CVBook;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The pictures of spreadsheet drawings: each relationship id (and each fill pattern) gets an
 * image index of the book, the same one each time it comes again.
 */
public class CalcDrawingMLBlipStore implements IDrawingMLBlipManager {

	private final XMLPartImporter importer;

	private final CVBook book;

	private final Map<String, Integer> indexes = new HashMap<String, Integer>();

	public CalcDrawingMLBlipStore(XMLPartImporter importer, CVBook book) {
		this.importer = importer;
		this.book = book;
	}

	public int getImageIndexFromRelationId(String embedId) {
		Integer index = indexes.get(embedId);
		if (index == null) {
			index = Integer.valueOf(indexes.size() + 1);
			indexes.put(embedId, index);
		}
		return index.intValue();
	}

	public int getImageIndexFromPatternIndex(int patternIndex) {
		return getImageIndexFromRelationId("pattern:" + patternIndex);
	}
}
