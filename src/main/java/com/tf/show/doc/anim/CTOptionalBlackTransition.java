/*
 * Transition element whose only attribute is a Boolean "thruBlk" flag; null is a third state apart
 * from true and false.
 */
package com.tf.show.doc.anim;

public class CTOptionalBlackTransition extends DocElement
{
    public CTOptionalBlackTransition(String name)
    {
        super(name);
    }

    public Boolean getThroughBlack()
    {
        return (Boolean)getAttributeValue("thruBlk");
    }

    public void setThroughBlack(Boolean throughBlack)
    {
        setAttributeValue("thruBlk", throughBlack);
    }
}
