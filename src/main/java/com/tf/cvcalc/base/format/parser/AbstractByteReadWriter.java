package com.tf.cvcalc.base.format.parser;

/**
 * Growable byte buffer with one cursor shared by reads and writes. All multi-byte values are
 * little-endian, lowest byte first.
 */
public abstract class AbstractByteReadWriter {
    protected int offset = 0;
    protected byte[] byteStream; // source data for parsing

    /**
     * Constructor
     */
    public AbstractByteReadWriter() {
        init(128);
    }

    /**
     * Constructor
     */
    public AbstractByteReadWriter(int initialCapacity) {
        init(initialCapacity);
    }

    /**
     * Constructor
     */
    public AbstractByteReadWriter(byte[] byteStream) {
        setByteArray(byteStream);
    }

    /**
     * initialize
     */
    private final void init(int initialCapacity) {
        this.byteStream = null;
        offset = 0;
        byteStream = new byte[initialCapacity];
    }

    /**
     * Resets the position in the buffer to the start.
     */
    public final void clear() {
        offset = 0;
    }

    /**
     * Ensures that the capacity of the internal byte[] buffer is large enough to store subsequent data.
     */
    protected final void ensureCapacity(int count) {
        if (byteStream.length - offset < count) {
            byte[] tmp = new byte[byteStream.length + Math.max(56, count)];
            System.arraycopy(byteStream, 0, tmp, 0, byteStream.length);
            byteStream = tmp;
        }
    }

    /**
     * Returns the internal byte array.
     * 
     * @return An internal byte array.
     */
    public final byte[] getByteArray() {
        return byteStream;
    }

    /**
     * Returns the current capacity of the internal byte array
     */
    public final int getCapacity() {
        return byteStream.length;
    }

    /**
     * Returns the current position of the internal byte buffer.
     */
    public final int getPos() {
        return offset;
    }

    /**
     * Moves the buffer position by "offset".
     */
    public final void movePos(int offset) {
        if (offset > 0) {
            ensureCapacity(offset);
        }
        this.offset += offset;
    }

    /**
     * Reads a boolean value from the internal buffer.
     * 
     * @return A read boolean value.
     */
    public final boolean readBool() {
        return readByte() == 1;
    }

    /**
     * Reads a byte value from the internal buffer.
     * 
     * @return A read byte value.
     */
    public final byte readByte() {
        return byteStream[offset++];
    }

    /**
     * Reads an unsigned byte from the internal buffer.
     */
    public final int readByteToInt() {
        int i = 0;
        byte b = byteStream[offset++];
        i = (0x007f & b);
        i += (0x80 == (0x0080 & b) ? 0x0080 : 0);
        return i;
    }

    /**
     * Reads a char value from the internal buffer.
     * 
     * @return A read char value.
     */
    public final char readChar() {
        char ret = (char) ((byteStream[offset] & 0xff) | ((byteStream[offset + 1] & 0xff) << 8));
        offset += 2;
        return ret;
    }

    /**
     * Reads a int value from the internal buffer.
     * 
     * @return A read int value.
     */
    public final int readInt() {
        int ret = (byteStream[offset] & 0xff) | ((byteStream[offset + 1] & 0xff) << 8) | ((byteStream[offset + 2] & 0xff) << 16)
                | ((byteStream[offset + 3] & 0xff) << 24);
        offset += 4;
        return ret;
    }

    /**
     * Reads a short value from the internal buffer.
     * 
     * @return A read short value.
     */
    public final int readShort() {
        int ret = (byteStream[offset] & 0xff) | ((byteStream[offset + 1] & 0xff) << 8);
        offset += 2;
        return ret;
    }

    /**
     * Sets new byte array
     * 
     * @param byteStream
     *            the byte array
     */
    public final void setByteArray(byte[] byteStream) {
        this.byteStream = null;
        offset = 0;
        this.byteStream = byteStream;
    }

    /**
     * Moves the buffer to a specified position.
     */
    public final void setPos(int offset) {
        this.offset = offset;
    }
    
    /**
     * Writes a byte value to the internal buffer.
     */
    public final void write(byte value) {
        ensureCapacity(1);
        byteStream[offset++] = value;
    }

    /**
     * Writes a char value to the internal buffer.
     */
    public final void write(char value) {
        ensureCapacity(2);
        byteStream[offset++] = (byte) value;
        byteStream[offset++] = (byte) (value >> 8);
    }

    /**
     * Writes a double value to the internal buffer.
     */
    public final void write(double value) {
        ensureCapacity(8);
        long l = Double.doubleToLongBits(value);
        byteStream[offset++] = (byte) l;
        byteStream[offset++] = (byte) (l >>> 8);
        byteStream[offset++] = (byte) (l >>> 16);
        byteStream[offset++] = (byte) (l >>> 24);
        byteStream[offset++] = (byte) (l >>> 32);
        byteStream[offset++] = (byte) (l >>> 40);
        byteStream[offset++] = (byte) (l >>> 48);
        byteStream[offset++] = (byte) (l >>> 56);
    }

    /**
     * Writes a int value to the internal buffer.
     */
    public final void write(int value) {
        ensureCapacity(4);
        byteStream[offset++] = (byte) value;
        byteStream[offset++] = (byte) (value >> 8);
        byteStream[offset++] = (byte) (value >> 16);
        byteStream[offset++] = (byte) (value >> 24);
    }

    /**
     * Writes a short value to the internal buffer.
     */
    public final void write(short value) {
        ensureCapacity(2);
        byteStream[offset++] = (byte) value;
        byteStream[offset++] = (byte) (value >> 8);
    }

    /**
     * Writes contents of an array to the internal buffer.
     */
    public final void write(byte[] array) {
        ensureCapacity(array.length);
        System.arraycopy(array, 0, byteStream, offset, array.length);
        offset += array.length;
    }
}
