/*
 * Collects a run of consecutive MSODRAWING, OBJ, TXO and CONTINUE records from a RecordReader into
 * aggregates, then turns each aggregate into data on an MSODrawingContainer. Each aggregate starts
 * at a non-CONTINUE record, and the CONTINUE records after it are appended to it. Each aggregate
 * is then handled by the type of its first record: MSODRAWING bytes are appended as subrecord
 * bytes, OBJ becomes an ObjData stored by object id, and TXO becomes a CVTextObject stored under
 * the container's getRecentOBJID. Aggregates are handled in stream order. The reader is advanced
 * by calling its readRecord method through reflection, and its buffer, length and type fields are
 * read directly.
 */
package com.tf.cvcalc.ctrl.filter.chart;

import com.tf.base.Debug;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.ctrl.filter.CVObjParser;
import com.tf.cvcalc.ctrl.filter.RecordReader;
import com.tf.cvcalc.ctrl.filter.xls.record.escher.MSODrawingContainer;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.cvcalc.doc.filter.FormatManager;
import com.tf.cvcalc.doc.filter.ObjData;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.filter.DFConverter;
import com.tf.io.LittleEndian;
import com.seltatec.io.DocumentSession;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

public final class EscherContainerHelper {

    /**
     * Wraps the sheet, container and session in an EscherRecordHelper and hands the container's
     * accumulated subrecord bytes to DFConverter for conversion.
     */
    public static void convertDrawingContainer(final CVSheet sheet, final MSODrawingContainer container, final DocumentSession session) throws IOException {
        EscherRecordHelper recordHelper = new EscherRecordHelper(sheet, container, session);
        new DFConverter(recordHelper).convertDgContainer(container.getSubrecordBytes(), container);
    }

    public static MSODrawingContainer createDrawingContainer(final CVHostControlShape shape, final IDrawingGroupContainer dgContainer, final byte[] subrecordBytes) {
        return new MSODrawingContainer(shape, dgContainer, readContainerDataSize(subrecordBytes));
    }

    /**
     * Byte 4, just past the 4-byte record header, is the flags byte, and only bit 0 of it is used;
     * the characters follow it. Multi-byte characters are read in the buffer's order, which is
     * little-endian for buffers built by BIFFRecordAggregate.
     */
    public static String getFromUnicodeRecordBytes(ByteBuffer escherUnicodeRecordBytes, int usernameUnicodeLength) {
        ((Buffer) escherUnicodeRecordBytes).position(4);

        int flags = escherUnicodeRecordBytes.get();
        BitSet bits = new BitSet();
        for (int i = 0; i < 8; i++)
            if ((1 << (i % 8) & flags) > 0)
                bits.set(i);
        // A clear bit 0 means one byte per character, and a set bit 0 means two.
        boolean isCompressedUnicode = !bits.get(0);

        int charSize = isCompressedUnicode ? 1 : 2;
        // Clamps the requested length to the number of whole characters left in the buffer. For
        // example, 10 requested two-byte characters with 7 bytes remaining gives 3 characters, and
        // a negative request gives 0.
        usernameUnicodeLength = Math.max(0, Math.min(usernameUnicodeLength,
                escherUnicodeRecordBytes.remaining() / charSize));

        StringBuilder builder = new StringBuilder(usernameUnicodeLength);

        while (usernameUnicodeLength != 0) {
            // The 0xFF mask keeps bytes 0x80 to 0xFF from sign-extending, so they become chars
            // U+0080 to U+00FF.
            builder.append(isCompressedUnicode ? (char) (escherUnicodeRecordBytes.get() & 0xFF) : escherUnicodeRecordBytes.getChar());
            --usernameUnicodeLength;
        }

        return builder.toString();
    }

    /**
     * Reads an unsigned 32-bit little-endian value at byte 8 and adds 8 to it, so a stored 100
     * gives 108. Values above Integer.MAX_VALUE - 8 are rejected, which keeps the sum from
     * overflowing int.
     */
    private static int readContainerDataSize(byte[] subrecordBytes) {
        long ui = LittleEndian.getUInt(subrecordBytes, 8);
        if (ui > Integer.MAX_VALUE - 8)
            throw new RuntimeException("Escher conatiner 의 길이가 유효하지 않습니다.");
        return (int) ui + 8;
    }

    private RecordStreamAdapter recordStreamAdapter;

    public EscherContainerHelper(RecordReader recordReader) {
        recordStreamAdapter = new RecordStreamAdapter(recordReader);
    }

    /**
     * Reading stops at the first record whose type is not one of the four, and the reader stays on
     * that record. A CONTINUE record is appended to the current aggregate, while any other record
     * closes that aggregate and opens a new one. For example, MSODRAWING, CONTINUE, OBJ, TXO,
     * CONTINUE, CONTINUE gives three aggregates holding 2, 1 and 3 buffers.
     */
    private List<BIFFRecordAggregate> createBIFFRecordAggregates() {
        List<BIFFRecordAggregate> recordAggregates = new ArrayList<>();
        BIFFRecordAggregate aggregate = null;

        while (isEscherSubrecord(recordStreamAdapter.getRecordType())) {
            if (recordStreamAdapter.isContinueRecord())
                aggregate.addRecordByteBuffer(recordStreamAdapter);
            else {
                if (aggregate != null)
                    recordAggregates.add(aggregate);

                aggregate = new BIFFRecordAggregate(recordStreamAdapter);
            }

            recordStreamAdapter.nextRecord();
        }

        // The last aggregate is only closed here, because the loop adds an aggregate only when the
        // next one starts.
        recordAggregates.add(aggregate);
        return recordAggregates;
    }

    private boolean isEscherSubrecord(int recordType) {
        return recordType == 0xEC        // MSODRAWING
                || recordType == 0x5D    // OBJ
                || recordType == 0x1B6   // TXO
                || recordType == 0x3C;   // CONTINUE
    }

    // '하나의 그림'에 해당하는 모든 Record를 가져와서 뭉쳐놓은 그릇
    final class BIFFRecordAggregate implements Iterable<ByteBuffer> {
        /**
         * Holds one buffer per record in stream order: index 0 is the first record, and the later
         * indexes are its CONTINUE records.
         */
        private List<ByteBuffer> recordByteBuffers = null;

        // 첫 레코드의 타입. MSODRAWING, OBJ, TXO 중 하나.
        private int recordType;

        public BIFFRecordAggregate(RecordStreamAdapter adapter) {
            recordByteBuffers = new ArrayList<>();
            recordType = adapter.getRecordType();

            addRecordByteBuffer(adapter);
        }

        public void addRecordByteBuffer(RecordStreamAdapter adapter) {
            // Takes a copy so that the aggregate owns its bytes apart from the reader's buffer.
            // Little-endian order makes getShort and getChar decode the BIFF fields correctly.
            ByteBuffer buffer = ByteBuffer.wrap(adapter.copyRecordBytes());
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            recordByteBuffers.add(buffer);
        }

        /**
         * Returns null instead of throwing for an index past the end. parseTXO relies on this when
         * a text or formatting record is absent.
         */
        public ByteBuffer getRecordByteBuffer(int index) {
            return recordByteBuffers.size() - 1 < index ? null : recordByteBuffers
                    .get(index);
        }

        public int getRecordType() {
            return recordType;
        }

        // Iterable
        @Override
        public Iterator<ByteBuffer> iterator() {
            return recordByteBuffers.iterator();
        }

    }

    final class RecordStreamAdapter {
        private Method nextRecordMethod = null;
        // 레코드 리딩 함수를 가진 객체. Reflection으로 메소드에 접근.
        private RecordReader adaptee;

        public RecordStreamAdapter(RecordReader adaptee) {
            this.adaptee = adaptee;
            // Searches readRecord up the class hierarchy, since it may be declared on a
            // superclass. setAccessible is needed because the method may not be public.
            nextRecordMethod = getDeclaredMethod(adaptee.getClass(),
                    "readRecord");
            nextRecordMethod.setAccessible(true);

        }

        /**
         * When the method is not found, the search recurses into the superclass. Passing Object,
         * whose superclass is null, ends the search with a RuntimeException.
         */
        private Method getDeclaredMethod(Class<?> clazz, String name,
                Class<?>... paramTypes) {
            Method method;

            try {
                method = clazz.getDeclaredMethod(name, paramTypes);
            } catch (SecurityException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
                if (clazz == null)
                    throw new RuntimeException(e);

                method = getDeclaredMethod(clazz, name, paramTypes);
            }

            return method;
        }

        public byte[] copyRecordBytes() {
            // Adds 4 to the record length for the type and length header, so the buffer is taken
            // to hold the header at index 0. A record of length 20 copies 24 bytes.
            int dataSize = getRecordLength() + 4;
            byte[] dataCopy = new byte[dataSize];
            System.arraycopy(getRecordBytes(), 0, dataCopy, 0, dataSize);
            return dataCopy;
        }

        public byte[] getRecordBytes() {
            return adaptee.m_bBuf;
        }

        public int getRecordLength() {
            return adaptee.m_nRecordLength;
        }

        public int getRecordType() {
            return adaptee.m_nRecordType;
        }

        public boolean isContinueRecord() {
            return getRecordType() == 0x3C;
        }

        /**
         * Every reflective failure is rethrown unchecked. This includes an IOException from
         * readRecord, which arrives wrapped in an InvocationTargetException.
         */
        public void nextRecord() {
            try {
                nextRecordMethod.invoke(adaptee);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // method... private ------------------------------------------------------

    private void parseMSODRAWING(BIFFRecordAggregate firstBIFFRecordAggregate,
            MSODrawingContainer drawingContainer) {
        // 먼저 각 레코드의 recHdr을 잘라낸다.
        for (ByteBuffer recordBytes : firstBIFFRecordAggregate) {
            // array() returns the whole backing array, and the first 4 header bytes are dropped.
            // Appending every buffer in order joins drawing data that was split across CONTINUE
            // records.
            byte[] bytes = recordBytes.array();
            // offset으로 recHdr size를 정확하게 더해줬다.
            drawingContainer.addSubrecordBytes(bytes, 4, bytes.length - 4);
        }
    }

    /**
     * Only the first buffer is used, so any CONTINUE records of an OBJ are ignored. The method
     * consumes 26 bytes: the 4-byte header, 4 more bytes, type, id, option and 12 skipped bytes.
     * Everything after those 26 bytes is kept as the subrecord data.
     */
    private void parseOBJ(BIFFRecordAggregate firstBIFFRecordAggregate,
            MSODrawingContainer drawingContainer) {
        ByteBuffer recordByteBuffer = firstBIFFRecordAggregate
                .getRecordByteBuffer(0);

        // record header 를 건너 뛰고.
        ((Buffer) recordByteBuffer).position(8);
        // 그래픽 객체 type 을 알아내고.
        int type = recordByteBuffer.getShort();
        // object id 읽고.
        int id = recordByteBuffer.getShort() & 0x03FF;
        // option flag
        int opt = recordByteBuffer.getShort();

        // 다음 12byte 는 skip.
        ((Buffer) recordByteBuffer).position(recordByteBuffer.position() + 12);
        int length = recordByteBuffer.remaining();

        // ole 객체는 따로 처리하지 않는다.
        byte[] subRecordData = new byte[length];
        recordByteBuffer.get(subRecordData, 0, length);

        CVObjParser objparser = new CVObjParser(subRecordData);

        // 만약 ole이라면, olebytes를 따로 빼내야한다.
        if (objparser.getOleId() != null) {
        }
        // id 와 ObjData 를 drawingContainer 에 저장한다.
        ObjData objData = new ObjData((short) type, (short) opt, subRecordData);
        // The id is masked to its low 10 bits before it is used as the key.
        drawingContainer.putRecentGraphicObject(id, objData);
    }

    /**
     * Buffer 0 is the TXO record itself, buffer 1 (the first CONTINUE) holds the text, and buffer
     * 2 holds the formatting runs. nFormat is a byte count, and dividing it by 8 turns it into a
     * run count because each run takes 8 bytes. For example, 24 becomes 3.
     */
    private void parseTXO(BIFFRecordAggregate firstBIFFRecordAggregate,
            MSODrawingContainer drawingContainer) {
        ByteBuffer txoRecordBuffer = firstBIFFRecordAggregate
                .getRecordByteBuffer(0);

        // Text of a drawing object. TXO Record 규격을 참고하여 버퍼 재생.
        ((Buffer) txoRecordBuffer).position(4);

        short option = txoRecordBuffer.getShort();
        short rotation = txoRecordBuffer.getShort();

        ((Buffer) txoRecordBuffer).position(txoRecordBuffer.position() + 6);

        short cchText = txoRecordBuffer.getShort();
        short nFormat = txoRecordBuffer.getShort();
        nFormat /= 8;

        FormatManager formatMgr = new FormatManager(false);

        // Bits 1 to 3 of option give the horizontal alignment, bits 4 to 6 the vertical alignment,
        // and bit 9 the lock. For example, 0x0212 gives 1, 1 and true.
        int hAlc = formatMgr
                .getTextHAlignment((option & 0x0E) >> 1);
        int vAlc = formatMgr
                .getTextVAlignment((option & 0x70) >> 4);
        boolean lock = (option & 0x200) >> 9 == 1;

        CVTextObject txtInfo = new CVTextObject();
        txtInfo.setRotation(rotation);
        txtInfo.setAlcH(hAlc);
        txtInfo.setAlcV(vAlc);
        txtInfo.setLock(lock);

        // cchText 가 0 인경우에는 TXO레코드만 존재한다.
        if (cchText != 0) {
            // text
            ByteBuffer charRecordBuffer = firstBIFFRecordAggregate
                    .getRecordByteBuffer(1);
            if (charRecordBuffer != null) {
                // Masking with 0xFFFF keeps a count above 32767 from turning negative.
                String txo = getFromUnicodeRecordBytes(charRecordBuffer, cchText & 0xFFFF);
                txtInfo.setText(txo);
            }

            // struns
            ByteBuffer formatRecordBuffer = firstBIFFRecordAggregate
                    .getRecordByteBuffer(2);

            // A limit of at least 4 guarantees that the 4-byte header can be skipped.
            if (formatRecordBuffer != null && formatRecordBuffer.limit() >= 4) {
                // record header 를 건너 뛴다.
                ((Buffer) formatRecordBuffer).position(4);

                // Caps the run count at both nFormat and the number of whole 8-byte entries left.
                // For example, nFormat 5 with 20 remaining bytes gives 2 runs.
                int runCount = Math.max(0, Math.min(nFormat, formatRecordBuffer.remaining() / 8));
                Strun[] struns = new Strun[runCount];
                for (int i = 0; i < struns.length; i++) {
                    // Each 8-byte entry holds the first character index, then the font index, then
                    // 4 unused bytes.
                    int offset = formatRecordBuffer.getShort();
                    int iFont = formatRecordBuffer.getShort();

                    // 8byte 중 뒤의 4byte 는 건너 뛴다.
                    ((Buffer) formatRecordBuffer).position(formatRecordBuffer.position() + 4);
                    // iFont > 4인 경우는 Sheet의
                    // Font record와 index가 맞지 않기 때문에 -1 해준다.
                    if (iFont > 4)
                        iFont--;

                    struns[i] = new Strun((short) offset, (short) iFont);
                }
                txtInfo.setStruns(struns);
            }
        }

        // Text object의 ID
        int id = drawingContainer.getRecentOBJID();
        // The text object is stored under the id that the container reports, so an OBJ aggregate
        // handled earlier in the same pass decides which id the text is attached to.
        drawingContainer.getObjectMap().putTextObject(id, txtInfo);
    }

    /**
     * Reads this escher container record.
     */
    public void readDrawingContainerRecord(MSODrawingContainer drawingContainer) {
        // The check runs only when assertions are enabled, and without them nothing enforces that
        // the first record is MSODRAWING.
        assert (recordStreamAdapter.getRecordType() == 0xEC) : "First record must be a MSODRAWING record.";

        // Building the aggregates consumes the reader's records up to the first record of another
        // type before any parsing starts.
        for (BIFFRecordAggregate recordAggregate : createBIFFRecordAggregates()) {
            switch (recordAggregate.getRecordType()) {
            case 0x5D: // OBJ RECORD
                parseOBJ(recordAggregate, drawingContainer);
                break;
            case 0xEC: // MSODRAWING RECORD
                parseMSODRAWING(recordAggregate, drawingContainer);
                break;
            case 0x1B6: // TXO RECORD
                parseTXO(recordAggregate, drawingContainer);
                break;
            default:
                Debug.println(String.format("unknown record type: %X",
                        recordAggregate.getRecordType()));
            }

        }
    }
}
