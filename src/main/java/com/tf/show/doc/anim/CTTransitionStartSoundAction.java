/*
 * Element type with no attributes or properties of its own beyond DocElement.
 */
package com.tf.show.doc.anim;

public class CTTransitionStartSoundAction extends DocElement
{

    protected CTTransitionStartSoundAction()
    {
        super(null);
    }
}
