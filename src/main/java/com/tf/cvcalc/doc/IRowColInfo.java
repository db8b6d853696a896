/*
 * Combines constants with cell-format access, redeclaring clone as public and getCellFormatIndex
 * to return a short.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.ICcConstants;
import com.tf.cvcalc.base.util.ICellFormatedObj;

public interface IRowColInfo extends 
  ICcConstants, ICellFormatedObj
{
    @Override
    public Object clone();
        
    @Override
    public short getCellFormatIndex();
}
