/*
 * Named element list whose children are ShowTimeNode entries, kept in order.
 */
package com.tf.show.doc.anim;

public class CTTimeNodeList extends DocElementList<ShowTimeNode>
{

    public CTTimeNodeList(String name)
    {
        super(name);
    }
}
