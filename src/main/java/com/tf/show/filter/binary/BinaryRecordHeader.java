package com.tf.show.filter.binary;

/**
 * This is the class for binary record header. See the binary record specs about header. The usual
 * binary record has a header and datum. The header is some meta data, defines how to read datum.
 */
public class BinaryRecordHeader {

    /**
     * Header length is the number of bytes when header is written in binary.
     */
    public static final int LENGTH = 8;

    /**
     * Version value.
     */
    private int version;

    /**
     * Instance value.
     */
    private int instance;

    /**
     * Type value.
     */
    private int type;

    /**
     * Length value. Defines the number of bytes of datum.
     */
    private long length;

    /**
     * Constructor. Construct from some values.
     * 
     * @param version Version value.
     * @param instance Instance value.
     * @param type Type value.
     * @param length Length value.
     */
    BinaryRecordHeader(int version, int instance, int type, long length) {
        this.version = version;
        this.instance = instance;
        this.type = type;
        this.length = length;
    }

    /**
     * Creates the binary record header instance with default values.
     * 
     * @param type Type value.
     * @param length Length value.
     * @return The created binary record header instance.
     */
    public static BinaryRecordHeader createDefaultInstance(int type, int length) {
        return new BinaryRecordHeader(0, 0, type, length);
    }

    /**
     * @return Instance value.
     */
    public int getInstance() {
        return instance;
    }

    /**
     * @return Length value.
     */
    public long getLength() {
        return length;
    }

    /**
     * @return Length with header length including header size.
     */
    public long getLengthIncludingHeader() {
        return getLength() + LENGTH;
    }

    /**
     * @return Type value.
     */
    public int getType() {
        return type;
    }

    /**
     * @return Version value.
     */
    public int getVersion() {
        return version;
    }

    /**
     * @return If the version is 0xf.
     */
    public boolean isContainer() {
        return (version & 0xf) == 0xf;
    }

    /**
     * Set instance value.
     * 
     * @param instance Value to set as instance value.
     */
    public void setInstance(int instance) {
        this.instance = instance;
    }

    /**
     * Set length value.
     * 
     * @param length Value to set as length value.
     */
    public void setLength(long length) {
        this.length = length;
    }

    /**
     * Set type value.
     * 
     * @param type Value to set as type value.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Set version value.
     * 
     * @param version Value to set as version value.
     */
    public void setVersion(int version) {
        this.version = version;
    }
}
