/*
 * Gathers drawing record bytes by appending each chunk to a byte storage, which callers read back
 * through getStorage once every chunk is written.
 */
package com.tf.cvcalc.ctrl.filter.xls;

import com.seltatec.io.IByteStorage;

import java.io.IOException;

public class MsoDrawing
{
    private IByteStorage ibStorage;
    
    public MsoDrawing(IByteStorage ibStorage)
    {
        this.ibStorage = ibStorage;
    }

    public final void addByte(byte[] bB, int nOff, int nLen) throws IOException
    {
        ibStorage.write(bB, nOff, nLen);
    }
    
    public IByteStorage getStorage()
    {
        return ibStorage;
    }
}
