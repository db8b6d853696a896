/*
 * Describes one condition that starts or ends a time node, as kept in the start and end lists and
 * as endSync of CTTLCommonTimeNodeData: event and delay are attributes, and what the condition
 * refers to is held in children under "tgtEl", "tn" and "rtn".
 */
package com.tf.show.doc.anim;

public class CTTLTimeCondition extends DocElement
{
    public CTTLTimeCondition(String name)
    {
        super(name);
    }

    public STTLTriggerEvent getTriggerEvent()
    {
        return (STTLTriggerEvent)getAttributeValue("evt");
    }

    public void setTriggerEvent(STTLTriggerEvent triggerEvent)
    {
        setAttributeValue("evt", triggerEvent);
    }

    /**
     * The delay uses AnimTime, the same type as node durations.
     */
    public AnimTime getTriggerDelay()
    {
        return (AnimTime)getAttributeValue("delay");
    }

    public void setTriggerDelay(AnimTime triggerDelay)
    {
        setAttributeValue("delay", triggerDelay);
    }

    public CTTLTimeTargetElement getTargetElement()
    {
        return (CTTLTimeTargetElement)getChildNode("tgtEl");
    }

    public void setTargetElement(CTTLTimeTargetElement targetElement)
    {
        setChildNode("tgtEl", targetElement);
    }

    /**
     * The "tn" child is typed CTTLTriggerTimeNodeID, not a time node element.
     */
    public CTTLTriggerTimeNodeID getTimeNode()
    {
        return (CTTLTriggerTimeNodeID)getChildNode("tn");
    }

    public void setTimeNode(CTTLTriggerTimeNodeID timeNode)
    {
        setChildNode("tn", timeNode);
    }

    public CTTLTriggerRuntimeNode getRuntimeTriggerNode()
    {
        return (CTTLTriggerRuntimeNode)getChildNode("rtn");
    }

    public void setRuntimeTriggerNode(CTTLTriggerRuntimeNode runtimeTriggerNode)
    {
        setChildNode("rtn", runtimeTriggerNode);
    }
}
