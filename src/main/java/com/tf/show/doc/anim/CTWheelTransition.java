/*
 * Wheel transition element; its spoke count is stored in the "spokes" attribute.
 */
package com.tf.show.doc.anim;

public class CTWheelTransition extends DocElement
{
    public CTWheelTransition(String name)
    {
        super(name);
    }

    /**
     * Returns null when the attribute was never set; setSpokes boxes the count into a Long.
     */
    public Long getSpokes()
    {
        return (Long)getAttributeValue("spokes");
    }

    public void setSpokes(long spokes)
    {
        setAttributeValue("spokes", Long.valueOf(spokes));
    }
}
