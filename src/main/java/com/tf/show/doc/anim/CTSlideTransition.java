/*
 * Slide transition element holding speed, click-advance and timed-advance attributes plus an
 * optional sound action child under "sndAc".
 */
package com.tf.show.doc.anim;

public class CTSlideTransition extends DocElement
{
    public CTSlideTransition(String name)
    {
        super(name);
    }

    public STTransitionSpeed getTransitionSpeed()
    {
        return (STTransitionSpeed)getAttributeValue("spd");
    }

    public void setTransitionSpeed(STTransitionSpeed transitionSpeed)
    {
        setAttributeValue("spd", transitionSpeed);
    }

    public Boolean getAdvanceOnClick()
    {
        return (Boolean)getAttributeValue("advClick");
    }

    public void setAdvanceOnClick(Boolean advanceOnClick)
    {
        setAttributeValue("advClick", advanceOnClick);
    }

    public Long getAdvanceAfterTime()
    {
        // The boxed return can be null, yet setAdvanceAfterTime takes a primitive long, so that
        // setter always stores a non-null Long.
        return (Long)getAttributeValue("advTm");
    }

    public void setAdvanceAfterTime(long advanceAfterTime)
    {
        setAttributeValue("advTm", Long.valueOf(advanceAfterTime));
    }

    public CTTransitionSoundAction getSoundAction()
    {
        DocElement action = getChildNode("sndAc");
        // Unlike the other getters, this one checks the type first: a null, or any child under
        // "sndAc" that is not a CTTransitionSoundAction, yields null instead of a
        // ClassCastException.
        return action instanceof CTTransitionSoundAction ? (CTTransitionSoundAction) action : null;
    }

    public void setSoundAction(CTTransitionSoundAction soundAction)
    {
        setChildNode("sndAc", soundAction);
    }
}
