/*
 * Shared data block of behavior nodes, with five attributes (additive, accumulate, transform type,
 * runtime context and override) and three children: common time node data under "cTn", the target
 * element under "tgtEl" and attribute names under "attrNameLst". The behavior node classes reach
 * it through their "cBhvr" child, and each attribute or child is read and written on its own.
 */
package com.tf.show.doc.anim;

public class CTTLCommonBehaviorData extends DocElement
{
    public CTTLCommonBehaviorData(String name)
    {
        super(name);
    }

    public STTLBehaviorAdditiveType getAdditive()
    {
        return (STTLBehaviorAdditiveType)getAttributeValue("additive");
    }

    public void setAdditive(STTLBehaviorAdditiveType additive)
    {
        setAttributeValue("additive", additive);
    }

    public STTLBehaviorAccumulateType getAccumulate()
    {
        return (STTLBehaviorAccumulateType)getAttributeValue("accumulate");
    }

    public void setAccumulate(STTLBehaviorAccumulateType accumulate)
    {
        setAttributeValue("accumulate", accumulate);
    }

    public STTLBehaviorTransformType getTransformType()
    {
        return (STTLBehaviorTransformType)getAttributeValue("xfrmType");
    }

    public void setTransformType(STTLBehaviorTransformType transformType)
    {
        setAttributeValue("xfrmType", transformType);
    }

    /**
     * The runtime context is a free string under "rctx"; no set of allowed values is enforced
     * here.
     */
    public String getRuntimeContext()
    {
        return (String)getAttributeValue("rctx");
    }

    public void setRuntimeContext(String runtimeContext)
    {
        setAttributeValue("rctx", runtimeContext);
    }

    public STTLBehaviorOverrideType getOverride()
    {
        return (STTLBehaviorOverrideType)getAttributeValue("override");
    }

    public void setOverride(STTLBehaviorOverrideType override)
    {
        setAttributeValue("override", override);
    }

    /**
     * Same "cTn" key and CTTLCommonTimeNodeData type as in CTTLCommonMediaNodeData.
     */
    public CTTLCommonTimeNodeData getTimeNodeData()
    {
        return (CTTLCommonTimeNodeData)getChildNode("cTn");
    }

    public void setTimeNodeData(CTTLCommonTimeNodeData timeNodeData)
    {
        setChildNode("cTn", timeNodeData);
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
     * Returns the list element itself; its entries are StringElement items, as
     * CTTLBehaviorAttributeNameList fixes.
     */
    public CTTLBehaviorAttributeNameList getAttributeNameList()
    {
        return (CTTLBehaviorAttributeNameList)getChildNode("attrNameLst");
    }

    public void setAttributeNameList(CTTLBehaviorAttributeNameList attributeNameList)
    {
        setChildNode("attrNameLst", attributeNameList);
    }
}
