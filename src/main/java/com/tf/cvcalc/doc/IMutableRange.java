/*
 * Extends IRange with four boolean queries, one for each row and column bound.
 */
package com.tf.cvcalc.doc;

public interface IMutableRange extends IRange
{
    public boolean isCol1Rel();

    public boolean isCol2Rel();

    public boolean isRow1Rel();

    public boolean isRow2Rel();
}
