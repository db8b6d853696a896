/*
 * Transition element storing an eight-way direction in its "dir" attribute; a value of another
 * type stored under that key makes getDirection throw ClassCastException.
 */
package com.tf.show.doc.anim;

public class CTEightDirectionTransition extends DocElement
{
    public CTEightDirectionTransition(String name)
    {
        super(name);
    }

    public STTransitionEightDirectionType getDirection()
    {
        return (STTransitionEightDirectionType)getAttributeValue("dir");
    }

    public void setDirection(STTransitionEightDirectionType direction)
    {
        setAttributeValue("dir", direction);
    }
}
