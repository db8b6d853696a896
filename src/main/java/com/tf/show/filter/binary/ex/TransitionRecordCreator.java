/*
 * Converts a slide transition from the document model into an SSlideInfoAtom for the binary
 * format. create reads the transition's effect element, speed, click and timing settings.
 * getMethodAndDirection picks an effect code and a direction code from the element's name, and for
 * effects with options it casts the element to its typed transition class to read them. getSpeed
 * maps the speed enum, and the hide flag is set from active even when there is no transition.
 */
package com.tf.show.filter.binary.ex;

import com.tf.show.doc.SlideTransition;
import com.tf.show.doc.anim.CTCornerDirectionTransition;
import com.tf.show.doc.anim.CTEightDirectionTransition;
import com.tf.show.doc.anim.CTInOutTransition;
import com.tf.show.doc.anim.CTOptionalBlackTransition;
import com.tf.show.doc.anim.CTOrientationTransition;
import com.tf.show.doc.anim.CTSideDirectionTransition;
import com.tf.show.doc.anim.CTSplitTransition;
import com.tf.show.doc.anim.CTWheelTransition;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.anim.STDirection;
import com.tf.show.doc.anim.STTransitionCornerDirectionType;
import com.tf.show.doc.anim.STTransitionEightDirectionType;
import com.tf.show.doc.anim.STTransitionInOutDirectionType;
import com.tf.show.doc.anim.STTransitionSideDirectionType;
import com.tf.show.doc.anim.STTransitionSpeed;
import com.tf.show.filter.binary.record.SSlideInfoAtom;
import com.tf.show.filter.util.PPTConstant;

public abstract class TransitionRecordCreator implements PPTConstant {

    /**
     * With a null transition only the hide flag is set; the animation, speed, click and timing
     * fields keep the values a new SSlideInfoAtom starts with.
     */
    public static SSlideInfoAtom create(final SlideTransition transition, final boolean active) {
        SSlideInfoAtom slideInfo = new SSlideInfoAtom();

        if (transition != null) {
            int[] typeAndDirection = getMethodAndDirection(transition.getEffectElement());
            slideInfo.setAnimationType(typeAndDirection[0], typeAndDirection[1]);

            int speed = getSpeed(transition.getSpeed());
            slideInfo.setEffectSpeed(speed);

            // Advancing on click stays on unless the value is exactly FALSE, so null gives 1.
            slideInfo.setMouseClick(!Boolean.FALSE.equals(transition.getAdvanceOnClick()) ? 1 : 0);

            Long advanceAfterTime = transition.getAdvanceAfterTime();
            if (advanceAfterTime != null) {
                // The flag 4 (1 << 2) marks timed advance; intValue cuts the long time to int, so
                // values beyond the int range wrap.
                slideInfo.setTime(1 << 2);
                slideInfo.setSlideTime(advanceAfterTime.intValue());
            } else {
                slideInfo.setTime(0);
                slideInfo.setSlideTime(0);
            }
        }

        // An inactive slide is written as hidden.
        slideInfo.setHideSlide(!active);

        return slideInfo;
    }

    /**
     * Returns {effect, direction}. A null element gives {0, 2}, and an unrecognized name leaves
     * both at 0. Each recognized name expects the element to be the matching typed transition
     * class, otherwise the cast throws ClassCastException.
     */
    private static int[] getMethodAndDirection(final DocElement effectElement) {
        final int[] methodAndDirection = new int[2];

        if (effectElement == null) {
            // the default.
            methodAndDirection[0] = 0;
            methodAndDirection[1] = 2;
        } else {
            String name = effectElement.getName();
            if ("blinds".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 2;
                // Blinds maps vertical to 0 and anything else, including null, to 1, which is the
                // reverse of checker, comb and randomBar.
                STDirection direction = ((CTOrientationTransition) effectElement).getDirection();
                methodAndDirection[1] = (STDirection.VERTICAL.equals(direction) ? 0 : 1);
            } else if ("checker".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 3;
                STDirection direction = ((CTOrientationTransition) effectElement).getDirection();
                methodAndDirection[1] = (STDirection.VERTICAL.equals(direction) ? 1 : 0);
            } else if ("circle".equals(name)) {
                // Effects without options (circle, dissolve, diamond, newsflash, plus and wedge)
                // set only the effect code and leave the direction at 0.
                methodAndDirection[0] = 27;
            } else if ("dissolve".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 5;
            } else if ("comb".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 21;
                STDirection direction = ((CTOrientationTransition) effectElement).getDirection();
                methodAndDirection[1] = (STDirection.VERTICAL.equals(direction) ? 1 : 0);
            } else if ("cover".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 4;
                // Cover and pull share this eight-direction table: UP 1, RIGHT 2, DOWN 3, LEFT_UP
                // 4, RIGHT_UP 5, LEFT_DOWN 6, RIGHT_DOWN 7; any other value, such as LEFT, and
                // null give 0.
                STTransitionEightDirectionType direction = ((CTEightDirectionTransition) effectElement).getDirection();
                if (direction != null) {
                    switch (direction) {
                    case DOWN:
                        methodAndDirection[1] = 3;
                        break;
                    case RIGHT:
                        methodAndDirection[1] = 2;
                        break;
                    case UP:
                        methodAndDirection[1] = 1;
                        break;
                    case LEFT_DOWN:
                        methodAndDirection[1] = 6;
                        break;
                    case LEFT_UP:
                        methodAndDirection[1] = 4;
                        break;
                    case RIGHT_DOWN:
                        methodAndDirection[1] = 7;
                        break;
                    case RIGHT_UP:
                        methodAndDirection[1] = 5;
                        break;
                    default:
                        methodAndDirection[1] = 0;
                    }
                } else {
                    methodAndDirection[1] = 0;
                }
            } else if ("cut".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 0;
                // Cut uses the direction slot for the through-black flag: 1 only when it is TRUE,
                // and 0 for FALSE or null.
                Boolean blackout = ((CTOptionalBlackTransition) effectElement).getThroughBlack();
                methodAndDirection[1] = (blackout != null && blackout) ? 1 : 0;
            } else if ("diamond".equals(name)) {
                methodAndDirection[0] = 17;
            } else if ("fade".equals(name)) { //$NON-NLS-1$
                Boolean blackout = ((CTOptionalBlackTransition) effectElement).getThroughBlack();
                // Fade puts the through-black choice into the effect code instead: TRUE gives 6,
                // FALSE or null gives 23, and the direction stays 0.
                methodAndDirection[0] = (blackout != null && blackout) ? 6 : 23;
            } else if ("newsflash".equals(name)) {
                methodAndDirection[0] = 22;
            } else if ("plus".equals(name)) {
                methodAndDirection[0] = 18;
            } else if ("pull".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 7;
                // Same direction table as cover.
                STTransitionEightDirectionType direction = ((CTEightDirectionTransition) effectElement).getDirection();
                if (direction != null) {
                    switch (direction) {
                    case DOWN:
                        methodAndDirection[1] = 3;
                        break;
                    case RIGHT:
                        methodAndDirection[1] = 2;
                        break;
                    case UP:
                        methodAndDirection[1] = 1;
                        break;
                    case LEFT_DOWN:
                        methodAndDirection[1] = 6;
                        break;
                    case LEFT_UP:
                        methodAndDirection[1] = 4;
                        break;
                    case RIGHT_DOWN:
                        methodAndDirection[1] = 7;
                        break;
                    case RIGHT_UP:
                        methodAndDirection[1] = 5;
                        break;
                    default:
                        methodAndDirection[1] = 0;
                    }
                } else {
                    methodAndDirection[1] = 0;
                }
            } else if ("push".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 20;
                // Push maps the side directions UP to 1, RIGHT to 2 and DOWN to 3; anything else,
                // including null, gives 0.
                STTransitionSideDirectionType direction = ((CTSideDirectionTransition) effectElement).getDirection();
                if (direction != null) {
                    switch (direction) {
                    case DOWN:
                        methodAndDirection[1] = 3;
                        break;
                    case RIGHT:
                        methodAndDirection[1] = 2;
                        break;
                    case UP:
                        methodAndDirection[1] = 1;
                        break;
                    default:
                        methodAndDirection[1] = 0;
                    }
                } else {
                    methodAndDirection[1] = 0;
                }
            } else if ("random".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 1;
                methodAndDirection[1] = 0;
            } else if ("randomBar".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 8;
                STDirection direction = ((CTOrientationTransition) effectElement).getDirection();
                methodAndDirection[1] = (STDirection.VERTICAL.equals(direction) ? 1 : 0);
            } else if ("split".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 13;
                STDirection orientation = ((CTSplitTransition) effectElement).getOrientation();
                STTransitionInOutDirectionType direction = ((CTSplitTransition) effectElement).getDirection();
                // Split combines orientation and direction: vertical in gives 3, vertical out 2,
                // horizontal in 1 and horizontal out 0. A null orientation counts as not vertical,
                // and a null direction as not in.
                if (STDirection.VERTICAL.equals(orientation)) {
                    methodAndDirection[1] = (STTransitionInOutDirectionType.IN.equals(direction) ? 3 : 2);
                } else {
                    methodAndDirection[1] = (STTransitionInOutDirectionType.IN.equals(direction) ? 1 : 0);
                }
            } else if ("strips".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 9;
                // Only LEFT_DOWN, RIGHT_DOWN and RIGHT_UP have codes of their own; any other
                // corner, and null, fall back to 4.
                STTransitionCornerDirectionType direction = ((CTCornerDirectionTransition) effectElement).getDirection();
                if (direction != null) {
                    switch (direction) {
                    case LEFT_DOWN:
                        methodAndDirection[1] = 6;
                        break;
                    case RIGHT_DOWN:
                        methodAndDirection[1] = 7;
                        break;
                    case RIGHT_UP:
                        methodAndDirection[1] = 5;
                        break;
                    default:
                        methodAndDirection[1] = 4;
                    }
                } else {
                    methodAndDirection[1] = 4;
                }
            } else if ("wedge".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 19;
            } else if ("wheel".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 26;
                Long spokes = ((CTWheelTransition) effectElement).getSpokes();
                if (spokes != null) {
                    // Spoke counts of 1, 2, 3 and 8 pass through unchanged; every other count and
                    // null become 4, so 6 spokes are written as 4.
                    switch (spokes.intValue()) {
                    case 1:
                        methodAndDirection[1] = 1;
                        break;
                    case 2:
                        methodAndDirection[1] = 2;
                        break;
                    case 3:
                        methodAndDirection[1] = 3;
                        break;
                    case 8:
                        methodAndDirection[1] = 8;
                        break;
                    default:
                        methodAndDirection[1] = 4;
                    }
                } else {
                    methodAndDirection[1] = 4;
                }
            } else if ("wipe".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 10;
                // Same side-direction table as push.
                STTransitionSideDirectionType direction = ((CTSideDirectionTransition) effectElement).getDirection();
                if (direction != null) {
                    switch (direction) {
                    case DOWN:
                        methodAndDirection[1] = 3;
                        break;
                    case RIGHT:
                        methodAndDirection[1] = 2;
                        break;
                    case UP:
                        methodAndDirection[1] = 1;
                        break;
                    default:
                        methodAndDirection[1] = 0;
                    }
                } else {
                    methodAndDirection[1] = 0;
                }
            } else if ("zoom".equals(name)) { //$NON-NLS-1$
                methodAndDirection[0] = 11;
                STTransitionInOutDirectionType direction = ((CTInOutTransition) effectElement).getDirection();
                // Zoom gives 1 for IN and 0 for OUT or null.
                methodAndDirection[1] = (STTransitionInOutDirectionType.IN.equals(direction) ? 1 : 0);
            }
        }
        return methodAndDirection;
    }

    private static int getSpeed(final STTransitionSpeed spdValue) {
        int speed = 0;
        // A null speed is treated like the default case: SLOW gives 0, MEDIUM gives 1, and any
        // other value gives 2.
        if (spdValue != null) {
            switch (spdValue) {
            case SLOW:
                speed = 0;
                break;
            case MEDIUM:
                speed = 1;
                break;
            default:
                speed = 2;
            }
        } else {
            speed = 2;
        }
        return speed;
    }
}
