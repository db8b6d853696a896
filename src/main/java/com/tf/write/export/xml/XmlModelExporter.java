/*
 * Exports a document by building its XML model and handing it to a subclass for output. write runs
 * init, which prepares a partial export when one was requested. It then builds a W_wordDocument
 * through XmlModelBuilder, stores it for getWordDocument, and calls the subclass's exportFormat to
 * write it.
 */
package com.tf.write.export.xml;

import com.tf.write.export.WriteExporter;
import com.tf.write.export.xml.convert.ModelConversionException;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Story;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Exporter that builds the xml model of a document and writes it out
 *
 */
public abstract class XmlModelExporter extends WriteExporter {

	/**
	 * Raw stream kept alongside the writer given to the superclass; subclasses reach it through
	 * getOutputStream.
	 */
	private OutputStream out;
	private W_wordDocument wordDocument;

	/**
	 * The writer passed to WriteExporter is an OutputStreamWriter with the platform default
	 * charset.
	 */
	public XmlModelExporter(OutputStream out, Document document) {
		super(new OutputStreamWriter(out), document);
		this.out = out;
	}

	public XmlModelExporter(OutputStream out, Document document, int start, int end) {
		super(new OutputStreamWriter(out), document, start, end);
		this.out = out;
	}

	public XmlModelExporter(OutputStream out, Document document, Range[] ranges) {
		super(new OutputStreamWriter(out), document, ranges);
		this.out = out;
	}

	public XmlModelExporter(OutputStream out, Story.Element element) {
		super(new OutputStreamWriter(out), element);
		this.out = out;
	}

	public XmlModelExporter(OutputStream out, Story.Element element, int start, int end) {
		super(new OutputStreamWriter(out), element, start, end);
		this.out = out;
	}

	public abstract void exportFormat() throws IOException;

	protected OutputStream getOutputStream() {
		return out;
	}
	
	@Override
	public RangeRoot getRangeRoot(int startOffset) {
		return super.getRangeRoot(startOffset);
	}
	
	public W_wordDocument getWordDocument() {
		return wordDocument;
	}
	
	protected void init() {
		if (partialExport)
			preparePartialExport(); // initialize partial export
	}

	/**
	 * Always false when the export is not partial.
	 */
	public boolean isPartialExportRoot(Story.Element elt) {
		return partialExport ? currentRoot.getRootElement() == elt : false;
	}

	/**
	 * Receives the start offset of each leaf element the builder converts; subclasses may override
	 * it.
	 */
	protected void setConvertingPosition(int offset) {
		// do nothing
	}

	@Override
	public void write() throws IOException {
		XmlModelBuilder builder;

		// A conversion failure is rethrown as an IOException. exportFormat is then skipped and
		// wordDocument keeps its previous value.
		try {
			// init runs before the builder is created, so partial-export state exists before
			// conversion calls inRange and isPartialExportRoot.
			init();
			builder = new XmlModelBuilder(this, getDocument());
			wordDocument = builder.buildXmlModel();
			exportFormat();
		} catch (ModelConversionException e) {
			throw (IOException) new IOException(e.getMessage()).initCause(e);
		}
	}

}
