package com.tf.show.filter;

import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.binary.ex.PptWriter;

/**
 * Gives the writer of a presentation. Presentations are saved in the binary format only, so
 * every path gets the binary writer.
 */
public final class ShowWriterFactory {

	private ShowWriterFactory() {
	}

	public static IShowWriter createWriter(String path, ShowDoc doc) {
		PptWriter writer = new PptWriter();
		writer.setShowDoc(doc);
		return writer;
	}
}
