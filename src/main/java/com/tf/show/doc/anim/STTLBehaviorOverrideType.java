/*
 * Override types of a behavior, normal or child style, with their document strings.
 */
package com.tf.show.doc.anim;

public enum STTLBehaviorOverrideType implements SimpleTypeEnum
{
    NORMAL("normal"),
    CHILD_STYLE("childStyle");

    private final String value;

    private STTLBehaviorOverrideType(String value)
    {
        this.value = value;
    }

    /**
     * "childStyle" gives CHILD_STYLE. Matching is exact, so other strings and null throw
     * IllegalArgumentException.
     */
    public static STTLBehaviorOverrideType fromValue(String value)
    {
        for (STTLBehaviorOverrideType type : values())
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
