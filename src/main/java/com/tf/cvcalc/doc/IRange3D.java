/*
 * A range tied to an XTI index, with its first and last sheet resolved through an IXTIContainer.
 */
package com.tf.cvcalc.doc;

public interface IRange3D extends IRange
{
    public boolean containSheet(int tabIndex, IXTIContainer sortingFields);

    public int getFirstSheetIndex(IXTIContainer xtiContainer);

    public int getLastSheetIndex(IXTIContainer xtiContainer);

    public short getXtiIndex();
}
