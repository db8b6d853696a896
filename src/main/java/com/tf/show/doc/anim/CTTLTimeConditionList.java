/*
 * Typed list of CTTLTimeCondition entries, used for both the start and end condition lists of a
 * time node.
 */
package com.tf.show.doc.anim;

public class CTTLTimeConditionList extends DocElementList<CTTLTimeCondition>
{
    public CTTLTimeConditionList(String name)
    {
        super(name);
    }
}
