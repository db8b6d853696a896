/*
 * Builds ranges from coordinates: an Area from two corners, a Ref from one cell, and an IRange3D
 * when an ixti index is given.
 */
package com.tf.cvcalc.doc;

public interface ImmutableRangeFactory
{
    
    public Area create(int row1, int col1, int row2, int col2);
    
    public Ref create(int row, int col);

    public IRange3D create(int ixti, int row, int col);

    public IRange3D create(int ixti, int row1, int col1, int row2, int col2);

}
