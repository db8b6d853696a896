/*
 * Works out the effective value of a paragraph property for a story element by walking a cascade.
 * The element's own paragraph properties win first, then its paragraph style and that style's
 * basedOn chain. If the element sits in a table cell, the table style's conditional overrides come
 * next, then the table style's own paragraph properties, and finally the key's default value. All
 * lookups go through the document's shared PropertiesPool, and getStyle falls back to the pool's
 * default paragraph style.
 */
package com.tf.write.model.properties;

import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.TableUtilities;
import com.tf.write.model.XML;
import com.tf.write.model.properties.Properties.Key;
import com.tf.write.model.struct.TableStyleOverrides;

/**
 * Resolve paragraph properties.
 * 
 */
public final class ParagraphPropertiesResolver {

    /**
     * These are alignment values that, when found on the paragraph style, are held only
     * tentatively so that a table style may still replace them. For example, a style alignment of
     * 0 inside a cell whose table style's first-row override sets 1 resolves to 1. The entries are
     * autoboxed Integers, so equals matches the Integer values stored in properties.
     */
    private static final Object[] ALIGN_STYLE_DEFAULTS = new Object[] {0, 3};

    /**
     * Gets the ALIGN.
     * 
     * @param element the element
     * 
     * @return the ALIGN
     */
    public static int getAlign(Story.Element element) {
        // The cast relies on ALIGN holding an Integer. When nothing in the cascade sets it, the
        // key default of 0 is returned.
        return ((Integer)resolve(element, ParagraphProperties.ALIGN, ALIGN_STYLE_DEFAULTS))
                .intValue();
    }

    /**
     * Gets the ParagraphProperties object of the passed element.
     * 
     * @param element Element to examine
     * @return ParagraphProperties, or an empty one if none is found
     */
    public static ParagraphProperties getParagraphProperties(Story.Element element) {
        final PropertiesPool pp = element.getStory().getDocument().getPropertiesPool();
        ParagraphProperties properties = pp.getParagraphProperties(element.getAttributes());
        // A missing entry in the pool becomes a fresh empty ParagraphProperties, so callers never
        // get null. This instance is only returned and never stored.
        if (properties == null) {
            properties = new ParagraphProperties();
        }

        return properties;
    }

    public static ParagraphStyle getStyle(Story.Element element) {
        ParagraphProperties properties = getParagraphProperties(element);
        PropertiesPool pp = element.getStory().getDocument().getPropertiesPool();
        // The id comes from the element's properties, so an element without a pStyle of its own
        // takes the STYLE key's value, which is -1 by default. A null lookup result is then
        // handled below.
        ParagraphStyle pStyle = (ParagraphStyle)pp.getStyle(properties.getStyle(true));

        // If no style is referenced, the default paragraph style is used.
        if (pStyle == null) {
            pStyle = element.getStory().getDocument().getPropertiesPool().getDefaultParagraphStyle();
        }

        return pStyle;
    }

    private static Object resolve(Story.Element element, Key key, Object[] possibleValues) {
        PropertiesPool pp = element.getStory().getDocument().getPropertiesPool();

        ParagraphProperties pProperties = getParagraphProperties(element);

        // Because getParagraphProperties never returns null, containsKey decides alone. A value
        // set directly on the element wins even if it equals the key default.
        if (pProperties != null && pProperties.containsKey(key)) {
            return pProperties.get(key);
        } else {
            ParagraphStyle pStyle = getStyle(element);
            Object rv = resolve_style_pPr(pStyle, key, pp);

            // A style value equal to one of the possible values may still be
            // overridden by the table style.
            Object potentialValue = null;
            // The style value is returned at once unless it matches one of possibleValues. A match
            // is kept in potentialValue and only used if no table style supplies a value.
            if (rv != null) {
                if (possibleValues != null) {
                    for (Object possibleValue2 : possibleValues) {
                        if (possibleValue2.equals(rv)) {
                            potentialValue = rv;
                            break;
                        }
                    }
                }

                if (potentialValue == null) {
                    return rv;
                }
            }

            // Is the element inside a table cell?
            Story.Element cell = element.getParentElementByTag(XML.Tag.w_tc);

            // If the element is inside a cell, check the table style overrides,
            // most specific conditional formatting first.

            if (cell != null) {
                // The cell's parent is walked up twice to reach the element passed to
                // TablePropertiesResolver.getStyle.
                TableStyle tStyle = TablePropertiesResolver.getStyle(cell.getParentElement()
                        .getParentElement());

                if (tStyle != null) {
                    TableStyleOverrides tableStyleOverride = tStyle.getTableStyleOverrides(true);

                    if (tableStyleOverride != null) {

                        // Overrides are tried in a fixed order and the first non-null value
                        // returns. The order is the corner cells, then first and last column, then
                        // first and last row, then row band, then column band, then the override
                        // with id 0. A cell matching several predicates therefore takes its value
                        // from the earliest one.
                        if (TableUtilities.isNorthWestCell(cell)) {
                            rv = resolve_tblStylePr_pPr(10, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }
                        if (TableUtilities.isNorthEastCell(cell)) {
                            rv = resolve_tblStylePr_pPr(9, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }
                        if (TableUtilities.isSouthWestCell(cell)) {
                            rv = resolve_tblStylePr_pPr(12, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }
                        if (TableUtilities.isSouthEastCell(cell)) {
                            rv = resolve_tblStylePr_pPr(11, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }
                        if (TableUtilities.isFirstColumn(cell)) {
                            rv = resolve_tblStylePr_pPr(3, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }
                        if (TableUtilities.isLastColumn(cell)) {
                            rv = resolve_tblStylePr_pPr(4, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }
                        if (TableUtilities.isFirstRow(cell)) {
                            rv = resolve_tblStylePr_pPr(1, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }
                        if (TableUtilities.isLastRow(cell)) {
                            rv = resolve_tblStylePr_pPr(2, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }
                        // The odd and even tests are chained with else-if, so at most one row-band
                        // override is consulted. The column bands below follow the same rule.
                        if (TableUtilities.isOddRowBand(cell)) {
                            rv = resolve_tblStylePr_pPr(7, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        } else if (TableUtilities.isEvenRowBand(cell)) {
                            rv = resolve_tblStylePr_pPr(8, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }
                        if (TableUtilities.isOddColumnBand(cell)) {
                            rv = resolve_tblStylePr_pPr(5, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        } else if (TableUtilities.isEvenColumnBand(cell)) {
                            rv = resolve_tblStylePr_pPr(6, key, tableStyleOverride, pp);
                            if (rv != null) {
                                return rv;
                            }
                        }

                        rv = resolve_tblStylePr_pPr(0, key, tableStyleOverride, pp);
                        if (rv != null) {
                            return rv;
                        }

                    }
                    // This is reached when there is no override set or none of the overrides held
                    // the key. The table style's own paragraph properties and its basedOn chain
                    // are searched the same way as a paragraph style.
                    rv = resolve_style_pPr(tStyle, key, pp);
                    if (rv != null) {
                        return rv;
                    }

                }

            }

            // A style value matching possibleValues is used here only because no table-level value
            // was found.
            if (potentialValue != null) {
                return potentialValue;
            }
        }

        // This is reached when the element, its style chain and any table style all lack the key.
        return key.defaultValue;
    }

    /**
     * Only styles implementing ParagraphSupportedStyle are asked for a paragraph-properties id,
     * and -1 means none. Whether or not that lookup finds the key, the search continues up the
     * basedOn chain by recursion. It returns null when the chain ends at -1 or at an id the pool
     * does not resolve.
     */
    private static Object resolve_style_pPr(Style style, Key key, PropertiesPool pp) {
        if (style != null) {
            if (style instanceof ParagraphSupportedStyle) {
                int pPrId = ((ParagraphSupportedStyle)style).getParagraphProperties(true);
                if (pPrId != -1) {
                    ParagraphProperties pProperties = pp.getParagraphProperties(pPrId);
                    if (pProperties != null && pProperties.containsKey(key)) {
                        return pProperties.get(key);
                    }
                }
            }
            int basedOn = style.getBasedOn(true);
            if (basedOn != -1) {
                Style baseonStyle = pp.getStyle(basedOn);
                if (baseonStyle != null) {
                    return resolve_style_pPr(baseonStyle, key, pp);
                }
            }
        }
        return null;
    }

    /**
     * The override for styleId is looked up in tsOverrides, and null means no conditional
     * formatting of that kind exists. A paragraph-properties id of -1 on the override likewise
     * yields null, letting the caller move on to the next condition.
     */
    private static Object resolve_tblStylePr_pPr(int styleId, Key key,
            TableStyleOverrides tsOverrides, PropertiesPool pp) {
        if (tsOverrides.getOverride(styleId) != null) {
            int pPrId = tsOverrides.getOverride(styleId).getParagraphProperties(true);
            if (pPrId != -1) {
                ParagraphProperties pProperties = pp.getParagraphProperties(pPrId);
                if (pProperties != null && pProperties.containsKey(key)) {
                    return pProperties.get(key);
                }
            }
        }
        return null;
    }

}
