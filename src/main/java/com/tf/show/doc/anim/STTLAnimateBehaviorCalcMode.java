/*
 * Calculation modes of an animate behavior, each tied to its document string.
 */
package com.tf.show.doc.anim;

public enum STTLAnimateBehaviorCalcMode implements SimpleTypeEnum
{
    DISCRETE("discrete"),
    LINEAR("lin"),
    FORMULA("fmla");

    private final String value;

    private STTLAnimateBehaviorCalcMode(String value)
    {
        this.value = value;
    }

    /**
     * Linear, case-sensitive search: "fmla" gives FORMULA, and an unknown or null string throws
     * IllegalArgumentException naming it.
     */
    public static STTLAnimateBehaviorCalcMode fromValue(String value)
    {
        for (STTLAnimateBehaviorCalcMode type : values())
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
