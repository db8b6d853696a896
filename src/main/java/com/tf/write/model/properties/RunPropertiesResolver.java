/*
 * Resolves a run's formatting values for a story element by walking layers in order. resolve
 * checks the run's own RunProperties first, then the character style's basedOn chain through
 * resolveStyle, then the paragraph style chain, then the table style chain, and finally the key's
 * default. The public getters cast the resolved Object to the key's type, and the boolean getters
 * go through isTrue. All lookups read the element's PropertiesPool, and the class keeps no state
 * of its own.
 */
package com.tf.write.model.properties;

import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.RFonts;
import com.tf.write.model.struct.Shade;
import com.tf.write.model.struct.Underline;

/**
 * Resolve run properties. Precedence, highest first: the run's own properties, its character
 * style and that style's basedOn chain, the paragraph's style chain, the table style chain of
 * the table the run is in, then the key default.
 */
public final class RunPropertiesResolver {

    /**
     * Opaque black in ARGB: the alpha byte is full and the RGB bytes are zero.
     */
    private static final int AUTO_COLOR = 0xff000000;

    /**
     * Gets the RunProperties of the element, or an empty one (not added to the pool).
     */
    public static RunProperties getRunProperties(Story.Element element) {
        final PropertiesPool pp = element.getPropertiesPool();
        RunProperties properties = pp.getRunProperties(element.getAttributes());
        // The pool had no run properties for the element's index. The fresh object holds no keys,
        // so resolve falls through to the style layers.
        if (properties == null) {
            properties = new RunProperties();
        }
        return properties;
    }

    public static CharacterStyle getStyle(Story.Element element) {
        // The run's style id may name a style that is not a CharacterStyle, for example a
        // paragraph style. In that case null is returned.
        Style style = element.getPropertiesPool().getStyle(getRunProperties(element).getStyle(true));
        return (style instanceof CharacterStyle) ? (CharacterStyle) style : null;
    }

    /** the colour as opaque ARGB; automatic colour is black */
    public static int getColor(Story.Element element) {
        AutoableColor color = (AutoableColor) resolve(element, RunProperties.COLOR);
        // OR-ing in the alpha byte makes the colour opaque. For example, an RGB of 0x336699
        // becomes 0xff336699.
        return (color == null || color.isAuto()) ? AUTO_COLOR : (0xff000000 | color.getRGB());
    }

    public static RFonts getFonts(Story.Element element) {
        Object fonts = resolve(element, RunProperties.FONTS);
        // A fonts value may be stored either as an Integer index into the pool's run-fonts table
        // or as an RFonts object. An index is looked up in the pool, and anything else is cast
        // directly.
        if (fonts instanceof Integer) {
            return element.getPropertiesPool().getRunFonts(((Integer) fonts).intValue());
        }
        return (RFonts) fonts;
    }

    public static String getLangVal(Story.Element element) {
        return (String) resolve(element, RunProperties.LANG_VAL);
    }

    public static Shade getShade(Story.Element element) {
        return (Shade) resolve(element, RunProperties.SHADE);
    }

    /** the shape id of a drawing run, -1 for none; not inherited from styles */
    public static long getShape(Story.Element element) {
        if (element == null) {
            return -1;
        }
        // Reads only the run's own properties and skips every style layer.
        return getRunProperties(element).getShape();
    }

    /** the size in half-points */
    public static int getSize(Story.Element element) {
        return ((Integer) resolve(element, RunProperties.SIZE)).intValue();
    }

    public static Underline getUnderline(Story.Element element) {
        return (Underline) resolve(element, RunProperties.UNDERLINE);
    }

    /** 0 baseline, 1 superscript, 2 subscript */
    public static Integer getVertAlign(Story.Element element) {
        return (Integer) resolve(element, RunProperties.VERT_ALIGN);
    }

    public static boolean isBold(Story.Element element) {
        return isTrue(element, RunProperties.BOLD);
    }

    public static boolean isCaps(Story.Element element) {
        return isTrue(element, RunProperties.CAPS);
    }

    public static boolean isDStrike(Story.Element element) {
        return isTrue(element, RunProperties.DSTRIKE);
    }

    public static boolean isEmboss(Story.Element element) {
        return isTrue(element, RunProperties.EMBOSS);
    }

    public static boolean isImprint(Story.Element element) {
        return isTrue(element, RunProperties.IMPRINT);
    }

    public static boolean isItalic(Story.Element element) {
        return isTrue(element, RunProperties.ITALIC);
    }

    public static boolean isOutline(Story.Element element) {
        return isTrue(element, RunProperties.OUTLINE);
    }

    public static boolean isShadow(Story.Element element) {
        return isTrue(element, RunProperties.SHADOW);
    }

    public static boolean isSmallCaps(Story.Element element) {
        return isTrue(element, RunProperties.SMALL_CAPS);
    }

    public static boolean isStrike(Story.Element element) {
        return isTrue(element, RunProperties.STRIKE);
    }

    private static boolean isTrue(Story.Element element, Properties.Key key) {
        // Comparing with Boolean.TRUE makes an absent or null value count as false.
        return Boolean.TRUE.equals(resolve(element, key));
    }

    private static Object resolve(Story.Element element, Properties.Key key) {
        // Without an element there is no pool to consult, so the key default is the answer.
        if (element == null) {
            return key.defaultValue;
        }
        PropertiesPool pp = element.getPropertiesPool();
        RunProperties rp = getRunProperties(element);
        // The test is containsKey, so a value set on the run itself always wins. For example, bold
        // false on the run overrides bold true in its character style.
        if (rp.containsKey(key)) {
            return rp.get(key);
        }
        // The character style chain is searched before any paragraph-level style.
        Object value = resolveStyle(pp.getStyle(rp.getStyle(true)), key, pp, 0);
        if (value != null) {
            return value;
        }
        // This looks for the nearest w:p ancestor. A run with no paragraph above it skips both the
        // paragraph and table layers and gets the key default.
        Story.Element para = element.getParentElementByTag(XML.Tag.w_p);
        if (para != null) {
            value = resolveStyle(ParagraphPropertiesResolver.getStyle(para), key, pp, 0);
            if (value != null) {
                return value;
            }
            // The nearest w:tbl above the paragraph is used, so a run in a nested table takes the
            // inner table's style.
            Story.Element table = para.getParentElementByTag(XML.Tag.w_tbl);
            if (table != null) {
                value = resolveStyle(TablePropertiesResolver.getStyle(table), key, pp, 0);
                if (value != null) {
                    return value;
                }
            }
        }
        return key.defaultValue;
    }

    /**
     * The value from the first style of the basedOn chain whose run properties hold the key, or
     * null. The depth bound stops a cyclic chain.
     */
    private static Object resolveStyle(Style style, Properties.Key key, PropertiesPool pp, int depth) {
        // Depths run from 0 to 32, so at most 33 styles of one chain are visited before giving up
        // with null.
        if (style == null || depth > 32) {
            return null;
        }
        // Only styles that carry run properties are checked for the key. Any other style passes
        // straight on to its basedOn style.
        if (style instanceof CharacterSupportedStyle) {
            int rPrId = ((CharacterSupportedStyle) style).getRunProperties(true);
            if (rPrId != -1) {
                RunProperties props = pp.getRunProperties(rPrId);
                if (props != null && props.containsKey(key)) {
                    return props.get(key);
                }
            }
        }
        // A basedOn of -1 ends the chain without a value.
        int basedOn = style.getBasedOn(true);
        return basedOn == -1 ? null : resolveStyle(pp.getStyle(basedOn), key, pp, depth + 1);
    }
}
