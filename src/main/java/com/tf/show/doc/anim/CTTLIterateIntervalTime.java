/*
 * Wraps one AnimTime under the "val" attribute; CTTLIterateData keeps it under "tmAbs" as the
 * absolute step interval.
 */
package com.tf.show.doc.anim;

public class CTTLIterateIntervalTime extends DocElement
{
    public CTTLIterateIntervalTime(String name)
    {
        super(name);
    }

    public AnimTime getTime()
    {
        return (AnimTime)getAttributeValue("val");
    }

    public void setTime(AnimTime time)
    {
        setAttributeValue("val", time);
    }
}
