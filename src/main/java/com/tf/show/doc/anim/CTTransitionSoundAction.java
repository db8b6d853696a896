package com.tf.show.doc.anim;

/**
 * TODO: It was declared but there is no property??
 * 
 *
 */
public class CTTransitionSoundAction extends DocElement
{
    /**
     * Protected, so only subclasses or this package can create one.
     */
    protected CTTransitionSoundAction()
    {
        super(null);
    }
}
