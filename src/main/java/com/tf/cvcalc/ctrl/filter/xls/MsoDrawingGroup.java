/*
 * Gathers drawing-group record bytes by appending chunks to a byte storage; getOffset returns the
 * storage's current size, which is where the next appended chunk starts.
 */
package com.tf.cvcalc.ctrl.filter.xls;

import com.seltatec.io.IByteStorage;

import java.io.IOException;

public class MsoDrawingGroup
{
    private IByteStorage ibStorage;
    public MsoDrawingGroup(IByteStorage ibStorage)
    {
        this.ibStorage = ibStorage;
    }

    public final void addByte(byte[] bB, int nOff, int nLen) throws IOException
    {
        ibStorage.write(bB, nOff, nLen);
    }    
    
    public final int getOffset() throws IOException{
        return (int) ibStorage.size();
    }
    
    public IByteStorage getStorage()
    {
        return ibStorage;
    }
}
