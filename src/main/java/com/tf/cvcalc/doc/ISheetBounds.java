/*
 * Reports a sheet's largest row as an int and its largest column as a short.
 */
package com.tf.cvcalc.doc;

public interface ISheetBounds
{
  int getMaxRow();
  short getMaxCol();
}
