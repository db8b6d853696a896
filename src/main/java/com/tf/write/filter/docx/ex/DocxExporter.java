package com.tf.write.filter.docx.ex;

import com.tf.base.Fragile;
import com.tf.write.export.xml.XmlModelExporter;
import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Story;

import java.io.IOException;
import java.io.OutputStream;

public class DocxExporter extends XmlModelExporter implements Fragile {

	
	/**
	 * in case of export all Documents 
	 * @param stream output stream
	 * @param document Document Model
	 */
	public DocxExporter(OutputStream stream, Document document) {

		super(stream, document);
		
	}
	

	/**
	 * in case of export a range of the Document 
	 * @param stream output stream
	 * @param document Document Model
	 * @param offset start offset
	 * @param end end offset
	 */
	public DocxExporter(OutputStream stream, Document document, int offset, int end) {

		// Converts the end offset into a length, e.g. offset 10 and end 25 give length 15.
		super(stream, document, offset, end - offset );
	}
	

	/**
	 * in case of export using split ranges 
	 * @param stream output stream
	 * @param document Document Model
	 * @param ranges ranges to export
	 */
	public DocxExporter(OutputStream stream, Document document, Range[] ranges) {

		super(stream, document, ranges);
	}
	
	/**
	 * in case of export all One body element 
	 * @param stream output stream
	 * @param element Story.Element model
	 */
	public DocxExporter(OutputStream stream, Story.Element element) {

		super(stream, element);
	}

	/**
	 * in case of export a part of One body element 
	 * @param stream output stream
	 * @param element Story.Element model
	 * @param offset start offset
	 * @param length length
	 */
	public DocxExporter(OutputStream stream, Story.Element element, int offset, int length) {

		// Unlike the Document range constructor, this one takes a length, not an end offset.
		super(stream, element, offset, length);
		
	}

	/**
	 * Export into Docx format.
	 */
	@Override
	public void exportFormat() throws IOException {
		
		try {
			// A new direct exporter is built on every call, so no note or comment state carries
			// over between exports.
			DocxDirectExporter directExporter = new DocxDirectExporter( getWordDocument(), getDocument().getDrawingGroupContainer() );
			directExporter.export( getOutputStream() );
			
		} catch (DocxExportException e) {
			// exportFormat may only throw IOException, so the Docx error is kept as its cause.
			IOException ioe = new IOException("Docx export Exception");
			ioe.initCause(e);
			throw ioe;
			
		}
	}
	
}
