/*
 * Transition element holding one corner direction under the "dir" attribute; getDirection casts
 * what the attribute store returns back to STTransitionCornerDirectionType.
 */
package com.tf.show.doc.anim;

public class CTCornerDirectionTransition extends DocElement
{
    public CTCornerDirectionTransition(String name)
    {
        super(name);
    }

    public STTransitionCornerDirectionType getDirection()
    {
        return (STTransitionCornerDirectionType)getAttributeValue("dir");
    }

    public void setDirection(STTransitionCornerDirectionType direction)
    {
        setAttributeValue("dir", direction);
    }
}
