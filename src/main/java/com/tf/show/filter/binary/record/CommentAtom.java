/*
 * Holds one comment record's fields (an index, four date parts, eight opaque bytes and an x/y
 * position) and writes them in a fixed order. clone copies the byte array into a new one, while
 * setAttribute keeps the caller's array itself.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.ex.RecordWriter;
import com.seltatec.io.IByteStorage;

public class CommentAtom extends MRecord
{
    public int _memoIndex;
    public int _year, _month, _date, _day;
    /**
     * Starts as eight bytes, but setAttribute can replace it with an array of any length.
     */
    public byte[] _unknown = new byte[8];
    public int _x, _y;
    
    public CommentAtom( MHeader mh )
    {
        super(mh);
    }

    public Object clone()
    {
        CommentAtom atom = new CommentAtom((MHeader) getHeader().clone());
        atom._memoIndex = _memoIndex;
        atom._year = _year;
        atom._month = _month;
        atom._date = _date;
        atom._day = _day;
        // Copies exactly eight bytes into the clone's new array; a shorter _unknown throws
        // ArrayIndexOutOfBoundsException, and bytes past the eighth are not copied.
        for (int i = 0; i < 8; i++)
        {
            atom._unknown[i] = _unknown[i];
        }
        atom._x = _x;
        atom._y = _y;
        return atom;
    }

    public void setAttribute(int memoIndex,
        int year, int month, int date, int day,
        byte[] unknown,
        int x, int y)
    {
        _memoIndex = memoIndex;

        _year = year;
        _month = month;
        _date = date;
        _day = day;

        // Stored by reference, so later changes to the caller's array also show up here.
        _unknown = unknown;

        _x = x;
        _y = y;
    }
    
    /**
     * Writes a 4-byte index, four 2-byte date parts, the raw bytes, then 4-byte x and y; with the
     * default eight bytes that makes 4 + 8 + 8 + 8 = 28 bytes.
     */
    public void writeAtom(IByteStorage os) {
        RecordWriter.writeUInt4(os, _memoIndex);
        RecordWriter.writeUInt2(os, _year);
        RecordWriter.writeUInt2(os, _month);
        RecordWriter.writeUInt2(os, _date);
        RecordWriter.writeUInt2(os, _day);
        RecordWriter.writeByteArray(os, _unknown);
        RecordWriter.writeUInt4(os, _x);
        RecordWriter.writeUInt4(os, _y);
    }
    
}
