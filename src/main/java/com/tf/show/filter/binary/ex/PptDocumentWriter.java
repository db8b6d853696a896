/*
 * Builds the main document stream of a binary presentation. It turns the ShowDoc into a record
 * tree through RecordCreator, then writes the Document record, the container children after the
 * first, and the OLE storage records, noting each record's start offset in ptrBlock. Those offsets
 * are then written as an offset table after all the records, followed by a UserEditAtom that
 * points back at the table. write() runs this sequence, and afterwards getUserEditOffset and
 * getPictureStream hand the atom's offset and the picture storage to PptWriter.
 */
package com.tf.show.filter.binary.ex;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.ex.RecordWriter;
import com.tf.drawing.util.IntegerIdentityMap;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.external.ExternalOLEObject;
import com.tf.show.doc.external.ExternalObject;
import com.tf.show.filter.binary.record.Document;
import com.tf.show.filter.binary.record.ExOleObjStg;
import com.tf.show.filter.binary.record.UserEditAtom;
import com.tf.show.filter.event.ShowFilterElement;
import com.tf.show.filter.event.ShowFilterEvent;
import com.tf.show.filter.util.FilterUtilities;
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;

import java.io.IOException;

public class PptDocumentWriter {

    private ShowDoc showDoc;

    private PptWriter pptWriter;

    private DocumentSession session;

    private ByteStorageFactory storageFactory;

    /**
     * Created in write() and used by every write step, so the private steps assume write() has set
     * it and pptDocumentStream first.
     */
    private ShowRecordWriter writer;

    /**
     * Records are only ever appended to this stream, so its current size is the offset at which
     * the next record starts.
     */
    private IByteStorage pptDocumentStream;
    private IByteStorage pictureStream;

    /**
     * Start offset of the UserEditAtom; it stays 0 until write() has run.
     */
    private int userEditOffset;

    /**
     * Start offsets of the written records, indexed from 1; slot 0 is left unused and is never
     * written out.
     */
    private long[] ptrBlock;

    /**
     * Index of the last filled slot in ptrBlock, which is also the number of offsets that
     * writePtrBlock writes.
     */
    private int ptrIndex;

    public PptDocumentWriter(final ShowDoc showDoc, final PptWriter pptWriter,
            final ByteStorageFactory storageFactory, final DocumentSession session) {
        this.showDoc = showDoc;
        this.pptWriter = pptWriter;
        this.storageFactory = storageFactory;
        this.session = session;
    }

    /**
     * Offsets are the stream size cast to int, so they hold only while the stream stays below 2^31
     * bytes.
     */
    private int getCurrentOffset() throws IOException {
        return (int) pptDocumentStream.size();
    }

    /**
     * Initialize ptrBlock.
     *
     * @param container
     * @throws IOException
     */
    private void initPtrBlock(final MContainer container) throws IOException {
        // One slot per child and per external object, plus the unused slot 0.
        ptrBlock = new long[container.getChildCount() + 1 + showDoc.getExternalObjectMap().size()];
        ptrIndex = 1; // start from 1. 0 is dummy.
        // With 5 children and 2 external objects the array has 8 slots: slot 1 for the Document,
        // at most 4 for containers at children 1 to 4, and up to 2 for OLE objects, so ptrIndex
        // can reach 7 without running past the end.
        ptrBlock[1] = getCurrentOffset(); // for Document record.
    }

    private void writeDocument(final MContainer container) throws IOException {
        // The Document is found by record type 1000 and written first, at the offset that
        // initPtrBlock stored in slot 1.
        Document document = (Document) container.searchRecord(1000);
        writer.writeContainer(pptDocumentStream, document);

        this.pptWriter.fireFilterEvent(new ShowFilterEvent(this, ShowFilterElement.PRESENTATION));

        MRecord[] children = container.getChildren();

        int count = container.getChildCount();
        // The loop starts at child 1, so child 0 is not written here; a child that is not a
        // container gets no slot and is not written, but still fires a SLIDE progress event with i
        // of count.
        for (int i = 1; i < count; i++) {
            if (children[i] instanceof MContainer) {
                // The pre-increment claims the next free slot before the child is written, so the
                // slot holds the child's start offset.
                ptrBlock[++ptrIndex] = getCurrentOffset();
                writer.writeContainer(pptDocumentStream, (MContainer) children[i]);
            }
            this.pptWriter.fireFilterEvent(new ShowFilterEvent(this, ShowFilterElement.SLIDE, i, count));
        }
    }

    private void writeOleDataList() throws IOException {

        IntegerIdentityMap<ExternalObject> externalObjectMap = showDoc.getExternalObjectMap();
        if (externalObjectMap.size() == 0) {
            return;
        }
        // Only ExternalOLEObject entries get a slot, taken in the order sortedIDList returns;
        // other external objects are skipped, so the map size is only an upper bound on the slots
        // used.
        for (Integer id : externalObjectMap.sortedIDList()) {
            ExternalObject externalObject = externalObjectMap.get(id);
            if (externalObject instanceof ExternalOLEObject) {
                ExOleObjStg record = ((ExternalOLEObject) externalObject).getData();
                ptrBlock[++ptrIndex] = getCurrentOffset();
                writer.writeExOleObjStg(pptDocumentStream, record);
            }
        }
    }

    /**
     *
     * @param count
     * @return the offset of PersistPtrIncrementalBlock.
     * @throws IOException
     */
    private int writePtrBlock(final int count) throws IOException {
        // This offset is taken before any byte of the block is written, so it is the block's
        // start; writeUserEditAtom stores it in the atom.
        final int offset = getCurrentOffset();

        RecordWriter.writeUInt2(pptDocumentStream, 0); // version, instance
        RecordWriter.writeUInt2(pptDocumentStream, 6002);
        // The length counts the 4-byte entry header below plus 4 bytes per offset, so a count of 3
        // gives 16.
        RecordWriter.writeUInt4(pptDocumentStream, 4 + 4 * count);

        short startSlideID = 1;
        // The count is shifted left by 4 bits, so a count of 3 gives 48.
        short info = (short) (count << 4);
        RecordWriter.writeSInt2(pptDocumentStream, startSlideID);
        RecordWriter.writeSInt2(pptDocumentStream, info);

        // write all offsets.
        for (int i = 1; i < count + 1; i++) {
            // Slots 1 to count are written in order, so slot k's offset is the k-th entry after
            // the starting id 1, and slot 0 is never written.
            RecordWriter.writeUInt4(pptDocumentStream, ptrBlock[i]);
        }

        return offset;
    }

    private int writeUserEditAtom(final int offsetPersistDirectory) throws IOException {
        // This start offset is returned so that PptWriter can put it in the current user record.
        final int offset = getCurrentOffset();

        UserEditAtom userEdit = (UserEditAtom) FilterUtilities.createRecord(4085, session);

        userEdit.LastSlideID = 256;
        userEdit.Version = 0x03001070;
        // No earlier edit is written to this stream, so the previous-edit offset is 0.
        userEdit.OffsetLastEdit = 0;
        userEdit.OffsetPersistDirectory = offsetPersistDirectory;
        userEdit.DocumentRef = 0x00000001;
        // ptrIndex is the highest slot filled, which equals the count written into the offset
        // table.
        userEdit.MaxPersistWritten = ptrIndex;
        userEdit.LastViewType = 6422529;

        writer.writeUserEditAtom(pptDocumentStream, userEdit);

        return offset;
    }

    public IByteStorage getPictureStream() {
        return pictureStream;
    }

    public int getUserEditOffset() {
        return this.userEditOffset;
    }

    /**
     * Call once before using the getters. The order of document, OLE data, offset table and then
     * user edit atom makes sure each offset is recorded before the table that lists it is written.
     */
    public IByteStorage write() throws IOException {
        System.currentTimeMillis();

        RecordCreator creator = new RecordCreator(session);
        MContainer container = creator.createPptContainer(showDoc);
        pptDocumentStream = storageFactory.create();
        writer = new ShowRecordWriter(session);

        // This must come after the stream is created, because slot 1 takes the stream's current
        // size as the Document's start.
        initPtrBlock(container);

        writeDocument(container);
        writeOleDataList();

        final int editOffset = writePtrBlock(ptrIndex);
        userEditOffset = writeUserEditAtom(editOffset);
        // The picture storage is read from the creator once all the records are built; it may be
        // null, and PptWriter checks for that.
        pictureStream = creator.getPictureStream();

        System.currentTimeMillis();

        return pptDocumentStream;
    }
}
