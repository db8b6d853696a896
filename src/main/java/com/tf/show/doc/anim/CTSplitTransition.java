/*
 * Split transition element with two attributes: an orientation under "orient" and an in/out
 * direction under "dir".
 */
package com.tf.show.doc.anim;

public class CTSplitTransition extends DocElement
{
    public CTSplitTransition(String name)
    {
        super(name);
    }

    public STDirection getOrientation()
    {
        // Orientation reuses STDirection, the type CTOrientationTransition keeps under "dir".
        return (STDirection)getAttributeValue("orient");
    }

    public void setOrientation(STDirection orientation)
    {
        setAttributeValue("orient", orientation);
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
