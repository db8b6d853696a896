/*
 * Wraps one typed value as a field of a binary record and reports the field's byte length. Nested
 * subclasses fix the value type for each field kind. length() looks up the runtime class through
 * getDefaultLength, and ByteArray and String override it to measure their value. Inside this
 * class, the nested Float, Long, String and Byte shadow the java.lang names, which is why some
 * generic arguments spell out java.lang.
 */
package com.tf.show.filter.binary;

/**
 * This <code>BinaryField</code> represents fields in a <code>BinaryRecord</code>.
 */
public abstract class BinaryField<T> implements IBinaryField<T> {

    /** the field's value */
    protected final T value;

    protected BinaryField( final T value ) {
        this.value = value;
    }

    /**
     * Tests the class against each nested field type in turn, and a class matching none gives 0.
     * For example, SInt gives 4, Long gives 8, Color gives 16 and Byte gives 1.
     */
    public static int getDefaultLength( Class clz ) {
        return SInt.class.isAssignableFrom( clz ) ? 4 : UInt.class.isAssignableFrom( clz ) ? 4 : Float.class
                .isAssignableFrom( clz ) ? 4 : String.class.isAssignableFrom( clz ) ? 2 : Time.class
                .isAssignableFrom( clz ) ? 4 : Long.class.isAssignableFrom( clz ) ? 8 : FlagSet.class
                .isAssignableFrom( clz ) ? 4 : Byte.class.isAssignableFrom( clz ) ? 1 : ByteArray.class
                .isAssignableFrom( clz ) ? 0 : Color.class.isAssignableFrom( clz ) ? 16 : Point.class
                .isAssignableFrom( clz ) ? 8 : Bool.class.isAssignableFrom( clz ) ? 4 : 0;
    }

    /**
     * Uses getClass(), so each subclass instance gets its own kind's length; a Point, for example,
     * reports 8.
     */
    public int length() {
        return getDefaultLength( getClass() );
    }

    @Override
    public T value() {
        return value;
    }

    public static class ByteArray extends BinaryField<byte[]> {

        public ByteArray( byte[] b ) {
            super( b );
        }

        public static ByteArray valueOf( final byte[] value ) {
            return new ByteArray( value );
        }

        public int length() {
            // A null array falls back to the default length for ByteArray, which is 0.
            return value != null ? value.length : super.length();
        }
    }

    public static class Point extends BinaryField<java.lang.Float[]> {

        public Point( java.lang.Float[] b ) {
            super( b );
        }

        public static Point valueOf( final java.lang.Float[] value ) {
            return new Point( value );
        }
    }

    public static class Color extends BinaryField<Integer[]> {

        public Color( Integer[] b ) {
            super( b );
        }

        public static Color valueOf( final Integer[] value ) {
            return new Color( value );
        }
    }

    public static class Bool extends BinaryField<Boolean> {

        public Bool( Boolean b ) {
            super( b );
        }

        public static Bool valueOf( final Boolean value ) {
            return new Bool( value );
        }
    }

    public static class Time extends BinaryField<java.lang.Long> {

        public Time( java.lang.Long b ) {
            super( b );
        }

        public static Time valueOf( final java.lang.Long value ) {
            return new Time( value );
        }
    }

    public static class Long extends BinaryField<java.lang.Long> {

        public Long( java.lang.Long b ) {
            super( b );
        }

        public static Long valueOf( final java.lang.Long value ) {
            return new Long( value );
        }
    }

    public static class Float extends BinaryField<java.lang.Float> {

        public Float( java.lang.Float b ) {
            super( b );
        }

        public static Float valueOf( final java.lang.Float value ) {
            return new Float( value );
        }
    }

    public static class Byte extends BinaryField<java.lang.Byte> {

        public Byte( java.lang.Byte val ) {
            super( val );
        }

        public static Byte valueOf( final java.lang.Byte value ) {
            return new Byte( value );
        }
    }

    public static class SInt extends BinaryField<Integer> {

        public SInt( Integer b ) {
            super( b );
        }

        public static SInt valueOf( final Integer value ) {
            return new SInt( value );
        }
    }

    public static class UInt extends BinaryField<java.lang.Long> {

        public UInt( java.lang.Long value ) {
            super( value );
        }

        public static UInt valueOf( final java.lang.Long value ) {
            return new UInt( value );
        }
    }

    public static class String extends BinaryField<java.lang.String> {

        public String( java.lang.String s ) {
            super( s );
        }

        public static String valueOf( final java.lang.String value ) {
            return new String( value );
        }

        public int length() {
            // Returns the text length plus 2, so "abc" gives 5; a null string falls back to the
            // default of 2.
            return value != null ? value.length() + 2 : super.length();
        }
    }

    public static class FlagSet extends BinaryField<Integer> {

        public FlagSet( Integer b ) {
            super( b );
        }

        /**
         * Bit 0 is the lowest bit. For example, bit 3 gives mask 8, and value 10 (binary 1010)
         * then yields true. Indexes outside 0 to 31 throw IllegalArgumentException before the
         * value is read.
         */
        public boolean getState( int bit ) {

            if( !isValidBitIndex( bit ) ) {
                throw new IllegalArgumentException();
            }

            int mask = 1 << bit;

            return ( value & mask ) != 0;
        }

        public static boolean isValidBitIndex( int bitIndex ) {
            return bitIndex >= 0 && bitIndex < 32;
        }

        public static FlagSet valueOf( final Integer value ) {
            return new FlagSet( value );
        }
    }
}
