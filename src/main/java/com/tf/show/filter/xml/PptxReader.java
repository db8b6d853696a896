package com.tf.show.filter.xml;

import java.io.IOException;

import org.xml.sax.SAXException;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.io.CachedZipFile;
import com.tf.show.ShowLogger;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.filter.AbstractShowReader;
import com.tf.show.filter.event.ShowParserEvent;
import com.tf.show.filter.event.ShowParserListener;
import com.tf.show.filter.exception.OpenFailedException;
import com.tf.show.filter.exception.ShowFilterException;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.ShowFontUtilities;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.Style;

/**
 * Reads a PresentationML (.pptx) package. The parts are read through PptxHandler; the listeners
 * then hear the document (event 1), each slide (event 3) and the end (event 4).
 */
public class PptxReader extends AbstractShowReader {

	private static final byte[] ZIP_SIGNATURE = { 0x50, 0x4B, 0x03, 0x04 };

	/** the record type of the font list */
	private static final int FONT_COLLECTION = 2005;
	/** the outline levels of text styles */
	private static final int LEVELS = 9;
	/** the font size of text outside placeholders */
	private static final int DEFAULT_FONT_SIZE = 18;

	private DocumentSession session;

	@Override
	public void check(RoBinary binary) throws ShowFilterException {
		byte[] header = binary.getSize() >= 4 ? binary.copyToBytes(0, 4) : null;
		if (header == null)
			throw new OpenFailedException("Unknown file format.");
		for (int i = 0; i < ZIP_SIGNATURE.length; i++) {
			if (header[i] != ZIP_SIGNATURE[i])
				throw new OpenFailedException("Unknown file format.");
		}
	}

	@Override
	public ShowDoc read(RoBinary binary) throws ShowFilterException {
		check(binary);
		ShowDoc doc = createDocument();
		CachedZipFile archive = null;
		try {
			archive = CachedZipFile.create(binary, session);
			new PptxHandler(doc, archive, session).parse();
		} catch (IOException e) {
			throw new OpenFailedException(e);
		} catch (SAXException e) {
			throw new OpenFailedException(e);
		} catch (RuntimeException e) {
			throw new OpenFailedException(e);
		} finally {
			if (archive != null) {
				try {
					archive.close();
				} catch (IOException e) {
					ShowLogger.warning(e);
				}
			}
		}
		fireParsed(doc);
		return doc;
	}

	/**
	 * Makes the document the parts are read into: its font list, and the style of text outside
	 * placeholders, which a package keeps in no part of its own (18 point in the default font at
	 * the first level, each further level taking the one above).
	 */
	private ShowDoc createDocument() {
		ShowDoc doc = new ShowDoc();
		doc.setFontList((FontCollection) FilterUtilities.createRecord(FONT_COLLECTION, session));
		DefaultStyledDocument other = new DefaultStyledDocument();
		Style parent = null;
		for (int level = 0; level < LEVELS; level++)
			parent = other.addStyle(Master.getStyleName(level), parent);
		Style first = other.getStyle(Master.getStyleName(0));
		ShowStyleConstants.setFontSize(first, DEFAULT_FONT_SIZE);
		ShowStyleConstants.setFontIndexLatin(first, doc.addFontName(ShowFontUtilities.getDefaultFontName()));
		doc.setOhterTextStyle(other);
		return doc;
	}

	private void fireParsed(ShowDoc doc) {
		ShowParserEvent loaded = new ShowParserEvent(1, doc);
		loaded.setMaxSlideCount(doc.getSlideCount());
		synchronized (parserListeners) {
			for (ShowParserListener l : parserListeners)
				l.parsePPT(loaded);
			for (int i = 0; i < doc.getSlideCount(); i++) {
				ShowParserEvent slide = new ShowParserEvent(3, doc.getSlide(i), i);
				slide.setMaxSlideCount(doc.getSlideCount());
				for (ShowParserListener l : parserListeners)
					l.slideLoaded(slide);
			}
			ShowParserEvent done = new ShowParserEvent(4, doc);
			done.setMaxSlideCount(doc.getSlideCount());
			for (ShowParserListener l : parserListeners)
				l.parsePPT(done);
		}
	}

	@Override
	public ShowDocumentProperties getDocumentProperties() {
		return new ShowDocumentProperties();
	}

	@Override
	public DocumentSession getSession() {
		return session;
	}

	@Override
	public void setSession(DocumentSession session) {
		this.session = session;
	}
}
