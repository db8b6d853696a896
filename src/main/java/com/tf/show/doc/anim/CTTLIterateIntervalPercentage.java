/*
 * Wraps one AnimPercentage under the "val" attribute; CTTLIterateData keeps it under "tmPct" as
 * the percentage step interval.
 */
package com.tf.show.doc.anim;

public class CTTLIterateIntervalPercentage extends DocElement
{
    public CTTLIterateIntervalPercentage(String name)
    {
        super(name);
    }

    public AnimPercentage getValue()
    {
        return (AnimPercentage)getAttributeValue("val");
    }

    public void setValue(AnimPercentage percentage)
    {
        setAttributeValue("val", percentage);
    }
}
