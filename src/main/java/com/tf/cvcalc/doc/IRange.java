/*
 * A two-corner cell range with two rows, two columns and an overlap test.
 */
package com.tf.cvcalc.doc;

public interface IRange
{
    public int getCol1();

    public int getCol2();

    public int getRow1();

    public int getRow2();

    public boolean intersects(IRange range);
}
