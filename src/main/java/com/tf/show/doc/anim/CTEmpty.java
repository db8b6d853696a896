/*
 * Marker element that adds nothing to DocElement beyond its name.
 */
package com.tf.show.doc.anim;

public class CTEmpty extends DocElement
{
    public CTEmpty(String name)
    {
        super(name);
    }
}
