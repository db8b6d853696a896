/*
 * Builds a SlideTransition from a binary slide-info atom. parse reads the record's effect method,
 * direction, speed and advance settings, passes the method and direction codes to parseEffect and
 * the speed code to parseSpeed, and stores the results on a new transition. parseEffect maps each
 * numeric method code to a named transition element. For effects with variants, it also sets a
 * direction, orientation, black flag or spoke count from the direction code. All members are
 * static and keep no state, so calls need no particular order.
 */
package com.tf.show.filter.binary;

import com.tf.show.doc.SlideTransition;
import com.tf.show.doc.anim.CTCornerDirectionTransition;
import com.tf.show.doc.anim.CTEightDirectionTransition;
import com.tf.show.doc.anim.CTEmpty;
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

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public abstract class TransitionRecordParser {

    public static SlideTransition parse (SSlideInfoAtom record) {
        SlideTransition transition = new SlideTransition();
        
        // The effect element can be null: method 0 with direction 2, or any method code not
        // handled in parseEffect. It is passed on as it is.
        transition.setEffectElement(parseEffect(record.getMethod(), record.getDirection()));
        transition.setSpeed(parseSpeed(record.getEffectSpeed()));
        // The click flag is copied whatever its value, and the timed advance below is added
        // independently, so a slide can advance on both a click and a timer.
        transition.setAdvanceOnClick(record.isMouseClickMode());

        // The slide time is copied only when time mode is on; otherwise the transition's
        // advance-after-time setting is left untouched.
        if (record.isTimeMode()) {
            transition.setAdvanceAfterTime(record.getSlideTime());
        }

        return transition;
    }
    
    /**
     * Returns null for method 0 with direction 2 and for codes not listed here, such as 12, 14,
     * 15, 16, 24 and 25. In each variant switch, a direction value with no case keeps the
     * element's own default setting.
     */
    private static DocElement parseEffect (int method, int deirection) {
        DocElement transition = null;
        
        switch (method) {
            // Method 0 has three outcomes: direction 2 gives no effect element at all, direction 1
            // gives a cut through black, and any other direction gives a plain cut.
            case 0 : {
                if (deirection == 2) {
                    transition = null;
                } else {
                    transition = new CTOptionalBlackTransition("cut");
                    if (deirection == 1) {
                        ((CTOptionalBlackTransition) transition).setThroughBlack(true);
                    }
                }
            } break;

            case 1 : {
                transition = new CTEmpty("random");
            } break;

            case 2 : {
                transition = new CTOrientationTransition("blinds");
                // Only direction 0 makes blinds vertical; here the vertical value is 0, whereas
                // checker, randomBar and comb use 1.
                if (deirection == 0) {
                    ((CTOrientationTransition) transition).setDirection(STDirection.VERTICAL);
                }
            } break;

            case 3 : {
                transition = new CTOrientationTransition("checker");
                if (deirection == 1) {
                    ((CTOrientationTransition) transition).setDirection(STDirection.VERTICAL);
                }
            } break;

            case 4 : {
                transition = new CTEightDirectionTransition("cover");
                // Direction codes 1 to 7 select the cover direction, for example 5 gives RIGHT_UP.
                // Code 0 and any other value keep the element's default direction.
                switch (deirection) {
                    case 1 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.UP);
                    break;

                    case 2 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.RIGHT);
                    break;

                    case 3 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.DOWN);
                    break;

                    case 4 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.LEFT_UP);
                    break;

                    case 5 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.RIGHT_UP);
                    break;

                    case 6 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.LEFT_DOWN);
                    break;

                    case 7 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.RIGHT_DOWN);
                    break;

                    default :
                }
            } break;

            case 5 : {
                transition = new CTEmpty("dissolve");
            } break;

            // Method 6 always sets fading through black; method 23 below builds the same fade
            // element but leaves the black flag unset.
            case 6 : {
                transition = new CTOptionalBlackTransition("fade");
                ((CTOptionalBlackTransition) transition).setThroughBlack(true);
            } break;

            case 7 : {
                transition = new CTEightDirectionTransition("pull");
                // Pull uses exactly the same direction table as cover: 1 is UP, through to 7,
                // which is RIGHT_DOWN.
                switch (deirection) {
                    case 1 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.UP);
                    break;

                    case 2 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.RIGHT);
                    break;

                    case 3 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.DOWN);
                    break;

                    case 4 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.LEFT_UP);
                    break;

                    case 5 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.RIGHT_UP);
                    break;

                    case 6 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.LEFT_DOWN);
                    break;

                    case 7 :
                        ((CTEightDirectionTransition) transition).setDirection(STTransitionEightDirectionType.RIGHT_DOWN);
                    break;

                    default :
                }
            } break;

            case 11 : {
                transition = new CTInOutTransition("zoom");
                // Only direction 1 turns zoom inward; every other value keeps the default.
                if (deirection == 1) {
                    ((CTInOutTransition) transition).setDirection(STTransitionInOutDirectionType.IN);
                }
            } break;

            case 13 : {
                transition = new CTSplitTransition("split");
                // The split code behaves like two flags: 1 selects the inward direction, 2 selects
                // vertical orientation, and 3 sets both. Direction 0 and values above 3 keep both
                // defaults.
                switch (deirection) {
                    case 1 :
                        ((CTSplitTransition) transition).setDirection(STTransitionInOutDirectionType.IN);
                    break;

                    case 2 :
                        ((CTSplitTransition) transition).setOrientation(STDirection.VERTICAL);
                    break;

                    case 3 :
                        ((CTSplitTransition) transition).setOrientation(STDirection.VERTICAL);
                        ((CTSplitTransition) transition).setDirection(STTransitionInOutDirectionType.IN);
                    break;

                    default :
                }
            } break;

            case 17 : {
                transition = new CTEmpty("diamond");
            } break;

            case 18 : {
                transition = new CTEmpty("plus");
            } break;

            case 19 : {
                transition = new CTEmpty("wedge");
            } break;

            case 20 : {
                transition = new CTSideDirectionTransition("push");
                // Push maps 0, 1, 2 and 3 to left, up, right and down; values outside 0 to 3 keep
                // the default.
                switch (deirection) {
                    case 0 :
                        ((CTSideDirectionTransition) transition).setDirection(STTransitionSideDirectionType.LEFT);
                    break;

                    case 1 :
                        ((CTSideDirectionTransition) transition).setDirection(STTransitionSideDirectionType.UP);
                    break;

                    case 2 :
                        ((CTSideDirectionTransition) transition).setDirection(STTransitionSideDirectionType.RIGHT);
                    break;

                    case 3 :
                        ((CTSideDirectionTransition) transition).setDirection(STTransitionSideDirectionType.DOWN);
                    break;

                    default :
                }
            } break;

            case 10 : {
                transition = new CTSideDirectionTransition("wipe");
                // Wipe shares push's mapping for 1 to 3, but has no case for 0, so direction 0
                // keeps the element's default direction.
                switch (deirection) {
                    case 1 :
                        ((CTSideDirectionTransition) transition).setDirection(STTransitionSideDirectionType.UP);
                    break;

                    case 2 :
                        ((CTSideDirectionTransition) transition).setDirection(STTransitionSideDirectionType.RIGHT);
                    break;

                    case 3 :
                        ((CTSideDirectionTransition) transition).setDirection(STTransitionSideDirectionType.DOWN);
                    break;

                    default :
                }
            } break;

            case 26 : {
                transition = new CTWheelTransition("wheel");
                // For the handled codes 1, 2, 3 and 8, the spoke count equals the direction code
                // itself, for example 8 gives eight spokes. Any other code keeps the default spoke
                // count.
                switch (deirection) {
                    case 1 :
                        ((CTWheelTransition) transition).setSpokes(1);
                    break;

                    case 2 :
                        ((CTWheelTransition) transition).setSpokes(2);
                    break;

                    case 3 :
                        ((CTWheelTransition) transition).setSpokes(3);
                    break;

                    case 8 :
                        ((CTWheelTransition) transition).setSpokes(8);
                    break;

                    default :
                }
            } break;

            case 8 : {
                transition = new CTOrientationTransition("randomBar");
                // Direction 1 makes the random bars vertical; any other value keeps the default
                // orientation.
                if (deirection == 1) {
                    ((CTOrientationTransition) transition).setDirection(STDirection.VERTICAL);
                }
            } break;

            case 21 : {
                transition = new CTOrientationTransition("comb");
                // As with randomBar, only direction 1 selects vertical.
                if (deirection == 1) {
                    ((CTOrientationTransition) transition).setDirection(STDirection.VERTICAL);
                }
            } break;

            case 9 : {
                transition = new CTCornerDirectionTransition("strips");
                // Only codes 5, 6 and 7 choose a corner for strips; 4 and all other values keep
                // the element's default corner.
                switch (deirection) {
                    case 5 :
                        ((CTCornerDirectionTransition) transition).setDirection(STTransitionCornerDirectionType.RIGHT_UP);
                    break;

                    case 6 :
                        ((CTCornerDirectionTransition) transition).setDirection(STTransitionCornerDirectionType.LEFT_DOWN);
                    break;

                    case 7 :
                        ((CTCornerDirectionTransition) transition).setDirection(STTransitionCornerDirectionType.RIGHT_DOWN);
                    break;

                    default :
                }
            } break;

            case 22 : {
                transition = new CTEmpty("newsflash");
            } break;

            // Method 23 is the same fade element as method 6, but without the through-black flag
            // set.
            case 23 : {
                transition = new CTOptionalBlackTransition("fade");
            } break;

            case 27 : {
                transition = new CTEmpty("circle");
            } break;

            // Any method code without a case yields no effect element, and parse stores that null
            // on the transition.
            default : {
                transition = null;
            }
        }

        return transition;
    }

    /**
     * Maps the record's speed code: 0 is SLOW and 1 is MEDIUM. Every other value, including 2,
     * negative numbers and large numbers, falls through to FAST, so the result is never null.
     */
    private static STTransitionSpeed parseSpeed (int speed) {
        STTransitionSpeed result = null;

        switch (speed) {
            case 0 :
                result = STTransitionSpeed.SLOW;
            break;

            case 1 :
                result = STTransitionSpeed.MEDIUM;
            break;

            default :
                result = STTransitionSpeed.FAST;
        }

        return result;
    }
}
