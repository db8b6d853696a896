/*
 * Resolves theme colors for imported drawings from the color scheme of an office style sheet,
 * turning a scheme color value into a concrete RGB color. getSchemeColor maps the value to a color
 * scheme slot with mapSchemeColor. getSchemeColorRGB then reads that slot from the style sheet,
 * and makeColorFromCTColor converts whichever color form the slot holds. A slot that itself holds
 * a scheme color goes back through mapSchemeColor and getSchemeColorRGB. Fill, line, effect,
 * background and font lookups are overridden to return null, so this theme supplies colors only.
 */
package com.tf.write.filter.docx.drawingml.im;

import com.tf.awt.Color;
import com.tf.drawing.color.operations.GammaCorrection;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PresetColorConvertor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.SystemColorConvertor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.FontType;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSystemColor;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

public class WriteDrawingMLTheme extends DrawingMLTheme {
    /**
     * Kept in addition to passing it to the superclass constructor, because getSchemeColorRGB
     * reads the color scheme from it directly.
     */
    private DrawingMLCTOfficeStyleSheet officeStyleSheet = null;

    public WriteDrawingMLTheme(DrawingMLCTOfficeStyleSheet officeStyleSheet) {
        super(officeStyleSheet);
        this.officeStyleSheet = officeStyleSheet;
    }

    /**
     * Picks the color scheme slot matching the index and converts it with makeColorFromCTColor. An
     * index matching none of the twelve branches returns null. The style sheet must have theme
     * elements with a color scheme, and the chosen slot must be present, or a NullPointerException
     * follows.
     */
    private Color getSchemeColorRGB(DrawingMLSTColorSchemeIndex schemeColorIndex) {
        Color returnColor = null;
        DrawingMLCTColorScheme ctColorScheme = officeStyleSheet.getThemeElements().getClrScheme();
        if (schemeColorIndex == DrawingMLSTColorSchemeIndex.dk1) {
            DrawingMLCTColor colorValue = ctColorScheme.getDk1();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.lt1) {
            DrawingMLCTColor colorValue = ctColorScheme.getLt1();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.dk2) {
            DrawingMLCTColor colorValue = ctColorScheme.getDk2();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.lt2) {
            DrawingMLCTColor colorValue = ctColorScheme.getLt2();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.accent1) {
            DrawingMLCTColor colorValue = ctColorScheme.getAccent1();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.accent2) {
            DrawingMLCTColor colorValue = ctColorScheme.getAccent2();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.accent3) {
            DrawingMLCTColor colorValue = ctColorScheme.getAccent3();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.accent4) {
            DrawingMLCTColor colorValue = ctColorScheme.getAccent4();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.accent5) {
            DrawingMLCTColor colorValue = ctColorScheme.getAccent5();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.accent6) {
            DrawingMLCTColor colorValue = ctColorScheme.getAccent6();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.hlink) {
            DrawingMLCTColor colorValue = ctColorScheme.getHlink();
            returnColor = makeColorFromCTColor(colorValue);

        } else if (schemeColorIndex == DrawingMLSTColorSchemeIndex.folHlink) {
            DrawingMLCTColor colorValue = ctColorScheme.getFolHlink();
            returnColor = makeColorFromCTColor(colorValue);

        }

        return returnColor;
    }

    /**
     * Converts one color slot by testing which of six forms its wrapped object takes; an object of
     * any other type, including null, yields null. Preset and system names go through their
     * convertors, and sRGB uses its integer value.
     */
    private Color makeColorFromCTColor(DrawingMLCTColor ctColor) {
        Color returnColor = null;
        Object color = ctColor.getObject();
        if (color instanceof DrawingMLCTHslColor) {
            // Hue, saturation and luminance are each truncated to int before conversion; hue needs
            // one extra unwrapping step because its value nests one level deeper.
            int hue = ((DrawingMLCTHslColor)color).getHue().getValue().getValue().intValue();
            int sat = ((DrawingMLCTHslColor)color).getSat().getValue().intValue();
            int lum = ((DrawingMLCTHslColor)color).getLum().getValue().intValue();

            // HSLtoRGB returns red, green and blue as floats, used in that order with the float
            // Color constructor.
            float[] components = com.tf.common.awt.HSLColor.HSLtoRGB(hue, sat, lum);
            returnColor = new Color(components[0], components[1], components[2]);
        } else if (color instanceof DrawingMLCTPresetColor) {
            returnColor = new Color(PresetColorConvertor.convert(((DrawingMLCTPresetColor)color).getVal()));
        } else if (color instanceof DrawingMLCTSchemeColor) {
            // A slot referring to another scheme color is resolved by mapping the name to a slot
            // and reading that slot, so phClr inside a slot resolves to dk1.
            returnColor = getSchemeColorRGB(mapSchemeColor(((DrawingMLCTSchemeColor)color).getVal()));
        } else if (color instanceof DrawingMLCTScRgbColor) {
            // scRGB channels are linear fractions, so each is gamma corrected and scaled to 0..255
            // before the integer Color constructor is used.
            int r =
                    Math.round(GammaCorrection.applyGamma(((DrawingMLCTScRgbColor)color).getR().getFloatValue()) * 255);
            // For example, a channel whose gamma-corrected value is 0.5 becomes Math.round(127.5)
            // = 128.
            int g =
                    Math.round(GammaCorrection.applyGamma(((DrawingMLCTScRgbColor)color).getG().getFloatValue()) * 255);
            int b =
                    Math.round(GammaCorrection.applyGamma(((DrawingMLCTScRgbColor)color).getB().getFloatValue()) * 255);

            returnColor = new Color(r, g, b);
        } else if (color instanceof DrawingMLCTSRgbColor) {
            returnColor = new Color(((DrawingMLCTSRgbColor)color).getVal().getValue().getInteger());
        } else if (color instanceof DrawingMLCTSystemColor) {
            returnColor = new Color(SystemColorConvertor.convert(((DrawingMLCTSystemColor)color).getVal()));
        }

        return returnColor;
    }

    /**
     * Folds the text and background aliases onto the dark and light slots: tx1 to dk1, bg1 to lt1,
     * tx2 to dk2, bg2 to lt2, and phClr also to dk1. Any other value is looked up by its own name,
     * so accent3 maps to the slot named accent3. This requires DrawingMLSTColorSchemeIndex to have
     * a member with that name.
     */
    private DrawingMLSTColorSchemeIndex mapSchemeColor(DrawingMLSTSchemeColorVal aColorSchemeValue) {
        DrawingMLSTColorSchemeIndex reComposedSchemeColor =
                (aColorSchemeValue == DrawingMLSTSchemeColorVal.tx1) ?
                        DrawingMLSTColorSchemeIndex.dk1
                        :
                        (aColorSchemeValue == DrawingMLSTSchemeColorVal.bg1) ?
                                DrawingMLSTColorSchemeIndex.lt1
                                :
                                (aColorSchemeValue == DrawingMLSTSchemeColorVal.tx2) ?
                                        DrawingMLSTColorSchemeIndex.dk2
                                        :
                                        (aColorSchemeValue == DrawingMLSTSchemeColorVal.bg2) ?
                                                DrawingMLSTColorSchemeIndex.lt2
                                                :
                                                (aColorSchemeValue == DrawingMLSTSchemeColorVal.phClr) ?
                                                        DrawingMLSTColorSchemeIndex.dk1
                                                        :
                                                        DrawingMLSTColorSchemeIndex.valueOf(aColorSchemeValue
                        .toString());

        return reComposedSchemeColor;
    }

    /**
     * Returns null for every index; the effect, fill, font and line lookups below do the same.
     */
    @Override
    public FillFormatContext getBgFillStyle(int idx) {
        return null;
    }

    @Override
    public ShadowFormatContext getEffectStyle(int idx) {
        return null;
    }

    @Override
    public FillFormatContext getFillStyle(int idx) {
        return null;
    }

    @Override
    public String getFontTypeface(FontType fontType, String script) {
        return null;
    }

    @Override
    public LineFormatContext getLineStyle(int idx) {
        return null;
    }

    /**
     * Entry point for scheme color lookups. It maps the value to a slot, reads the RGB from the
     * style sheet and wraps it in a DrawingMLMSOColor; for example, tx2 reads the dk2 slot.
     */
    @Override
    public DrawingMLMSOColor getSchemeColor(DrawingMLSTSchemeColorVal schemeColorVal) {
        DrawingMLSTColorSchemeIndex reComposedSchemeColor = mapSchemeColor(schemeColorVal);
        return new DrawingMLMSOColor(getSchemeColorRGB(reComposedSchemeColor));
    }
}
