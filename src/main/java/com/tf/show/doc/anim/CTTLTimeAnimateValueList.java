/*
 * Typed list of CTTLTimeAnimateValue points; it adds nothing to DocElementList beyond the element
 * type.
 */
package com.tf.show.doc.anim;

public class CTTLTimeAnimateValueList extends DocElementList<CTTLTimeAnimateValue>
{
    public CTTLTimeAnimateValueList(String name)
    {
        super(name);
    }
}
