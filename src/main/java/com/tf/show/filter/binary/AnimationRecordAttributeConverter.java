/*
 * Converts between the numeric codes and bit flags stored in binary animation records and the enum
 * values and elements of the animation document model, in both directions. Readers call the
 * Integer-taking getters to turn a stored code into an enum, and the enum-taking overloads give
 * writers a BinaryField.SInt. Typed variant values are decoded by BinaryFieldReader from a
 * variant's raw bytes, with the variant's type byte choosing the field class. The parse methods
 * take an attribute record and write straight into a document element passed in, using bit flags
 * or an instance number to choose what is read. Every method is static and no state is shared
 * between calls.
 */
package com.tf.show.filter.binary;

import com.tf.awt.Color;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.show.doc.anim.AnimPercentage;
import com.tf.show.doc.anim.AnimTime;
import com.tf.show.doc.anim.CTTLAnimVariant;
import com.tf.show.doc.anim.CTTLAnimVariantBooleanVal;
import com.tf.show.doc.anim.CTTLAnimVariantFloatVal;
import com.tf.show.doc.anim.CTTLAnimVariantIntegerVal;
import com.tf.show.doc.anim.CTTLAnimVariantStringVal;
import com.tf.show.doc.anim.CTTLAnimateBehavior;
import com.tf.show.doc.anim.CTTLAnimateColorBehavior;
import com.tf.show.doc.anim.CTTLAnimateEffectBehavior;
import com.tf.show.doc.anim.CTTLAnimateMotionBehavior;
import com.tf.show.doc.anim.CTTLAnimateRotationBehavior;
import com.tf.show.doc.anim.CTTLAnimateScaleBehavior;
import com.tf.show.doc.anim.CTTLByAnimateColorTransform;
import com.tf.show.doc.anim.CTTLByHslColorTransform;
import com.tf.show.doc.anim.CTTLByRgbColorTransform;
import com.tf.show.doc.anim.CTTLCommandBehavior;
import com.tf.show.doc.anim.CTTLCommonMediaNodeData;
import com.tf.show.doc.anim.CTTLCommonTimeNodeData;
import com.tf.show.doc.anim.CTTLMediaNodeAudio;
import com.tf.show.doc.anim.CTTLMediaNodeVideo;
import com.tf.show.doc.anim.CTTLPoint;
import com.tf.show.doc.anim.CTTLSetBehavior;
import com.tf.show.doc.anim.CTTLTimeNodeSequence;
import com.tf.show.doc.anim.CustomElement;
import com.tf.show.doc.anim.DocAttribute;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.anim.STIterateType;
import com.tf.show.doc.anim.STTLAnimateBehaviorCalcMode;
import com.tf.show.doc.anim.STTLAnimateBehaviorValueType;
import com.tf.show.doc.anim.STTLAnimateColorSpace;
import com.tf.show.doc.anim.STTLAnimateEffectTransition;
import com.tf.show.doc.anim.STTLAnimateMotionBehaviorOrigin;
import com.tf.show.doc.anim.STTLCommandType;
import com.tf.show.doc.anim.STTLNextActionType;
import com.tf.show.doc.anim.STTLTimeNodeFillType;
import com.tf.show.doc.anim.STTLTimeNodeMasterRelation;
import com.tf.show.doc.anim.STTLTimeNodePresetClassType;
import com.tf.show.doc.anim.STTLTimeNodeRestartType;
import com.tf.show.doc.anim.STTLTimeNodeType;
import com.tf.show.doc.anim.STTLTriggerEvent;
import com.tf.show.doc.anim.STTLTriggerRuntimeNode;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.anim.BRAnimVariant;
import com.tf.show.filter.binary.record.anim.BRAnimateColorBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateRotationBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateScaleBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRTimeAnimateValue;
import com.tf.show.filter.binary.record.anim.BRTimingAttributes;

/**
 * Has only static methods and no fields, so callers use it without an instance and calls do not
 * affect each other.
 */
public class AnimationRecordAttributeConverter {

    /**
     * Chooses the field class from the variant's type byte: 0 is read as Byte, 1 as SInt, 2 as
     * Float and 3 as String, and any other type gives null. parseAnimVariant differs here, because
     * it reads type 0 as Bool.
     */
    public static Object getAnimVariantValue(BRAnimVariant val) {
        Object result = null;

        // The byte is widened with its sign, so a stored type of 200 arrives as -56 and matches no
        // case, which leaves the result null.
        switch (Integer.valueOf(val.type.value().byteValue())) {
            case 0:
                result = getAnimVariantValue(BinaryField.Byte.class, val);
                break;
            case 1:
                result = getAnimVariantValue(BinaryField.SInt.class, val);
                break;
            case 2:
                result = getAnimVariantValue(BinaryField.Float.class, val);
                break;
            case 3:
                result = getAnimVariantValue(BinaryField.String.class, val);
                break;
        }

        return result;
    }

    /**
     * Reads a single field of the requested class from the variant's raw value bytes and returns
     * its unwrapped value. When the reader returns null, so does this method, so casts in callers
     * then receive null.
     */
    public static Object getAnimVariantValue(Class<? extends BinaryField> type, BRAnimVariant val) {

        // Offset 0 means the field is taken to start at the first byte of the stored value.
        BinaryFieldReader.ReadResult rst = BinaryFieldReader.read(type, val.value.value(), 0);
        if (rst != null) {
            return rst.getFieldObject().value();
        }

        return null;
    }

    /**
     * Maps code 0 to DISCRETE, 1 to LINEAR and 2 to FORMULA, and any other code to null. A null
     * argument throws NullPointerException when the switch unboxes it.
     */
    public static STTLAnimateBehaviorCalcMode getAnimateBehaviorCalculationMode(Integer calcmode) {

        STTLAnimateBehaviorCalcMode sitm = null;

        switch (calcmode) {
            case 0:
                sitm = STTLAnimateBehaviorCalcMode.DISCRETE;
                break;
            case 1:
                sitm = STTLAnimateBehaviorCalcMode.LINEAR;
                break;
            case 2:
                sitm = STTLAnimateBehaviorCalcMode.FORMULA;
                break;
        }

        return sitm;
    }

    /**
     * Reverses the mapping above. Because result starts at 0, a value matching no branch is
     * written as 0, the same code as DISCRETE. A null argument throws, since equals is called on
     * it.
     */
    public static BinaryField.SInt getAnimateBehaviorCalculationMode(STTLAnimateBehaviorCalcMode sitm) {

        Integer result = 0;

        if (sitm.equals(STTLAnimateBehaviorCalcMode.DISCRETE)) {
            result = 0;
        } else if (sitm.equals(STTLAnimateBehaviorCalcMode.LINEAR)) {
            result = 1;
        } else if (sitm.equals(STTLAnimateBehaviorCalcMode.FORMULA)) {
            result = 2;
        }

        return BinaryField.SInt.valueOf(result);

    }

    /**
     * Maps code 0 to STRING, 1 to NUMBER and 2 to COLOR, and other codes to null. A null Integer
     * throws when unboxed.
     */
    public static STTLAnimateBehaviorValueType getAnimateBehaviorValueType(Integer valuetype) {

        STTLAnimateBehaviorValueType sitm = null;

        switch (valuetype) {
            case 0:
                sitm = STTLAnimateBehaviorValueType.STRING;
                break;
            case 1:
                sitm = STTLAnimateBehaviorValueType.NUMBER;
                break;
            case 2:
                sitm = STTLAnimateBehaviorValueType.COLOR;
                break;
        }

        return sitm;
    }

    /**
     * Writes STRING as 0, NUMBER as 1 and COLOR as 2. Unmatched values fall back to 0, and a null
     * argument throws on equals.
     */
    public static BinaryField.SInt getAnimateBehaviorValueType(STTLAnimateBehaviorValueType sitm) {

        Integer result = 0;

        if (sitm.equals(STTLAnimateBehaviorValueType.STRING)) {
            result = 0;
        } else if (sitm.equals(STTLAnimateBehaviorValueType.NUMBER)) {
            result = 1;
        } else if (sitm.equals(STTLAnimateBehaviorValueType.COLOR)) {
            result = 2;
        }

        return BinaryField.SInt.valueOf(result);
    }

    /**
     * Only bit 3 of the flags is tested. For example, flags 8 (binary 1000) give RGB and flags 7
     * (binary 0111) give HSL.
     */
    public static STTLAnimateColorSpace getColorSpace(BRAnimateColorBehaviorAttributes attr) {

        if (!parseBitFlag(attr.flags.value().intValue(), 3)) {
            return STTLAnimateColorSpace.HSL;
        } else {
            return STTLAnimateColorSpace.RGB;
        }

    }

    /**
     * The Long is cut to its low 32 bits by intValue before the switch. Codes 0, 1 and 2 give
     * EVENT, CALL and VERB, and others give null.
     */
    public static STTLCommandType getCommandType(Long ct) {

        STTLCommandType result = null;

        switch (ct.intValue()) {
            case 0:
                result = STTLCommandType.EVENT;
                break;
            case 1:
                result = STTLCommandType.CALL;
                break;
            case 2:
                result = STTLCommandType.VERB;
                break;
        }

        return result;
    }

    /**
     * Codes 1 to 11 map to trigger events, while 0 and any other code give null. Codes 3 and 4 map
     * to BEGIN and END, not to ON_BEGIN and ON_END.
     */
    public static STTLTriggerEvent getEventType(Integer eventtype) {

        STTLTriggerEvent sitm = null;

        switch (eventtype) {
            case 1: // onBegin
                sitm = STTLTriggerEvent.ON_BEGIN;
                break;
            case 2: // onEnd
                sitm = STTLTriggerEvent.ON_END;
                break;
            case 3:// onBeginOrBlur
                sitm = STTLTriggerEvent.BEGIN;
                break;
            case 4:// onEndOrBlur
                sitm = STTLTriggerEvent.END;
                break;
            case 5: // onClick
                sitm = STTLTriggerEvent.ON_CLICK;
                break;
            case 6:
                sitm = STTLTriggerEvent.ON_DOUBLE_CLICK;
                break;
            case 7:
                sitm = STTLTriggerEvent.ON_MOUSE_OVER;
                break;
            case 8:
                sitm = STTLTriggerEvent.ON_MOUSE_OUT;
                break;
            case 9: // onShapeNext
                sitm = STTLTriggerEvent.ON_NEXT;
                break;
            case 10: // OnShapePrevious
                sitm = STTLTriggerEvent.ON_PREVIOUS;
                break;
            case 11: // onMedia stopEvent
                sitm = STTLTriggerEvent.ON_STOP_AUDIO;
                break;
        }

        return sitm;
    }

    /**
     * A null event is written as 0, which getEventType(Integer) reads back as null, so a missing
     * event survives a write and read. Any other unmatched event is also written as 0.
     */
    public static BinaryField.SInt getEventType(STTLTriggerEvent event) {

        Integer result = 0;

        if (event != null) {
            if (event.equals(STTLTriggerEvent.ON_BEGIN)) {
                result = 1;
            } else if (event.equals(STTLTriggerEvent.ON_END)) {
                result = 2;
            } else if (event.equals(STTLTriggerEvent.BEGIN)) {
                result = 3;
            } else if (event.equals(STTLTriggerEvent.END)) {
                result = 4;
            } else if (event.equals(STTLTriggerEvent.ON_CLICK)) {
                result = 5;
            } else if (event.equals(STTLTriggerEvent.ON_DOUBLE_CLICK)) {
                result = 6;
            } else if (event.equals(STTLTriggerEvent.ON_MOUSE_OVER)) {
                result = 7;
            } else if (event.equals(STTLTriggerEvent.ON_MOUSE_OUT)) {
                result = 8;
            } else if (event.equals(STTLTriggerEvent.ON_NEXT)) {
                result = 9;
            } else if (event.equals(STTLTriggerEvent.ON_PREVIOUS)) {
                result = 10;
            } else if (event.equals(STTLTriggerEvent.ON_STOP_AUDIO)) {
                result = 11;
            }
        }

        return new BinaryField.SInt(result);
    }

    /**
     * Codes 1 to 4 give REMOVE, FREEZE, HOLD and TRANSITION. Code 0 and any other code give null,
     * meaning no fill was stored.
     */
    public static STTLTimeNodeFillType getFillType(Integer filltype) {

        STTLTimeNodeFillType fl = null;

        switch (filltype) {
            case 1:
                fl = STTLTimeNodeFillType.REMOVE;
                break;
            case 2:
                fl = STTLTimeNodeFillType.FREEZE;
                break;
            case 3:
                fl = STTLTimeNodeFillType.HOLD;
                break;
            case 4:
                fl = STTLTimeNodeFillType.TRANSITION;
                break;
        }

        return fl;
    }

    /**
     * Null is written as 0, which the reader above turns back into null, so an unset fill stays
     * unset.
     */
    public static BinaryField.SInt getFillType(STTLTimeNodeFillType fillType) {

        Integer result = 0;

        if (fillType != null) {
            if (fillType.equals(STTLTimeNodeFillType.REMOVE)) {
                result = 1;
            } else if (fillType.equals(STTLTimeNodeFillType.FREEZE)) {
                result = 2;
            } else if (fillType.equals(STTLTimeNodeFillType.HOLD)) {
                result = 3;
            } else if (fillType.equals(STTLTimeNodeFillType.TRANSITION)) {
                result = 4;
            }
        }
        return new BinaryField.SInt(result);
    }

    /**
     * Maps code 0 to ELEMENT, 1 to WORD and 2 to LETTER, and other codes to null.
     */
    public static STIterateType getIterateType(Integer iteratetype) {

        STIterateType sitm = null;

        switch (iteratetype) {
            case 0:
                sitm = STIterateType.ELEMENT;
                break;
            case 1:
                sitm = STIterateType.WORD;
                break;
            case 2:
                sitm = STIterateType.LETTER;
                break;
        }

        return sitm;
    }

    /**
     * ELEMENT has no branch of its own and takes the starting 0, which matches its reading code. A
     * null argument throws on equals.
     */
    public static BinaryField.SInt getIterateType(STIterateType sitm) {

        Integer result = 0;

        if (sitm.equals(STIterateType.WORD)) {
            result = 1;
        } else if (sitm.equals(STIterateType.LETTER)) {
            result = 2;
        }

        return BinaryField.SInt.valueOf(result);
    }

    /**
     * Fills ele from a packed colour whose first entry selects the model and whose next entries
     * hold its components or a scheme index. For the rgb and scheme cases it adds a child element
     * and also sets a DrawingMLMSOColor object. An unknown model leaves ele unchanged.
     */
    private static void getMSOColorElement(Integer[] values, CustomElement<MSOColor> ele, ColorSchemeAtom c) {

        switch (values[0]) {
            case 0: // rgb
                // The three component values are stored as attributes r, g and b, exactly as read,
                // with no scaling.
                CustomElement<Object> rgbcl = new CustomElement<Object>("srgbClr");
                rgbcl.setAttributeValue("r", values[1]);
                rgbcl.setAttributeValue("g", values[2]);
                rgbcl.setAttributeValue("b", values[3]);
                ele.appendChildNode(rgbcl);
                // The same three components also build the colour object, so the child element and
                // the object describe one colour.
                ele.setObject(new DrawingMLMSOColor(new Color(values[1].intValue(), values[2].intValue(), values[3].intValue())));
                break;

            case 1: // hsl
                CustomElement<Object> hslcl = new CustomElement<Object>("hslClr");
                hslcl.setAttributeValue("h", values[1]);
                hslcl.setAttributeValue("s", values[2]);
                hslcl.setAttributeValue("l", values[3]);
                // This case only adds the hslClr child and sets no colour object, so ele keeps
                // whatever object it held before.
                ele.appendChildNode(hslcl);
                break;

            case 2: // schemclr
                CustomElement<Object> schcl = new CustomElement<Object>("schemeClr");
                // For a scheme colour, values[1] is the scheme index. It is written as the val
                // attribute and is also used for the lookup below.
                schcl.setAttributeValue("val", values[1]);
                ele.appendChildNode(schcl);
                // The actual colour comes from the ColorSchemeAtom. This is the only case that
                // uses c, so c must be non-null when a scheme colour appears.
                Color color = c.getColor(values[1]);
                ele.setObject(new DrawingMLMSOColor(color));
                break;

            default:
                break;
        }
    }

    /**
     * Code 0 gives NONE and code 1 gives SEEK, and other codes give null.
     */
    public static STTLNextActionType getNextAction(Integer action) {

        STTLNextActionType result = null;

        switch (action) {
            case 0:
                result = STTLNextActionType.NONE;
                break;
            case 1:
                result = STTLNextActionType.SEEK;
                break;
        }

        return result;
    }

    /**
     * Only SEEK is written as 1. NONE and any other value are written as 0, and a null argument
     * throws on equals.
     */
    public static BinaryField.SInt getNextAction(STTLNextActionType actionType) {

        Integer result = 0;

        if (actionType.equals(STTLNextActionType.SEEK)) {
            result = 1;
        }

        return new BinaryField.SInt(result);
    }

    /**
     * Maps codes 1 to 9 to time node types, while 0 and unknown codes give null.
     * parseCommonTimeNodeAttribute relies on that null to leave the node type unset.
     */
    private static STTLTimeNodeType getNodeType(Integer nodeType) {

        STTLTimeNodeType result = null;

        switch (nodeType) {
            case 0:
                result = null;
                break;
            case 1:
                result = STTLTimeNodeType.CLICK_EFFECT;
                break;
            case 2:
                result = STTLTimeNodeType.WITH_EFFECT;
                break;
            case 3:
                result = STTLTimeNodeType.AFTER_EFFECT;
                break;
            case 4:
                result = STTLTimeNodeType.MAIN_SEQUENCE;
                break;
            case 5:
                result = STTLTimeNodeType.INTERACTIVE_SEQUENCE;
                break;
            case 6:
                result = STTLTimeNodeType.CLICK_PARAGRAPH;
                break;
            case 7:
                result = STTLTimeNodeType.WITH_GROUP;
                break;
            case 8:
                result = STTLTimeNodeType.AFTER_GROUP;
                break;
            case 9:
                result = STTLTimeNodeType.TIMING_ROOT;
                break;

        }

        return result;
    }

    /**
     * Switching on a null enum throws NullPointerException. Constants with no case here are
     * written as 0, which getNodeType(Integer) reads back as null.
     */
    public static BinaryField.SInt getNodeType(STTLTimeNodeType stItem) {

        Integer result = 0;

        switch (stItem) {
            case CLICK_EFFECT:
                result = 1;
                break;
            case WITH_EFFECT:
                result = 2;
                break;
            case AFTER_EFFECT:
                result = 3;
                break;
            case MAIN_SEQUENCE:
                result = 4;
                break;
            case INTERACTIVE_SEQUENCE:
                result = 5;
                break;
            case CLICK_PARAGRAPH:
                result = 6;
                break;
            case WITH_GROUP:
                result = 7;
                break;
            case AFTER_GROUP:
                result = 8;
                break;
            case TIMING_ROOT:
                result = 9;
                break;

        }

        return new BinaryField.SInt(result);
    }

    /**
     * Matches the enum constant names exactly and is case-sensitive. For example, "MAIN_SEQUENCE"
     * gives 4 but "main_sequence" gives 0. A null string throws on equals.
     */
    public static BinaryField.SInt getNodeType(String stItem) {

        Integer result = 0;

        if (stItem.equals("CLICK_EFFECT")) {
            result = 1;
        } else if (stItem.equals("WITH_EFFECT")) {
            result = 2;
        } else if (stItem.equals("AFTER_EFFECT")) {
            result = 3;
        } else if (stItem.equals("MAIN_SEQUENCE")) {
            result = 4;
        } else if (stItem.equals("INTERACTIVE_SEQUENCE")) {
            result = 5;
        } else if (stItem.equals("CLICK_PARAGRAPH")) {
            result = 6;
        } else if (stItem.equals("WITH_GROUP")) {
            result = 7;
        } else if (stItem.equals("AFTER_GROUP")) {
            result = 8;
        } else if (stItem.equals("TIMING_ROOT")) {
            result = 9;
        }

        return new BinaryField.SInt(result);
    }

    /**
     * Code 1 gives PARENT and code 2 gives LAYOUT. Code 0 and any other code give null.
     */
    public static STTLAnimateMotionBehaviorOrigin getOrigin(Integer origin) {

        STTLAnimateMotionBehaviorOrigin result = null;

        switch (origin) {
            case 0:
                result = null;
                break;
            case 1:
                result = STTLAnimateMotionBehaviorOrigin.PARENT;
                break;
            case 2:
                result = STTLAnimateMotionBehaviorOrigin.LAYOUT;
                break;

        }

        return result;
    }

    /**
     * PARENT is written as 1 and LAYOUT as 2. Anything else is written as 0, which reads back as
     * null, and a null argument throws.
     */
    public static BinaryField.SInt getOrigin(STTLAnimateMotionBehaviorOrigin sitm) {

        Integer result = 0;

        if (sitm.equals(STTLAnimateMotionBehaviorOrigin.PARENT)) {
            result = 1;
        } else if (sitm.equals(STTLAnimateMotionBehaviorOrigin.LAYOUT)) {
            result = 2;
        }

        return BinaryField.SInt.valueOf(result);
    }

    /**
     * Maps codes 1 to 6 to preset classes, while 0 and unknown codes give null.
     * parseCommonTimeNodeAttribute uses that null to skip setting the class.
     */
    private static STTLTimeNodePresetClassType getPresetClass(Integer presetValue) {

        STTLTimeNodePresetClassType result = null;

        switch (presetValue) {
            case 0:
                result = null;
                break;

            case 1: // entrance;
                result = STTLTimeNodePresetClassType.ENTRANCE;
                break;
            case 2: // exit;
                result = STTLTimeNodePresetClassType.EXIT;
                break;
            case 3: // Emphasis
                result = STTLTimeNodePresetClassType.EMPHASIS;
                break;
            case 4: // Path
                result = STTLTimeNodePresetClassType.PATH;
                break;
            case 5: // verb
                result = STTLTimeNodePresetClassType.VERB;
                break;
            case 6: // mediacall
                result = STTLTimeNodePresetClassType.MEDIA_CALL;
        }

        return result;
    }

    /**
     * Uses the same codes as the reader above. A null argument throws when the switch runs, and
     * unlisted constants are written as 0.
     */
    public static BinaryField.SInt getPresetClass(STTLTimeNodePresetClassType sitm) {

        Integer result = 0;

        switch (sitm) {
            case ENTRANCE:
                result = 1;
                break;
            case EXIT:
                result = 2;
                break;
            case EMPHASIS:
                result = 3;
                break;
            case PATH:
                result = 4;
                break;
            case VERB:
                result = 5;
                break;
            case MEDIA_CALL:
                result = 6;
                break;
        }

        return new BinaryField.SInt(result);
    }

    /**
     * Matches the constant names exactly and case-sensitively. For example, "EXIT" gives 2 and
     * "Exit" gives 0.
     */
    public static BinaryField.SInt getPresetClass(String sItem) {

        Integer result = 0;

        if (sItem.equals("ENTRANCE")) {
            result = 1;
        } else if (sItem.equals("EXIT")) {
            result = 2;
        } else if (sItem.equals("EMPHASIS")) {
            result = 3;
        } else if (sItem.equals("PATH")) {
            result = 4;
        } else if (sItem.equals("VERB")) {
            result = 5;
        } else if (sItem.equals("MEDIA_CALL")) {
            result = 6;
        }

        return new BinaryField.SInt(result);
    }

    /**
     * Unknown codes also give null. A null argument throws when the switch unboxes it.
     */
    public static STTLTimeNodeRestartType getRestartType(Integer repeat) {

        STTLTimeNodeRestartType fl = null;

        switch (repeat) {

            // Codes match the writer below: 1 is ALWAYS, 2 WHEN_NOT_ACTIVE and 3 NEVER. 0 gives null.
            case 1:
                fl = STTLTimeNodeRestartType.ALWAYS;
                break;
            case 3:
                fl = STTLTimeNodeRestartType.NEVER;
                break;
            case 2:
                fl = STTLTimeNodeRestartType.WHEN_NOT_ACTIVE;
                break;
        }

        return fl;
    }

    /**
     * A null restart type is written as 0, which reads back as null. Note that NEVER is 3 and
     * WHEN_NOT_ACTIVE is 2, not the order of the if-chain.
     */
    public static BinaryField.SInt getRestartType(STTLTimeNodeRestartType restartType) {

        Integer result = 0;

        if (restartType != null) {
            if (restartType.equals(STTLTimeNodeRestartType.ALWAYS)) {
                result = 1;
            } else if (restartType.equals(STTLTimeNodeRestartType.NEVER)) {
                result = 3;
            } else if (restartType.equals(STTLTimeNodeRestartType.WHEN_NOT_ACTIVE)) {
                result = 2;
            }
        }

        return new BinaryField.SInt(result);
    }

    public static void getRotationBehaviorFlagSetValue(BRAnimateRotationBehaviorAttributes attr) {

        int flags = attr.flags.value().intValue();
    }

    /**
     * Code 0 gives FIRST, 1 gives LAST and 2 gives ALL, and any other code gives null.
     */
    public static STTLTriggerRuntimeNode getRuntimeTriggerNode(Integer runtime) {

        STTLTriggerRuntimeNode st = null;

        switch (runtime) {
            case 0:
                st = STTLTriggerRuntimeNode.FIRST;
                break;
            case 1:
                st = STTLTriggerRuntimeNode.LAST;
                break;
            case 2:
                st = STTLTriggerRuntimeNode.ALL;
                break;
        }

        return st;
    }

    /**
     * Unlike most writers here, 0 is also FIRST's own code. A null node is therefore written as 0
     * and reads back as FIRST, not as null.
     */
    public static BinaryField.SInt getRuntimeTriggerNode(STTLTriggerRuntimeNode node) {

        Integer result = 0;

        if (node != null) {
            if (node.equals(STTLTriggerRuntimeNode.FIRST)) {
                result = 0;
            } else if (node.equals(STTLTriggerRuntimeNode.LAST)) {
                result = 1;
            } else if (node.equals(STTLTriggerRuntimeNode.ALL)) {
                result = 2;
            }
        }

        return new BinaryField.SInt(result);
    }

    /**
     * Creates a fresh TIME_ANIMATE_VALUE record and copies the element's "tm" attribute into it.
     * If there is no such attribute, the record is returned with its time left as created, and if
     * there are several, the last one wins.
     */
    public static BRTimeAnimateValue getTimeAnimatedValueTime(DocElement ele) {
        BRTimeAnimateValue brele = (BRTimeAnimateValue) BinaryRecordUtilities
            .createBinaryRecord(BinaryRecordType.TIME_ANIMATE_VALUE);

        for (DocAttribute attribute : ele.getAttributes()) {
            if (attribute.getName().equals("tm")) {
                brele.getHeader().setInstance(0);
                // The attribute text is parsed as a long and divided by 100 using integer
                // division. For example, "25000" gives 250 and "150" gives 1. Text that is not a
                // number throws NumberFormatException.
                brele.time = BinaryField.UInt.valueOf(Long.valueOf(attribute.getValue().toString()) / 100L);
            }
        }

        return brele;
    }

    /**
     * Returns 1 for a sequence, 3 for any of the eight behavior types and 4 for video or audio
     * media, and 0 for anything else. Every behavior branch yields the same 3, so the order of
     * those checks does not change the result.
     */
    public static Integer getTimeNodeType(DocElement ele) {

        Integer result = 0;

        if (ele instanceof CTTLTimeNodeSequence) { // seq
            result = 1;
        } else if (ele instanceof CTTLAnimateBehavior) { // BEHAVIOR
            result = 3;
        } else if (ele instanceof CTTLAnimateColorBehavior) { // BEHAVIOR_COLOR
            result = 3;
        } else if (ele instanceof CTTLAnimateEffectBehavior) { // BEHAVIOR_EFFECT
            result = 3;
        } else if (ele instanceof CTTLAnimateMotionBehavior) { // BEHAVIOR_MOTION
            result = 3;
        } else if (ele instanceof CTTLAnimateRotationBehavior) { // BEHAVIOR_ROTATE
            result = 3;
        } else if (ele instanceof CTTLAnimateScaleBehavior) { // BEHAVIOR_SCALE
            result = 3;
        } else if (ele instanceof CTTLSetBehavior) { // BEHAVIOR_SET
            result = 3;
        } else if (ele instanceof CTTLCommandBehavior) { // BEHAVIOR_COMMAND
            result = 3;
        } else if (ele instanceof CTTLMediaNodeVideo) { // MEDIA_VIDEO
            result = 4;
        } else if (ele instanceof CTTLMediaNodeAudio) { // MEDIA_AUDIO
            result = 4;
        }

        return result;
    }

    /**
     * Get BinaryField from STTLAnimateEffectTransition
     * 
     * @param transition
     *            STTLAnimateEffectTransition type
     * @return BinaryField type
     */
    public static BinaryField.SInt getTransition(STTLAnimateEffectTransition transition) {

        // IN shares code 0 with any unmatched value, because result starts at 0. A null transition
        // throws on equals.
        Integer result = 0;

        if (transition.equals(STTLAnimateEffectTransition.IN)) {
            result = 0;
        } else if (transition.equals(STTLAnimateEffectTransition.OUT)) {
            result = 1;
        } else if (transition.equals(STTLAnimateEffectTransition.NONE)) {
            result = 2;
        }

        return BinaryField.SInt.valueOf(result);
    }

    /**
     * Codes 0, 1 and 2 set IN, OUT and NONE. Any other code leaves the behavior's transition as it
     * was, and a null code throws when unboxed.
     */
    public static void setTransition(CTTLAnimateEffectBehavior behavior, Integer effectTransition) {

        switch (effectTransition) {
            case 0:
                behavior.setTransition(STTLAnimateEffectTransition.IN);
                break;
            case 1:
                behavior.setTransition(STTLAnimateEffectTransition.OUT);
                break;
            case 2:
                behavior.setTransition(STTLAnimateEffectTransition.NONE);
                break;
        }
    }

    /**
     * Returns true only when every character is '#', a space, a digit, a lowercase a to f, or a
     * square bracket. For example, "#ff00aa" passes and "#FF00AA" fails. An empty string passes,
     * because the loop never runs.
     */
    private static boolean isColorValue(String targetStr) {

        for (char c : targetStr.toCharArray()) {
            switch (c) {
                case '#': // color expression
                case ' ': // split space
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case '[': // color delimiters
                case ']':
                    break;
                default:
                    return false;
            }
        }

        return true;
    }

    /**
     * Accepts exactly the eleven element types to which getTimeNodeType gives a non-zero code, so
     * for any element this returns true exactly when that code is not 0.
     */
    public static boolean isGroupingTypeProperty(DocElement ele) {
        boolean result = false;

        if (ele instanceof CTTLTimeNodeSequence) { // seq
            result = true;
        } else if (ele instanceof CTTLAnimateBehavior) { // behavior
            result = true;
        } else if (ele instanceof CTTLAnimateColorBehavior) { // color_behavior
            result = true;
        } else if (ele instanceof CTTLAnimateEffectBehavior) { // behavior_effect
            result = true;
        } else if (ele instanceof CTTLAnimateMotionBehavior) { // behavior_motion
            result = true;
        } else if (ele instanceof CTTLAnimateRotationBehavior) { // behavior_rotate
            result = true;
        } else if (ele instanceof CTTLAnimateScaleBehavior) { // behavior_scale
            result = true;
        } else if (ele instanceof CTTLSetBehavior) { // behavior_set
            result = true;
        } else if (ele instanceof CTTLCommandBehavior) { // behavior_command
            result = true;
        } else if (ele instanceof CTTLMediaNodeVideo) { // media_video
            result = true;
        } else if (ele instanceof CTTLMediaNodeAudio) { // media_audio
            result = true;
        }

        return result;
    }

    /**
     * Builds a variant named name and fills exactly one of its bool, int, float, colour or string
     * values, depending on the type byte. It returns null for an empty string or an unknown type,
     * so callers must check before attaching the result.
     */
    public static CTTLAnimVariant parseAnimVariant(BRAnimVariant attri, String name) {

        int id = Integer.valueOf(attri.type.value().byteValue());
        CTTLAnimVariant ele = new CTTLAnimVariant(name);

        switch (id) {
            case 0:// boolean
                CTTLAnimVariantBooleanVal bele = new CTTLAnimVariantBooleanVal("boolVal");
                // The reader's value is cast straight to the wrapper type. If the reader returns
                // null, the setter receives null.
                bele.setValue((Boolean) getAnimVariantValue(BinaryField.Bool.class, attri));
                ele.setBooleanValue(bele);
                break;
            case 1: // int
                CTTLAnimVariantIntegerVal iele = new CTTLAnimVariantIntegerVal("intVal");
                iele.setValue((Integer) getAnimVariantValue(BinaryField.SInt.class, attri));
                ele.setIntegerValue(iele);
                break;
            case 2: // float
                CTTLAnimVariantFloatVal fele = new CTTLAnimVariantFloatVal("fltVal");
                fele.setValue((Float) getAnimVariantValue(BinaryField.Float.class, attri));
                ele.setFloatValue(fele);
                break;
            case 3: // string
                // toString is called on the read value directly, so a failed read here throws
                // NullPointerException rather than returning null.
                String attrinfo = getAnimVariantValue(BinaryField.String.class, attri).toString();
                // An empty string produces no element at all: ele is cleared and the method
                // returns null.
                if (attrinfo.equals("")) {
                    ele = null;
                    break;
                }
                // A value counts as a colour only if it starts with '#' and passes isColorValue.
                // For example, "#00ff00" becomes a clrVal, while "#green" stays a strVal.
                if (attrinfo.startsWith("#") && isColorValue(attrinfo)) { // is ColorValue.
                    // keep only the hex digits after '#'
                    attrinfo = attrinfo.substring(1);
                    // Keeps the text before the first space. For example, "#ff0000 00ff00" becomes
                    // "ff0000". If there is no space after the first character, the text is cut to
                    // at most six characters, so "#ff0000aa" also becomes "ff0000".
                    if (attrinfo.indexOf(" ") > 0) {
                        attrinfo = attrinfo.substring(0, attrinfo.indexOf(" "));
                    } else {
                        if (attrinfo.length() > 6) {
                            attrinfo = attrinfo.substring(0, 6);
                        }
                    }
                    CustomElement<MSOColor> clele = new CustomElement<MSOColor>("clrVal");
                    // The kept digits are parsed as base 16. For example, "ff8000" gives 16744448.
                    int rgb = Integer.valueOf(attrinfo, 16);
                    Color color = new Color(rgb);
                    clele.setCustomObject(new MSOColor(color));
                    ele.setColorValue(clele);
                } else {
                    CTTLAnimVariantStringVal sele = new CTTLAnimVariantStringVal("strVal");
                    sele.setValue(attrinfo);
                    ele.setStringValue(sele);
                }
                break;
            default:
                ele = null;
                break;

        }
        return ele;
    }

    /**
     * Tests one bit of flag. For example, flag 5 (binary 101) gives true for bits 0 and 2 and
     * false for bit 1. Java masks the shift distance to five bits, so bitpos 32 tests bit 0 again.
     */
    public static boolean parseBitFlag(int flag, int bitpos) {
        if ((flag & (1 << bitpos)) != 0) {
            return true;
        }

        return false;
    }

    /**
     * Builds the "by" transform from a packed colour whose first entry selects rgb or hsl. For
     * rgb, the three following entries become percentages as they are. For hsl, they are
     * multiplied by fixed factors.
     */
    private static void parseByValue(BRAnimateColorBehaviorAttributes attr, CTTLAnimateColorBehavior behavior,
        ColorSchemeAtom c) {
        CTTLByAnimateColorTransform by = new CTTLByAnimateColorTransform("by");
        Integer[] values = attr.by.value();
        switch (values[0]) {
            case 0: // rgb
                CTTLByRgbColorTransform rgb = new CTTLByRgbColorTransform("rgb");
                rgb.setRed(AnimPercentage.valueOf(values[1].intValue()));
                rgb.setGreen(AnimPercentage.valueOf(values[2].intValue()));
                rgb.setBlue(AnimPercentage.valueOf(values[3].intValue()));
                by.setRGB(rgb);
                break;

            case 1: // hsl
                CTTLByHslColorTransform hsl = new CTTLByHslColorTransform("hsl");
                // The hue is multiplied by 84705, so a stored 128 becomes 10842240. Saturation and
                // lightness are multiplied by 392, so 255 becomes 99960.
                hsl.setHue(values[1].intValue() * 84705);
                hsl.setSaturation(AnimPercentage.valueOf(values[2].intValue() * 392));
                hsl.setLightness(AnimPercentage.valueOf(values[3].intValue() * 392));

                by.setHSL(hsl);
                break;
        }
        // The by element is attached even when the model code matched neither case, and in that
        // case it carries neither RGB nor HSL.
        behavior.setBy(by);
    }

    /**
     * 공통 timenode 속성 parser
     */
    public static void parseCommonTimeNodeAttribute(CTTLCommonTimeNodeData parent, BRAnimVariant attr) {

        // The variant is decoded first and the record's instance number then selects which
        // property it sets. Instances with no case are ignored. Several cases cast obj to a
        // specific wrapper, so a variant of another type throws ClassCastException.
        Object obj = getAnimVariantValue(attr);

        switch (attr.getInstance()) {
            case 2: // display setting
                // The meaning is inverted: a stored 0 means displayed, and any other integer means
                // hidden.
                if (((Integer) obj).intValue() == 0) {
                    parent.setDisplay(true);
                } else {
                    parent.setDisplay(false);
                }
                break;

            case 5: // click effect synch
                // The decoded value is not used. The presence of this instance alone sets the
                // master relation to SAME_CLICK.
                parent.setMasterRelation(STTLTimeNodeMasterRelation.SAME_CLICK);
                break;

            case 9: // preset ID
                // The value's text must parse as an integer. An Integer works, while a float's
                // text such as "1.0" would throw NumberFormatException.
                parent.setPresetID(Integer.valueOf(obj.toString()));
                break;

            case 10: // preset subtype
                parent.setPresetSubtype(Integer.valueOf(obj.toString()));
                break;

            case 11:// preset class
                // A stored 0 or an unknown class maps to null and is skipped, so any preset class
                // already set stays in place.
                STTLTimeNodePresetClassType presetclass = getPresetClass(Integer.valueOf(obj.toString()));
                if (presetclass != null) {
                    parent.setPresetClass(presetclass);
                }
                break;

            case 16: // time filter
                // The filter text is stored as decoded, with no parsing.
                parent.setTimeFilter(obj.toString());
                break;
            case 17: // event filter
                parent.setEventFilter(obj.toString());
                break;
            case 18: // show when stopped for media
                // Media settings belong to the parent node, not to the common node data. They are
                // applied only when that parent is a CTTLCommonMediaNodeData, and otherwise are
                // dropped silently.
                DocElement pele = parent.getParentNode();
                if (pele instanceof CTTLCommonMediaNodeData) {
                    // The meaning is inverted here as well: "0" means show when stopped, and any
                    // other text means do not.
                    if (obj.toString().equals("0")) {
                        ((CTTLCommonMediaNodeData) pele).setShowWhenStopped(true);
                    } else {
                        ((CTTLCommonMediaNodeData) pele).setShowWhenStopped(false);
                    }
                }
                break;
            case 20: // nodetype
                // Needs an Integer value. Code 0 or an unknown code gives null and leaves the
                // existing node type unchanged.
                STTLTimeNodeType nodetype = getNodeType((Integer) obj);
                if (nodetype != null) {
                    parent.setNodeType(nodetype);
                }
                break;

            case 22: // volume
                DocElement mediaele = parent.getParentNode();
                if (mediaele instanceof CTTLCommonMediaNodeData) {
                    ((CTTLCommonMediaNodeData) mediaele).setVolume(AnimPercentage
                        .valueOf(((Float) obj).floatValue()));
                }
                break;

            case 23: // mute for media
                DocElement ele = parent.getParentNode();
                if (ele instanceof CTTLCommonMediaNodeData) {
                    // Here "0" means not muted and any other text means muted, which is the
                    // opposite sense from instance 18.
                    if (obj.toString().equals("0")) {
                        ((CTTLCommonMediaNodeData) ele).setMute(false);
                    } else {
                        ((CTTLCommonMediaNodeData) ele).setMute(true);
                    }
                }
                break;

            case 26: // fullscreen media
                // Full screen is set on the node two levels up, so parent must already sit under a
                // parent node for the second call to succeed.
                ele = parent.getParentNode().getParentNode();
                if (ele instanceof CTTLMediaNodeVideo) {
                    if (obj.toString().equals("0")) {
                        ((CTTLMediaNodeVideo) ele).setFullScreen(false);
                    } else {
                        ((CTTLMediaNodeVideo) ele).setFullScreen(true);
                    }
                }
                break;

        }
    }

    /**
     * Bits 0, 1 and 2 of the flags independently select by, from and to, which are read in that
     * order. For example, flags 6 (binary 110) fill from and to and skip by.
     */
    public static void parseFlagSetValue(BRAnimateColorBehaviorAttributes attr, CTTLAnimateColorBehavior behavior,
        ColorSchemeAtom c) {

        int flags = attr.flags.value().intValue();

        if (parseBitFlag(flags, 0)) {
            parseByValue(attr, behavior, c);
        }
        if (parseBitFlag(flags, 1)) {
            parseFromValue(attr, behavior, c);
        }
        if (parseBitFlag(flags, 2)) {
            parseToValue(attr, behavior, c);
        }

    }

    /**
     * Bits 0 to 2 select by, from and to, and bit 3 selects zoomContent. Each point's two floats
     * are divided by 100 before becoming percentages.
     */
    public static void parseFlagSetValue(final BRAnimateScaleBehaviorAttributes attr,
        final CTTLAnimateScaleBehavior behavior) {

        Integer flags = attr.flags.value();

        // getBy
        if (AnimationRecordAttributeConverter.parseBitFlag(flags, 0)) {

            CTTLPoint point = new CTTLPoint("by");
            Float[] values = attr.by.value();

            // This is float division, so a stored 150.0 becomes 1.5 and 100000.0 becomes 1000.0.
            point.setX(AnimPercentage.valueOf(values[0] / 100));
            point.setY(AnimPercentage.valueOf(values[1] / 100));

            behavior.setBy(point);
        }

        // from
        if (AnimationRecordAttributeConverter.parseBitFlag(flags, 1)) {

            CTTLPoint point = new CTTLPoint("from");
            Float[] values = attr.from.value();

            point.setX(AnimPercentage.valueOf(values[0] / 100));
            point.setY(AnimPercentage.valueOf(values[1] / 100));

            behavior.setFrom(point);

        }

        // to
        if (AnimationRecordAttributeConverter.parseBitFlag(flags, 2)) {

            CTTLPoint point = new CTTLPoint("to");
            Float[] values = attr.to.value();

            point.setX(AnimPercentage.valueOf(values[0] / 100));
            point.setY(AnimPercentage.valueOf(values[1] / 100));

            behavior.setTo(point);
        }

        // zoomContent
        if (AnimationRecordAttributeConverter.parseBitFlag(flags, 3)) {
            // zoomContent is TRUE only for a stored 1. Any other value, including 2, sets FALSE,
            // but only when bit 3 is set.
            Integer zoomcontent = attr.attribute4.value();

            if (zoomcontent.intValue() == 1) {
                behavior.setZoomContent(Boolean.TRUE);
            } else {
                behavior.setZoomContent(Boolean.FALSE);
            }
        }
    }

    /**
     * The "from" element is attached to the behavior before it is filled. If the colour model is
     * unknown, an empty "from" element stays on the behavior.
     */
    private static void parseFromValue(BRAnimateColorBehaviorAttributes attr, CTTLAnimateColorBehavior behavior,
        ColorSchemeAtom c) {

        CustomElement<MSOColor> colorele = new CustomElement<MSOColor>("from");
        behavior.setFrom(colorele);
        getMSOColorElement(attr.from.value(), colorele, c);
    }

    /**
     * The record's name code selects the timing property, and its value is always carried as a
     * float. Name codes outside 0 to 5 are ignored.
     */
    public static void parseTimingAttribute(BRTimingAttributes attr, CTTLCommonTimeNodeData parent) {

        Float value = attr.value.value();

        switch (attr.name.value().intValue()) {
            case 0:// repeatcount
                // A repeat count at or above the value of AnimTime.INDEFINITE maps to INDEFINITE.
                // Smaller counts are multiplied by 1000 and then truncated, so 2.7
                // becomes 2700.
                if (value.longValue() >= AnimTime.INDEFINITE.value()) {
                    parent.setRepeatCount(AnimTime.INDEFINITE);
                } else {
                    parent.setRepeatCount(AnimTime.valueOf((long) (value.floatValue() * 1000L)));
                }
                break;
            case 1: // repeatdur
                // The duration is truncated to a whole number and not scaled, so 2.9 becomes 2.
                // This differs from repeat count, which is multiplied by 1000.
                parent.setRepeatDuration(AnimTime.valueOf(value.longValue()));
                break;
            case 2: // speed
                // Speed is multiplied by 100000 and truncated, so 1.5 gives 150000 and 0.5 gives
                // 50000.
                parent.setSpeed(AnimPercentage.valueOf((int) (value * 100000)));
                break;
            case 3: // accel
                int accValue = (int) (value * 100000);
                // Only a positive result is stored. A value of 0, or one that truncates to 0 or
                // below, leaves acceleration unset. For example, 0.5 gives 50000.
                if (accValue > 0) {
                    parent.setAcceleration(AnimPercentage.valueOf(accValue));
                }
                break;
            case 4: // decel
                int decValue = (int) (value * 100000);
                // This follows the same rule as acceleration: a result of 0 or below is never
                // written, so an existing deceleration is kept.
                if (decValue > 0) {
                    parent.setDeceleration(AnimPercentage.valueOf(decValue));
                }
                break;
            case 5: // autoreverse
                // Only exactly 1.0 sets auto-reverse. Any other value never clears it, so an
                // earlier true value survives.
                if (value.floatValue() == 1.0f) {
                    parent.setAutoReverse(true);
                }
                break;

        }
    }

    /**
     * The "to" element is attached before it is filled, just as in parseFromValue. An unknown
     * colour model therefore leaves an empty "to" element in place.
     */
    private static void parseToValue(BRAnimateColorBehaviorAttributes attr, CTTLAnimateColorBehavior behavior,
        ColorSchemeAtom c) {

        CustomElement<MSOColor> colorele = new CustomElement<MSOColor>("to");
        behavior.setTo(colorele);
        getMSOColorElement(attr.to.value(), colorele, c);

    }

}
