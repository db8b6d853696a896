/*
 * Command behavior node pairing a command type attribute ("type") with the command text ("cmd"),
 * plus the common behavior data child.
 */
package com.tf.show.doc.anim;

public class CTTLCommandBehavior extends ShowTimeNode
{
    public CTTLCommandBehavior(String name)
    {
        super(name);
    }

    public STTLCommandType getCommandType()
    {
        return (STTLCommandType)getAttributeValue("type");
    }

    public void setCommandType(STTLCommandType commandType)
    {
        setAttributeValue("type", commandType);
    }

    /**
     * The command text is stored as a raw string; this class does not parse it or check it against
     * the command type.
     */
    public String getCommand()
    {
        return (String)getAttributeValue("cmd");
    }

    public void setCommand(String command)
    {
        setAttributeValue("cmd", command);
    }

    public CTTLCommonBehaviorData getBehaviorData()
    {
        return (CTTLCommonBehaviorData)getChildNode("cBhvr");
    }

    public void setBehaviorData(CTTLCommonBehaviorData behaviorData)
    {
        setChildNode("cBhvr", behaviorData);
    }
}
