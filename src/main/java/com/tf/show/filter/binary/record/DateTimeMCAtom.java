/*
 * A header/footer atom that adds an index to the position inherited from HeaderFooterMCAtom;
 * writeAtom writes the position and then the index, each as a 4-byte unsigned value.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.ex.RecordWriter;
import com.seltatec.io.IByteStorage;

public class DateTimeMCAtom extends HeaderFooterMCAtom {
    private int index;

    /**
     * constructor
     */
    public DateTimeMCAtom() { super(); }

    /**
     * constructor
     * @param mh 
     */
    public DateTimeMCAtom(MHeader mh) {
        super(mh);
    }

    /**
     * getIndex
     * @return index
     */
    public int getIndex() {
        return index;
    }


    /**
     * getType
     * @return RT_DateTimeMCAtom = 4087  
     */
    public int getType() {
        // Returns this constant whatever header the atom was built with.
        return 4087;
    }

    /**
     * setIndex
     * @param index 
     */
    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * writeAtom
     * @param os output stream
     */
    public void writeAtom(IByteStorage os) {
        // The inherited position comes first and the index second, 8 bytes in all.
        RecordWriter.writeUInt4(os, getPosition());
        RecordWriter.writeUInt4(os, getIndex());
    }
}
