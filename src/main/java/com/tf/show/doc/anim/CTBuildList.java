/*
 * A named element list whose entries are any DocElement subtype.
 */
package com.tf.show.doc.anim;

public class CTBuildList extends DocElementList<DocElement>
{
    public CTBuildList(String name)
    {
        super(name);
    }
}
