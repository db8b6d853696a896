/*
 * A point given by two AnimPercentage coordinates under the attribute keys "x" and "y"; each
 * coordinate is read and written on its own.
 */
package com.tf.show.doc.anim;

public class CTTLPoint extends DocElement
{
    public CTTLPoint(String name)
    {
        super(name);
    }

    public AnimPercentage getX()
    {
        return (AnimPercentage)getAttributeValue("x");
    }

    public void setX(AnimPercentage x)
    {
        setAttributeValue("x", x);
    }

    public AnimPercentage getY()
    {
        return (AnimPercentage)getAttributeValue("y");
    }

    public void setY(AnimPercentage y)
    {
        setAttributeValue("y", y);
    }
}
