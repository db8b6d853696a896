/*
 * Transition element holding one in/out direction under the "dir" attribute; CTSplitTransition
 * keeps the same type under the same key.
 */
package com.tf.show.doc.anim;

public class CTInOutTransition extends DocElement
{
    public CTInOutTransition(String name)
    {
        super(name);
    }

    public STTransitionInOutDirectionType getDirection()
    {
        return (STTransitionInOutDirectionType)getAttributeValue("dir");
    }

    public void setDirection(STTransitionInOutDirectionType direction)
    {
        setAttributeValue("dir", direction);
    }
}
