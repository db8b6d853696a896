/*
 * Transition element storing a side direction in its "dir" attribute and casting it back to
 * STTransitionSideDirectionType when read.
 */
package com.tf.show.doc.anim;

public class CTSideDirectionTransition extends DocElement
{
    public CTSideDirectionTransition(String name)
    {
        super(name);
    }

    public STTransitionSideDirectionType getDirection()
    {
        return (STTransitionSideDirectionType)getAttributeValue("dir");
    }

    public void setDirection(STTransitionSideDirectionType direction)
    {
        setAttributeValue("dir", direction);
    }
}
