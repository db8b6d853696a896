/*
 * Named list whose entries are restricted to StringElement items.
 */
package com.tf.show.doc.anim;

public class CTTLBehaviorAttributeNameList extends DocElementList<StringElement>
{
    public CTTLBehaviorAttributeNameList(String name)
    {
        super(name);
    }
}
