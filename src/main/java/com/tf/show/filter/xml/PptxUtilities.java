/*
 * Converts DrawingML text, color, placeholder and layout elements read from a pptx package into
 * the integer codes and attribute sets of the show text model. convertParagraphTextStyle and
 * convertRunTextStyle are the main entry points: they write into a caller's MutableAttributeSet,
 * and the paragraph path can also write per-level indents, tab settings and extra bullet styles
 * into the DefaultStyledDocument. Color elements pass through convertColor and makeColorIndex.
 * Typefaces pass through getFontIndexFromTypeface, which may add fonts to the shared
 * FontCollection. Picture bullets are read through the handler's package reader, using the current
 * stream's relationships, and appended to the show document's image bullet container; all methods
 * are static and keep no state of their own.
 */
package com.tf.show.filter.xml;

import com.tf.awt.Color;
import com.tf.common.awt.HSLColor;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.drawing.MSOColor;
import com.tf.drawing.color.operations.GammaCorrection;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLThemeCore;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PresetColorConvertor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.SystemColorConvertor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.FontType;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletColorFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletSizeFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBulletTypefaceFollowText;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextCharBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextNoBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextSpacingPoint;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextTabStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAutonumberScheme;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextMargin;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTabAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextUnderlineType;
import com.tf.show.ShowLogger;
import com.tf.show.doc.Master;
import com.tf.show.doc.SlideLayout;
import com.tf.show.doc.SlideLayoutTemplate;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.filter.xml.type.STPlaceholderSize;
import com.tf.show.filter.xml.type.STPlaceholderType;
import com.tf.show.filter.xml.type.STSlideLayoutType;
import com.tf.show.image.DefaultImageDataManager;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.MutableAttributeSet;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.show.text.Style;
import com.tf.show.text.TabSet;
import com.tf.show.text.TabStop;
import com.tf.show.util.UnitConverter;
import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * It's a utility class for pptx converter.
 *
 */
final class PptxUtilities {

    /**
     * @param algn
     *            The alignment type as DrawingMLSTTextAlignType style.
     * @return The alignment value as text package style.
     */
    public static int convertAlignment(DrawingMLSTTextAlignType algn) {
        // A null or unrecognised alignment maps to 0, the same code as left; just and justLow both
        // map to 3, and dist and thaiDist both map to 4.
        return (algn == null) ? 0
                : algn.equals(DrawingMLSTTextAlignType.ctr) ? 1
                        : algn.equals(DrawingMLSTTextAlignType.dist) ? 4
                                : algn.equals(DrawingMLSTTextAlignType.just) ? 3
                                        : algn.equals(DrawingMLSTTextAlignType.justLow) ? 3
                                                : algn.equals(DrawingMLSTTextAlignType.l) ? 0
                                                        : algn.equals(DrawingMLSTTextAlignType.r) ? 2
                                                                : algn.equals(DrawingMLSTTextAlignType.thaiDist) ? 4
                                                                        : 0;
    }

    /**
     * @param autoNumbering
     *            The element as DrawingMLCTTextAutonumberBullet.
     * @return The bullet number type.
     */
    private static int convertBulletNumberType(DrawingMLCTTextAutonumberBullet autoNumbering) {
        // Only the seven listed schemes get a kind code, each its own fixed value; a null or
        // unlisted scheme leaves type at 0. autoNumbering itself must not be null, because
        // getType() is called on it directly.
        int type = 0;
        DrawingMLSTTextAutonumberScheme drawingMLSTTextAutonumberScheme = autoNumbering.getType();
        if (drawingMLSTTextAutonumberScheme != null) {
            if (drawingMLSTTextAutonumberScheme.equals(DrawingMLSTTextAutonumberScheme.arabicPeriod)) {
                type = 196609;
            } else if (drawingMLSTTextAutonumberScheme.equals(DrawingMLSTTextAutonumberScheme.circleNumDbPlain)) {
                type = 1179649;
            } else if (drawingMLSTTextAutonumberScheme.equals(DrawingMLSTTextAutonumberScheme.romanUcPeriod)) {
                type = 458753;
            } else if (drawingMLSTTextAutonumberScheme.equals(DrawingMLSTTextAutonumberScheme.alphaUcPeriod)) {
                type = 65537;
            } else if (drawingMLSTTextAutonumberScheme.equals(DrawingMLSTTextAutonumberScheme.arabicParenR)) {
                type = 131073;
            } else if (drawingMLSTTextAutonumberScheme.equals(DrawingMLSTTextAutonumberScheme.alphaLcPeriod)) {
                type = 1;
            } else if (drawingMLSTTextAutonumberScheme.equals(DrawingMLSTTextAutonumberScheme.ea1JpnKorPeriod)) {
                type = 1769473;
            }
        }
        return type;
    }

    /**
     * @param msoColorEle
     *            The element as DrawingMLCTColor.
     * @param themeCore
     *            The theme core for the style of document.
     * @return The converted MSOColor.
     */
    public static MSOColor convertColor(Object msoColorEle, IDrawingMLThemeCore themeCore) {
        // Only accent3 to accent6 are resolved through the theme into a concrete color. The other
        // scheme names become a type-8 MSOColor whose value is a slot number from bg1 = 0 through
        // folHlink = 7, so the color stays linked to the scheme slot rather than to an RGB value.
        MSOColor msoColor = null;
        if (msoColorEle instanceof DrawingMLCTSchemeColor) {
            // The scheme index is compared by its string form, so the names tested below must
            // match what toString() of the value returns.
            String schemeColorStr = ((DrawingMLCTSchemeColor) msoColorEle).getVal().toString();
            if (schemeColorStr.equals("accent3") || schemeColorStr.equals("accent4")
                    || schemeColorStr.equals("accent5") || schemeColorStr.equals("accent6")) {
                msoColor = themeCore.getSchemeColor(((DrawingMLCTSchemeColor) msoColorEle).getVal());
            } else {
                // A scheme name that matches none of the eight names below keeps the value that
                // new MSOColor(0) starts with, but its type is still set to 8.
                msoColor = new MSOColor(0);
                msoColor.setType(8);
                if (schemeColorStr.equals("bg1")) {
                    msoColor.setValue(0);
                } else if (schemeColorStr.equals("tx1")) {
                    msoColor.setValue(1);
                } else if (schemeColorStr.equals("bg2")) {
                    msoColor.setValue(2);
                } else if (schemeColorStr.equals("tx2")) {
                    msoColor.setValue(3);
                } else if (schemeColorStr.equals("accent1")) {
                    msoColor.setValue(4);
                } else if (schemeColorStr.equals("accent2")) {
                    msoColor.setValue(5);
                } else if (schemeColorStr.equals("hlink")) {
                    msoColor.setValue(6);
                } else if (schemeColorStr.equals("folHlink")) {
                    msoColor.setValue(7);
                }
            }
        } else {
            // Every element that is not a scheme color is turned into RGB by makeColorFromCTColor,
            // which returns null for types it does not handle.
            Color color = makeColorFromCTColor(msoColorEle);
            msoColor = new MSOColor(color);
        }
        return msoColor;
    }

    /**
     * @param layoutType
     *            The type of layout.
     * @return The type of slide layout.
     */
    public static SlideLayout convertLayoutType(String layoutType) {
        // This is the fallback: a null layoutType, or one that matches none of the five
        // STSlideLayoutType values tested below, yields SLTEMP_EXTRAPPTX.
        SlideLayout slideLayout = SlideLayoutTemplate.SLTEMP_EXTRAPPTX;
        return ((layoutType != null) && (layoutType
                .equals(STSlideLayoutType.TITLE_ONLY.value()))) ? SlideLayoutTemplate.SLTEMP_TITLEONLY
                        : ((layoutType != null) && (layoutType
                                .equals(STSlideLayoutType.BLANK.value()))) ? SlideLayoutTemplate.SLTEMP_BLANK
                                        : ((layoutType != null)
                                                && (layoutType
                                                        .equals(STSlideLayoutType.TWO_OBJECTS.value()))) ? SlideLayoutTemplate.SLTEMP_TITLEAND2CONTENT
                                                                : ((layoutType != null)
                                                                        && (layoutType
                                                                                .equals(STSlideLayoutType.TITLE.value()))) ? SlideLayoutTemplate.SLTEMP_TITLESLIDE
                                                                                : ((layoutType != null)
                                                                                        && (layoutType
                                                                                                .equals(STSlideLayoutType.TITLE_AND_OBJECT
                                                                                                        .value()))) ? SlideLayoutTemplate.SLTEMP_TITLEANDTEXT : slideLayout;
    }

    /**
     * @param pptxDoc
     *            The pptx document model.
     * @param attrSet
     *            The paragraph attribute set it applies.
     * @param paraPr
     *            The properties of paragraph.
     * @param themeCore
     *            The core for the style of document.
     * @param fonts
     *            The font collection for slide in current handle.
     * @param pptxHandler
     *            The handler in current use.
     * @param setDefaults
     *            Whether set the default value when it doesn't exist specific
     *            attribute or not.
     * @param applyToAttributeSet
     *            Whether apply the attribute set for the text.
     * @param applyToDocument
     *            Whether apply the attribute for document model.
     * @return The index of ex style.
     */
    public static int convertParagraphTextStyle(DefaultStyledDocument pptxDoc, MutableAttributeSet attrSet,
            DrawingMLCTTextParagraphProperties paraPr, IDrawingMLThemeCore themeCore, FontCollection fonts,
            PptxHandler pptxHandler, boolean setDefaults, boolean applyToAttributeSet, boolean applyToDocument) {
        // With no properties nothing is written and -1 is returned, the same value as when no
        // extra bullet style is created.
        if (paraPr == null) {
            return -1;
        }
        // center aligned determine.
        boolean centerAligned = false;
        // Text types 0, 5 and 6 are treated as centered, but only for the default alignment
        // written when setDefaults is on and no algn is given.
        int textType = pptxDoc.getTextType();
        if (textType == 6 || textType == 5 || textType == 0) {
            centerAligned = true;
        }
        // line spacing
        if (paraPr.getLnSpc() != null) {
            // convertTextSpacing returns a positive percent for percentage spacing and a negative
            // number for point spacing, so one attribute carries both kinds.
            ShowStyleConstants.setLineSpacing(attrSet, PptxUtilities.convertTextSpacing(paraPr.getLnSpc().getObject()));
        } else if (setDefaults) {
            ShowStyleConstants.setLineSpacing(attrSet, 100);
        }
        // space above
        if (paraPr.getSpcBef() != null) {
            ShowStyleConstants.setSpaceAbove(attrSet,
                    PptxUtilities.convertTextSpacing(paraPr.getSpcBef().getObject()));
        } else if (setDefaults) {
            ShowStyleConstants.setSpaceAbove(attrSet, 0);
        }
        // space below
        if (paraPr.getSpcAft() != null) {
            ShowStyleConstants.setSpaceBelow(attrSet,
                    PptxUtilities.convertTextSpacing(paraPr.getSpcAft().getObject()));
        } else if (setDefaults) {
            ShowStyleConstants.setSpaceBelow(attrSet, 0);
        }
        // level
        int level = 0;
        if (paraPr.getLvl() != null) {
            level = paraPr.getLvl().getValue();
        }
        // The attribute set supports only five levels, so deeper levels are
        // clamped to the fifth.
        int styleLevel = level > 4 ? 4 : level;
        // Only the attribute set gets the clamped level. The unclamped level indexes pptxDoc's
        // per-level indents and drives the level == 0 test below, so level 6 sets attrSet level 4
        // but writes document indents at level 6.
        ShowStyleConstants.setLevel(attrSet, styleLevel);
        // Alignment
        if (paraPr.getAlgn() != null) {
            ShowStyleConstants.setAlignment(attrSet, PptxUtilities.convertAlignment(paraPr.getAlgn()));
        } else if (setDefaults) {
            ShowStyleConstants.setAlignment(attrSet, centerAligned ? 1 : 0);
        }
        // Bullet text color
        if (paraPr.getEGTextBulletColor() != null) {
            // Follow-text switches the bullet color override off so the bullet takes the text
            // color; an explicit color turns it on and stores the packed MSOColor data.
            Object bulletColorObj = paraPr.getEGTextBulletColor().getObject();
            if (bulletColorObj instanceof DrawingMLCTTextBulletColorFollowText) {
                ShowStyleConstants.setBulletColorOn(attrSet, false);
            } else if (bulletColorObj instanceof DrawingMLCTColor) {
                ShowStyleConstants.setBulletColorOn(attrSet, true);
                long msoColor = makeColorIndex(((DrawingMLCTColor) bulletColorObj).getObject(), themeCore);
                ShowStyleConstants.setBulletColorIndex(attrSet, msoColor);
            }
        } else if (setDefaults) {
            ShowStyleConstants.setBulletColorOn(attrSet, false);
        }
        // Bullet size
        if (paraPr.getEGTextBulletSize() != null) {
            Object bulletSizeObj = paraPr.getEGTextBulletSize().getObject();
            if (bulletSizeObj instanceof DrawingMLCTTextBulletSizeFollowText) {
                ShowStyleConstants.setBulletSizeOn(attrSet, false);
            } else if (bulletSizeObj instanceof DrawingMLCTTextBulletSizePercent) {
                ShowStyleConstants.setBulletSizeOn(attrSet, true);
                // The percentage is given in thousandths of a percent and integer division
                // truncates it, so 75000 becomes 75 and 75999 also becomes 75.
                ShowStyleConstants.setBulletSize(attrSet,
                        ((DrawingMLCTTextBulletSizePercent) bulletSizeObj).getVal().getValue().getValue().intValue()
                                / 1000);
            } else if (bulletSizeObj instanceof DrawingMLCTTextBulletSizePoint) {
                // bullet sizes given in points are not applied.
            }
        } else if (setDefaults) {
            // The default writes size 100 but leaves the bullet-size-on flag as it is.
            ShowStyleConstants.setBulletSize(attrSet, 100);
        }
        // Bullet typeface
        if (paraPr.getEGTextBulletTypeface() != null) {
            Object typefaceObj = paraPr.getEGTextBulletTypeface().getObject();
            if (typefaceObj instanceof DrawingMLCTTextBulletTypefaceFollowText) {
                ShowStyleConstants.setBulletFontOn(attrSet, false);
            } else if (typefaceObj instanceof DrawingMLCTTextFont) {
                ShowStyleConstants.setBulletFontOn(attrSet, true);
                // A typeface not yet in fonts is added to it, so this call can grow the shared
                // collection.
                int fontIndex = PptxUtilities.getFontIndexFromTypeface(fonts,
                        ((DrawingMLCTTextFont) typefaceObj).getTypeface().getValue(), themeCore);
                ShowStyleConstants.setBulletFontIndex(attrSet, fontIndex);
            }
        }
        // Bullet character
        int exBulletIndex = -1;
        if (paraPr.getEGTextBullet() != null) {
            Object bulletEle = paraPr.getEGTextBullet().getObject();
            if (bulletEle instanceof DrawingMLCTTextNoBullet) {
                ShowStyleConstants.setBulletOn(attrSet, false);
            } else if (bulletEle instanceof DrawingMLCTTextAutonumberBullet) {
                ShowStyleConstants.setBulletOn(attrSet, true);
                // An unsupported numbering scheme gives kind 0 but still turns numbering on.
                int kind = PptxUtilities.convertBulletNumberType(((DrawingMLCTTextAutonumberBullet) bulletEle));
                int start = 1;
                if (((DrawingMLCTTextAutonumberBullet) bulletEle).getStartAt() != null) {
                    start = ((DrawingMLCTTextAutonumberBullet) bulletEle).getStartAt().getValue();
                }
                // With setDefaults the numbering goes straight into attrSet. Otherwise it is built
                // in a separate set and registered as an extra bullet style, and attrSet only gets
                // bullet-on; the returned index is how the caller links the paragraph to that
                // style.
                if (setDefaults) {
                    ShowStyleConstants.setBulletNumberOn(attrSet, true);
                    ShowStyleConstants.setBulletNumberKind(attrSet, kind);
                    ShowStyleConstants.setBulletNumberStart(attrSet, start);

                } else {
                    SimpleAttributeSet bulletAttrSet = new SimpleAttributeSet();
                    ShowStyleConstants.setBulletNumberOn(bulletAttrSet, true);
                    ShowStyleConstants.setBulletNumberKind(bulletAttrSet, kind);
                    ShowStyleConstants.setBulletNumberStart(bulletAttrSet, start);
                    exBulletIndex = makeExBulletIndex(pptxDoc, bulletAttrSet);
                }
            } else if (bulletEle instanceof DrawingMLCTTextCharBullet) {
                // Only the first character of the bullet string is kept; numbering and picture
                // bullets are switched off so they do not override it.
                ShowStyleConstants.setBulletChar(attrSet,
                        ((DrawingMLCTTextCharBullet) bulletEle).getChar().charAt(0));
                ShowStyleConstants.setBulletOn(attrSet, true);
                ShowStyleConstants.setBulletNumberOn(attrSet, false);
                ShowStyleConstants.setBulletImageOn(attrSet, false);
            } else if (bulletEle instanceof DrawingMLCTTextBlipBullet) {
                ShowStyleConstants.setBulletOn(attrSet, true);
                // The embed id is resolved against the relationships of the stream currently being
                // parsed, so the handler must be positioned on the part that owns this paragraph.
                String relID = ((DrawingMLCTTextBlipBullet) bulletEle).getBlip().getEmbed().getValue();
                // Stays 0 when the relationship is missing, is not an image, has no stream, or
                // fails to read; the bullet is then still marked as a picture bullet, pointing at
                // index 0.
                int imageIndex = 0;
                CT_Relationships slideRels = pptxHandler.getCurrentStreamRelationships();
                CT_Relationship relationshipInfo = slideRels.getByID(relID);
                if (relationshipInfo != null) {
                    InputStream is = null;
                    ByteArrayOutputStream bos = null;
                    try {
                        URI partType = relationshipInfo.getType();
                        // Relationships of any other type are ignored, and no image is added.
                        if (partType.equals(PptxConstants.TYPE_IMAGE)) {
                            is = pptxHandler.getPackageReader().getPartStreamByID(slideRels, relID,
                                    PptxConstants.TYPE_IMAGE, null);
                            if (is != null) {
                                bos = new ByteArrayOutputStream(1024);
                                IoUtil.copy(is, bos);
                                byte[] contents = bos.toByteArray();
                                DefaultImageDataManager defaultImageDataContainer = pptxHandler.getShowDoc()
                                        .getImageBulletContainer();
                                // The new image goes in at the container's current size, so
                                // picture bullets get consecutive indexes in the order they are
                                // read.
                                imageIndex = defaultImageDataContainer.size();
                                ByteArrayRoBinary binary = RoBinary.createByteArrayBinary(contents);
                                defaultImageDataContainer.addImage(imageIndex,
                                        TFImageFormatManager.getImageFormatType(binary), binary);
                                bos.close();
                            }
                        }
                    } catch (Throwable e) {
                        // Any Throwable from reading or registering the image is logged and
                        // swallowed, so one bad picture does not stop the paragraph conversion.
                        ShowLogger.warning(e);
                    } finally {
                        // The input stream is closed on every path; a failure to close is only
                        // logged.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e) {
                                ShowLogger.warning(e);
                            }
                        }
                    }
                }
                if (setDefaults) {
                    ShowStyleConstants.setBulletImageOn(attrSet, true);
                    ShowStyleConstants.setBulletImageIndex(attrSet, imageIndex);
                } else {
                    SimpleAttributeSet bulletAttrSet = new SimpleAttributeSet();
                    ShowStyleConstants.setBulletImageOn(bulletAttrSet, true);
                    ShowStyleConstants.setBulletImageIndex(bulletAttrSet, imageIndex);
                    exBulletIndex = makeExBulletIndex(pptxDoc, bulletAttrSet);
                }
            }
        }

        // LatinLnBrk
        if (paraPr.getLatinLnBrk() != null) {
            Boolean allowWrapLatin = paraPr.getLatinLnBrk();
            // The latinLnBrk flag feeds the Korean word-break attribute, and it defaults to true
            // when setDefaults is on.
            ShowStyleConstants.setAllowKoreanWordBreak(attrSet, allowWrapLatin);
        } else if (setDefaults) {
            ShowStyleConstants.setAllowKoreanWordBreak(attrSet, true);
        }
        // These apply to attr set when apply to attr set option or apply to doc
        // option if level is 0.
        if (applyToAttributeSet) {
            // make the real left and first line indent value.
            // apply to attr set if apply to attr set option.
            int finalLeftIndent = 0;
            // Margins, indents, default tab size and tab positions all use the same
            // UnitConverter.convert(value, 3, 2) conversion before being stored.
            if (paraPr.getMarL() != null) {
                finalLeftIndent = UnitConverter.convert(paraPr.getMarL().getValue().getValue().intValue(), 3, 2);
                ShowStyleConstants.setLeftIndent(attrSet, finalLeftIndent);
            } else {
                // Only text type 4 gets an explicit zero left indent when marL is absent; other
                // types leave the attribute unset so an inherited value still applies.
                if (textType == 4) {
                    ShowStyleConstants.setLeftIndent(attrSet, finalLeftIndent);
                }
            }
            if (paraPr.getIndent() != null) {
                // The first-line indent is stored as an absolute position, marL plus indent; for
                // example, a margin converting to 30 and an indent converting to -30 give a first
                // line at 0, a hanging indent. When marL is absent the base is 0.
                int finalFirstLineIndent = finalLeftIndent + UnitConverter.convert(paraPr.getIndent().getValue()
                        .getValue().intValue(), 3, 2);
                ShowStyleConstants.setFirstLineIndent(attrSet, finalFirstLineIndent);
            } else {
                if (textType == 4) {
                    ShowStyleConstants.setFirstLineIndent(attrSet, finalLeftIndent + 0);
                }
            }
            // Default tab Size
            if (paraPr.getDefTabSz() != null) {
                ShowStyleConstants.setDefaultTabStop(attrSet,
                        UnitConverter.convert(paraPr.getDefTabSz().getValue().intValue(), 3, 2));
            }
            // make the tab list and apply to attr set for text.
            if (paraPr.getTabLst() != null) {
                // Stops are kept in document order. An empty tab list still produces an empty
                // TabSet, which replaces any inherited set.
                Iterator<DrawingMLCTTextTabStop> tabList = paraPr.getTabLst().getTabs();
                ArrayList<TabStop> tabs = new ArrayList<TabStop>();
                while (tabList.hasNext()) {
                    DrawingMLCTTextTabStop tab = tabList.next();
                    // make tab element.
                    float pos = UnitConverter.convert(tab.getPos().getValue().intValue(), 3, 2);
                    int type = PptxUtilities.convertTabAlignment(tab.getAlgn());
                    TabStop tabStop = new TabStop(pos, type);
                    tabs.add(tabStop);
                }
                TabStop[] tabStops = new TabStop[tabs.size()];
                TabSet tabSet = new TabSet(tabs.toArray(tabStops));
                ShowStyleConstants.setTabSet(attrSet, tabSet);
            }
            // apply to doc model if apply to doc model option.
        } else if (applyToDocument) {
            // make the real left and first line indent value.
            DrawingMLSTTextMargin marL = paraPr.getMarL();
            DrawingMLSTTextIndent indent = paraPr.getIndent();
            // When neither marL nor indent is present, no per-level indent is written at all.
            if (marL != null || indent != null) {
                int finalLeftIndent = 0;
                if (paraPr.getMarL() != null) {
                    finalLeftIndent = UnitConverter.convert(paraPr.getMarL().getValue().getValue().intValue(), 3, 2);
                    pptxDoc.setLeftIndent(level, finalLeftIndent);
                } else {
                    // In a master there is no master style to inherit from, so the left indent is
                    // not written and stays 0 as the base for the first-line calculation.
                    if (pptxDoc.getContainer() instanceof Master) {
                        // we have no information in master.
                    } else {
                        // For a non-master document the master's left indent at this text type and
                        // level is only used as the base for the first line; it is not written to
                        // this document.
                        finalLeftIndent = ShowStyleConstants.getLeftIndent(pptxDoc.getMasterStyle(
                                pptxDoc.getTextType(), level));
                    }
                }
                if (paraPr.getIndent() != null) {
                    int finalFirstLineIndent = finalLeftIndent
                            + UnitConverter.convert(paraPr.getIndent().getValue().getValue().intValue(), 3, 2);
                    pptxDoc.setFirstLineIndent(level, finalFirstLineIndent);
                } else {
                    if (pptxDoc.getContainer() instanceof Master) {
                        // we have no information in master.
                    } else {
                        Style masterStyle = pptxDoc.getMasterStyle(pptxDoc.getTextType(), level);
                        // This keeps the master's relative hanging. For example, master left 40
                        // and first 20 give an offset of -20; with marL converting to 60, the
                        // first line becomes 40.
                        int finalFirstLineIndent = finalLeftIndent
                                + (ShowStyleConstants.getFirstLineIndent(masterStyle) - ShowStyleConstants
                                        .getLeftIndent(masterStyle));
                        pptxDoc.setFirstLineIndent(level, finalFirstLineIndent);
                    }
                }
            }
            // For the document model if the level is 0
            if (level == 0) {
                // default tab width.
                if (paraPr.getDefTabSz() != null) {
                    // The document-wide default tab and tab set come only from the properties of
                    // level 0, using the unclamped level, so tab settings on deeper levels do not
                    // reach the document.
                    int defaultTabWidth = UnitConverter.convert(paraPr.getDefTabSz().getValue().intValue(), 3, 2);
                    pptxDoc.setDefaultTabStop(defaultTabWidth);
                }
                // For the tab set.
                if (paraPr.getTabLst() != null) {
                    Iterator<DrawingMLCTTextTabStop> tabList = paraPr.getTabLst().getTabs();
                    ArrayList<TabStop> tabs = new ArrayList<TabStop>();
                    while (tabList.hasNext()) {
                        DrawingMLCTTextTabStop tab = tabList.next();
                        // make tab element.
                        float pos = UnitConverter.convert(tab.getPos().getValue().intValue(), 3, 2);
                        int type = PptxUtilities.convertTabAlignment(tab.getAlgn());
                        TabStop tabStop = new TabStop(pos, type);
                        tabs.add(tabStop);
                    }
                    TabStop[] tabStops = new TabStop[tabs.size()];
                    TabSet tabSet = new TabSet(tabs.toArray(tabStops));
                    // An empty tab list sets an empty TabSet on the document.
                    pptxDoc.setTabSet(tabSet);
                }
            }
        }
        // The caller receives -1 or the key of the extra bullet style that was found or created
        // for this paragraph.
        return exBulletIndex;
    }

    /**
     * @param szAtr
     *            The content of attribute as string.
     * @return The int type value that recognizable in text.
     */
    public static int convertPhSize(String szAtr) {
        // A null or unrecognised size maps to 0, the same code as full.
        if (szAtr != null) {
            if (szAtr.equals(STPlaceholderSize.FULL.value())) {
                return 0;
            } else if (szAtr.equals(STPlaceholderSize.HALF.value())) {
                return 1;
            } else if (szAtr.equals(STPlaceholderSize.QUARTER.value())) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Converts a placeholder type attribute to the text type.
     *
     * @param idx
     *            The placeholder index.
     * @param typeAtr
     *            The placeholder type attribute.
     * @return The text type.
     */
    public static int convertPhType(int idx, String typeAtr) {
        // Only indexes 0, 1 and 2 select a code for title, body, centered title and subtitle; any
        // other index with those types falls through to the final return of 19.
        boolean idx2 = idx == 2 ? true : false;
        boolean idx1 = idx == 1 ? true : false;
        boolean idx0 = idx == 0 ? true : false;
        if (typeAtr != null) {
            // Indexes 1 and 2 share one code per type (1 to 4), while index 0 gets a separate code
            // (13 to 16).
            if (typeAtr.equals(STPlaceholderType.TITLE.value())) {
                if (idx2 || idx1) {
                    return 1;
                } else if (idx0) {
                    return 13;
                }
            } else if (typeAtr.equals(STPlaceholderType.BODY.value())) {
                if (idx2 || idx1) {
                    return 2;
                } else if (idx0) {
                    return 14;
                }
            } else if (typeAtr.equals(STPlaceholderType.CENTERED_TITLE.value())) {
                if (idx2 || idx1) {
                    return 3;
                } else if (idx0) {
                    return 15;
                }
            } else if (typeAtr.equals(STPlaceholderType.SUBTITLE.value())) {
                if (idx2 || idx1) {
                    return 4;
                } else if (idx0) {
                    return 16;
                }
            } else if (typeAtr.equals(STPlaceholderType.DATE_AND_TIME.value())) {
                // These types map to a fixed code whatever the index is.
                return 7;
            } else if (typeAtr.equals(STPlaceholderType.SLIDE_NUMBER.value())) {
                return 8;
            } else if (typeAtr.equals(STPlaceholderType.FOOTER.value())) {
                return 9;
            } else if (typeAtr.equals(STPlaceholderType.HEADER.value())) {
                return 10;
            } else if (typeAtr.equals(STPlaceholderType.OBJECT.value())) {
                return 19;
            } else if (typeAtr.equals(STPlaceholderType.CHART.value())) {
                return 20;
            } else if (typeAtr.equals(STPlaceholderType.TABLE.value())) {
                return 21;
            } else if (typeAtr.equals(STPlaceholderType.CLIP_ART.value())) {
                return 22;
            } else if (typeAtr.equals(STPlaceholderType.DIAGRAM.value())) {
                return 23;
            } else if (typeAtr.equals(STPlaceholderType.MEDIA.value())) {
                return 24;
            } else if (typeAtr.equals(STPlaceholderType.SLIDE_IMAGE.value())) {
                return 11;
            }
        } else {
            // A missing type is treated like body: 2 for index 1 or 2, 14 for index 0, and 19 for
            // any other index.
            if (idx2 || idx1) {
                return 2;
            } else if (idx0) {
                return 14;
            }
        }
        // Also the result for any unrecognised type string.
        return 19;
    }

    /**
     * @param attrSet
     *            The attribute set to apply into.
     * @param runProp
     *            The run properties it use.
     * @param theme
     *            The core for the style of document.
     * @param fonts
     *            The font collection for the slide in current handle.
     * @param msoColor
     *            The mso color it use.
     * @param schemeClrAtr
     *            The scheme color attribute it use.
     * @param setDefaults
     *            whether set the default value or not.
     */
    public static void convertRunTextStyle(MutableAttributeSet attrSet,
            DrawingMLCTTextCharacterProperties runProp, IDrawingMLThemeCore theme, FontCollection fonts,
            MSOColor msoColor, String schemeClrAtr, boolean setDefaults) {
        // A null runProp leaves attrSet untouched, even when setDefaults is on.
        if (runProp != null) {
            // Bold
            if (runProp.getB() != null) {
                ShowStyleConstants.setBold(attrSet, runProp.getB());
            } else if (setDefaults) {
                ShowStyleConstants.setBold(attrSet, false);
            }
            // Underline
            if (runProp.getU() != null) {
                // Every underline style other than none becomes plain underline on; the style
                // itself is not kept.
                if (runProp.getU().equals(DrawingMLSTTextUnderlineType.none)) {
                    ShowStyleConstants.setUnderline(attrSet, false);
                } else {
                    ShowStyleConstants.setUnderline(attrSet, true);
                }
            } else if (setDefaults) {
                ShowStyleConstants.setUnderline(attrSet, false);
            }
            // Italic
            if (runProp.getI() != null) {
                ShowStyleConstants.setItalic(attrSet, runProp.getI());
            } else if (setDefaults) {
                ShowStyleConstants.setItalic(attrSet, false);
            }
            // Font size
            if (runProp.getSz() != null) {
                // Size is given in hundredths of a point and integer division truncates it, so
                // 1850 becomes 18. No default size is written when it is absent.
                ShowStyleConstants.setFontSize(attrSet, runProp.getSz().getValue().intValue() / 100);
            }
            // Complex script typeface
            if (runProp.getCs() != null) {
                // Theme references such as +mn-lt are resolved to a real font name before
                // indexing, and unknown names are added to fonts.
                int fontIndex = PptxUtilities.getFontIndexFromTypeface(fonts, runProp.getCs().getTypeface().getValue(),
                        theme);
                ShowStyleConstants.setFontIndexCs(attrSet, fontIndex);
            }
            // East asian typeface
            if (runProp.getEa() != null) {
                int fontIndex = PptxUtilities.getFontIndexFromTypeface(fonts, runProp.getEa().getTypeface().getValue(),
                        theme);
                ShowStyleConstants.setFontIndexAsia(attrSet, fontIndex);
            }
            // Latin typeface
            if (runProp.getLatin() != null) {
                int fontIndex = PptxUtilities.getFontIndexFromTypeface(fonts,
                        runProp.getLatin().getTypeface().getValue(), theme);
                ShowStyleConstants.setFontIndexLatin(attrSet, fontIndex);
            }
            // Font color
            if (runProp.getEGFillProperties() != null) {
                // Only solid fills set a font color; any other fill type leaves the color
                // unchanged.
                Object fillProps = runProp.getEGFillProperties().getObject();
                if (fillProps instanceof DrawingMLCTSolidColorFillProperties) {
                    long msoColorE = makeColorIndex(((DrawingMLCTSolidColorFillProperties) fillProps).getObject(),
                            theme);
                    ShowStyleConstants.setFontColorIndex(attrSet, msoColorE);
                }
            } else if (!setDefaults) {
                if (msoColor != null) {
                    ShowStyleConstants.setFontColorIndex(attrSet, msoColor.getData());
                } else if (schemeClrAtr != null) {
                    // Same slot mapping as convertColor, except that accent3 to accent6 are not
                    // resolved through the theme. They, and any unmatched name, keep the value new
                    // MSOColor(0) starts with, with type 8.
                    MSOColor msoColorE = new MSOColor(0);
                    msoColorE.setType(8);
                    if (schemeClrAtr.equals("bg1")) {
                        msoColorE.setValue(0);
                    } else if (schemeClrAtr.equals("tx1")) {
                        msoColorE.setValue(1);
                    } else if (schemeClrAtr.equals("bg2")) {
                        msoColorE.setValue(2);
                    } else if (schemeClrAtr.equals("tx2")) {
                        msoColorE.setValue(3);
                    } else if (schemeClrAtr.equals("accent1")) {
                        msoColorE.setValue(4);
                    } else if (schemeClrAtr.equals("accent2")) {
                        msoColorE.setValue(5);
                    } else if (schemeClrAtr.equals("hlink")) {
                        msoColorE.setValue(6);
                    } else if (schemeClrAtr.equals("folHlink")) {
                        msoColorE.setValue(7);
                    }
                    ShowStyleConstants.setFontColorIndex(attrSet, msoColorE.getData());
                }
            }
            // Emboss
            if (runProp.getEGEffectProperties() != null) {
                // Emboss is set only by an outer shadow nested inside an effect container that is
                // itself inside the effect container. When effects are present but none match,
                // emboss is left as it is, not cleared.
                Object effectProps = runProp.getEGEffectProperties().getObject();
                if (effectProps instanceof DrawingMLCTEffectContainer) {
                    Iterator<DrawingMLEGEffect> effects = ((DrawingMLCTEffectContainer) effectProps).getEGEffects();
                    while (effects.hasNext()) {
                        Object effect = effects.next().getObject();
                        if (effect instanceof DrawingMLCTEffectContainer) {
                            Iterator<DrawingMLEGEffect> innerEffects = ((DrawingMLCTEffectContainer) effect)
                                    .getEGEffects();
                            while (innerEffects.hasNext()) {
                                if (innerEffects.next().getObject() instanceof DrawingMLCTOuterShadowEffect) {
                                    ShowStyleConstants.setEmboss(attrSet, true);
                                    // This break leaves only the inner loop; the outer loop keeps
                                    // scanning, and may set emboss again.
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (setDefaults) {
                ShowStyleConstants.setEmboss(attrSet, false);
            }
            // Shadow
            if (runProp.getEGEffectProperties() != null) {
                // Shadow is recognised only on an effect list, while emboss above reads only an
                // effect container, so one run sets at most one of the two from its effects.
                Object effectProps = runProp.getEGEffectProperties().getObject();
                if (effectProps instanceof DrawingMLCTEffectList) {
                    if (((DrawingMLCTEffectList) effectProps).getOuterShdw() != null) {
                        ShowStyleConstants.setShadow(attrSet, true);
                    }
                }
            } else if (setDefaults) {
                ShowStyleConstants.setShadow(attrSet, false);
            }
            // ScriptPercent
            if (runProp.getBaseline() != null) {
                // Baseline is given in thousandths of a percent, so 30000 gives 30 for superscript
                // and -25000 gives -25 for subscript; the fraction is truncated.
                ShowStyleConstants.setScriptPercent(attrSet, runProp.getBaseline().getValue().intValue() / 1000);
            }
        }
    }

    /**
     * @param algn
     *            The alignment type as DrawingMLSTTextTabAlignType style.
     * @return The alignment value as text package style.
     */
    public static int convertTabAlignment(DrawingMLSTTextTabAlignType algn) {
        // Tab alignments map like paragraph alignments; a null or unrecognised value gives 0, the
        // same as left.
        return (algn == null) ? 0
                : algn.equals(DrawingMLSTTextTabAlignType.ctr) ? 1
                        : algn.equals(DrawingMLSTTextTabAlignType.l) ? 0
                                : algn.equals(DrawingMLSTTextTabAlignType.r) ? 2
                                        : algn.equals(DrawingMLSTTextTabAlignType.dec) ? 3
                                                : 0;
    }

    /**
     * @param ele
     *            The element to get the text spacing from.
     * @return The text spacing.
     */
    public static int convertTextSpacing(Object ele) {
        // Percentages are in thousandths: 150000 gives 150. Points are in hundredths and returned
        // negated after scaling: 1200 gives 1200 / 100f = 12, times 8 = 96, so -96 is returned.
        // Any other element type gives 0.
        int spacing = 0;
        if (ele instanceof DrawingMLCTTextSpacingPercent) {
            spacing = ((DrawingMLCTTextSpacingPercent) ele).getVal().getValue().getValue().intValue() / 1000;
        } else if (ele instanceof DrawingMLCTTextSpacingPoint) {
            spacing = -Math.round(((DrawingMLCTTextSpacingPoint) ele).getVal().getValue().intValue() / 100f) * 8;
        }
        return spacing;
    }

    /**
     * @param theme
     *            The theme to get the color from.
     * @param colorNames
     *            The scheme color names.
     * @return The color list.
     */
    public static Color[] getColorList(IDrawingMLThemeCore theme, String[] colorNames) {
        // Always returns eight colors, taken from colorNames entries 0 to 5, then 10 and 11;
        // entries 6 to 9 are skipped, so the array needs at least twelve names.
        Color[] colors = new Color[8];
        colors[0] = theme.getSchemeColor(DrawingMLSTColorSchemeIndex.fromString(colorNames[0])).toRGBColor(null);
        colors[1] = theme.getSchemeColor(DrawingMLSTColorSchemeIndex.fromString(colorNames[1])).toRGBColor(null);
        colors[2] = theme.getSchemeColor(DrawingMLSTColorSchemeIndex.fromString(colorNames[2])).toRGBColor(null);
        colors[3] = theme.getSchemeColor(DrawingMLSTColorSchemeIndex.fromString(colorNames[3])).toRGBColor(null);
        colors[4] = theme.getSchemeColor(DrawingMLSTColorSchemeIndex.fromString(colorNames[4])).toRGBColor(null);
        colors[5] = theme.getSchemeColor(DrawingMLSTColorSchemeIndex.fromString(colorNames[5])).toRGBColor(null);
        colors[6] = theme.getSchemeColor(DrawingMLSTColorSchemeIndex.fromString(colorNames[10])).toRGBColor(null);
        colors[7] = theme.getSchemeColor(DrawingMLSTColorSchemeIndex.fromString(colorNames[11])).toRGBColor(null);
        return colors;
    }

    /**
     * @param fonts
     *            The font collection for the slide in current handle.
     * @param typeface
     *            The typeface object it use.
     * @param theme
     *            The core for the style of document.
     * @return The font index.
     */
    private static int getFontIndexFromTypeface(FontCollection fonts, String typeface, IDrawingMLThemeCore theme) {
        String fontName = null;
        // Theme font references are resolved through the theme's major and minor fonts. For east
        // Asian and complex script references an empty theme name falls back to the Latin font of
        // the same group, while the Latin references have no fallback.
        if (typeface.equals("+mj-lt")) {
            fontName = theme.getFontTypeface(FontType.MAJOR_LATIN, null);
        } else if (typeface.equals("+mj-ea")) {
            fontName = theme.getFontTypeface(FontType.MAJOR_EAST_ASIAN, null);
            if (fontName.equals("")) {
                fontName = theme.getFontTypeface(FontType.MAJOR_LATIN, null);
            }
        } else if (typeface.equals("+mj-cs")) {
            fontName = theme.getFontTypeface(FontType.MAJOR_COMPLEX_SCRIPT, null);
            if (fontName.equals("")) {
                fontName = theme.getFontTypeface(FontType.MAJOR_LATIN, null);
            }
        } else if (typeface.equals("+mn-lt")) {
            fontName = theme.getFontTypeface(FontType.MINOR_LATIN, null);
        } else if (typeface.equals("+mn-ea")) {
            fontName = theme.getFontTypeface(FontType.MINOR_EAST_ASIAN, null);
            if (fontName.equals("")) {
                fontName = theme.getFontTypeface(FontType.MINOR_LATIN, null);
            }
        } else if (typeface.equals("+mn-cs")) {
            fontName = theme.getFontTypeface(FontType.MINOR_COMPLEX_SCRIPT, null);
            if (fontName.equals("")) {
                fontName = theme.getFontTypeface(FontType.MINOR_LATIN, null);
            }
        } else {
            // Any other typeface, including an empty one, is used as a literal font name.
            fontName = typeface;
        }
        // An existing name reuses its index; a new name is added, so the same name always resolves
        // to one index within a collection.
        int fontIndex = fonts.getFontIndex(fontName);
        return fontIndex == -1 ? fonts.addFont(fontName) : fontIndex;
    }

    /**
     * @param object
     *            Any object.
     * @return The color, or null if the object is no supported color type.
     */
    public static Color makeColorFromCTColor(Object object) {
        // Returns null for scheme colors and any other unsupported type. HSL components are passed
        // to HSLColor.HSLtoRGB without scaling, and scRgb channels go through
        // GammaCorrection.applyGamma before building the Color.
        Color color = null;
        if (object instanceof DrawingMLCTHslColor) {
            float[] rgb = HSLColor.HSLtoRGB(((DrawingMLCTHslColor) object).getHue().getValue().getValue().intValue(),
                    ((DrawingMLCTHslColor) object).getSat().getValue().intValue(), ((DrawingMLCTHslColor) object)
                            .getLum().getValue().intValue());
            color = new Color(rgb[0], rgb[1], rgb[2]);
        } else if (object instanceof DrawingMLCTPresetColor) {
            color = new Color(PresetColorConvertor.convert(((DrawingMLCTPresetColor) object).getVal()));
        } else if (object instanceof DrawingMLCTScRgbColor) {
            color = new Color(GammaCorrection.applyGamma(((DrawingMLCTScRgbColor) object).getR().getValue().intValue()),
                    GammaCorrection.applyGamma(((DrawingMLCTScRgbColor) object).getG().getValue().intValue()),
                    GammaCorrection.applyGamma(((DrawingMLCTScRgbColor) object).getB().getValue().intValue()));
        } else if (object instanceof DrawingMLCTSRgbColor) {
            color = new Color(((DrawingMLCTSRgbColor) object).getVal().getValue().getInteger());
        } else if (object instanceof DrawingMLCTSystemColor) {
            color = new Color(SystemColorConvertor.convert(((DrawingMLCTSystemColor) object).getVal()));
        }
        return color;
    }

    /**
     * @param object
     *            The any color type.
     * @param themeCore
     *            The core for the style of document.
     * @return The color index data of the ms color.
     */
    private static long makeColorIndex(Object object, IDrawingMLThemeCore themeCore) {
        // Goes through convertColor, so scheme colors keep the same slot or theme rule, and the
        // packed MSOColor data is returned.
        return convertColor(object, themeCore).getData();
    }

    /**
     * @param pp
     *            The document to get the ex bullet list from.
     * @param attrSet
     *            The attribute set to make ex bullet style with.
     * @return The ex bullet index.
     */
    private static int makeExBulletIndex(DefaultStyledDocument pp, AttributeSet attrSet) {
        // Searches the existing extra bullet styles for one equal to attrSet, so identical
        // numbering or picture settings share one index instead of piling up duplicates.
        Hashtable<String, AttributeSet> exStyleList = pp.getExBulletStyleList();
        Enumeration<String> keys = exStyleList.keys();
        Integer key = null;
        while (keys.hasMoreElements()) {
            String curKey = keys.nextElement();
            if (exStyleList.get(curKey).equals(attrSet)) {
                // Keys are stored as strings and parsed back to numbers, so each key must be a
                // decimal integer.
                key = new Integer(curKey);
                break;
            }
        }
        if (key == null) {
            // A new style gets the key one above getMaxExStyleIndex(), and is stored in the
            // document under that key.
            key = pp.getMaxExStyleIndex() + 1;
            pp.addExBulletStyle(key, attrSet);
        }
        return key.intValue();
    }

    /**
     * Parses a string value to a boolean object. Use the defaultValue if the
     * value is null. <br>
     * Values representing true are "1" and "true". Otherwise the value is false
     * (e.g. "0", "FALSE").
     *
     * @param value
     *            The string value.
     * @param defaultValue
     *            The value used when the string is null.
     * @return The boolean
     */
    public static Boolean toBoolean(String value, Boolean defaultValue) {
        // Matching is case-sensitive, so "TRUE" and "True" give false. A null value returns the
        // caller's default, and the result is re-boxed from a primitive.
        if (value == null) { return defaultValue.booleanValue(); }
        if ("1".equals(value) || "true".equals(value)) {
            return Boolean.TRUE.booleanValue();
        } else {
            return Boolean.FALSE.booleanValue();
        }
    }
}
