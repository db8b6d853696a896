/*
 * Writes a word document model into a DOCX zip package on a given stream. The footnote, endnote
 * and comment exporters are created in the constructor, so the add methods can collect items
 * before or while the document part is exported. export creates the package writer and then runs
 * the part exporters in a fixed order, ending with the main document. Each part exporter receives
 * this instance and reads the model and the package writer through its getters.
 * exportPartsRelatedDocument writes the collected notes and comments, but export does not call it
 * itself.
 */
package com.tf.write.filter.docx.ex;

import com.tf.drawing.IDrawingGroupContainer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.part.AppPartExporter;
import com.tf.write.filter.docx.ex.part.CommentsExporter;
import com.tf.write.filter.docx.ex.part.CorePartExporter;
import com.tf.write.filter.docx.ex.part.CustomPartExporter;
import com.tf.write.filter.docx.ex.part.DocumentExporter;
import com.tf.write.filter.docx.ex.part.EndnotesExporter;
import com.tf.write.filter.docx.ex.part.FontTableExporter;
import com.tf.write.filter.docx.ex.part.FootnotesExporter;
import com.tf.write.filter.docx.ex.part.NumberingExporter;
import com.tf.write.filter.docx.ex.part.SettingsExporter;
import com.tf.write.filter.docx.ex.part.StylesExporter;
import com.tf.write.filter.docx.ex.part.WebSettingsExporter;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.w.W_endnote;
import com.tf.write.filter.xmlmodel.w.W_footnote;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.io.OutputStream;

/**
 * DocxDirectExporter exports Docx file directly with model and write to a specified stream
 *
 */
public class DocxDirectExporter {
	private W_wordDocument wordDocument;
	private IDrawingGroupContainer dggContainer;
	
	/**
	 * Null until export creates it, so getWritePackageWriter and exportPartsRelatedDocument need a
	 * running export.
	 */
	private WritePackageWriter writePackageWriter;

	private FootnotesExporter footnotesExporter;
	private EndnotesExporter endnotesExporter;
	private CommentsExporter commentsExporter;
	
	public DocxDirectExporter( W_wordDocument wordDocument, IDrawingGroupContainer dggContainer ) {
		this.wordDocument = wordDocument;
		this.dggContainer = dggContainer;
		
		footnotesExporter = new FootnotesExporter(this);
		endnotesExporter = new EndnotesExporter(this);
		commentsExporter = new CommentsExporter(this);
		
	}
	
	public void addComment( AML_annotation annotation ) {
		commentsExporter.addComment(annotation);
	}
	
	/**
	 * Returns whatever identifier the endnote exporter produces for the added endnote.
	 */
	public String addEndnote(W_endnote endnote) {
		return endnotesExporter.addEndnote(endnote);
	}
	
	public String addFootnote(W_footnote footnote) {
		return footnotesExporter.addFootnote(footnote);
	}
	
	/**
	 * Constract Ooxml zip package and write to the stream.
	 */
	public void export( OutputStream outStream ) throws DocxExportException {
		try {
			// Created here rather than in the constructor, so each export call writes a new
			// package onto the stream it is given.
			writePackageWriter = new WritePackageWriter( outStream );
			
			CorePartExporter coreExporter = new CorePartExporter(this);
			coreExporter.exportPart();
			AppPartExporter appExporter = new AppPartExporter(this);
			appExporter.exportPart();
			CustomPartExporter customExporter = new CustomPartExporter(this);
			customExporter.exportPart();
			SettingsExporter settingsExporter = new SettingsExporter(this);
			settingsExporter.exportPart();
			WebSettingsExporter webSettingsExporter = new WebSettingsExporter(this);
			webSettingsExporter.exportPart();
			FontTableExporter fontTableExporter = new FontTableExporter(this);
			fontTableExporter.exportPart();
			
			StylesExporter stylesExporter = new StylesExporter(this);
			stylesExporter.exportPart();
			
			NumberingExporter numberingExporter = new NumberingExporter(this);
			numberingExporter.exportPart();
			
			DocumentExporter documentExporter = new DocumentExporter(this);
			documentExporter.exportPart();
			
			// The package writer is closed before the stream, so it can finish writing onto the
			// stream. The stream is closed here, so callers cannot write to it afterwards.
			writePackageWriter.close();
			outStream.close();
			
		} catch (IOException e) {
			throw new DocxExportException( e );
			
		} catch (InvalidFormatException e) {
			throw new DocxExportException( e );
		}
	}
	
	/**
	 * Must run while the package writer exists, that is, during export, because each of these
	 * exporters writes into the current package.
	 */
	public void exportPartsRelatedDocument() throws DocxExportException, InvalidFormatException, IllegalArgumentException, IllegalStateException, IOException {
		footnotesExporter.exportPart();
		endnotesExporter.exportPart();
		commentsExporter.exportPart();
		
	}

	public W_wordDocument getWordDocument() {
		return this.wordDocument; 
	}
	
	public WritePackageWriter getWritePackageWriter() {
		return this.writePackageWriter; 
	}
}
