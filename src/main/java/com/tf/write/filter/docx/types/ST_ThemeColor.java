/*
 * Resolves a DOCX theme color name to a concrete XColor. constant parses the name. getThemeColor
 * then asks getSchemeIndex for the color scheme slot, applying any remapping from the
 * CT_ColorSchemeMapping. It fetches that slot's DrawingML color from the theme style sheet and
 * reads its integer color value. Any missing piece along the way leaves the result black.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSystemColor;
import com.tf.write.filter.xmlmodel.XColor;

import org.xml.sax.SAXException;

public enum ST_ThemeColor {
    dark1, light1, dark2, light2, accent1, accent2, accent3, accent4, accent5, accent6, hyperlink, followedHyperlink, none, background1, text1, background2, text2;

    public static ST_ThemeColor constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_ThemeColor.class, value, null);
    }

    /**
     * The base slots dark1, light1, dark2 and light2 map straight to their own index and never
     * consult the mapping. Accents and hyperlinks look up their own name in the mapping, and the
     * background and text aliases look up bg1, t1, bg2 and t2. A null mapping is therefore only
     * tolerated for the base slots and none, because every other case calls get on it.
     */
    private ST_ColorSchemeIndex getSchemeIndex(final CT_ColorSchemeMapping colorSchemeMapping) {
        // none matches no case below, so it keeps this dark1 starting value.
        ST_ColorSchemeIndex colorScheme = ST_ColorSchemeIndex.dark1;
        switch (this) {
        case dark1:
            colorScheme = ST_ColorSchemeIndex.dark1;
            break;
        case light1:
            colorScheme = ST_ColorSchemeIndex.light1;
            break;
        case dark2:
            colorScheme = ST_ColorSchemeIndex.dark2;
            break;
        case light2:
            colorScheme = ST_ColorSchemeIndex.light2;
            break;
        case accent1:
            colorScheme = colorSchemeMapping.get("accent1") != null ? colorSchemeMapping.get("accent1")
                    : ST_ColorSchemeIndex.accent1;
            break;
        case accent2:
            colorScheme = colorSchemeMapping.get("accent2") != null ? colorSchemeMapping.get("accent2")
                    : ST_ColorSchemeIndex.accent2;
            break;
        case accent3:
            colorScheme = colorSchemeMapping.get("accent3") != null ? colorSchemeMapping.get("accent3")
                    : ST_ColorSchemeIndex.accent3;
            break;
        case accent4:
            colorScheme = colorSchemeMapping.get("accent4") != null ? colorSchemeMapping.get("accent4")
                    : ST_ColorSchemeIndex.accent4;
            break;
        case accent5:
            colorScheme = colorSchemeMapping.get("accent5") != null ? colorSchemeMapping.get("accent5")
                    : ST_ColorSchemeIndex.accent5;
            break;
        case accent6:
            colorScheme = colorSchemeMapping.get("accent6") != null ? colorSchemeMapping.get("accent6")
                    : ST_ColorSchemeIndex.accent6;
            break;
        case hyperlink:
            colorScheme = colorSchemeMapping.get("hyperlink") != null ? colorSchemeMapping.get("hyperlink")
                    : ST_ColorSchemeIndex.hyperlink;
            break;
        case followedHyperlink:
            colorScheme = colorSchemeMapping.get("followedHyperlink") != null ? colorSchemeMapping
                    .get("followedHyperlink") : ST_ColorSchemeIndex.followedHyperlink;
            break;
        case background1:
            // Without a bg1 entry, background1 falls back to light1. text1, background2 and text2
            // follow the same pattern, falling back to dark1, light2 and dark2.
            colorScheme = colorSchemeMapping.get("bg1") != null ? colorSchemeMapping.get("bg1")
                    : ST_ColorSchemeIndex.light1;
            break;
        case text1:
            colorScheme = colorSchemeMapping.get("t1") != null ? colorSchemeMapping.get("t1")
                    : ST_ColorSchemeIndex.dark1;
            break;
        case background2:
            colorScheme = colorSchemeMapping.get("bg2") != null ? colorSchemeMapping.get("bg2")
                    : ST_ColorSchemeIndex.light2;
            break;
        case text2:
            colorScheme = colorSchemeMapping.get("t2") != null ? colorSchemeMapping.get("t2")
                    : ST_ColorSchemeIndex.dark2;
            break;
        }

        return colorScheme;
    }

    public static XColor getThemeColor(ST_ThemeColor themeColor, DrawingMLCTOfficeStyleSheet themeOfficeStyleSheet,
            CT_ColorSchemeMapping colorSchemeMapping) {

        // Stays black when the style sheet, its theme elements or its color scheme is null. It
        // also stays black when the slot yields no color, or when the color is neither an sRGB nor
        // a system color.
        XColor color = XColor.BLACK;
        if (themeOfficeStyleSheet != null && themeOfficeStyleSheet.getThemeElements() != null
                && themeOfficeStyleSheet.getThemeElements().getClrScheme() != null) {

            DrawingMLCTColor colorSchem = themeColor.getSchemeIndex(colorSchemeMapping).getColor(
                    themeOfficeStyleSheet);

            if (colorSchem != null) {
                Object colorModel = colorSchem.getObject();
                // An sRGB color gives its value from getVal, while a system color contributes the
                // value from getLastClr.
                if (colorModel instanceof DrawingMLCTSRgbColor) {

                    DrawingMLCTSRgbColor rgbColor = (DrawingMLCTSRgbColor) colorModel;
                    color = new XColor(rgbColor.getVal().getValue().getInteger());

                } else if (colorModel instanceof DrawingMLCTSystemColor) {

                    DrawingMLCTSystemColor systemColor = (DrawingMLCTSystemColor) colorModel;
                    color = new XColor(systemColor.getLastClr().getValue().getInteger());
                }
            }
        }

        return color;
    }
}
