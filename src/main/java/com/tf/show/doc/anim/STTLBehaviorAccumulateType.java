/*
 * Accumulate settings of a behavior, none or always, each tied to its document string.
 */
package com.tf.show.doc.anim;

public enum STTLBehaviorAccumulateType implements SimpleTypeEnum
{
    NONE("none"),
    ALWAYS("always");

    private final String value;

    private STTLBehaviorAccumulateType(String value)
    {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match: "always" gives ALWAYS, and an unknown or null string throws
     * IllegalArgumentException.
     */
    public static STTLBehaviorAccumulateType fromValue(String value)
    {
        for (STTLBehaviorAccumulateType type : values())
        {
            if (type.value.equals(value))
            {
                return type;
            }
        }

        throw new IllegalArgumentException(value);
    }

    public String value()
    {
        return value;
    }
}
