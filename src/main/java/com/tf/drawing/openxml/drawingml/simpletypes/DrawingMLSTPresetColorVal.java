/*
 * Maps the preset color token of a DrawingML color attribute to one enum constant. Each constant
 * stores the exact attribute text it was declared with. fromString turns parsed text into a
 * constant by scanning all constants in declaration order and comparing that stored text. Text
 * with no exact, case-sensitive match ends in an IllegalArgumentException, so callers must either
 * catch it or pass only schema-valid tokens.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PresetColorVal (Preset Color Value).
 * <br>
 * This simple type specifies the set of preset colors available. The names are those of the
 * Extensible Markup Language (XML) Color Specification (XML Color) § 14.7.4, but the color values are different.
 * The values of these colors are defined in terms of sRBG hex values on page 18 of Recommendation ITU-R BT.709-5,
 * which uses a gamma of 2.2. In contrast, the values in XML Color are defined in terms of obsolete CRT colors.
 */
public enum DrawingMLSTPresetColorVal {
    /**
     * Declaration order decides only the scan order in fromString and each constant's ordinal;
     * inserting a constant here shifts the ordinal of every constant after it.
     */
    aliceBlue("aliceBlue"),
    antiqueWhite("antiqueWhite"),
    aqua("aqua"),
    aquamarine("aquamarine"),
    azure("azure"),
    beige("beige"),
    bisque("bisque"),
    black("black"),
    blanchedAlmond("blanchedAlmond"),
    blue("blue"),
    blueViolet("blueViolet"),
    brown("brown"),
    burlyWood("burlyWood"),
    cadetBlue("cadetBlue"),
    chartreuse("chartreuse"),
    chocolate("chocolate"),
    coral("coral"),
    cornflowerBlue("cornflowerBlue"),
    cornsilk("cornsilk"),
    crimson("crimson"),
    cyan("cyan"),
    /**
     * The token keeps its prefix exactly as written, so input must use this spelling; any other
     * spelling of the same color finds no match and throws.
     */
    dkBlue("dkBlue"),
    dkCyan("dkCyan"),
    dkGoldenrod("dkGoldenrod"),
    dkGray("dkGray"),
    dkGreen("dkGreen"),
    dkKhaki("dkKhaki"),
    dkMagenta("dkMagenta"),
    dkOliveGreen("dkOliveGreen"),
    dkOrange("dkOrange"),
    dkOrchid("dkOrchid"),
    dkRed("dkRed"),
    dkSalmon("dkSalmon"),
    dkSeaGreen("dkSeaGreen"),
    dkSlateBlue("dkSlateBlue"),
    dkSlateGray("dkSlateGray"),
    dkTurquoise("dkTurquoise"),
    dkViolet("dkViolet"),
    deepPink("deepPink"),
    deepSkyBlue("deepSkyBlue"),
    dimGray("dimGray"),
    dodgerBlue("dodgerBlue"),
    firebrick("firebrick"),
    floralWhite("floralWhite"),
    forestGreen("forestGreen"),
    fuchsia("fuchsia"),
    gainsboro("gainsboro"),
    ghostWhite("ghostWhite"),
    gold("gold"),
    goldenrod("goldenrod"),
    gray("gray"),
    green("green"),
    greenYellow("greenYellow"),
    honeydew("honeydew"),
    hotPink("hotPink"),
    indianRed("indianRed"),
    indigo("indigo"),
    ivory("ivory"),
    khaki("khaki"),
    lavender("lavender"),
    lavenderBlush("lavenderBlush"),
    lawnGreen("lawnGreen"),
    lemonChiffon("lemonChiffon"),
    ltBlue("ltBlue"),
    ltCoral("ltCoral"),
    ltCyan("ltCyan"),
    ltGoldenrodYellow("ltGoldenrodYellow"),
    ltGray("ltGray"),
    ltGreen("ltGreen"),
    ltPink("ltPink"),
    ltSalmon("ltSalmon"),
    ltSeaGreen("ltSeaGreen"),
    ltSkyBlue("ltSkyBlue"),
    ltSlateGray("ltSlateGray"),
    ltSteelBlue("ltSteelBlue"),
    ltYellow("ltYellow"),
    lime("lime"),
    limeGreen("limeGreen"),
    linen("linen"),
    magenta("magenta"),
    maroon("maroon"),
    medAquamarine("medAquamarine"),
    medBlue("medBlue"),
    medOrchid("medOrchid"),
    medPurple("medPurple"),
    medSeaGreen("medSeaGreen"),
    medSlateBlue("medSlateBlue"),
    medSpringGreen("medSpringGreen"),
    medTurquoise("medTurquoise"),
    medVioletRed("medVioletRed"),
    midnightBlue("midnightBlue"),
    mintCream("mintCream"),
    mistyRose("mistyRose"),
    moccasin("moccasin"),
    navajoWhite("navajoWhite"),
    navy("navy"),
    oldLace("oldLace"),
    olive("olive"),
    oliveDrab("oliveDrab"),
    orange("orange"),
    orangeRed("orangeRed"),
    orchid("orchid"),
    paleGoldenrod("paleGoldenrod"),
    paleGreen("paleGreen"),
    paleTurquoise("paleTurquoise"),
    paleVioletRed("paleVioletRed"),
    papayaWhip("papayaWhip"),
    peachPuff("peachPuff"),
    peru("peru"),
    pink("pink"),
    plum("plum"),
    powderBlue("powderBlue"),
    purple("purple"),
    red("red"),
    rosyBrown("rosyBrown"),
    royalBlue("royalBlue"),
    saddleBrown("saddleBrown"),
    salmon("salmon"),
    sandyBrown("sandyBrown"),
    seaGreen("seaGreen"),
    seaShell("seaShell"),
    sienna("sienna"),
    silver("silver"),
    skyBlue("skyBlue"),
    slateBlue("slateBlue"),
    slateGray("slateGray"),
    snow("snow"),
    springGreen("springGreen"),
    steelBlue("steelBlue"),
    tan("tan"),
    teal("teal"),
    thistle("thistle"),
    tomato("tomato"),
    turquoise("turquoise"),
    violet("violet"),
    wheat("wheat"),
    white("white"),
    whiteSmoke("whiteSmoke"),
    yellow("yellow"),
    yellowGreen("yellowGreen");

    /**
     * Holds the token that fromString compares against; it is set once in the constructor and is
     * read nowhere else in this enum.
     */
    private String name = null;

    /**
     * Runs once per constant when the enum class initializes, storing the literal given in that
     * constant's declaration.
     */
    private DrawingMLSTPresetColorVal(String name) {
        this.name = name;
    }

    /**
     * Costs one comparison per constant until a hit, up to 140 for a token at the end of the list.
     * The stored text is the receiver of equals, so a null argument just fails every comparison
     * instead of raising a NullPointerException.
     */
    static public DrawingMLSTPresetColorVal fromString(String name) {
        for (DrawingMLSTPresetColorVal value : values()) {
            // Case-sensitive match: "AliceBlue" or "aliceblue" does not select aliceBlue.
            if (value.name.equals(name))
                return value;
        }
        // Reached only when no constant matched, including for a null argument, in which case the
        // exception message is null. This differs from Enum.valueOf, which throws
        // NullPointerException for null.
        throw new IllegalArgumentException(name);
    }
}
