package com.tf.show.doc.anim;

/**
 * A time of the animation schema (ST_TLTime): milliseconds, or indefinite.
 */
public final class AnimTime
{
    /** the value an indefinite time has in the binary format */
    private static final long INDEFINITE_VALUE = 0xFFFFFFFFL;

    public static final AnimTime INDEFINITE = new AnimTime(INDEFINITE_VALUE);

    public static final AnimTime ZERO = new AnimTime(0L);

    private final long value;

    public AnimTime(long value)
    {
        this.value = value;
    }

    /**
     * Reads the XML value: "indefinite" or a number of milliseconds.
     */
    public AnimTime(String value)
    {
        this(fromValue(value).value);
    }

    public static AnimTime valueOf(long value)
    {
        return value >= INDEFINITE_VALUE ? INDEFINITE : new AnimTime(value);
    }

    /**
     * Reads the XML value: "indefinite" or a number of milliseconds.
     */
    public static AnimTime fromValue(String value)
    {
        if ("indefinite".equals(value))
            return INDEFINITE;
        return valueOf(Long.parseLong(value.trim()));
    }

    public boolean isIndefinite()
    {
        return value >= INDEFINITE_VALUE;
    }

    /**
     * Returns the milliseconds; for an indefinite time, the largest 32-bit value.
     */
    public long value()
    {
        return value;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof AnimTime && ((AnimTime) obj).value == value;
    }

    @Override
    public int hashCode()
    {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString()
    {
        return isIndefinite() ? "indefinite" : Long.toString(value);
    }
}
