/*
 * Decodes typed field values from a little-endian byte array at a given offset, one reader per
 * field class. A static map built once at class load holds a single shared reader instance for
 * each field class. The static read method looks up the reader for the requested class and returns
 * the decoded value together with the number of bytes it consumed, so the caller can advance its
 * offset to the next field. Composite readers such as those for colors and points fetch the shared
 * integer or float reader from the same map. The byte-array and string readers can consume
 * everything up to the end of the array.
 */
package com.tf.show.filter.binary;

import com.tf.io.LittleEndian;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

abstract class BinaryFieldReader<T extends BinaryField> {

    /**
     * Pairs a decoded field with the count of bytes it took from the array, which callers add to
     * their running offset.
     */
    public static class ReadResult<F extends BinaryField> {

        private F readField;

        private int readLength;

        private ReadResult(F readField, int readLength) {
            this.readField = readField;
            this.readLength = readLength;
        }

        private static <F extends BinaryField> ReadResult<F> newInstance(F readField,
                int readLength) {
            return new ReadResult<F>(readField, readLength);
        }

        public F getFieldObject() {
            return readField;
        }

        public int getLength() {
            return readLength;
        }
    }

    private static class BoolReader extends BinaryFieldReader<BinaryField.Bool> {
        @Override
        protected ReadResult<BinaryField.Bool> read(byte[] data, int offset) {
            // Any nonzero 32-bit value decodes as true, and the field always occupies 4 bytes.
            return ReadResult.newInstance(BinaryField.Bool.valueOf(LittleEndian.getInt(data, offset) != 0), 4);
        }

    }

    private static class ByteArrayReader extends BinaryFieldReader<BinaryField.ByteArray> {
        @Override
        protected ReadResult<BinaryField.ByteArray> read(byte[] data, int offset) {
            // Takes every byte from offset to the end of the array, so an offset equal to
            // data.length yields an empty array and a length of 0.
            int byteLength = data.length - offset;
            return ReadResult.newInstance(
                    BinaryField.ByteArray.valueOf(LittleEndian.getByteArray(data, offset,
                            byteLength)), byteLength);
        }
    }

    private static class ByteReader extends BinaryFieldReader<BinaryField.Byte> {
        @Override
        protected ReadResult<BinaryField.Byte> read(byte[] data, int offset) {
            return ReadResult.newInstance(BinaryField.Byte.valueOf(data[offset]), 1);
        }
    }

    private static class ColorReader extends BinaryFieldReader<BinaryField.Color> {
        @Override
        protected ReadResult<BinaryField.Color> read(byte[] data, int offset) {

            // Reads four consecutive 4-byte signed ints in red, green, blue, alpha order, for
            // example at offsets 0, 4, 8 and 12 when starting at 0, for 16 bytes in total.
            SIntReader sIntReader = (SIntReader) BinaryFieldReader.getReader(BinaryField.SInt.class);
            ReadResult<BinaryField.SInt> red = sIntReader.read(data, offset);
            offset += red.getLength();
            ReadResult<BinaryField.SInt> green = sIntReader.read(data, offset);
            offset += green.getLength();
            ReadResult<BinaryField.SInt> blue = sIntReader.read(data, offset);
            offset += blue.getLength();
            ReadResult<BinaryField.SInt> alpha = sIntReader.read(data, offset);
            // Summed from the parts because offset has already been moved past the first three
            // components.
            int readLength = red.getLength() + green.getLength() + 
            blue.getLength() + alpha.getLength();
            return ReadResult.newInstance(
                    BinaryField.Color.valueOf(new Integer[] { 
                            red.getFieldObject().value(),
                            green.getFieldObject().value(), 
                            blue.getFieldObject().value(),
                            alpha.getFieldObject().value() }), readLength);

        }

    }

    private static class FlagSetReader extends BinaryFieldReader<BinaryField.FlagSet> {

        private int readLittleEndian(byte[] data, int offset) {
            return LittleEndian.getInt(data, offset);
        }

        @Override
        protected ReadResult<BinaryField.FlagSet> read(byte[] data, int offset) {
            // Keeps the raw 32-bit pattern as the flag bits; nothing is masked.
            return ReadResult.newInstance(BinaryField.FlagSet.valueOf(readLittleEndian(data, offset)), 4);
        }
    }

    private static class FloatReader extends BinaryFieldReader<BinaryField.Float> {
        @Override
        protected ReadResult<BinaryField.Float> read(byte[] data, int offset) {
            // Reinterprets the little-endian int bits as an IEEE 754 float rather than converting
            // the number.
            return ReadResult.newInstance(BinaryField.Float.valueOf(Float.intBitsToFloat(LittleEndian.getInt(data, offset))),
                    4);
        }
    }

    private static class LongReader extends BinaryFieldReader<BinaryField.Long> {
        @Override
        protected ReadResult<BinaryField.Long> read(byte[] data, int offset) {
            // Eight bytes are read as a signed 64-bit value.
            return ReadResult.newInstance(BinaryField.Long.valueOf(LittleEndian.getLong(data, offset)), 8);
        }

    }

    private static class PointReader extends BinaryFieldReader<BinaryField.Point> {

        @Override
        protected ReadResult<BinaryField.Point> read(byte[] data, int offset) {
            // Reads x then y as two 4-byte floats, so a point always takes 8 bytes.
            FloatReader floatReader = (FloatReader) BinaryFieldReader.getReader(BinaryField.Float.class);
            ReadResult<BinaryField.Float> x = floatReader.read(data, offset);
            offset += x.getLength();
            ReadResult<BinaryField.Float> y = floatReader.read(data, offset);
            offset += y.getLength();
            int readLength = x.getLength() + y.getLength();
            return ReadResult.newInstance(
                    BinaryField.Point.valueOf(new Float[] {
                            x.getFieldObject().value(),
                            y.getFieldObject().value() }), readLength);
        }
    }

    private static class SIntReader extends BinaryFieldReader<BinaryField.SInt> {

        @Override
        protected ReadResult<BinaryField.SInt> read(byte[] data, int offset) {
            return ReadResult.newInstance(BinaryField.SInt.valueOf(LittleEndian.getInt(data, offset)), 4);
        }
    }

    private static class StringReader extends BinaryFieldReader<BinaryField.String> {

        @Override
        protected ReadResult<BinaryField.String> read(byte[] data, int offset) {
            int length = data.length - offset;
            // Scans in 2-byte steps aligned to offset for a 0x0000 unit; for example, with offset
            // 10 and zero bytes at 14 and 15, length becomes 4, which is two characters. Without a
            // terminator the whole remainder is used, including an odd trailing byte.
            for (int i = offset; i < data.length - 1; i += 2) {
                byte b1 = data[i];
                byte b2 = data[i + 1];
                if (b1 == 0 && b2 == 0) {
                    length = i - offset;
                    break;
                }
            }
            String value = null;
            try {
                // Decodes as UTF-16LE; the fallback uses the platform default charset.
                value = new String(data, offset, length, "UTF-16LE");
            } catch (UnsupportedEncodingException e) {
                value = new String(data, offset, length);
            }

            length = Math.min(length, data.length - offset);

            // The reported length counts only the text bytes before the terminator and not the two
            // zero bytes themselves.
            return ReadResult.newInstance(BinaryField.String.valueOf(value), length);
        }
    }

    private static class TimeReader extends BinaryFieldReader<BinaryField.Time> {

        @Override
        protected ReadResult<BinaryField.Time> read(byte[] data, int offset) {
            // An all-ones value stays -1; any other value is read unsigned into a long, so
            // 0xFFFFFFFE becomes 4294967294 and not -2.
            return ReadResult.newInstance(BinaryField.Time
                    .valueOf(LittleEndian.getInt(data, offset) == -1 ? -1L
                            : LittleEndian.getUInt(data, offset)), 4);
        }

    }

    private static class UIntReader extends BinaryFieldReader<BinaryField.UInt> {

        @Override
        protected ReadResult<BinaryField.UInt> read(byte[] data, int offset) {
            // Widened to long so values above Integer.MAX_VALUE stay positive.
            return ReadResult.newInstance(BinaryField.UInt.valueOf(LittleEndian.getUInt(data, offset)), 4);

        }
    }

    /**
     * Raw reader type: read can be called for any class without generic casts, and the result type
     * is not checked.
     */
    private static final Map<Class<? extends BinaryField>, BinaryFieldReader> READER_MAP = new HashMap<Class<? extends BinaryField>, BinaryFieldReader>();

    static {
        READER_MAP.put(BinaryField.Bool.class, new BoolReader());
        READER_MAP.put(BinaryField.Byte.class, new ByteReader());
        READER_MAP.put(BinaryField.SInt.class, new SIntReader());
        READER_MAP.put(BinaryField.UInt.class, new UIntReader());
        READER_MAP.put(BinaryField.Long.class, new LongReader());
        READER_MAP.put(BinaryField.Float.class, new FloatReader());
        READER_MAP.put(BinaryField.String.class, new StringReader());
        READER_MAP.put(BinaryField.Time.class, new TimeReader());
        READER_MAP.put(BinaryField.Point.class, new PointReader());
        READER_MAP.put(BinaryField.Color.class, new ColorReader());
        READER_MAP.put(BinaryField.ByteArray.class, new ByteArrayReader());
        READER_MAP.put(BinaryField.FlagSet.class, new FlagSetReader());
    }

    /**
     * Returns null for a field class that has no registered reader.
     */
    private static BinaryFieldReader getReader(Class<? extends BinaryField> fieldClass) {
        return READER_MAP.get(fieldClass);
    }

    static ReadResult read(Class<? extends BinaryField> fieldClass,
            byte[] data, int offset) {
        BinaryFieldReader reader = getReader(fieldClass);
        // For an unregistered class, reader is null and this call throws NullPointerException.
        return reader.read(data, offset);
    }

    /**
     * Each subclass decodes its value starting at offset and reports how many bytes it used.
     */
    protected abstract ReadResult<? extends BinaryField> read(byte[] data, int offset);
}
