package com.tf.show.filter.binary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.io.ISeekable;
import com.tf.show.filter.binary.record.Document;
import com.tf.show.filter.binary.record.DocumentAtom;
import com.tf.show.filter.binary.record.ExOleObjStg;
import com.tf.show.filter.binary.record.PContainer;
import com.tf.show.filter.binary.record.SlideListWithText;
import com.tf.show.filter.binary.record.SlidePersistAtom;
import com.tf.show.filter.util.PPTConstant;

/**
 * The persist objects of a binary presentation: for each persist id the type, offset and length
 * of its record in the "PowerPoint Document" stream. A later block of the same id replaces an
 * earlier one, as the last edit of the file wins. Records are read on demand.
 */
public class PersistDirectory implements PPTConstant {

	/** the record type of the document container */
	private static final int DOCUMENT = 1000;

	private static final class Block {
		final int type;
		final int offset;
		final long length;

		Block(int type, int offset, long length) {
			this.type = type;
			this.offset = offset;
			this.length = length;
		}
	}

	/** an in-memory stream that can be moved, as the record readers need */
	private static final class SeekableStream extends ByteArrayInputStream implements ISeekable {
		SeekableStream(byte[] data) {
			super(data);
		}

		@Override
		public long getPointer() {
			return pos;
		}

		@Override
		public void seek(long p) {
			pos = (int) Math.max(0, Math.min(p, count));
		}

		@Override
		public int size() {
			return count;
		}
	}

	private final DocumentSession session;
	private final Map<Integer, Block> blocks = new HashMap<Integer, Block>();
	private InputStream docStream;
	private InputStream pictureStream;
	private byte[] docData;
	private RoBinary docBinary;
	private Document document;
	private boolean importMaster = true;

	public PersistDirectory(DocumentSession session) {
		this.session = session;
	}

	public DocumentSession getDocumentSession() {
		return session;
	}

	/**
	 * Registers the record of a persist id.
	 */
	public void addBlock(int type, int persistId, int offset, long length) {
		blocks.put(Integer.valueOf(persistId), new Block(type, offset, length));
	}

	public void setDocStream(InputStream stream) {
		docStream = stream;
		docData = null;
		document = null;
	}

	public void setPictureStream(InputStream stream) {
		pictureStream = stream;
	}

	public InputStream getPictureStream() {
		return pictureStream;
	}

	/**
	 * Whether the masters of the file keep their own text; new guide texts are made otherwise.
	 */
	public boolean isImportMaster() {
		return importMaster;
	}

	public void setImportMaster(boolean importMaster) {
		this.importMaster = importMaster;
	}

	/**
	 * Returns the document container: the record of the smallest persist id of its type.
	 */
	public Document getDocument() {
		if (document == null) {
			Integer found = null;
			for (Map.Entry<Integer, Block> e : blocks.entrySet()) {
				if (e.getValue().type == DOCUMENT && (found == null || e.getKey().intValue() < found.intValue()))
					found = e.getKey();
			}
			if (found != null) {
				try {
					MRecord r = readRecord(found.intValue());
					if (r instanceof Document)
						document = (Document) r;
				} catch (IOException e) {
					com.tf.show.ShowLogger.warning(e);
				}
			}
		}
		return document;
	}

	/**
	 * Reads the container of a slide or master. A slide or master container carries the atom's
	 * slide id, which the converter gives the slide.
	 */
	public MContainer createContainer(SlidePersistAtom atom) throws IOException {
		MRecord r = readRecord((int) atom.psrReference);
		if (r instanceof PContainer)
			((PContainer) r).setId(atom.slideId);
		return r instanceof MContainer ? (MContainer) r : null;
	}

	/**
	 * Reads the container of a slide, when it is of the given record type.
	 */
	public MContainer createContainer(SlidePersistAtom atom, int type) throws IOException {
		MContainer c = createContainer(atom);
		return c != null && c.getRecordType() == type ? c : null;
	}

	/**
	 * Reads the notes of a slide by the id of the notes (the slide atom's notes id).
	 */
	public MContainer getNotes(int notesId) throws IOException {
		if (notesId == 0 || getDocument() == null)
			return null;
		SlideListWithText notesList = getDocument().getNoteList();
		if (notesList == null)
			return null;
		for (MRecord r : notesList.getChildren()) {
			if (r instanceof SlidePersistAtom && ((SlidePersistAtom) r).slideId == notesId)
				return createContainer((SlidePersistAtom) r);
		}
		return null;
	}

	public MContainer getNotesMaster(int persistId) throws IOException {
		MRecord r = readRecord(persistId);
		return r instanceof MContainer ? (MContainer) r : null;
	}

	public MContainer getHandoutMaster() throws IOException {
		Document doc = getDocument();
		if (doc == null)
			return null;
		DocumentAtom atom = (DocumentAtom) doc.searchRecord(1001);
		if (atom == null || atom.handoutMasterPersist == 0)
			return null;
		MRecord r = readRecord((int) atom.handoutMasterPersist);
		return r instanceof MContainer ? (MContainer) r : null;
	}

	/**
	 * Reads the storage of an embedded OLE object.
	 */
	public ExOleObjStg getOleData(int persistId) throws IOException {
		MRecord r = readRecord(persistId);
		return r instanceof ExOleObjStg ? (ExOleObjStg) r : null;
	}

	/**
	 * Reads the record of a persist id, or returns null when the id is unknown.
	 */
	public MRecord readRecord(int persistId) throws IOException {
		Block block = blocks.get(Integer.valueOf(persistId));
		if (block == null)
			return null;
		loadDocData();
		if (block.offset < 0 || block.offset >= docData.length)
			return null;
		SeekableStream stream = new SeekableStream(docData);
		stream.seek(block.offset);
		return new ShowRecordReader(stream, docBinary, session).getRecord();
	}

	private void loadDocData() throws IOException {
		if (docData != null)
			return;
		if (docStream == null)
			throw new IOException("No document stream");
		if (docStream instanceof ISeekable)
			((ISeekable) docStream).seek(0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = docStream.read(buf)) > 0)
			out.write(buf, 0, n);
		docData = out.toByteArray();
		docBinary = RoBinary.createByteArrayBinary(docData);
	}

	/**
	 * Closes the streams once the document is read.
	 */
	public void closeStream() {
		try {
			if (docStream != null)
				docStream.close();
		} catch (IOException e) {
			com.tf.show.ShowLogger.warning(e);
		}
	}
}
