/*
 * Iteration granularities (element, word, letter), each paired with its short document string.
 */
package com.tf.show.doc.anim;

public enum STIterateType implements SimpleTypeEnum
{
    ELEMENT("el"),
    WORD("wd"),
    LETTER("lt");

    private final String value;

    private STIterateType(String value)
    {
        this.value = value;
    }

    /**
     * "wd" gives WORD. Any string that matches no constant exactly, null included, throws
     * IllegalArgumentException.
     */
    public static STIterateType fromValue(String value)
    {
        for (STIterateType type : values())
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
