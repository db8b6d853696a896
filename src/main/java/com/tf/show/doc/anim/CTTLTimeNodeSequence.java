/*
 * A sequence container node: besides the "cTn" data reached through ShowTimeNode, it has a
 * concurrent flag and a next action as attributes.
 */
package com.tf.show.doc.anim;

public class CTTLTimeNodeSequence extends ShowTimeNode
{
    public CTTLTimeNodeSequence(String name)
    {
        super(name);
    }

    public Boolean getConcurrent()
    {
        return (Boolean)getAttributeValue("concurrent");
    }

    public void setConcurrent(Boolean concurrent)
    {
        setAttributeValue("concurrent", concurrent);
    }

    /**
     * The next action is held as an STTLNextActionType constant, NONE or SEEK, under "nextAc".
     */
    public STTLNextActionType getNextAction()
    {
        return (STTLNextActionType)getAttributeValue("nextAc");
    }

    public void setNextAction(STTLNextActionType nextAction)
    {
        setAttributeValue("nextAc", nextAction);
    }
}
