package com.tf.write.model;

import com.tf.write.filter.drawing.DrawingDoc;
import com.tf.write.filter.drawing.Page;

/**
 * The drawing layer of a document: a DrawingDoc with one page, page 0, that holds every shape
 * of the document.
 */
public class DrawingGContainer extends DrawingDoc {

	public DrawingGContainer() {
		super();
		addPage(0, new Page(this));
	}
}
