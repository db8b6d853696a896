/*
 * Wraps one STTLTriggerRuntimeNode constant, first, last or all, under "val"; CTTLTimeCondition
 * keeps it under "rtn".
 */
package com.tf.show.doc.anim;

public class CTTLTriggerRuntimeNode extends DocElement
{
    public CTTLTriggerRuntimeNode(String name)
    {
        super(name);
    }

    public STTLTriggerRuntimeNode getValue()
    {
        return (STTLTriggerRuntimeNode)getAttributeValue("val");
    }

    public void setValue(STTLTriggerRuntimeNode value)
    {
        setAttributeValue("val", value);
    }
}
