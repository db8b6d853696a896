/*
 * A single-cell reference tagged with a short xti index. equals and intersects require an IRange3D
 * with the same xti before comparing cells, and containSheet asks the container for the first and
 * last sheets of the xti.
 */
package com.tf.cvcalc.doc;

public class BigRef3D extends BigRef implements IRange3D {
    private short xtiIndex;
    
    BigRef3D( int xti, int row, int col ) {
        super( row, col );
        this.xtiIndex = ( short) xti;
    }
    
    /**
     * Inclusive at both ends.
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
        return ( range instanceof IRange3D && ( ( IRange3D )range ).getXtiIndex() == getXtiIndex() ) ? super.intersects( range ) : false ; 
    }
}
