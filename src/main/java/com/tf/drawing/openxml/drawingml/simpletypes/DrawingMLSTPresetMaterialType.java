package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PresetMaterialType (Preset Material Type).
 * <br>
 * This simple type specifies the preset material types provided.
 * These presets specify the lighting, camera jitter, and levels of ambient light to use when rendering a 3-D object.
 * <br>
 * <br>
 * The material preset that applies to a 3-D scene determines the default amounts of specular light, ambient light,
 * and metallicity when it is rendered.
 * In addition, scene renderers typically jitter the camera by small amounts for each frame of an animation,
 * to avoid repeatedly rendering the sharp edges in exactly the same places.
 * This jittering is used to provide anti-aliasing and to blur thin, sharp object edges in a manner
 * similar to depth-of-field blurring. Depending on the material preset and render mode,
 * the rendering application might elect to jitter the objects themselves, rather than the camera.
 * <br>
 * The material preset determines default amounts of specular light, ambient light, and the jittering effects.
 * All three properties should be omitted unless a particular type of light is desired
 * or particular amounts of jittering are needed.
 * <br>
 * If the material element specifies a material other than custom, the ambient, specular, and shine
 * properties should be omitted. Regardless of the material element's preset value,
 * any of the ambient, specular, and shine elements that are present shall be honored
 * and should be distinctly rendered when the preset is changed to custom.
 * If the material element does specify a custom preset, the absence of the above-mentioned elements
 * indicates the default amount of that lighting effect in the rendered scene.
 */
public enum DrawingMLSTPresetMaterialType {
    /**
     * The four legacy materials come first, then the current presets.
     */
    legacyMatte("legacyMatte"),
    legacyPlastic("legacyPlastic"),
    legacyMetal("legacyMetal"),
    legacyWireframe("legacyWireframe"),
    matte("matte"),
    plastic("plastic"),
    metal("metal"),
    warmMatte("warmMatte"),
    translucentPowder("translucentPowder"),
    powder("powder"),
    dkEdge("dkEdge"),
    softEdge("softEdge"),
    /**
     * No constant carries the token custom, although the type description refers to it.
     * fromString("custom") therefore throws IllegalArgumentException.
     */
    clear("clear"),
    flat("flat"),
    /**
     * The token is all lower case, unlike the camelCase tokens above. softMetal does not match and
     * throws.
     */
    softmetal("softmetal");

    private String name = null;

    private DrawingMLSTPresetMaterialType(String name) {
        this.name = name;
    }

    /**
     * Comparison is exact against the stored token. An unlisted or null material raises
     * IllegalArgumentException.
     */
    static public DrawingMLSTPresetMaterialType fromString(String name) {
        for (DrawingMLSTPresetMaterialType value : values()) {
            if (value.name.equals(name))
                return value;
        }
        throw new IllegalArgumentException(name);
    }
}
