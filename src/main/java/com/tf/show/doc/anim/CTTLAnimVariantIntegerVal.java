/*
 * Integer variant element keeping a boxed Integer under "val"; a Long stored there would fail the
 * getter's cast.
 */
package com.tf.show.doc.anim;

public class CTTLAnimVariantIntegerVal extends DocElement
{
    public CTTLAnimVariantIntegerVal(String name)
    {
        super(name);
    }

    public Integer getValue()
    {
        return (Integer)getAttributeValue("val");
    }

    public void setValue(Integer value)
    {
        setAttributeValue("val", value);
    }
}
