/*
 * Keeps an ordered list of child records under a record header, forming a tree of binary records.
 * Every addition goes through insertChildRecord, which rejects null. Lookups by class match the
 * exact runtime class only.
 */
package com.tf.show.filter.binary;

import java.util.ArrayList;
import java.util.List;

public class BinaryContainer extends BinaryRecord {

    /**
     * Holds the children in insertion order. getChildren() returns this list itself, so changes
     * made through it change the container.
     */
    private final List<BinaryRecord> childRecords;

    public BinaryContainer( BinaryRecordHeader header ) {
        super( header );
        this.childRecords = new ArrayList<>();
    }

    /**
     * ArrayList.add throws IndexOutOfBoundsException for an index below 0 or above the current
     * count; an index equal to the count appends.
     */
    private void insertChildRecord( BinaryRecord child, int index ) {
        if( child == null ) {
            throw new IllegalArgumentException( "new child is null" );
        }
        childRecords.add( index, child );
    }

    public void addChild( BinaryRecord child ) {
        insertChildRecord( child, countChildren() );
    }

    public void addChild( BinaryRecord child, int position ) {
        insertChildRecord( child, position );
    }

    public int countChildren() {
        return this.childRecords.size();
    }

    public BinaryRecord getChild( int nodeId ) {
        return childRecords.get( nodeId );
    }

    public List<BinaryRecord> getChildren() {
        return this.childRecords;
    }

    /**
     * Matches the exact class, so instances of a subclass of clz are not returned. When nothing
     * matches, the result is an empty list, not null.
     */
    public <T extends BinaryRecord> List<T> getChildren( Class<T> clz ) {

        final List<T> list = new ArrayList<>( 1 );

        for ( BinaryRecord record : getChildren() ) {

            if( record.getClass().equals( clz ) ) {

                // T must be a BinaryRecord subclass because the above test has passed
                @SuppressWarnings( "unchecked" )
                final T tchild = (T) record;

                list.add( tchild );
            }
        }

        return list;
    }

    public BinaryRecord getFirstChild( final BinaryRecordType nodeType ) {
        return getFirstChild( nodeType.getRecordClass() );
    }

    public <T extends BinaryRecord> T getFirstChild( final Class<T> nodeType ) {
        return getFirstChild( nodeType, true );
    }

    /**
     * Returns the first child whose class equals nodeType exactly, or null when none does.
     */
    public <T extends BinaryRecord> T getFirstChild( final Class<T> nodeType, final boolean removeNode ) {

        T firstNode = null;

        for ( BinaryRecord childNode : getChildren() ) {

            if( childNode.getClass().equals( nodeType ) ) {
                // T must be a BinaryRecord subclass because the above test has passed
                @SuppressWarnings( "unchecked" )
                final T tchild = (T) childNode;
                firstNode = tchild;
                break;
            }
        }
        return firstNode;
    }

    /**
     * List.remove(Object) drops only the first element equal to child and does nothing if child is
     * absent.
     */
    public void removeChild( BinaryRecord child ) {

        childRecords.remove( child );
    }
}
