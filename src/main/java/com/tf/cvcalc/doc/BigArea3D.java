/*
 * Adds a short xti index to BigArea. Equality and intersection first require the other range to be
 * an IRange3D with the same xti, and only then fall back to the plain area checks.
 */
package com.tf.cvcalc.doc;

public class BigArea3D extends BigArea implements IRange3D {
    private short xtiIndex;
    
    BigArea3D( int xti, int row1, int col1, int row2, int col2 ) {
        super( row1, col1, row2, col2 );
        this.xtiIndex = ( short) xti;
    }
    
    /**
     * Resolves the xti through the container into first and last sheet indexes and tests
     * sheetIndex against them, inclusive at both ends.
     */
    public boolean containSheet( int sheetIndex, IXTIContainer xtiContainer ) {
        int firstIndex = getFirstSheetIndex( xtiContainer );
        int lastIndex = getLastSheetIndex( xtiContainer );
        return firstIndex <= sheetIndex && sheetIndex <= lastIndex;
    }

    @Override
    public boolean equals( Object range ) {
        if( range instanceof IRange3D ) {
            IRange3D threeDR = (IRange3D) range;
            if( threeDR.getXtiIndex() == getXtiIndex() ) {
                return super.equals( threeDR );
            }
        }
        return false;
    }

    public int getFirstSheetIndex( IXTIContainer xtiContainer ) {
        return xtiContainer.getFirstSheetIndex( getXtiIndex() );
    }
    
    public int getLastSheetIndex( IXTIContainer xtiContainer ) {
        return xtiContainer.getLastSheetIndex( getXtiIndex() );
    }
    
    public short getXtiIndex() {
        return xtiIndex;
    }
    
    @Override
    public boolean intersects( IRange range ) {
        // A 2D range, or one with a different xti, never intersects, whatever its cells.
        return ( range instanceof IRange3D && ( ( IRange3D )range ).getXtiIndex() == getXtiIndex() ) ? super.intersects( range ) : false ; 
    }
}
