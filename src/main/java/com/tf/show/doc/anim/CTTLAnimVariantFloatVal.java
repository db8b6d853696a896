/*
 * Float variant element keeping a boxed Float under "val"; a Double stored under that key would
 * fail the cast.
 */
package com.tf.show.doc.anim;

public class CTTLAnimVariantFloatVal extends DocElement
{
    public CTTLAnimVariantFloatVal(String name)
    {
        super(name);
    }

    public Float getValue()
    {
        return (Float)getAttributeValue("val");
    }

    public void setValue(Float value)
    {
        setAttributeValue("val", value);
    }
}
