/*
 * String variant element whose single "val" attribute holds the raw text, stored and returned
 * without conversion.
 */
package com.tf.show.doc.anim;

public class CTTLAnimVariantStringVal extends DocElement
{
    public CTTLAnimVariantStringVal(String name)
    {
        super(name);
    }

    public String getValue()
    {
        return (String)getAttributeValue("val");
    }

    public void setValue(String value)
    {
        setAttributeValue("val", value);
    }
}
