/*
 * Wraps a CTSlideTransition element for a slide's transition. Getters return null while no element
 * is set, and each setter first creates a "transition" element if none exists. The effect is found
 * by scanning child nodes, so setEffectElement swaps it by removing the current effect child and
 * appending the new one.
 */
package com.tf.show.doc;

import com.tf.show.doc.anim.CTSlideTransition;
import com.tf.show.doc.anim.CTTransitionSoundAction;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.anim.STTransitionSpeed;

import java.util.Iterator;

/**
 * This class holds the transition of a slide. The transition effect is the
 * first child node that is neither a sound action nor an extension list.
 */
public class SlideTransition implements Cloneable {

    private CTSlideTransition element;

    @Override
    public Object clone() {
        SlideTransition transition = new SlideTransition();
        // Unlike SlideTiming, a missing element is accepted here, and the copy simply has none.
        if (element != null) {
            transition.element = (CTSlideTransition) element.clone();
        }
        return transition;
    }

    public Long getAdvanceAfterTime() {
        return element != null ? element.getAdvanceAfterTime() : null;
    }

    public Boolean getAdvanceOnClick() {
        return element != null ? element.getAdvanceOnClick() : null;
    }

    /**
     * Returns the first child whose name is neither "sndAc" nor "extLst". It returns null when
     * there is no element or no such child; for example, children named sndAc, X and extLst yield
     * X.
     */
    public DocElement getEffectElement() {
        if (this.element != null) {
            DocElement element;
            String name;
            for (Iterator it = this.element.getChildNodes().iterator(); it.hasNext();) {
                element = (DocElement) it.next();
                name = element.getName();
                if ("sndAc".equals(name) || "extLst".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$
                    continue;
                return element;
            }
        }
        return null;
    }

    public STTransitionSpeed getSpeed() {
        return element != null ? element.getTransitionSpeed() : null;
    }

    public void setAdvanceAfterTime(long advanceAfterTime) {
        if (this.element == null) {
            this.element = new CTSlideTransition("transition"); //$NON-NLS-1$
        }
        this.element.setAdvanceAfterTime(advanceAfterTime);
    }

    public void setAdvanceOnClick(Boolean advanceOnClick) {
        if (this.element == null) {
            this.element = new CTSlideTransition("transition"); //$NON-NLS-1$
        }
        this.element.setAdvanceOnClick(advanceOnClick);
    }

    public void setEffectElement(DocElement effectElement) {
        if (this.element == null) {
            this.element = new CTSlideTransition("transition"); //$NON-NLS-1$
        }
        // The old effect must be removed first, because getEffectElement returns the first
        // qualifying child and would keep finding the old one. The new effect is appended last,
        // after any sound action or extension list. Passing null only removes the old effect.
        DocElement oldElement = getEffectElement();
        if (oldElement != null) {
            element.removeChildNode(oldElement);
        }
        if (effectElement != null) {
            element.appendChildNode(effectElement);
        }
    }

    public void setElement(CTSlideTransition element) {
        this.element = element;
    }

    public void setSoundAction(CTTransitionSoundAction soundAction) {
        if (this.element == null) {
            this.element = new CTSlideTransition("transition"); //$NON-NLS-1$
        }
        this.element.setSoundAction(soundAction);
    }

    public void setSpeed(STTransitionSpeed speed) {
        if (this.element == null) {
            this.element = new CTSlideTransition("transition"); //$NON-NLS-1$
        }
        this.element.setTransitionSpeed(speed);
    }

}
