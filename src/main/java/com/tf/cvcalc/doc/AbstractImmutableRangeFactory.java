/*
 * Gives subclasses protected creation methods for range objects. The createBig overloads build
 * BigArea, BigArea3D, BigRef or BigRef3D depending on the arguments, and createSmall builds
 * SmallRef or SmallRef3D for single cells; an xti argument selects the 3D form.
 */
package com.tf.cvcalc.doc;

public abstract class AbstractImmutableRangeFactory implements ImmutableRangeFactory {
    
    protected Area createBig( int row1, int col1, int row2, int col2 ) {
        return new BigArea( row1, col1, row2, col2 );
    }
    
    protected IRange3D createBig( int xti, int row1, int col1, int row2, int col2 ) {
        return new BigArea3D( xti, row1, col1, row2, col2 );
    }
    
    protected Ref createBig( int row, int col ) {
        return new BigRef( row, col );
    }
    
    protected IRange3D createBig( int xti, int row, int col ) {
        return new BigRef3D( xti, row, col );
    }
    
    protected Ref createSmall( int row, int col ) {
        return new SmallRef( row, col );
    }
    
    protected IRange3D createSmall( int xti, int row, int col ) {
        return new SmallRef3D( xti, row, col );
    }
}
