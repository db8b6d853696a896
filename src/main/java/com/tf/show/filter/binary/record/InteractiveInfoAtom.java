/*
 * Atom record holding the settings of an interactive action: two int references followed by eight
 * byte-sized fields, the last three of them private. setAttribute assigns all ten fields at once.
 * clone copies each field onto a new instance with a cloned header. writeAtom serializes the
 * fields in the order they are declared.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.ex.RecordWriter;
import com.seltatec.io.IByteStorage;

public class InteractiveInfoAtom
    extends MRecord
{
    public int _soundRef;
    public int _exHyperlinkID;
    public int _action;
    public int _oleVerb;
    public int _jump;
    public int _flags;
    public int _hyperlinkType;
    private int _unknown1;
    private int _unknown2;
    private int _unknown3;


    public InteractiveInfoAtom(MHeader header) {
        super(header);
    }


    @Override
    public Object clone() {
        InteractiveInfoAtom iia = new InteractiveInfoAtom((MHeader) getHeader().clone());
        iia._soundRef = _soundRef;
        iia._exHyperlinkID = _exHyperlinkID;
        iia._action = _action;
        iia._oleVerb = _oleVerb;
        iia._jump = _jump;
        iia._flags = _flags;
        iia._hyperlinkType = _hyperlinkType;
        iia._unknown1 = _unknown1;
        iia._unknown2 = _unknown2;
        iia._unknown3 = _unknown3;

        return iia;
    }


    public int getAction() {
        return _action;
    }


    public void readAtom() {
    }


    /**
     * The arguments map one-to-one onto the fields, in the same order that writeAtom later writes
     * them.
     */
    public void setAttribute(int soundRef, int exHyperlinkID, int action, int oleVerb, int jump, int flags,
            int hyperlinkType, int unknown1, int unknown2, int unknown3) {
        _soundRef = soundRef;
        _exHyperlinkID = exHyperlinkID;
        _action = action;
        _oleVerb = oleVerb;
        _jump = jump;
        _flags = flags;
        _hyperlinkType = hyperlinkType;
        _unknown1 = unknown1;
        _unknown2 = unknown2;
        _unknown3 = unknown3;
    }


    /**
     * These calls define the record layout: soundRef and exHyperlinkID as 4-byte unsigned values,
     * then action through unknown3 as one byte each, giving 4 + 4 + 8 = 16 bytes in total.
     * Reordering the calls changes the output format.
     */
    public void writeAtom(IByteStorage out) {
        RecordWriter.writeUInt4(out, _soundRef);
        RecordWriter.writeUInt4(out, _exHyperlinkID);
        RecordWriter.writeUByte(out, _action);
        RecordWriter.writeUByte(out, _oleVerb);
        RecordWriter.writeUByte(out, _jump);
        RecordWriter.writeUByte(out, _flags);
        RecordWriter.writeUByte(out, _hyperlinkType);
        RecordWriter.writeUByte(out, _unknown1);
        RecordWriter.writeUByte(out, _unknown2);
        RecordWriter.writeUByte(out, _unknown3);
    }
}
