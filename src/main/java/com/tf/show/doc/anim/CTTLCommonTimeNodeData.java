/*
 * Gives typed access to the common settings of an animation time node, stored on a generic
 * document element. Plain values are attributes read and written through getAttributeValue and
 * setAttributeValue, and structured parts are child elements read and written through getChildNode
 * and setChildNode, each under a fixed key. Each getter casts what is stored to its declared type,
 * and a null result passes through the cast as null. ShowTimeNode.getTimeNodeData finds this
 * element under a node's "cTn" key, and the child time node lists held here let time nodes nest
 * inside time nodes.
 */
package com.tf.show.doc.anim;

public class CTTLCommonTimeNodeData extends DocElement
{
    /**
     * Only hands the element name to DocElement; no property is given a default here, so each one
     * stays unset until its setter runs.
     */
    public CTTLCommonTimeNodeData(String name)
    {
        super(name);
    }

    /**
     * The id is held as a Long under "id", whereas the preset id and subtype below are Integer; a
     * value of another type stored under a key makes its getter throw ClassCastException.
     */
    public Long getID()
    {
        return (Long)getAttributeValue("id");
    }

    public void setID(Long iD)
    {
        setAttributeValue("id", iD);
    }

    public Integer getPresetID()
    {
        return (Integer)getAttributeValue("presetID");
    }

    public void setPresetID(Integer presetID)
    {
        setAttributeValue("presetID", presetID);
    }

    /**
     * The getter casts to the enum, so a raw string stored under "presetClass" would fail the
     * cast; STTLTimeNodePresetClassType.fromValue turns such a string into the constant.
     */
    public STTLTimeNodePresetClassType getPresetClass()
    {
        return (STTLTimeNodePresetClassType)getAttributeValue("presetClass");
    }

    public void setPresetClass(STTLTimeNodePresetClassType presetClass)
    {
        setAttributeValue("presetClass", presetClass);
    }

    public Integer getPresetSubtype()
    {
        return (Integer)getAttributeValue("presetSubtype");
    }

    public void setPresetSubtype(Integer presetSubtype)
    {
        setAttributeValue("presetSubtype", presetSubtype);
    }

    /**
     * Duration, repeat count and repeat duration all share AnimTime, under "dur", "repeatCount"
     * and "repeatDur".
     */
    public AnimTime getDuration()
    {
        return (AnimTime)getAttributeValue("dur");
    }

    public void setDuration(AnimTime duration)
    {
        setAttributeValue("dur", duration);
    }

    public AnimTime getRepeatCount()
    {
        return (AnimTime)getAttributeValue("repeatCount");
    }

    public void setRepeatCount(AnimTime repeatCount)
    {
        setAttributeValue("repeatCount", repeatCount);
    }

    public AnimTime getRepeatDuration()
    {
        return (AnimTime)getAttributeValue("repeatDur");
    }

    public void setRepeatDuration(AnimTime repeatDuration)
    {
        setAttributeValue("repeatDur", repeatDuration);
    }

    /**
     * Speed, acceleration and deceleration share AnimPercentage, under "spd", "accel" and "decel".
     */
    public AnimPercentage getSpeed()
    {
        return (AnimPercentage)getAttributeValue("spd");
    }

    public void setSpeed(AnimPercentage speed)
    {
        setAttributeValue("spd", speed);
    }

    public AnimPercentage getAcceleration()
    {
        return (AnimPercentage)getAttributeValue("accel");
    }

    public void setAcceleration(AnimPercentage acceleration)
    {
        setAttributeValue("accel", acceleration);
    }

    public AnimPercentage getDeceleration()
    {
        return (AnimPercentage)getAttributeValue("decel");
    }

    public void setDeceleration(AnimPercentage deceleration)
    {
        setAttributeValue("decel", deceleration);
    }

    public Boolean getAutoReverse()
    {
        return (Boolean)getAttributeValue("autoRev");
    }

    public void setAutoReverse(Boolean autoReverse)
    {
        setAttributeValue("autoRev", autoReverse);
    }

    /**
     * Restart, fill, master relation and node type are each held as their enum constant and read
     * back with a cast to that enum.
     */
    public STTLTimeNodeRestartType getRestart()
    {
        return (STTLTimeNodeRestartType)getAttributeValue("restart");
    }

    public void setRestart(STTLTimeNodeRestartType restart)
    {
        setAttributeValue("restart", restart);
    }

    public STTLTimeNodeFillType getFill()
    {
        return (STTLTimeNodeFillType)getAttributeValue("fill");
    }

    public void setFill(STTLTimeNodeFillType fill)
    {
        setAttributeValue("fill", fill);
    }

    /**
     * The time and event filters are plain strings; nothing here parses or checks them.
     */
    public String getTimeFilter()
    {
        return (String)getAttributeValue("tmFilter");
    }

    public void setTimeFilter(String timeFilter)
    {
        setAttributeValue("tmFilter", timeFilter);
    }

    public String getEventFilter()
    {
        return (String)getAttributeValue("evtFilter");
    }

    public void setEventFilter(String eventFilter)
    {
        setAttributeValue("evtFilter", eventFilter);
    }

    public Boolean getDisplay()
    {
        return (Boolean)getAttributeValue("display");
    }

    public void setDisplay(Boolean display)
    {
        setAttributeValue("display", display);
    }

    public STTLTimeNodeMasterRelation getMasterRelation()
    {
        return (STTLTimeNodeMasterRelation)getAttributeValue("masterRel");
    }

    public void setMasterRelation(STTLTimeNodeMasterRelation masterRelation)
    {
        setAttributeValue("masterRel", masterRelation);
    }

    public STTLTimeNodeType getNodeType()
    {
        return (STTLTimeNodeType)getAttributeValue("nodeType");
    }

    public void setNodeType(STTLTimeNodeType nodeType)
    {
        setAttributeValue("nodeType", nodeType);
    }

    /**
     * Start and end conditions are separate CTTLTimeConditionList children under "stCondLst" and
     * "endCondLst", while endSync is one CTTLTimeCondition rather than a list.
     */
    public CTTLTimeConditionList getStartConditionList()
    {
        return (CTTLTimeConditionList)getChildNode("stCondLst");
    }

    public void setStartConditionList(CTTLTimeConditionList startConditionList)
    {
        setChildNode("stCondLst", startConditionList);
    }

    public CTTLTimeConditionList getEndConditionList()
    {
        return (CTTLTimeConditionList)getChildNode("endCondLst");
    }

    public void setEndConditionList(CTTLTimeConditionList endConditionList)
    {
        setChildNode("endCondLst", endConditionList);
    }

    public CTTLTimeCondition getEndSync()
    {
        return (CTTLTimeCondition)getChildNode("endSync");
    }

    public void setEndSync(CTTLTimeCondition endSync)
    {
        setChildNode("endSync", endSync);
    }

    /**
     * Iteration settings sit in a nested CTTLIterateData child under "iterate", not in attributes
     * of this element.
     */
    public CTTLIterateData getIterateData()
    {
        return (CTTLIterateData)getChildNode("iterate");
    }

    public void setIterateData(CTTLIterateData iterateData)
    {
        setChildNode("iterate", iterateData);
    }

    /**
     * Child and sub time node lists share the type CTTimeNodeList but live under separate keys,
     * "childTnLst" and "subTnLst".
     */
    public CTTimeNodeList getChildTimeNodeList()
    {
        return (CTTimeNodeList)getChildNode("childTnLst");
    }

    public void setChildTimeNodeList(CTTimeNodeList childTimeNodeList)
    {
        setChildNode("childTnLst", childTimeNodeList);
    }

    public CTTimeNodeList getSubTimeNodeList()
    {
        return (CTTimeNodeList)getChildNode("subTnLst");
    }

    public void setSubTimeNodeList(CTTimeNodeList subTimeNodeList)
    {
        setChildNode("subTnLst", subTimeNodeList);
    }
}
