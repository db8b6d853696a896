/*
 * Serializes a sheet's drawing into a byte storage as a sequence of BIFF records that wrap Escher
 * data. serailize builds a Dg container from the drawing container through CalcTFConverter.
 * fillEscherRecords then writes the drawing header, the Dg record and the patriarch shape into a
 * shared BIFFRecordOutputStreamBuffer, and walks each child shape container in step with the
 * sheet's shape list. Each shape container is flushed as BIFF record 236, followed by record 93
 * built from the shape's object data and, for shapes with a client textbox, their text records.
 * The optional solver container comes last, and the single buffer is reused throughout, so each
 * write depends on the reset before it.
 */
package com.tf.calc.ctrl.filter.chart;

import com.tf.calc.ctrl.filter.CalcShapeConverter;
import com.tf.calc.ctrl.filter.CalcTFConverter;
import com.tf.calc.ctrl.filter.chart.record.BIFFRecordOutputStreamBuffer;
import com.tf.calc.ctrl.filter.chart.record.TXORecordByteBuffer;
import com.tf.cvcalc.base.ICalcDrawingContainer;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.cvcalc.doc.filter.ObjData;
import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.ex.RecordWriter;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;

import java.io.IOException;

public class EscherConainterStreamSerializer {
    private DocumentSession session;
    /**
     * Destination storage for the records; the nested writer receives it as a parameter rather
     * than holding it.
     */
    private IByteStorage rs;

    /**
     * Adds BIFF-level assembly on top of RecordWriter's Escher record writers. Methods append to
     * the buffer passed in, and bytes reach the storage through writeBIFFRecordTo or the direct
     * text write.
     */
    static final class EscherRecordWriter extends RecordWriter {

        public EscherRecordWriter(DocumentSession session) {
            super(session);
        }

        /**
         * Builds record 93 in the reset buffer: two fixed leading words, the object type, the
         * object ID, the flags word and three zero 4-byte values, then either the stored
         * sub-record bytes or four zero bytes.
         */
        private void addOBJRecordTo(IByteStorage rs,
                                    final BIFFRecordOutputStreamBuffer buffer,
                                    final ICalcDrawingContainer drawingContainer,
                                    final IShape shape){
            final short calcObjTypeConstant = CVDrawingUtil.convertToObjType(shape);
            final int calcObjectID = CVDrawingUtil.getObjectID(drawingContainer, shape);
            final ObjData objData = (ObjData) shape.get(CVDrawingUtil.KEY_OBJ_DATA);
            final boolean isNewObjData = objData == null;

            // The stored type wins only when the computed type is 30 and the stored ObjData type
            // differs. For example, computed 30 with stored 5 writes 5, while computed 7 with
            // stored 5 writes 7.
            final short objTypeConstant;
            if(isNewObjData == false && calcObjTypeConstant == 30
                    && calcObjTypeConstant != objData.getType()){
                objTypeConstant = objData.getType();
            }else{
                objTypeConstant = calcObjTypeConstant;
            }

            buffer.reset();
            writeUInt2(buffer, 21);
            writeUInt2(buffer, 18);
            writeUInt2(buffer, objTypeConstant);/*ot*/
            writeUInt2(buffer, calcObjectID/*id*/);
            // A shape without ObjData gets the fixed flags value 24593; otherwise its stored flags
            // are kept.
            writeUInt2(buffer, isNewObjData 
                    ? 24593
                    : objData.getGrbit()/*grbit*/);
            writeUInt4(buffer, 0L);
            writeUInt4(buffer, 0L);
            writeUInt4(buffer, 0L);
            if(isNewObjData == false){
                    final byte[] subRecord = objData.getSubRecord();
                    // A stored ObjData whose sub-record is null adds nothing after the zero
                    // values.
                    if(subRecord != null){
                        writeByteArray(buffer, subRecord);
                    }
            }else{
                /* Without obj data no sub records are written, only four zero bytes. */
                writeUInt4(buffer, 0L);
            }
            buffer.writeBIFFRecordTo(rs, (short) 93);
        }

        /**
         * Writes the shape's record 61453, when found, as its own record 236, then appends the
         * bytes built by TXORecordByteBuffer straight to the storage. When that record is absent,
         * nothing is written even though the shape has a textbox.
         */
        private void addTXORecordTo(IByteStorage rs,
                                    BIFFRecordOutputStreamBuffer buffer,
                                    MContainer spContainer,
                                    IShape shape){
            final MAtom mairstringRecord = (MAtom) spContainer.searchRecord(61453);
            if(   mairstringRecord != null ){
                buffer.reset();
                writeAtom(buffer, mairstringRecord);
                buffer.writeBIFFRecordTo(rs, (short) 236);
                // The cast requires the client textbox to be a CVTextObject.
                final CVTextObject cvTextObject = (CVTextObject) shape.getClientTextbox();
                final TXORecordByteBuffer txorecordByteBuffer = new TXORecordByteBuffer(cvTextObject);
                try {
                    rs.write(txorecordByteBuffer.getRecordBytes());
                } catch (final IOException e) {
                    // The IOException is rethrown unchecked because this method declares no
                    // checked exceptions.
                    throw new RuntimeException(e);
                }
            }
        }

        /**
         * Appends the shape container to whatever the buffer already holds and flushes it as
         * record 236. Because the buffer is not reset first, the first shape's record also carries
         * the header, Dg and patriarch written by fillEscherRecords. The object and text records
         * follow.
         */
        private void assembleSpContainer(IByteStorage rs,
                                         final BIFFRecordOutputStreamBuffer buffer,
                                         final ICalcDrawingContainer drawingContainer,
                                         MContainer spContainer,
                                         IShape shape){
            writeSpContainer(buffer, spContainer);
            buffer.writeBIFFRecordTo(rs, (short) 236);

            buffer.reset();

            fillBIFFShapeRecord(rs, buffer, drawingContainer, spContainer, shape);
            buffer.reset();
        }

        /**
         * Writes the group header together with the group's own first shape container as one
         * record 236, then the group's object records, then each child in turn. Child container i
         * pairs with child shape i-1 because index 0 is the group itself; for example, containers
         * 0 to 3 map to shapes 0 to 2.
         */
        private void assembleSpgrContainer(IByteStorage rs,
                                           BIFFRecordOutputStreamBuffer buffer,
                                           final ICalcDrawingContainer drawingContainer,
                                           MContainer spgrContainer,
                                           GroupShape groupShape){
            final MRecord[] spgrChildRecords = spgrContainer.getChildren();
            writeRecordHeader(buffer, spgrContainer.getHeader());
            writeSpContainer(buffer,  (MContainer)spgrChildRecords[0]);
            buffer.writeBIFFRecordTo(rs, (short) 236);

            buffer.reset();

            fillBIFFShapeRecord(rs, buffer, drawingContainer, (MContainer)spgrChildRecords[0], groupShape);

            buffer.reset();

            final ShapeRange groupShapeChildShapes = groupShape.getChildren();
            for (int i = 1; i < spgrContainer.getChildCount(); i++) {
                final MContainer spgrChild = (MContainer)spgrChildRecords[i];
                final int spgrChildType =  spgrChild.getRecordType();

                final IShape childShape = groupShapeChildShapes.get(i-1);
                if(spgrChildType == 61443){
                    // Record type 61443 marks a nested group, which is handled by recursion with
                    // the matching shape cast to GroupShape.
                    assembleSpgrContainer(rs, buffer, drawingContainer, spgrChild, (GroupShape)childShape);
                }else{
                    assembleSpContainer(rs, buffer, drawingContainer, spgrChild, childShape);
                }
            }
        }

        /**
         * The object record always comes first; text records follow only for shapes that have a
         * client textbox.
         */
        private void fillBIFFShapeRecord(IByteStorage rs, BIFFRecordOutputStreamBuffer buffer, ICalcDrawingContainer drawingContainer, MContainer spContainer, IShape shape){
            addOBJRecordTo(rs, buffer, drawingContainer, shape);

            if(shape.getClientTextbox() != null){
                addTXORecordTo(rs, buffer, spContainer, shape);
            }
        }

        /**
         * Writes the container header, then only the child record types tested below, each through
         * its typed writer; any other child type is skipped.
         */
        private void writeSpContainer(IByteStorage rs,
                                      MContainer spContainer) {
            writeRecordHeader(rs, spContainer.getHeader());
            final MRecord[] spChildRecords = spContainer.getChildren();
            for (int i = 0; i < spContainer.getChildCount(); i++) {
                final MRecord childRecord = spChildRecords[i];
                final int recordType = childRecord.getRecordType();
                if(recordType == 61449){
                    writeAnchor(rs, (MsofbtSpgr)childRecord);
                }else if(recordType == 61450){
                    writeSp(rs, (MsofbtSp)childRecord);
                }else if(recordType == 61451){
                    writeOPT(rs, (MsofbtOPT)childRecord);
                }else if(recordType == 61456){
                    writeAnchor(rs, (MsofbtClientAnchor)childRecord);
                }else if(recordType == 61455){
                    writeAnchor(rs, (MsofbtChildAnchor)childRecord);
                }else if(recordType == 61457){
                    // A child of type 61457 may be either a container or an atom, so it is checked
                    // before casting.
                    if(childRecord instanceof MContainer){
                        writeContainer(rs, (MContainer)childRecord);
                    }else{
                        writeAtom(rs, (MAtom)childRecord);
                    }
                }
            }
        }

        /**
         * <p>Writes the child containers of the patriarch group, recursing into nested groups.</p>
         */
        public void coordinateSpgrContainer(final IByteStorage rs,
                                            final BIFFRecordOutputStreamBuffer buffer,
                                            final ICalcDrawingContainer drawingContainer,
                                            final MContainer dgContainer,
                                            final IShapeList shapeList){
            // Expects a 61443 group container in the Dg container, and a shape list with one entry
            // for each child after index 0.
            final MContainer spgrContainer = (MContainer)dgContainer.searchRecord(61443);
            final MRecord[] spgrChildRecords = spgrContainer.getChildren();
            /*
             * i = 0 is reserved for group header shape which contains the group itself.
             * so we have to start at 1.
             */
            for (int i = 1; i < spgrContainer.getChildCount(); i++) {
                final MContainer spgrChild = (MContainer)spgrChildRecords[i];
                final int spgrChildType =  spgrChild.getRecordType();
                final IShape shape = shapeList.get(i-1);

                if(spgrChildType == 61443){
                    assembleSpgrContainer(rs, buffer, drawingContainer, spgrChild, (GroupShape)shape);
                }else{
                    assembleSpContainer(rs, buffer, drawingContainer, spgrChild, shape);
                }
            }
        }

        public void writeDg(final IByteStorage rs, final MContainer dgContainer){
            // Finds record 61448 and passes it, cast to MsofbtDg, to the inherited writeDg
            // overload.
            writeDg(rs, (MsofbtDg)dgContainer.searchRecord(61448));
        }
        public void writeDgContainerHeader(final IByteStorage rs, final MContainer dgContainer){
            writeRecordHeader(rs, dgContainer.getHeader());
        }
        public void writePatriarchSpgrContainer(final IByteStorage rs, final MContainer dgContainer){
            // Writes only the patriarch's header and its first child; coordinateSpgrContainer
            // writes the remaining children afterwards.
            final MContainer patriarchContainer = (MContainer)dgContainer.searchRecord(61443);
            writeRecordHeader(rs, patriarchContainer.getHeader());
            writeSpContainer(rs, (MContainer)patriarchContainer.getChildren()[0]);
        }
        public void writeSolver(final IByteStorage rs,
                                final BIFFRecordOutputStreamBuffer bIFFRecordOutputStreamBuffer,
                                final MContainer dgContainer){
            // The solver container, record 61445, is optional; when present it is written as the
            // last record 236, after all shapes.
            final MContainer solverContainer = (MContainer)dgContainer.searchRecord(61445);
            if(solverContainer != null){
                bIFFRecordOutputStreamBuffer.reset();
                writeContainer(bIFFRecordOutputStreamBuffer, solverContainer);
                bIFFRecordOutputStreamBuffer.writeBIFFRecordTo(rs, (short) 236);
            }
        }
    }

    /**
     * The one writer instance, reused for every drawing this serializer writes.
     */
    private EscherRecordWriter escherRecordWriter;

    /**
     * Supplies the sheet index that is passed to createDgContainer.
     */
    private CVSheet sheet;

    public EscherConainterStreamSerializer(CVSheet sheet, IByteStorage rs, DocumentSession session) {
        this.rs = rs;
        this.sheet = sheet;
        this.session = session;
        this.escherRecordWriter = new EscherRecordWriter(session);
    }
    /**
     * Creates the escher container of the drawing.
     */
    public MContainer createEscherContainer(ICalcDrawingContainer drawingContainer){
        // Builds a new converter pair on each call and passes it the index of the sheet given at
        // construction.
        final int sheetIndex = sheet.getSheetIndex();
        final CalcShapeConverter shapeConverter = new CalcShapeConverter(session);
        final CalcTFConverter converter = new CalcTFConverter(shapeConverter);
        return converter.createDgContainer(drawingContainer, sheetIndex);
    }

    /**
     * The header, the Dg record and the patriarch go only into the buffer, not the storage; they
     * reach the storage inside the first shape's record 236. This call order must stay as it is
     * for that prefix to lead the first record.
     */
    protected void fillEscherRecords(ICalcDrawingContainer drawingContainer, MContainer dgContainer, IShapeList shapeList) {

        final BIFFRecordOutputStreamBuffer bIFFRecordOutputStreamBuffer = new BIFFRecordOutputStreamBuffer();

        escherRecordWriter.writeDgContainerHeader(bIFFRecordOutputStreamBuffer, dgContainer);
        escherRecordWriter.writeDg(bIFFRecordOutputStreamBuffer, dgContainer);

        /*
         * patriarch comes first and have only one sp record.
         */
        escherRecordWriter.writePatriarchSpgrContainer(bIFFRecordOutputStreamBuffer, dgContainer);
        escherRecordWriter.coordinateSpgrContainer(rs, bIFFRecordOutputStreamBuffer, drawingContainer, dgContainer, shapeList);
        escherRecordWriter.writeSolver(rs, bIFFRecordOutputStreamBuffer, dgContainer);
    }

    /**
     * Writes nothing when the shape list is empty, so no Dg container is built for a sheet without
     * shapes.
     */
    public void serailize(ICalcDrawingContainer drawingContainer) {
        IShapeList shapeList = drawingContainer.getShapeList();
        if ( shapeList.size() > 0 ) {
            final MContainer dgContainer = createEscherContainer(drawingContainer);
            fillEscherRecords(drawingContainer, dgContainer, shapeList);
        }
    }
}
