/*
 * Builds a record tree from a stream. It reads the 8-byte header, which splits into a 4-bit
 * version, a 12-bit instance, a 16-bit type and a 32-bit length. It then creates either the class
 * registered for the type or a generic container or atom. Containers recurse through read for each
 * child until their length is used up. Atoms fill their binary fields in member order from the
 * data bytes.
 */
package com.tf.show.filter.binary;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.apache.poi.util.IOUtils;
import org.apache.poi.util.LittleEndian;

/**
 * This is utility class for binary record.
 */
class BinaryRecordReader {

    /**
     * Creates binary record. Read header.
     * 
     * @return Created binary record.
     * @see BinaryRecordReader#read(InputStream, BinaryRecordHeader)
     * @throws Exception For reflection exceptions and IOExceptions and SecurityExceptions and so
     *             on.
     */
    static BinaryRecord read(InputStream is) throws Exception {
        // The header has to be read first, since its type and length decide which record is built
        // and how many bytes follow.
        return read(is, readHeader(is));
    }

    /**
     * Creates binary record. Does not read header.
     * 
     * @param header Binary record header. See the binary record specs.
     * @return Created binary record.
     * @see BinaryRecordReader#read(InputStream)
     * @throws Exception For reflection exceptions etc.
     */
    @SuppressWarnings("unchecked")
    static BinaryRecord read(InputStream is, BinaryRecordHeader header) throws Exception {
        // A null result means the type id is not registered. In that case the header's version
        // nibble decides whether a generic container or a generic atom is created.
        BinaryRecordType recordType = BinaryRecordType.valueOf(header.getType());
        BinaryRecord record;
        if (recordType != null) {
            Class<? extends BinaryRecord> recordClass = recordType.getRecordClass();
            Constructor<? extends BinaryRecord> constructor = recordClass
                    .getConstructor(BinaryRecordHeader.class);
            record = constructor.newInstance(header);
        } else {
            record = header.isContainer() ? new BinaryContainer(header) : new BinaryAtom(header);
        }

        // This branch uses the record's class, not the header version, so a registered type reads
        // children only if its class is a BinaryContainer.
        if (record.isContainer()) {
            readChildren(is, (BinaryContainer) record);
        } else {
            readData(is, (BinaryAtom) record);
        }
        return record;
    }

    private static void readChildren(InputStream is, BinaryContainer container) throws Exception {
        long containerLength = container.getLength();
        // Each pass adds one header plus the child's body length. For example, a container of
        // length 24 with children of lengths 8 and 0 stops after 16 and then 24 bytes.
        for (int length = 0; length < containerLength; length += BinaryRecordHeader.LENGTH) {
            BinaryRecord record = read(is);
            length += record.getLength();
            container.addChild(record);
        }
    }

    @SuppressWarnings("unchecked")
    private static void readData(InputStream is, BinaryAtom atom) throws Exception {
        long length = atom.getLength();
        // A zero length or one too large for an int reads no bytes, and every field stays unset.
        if (0 < length && length <= Integer.MAX_VALUE) {
            Field[] orderedMemberArray = BinaryRecordUtilities.getOrderedBinaryFields(atom.getClass());
            byte[] data;
            if (is.available() >= length) {
                data = new byte[(int) length];
                is.read(data);
            } else {
                // When fewer bytes are reported as available, only up to the sum of the fields'
                // default lengths is read, and the rest of the body is skipped. This keeps the
                // stream positioned at the next record.
                data = new byte[(int) Math.min(length, getDefaultDataLength(orderedMemberArray))];
                IOUtils.readFully(is, data);
                IOUtils.skipFully(is, length - data.length);
            }
            int offset = 0;
            if (orderedMemberArray != null && orderedMemberArray.length > 0) {
                // Fields are filled in sorted member order, and each reader's consumed length
                // moves the offset on to the next field.
                for (Field field : orderedMemberArray) {
                    Class<? extends BinaryField> memberType = (Class<? extends BinaryField>) field.getType();
                    BinaryFieldReader.ReadResult readResult = BinaryFieldReader.read(memberType, data, offset);
                    field.set(atom, readResult.getFieldObject());
                    offset += readResult.getLength();
                }
            }
        }
    }

    private static long getDefaultDataLength(Field[] fields) throws Exception {
        long length = 0;
        if (fields != null) {
            for (Field field : fields) {
                length += BinaryField.getDefaultLength(field.getType());
            }
        }
        return length;
    }

    /**
     * Read header.
     */
    private static BinaryRecordHeader readHeader(InputStream is) throws Exception {
        int versionAndInstance = LittleEndian.readShort(is);
        int recordType = LittleEndian.readShort(is);
        long recordLength = LittleEndian.readInt(is);

        if (recordLength < 0) {
            // Negates a negative length by two's complement, so -16 becomes 16.
            recordLength = ~recordLength + 1;
        }

        // Low nibble is the version and the upper 12 bits are the instance, so 0x001F gives
        // version 0xF and instance 1. The mask keeps the type unsigned after the signed short
        // read.
        return new BinaryRecordHeader(versionAndInstance & 0xf, (versionAndInstance & 0xfff0) >> 4,
                recordType & 0xffff, recordLength);
    }
}
