/*
 * A set behavior: its common behavior data sits in a "cBhvr" child, where
 * ShowTimeNode.getTimeNodeData finds its timing, and the value to apply is a CTTLAnimVariant child
 * under "to".
 */
package com.tf.show.doc.anim;

public class CTTLSetBehavior extends ShowTimeNode
{
    public CTTLSetBehavior(String name)
    {
        super(name);
    }

    public CTTLCommonBehaviorData getBehaviorData()
    {
        return (CTTLCommonBehaviorData)getChildNode("cBhvr");
    }

    public void setBehaviorData(CTTLCommonBehaviorData behaviorData)
    {
        setChildNode("cBhvr", behaviorData);
    }

    public CTTLAnimVariant getTo()
    {
        return (CTTLAnimVariant)getChildNode("to");
    }

    public void setTo(CTTLAnimVariant to)
    {
        setChildNode("to", to);
    }
}
