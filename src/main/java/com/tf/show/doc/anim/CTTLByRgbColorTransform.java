/*
 * RGB offset element holding red, green and blue as AnimPercentage attributes under "r", "g" and
 * "b".
 */
package com.tf.show.doc.anim;

public class CTTLByRgbColorTransform extends DocElement
{
    public CTTLByRgbColorTransform(String name)
    {
        super(name);
    }

    /**
     * Values are thousandths of a percent: a red of -10% reads back as permillicent() -10000 and
     * percent() -10.0.
     */
    public AnimPercentage getRed()
    {
        return (AnimPercentage)getAttributeValue("r");
    }

    public void setRed(AnimPercentage red)
    {
        setAttributeValue("r", red);
    }

    public AnimPercentage getGreen()
    {
        return (AnimPercentage)getAttributeValue("g");
    }

    public void setGreen(AnimPercentage green)
    {
        setAttributeValue("g", green);
    }

    public AnimPercentage getBlue()
    {
        return (AnimPercentage)getAttributeValue("b");
    }

    public void setBlue(AnimPercentage blue)
    {
        setAttributeValue("b", blue);
    }
}
