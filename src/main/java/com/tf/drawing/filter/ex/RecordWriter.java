/*
 * Serializes a tree of drawing records back into little-endian bytes on an IByteStorage.
 * writeContainer writes a container's stored header, then chooses a method for each child by
 * record type. Each such method writes the 8-byte header through writeRecordHeader and then the
 * fields. Child containers are handled by recursion, and other atoms fall back to writeAtom.
 * Headers are written as stored, except that blip headers get their length reset from the blip
 * data just before writing. The static write helpers emit values low byte first and wrap any
 * exception in a RuntimeException.
 */
package com.tf.drawing.filter.ex;

import com.tf.drawing.DrawingConstant;
import com.tf.drawing.filter.Fopte;
import com.tf.drawing.filter.IMsoArray;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtArcRule;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtCalloutRule;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;

/**
 * An implementation of Office Drawing RecordWriter.
 */
public class RecordWriter implements DrawingConstant {

    /** session */
    protected DocumentSession session;

    /**
     * constructor
     * @param session
     */
    public RecordWriter(DocumentSession session) {
        this.session = session;
    }

    /**
     * Writes byte.
     */
    public final static void writeBool(IByteStorage stream, boolean v) {
        // Writes a single byte, 1 for true and 0 for false.
        try {
            if (v)
                stream.write(1);
            else
                stream.write(0);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Writes byte array.
     */
    public final static void writeByteArray(IByteStorage stream, byte[] v) {
        try {
            stream.write(v);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes char array.
     */
    public final static void writeChars(IByteStorage stream, char[] v) {
        try {
            // Each char goes out as two bytes, low byte first, with no length prefix or
            // terminator.
            for (int i = 0, i_max = v.length; i < i_max; i++)
                writeUInt2(stream, v[i]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes 2-bytes number(signed).
     */
    public final static void writeSInt2(IByteStorage stream, int v) {
        // Masks each byte before writing; e.g. v = -2 gives 0xFE then 0xFF.
        int v1 = (v >> 0) & 255;

        try {
            stream.write(v1);
            stream.write((v >> 8) & 0xFF);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes 2-bytes number(signed).
     */
    public final static void writeSInt2(IByteStorage stream, short v) {
        try {
            stream.write(v);
            stream.write(v >> 8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes 4-bytes number(signed).
     */
    public final static void writeSInt4(IByteStorage stream, int v) {
        try {
            // Passes v, v >> 8, v >> 16 and v >> 24 in that order, so the lowest byte of v comes
            // first.
            stream.write(v);
            stream.write((v >> 8));
            stream.write((v >> 16));
            stream.write((v >> 24));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes 1-byte number(unsigned).
     */
    public final static void writeUByte(IByteStorage stream, int v1) {
        try {
            stream.write(v1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes 1-byte number(unsigned).
     */
    public final static void writeUByte(IByteStorage stream, short v) {
        try {
            stream.write(v);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes 2-bytes number(unsigned).
     */
    public final static void writeUInt2(IByteStorage stream, int v) {
        try {
            stream.write(v);
            stream.write(v >> 8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes 4-bytes number(unsigned).
     */
    public final static void writeUInt4(IByteStorage stream, long v) {
        try {
            // The cast binds tighter than >>, so the long is narrowed to int before each shift and
            // only its low 32 bits are written.
            stream.write((int) v);
            stream.write((int)v >> 8);
            stream.write((int)v >> 16);
            stream.write((int)v >> 24);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes Client/Child Anchor Record
     */
    protected void writeAnchor(IByteStorage stream, MsofbtAnchor obj) {
        // The stored header length is written unchanged, so it must match the length of
        // getAnchorData.
        writeRecordHeader(stream, obj.getHeader());
        writeByteArray(stream, obj.getAnchorData());
    }

    /**
     * Writes Arc Rule Record
     */
    protected void writeArcRule(IByteStorage stream, MsofbtArcRule obj) {
        writeRecordHeader(stream, obj.getHeader());

        // Writes the same two-value body that createMsofbtRule reads back.
        writeUInt4(stream, obj.ruid);
        writeUInt4(stream, obj.spid);
    }

    /**
     * Writes Callout Rule Record
     */
    protected void writeCalloutRule(IByteStorage stream, MsofbtCalloutRule obj) {
        writeRecordHeader(stream, obj.getHeader());

        writeUInt4(stream, obj.ruid);
        writeUInt4(stream, obj.spid);
    }

    /**
     * Writes Atom Record
     *
     * @param atom MAtom
     */
    protected void writeAtom(IByteStorage stream, MAtom atom) {
        // Writes exactly the header's length: missing bytes are padded with 0x00 and extra ones
        // are dropped. E.g. header length 6 with 4 data values writes the 4 values, then two
        // zeros.
        writeRecordHeader(stream, atom.getHeader());

        int[] data = atom.m_data;
        int length = 0;

        if (data != null)
            length = data.length;

        final int expectedLength = (int) atom.getLength();

        if (length != expectedLength) {
            System.err.println(
                "[RecordWriter] An incomplete atom found:\n"
                + "Record Type: "
                + atom.getRecordType()
                + "\n"
                + "Expected Length: "
                + expectedLength
                + "\n"
                + "Examined Length: "
                + length);
        }

        for (int i = 0; i < expectedLength; i++) {
            writeUByte(stream, (i < length) ? data[i] : 0x00);
        }
    }

    /**
     * Writes MsofbtBSE Record
     */
    protected void writeBSE(IByteStorage stream, MsofbtBSE obj) {
        writeRecordHeader(stream, obj.getHeader());

        writeUByte(stream, obj.btWin32);
        writeUByte(stream, obj.btMacOS);
        // rgbUid is written at whatever length the array has.
        writeByteArray(stream, obj.rgbUid);
        writeSInt2(stream, obj.tag);
        writeUInt4(stream, obj.size);
        writeUInt4(stream, obj.cRef);
        writeUInt4(stream, obj.foDelay);
        writeUByte(stream, obj.usage);
        writeUByte(stream, obj.cbName);
        writeUByte(stream, obj.unused2);
        writeUByte(stream, obj.unused3);

        // The blip record follows the fixed fields; its header length is reset from the data
        // first, so the written header matches the bytes after it.
        MsofbtBlip blip = obj.getBlipData();

        if (blip != null) {
            byte[] blipData = blip.getBlipData();

            blip.setLength(blipData.length);
            writeRecordHeader(stream, blip.getHeader());
            writeByteArray(stream, blipData);
        }
    }

    /**
     * Writes Connector Rule Record
     */
    protected void writeConnectorRule(IByteStorage stream, MsofbtConnectorRule obj) {
        writeRecordHeader(stream, obj.getHeader());

        // Writes six signed 4-byte values, the layout createMsofbtConnectorRule reads.
        writeSInt4(stream, obj.ruid);
        writeSInt4(stream, obj.spidA);
        writeSInt4(stream, obj.spidB);
        writeSInt4(stream, obj.spidC);
        writeSInt4(stream, obj.cptiA);
        writeSInt4(stream, obj.cptiB);
    }

    /**
     * Writes MsofbtDg Record
     */
    protected void writeDg(IByteStorage stream, MsofbtDg obj) {
        writeRecordHeader(stream, obj.getHeader());
        writeUInt4(stream, obj.csp);
        writeUInt4(stream, obj.spidCur);
    }

    /**
     * Writes MsofbtDgg Record
     */
    protected void writeDgg(IByteStorage stream, MsofbtDgg obj) {
        writeRecordHeader(stream, obj.getHeader());

        writeUInt4(stream, obj.spidMax);
        writeUInt4(stream, obj.cidcl);
        writeUInt4(stream, obj.cspSaved);
        writeUInt4(stream, obj.cdgSaved);

        // Writes cidcl - 1 entries; e.g. cidcl 3 writes fidcl[0] and fidcl[1], so fidcl must hold
        // at least that many.
        for (int i = 0; i < obj.cidcl - 1; i++) {
            writeUInt4(stream, obj.fidcl[i].dgid);
            writeUInt4(stream, obj.fidcl[i].cspidCur);
        }
    }

    /**
     * Writes MsofbtOPT Record
     */
    protected void writeOPT(IByteStorage stream, MsofbtOPT opt) {
        writeRecordHeader(stream, opt.getHeader());

        // Collects the PIDs of complex properties in the order their fixed entries are written, so
        // their data follows in the same order.
        int[] complexTable = new int[opt.complexTable.size()];
        int tableIndex = 0;
        // The header's instance gives the number of property entries; each is a 2-byte flagged PID
        // followed by a 4-byte op.
        for(int i = 0; i < opt.getHeader().getInstantce(); i++) {
            Fopte fopte = opt.opt[i];
            if (fopte.fComplex) {
                // Complex properties beyond complexTable.size() are reported, and their data is
                // left out of the second pass.
                if (tableIndex < opt.complexTable.size()) {
                    complexTable[tableIndex++] = fopte.PID;
                } else {
                    System.err.println("[devuser] count of complex pid is overflow");
                }
            }
            writeSInt2(stream, fopte.getFlaggedPID());
            writeUInt4(stream, fopte.op);
        }

        // Complex data follows all fixed entries. Values of any type other than the four handled
        // here produce no bytes.
        for (int i = 0; i < complexTable.length; i++) {
            Object value = opt.getComplexValue(complexTable[i]);

            if (value instanceof IMsoArray) { // MsoArray value
                int[] tableData = ((IMsoArray)value).getData();
                byte[] tableDataBytes = new byte[tableData.length];
                for (int j = 0; j < tableDataBytes.length; j++)
                    tableDataBytes[j] = (byte) tableData[j];
                writeByteArray(stream, tableDataBytes);
            } else if (value instanceof String) {
                writeChars(stream, ((String)value).toCharArray());
                // String values are followed by a 2-byte null terminator.
                writeUInt2(stream, 0);
            } else if (value instanceof MsofbtBlip) {
                // The blip's header length is reset from its data before the header is written.
                byte[] data = ((MsofbtBlip)value).getBlipData();
                ((MsofbtBlip)value).setLength(data.length);
                writeRecordHeader(stream, ((MsofbtBlip)value).getHeader());
                writeByteArray(stream, data);
            } else if (value instanceof byte[]){
                writeByteArray(stream, (byte[]) value);
            }
        }
    }

    /**
     * Writes Record Header
     */
    protected void writeRecordHeader(IByteStorage stream, MHeader rh) {
        // Mirrors createRecordHeader: 2-byte version/instance word, 2-byte type, 4-byte length, 8
        // bytes in all.
        writeUInt2(stream, rh.getVerInstance());
        writeUInt2(stream, rh.getType());
        writeUInt4(stream, rh.getLength());
    }

    /**
     * Writes MsofbtSP Record
     */
    protected void writeSp(IByteStorage stream, MsofbtSp obj) {
        writeRecordHeader(stream, obj.getHeader());
        writeUInt4(stream, obj.spid);
        writeUInt4(stream, obj.grfPersistent);
    }

    /**
     * Writes Container Record
     *
     * @param container MContainer
     */
    public void writeContainer(IByteStorage stream, MContainer container) {
        // The container's header is written as stored; its length is not recomputed from the
        // children.
        writeRecordHeader(stream, container.getHeader());

        MRecord[] children = container.getChildren();

        // Loops over getChildCount() entries of the children array, so the array must hold at
        // least that many.
        for (int i = 0; i < container.getChildCount(); i++) {
            MRecord record = children[i];
            switch (record.getRecordType()) {
            case 61446 :
                writeDgg(stream, (MsofbtDgg) record);
                break;
            case 61447 :
                writeBSE(stream, (MsofbtBSE) record);
                break;
            case 61448 :
                writeDg(stream, (MsofbtDg) record);
                break;
            case 61449 :
            // Types 61449, 61455 and 61456 all go through writeAnchor, so each must be an
            // MsofbtAnchor.
            case 61455 :
            case 61456 :
                writeAnchor(stream, (MsofbtAnchor) record);
                break;
            case 61450 :
                writeSp(stream, (MsofbtSp) record);
                break;
            case 61451 :
            // Type 61730 is cast to MsofbtOPT and written with the same layout.
            case 61730 :
                writeOPT(stream, (MsofbtOPT) record);
                break;
            case 61458 :
                writeConnectorRule(stream, (MsofbtConnectorRule) record);
                break;
            case 61460 :
                writeArcRule(stream, (MsofbtArcRule) record);
                break;
            case 61463 :
                writeCalloutRule(stream, (MsofbtCalloutRule) record);
                break;
            case 61726 :
                writeSplitMenuColors(stream, (MsofbtSplitMenuColors) record);
                break;
            default:
                // Unlisted types fall back on the header's container flag, as createRecord does
                // when reading; containers recurse and anything else must be an MAtom.
                if (children[i].getHeader().isContainer())
                    writeContainer(stream, (MContainer) children[i]);
                else
                    writeAtom(stream, (MAtom) record);
                break;
            }
        }
    }

    /**
     * Writes MsofbtSplitMenuColors
     * @param stream
     * @param obj
     */
    protected void writeSplitMenuColors(IByteStorage stream, MsofbtSplitMenuColors obj) {
        writeRecordHeader(stream, obj.getHeader());

        // Writes four unsigned 4-byte colors in the order createSplitMenuColors reads them.
        writeUInt4(stream, obj.fillColor);
        writeUInt4(stream, obj.lineColor);
        writeUInt4(stream, obj.shadowColor);
        writeUInt4(stream, obj._3dColor);
    }
}
