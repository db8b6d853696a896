package com.tf.show.filter.binary;

/**
 * This is the base class of all BinaryRecord
 */
public abstract class BinaryRecord {

    /**
     * Header object.
     */
    private final BinaryRecordHeader header;

    /**
     * Constructor.
     * 
     * @param header The record header.
     */
    public BinaryRecord(BinaryRecordHeader header) {
        this.header = header;
    }

    /**
     * @return Header object.
     */
    public BinaryRecordHeader getHeader() {
        return header;
    }

    /**
     * 
     * @return Instance value. Check the binary record specs.
     */
    public int getInstance() {
        return header.getInstance();
    }

    /**
     * 
     * @return Length value. Check the binary record specs.
     */
    public long getLength() {
        return header.getLength();
    }

    /**
     * 
     * @return Length with header length including header size. Check the binary record specs.
     */
    public long getLengthIncludingHeader() {
        return getLength() + BinaryRecordHeader.LENGTH;
    }

    /**
     * 
     * @return Version value. Check the binary record specs.
     */
    public int getVersion() {
        return header.getVersion();
    }

    /**
     * 
     * @return If the instance is container.
     */
    public boolean isContainer() {
        return this instanceof BinaryContainer;
    }
}
