package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.ex.RecordWriter;
import com.seltatec.io.IByteStorage;

public class HeadersFootersAtom
    extends MRecord
{
    private int _dateFormatId;
    private int _flags;


    public HeadersFootersAtom(MHeader header) {
        super(header);
    }


    @Override
    public Object clone() {
        HeadersFootersAtom hfa = new HeadersFootersAtom((MHeader) getHeader().clone());
        hfa._dateFormatId = _dateFormatId;
        hfa._flags = _flags;

        return hfa;
    }


    /**
     * This method returns the date format id.
     */
    public int getDateFormatID() {
        return _dateFormatId;
    }


    /**
     * This method returns <code>true</code> if the given item flag
     * (1, 2, 4, 8, 16 or 32) is set. Otherwise it returns <code>false</code>.
     * 
     * @param item
     */
    public boolean isVisibleItem(int item) {
        boolean retVal = false;

        // Only single-bit values match. A combined mask such as 3, or any other value, returns
        // false even if the bits are set.
        switch(item){
            case 1:
                retVal = (_flags & 1) != 0;
                break;
            case 2:
                retVal = (_flags & 2) != 0;
                break;
            case 4:
                retVal = (_flags & 4) != 0;
                break;
            case 8:
                retVal = (_flags & 8) != 0;
                break;
            case 16:
                retVal = (_flags & 16) != 0;
                break;
            case 32:
                retVal = (_flags & 32) != 0;
                break;
        }

        return retVal;
    }


    /**
     * This method sets the headers footers atom
     * 
     * @param dateFormatId
     * @param flags
     */
    public void setAttribute(int dateFormatId, int flags) {
        // Replaces all item flags at once, unlike setVisibleItem, which adds one bit.
        _dateFormatId = dateFormatId;
        _flags = flags;
    }


    /**
     * This method sets the date format ID.
     * 
     * @param dateFormatID
     */
    public void setDateFormatID(int dateFormatID) {
        _dateFormatId = dateFormatID;
    }


    /**
     * This method sets the given item flag when visible is true.
     * 
     * @param field
     * @param visible
     */
    public void setVisibleItem(int field, boolean visible) {
        // Only sets bits: false leaves _flags unchanged, and values other than the six single bits
        // are ignored.
        if(visible){
            switch(field){
                case 1:
                    _flags |= 1;
                    break;
                case 2:
                    _flags |= 2;
                    break;
                case 4:
                    _flags |= 4;
                    break;
                case 8:
                    _flags |= 8;
                    break;
                case 16:
                    _flags |= 16;
                    break;
                case 32:
                    _flags |= 32;
                    break;
            }

        }
    }


    /**
     * This is an help method to write the record.
     * 
     * @param out
     */
    public void writeAtom(IByteStorage out) {
        // Layout is 2 bytes of date format id, then 2 bytes of flags: 4 bytes in all.
        RecordWriter.writeUInt2(out, _dateFormatId);
        RecordWriter.writeUInt2(out, _flags);
    }
}
