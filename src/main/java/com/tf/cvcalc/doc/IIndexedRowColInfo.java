/*
 * Combines IRowColInfo and IIndexedCellFormatInfo without adding any members.
 */
package com.tf.cvcalc.doc;


public interface IIndexedRowColInfo extends IRowColInfo,
        IIndexedCellFormatInfo
{
}
