package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.cvcalc.doc.CVBook;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The pictures of spreadsheet drawings: the image part of each relationship id of the importer's
 * part is added to the book's images once, and its index is handed out each time the id comes
 * again (0 when the id names no part).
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
			TFPictureBoard picture = importer == null ? null : importer.getPictureBoard(embedId);
			index = Integer.valueOf(picture == null ? 0 : book.getBlipStore().addImage(picture));
			indexes.put(embedId, index);
		}
		return index.intValue();
	}

	public int getImageIndexFromPatternIndex(int patternIndex) {
		return getImageIndexFromRelationId("pattern:" + patternIndex);
	}
}
