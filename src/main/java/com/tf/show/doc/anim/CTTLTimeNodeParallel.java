/*
 * A parallel container node that adds nothing to ShowTimeNode; its timing sits directly under
 * "cTn".
 */
package com.tf.show.doc.anim;

public class CTTLTimeNodeParallel extends ShowTimeNode
{
    public CTTLTimeNodeParallel(String name)
    {
        super(name);
    }
}
