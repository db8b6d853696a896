/*
 * Parses a little-endian drawing record stream into a tree of MRecord objects. Each record starts
 * with an 8-byte header built by createRecordHeader. createRecord picks a factory method by record
 * type to read the body. Any MContainer result is filled by createContainer, which calls
 * createRecord again for each child until the container's length is used up. Every factory must
 * leave _stream at the end of its record, or the next header is read from the wrong position. Blip
 * bodies are not read through _stream: a PartialRoBinary over streamSrc covers them and _stream is
 * seeked past them, which needs _stream to be an ISeekable.
 */
package com.tf.drawing.filter;

import com.tf.drawing.DrawingConstant;
import com.tf.drawing.filter.record.MsofbtArcRule;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtCalloutRule;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtBlipMeta;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;
import com.tf.io.ISeekable;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.PartialRoBinary;
import com.seltatec.io.RoBinary;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordReader implements DrawingConstant{
    /** 이미지 데이터를 담고 있는 데이터의 seekable인 input. */
    private RoBinary streamSrc;
    
    /** Microsoft Pointer Record Stream. */
    protected InputStream _stream;
    /** session */
    protected DocumentSession session;

    /**
     * constructor
     * @param is
     * @param streamSrc
     * @param session
     */
    public RecordReader(InputStream is, RoBinary streamSrc, DocumentSession session) {
        // _stream is the sequence being parsed; streamSrc must address the same bytes at the same
        // offsets, because the blip factories use _stream's pointer as an offset into streamSrc.
        _stream = is;
        this.streamSrc = streamSrc;
        this.session = session;
    }

    /**
     * Atom Record Factory method
     *
     * @param header MHeader
     * @return MAtom
     */
    protected MAtom createAtom(MHeader header) {
        // Reads the whole body as unsigned byte values. A short read throws EOFException inside
        // the try, which is printed and swallowed, so the atom is returned without its data
        // assigned.
        MAtom ret = new MAtom(header);
        try {
            final int length = (int) ret.getLength() ;
            int data[] = readUBytes(length);

            if (data.length != length)
                throw new EOFException();
            ret.m_data = data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
    /**
     * Container Record Factory method
     */
    protected void createContainer(MContainer p) throws IOException {
        final long cLength = p.getLength() ;
        long rLength = 0;
        // Accumulates the bytes consumed per child; e.g. a container of length 24 holding two
        // atoms of length 4 stops after 8+4+8+4 = 24. The loop ends once the total reaches or
        // passes cLength, so a child that overruns the container ends it without error.
        while (rLength < cLength) {
            MRecord r = createRecord(readHeader());
            // each child is preceded by an 8-byte record header
            rLength += 8L + r.getLength() ;
            p.addChildren(r);
        }

    }

    /**
     * MsofbtBSE Record Factory method
     * @param header MHeader
     * @return MsofbtBSE
     */
    protected MsofbtBSE createMsofbtBSE(MHeader header) {
        final MsofbtBSE ret = new MsofbtBSE(header);
        try {
            ret.btWin32 = readUByte();
            ret.btMacOS = readUByte();
            // Fills rgbUid with a single read call; the number of bytes is set by the array
            // MsofbtBSE allocates.
            readByteArray(ret.rgbUid);
            ret.tag = readSInt2();
			ret.size = readUInt4();
			ret.cRef = readUInt4();
			ret.foDelay = readUInt4();

            ret.usage = readUByte();
            ret.cbName = readUByte();
            ret.unused2 = readUByte();
            ret.unused3 = readUByte();
            // The name bytes are read only to advance the stream; the returned array is discarded.
            readBytes(ret.cbName);

            // A nested blip record is read only when the header length exceeds 0x24 fixed bytes
            // plus the name; e.g. with cbName 0, a length of exactly 0x24 means no blip follows.
            // btWin32 values 2 to 4 go to createMsofbtBlipMeta and any other value to
            // createMsofbtBlip.
            if (header.getLength() > 0x24 + ret.cbName) {
                switch (ret.btWin32) {
                case 2:
                case 3:
                case 4:
                    ret.setBlipData(createMsofbtBlipMeta(readHeader()));
                break;

                default: // others...
                    ret.setBlipData(createMsofbtBlip(readHeader()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
    /**
     * MsofbtBlip Record Factory method
     * @param header MHeader
     * @return MsofbtBlip the MsofbtBlip
     */
    protected MsofbtBlip createMsofbtBlip(MHeader header) {
        final MsofbtBlip ret = new MsofbtBlip(header, session);

        final int length = (int)header.getLength();

        PartialRoBinary binary;

        try {
            // The cast fails with ClassCastException unless _stream implements ISeekable.
            final ISeekable seekable = (ISeekable) _stream ;
            // The current pointer becomes the start of the window on streamSrc; e.g. pointer 1000
            // and length 500 cover bytes 1000 to 1499, and the stream is then moved to 1500.
            final int start = (int) seekable.getPointer();

            binary = new PartialRoBinary(streamSrc, start, length);

            seekable.seek(start + length) ;

        } catch ( final IOException ioe) {
            // I/O failures are rethrown unchecked, unlike most other factories here, which print
            // the exception and return a partly filled record.
            throw new RuntimeException(ioe);
        }

        ret.importBlipData(binary);

        return ret;
    }

    /**
     * MsofbtBlipMeta Record Factory method
     *
     * @param header MHeader
     * @return MsofbtBlipMeta the MsofbtBlipMeta
     */
    protected MsofbtBlipMeta createMsofbtBlipMeta(MHeader header) {
        // Uses the same windowing as createMsofbtBlip and differs only in the record class it
        // builds.
        final MsofbtBlipMeta ret = new MsofbtBlipMeta(header, session);

        final int length = (int)header.getLength();
        PartialRoBinary binary;
        try {
            final ISeekable seekable = (ISeekable) _stream ;
            final int start = (int) seekable.getPointer();

            binary = new PartialRoBinary(streamSrc, start, length);

            seekable.seek(start + length) ;

        } catch ( final IOException ioe) {
            throw new RuntimeException(ioe);
        }

        ret.importBlipData(binary);

        return ret;
    }

    /**
     * MsofbtChildAnchor Record Factory method
     *
     * @param header MHeader
     * @return MsofbtChildAnchor
     */
    protected MsofbtChildAnchor createMsofbtChildAnchor(MHeader header) {
        final MsofbtChildAnchor ret = new MsofbtChildAnchor(header);
        try {
            // Copies the whole body as raw bytes; a truncated stream yields a shorter array rather
            // than an error.
            ret.m_anchor = readBytes((int) ret.getLength());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
    /**
     * MsofbtClientAnchor Record Factory method
     *
     * @param header MHeader
     * @return MsofbtClientAnchor
     */
    protected MsofbtClientAnchor createMsofbtClientAnchor(MHeader header) {
        final MsofbtClientAnchor ret = new MsofbtClientAnchor(header);
        try {
            // Same raw copy as the child anchor: the array length follows the header length, or
            // less at end of stream.
            ret.m_anchor = readBytes((int) ret.getLength());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
    /**
     * MsofbtConnectorRule Record Factory method
     *
     * @param header MHeader
     * @return MsofbtConnectorRule
     */
    protected MsofbtConnectorRule createMsofbtConnectorRule(MHeader header) {
        final MsofbtConnectorRule ret = new MsofbtConnectorRule(header);

        try {
            // Reads six signed 4-byte fields, 24 bytes in all; the header length is not consulted.
            ret.ruid = readSInt4();
            ret.spidA = readSInt4();
            ret.spidB = readSInt4();
            ret.spidC = readSInt4();
            ret.cptiA = readSInt4();
            ret.cptiB = readSInt4();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * MsofbtArcRule and MsofbtCalloutRule Record Factory method: rule id and shape id, as
     * RecordWriter writes them back.
     */
    protected MAtom createMsofbtRule(MHeader header) {
        // Type 61460 selects the arc rule. Every other type builds a callout rule, and
        // createRecord sends only 61463 here besides 61460.
        final boolean arc = header.getType() == 61460;
        final MAtom ret = arc ? new MsofbtArcRule(header) : new MsofbtCalloutRule(header);
        try {
            // Both kinds share the same 8-byte body of two unsigned 4-byte values.
            final long ruid = readUInt4();
            final long spid = readUInt4();
            if (arc) {
                ((MsofbtArcRule) ret).ruid = ruid;
                ((MsofbtArcRule) ret).spid = spid;
            } else {
                ((MsofbtCalloutRule) ret).ruid = ruid;
                ((MsofbtCalloutRule) ret).spid = spid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * MsofbtDgg Record Factory method
     *
     * @param header MHeader
     * @return MsofbtDgg
     */
    protected MsofbtDgg createMsofbtDgg(MHeader header) {
        final MsofbtDgg ret = new MsofbtDgg(header);

        try {
            // 16 bytes of fixed fields followed by 8-byte FIDCL entries
            int len = ((int) ret.getLength() - 16) / 8;

            ret.spidMax = readUInt4();
            ret.cidcl = readUInt4();
            ret.cspSaved = readUInt4();
            ret.cdgSaved = readUInt4();
            List<MsofbtDgg.FIDCL> fidcls = new ArrayList<MsofbtDgg.FIDCL>();
            // e.g. a length of 40 gives (40 - 16) / 8 = 3 entries; the count comes from the header
            // length, not from cidcl.
            for (int i=0; i<len; i++){
                MsofbtDgg.FIDCL fidcl = new MsofbtDgg.FIDCL();
                fidcl.dgid = (int) readUInt4() ;
                fidcl.cspidCur = (int) readUInt4();
                fidcls.add(fidcl);
            }
            ret.fidcl = fidcls.toArray(new MsofbtDgg.FIDCL[fidcls.size()]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
    /**
     * MsofbtExOPT Record Factory method
     *
     * @param header MHeader
     * @return MsofbtExOPT
     */
    protected MsofbtExOPT createMsofbtExOPT(MHeader header) {
        MsofbtExOPT ret = new MsofbtExOPT(header, session);

        int length = (int) ret.getLength();
        // The body is kept as raw unsigned bytes, and setChildren runs afterwards so it works from
        // the complete m_data.
        ret.m_data = readUBytes(length);

        ret.setChildren();

        return ret;
    }

    /**
     * MsofbtOPT Record Factory method
     *
     * @param header MHeader.
     * @return MsofbtOPT.
     */
    protected MsofbtOPT createMsofbtOPT(MHeader header) {
        MsofbtOPT ret = new MsofbtOPT(header, session);

        int length = (int) ret.getLength();
        // Same raw read followed by setChildren as in createMsofbtExOPT.
        ret.m_data = readUBytes(length);

        ret.setChildren();

        return ret;
    }

    /**
     * MsofbtDg Record Factory method
     *
     * @param header MHeader
     * @return MsofbtDg
     */

    protected MsofbtDg createMsofbtDg(MHeader header) {
        MsofbtDg ret = new MsofbtDg(header);
        try {
            // Reads two unsigned 4-byte values, 8 bytes, whatever the header length says.
            ret.csp = readUInt4() ;
            ret.spidCur = readUInt4();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * MsofbtSp Record Factory method
     *
     * @param header MHeader
     * @return MsofbtSp
     */
    protected MsofbtSp createMsofbtSp(MHeader header) {
        MsofbtSp ret = new MsofbtSp(header);
        try {
            // Reads two unsigned 4-byte values, 8 bytes, without checking the header length.
            ret.spid = readUInt4() ;
            ret.grfPersistent = readUInt4();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * MsofbtSpgr Record Factory method
     *
     * @param header MHeader
     * @return MsofbtSpgr
     */
    protected MsofbtSpgr createMsofbtSpgr(MHeader header) {
        MsofbtSpgr ret = new MsofbtSpgr(header);
        try {
            ret.m_anchor = readBytes((int) ret.getLength());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Record Factory method
     *
     * @param header MHeader
     * @return MRecord
     */
    protected MRecord createRecord(MHeader header) throws IOException {
        MRecord ret = null;
        // Known types go to their factories. Unknown types fall back on the header's container
        // flag, so unrecognized containers are still walked and unrecognized atoms are kept as raw
        // bytes.
        switch (header.getType()) {

        case 4096:
            ret = new MContainer(header);
            break;
        case 61446:
            ret = createMsofbtDgg(header);
            break;
        case 61447:
            ret = createMsofbtBSE(header);
            break;
        case 61451:
            ret = createMsofbtOPT(header);
            break;
        case 61448:
            ret = createMsofbtDg(header);
            break;
        case 61449:
            ret = createMsofbtSpgr(header);
            break;
        case 61450:
            ret = createMsofbtSp(header);
            break;
        case 61456:
            ret = createMsofbtClientAnchor(header);
            break;
        case 61455:
            ret = createMsofbtChildAnchor(header);
            break;
        case 61458:
            ret = createMsofbtConnectorRule(header);
            break;
        case 61460:
        case 61463:
            ret = createMsofbtRule(header);
            break;

        case 61466:
        case 61467:
        case 61468:
            ret = createMsofbtBlipMeta(header);
            break;
        case 61469:
        case 61470:
        case 61471:
            ret = createMsofbtBlip(header);
            break;
        case 61726:
            ret = createSplitMenuColors(header);
            break;
        case 61730:
            ret = createMsofbtExOPT(header);
            break;

        default: // unknown recordType
            if (header.isContainer())
                ret = new MContainer(header);
            else
                ret = createAtom(header);
            break;
        }
        // Children are read before setChildren runs, so setChildren sees the complete child list.
        // This covers type 4096, unknown containers and any factory result that is an MContainer.
        if (ret instanceof MContainer) {
            createContainer((MContainer) ret);
            ((MContainer) ret).setChildren();
        }
        return ret;
    }

    /**
     * Record Header Factory method
     *
     * @return MHeader
     */
    protected MHeader createRecordHeader() throws IOException {
        MHeader ret = new MHeader(0, 0, 0L);

        // The first word holds the version in its low 4 bits and the instance in the upper 12;
        // e.g. 0x0F23 gives version 3 and instance 0xF2.
        int _ret = readUInt2();
        // Java evaluates arguments left to right, so the type word is read before the 4-byte
        // length, as the header layout requires.
        ret.setAttribute(
            /* version */_ret & 0x0F, /* instance */_ret >> 4,
            /* recordType */readUInt2(),
            /* length */(int) readUInt4()) ;

        return ret;
    }

    /**
     * MsofbtSplitMenuColors Record Factory method
     *
     * @param header MHeader
     * @return MsofbtSplitMenuColors
     */
    protected MsofbtSplitMenuColors createSplitMenuColors(MHeader header) {
        MsofbtSplitMenuColors ret = new MsofbtSplitMenuColors(header);

        try {
            // Reads four unsigned 4-byte colors, 16 bytes, in the order writeSplitMenuColors
            // writes them back.
            ret.fillColor = readUInt4();
            ret.lineColor = readUInt4();
            ret.shadowColor = readUInt4();
            ret._3dColor = readUInt4();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * @return Container
     */
    public MContainer getContainer() throws IOException {
        // Throws ClassCastException if the first record in the stream is not a container.
        final MRecord aRecord = createRecord(readHeader());

        return (MContainer) aRecord;
    }

    /**
     * @return Record
     */
    public MRecord getRecord() throws IOException {
        return createRecord(readHeader());
    }

    /**
     * Turns any exception from the stream into -1, so callers treat read errors the same as end of
     * stream.
     */
    protected final int read(){
        int k;
        try{
            k = _stream.read();
        }catch(Exception e){
            e.printStackTrace();
            k = -1;
        }
        return k;
    }

    protected final boolean readBool1() throws IOException {
        final int ch1 = read();
        if (ch1 < 0)
            throw new EOFException();
        // Any non-zero byte counts as true.
        return (ch1 > 0);
    }

    protected final void readByteArray(byte[] arr) throws IOException{
        // Issues a single read call sized to arr.
        _stream.read(arr);
    }

    private int[] readUBytes(int length) {
        // Allocation starts at no more than 4096 slots and doubles up to length only as bytes
        // arrive, so a large declared length on a short stream is never allocated in full; e.g.
        // length 10000 grows 4096, 8192, 10000. A negative length gives an empty array.
        int[] data = new int[Math.min(Math.max(length, 0), 4096)];
        int count = 0;
        while (count < length) {
            int b = read();
            if (b < 0)
                break;
            if (count == data.length)
                data = Arrays.copyOf(data, (int) Math.min(length, 2L * data.length));
            data[count++] = b;
        }
        // Trims to count when end of stream came early.
        return count == data.length ? data : Arrays.copyOf(data, count);
    }

    private byte[] readBytes(int length) throws IOException {
        // Follows the same growth rule as readUBytes but fills the buffer by bulk reads, which may
        // return fewer bytes than requested. The loop keeps reading until it has length bytes or
        // hits end of stream.
        byte[] data = new byte[Math.min(Math.max(length, 0), 4096)];
        int count = 0;
        while (count < length) {
            if (count == data.length)
                data = Arrays.copyOf(data, (int) Math.min(length, 2L * data.length));
            int n = _stream.read(data, count, data.length - count);
            if (n < 0)
                break;
            count += n;
        }
        return count == data.length ? data : Arrays.copyOf(data, count);
    }

    protected MHeader readHeader() throws IOException {
        return createRecordHeader();
    }

    protected final short readSInt2() throws IOException {
        final int ch1 = read();
        final int ch2 = read();

        // A missing byte makes read return -1, so the OR turns negative.
        if ((ch2 | ch1) < 0)
            throw new EOFException();

        // Little-endian: bytes 0x34, 0x12 give 0x1234; the short cast makes 0xFF, 0xFF read as -1.
        return (short) ((ch1 << 0) + (ch2 << 8));
    }

    protected final int readSInt4() throws IOException {
        final int ch1 = read();
        final int ch2 = read();
        final int ch3 = read();
        final int ch4 = read();

        if ((ch4 | ch3 | ch2 | ch1) < 0)
            throw new EOFException();

        // The fourth byte lands in the sign bit, so 0x80 or more there yields a negative int.
        return ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
    }

    protected final int readUByte() throws IOException {
        int i = read();

        if (i < 0)
            throw new EOFException();
        return i;
    }

    protected final int readUInt2() throws IOException {
        int i = read();
        int i2 = read();

        if ((i2 | i) < 0)
            throw new EOFException();
        // e.g. bytes 0x01, 0x02 give 0x0201 = 513.
        return (i << 0) + (i2 << 8);
    }

    protected final long readUInt4() throws IOException {
        long ch1 = read();
        long ch2 = read();
        long ch3 = read();
        long ch4 = read();

        if ((ch4 | ch3 | ch2 | ch1) < 0)
            throw new EOFException();
        // Computed in long so values above 0x7FFFFFFF stay positive; e.g. FF FF FF FF yields
        // 4294967295.
        return ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
    }
}
