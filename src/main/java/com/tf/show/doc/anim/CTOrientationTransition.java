/*
 * Transition element keeping an STDirection under "dir"; CTSplitTransition stores the same type
 * under "orient" instead.
 */
package com.tf.show.doc.anim;

public class CTOrientationTransition extends DocElement
{
    public CTOrientationTransition(String name)
    {
        super(name);
    }

    public STDirection getDirection()
    {
        return (STDirection)getAttributeValue("dir");
    }

    public void setDirection(STDirection direction)
    {
        setAttributeValue("dir", direction);
    }
}
