package com.tf.show.filter.binary;

import com.tf.show.filter.binary.record.anim.BRAnimVariant;
import com.tf.show.filter.binary.record.anim.BRAnimateBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateColorBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateColorBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateEffectBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateEffectBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateMotionBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateMotionBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateRotationBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateRotationBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAnimateScaleBehavior;
import com.tf.show.filter.binary.record.anim.BRAnimateScaleBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRAttributeList;
import com.tf.show.filter.binary.record.anim.BRBehaviorAttributeNameList;
import com.tf.show.filter.binary.record.anim.BRBuildAttributes;
import com.tf.show.filter.binary.record.anim.BRBuildList;
import com.tf.show.filter.binary.record.anim.BRBuildParagraph;
import com.tf.show.filter.binary.record.anim.BRBuildParagraphAttributes;
import com.tf.show.filter.binary.record.anim.BRCommandBehavior;
import com.tf.show.filter.binary.record.anim.BRCommandBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRCommonBehaviorData;
import com.tf.show.filter.binary.record.anim.BRCommonBehaviorDataAttributes;
import com.tf.show.filter.binary.record.anim.BRCommonTimeNodeData;
import com.tf.show.filter.binary.record.anim.BRHashCodeAtom;
import com.tf.show.filter.binary.record.anim.BRIterateData;
import com.tf.show.filter.binary.record.anim.BRSequenceAttributes;
import com.tf.show.filter.binary.record.anim.BRSetBehavior;
import com.tf.show.filter.binary.record.anim.BRSetBehaviorAttributes;
import com.tf.show.filter.binary.record.anim.BRShapeTarget;
import com.tf.show.filter.binary.record.anim.BRSlideTarget;
import com.tf.show.filter.binary.record.anim.BRSubTimeNode;
import com.tf.show.filter.binary.record.anim.BRTimeAnimateValue;
import com.tf.show.filter.binary.record.anim.BRTimeAnimateValueList;
import com.tf.show.filter.binary.record.anim.BRTimeCondition;
import com.tf.show.filter.binary.record.anim.BRTimeConditionAttributes;
import com.tf.show.filter.binary.record.anim.BRTimeNode;
import com.tf.show.filter.binary.record.anim.BRTimeTargetElement;
import com.tf.show.filter.binary.record.anim.BRTimingAttributes;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * This class defines binary record types which will be written or read. Each type maps a type id
 * to the binary record class.
 */
public enum BinaryRecordType {

    SHAPE_TARGET(11003, BRShapeTarget.class),

    HASH_CODE(11008, BRHashCodeAtom.class),

    SLIDE_TARGET(11009, BRSlideTarget.class),

    BUILD_LIST(11010, BRBuildList.class),

    BUILD_ATTRIBUTES(11011, BRBuildAttributes.class),

    BUILD_PARAGRAPH(11016, BRBuildParagraph.class),

    BUILD_PARAGRAPH_ATTRIBUTES(11017, BRBuildParagraphAttributes.class),

    TIME_CONDITION(61733, BRTimeCondition.class),

    COMMON_TIME_NODE_DATA(61735, BRCommonTimeNodeData.class),

    TIME_CONDITION_ATTRIBUTES(61736, BRTimeConditionAttributes.class),

    TIMING_ATTRIBUTES(61737, BRTimingAttributes.class),

    COMMON_BEHAVIOR_DATA(61738, BRCommonBehaviorData.class),

    ANIMATE_BEHAVIOR(61739, BRAnimateBehavior.class),

    ANIMATE_COLOR_BEHAVIOR(61740, BRAnimateColorBehavior.class),

    ANIMATE_EFFECT_BEHAVIOR(61741, BRAnimateEffectBehavior.class),

    ANIMATE_MOTION_BEHAVIOR(61742, BRAnimateMotionBehavior.class),

    ANIMATE_ROTATION_BEHAVIOR(61743, BRAnimateRotationBehavior.class),

    ANIMATE_SCALE_BEHAVIOR(61744, BRAnimateScaleBehavior.class),

    SET_BEHAVIOR(61745, BRSetBehavior.class),

    COMMAND_BEHAVIOR(61746, BRCommandBehavior.class),

    COMMON_BEHAVIOR_DATA_ATTRIBUTES(61747, BRCommonBehaviorDataAttributes.class),

    ANIMATE_BEHAVIOR_ATTRIBUTES(61748, BRAnimateBehaviorAttributes.class),

    ANIMATE_COLOR_BEHAVIOR_ATTRIBUTES(61749, BRAnimateColorBehaviorAttributes.class),

    ANIMATE_EFFECT_BEHAVIOR_ATTRIBUTES(61750, BRAnimateEffectBehaviorAttributes.class),

    ANIMATE_MOTION_BEHAVIOR_ATTRIBUTES(61751, BRAnimateMotionBehaviorAttributes.class),

    ANIMATE_SCALE_BEHAVIOR_ATTRIBUTES(61753, BRAnimateScaleBehaviorAttributes.class),

    ANIMATE_ROTATION_BEHAVIOR_ATTRIBUTES(61752, BRAnimateRotationBehaviorAttributes.class),

    SET_BEHAVIOR_ATTRIBUTES(61754, BRSetBehaviorAttributes.class),

    COMMAND_BEHAVIOR_ATTRIBUTES(61755, BRCommandBehaviorAttributes.class),

    TIME_TARGET_ELEMENT(61756, BRTimeTargetElement.class),

    ATTRIBUTE_LIST(61757, BRAttributeList.class),

    BEHAVIOR_ATTRIBUTE_NAME_LIST(61758, BRBehaviorAttributeNameList.class),

    TIME_ANIMATE_VALUE_LIST(61759, BRTimeAnimateValueList.class),

    ITERATE_DATA(61760, BRIterateData.class),

    SEQUENCE_ATTRIBUTES(61761, BRSequenceAttributes.class),

    ANIM_VARIANT(61762, BRAnimVariant.class),

    TIME_ANIMATE_VALUE(61763, BRTimeAnimateValue.class),

    TIME_NODE(61764, BRTimeNode.class),

    SUB_TIME_NODE(61765, BRSubTimeNode.class);

    /**
     * The enum values map. It maps from type id to enum instance.
     */
    private static final Map<Integer, BinaryRecordType> ID_TO_TYPE_MAP;

    static {
        BinaryRecordType[] values = BinaryRecordType.values();
        ID_TO_TYPE_MAP = new HashMap<Integer, BinaryRecordType>(values.length);
        for (BinaryRecordType type : values) {
            ID_TO_TYPE_MAP.put(type.id, type);
        }
    }

    /**
     * The each type id.
     */
    private final int id;

    /**
     * The binary record class.
     */
    private final Class<? extends BinaryRecord> clazz;

    /**
     * Defines binary record category.
     */
    enum RecordCategory {
        /**
         * The binary record is an atom.
         */
        ATOM,
        /**
         * The binary record is a container.
         */
        CONTAINER;
    }

    /**
     * Constructor.
     * 
     * @param id Type id. The value is defined in the specs.
     * @param clazz The binary record class.
     */
    BinaryRecordType(int id, Class<? extends BinaryRecord> clazz) {
        this.id = id;
        this.clazz = clazz;
    }

    /**
     * Creates binary record instance with the default header.
     * 
     * @param length Length value of the default header.
     * @return binary record instance.
     * @throws Exception For reflection exceptions.
     * @see BinaryRecordHeader#createDefaultInstance(int, int)
     */
    @SuppressWarnings("unchecked")
    public BinaryRecord createRecordInstance(int length) throws Exception {
        Constructor<? extends BinaryRecord> constructor = clazz.getConstructor(BinaryRecordHeader.class);
        return constructor.newInstance(BinaryRecordHeader.createDefaultInstance(id, length));
    }

    /**
     * Get type id.
     * 
     * @return id value.
     */
    int getID() {
        return id;
    }

    Class<? extends BinaryRecord> getRecordClass() {
        return clazz;
    }

    /**
     * @return If the binary record represented by this type is a container.
     */
    boolean isContainer() {
        return BinaryContainer.class.isAssignableFrom(clazz);
    }

    /**
     * Get an binary type by id.
     * 
     * @param id Query value.
     * @return The binary type with the provided id.
     */
    static BinaryRecordType valueOf(int id) {
        return ID_TO_TYPE_MAP.get(id);
    }
}
