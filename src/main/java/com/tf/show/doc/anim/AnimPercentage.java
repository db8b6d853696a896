package com.tf.show.doc.anim;

/**
 * A percentage of the animation schema (ST_Percentage), kept in thousandths of a percent:
 * 100% is 100000.
 */
public final class AnimPercentage
{
    private final int permillicent;

    private AnimPercentage(int permillicent)
    {
        this.permillicent = permillicent;
    }

    /**
     * Returns the percentage of the value in thousandths of a percent.
     */
    public static AnimPercentage valueOf(int permillicent)
    {
        return new AnimPercentage(permillicent);
    }

    /**
     * Returns the percentage of a ratio: 1.0 is 100%.
     */
    public static AnimPercentage valueOf(float ratio)
    {
        return new AnimPercentage(Math.round(ratio * 100000f));
    }

    /**
     * Reads the XML value: thousandths of a percent, or a number with a "%" sign.
     */
    public static AnimPercentage fromValue(String value)
    {
        String v = value.trim();
        if (v.endsWith("%"))
            return new AnimPercentage((int) Math.round(Double.parseDouble(v.substring(0, v.length() - 1)) * 1000));
        return new AnimPercentage(Integer.parseInt(v));
    }

    /** the value in thousandths of a percent */
    public int permillicent()
    {
        return permillicent;
    }

    /** the value in percent */
    public float percent()
    {
        return permillicent / 1000f;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof AnimPercentage && ((AnimPercentage) obj).permillicent == permillicent;
    }

    @Override
    public int hashCode()
    {
        return permillicent;
    }

    @Override
    public String toString()
    {
        return Integer.toString(permillicent);
    }
}
