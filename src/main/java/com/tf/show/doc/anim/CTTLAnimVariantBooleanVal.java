/*
 * Boolean variant element storing its value under the "val" attribute; the boxed type lets the
 * value be null.
 */
package com.tf.show.doc.anim;

public class CTTLAnimVariantBooleanVal extends DocElement
{
    public CTTLAnimVariantBooleanVal(String name)
    {
        super(name);
    }

    public Boolean getValue()
    {
        return (Boolean)getAttributeValue("val");
    }

    public void setValue(Boolean value)
    {
        setAttributeValue("val", value);
    }
}
