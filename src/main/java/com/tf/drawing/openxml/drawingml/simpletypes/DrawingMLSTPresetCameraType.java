package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PresetCameraType (Preset Camera Type).
 * <br>
 * This simple type specifies the preset camera types supported by the drawing layer.
 * These presets specify how a 3-D object is projected from 3-D space into the 2-D view-plane,
 * given the position of the camera relative to the scene.
 * <br>
 * <br>
 * If the camera element specifies a camera preset, the preset determines the default values of the pre-setParallelRender,
 * fov, and zoom attributes so that a particular preset always yields the same preset rendering.
 * To achieve default values, all three attributes should be omitted in the markup.
 * If other values are desired, the values should be entered explicitly, and then they can be rendered consistently
 * in the parsed XML file. However, it is unlikely that a particular application will also be able to render those values consistently,
 * so if an application deliberately ignores the provided values of the pre-setParallelRender, fov,
 * and zoom attributes, while reading all other (or unknown) attributes of the camera element,
 * parsed XML files from that application can be rendered by other applications with a fair degree of precision.
 */
public enum DrawingMLSTPresetCameraType {
    /**
     * The nine legacy oblique and nine legacy perspective presets each run top row, middle row,
     * bottom row. Within each row they go left to right.
     */
    legacyObliqueTopLeft("legacyObliqueTopLeft"),
    legacyObliqueTop("legacyObliqueTop"),
    legacyObliqueTopRight("legacyObliqueTopRight"),
    legacyObliqueLeft("legacyObliqueLeft"),
    legacyObliqueFront("legacyObliqueFront"),
    legacyObliqueRight("legacyObliqueRight"),
    legacyObliqueBottomLeft("legacyObliqueBottomLeft"),
    legacyObliqueBottom("legacyObliqueBottom"),
    legacyObliqueBottomRight("legacyObliqueBottomRight"),
    legacyPerspectiveTopLeft("legacyPerspectiveTopLeft"),
    legacyPerspectiveTop("legacyPerspectiveTop"),
    legacyPerspectiveTopRight("legacyPerspectiveTopRight"),
    legacyPerspectiveLeft("legacyPerspectiveLeft"),
    legacyPerspectiveFront("legacyPerspectiveFront"),
    legacyPerspectiveRight("legacyPerspectiveRight"),
    legacyPerspectiveBottomLeft("legacyPerspectiveBottomLeft"),
    legacyPerspectiveBottom("legacyPerspectiveBottom"),
    legacyPerspectiveBottomRight("legacyPerspectiveBottomRight"),
    /**
     * Orthographic front is a single preset. The isometric entries that follow pair each face with
     * an up or down variant.
     */
    orthographicFront("orthographicFront"),
    isometricTopUp("isometricTopUp"),
    isometricTopDown("isometricTopDown"),
    isometricBottomUp("isometricBottomUp"),
    isometricBottomDown("isometricBottomDown"),
    isometricLeftUp("isometricLeftUp"),
    isometricLeftDown("isometricLeftDown"),
    isometricRightUp("isometricRightUp"),
    isometricRightDown("isometricRightDown"),
    /**
     * Each of the four off-axis groups has left and right. Groups 1 and 2 add top, while 3 and 4
     * add bottom.
     */
    isometricOffAxis1Left("isometricOffAxis1Left"),
    isometricOffAxis1Right("isometricOffAxis1Right"),
    isometricOffAxis1Top("isometricOffAxis1Top"),
    isometricOffAxis2Left("isometricOffAxis2Left"),
    isometricOffAxis2Right("isometricOffAxis2Right"),
    isometricOffAxis2Top("isometricOffAxis2Top"),
    isometricOffAxis3Left("isometricOffAxis3Left"),
    isometricOffAxis3Right("isometricOffAxis3Right"),
    isometricOffAxis3Bottom("isometricOffAxis3Bottom"),
    isometricOffAxis4Left("isometricOffAxis4Left"),
    isometricOffAxis4Right("isometricOffAxis4Right"),
    isometricOffAxis4Bottom("isometricOffAxis4Bottom"),
    /**
     * This non-legacy oblique set has eight directions and no front entry, unlike the legacy
     * oblique set above.
     */
    obliqueTopLeft("obliqueTopLeft"),
    obliqueTop("obliqueTop"),
    obliqueTopRight("obliqueTopRight"),
    obliqueLeft("obliqueLeft"),
    obliqueRight("obliqueRight"),
    obliqueBottomLeft("obliqueBottomLeft"),
    obliqueBottom("obliqueBottom"),
    obliqueBottomRight("obliqueBottomRight"),
    /**
     * Perspective presets mix directional names with descriptive ones. The heroic and contrasting
     * presets come in left-facing and right-facing pairs.
     */
    perspectiveFront("perspectiveFront"),
    perspectiveLeft("perspectiveLeft"),
    perspectiveRight("perspectiveRight"),
    perspectiveAbove("perspectiveAbove"),
    perspectiveBelow("perspectiveBelow"),
    perspectiveAboveLeftFacing("perspectiveAboveLeftFacing"),
    perspectiveAboveRightFacing("perspectiveAboveRightFacing"),
    perspectiveContrastingLeftFacing("perspectiveContrastingLeftFacing"),
    perspectiveContrastingRightFacing("perspectiveContrastingRightFacing"),
    perspectiveHeroicLeftFacing("perspectiveHeroicLeftFacing"),
    perspectiveHeroicRightFacing("perspectiveHeroicRightFacing"),
    perspectiveHeroicExtremeLeftFacing("perspectiveHeroicExtremeLeftFacing"),
    perspectiveHeroicExtremeRightFacing("perspectiveHeroicExtremeRightFacing"),
    perspectiveRelaxed("perspectiveRelaxed"),
    perspectiveRelaxedModerately("perspectiveRelaxedModerately");

    /**
     * Every constant stores a string identical to its identifier. fromString compares against this
     * field, not name().
     */
    private String name = null;

    private DrawingMLSTPresetCameraType(String name) {
        this.name = name;
    }

    /**
     * This is a linear scan over all 62 presets. It is case-sensitive, and it throws
     * IllegalArgumentException rather than NullPointerException for null.
     */
    static public DrawingMLSTPresetCameraType fromString(String name) {
        for (DrawingMLSTPresetCameraType value : values()) {
            if (value.name.equals(name))
                return value;
        }
        throw new IllegalArgumentException(name);
    }
}
