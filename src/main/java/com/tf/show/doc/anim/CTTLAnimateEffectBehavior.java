/*
 * Effect behavior node holding a transition kind, a filter string and a property list string as
 * attributes, with the common behavior data and a progress variant as children.
 */
package com.tf.show.doc.anim;

public class CTTLAnimateEffectBehavior extends ShowTimeNode
{
    public CTTLAnimateEffectBehavior(String name)
    {
        super(name);
    }

    public STTLAnimateEffectTransition getTransition()
    {
        return (STTLAnimateEffectTransition)getAttributeValue("transition");
    }

    public void setTransition(STTLAnimateEffectTransition transition)
    {
        setAttributeValue("transition", transition);
    }

    public String getFilter()
    {
        return (String)getAttributeValue("filter");
    }

    public void setFilter(String filter)
    {
        setAttributeValue("filter", filter);
    }

    /**
     * The property list is one unparsed string under "prLst"; nothing here splits it into entries.
     */
    public String getPropertyList()
    {
        return (String)getAttributeValue("prLst");
    }

    public void setPropertyList(String propertyList)
    {
        setAttributeValue("prLst", propertyList);
    }

    public CTTLCommonBehaviorData getBehaviorData()
    {
        return (CTTLCommonBehaviorData)getChildNode("cBhvr");
    }

    public void setBehaviorData(CTTLCommonBehaviorData behaviorData)
    {
        setChildNode("cBhvr", behaviorData);
    }

    /**
     * Progress is a CTTLAnimVariant, so its actual value sits in whichever of the variant's typed
     * child slots is set.
     */
    public CTTLAnimVariant getProgress()
    {
        return (CTTLAnimVariant)getChildNode("progress");
    }

    public void setProgress(CTTLAnimVariant progress)
    {
        setChildNode("progress", progress);
    }
}
