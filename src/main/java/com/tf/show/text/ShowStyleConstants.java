package com.tf.show.text;

import java.util.Random;

/**
 * Attribute keys and static accessors for attribute sets. Each key is a distinct instance compared
 * by identity, so its name only serves toString. Most getters fall back to the master style when a
 * key is absent from the set.
 */
public class ShowStyleConstants {

    /**
     * Marks a key as a paragraph attribute through the AttributeSet.ParagraphAttribute interface.
     * The private constructor limits instances to the constants declared here.
     */
    public static class ParagraphConstants extends ShowStyleConstants implements AttributeSet.ParagraphAttribute {
        private ParagraphConstants(String set) {
            super(set);
        }
    }

    /**
     * Marks a key as a character attribute through the AttributeSet.CharacterAttribute interface.
     * The private constructor limits instances to the constants declared here.
     */
    public static class CharacterConstants extends ShowStyleConstants implements AttributeSet.CharacterAttribute {
        private CharacterConstants(String set) {
            super(set);
        }
    }

    /**
     * Outline keys also carry the paragraph-attribute marker.
     */
    public static class OutlineConstants extends ShowStyleConstants implements AttributeSet.ParagraphAttribute{
        private OutlineConstants(String set){
            super(set);
        }
    }

    /**
     * Shared by all callers and created on first use by getRandomValue.
     */
    static Random ran = null;

    /**
     * Plain ShowStyleConstants keys carry neither the character nor the paragraph marker.
     */
    public static final Object NameAttribute =
          new ShowStyleConstants("name");

    public static final Object ResolveAttribute =
          new ShowStyleConstants("resolver");

    public static final Object ComposedTextAttribute =
          new ShowStyleConstants("composed text");

    /**
     * A dummy attribute which is given a random value so that
     * the attribute set differs from the previous one.
     */
    public static final Object DummyAttribute =
          new ShowStyleConstants("dummy");

    // Character
    public static final Object Document =
          new ShowStyleConstants("Document");

    public static final Object FontSize =
          new CharacterConstants("fontsize");
    public static final Object Bold =
          new CharacterConstants("bold");
    public static final Object Italic =
          new CharacterConstants("italic");
    public static final Object Emboss =
          new CharacterConstants("emboss");
    public static final Object Shadow =
          new CharacterConstants("shadow");
    public static final Object Underline =
          new CharacterConstants("underline");
    public static final Object Superscript =
          new CharacterConstants("superscript");
    public static final Object Subscript =
          new CharacterConstants("subscript");
    // Vertical Layout
    public static final Object VerticalTextNumber =
          new CharacterConstants("verticaltextnumber");
    public static final Object StrikeThrough =
          new CharacterConstants("strikethrough");
    public static final Object IconAttribute =
          new CharacterConstants("icon");
    public static final Object BidiLevel =
          new CharacterConstants("bidiLevel");
    public static final Object ScriptPercent =
          new CharacterConstants("ScriptPercent");

    public static final Object FontColorIndex =
          new CharacterConstants("fontcolorindex");
    public static final Object FontIndexLatin =
          new CharacterConstants("fontindexlatin");
    public static final Object FontIndexAsia =
          new CharacterConstants("fontindexasia");
    public static final Object FontIndexCs =
          new CharacterConstants("fontindexcs");

    public static final Object IsSymbol =
          new CharacterConstants("issymbol");
    public static final Object FontSymbol =
          new CharacterConstants("fontsymbol");
    public static final Object FontIndexSymbol =
          new CharacterConstants("fontIndexSymbol");
    public static final Object FontCharType =
          new CharacterConstants("fontCharType");
    public static final Object SoftBreak =
          new CharacterConstants("SoftBreak");

    public static final Object ExBulletIndex =
          new CharacterConstants("exBulletIndex");

    public static final Object Field =
          new CharacterConstants("Field");
    public static final Object FieldType =
          new CharacterConstants("FieldType");
    public static final Object FieldDateType =
          new CharacterConstants("FieldDateType");
    public static final Object FieldDateSpellInfo =
          new CharacterConstants("FieldDateSpellInfo");
    public static final Object FieldDateLanguageID =
          new CharacterConstants("FieldDateLanguageID");
    public static final Object FieldDateAltLanguageID =
          new CharacterConstants("FieldDateAltLanguageID");

    /**
     * The name differs from the field name, so toString gives "InputLocale".
     */
    public static final Object IMELocale =
          new CharacterConstants("InputLocale");

    public static final Object FontSizeLevel =
          new CharacterConstants("FontSizeLevel");

    public static final Object HyperlinkIndex =
          new CharacterConstants("HyperlinkIndex");
    public static final Object ExternalHyperlinkObject =
          new CharacterConstants("ExternalHyperlinkObject");

    // Paragraph
    public final static Object FirstLineIndent =
          new ParagraphConstants("FirstLineIndent");
    public final static Object LeftIndent =
          new ParagraphConstants("LeftIndent");
    public final static Object RightIndent =
          new ParagraphConstants("RightIndent");

    public final static Object LineSpacing =
          new ParagraphConstants("LineSpacing");
    public final static Object SpaceAbove =
          new ParagraphConstants("SpaceAbove");
    public final static Object SpaceBelow =
          new ParagraphConstants("SpaceBelow");
    public final static Object Alignment =
          new ParagraphConstants("Alignment");
    public final static Object TabSet =
          new ParagraphConstants("TabSet");
    public final static Object DefaultTabStop =
          new ParagraphConstants("DefaultTabStop");

    /**
     * writing orientation mode
     */
    public final static Object Orientation =
          new ParagraphConstants("Orientation");

    public final static Object BulletOn =
          new ParagraphConstants("BulletOn");
    public final static Object BulletFontIndex =
          new ParagraphConstants("BulletFontIndex");
    public final static Object BulletChar =
          new ParagraphConstants("BulletChar");
    public final static Object BulletColorIndex =
          new ParagraphConstants("BulletColorIndex");
    public final static Object BulletSize =
          new ParagraphConstants("BulletSize");
    public final static Object BulletFontOn =
          new ParagraphConstants("BulletFontOn");
    public final static Object BulletColorOn =
          new ParagraphConstants("BulletColorOn");
    public final static Object BulletSizeOn =
          new ParagraphConstants("BulletSizeOn");
    public final static Object BulletImageOn =
          new ParagraphConstants("BulletImageOn");
    public final static Object BulletImageIndex =
          new ParagraphConstants("BulletImageIndex");

    /**
     * The name differs from the field name, so toString gives "BulletNumberedOn".
     */
    public final static Object BulletNumberOn =
          new ParagraphConstants("BulletNumberedOn");
    public final static Object BulletNumberKind =
          new ParagraphConstants("BulletNumberKind");
    public final static Object BulletNumberChar =
          new ParagraphConstants("BulletNumberChar");
    public final static Object BulletNumberStart =
          new ParagraphConstants("BulletNumberStart");

    public final static Object Level =
          new ParagraphConstants("Level");

    public final static Object AllowKoreanWordBreak =
          new ParagraphConstants("AllowKoreanWordBreak");
    public final static Object IsHangingPunctuation =
          new ParagraphConstants("HangingPunctuation");

    public final static Object IsLineBreak =
          new ParagraphConstants("LineBreak");

    public final static Object FontAlignment =
          new ParagraphConstants("fontalignment");

    /**
     * Outline keys for slide index, text index and text type. None of the accessors here read or
     * write them.
     */
    public final static Object SlideIndex =
          new ShowStyleConstants.OutlineConstants("SlideIndex");
    public final static Object TextIndex =
          new ShowStyleConstants.OutlineConstants("TextIndex");
    public final static Object TextType =
          new ShowStyleConstants.OutlineConstants("TextType");

    private String representation;

    /**
     * Creates an ShowStyleConstants with the given string
     * name.
     */
    ShowStyleConstants(String s) {
        // Used only by toString, never for equality.
        representation = s;
    }

    /**
     * Fetches a boolean value indicating whether a word
     * in Korean may be broken.
     *
     * @param a the attribute set
     * @return <code>true</code> if a word in Korean may be broken
     */
    public static boolean allowKoreanWordBreak(AttributeSet a) {

        // Only a missing value falls back to the master style. A value of the wrong type ends the
        // lookup with the default. Unlike the other boolean getters, the default here is true.
        Object o = a.getAttribute(AllowKoreanWordBreak);
        if (o != null) {
            if (o instanceof Boolean) {
                return ((Boolean) o).booleanValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return allowKoreanWordBreak(parent);
            }
        }
        return true;
    }

    /**
     * Fetches the alignment setting.
     *
     * @param a the attribute set
     * @return the alignment or 0 if nothing was set
     */
    public static int getAlignment(AttributeSet a) {
        int alignment = 0;
        // The cast comes before the null check, so a stored non-Integer throws ClassCastException
        // instead of being ignored.
        Integer o = (Integer) a.getAttribute(Alignment);

        if (o != null) {
            alignment = o.intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                alignment = getAlignment(parent);
            }
        }

        return alignment;
    }

    /**
     * Fetches a integer indicating a bidi level of the line.
     *
     * @param a the attribute set
     */
    public static int getBidiLevel(AttributeSet a) {
        // Not inherited from the master style. A missing value means level 0.
        Object o = (Integer) a.getAttribute(BidiLevel);
        if (o != null) {
            return ((Integer) o).intValue();
        } else {
            return 0;
        }
    }

    /**
     * Fetches a integer indicating a unicode point
     * of the character for Bullet.
     *
     * @param a the attribute set
     * @return the unicode point or 0 if nothing was set explicitly
     */
    public static int getBulletChar(AttributeSet a) {
        Object o = a.getAttribute(BulletChar);
        if (o != null) {
            if (o instanceof Integer) {
                return ((Integer) o).intValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return getBulletChar(parent);
            }
        }
        return 0;
    }

    /**
     * Fetches a long integer indicating a index of bullet color
     * @param a the attribute set
     * @return the bullet color index or 0 if nothing was set explicitly
     */
    public static long getBulletColorIndex(AttributeSet a) {
        Object o = a.getAttribute(BulletColorIndex);
        if (o != null) {
            // Only a Long is accepted. An Integer stored under this key yields 0 and the master
            // style is not consulted.
            if (o instanceof Long) {
                return ((Long) o).longValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return getBulletColorIndex(parent);
            }
        }
        return 0;
    }

    /**
     * Fetches a integer indicating a index of bullet font
     * @param a The AttributeSet
     * @return the bullet font index.
     */
    public static int getBulletFontIndex(AttributeSet a) {
        Object o = a.getAttribute(BulletFontIndex);
        if (o != null) {
            if (o instanceof Integer) {
                return ((Integer) o).intValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return getBulletFontIndex(parent);
            }
        }
        return 0;
    }

    /**
     * Fetches a integer indicating a index of bullet image
     * @param a The AttributeSet
     * @return the bullet image index.
     */
    public static int getBulletImageIndex(AttributeSet a) {
        Object o = a.getAttribute(BulletImageIndex);
        if (o != null) {
            if (o instanceof Integer) {
                return ((Integer) o).intValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return getBulletImageIndex(parent);
            }
        }
        return 0;
    }

    /**
     * Fetches a integer indicating a  bullet number kind enum.
     * @param a The AttributeSet
     * @return the bullet number kind enum.
     */
    public static int getBulletNumberKind(AttributeSet a) {
        Object o = a.getAttribute(BulletNumberKind);
        if (o != null) {
            if (o instanceof Integer) {
                return ((Integer) o).intValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return getBulletNumberKind(parent);
            }
        }
        return 0;
    }

    /**
     * Fetches a integer indicating a  bullet number start number.
     * @param a The AttributeSet
     * @return the bullet number start number.
     */
    public static int getBulletNumberStart(AttributeSet a) {
        Object o = a.getAttribute(BulletNumberStart);
        if (o != null) {
            if (o instanceof Integer) {
                return ((Integer) o).intValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return getBulletNumberStart(parent);
            }
        }
        // Defaults to 1, not 0, when neither this set nor any master style has a start number.
        return 1;
    }

    /**
     * Fetches a integer indicating a index of bullet size
     * @param a the attribute set
     * @return the bullet size or 0 if nothing was set explicitly
     */
    public static int getBulletSize(AttributeSet a) {
        Object o = a.getAttribute(BulletSize);
        if (o != null) {
            if (o instanceof Integer) {
                return ((Integer) o).intValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return getBulletSize(parent);
            }
        }

        return 0;
    }

    /**
     * Fetches the default tab stop.
     * @param a the attribute set
     * @return default tab stop.
     */
    public static int getDefaultTabStop(AttributeSet a) {
        // Read only from this set. -1 means no default tab stop was set.
        Object o = a.getAttribute(DefaultTabStop);
        if (o != null) {
            return ((Integer) o).intValue();
        } else {
            return -1;
        }
    }

    /**
     * Returns DefaultStyledDocument.
     * @param a the attribute set
     * @return DefaultStyledDocument
     */
    public static DefaultStyledDocument getDocument(AttributeSet a) {
        // Any value stored under Document must be a DefaultStyledDocument, or the cast throws.
        Object o = a.getAttribute(Document);
        if (o != null) {
            return (DefaultStyledDocument) o;
        } else {
            return null;
        }
    }

    /**
     * Fetches a integer indicating the index of <code>BulletCharExSet</code>
     * used by the paragraph.
     *
     * @param a the attribute set
     * @return the extra bullet character set index or -1 if nothing was set explicitly
     */
    public static int getExBulletIndex(AttributeSet a) {
        // Read only from this set. -1 means no extra bullet set.
        Object o = a.getAttribute(ExBulletIndex);
        if (o != null) {
            return ((Integer) o).intValue();
        } else {
            return -1;
        }
    }

    /**
     * Fetches an integer indicating the date/time language ID.
     *
     * @param a the attribute set
     * @return the date/time language ID
     */
    public static int getFieldDateAltLanguageID(AttributeSet a) {
        // Read only from this set, with -1 when absent. The same holds for the language ID and
        // date type below.
        Object o = a.getAttribute(FieldDateAltLanguageID);
        if (o != null) {
            return ((Integer) o).intValue();
        } else {
            return -1;
        }
    }

    /**
     * Fetches an integer indicating the date/time language ID.
     *
     * @param a the attribute set
     * @return the date/time language ID
     */
    public static int getFieldDateLanguageID(AttributeSet a) {
        Object o = a.getAttribute(FieldDateLanguageID);
        if (o != null) {
            return ((Integer) o).intValue();
        } else {
            return -1;
        }
    }

    /**
     * Fetches a integer indicating a kind of date field
     *
     * @param a the attribute set
     * @return the date field type or -1 if nothing was set explicitly
     */
    public static int getFieldDateType(AttributeSet a) {
        Object o = a.getAttribute(FieldDateType);
        if (o != null) {
            return ((Integer) o).intValue();
        } else {
            return -1;
        }
    }

    /**
     * Fetches a integer indicating the type of this field if this
     * attribute set represents a field.
     *
     * @param a the attribute set
     * @return the field type or 0 if nothing was set explicitly
     */
    public static int getFieldType(AttributeSet a) {
        // Read only from this set. 0 is returned when absent.
        Object o = a.getAttribute(FieldType);
        if (o != null) {
            return ((Integer) o).intValue();
        } else {
            return 0;
        }
    }

    /**
     * Fetches the first line indent setting.
     * This is the amount to indent the first line of
     * the paragraph.
     *
     * @param a the attribute set
     */
    public static int getFirstLineIndent(AttributeSet a) {
        // Held as a float so the document's per-level value can be compared with -1 before
        // truncation to int.
        float size = 0;
        Object o = a.getAttribute(FirstLineIndent);
        if (o != null) {
            size = ((Integer) o).intValue();
        } else {
            // With no explicit value, the indent comes from the document's per-level table,
            // indexed by this set's Level (0 when unset). Without a Document attribute the result
            // stays 0.
            int level = getLevel(a);
            DefaultStyledDocument document = getDocument(a);
            if (document != null) {
                size = document.getFirstLineIndent(level);

                // -1 from the document means no first-line indent for this level. Only then is the
                // master style consulted, and only its own FirstLineIndent entry, with no further
                // fallback. If that entry is missing too, -1 is returned.
                if (size == -1) {
                    Style parent = getMasterStyle(a);
                    if (parent != null) {
                        Integer masterFirstLineIndent = (Integer) parent.getAttribute(FirstLineIndent);
                        if (masterFirstLineIndent != null) {
                            return masterFirstLineIndent.intValue();
                        }
                    }

                }
            }
        }
        return (int) size;
    }

    /**
     * Fetches a integer indicating the alignment of characters in line.
     *
     * @param a the attribute set
     */
    public static int getFontAlignment(AttributeSet a) {
        int alignment = 0;
        Object o = a.getAttribute(FontAlignment);
        if (o != null) {
            alignment = ((Integer) o).intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                alignment = getFontAlignment(parent);
            }
        }

        return alignment;
    }

    /**
     * Fetches a long integer indicating a index of text color
     * @param a the attribute set
     * @return the text color index or 0 if nothing was set explicitly
     */
    public static long getFontColorIndex(AttributeSet a) {
        long colorIndex = 0;
        Object o = a.getAttribute(FontColorIndex);
        if (o != null) {
            // FontColorIndex must be stored as a Long, as setFontColorIndex does. An Integer here
            // throws ClassCastException.
            colorIndex = ((Long) o).longValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                colorIndex = getFontColorIndex(parent);
            }
        }

        return colorIndex;
    }

    /**
     * Fetches the font index according to type of characters.
     * The index is returned by checking the type of character:
     * 0 Latin, 1 Asia, 2 CS, -1 none.
     * @param a the attribute set
     * @return the font index
     */
    public static int getFontIndex(AttributeSet a) {
        // Symbol text overrides the character type. Its index comes from FontIndexSymbol, which
        // defaults to -1 rather than 0.
        if(isSymbol(a)) {
            return getFontIndexSymbol(a);
        }

        // FontCharType is read only from this set, never from the master style. An absent or
        // unrecognised value selects the Latin index, and -1 returns -1 without reading any index.
        // For example, type 1 returns getFontIndexAsia(a).
        Object type = a.getAttribute(FontCharType);
        if(type != null) {
            // Unboxing the cast value, so a stored non-Integer throws ClassCastException.
            switch ((Integer) type) {
                case 0:
                    return getFontIndexLatin(a);

                case 1:
                    return getFontIndexAsia(a);

                case 2:
                    return getFontIndexCs(a);

                case -1:
                    return -1;

                default:
                    break;
            }
        }
        return getFontIndexLatin(a);
    }

    /**
     * Fetches the Asia font index setting.
     *
     * @param a the attribute set
     * @return the font index or 0 if nothing was set explicitly
     */
    public static int getFontIndexAsia(AttributeSet a) {
        int index = 0;
        Object o = a.getAttribute(FontIndexAsia);
        if (o != null) {
            index = ((Integer) o).intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                index = getFontIndexAsia(parent);
            }
        }

        return index;
    }

    /**
     * Fetches the CS font index setting.
     *
     * @param a the attribute set
     * @return the font index or 0 if nothing was set explicitly
     */
    public static int getFontIndexCs(AttributeSet a) {
        int index = 0;
        Object o = a.getAttribute(FontIndexCs);
        if (o != null) {
            index = ((Integer) o).intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                index = getFontIndexCs(parent);
            }
        }

        return index;
    }

    /**
     * Fetches the Latin font index setting.
     *
     * @param a the attribute set
     * @return the font index or 0 if nothing was set explicitly
     */
    public static int getFontIndexLatin(AttributeSet a) {
        int index = 0;
        Object o = a.getAttribute(FontIndexLatin);
        if (o != null) {
            index = ((Integer) o).intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                index = getFontIndexLatin(parent);
            }
        }

        return index;
    }

    /**
     * Fetches the symbol font index setting.
     *
     * @param a the attribute set
     * @return the font index or -1 if nothing was set explicitly
     */
    public static int getFontIndexSymbol(AttributeSet a) {
        // -1 marks "no symbol font", which is distinct from font index 0.
        int index = -1;
        Object o = a.getAttribute(FontIndexSymbol);
        if (o != null) {
            index = ((Integer) o).intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                index = getFontIndexSymbol(parent);
            }
        }

        return index;
    }

    /**
     * Fetches the font size setting.
     *
     * @param a the attribute set
     * @return the font size or 10 if nothing was set explicitly
     */
    public static int getFontSize(AttributeSet a) {
        int size;
        Object o = a.getAttribute(FontSize);
        if (o != null) {
            size = ((Integer) o).intValue();

            // 1000 is the "no level" value that getFontSizeLevel returns by default. Any other
            // value steps the size through TextUtilities.getNextFontSize, so the two 1000s must be
            // changed together.
            int level = getFontSizeLevel(a);
            if (level != 1000) {
                size = TextUtilities.getNextFontSize(size, level);
            }
        } else {
            // With no FontSize here, the size is taken from the master style. This set's level,
            // looked up the same way, is then applied to it.
            Style parent = getMasterStyle(a);
            if (parent != null) {
                size = getFontSize(parent);

                int level = getFontSizeLevel(a);
                if (level != 1000) {
                    size = TextUtilities.getNextFontSize(size, level);
                }
            } else {
                // 10 is used only when there is neither a FontSize here nor a master style to
                // inherit from.
                size = 10;
            }
        }

        return size;
    }

    /**
     * Fetches the font size level setting
     *
     * @param a the attribute set
     * @return the font size level or 1000 if nothing was set explicitly
     */
    public static int getFontSizeLevel(AttributeSet a) {
        // The default of 1000 must match the "no level" value tested in getFontSize.
        int level = 1000;
        Integer o = (Integer) a.getAttribute(FontSizeLevel);
        if (o != null) {
            level = o.intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                level = getFontSizeLevel(parent);
            }
        }

        return level;
    }

    /**
     * Fetches a integer indicating the index of <code>HyperlinkSet</code>
     * used by the paragraph.
     * @param a the attribute set
     * @return the hyperlink set index or -1 if nothing was set explicitly
     */
    public static int getHyperlinkIndex(AttributeSet a) {
        // Read only from this set. -1 means no hyperlink.
        Object o = a.getAttribute(HyperlinkIndex);
        if (o != null) {
            return ((Integer) o).intValue();
        } else {
            return -1;
        }
    }

    /**
     * Fetches the left indent setting.
     * This is the amount to indent the paragraph
     * from the left.
     *
     * @param a the attribute set
     */
    public static int getLeftIndent(AttributeSet a) {
        double size = 0;
        Object o = a.getAttribute(LeftIndent);
        if (o != null) {
            size = ((Integer) o).intValue();
        } else {
            int level = getLevel(a);
            DefaultStyledDocument document = getDocument(a);
            if (document != null) {
                size = document.getLeftIndent(level);

                // -1 from the document means no left indent for this level. Unlike
                // getFirstLineIndent, this recurses, so the master style goes through its own
                // document lookup at its level. The result can still end up as -1.
                if (size == -1) {
                    Style parent = getMasterStyle(a);
                    if (parent != null) {
                        size = getLeftIndent(parent);
                    }
                }

            }
        }
        return (int) size;
    }

    /**
     * Fetches a integer indicating a depth of the list which a paragraph belongs.
     *
     * @param a the attribute set
     */
    public static int getLevel(AttributeSet a) {
        // Level is read only from this set. getMasterStyle depends on it, so it must not be
        // resolved through the master style, or the lookup would call itself.
        Object o = (Integer) a.getAttribute(Level);
        if (o != null) {
            return ((Integer) o).intValue();
        } else {
            return 0;
        }
    }

    public static int getLineSpacing(AttributeSet a) {
        Object o = a.getAttribute(LineSpacing);
        int lineSpacing = 0;
        if (o != null) {
            lineSpacing = ((Integer) o).intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                lineSpacing = getLineSpacing(parent);
            }
        }

        return lineSpacing;
    }

    /**
     * Fetches the master style target.
     *
     * @param a the attribute set
     * @return the master style
     */
    public static Style getMasterStyle(AttributeSet a) {
        // The master style is chosen by the document's text type and this set's own Level. A set
        // without a Document attribute therefore never inherits anything, and every getter that
        // falls back here returns its own default.
        DefaultStyledDocument document = getDocument(a);
        if (document != null)
            return document.getMasterStyle(document.getTextType(), getLevel(a));
        else
            return null;
    }

    /**
     * Returns a intger type random value
     * The values are made using <code>java.util.Random</code>.
     */
    private static int getRandomValue() {
        // Created on first use and reused by every later call.
        if (ran == null)
            ran = new Random();

        // Any int, negative included. Two calls can return the same value, so successive sets
        // almost always differ, but this is not guaranteed.
        return ran.nextInt();
    }

    /**
     * Fetches a integer indicating the subscript and superscript percent.
     *
     * @param a the attribute set
     * @return the script percent or 0 if nothing was set explicitly
     */
    public static int getScriptPercent(AttributeSet a) {
        Integer percent = (Integer) a.getAttribute(ScriptPercent);
        if (percent != null)
            return percent.intValue();
        else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return getScriptPercent(parent);
            }
            return 0;
        }
    }

    /**
     * Fetches the space preceding the paragraph.
     *
     * @param a the attribute set
     */
    public static int getSpaceAbove(AttributeSet a) {
        Object o = a.getAttribute(SpaceAbove);
        int spaceAbove = 0;
        if (o != null) {
            spaceAbove = ((Integer) o).intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                spaceAbove = getSpaceAbove(parent);
            }
        }

        return spaceAbove;
    }

    /**
     * Fetches the space following the paragraph.
     *
     * @param a the attribute set
     */
    public static int getSpaceBelow(AttributeSet a) {
        Object o = a.getAttribute(SpaceBelow);
        int spaceBelow = 0;
        if (o != null) {
            spaceBelow = ((Integer) o).intValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                spaceBelow = getSpaceBelow(parent);
            }
        }

        return spaceBelow;
    }

    /**
     * Fetches the tab stops set.
     *
     * @param a the attribute set
     */
    public static TabSet getTabSet(AttributeSet a) {
        // Read only from this set, so this returns null when no TabSet was added here.
        return (TabSet) a.getAttribute(TabSet);
    }

    /**
     * Fetches a boolean value indicating whether the text is bold.
     * If the bold attribute is not defined, false is returned.
     *
     * @param a the attribute set
     */
    public static boolean isBold(AttributeSet a) {
        boolean bold = false;
        Boolean o = (Boolean) a.getAttribute(Bold);

        if (o != null) {
            bold = o.booleanValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                bold = isBold(parent);
            }
        }

        return bold;
    }

    /**
     * Fetches a boolean value indicating whether the color of bullet as same as textcolor.
     * If the font attribute is not defined, false is returned.
     * @param a the attribute set
     * @return boolean
     */
    public static boolean isBulletColorOn(AttributeSet a) {
        Object o = a.getAttribute(BulletColorOn);
        if (o != null) {
            if (o instanceof Boolean) {
                return ((Boolean) o).booleanValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return isBulletColorOn(parent);
            }
        }

        return false;
    }

    /**
     * Fetches a boolean value indicating whether the font of bullet as same as textfont.
     * If the font attribute is not defined, false is returned.
     * @param a the attribute set
     * @return boolean
     */
    public static boolean isBulletFontOn(AttributeSet a) {
        Object o = a.getAttribute(BulletFontOn);
        if (o != null) {
            if (o instanceof Boolean) {
                return ((Boolean) o).booleanValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return isBulletFontOn(parent);
            }
        }

        return false;
    }

    /**
     * Fetches a boolean value indicating whether the bullet have image.
     * If the image attribute is not defined, false is returned.
     * @param a the attribute set
     * @return booelan
     */
    public static boolean isBulletImageOn(AttributeSet a) {
        Object o = a.getAttribute(BulletImageOn);
        if (o != null) {
            if (o instanceof Boolean) {
                return ((Boolean) o).booleanValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return isBulletImageOn(parent);
            }
        }

        return false;
    }

    /**
     * Fetches a boolean value indicating the bullet on and off.
     * If the bullet attribute is not defined,
     * false is returned.
     *
     * @param a the attribute set
     */
    public static boolean isBulletNumberOn(AttributeSet a) {
        Object o = a.getAttribute(BulletNumberOn);
        if (o != null) {
            if (o instanceof Boolean) {
                return ((Boolean) o).booleanValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return isBulletNumberOn(parent);
            }
        }

        return false;
    }

    /**
     * Fetches a boolean value indicating the bullet on and off.
     * If the bullet attribute is not defined,
     * false is returned.
     *
     * @param a the attribute set
     */
    public static boolean isBulletOn(AttributeSet a) {
        Object o = a.getAttribute(BulletOn);
        if (o != null) {
            if (o instanceof Boolean) {
                return ((Boolean) o).booleanValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return isBulletOn(parent);
            }
        }

        return false;
    }

    /**
     * Fetches a boolean value indicating whether the size of bullet is as same as textsize.
     * If the font attribute is not defined, false is returned.
     * @param a the attribute set
     * @return boolean
     */
    public static boolean isBulletSizeOn(AttributeSet a) {
        Object o = a.getAttribute(BulletSizeOn);
        if (o != null) {
            if (o instanceof Boolean) {
                return ((Boolean) o).booleanValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return isBulletSizeOn(parent);
            }
        }

        return false;
    }

    /**
     * Fetches a boolean value indicating whether the text
     * is embossed or not. This is a special effect for the font.
     * If the attribute is not defined, false is returned.
     *
     * @param a the attribute set
     */
    public static boolean isEmboss(AttributeSet a) {
        boolean emboss = false;
        Boolean o = (Boolean) a.getAttribute(Emboss);
        if (o != null) {
            emboss = o.booleanValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                emboss = isEmboss(parent);
            }
        }

        return emboss;
    }

    /**
     * Fetches a boolean value indicating whether this attribute set
     * represents a special text field.
     *
     * @param a the attribute set
     * @return <code>true</code> if this attribute set represents a field
     */
    public static boolean isField(AttributeSet a) {
        // Field is not inherited from the master style.
        Object o = (Boolean) a.getAttribute(Field);
        if (o != null) {
            return ((Boolean) o).booleanValue();
        } else {
            return false;
        }
    }

    /**
     * Fetches a boolean value indicating whether a punctuation
     * in Korean may be hanging punctuation (in lower part of the line).
     *
     * @param a the attribute set
     * @return <code>true</code> if a punctuation in Korean
     *         may be hanging punctuation
     */
    public static boolean isHangingPunctuation(AttributeSet a) {

        Object o = a.getAttribute(IsHangingPunctuation);
        if (o != null) {
            if (o instanceof Boolean) {
                return ((Boolean) o).booleanValue();
            }
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                return isHangingPunctuation(parent);
            }
        }

        return false;
    }

    /**
     * Fetches a boolean value indicating whether the text is italic.
     * If the attribute is not defined, false is returned.
     *
     * @param a the attribute set
     */
    public static boolean isItalic(AttributeSet a) {
        boolean italic = false;
        Boolean o = (Boolean) a.getAttribute(Italic);
        if (o != null) {
            italic = o.booleanValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                italic = isItalic(parent);
            }
        }

        return italic;
    }

    /**
     * Fetches a boolean value indicating whether this attribute
     * is a line break.
     *
     * @param a the attribute set
     */
    public static boolean isLineBreak(AttributeSet a) {
        Object o = a.getAttribute(IsLineBreak);

        // instanceof is already false for null. A non-Boolean value therefore gives false, and the
        // master style is never consulted.
        if ((o != null) && (o instanceof Boolean))
            return ((Boolean) o).booleanValue();
        else
            return false;
    }

    /**
     * Fetches a boolean value indicating whether the text
     * has something at it's shadow. This is a special effect for the font.
     * If the attribute is not defined, false is returned.
     *
     * @param a the attribute set
     */
    public static boolean isShadow(AttributeSet a) {
        boolean shadow = false;
        Boolean o = (Boolean) a.getAttribute(Shadow);
        if (o != null) {
            shadow = o.booleanValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                shadow = isShadow(parent);
            }
        }

        return shadow;
    }

    /**
     * Fetches a boolean value indicating whether the text
     * is subscript or not.
     * If the attribute is not defined, false is returned.
     *
     * @param a the attribute set
     */
    public static boolean isSubscript(AttributeSet a) {
        boolean subscript = false;
        Boolean o = (Boolean) a.getAttribute(Subscript);
        if (o != null) {
            subscript = o.booleanValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                subscript = isSubscript(parent);
            }
        }

        return subscript;
    }

    /**
     * Fetches a boolean value indicating whether the text
     * is superscript or not.
     * If the attribute is not defined, false is returned.
     *
     * @param a the attribute set
     */
    public static boolean isSuperscript(AttributeSet a) {
        boolean superscript = false;
        Boolean o = (Boolean) a.getAttribute(Superscript);
        if (o != null) {
            superscript = o.booleanValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                superscript = isSuperscript(parent);
            }
        }

        return superscript;
    }

    /**
     * Fetches a boolean value indicating whether this attribute set
     * represents a symbol text.
     *
     * @param a the attribute set
     * @return <code>true</code> if this attribute set represents a symbol
     */
    public static boolean isSymbol(AttributeSet a) {
        // IsSymbol is not inherited from the master style, so symbol text must be marked on the
        // set itself for getFontIndex to honour it.
        Object o = (Boolean) a.getAttribute(IsSymbol);
        if (o != null) {
            return ((Boolean) o).booleanValue();
        } else {
            return false;
        }
    }

    /**
     * Fetches a boolean value indicating whether the text
     * is underline or not.
     * If the attribute is not defined, false is returned.
     *
     * @param a the attribute set
     */
    public static boolean isUnderline(AttributeSet a) {
        boolean underline = false;
        Boolean o = (Boolean) a.getAttribute(Underline);
        if (o != null) {
            underline = o.booleanValue();
        } else {
            Style parent = getMasterStyle(a);
            if (parent != null) {
                underline = isUnderline(parent);
            }
        }

        return underline;
    }

    /**
     * Sets the alignment setting.
     *
     * @param a      the attribute set
     * @param m      the mode
     */
    public static void setAlignment(MutableAttributeSet a, int m) {
        a.addAttribute(Alignment, new Integer(m));
    }

    /**
     * Sets a boolean value indicating whether a word
     * in Korean may be broken.
     *
     * @param a      the attribute set
     * @param may    <code>true</code> if a word in Korean may be broken
     */
    public static void setAllowKoreanWordBreak(MutableAttributeSet a, boolean may) {
        // Autoboxed to Boolean, which allowKoreanWordBreak checks with instanceof.
        a.addAttribute(AllowKoreanWordBreak, may);
    }

    /**
     * Sets a integer indicating a bidi level of the line.
     *
     * @param a      the attribute set
     * @param level  the bidi level
     */
    public static void setBidiLevel(MutableAttributeSet a, int level) {
        a.addAttribute(BidiLevel, new Integer(level));
    }

    /**
     * Sets a boolean value indicating whether the text is bold.
     *
     * @param a      the attribute set
     * @param b      the value
     */
    public static void setBold(MutableAttributeSet a, boolean b) {
        a.addAttribute(Bold, Boolean.valueOf(b));
    }

    /**
     * Sets a integer indicating unicode point of the character for Bullet.
     *
     * @param a      the attribute set
     * @param bullet bullet character
     */
    public static void setBulletChar(MutableAttributeSet a, int bullet) {
        a.addAttribute(BulletChar, new Integer(bullet));
    }

    /**
     * Sets a long integer indicating a index of bullet color
     * @param a the attribute set
     * @param index bullet color index.
     */
    public static void setBulletColorIndex(MutableAttributeSet a, long index) {
        // Stored as a Long because getBulletColorIndex accepts nothing else.
        a.addAttribute(BulletColorIndex, new Long(index));
    }

    /**
     * Sets a boolean value indicating whether the color of bullet is as same as textcolor.
     *
     * @param a the attribute set
     * @param as_as boolean value
     */
    public static void setBulletColorOn(MutableAttributeSet a, boolean as_as) {
        a.addAttribute(BulletColorOn, Boolean.valueOf(as_as));
    }

    /**
     * Sets a integer indicating a index of bullet font
     * @param a The AttributeSet
     * @param index The font index.
     */
    public static void setBulletFontIndex(MutableAttributeSet a, int index) {
        a.addAttribute(BulletFontIndex, new Integer(index));
    }

    /**
     * Sets a boolean value indicating whether the font of bullet as same as textfont.
     *
     * @param a  the attribute set
     * @param as_as boolean value
     */
    public static void setBulletFontOn(MutableAttributeSet a, boolean as_as) {
        a.addAttribute(BulletFontOn, Boolean.valueOf(as_as));
    }

    /**
     * Sets a integer indicating a index of bullet image
     * @param a The AttributeSet
     * @param index The bullet image index.
     */
    public static void setBulletImageIndex(MutableAttributeSet a, int index) {
        a.addAttribute(BulletImageIndex, new Integer(index));
    }

    /**
     * Sets a boolean value indicating whether the bullet have image.
     *
     * @param a  the attribute set
     * @param as_as boolean value
     */
    public static void setBulletImageOn(MutableAttributeSet a, boolean as_as) {
        a.addAttribute(BulletImageOn, Boolean.valueOf(as_as));
    }

    /**
     * Sets a integer indicating a bullet number kind enum.
     * @param a The AttributeSet
     * @param index The bullet number kind enum.
     */
    public static void setBulletNumberKind(MutableAttributeSet a, int index) {
        a.addAttribute(BulletNumberKind, new Integer(index));
    }

    /**
     * Sets a boolean value indicating the bullet on and off.
     *
     * @param a  the attribute set
     * @param is boolean
     */
    public static void setBulletNumberOn(MutableAttributeSet a, boolean is) {
        a.addAttribute(BulletNumberOn, Boolean.valueOf(is));
    }

    /**
     * Sets a integer indicating a bullet number start number.
     * @param a The AttributeSet
     * @param bullet the start number
     */
    public static void setBulletNumberStart(MutableAttributeSet a, int bullet) {
        a.addAttribute(BulletNumberStart, new Integer(bullet));
    }

    /**
     * Sets a boolean value indicating the bullet on and off.
     *
     * @param a  the attribute set
     * @param is boolean
     */
    public static void setBulletOn(MutableAttributeSet a, boolean is) {
        a.addAttribute(BulletOn, Boolean.valueOf(is));
    }

    /**
     * Sets a integer indicating a index of bullet size.
     *
     * @param a    the attribute set
     * @param size the bullet size
     */
    public static void setBulletSize(MutableAttributeSet a, int size) {
        a.addAttribute(BulletSize, new Integer(size));
    }

    /**
     * Sets a boolean value indicating whether the size of bullet is as same as textsize.
     *
     * @param a the attribute set
     * @param as_as boolean value
     */
    public static void setBulletSizeOn(MutableAttributeSet a, boolean as_as) {
        a.addAttribute(BulletSizeOn, Boolean.valueOf(as_as));
    }

    /**
     * Sets the tab interval of default tab stop.
     *
     * @param a          the attribute set
     * @param defaultTab the default tab stop
     */
    public static void setDefaultTabStop(MutableAttributeSet a, int defaultTab) {
        a.addAttribute(DefaultTabStop, new Integer(defaultTab));
    }

    /**
     * Sets the DefaultStyledDocument.
     *
     * @param a            the attribute set
     * @param defaultStyle the DefaultStyledDocument
     */
    public static void setDocument(MutableAttributeSet a, DefaultStyledDocument defaultStyle) {
        // Once this is set, getters on this set can fall back to the document's master style.
        a.addAttribute(Document, defaultStyle);
    }

    /**
     * Sets a boolean value indicating whether the text
     * is embossed or not. This is a special effect for the font.
     *
     * @param a      the attribute set
     * @param b      the value
     */
    public static void setEmboss(MutableAttributeSet a, boolean b) {
        a.addAttribute(Emboss, Boolean.valueOf(b));
    }

    /**
     * Sets a integer indicating the index of <code>BulletCharExSet</code>
     * used by the paragraph.
     *
     * @param a      the attribute set
     * @param index  index of the extra bullet character set
     */
    public static void setExBulletIndex(MutableAttributeSet a, int index) {
        a.addAttribute(ExBulletIndex, new Integer(index));
    }

    /**
     * Set true if the attribute sets is the field text attribute.
     *
     * @param a           the attribute set
     * @param isFieldText <code>true</code> if the text is the field
     */
    public static void setField(MutableAttributeSet a, boolean isFieldText) {
        a.addAttribute(Field, Boolean.valueOf(isFieldText));
    }

    /**
     * Sets an integer indicating the date/time language ID.
     *
     * @param a  the attribute set
     * @param id the date/time language ID
     */
    public static void setFieldDateAltLanguageID(MutableAttributeSet a, int id) {
        // Autoboxed to Integer, which matches the cast in getFieldDateAltLanguageID.
        a.addAttribute(FieldDateAltLanguageID, id);
    }

    /**
     * Sets an integer indicating the date/time language ID.
     *
     * @param a  the attribute set
     * @param id the date/time language ID
     */
    public static void setFieldDateLanguageID(MutableAttributeSet a, int id) {
        a.addAttribute(FieldDateLanguageID, id);
    }

    /**
     * Sets a integer indicating a kind of date field
     *
     * @param a    the attribute set
     * @param type the date field type.
     */
    public static void setFieldDateType(MutableAttributeSet a, int type) {
        a.addAttribute(FieldDateType, new Integer(type));
    }

    /**
     * Sets the type of the field.
     *
     * @param a    the attribute set
     * @param type the type of the field this attribute set represents
     * @see #getFieldType
     */
    public static void setFieldType(MutableAttributeSet a, int type) {
        a.addAttribute(FieldType, new Integer(type));
    }

    /**
     * Sets the first line indent.
     *
     * @param a      the attribute set
     * @param i      the indent
     */
    public static void setFirstLineIndent(MutableAttributeSet a, int i) {
        a.addAttribute(FirstLineIndent, new Integer(i));
    }

    /**
     * Sets a integer indicating the alignment of characters in line.
     *
     * @param a      the attribute set
     * @param mode   alignment mode
     */
    public static void setFontAlignment(MutableAttributeSet a, int mode) {
        a.addAttribute(FontAlignment, new Integer(mode));
    }

    /**
     * Sets the type of character: 0 Latin, 1 Asia, 2 CS, -1 none.
     *
     * @param a         the attribute set
     * @param charType  integer based on a character type
     */
    public static void setFontCharType(MutableAttributeSet a, int charType) {
        a.addAttribute(FontCharType, new Integer(charType));
    }

    /**
     * Sets a long integer indicating a index of text color
     * @param a the attribute set
     * @param index  text color index.
     */
    public static void setFontColorIndex(MutableAttributeSet a, long index) {
        // Stored as a Long because getFontColorIndex casts to Long.
        a.addAttribute(FontColorIndex, new Long(index));
    }

    /**
     * Sets the Asian font index
     *
     * @param a         the attribute set
     * @param fontIndex Asian font index
     */
    public static void setFontIndexAsia(MutableAttributeSet a, int fontIndex) {
        a.addAttribute(FontIndexAsia, new Integer(fontIndex));
    }

    /**
     * Sets the CS font index.
     *
     * @param a         the attribute set
     * @param fontIndex CS font index
     */
    public static void setFontIndexCs(MutableAttributeSet a, int fontIndex) {
        a.addAttribute(FontIndexCs, new Integer(fontIndex));
    }

    /**
     * Sets the Latin font index
     *
     * @param a         the attribute set
     * @param fontIndex Latin font index
     */
    public static void setFontIndexLatin(MutableAttributeSet a, int fontIndex) {
        a.addAttribute(FontIndexLatin, new Integer(fontIndex));
    }

    /**
     * Sets the font index
     *
     * @param a         the attribute set
     * @param fontIndex symbol font index
     */
    public static void setFontIndexSymbol(MutableAttributeSet a, int fontIndex) {
        a.addAttribute(FontIndexSymbol, new Integer(fontIndex));
    }

    /**
     * Sets the font size.
     *
     * @param a    the attribute set
     * @param size the font size in points
     */
    public static void setFontSize(MutableAttributeSet a, int size) {
        a.addAttribute(FontSize, new Integer(size));
    }

    /**
     * Sets a value of the font size level.
     *
     * @param a     the attribute set
     * @param level a value of the font size level to set.
     */
    public static void setFontSizeLevel(MutableAttributeSet a, int level) {
        a.addAttribute(FontSizeLevel, new Integer(level));
    }

    /**
     * Sets a boolean value indicating whether a punctuation
     * in Korean may be hanging punctuation (in lower part of the line).
     *
     * @param a the attribute set
     * @param may <code>true</code> if a punctuation in Korean
     *        may be hanging punctuation
     */
    public static void setHangingPunctuation(MutableAttributeSet a, boolean may) {
        a.addAttribute(IsHangingPunctuation, may);
    }

    /**
     * Sets a integer indicating the index of <code>HyperlinkSet</code>
     * used by the paragraph.
     *
     * @param a      the attribute set
     * @param index  index of hyperlink set
     */
    public static void setHyperlinkIndex(MutableAttributeSet a, int index) {
        a.addAttribute(HyperlinkIndex, new Integer(index));
    }

    /**
     * Sets a boolean value indicating whether the text is italic.
     *
     * @param a      the attribute set
     * @param b      the value
     */
    public static void setItalic(MutableAttributeSet a, boolean b) {
        a.addAttribute(Italic, Boolean.valueOf(b));
    }

    /**
     * Sets the left indent.
     *
     * @param a      the attribute set
     * @param i      the indent
     */
    public static void setLeftIndent(MutableAttributeSet a, int i) {
        a.addAttribute(LeftIndent, new Integer(i));
    }

    /**
     * Sets a integer indicating a depth of the list which a paragraph belongs.
     *
     * @param a     the attribute set
     * @param level depth of the list which a paragraph belongs.
     */
    public static void setLevel(MutableAttributeSet a, int level) {
        // Changing the level also changes which master style getMasterStyle selects for this set.
        a.addAttribute(Level, new Integer(level));
    }

    /**
     * Sets a boolean value indicating whether this attribute
     * is a line break.
     *
     * @param a      the attribute set
     * @param b      the value
     */
    public static void setLineBreak(MutableAttributeSet a, boolean b) {
        a.addAttribute(IsLineBreak, Boolean.valueOf(b));
    }

    public static void setLineSpacing(MutableAttributeSet a, int lineSpacing) {
        a.addAttribute(LineSpacing, new Integer(lineSpacing));
    }

    /**
     * Sets a integer indicating the subscript and superscript percent.
     *
     * @param a      the attribute set
     * @param b      percent of supscript or subscript size.(positive value-superscript, negative value-subscript)
     */
    public static void setScriptPercent(MutableAttributeSet a, int b) {
        // A positive value means superscript and a negative one subscript, as the flags below
        // record.
        a.addAttribute(ScriptPercent, new Integer(b));
        // Keeps the two script flags in step with the sign of the percent, so they never both read
        // true. 30 sets superscript only, -25 sets subscript only, and 0 clears both. The percent
        // itself is stored before the flags.
        if (b > 0) {
            setSuperscript(a, true);
            setSubscript(a, false);
        } else if (b < 0) {
            setSuperscript(a, false);
            setSubscript(a, true);
        } else {
            setSuperscript(a, false);
            setSubscript(a, false);
        }
    }

    /**
     * Sets a boolean value indicating whether the text
     * has something at it's shadow. This is a special effect for the font.
     *
     * @param a      the attribute set
     * @param b      the value
     */
    public static void setShadow(MutableAttributeSet a, boolean b) {
        a.addAttribute(Shadow, Boolean.valueOf(b));
    }

    /**
     * Sets a boolean value indicating whether this attribute
     * is a soft return.
     *
     * @param a      the attribute set
     * @param b      the value
     */
    public static void setSoftBreak(MutableAttributeSet a, boolean b) {
        // SoftBreak is written first, then DummyAttribute is replaced with a fresh random int.
        // Setting the same SoftBreak value twice therefore still changes the set's contents.
        a.addAttribute(SoftBreak, Boolean.valueOf(b));

        // a random dummy value makes the attribute set differ from the previous one
        a.addAttribute(DummyAttribute, getRandomValue());
    }

    /**
     * Sets the space preceding the paragraph.
     *
     * @param a      the attribute set
     * @param i      the indent
     */
    public static void setSpaceAbove(MutableAttributeSet a, int i) {
        a.addAttribute(SpaceAbove, new Integer(i));
    }

    /**
     * Sets the space following the paragraph.
     *
     * @param a      the attribute set
     * @param i      the indent
     */
    public static void setSpaceBelow(MutableAttributeSet a, int i) {
        a.addAttribute(SpaceBelow, new Integer(i));
    }

    /**
     * Sets a boolean value indicating whether the text
     * is subscript or not.
     *
     * @param a      the attribute set
     * @param b      the value
     */
    public static void setSubscript(MutableAttributeSet a, boolean b) {
        a.addAttribute(Subscript, Boolean.valueOf(b));
    }

    /**
     * Sets a boolean value indicating whether the text
     * is superscript or not.
     *
     * @param a      the attribute set
     * @param b      the value
     */
    public static void setSuperscript(MutableAttributeSet a, boolean b) {
        a.addAttribute(Superscript, Boolean.valueOf(b));
    }

    /**
     * Set true if the attribute sets is the symbol text attribute.
     *
     * @param a        the attribute set
     * @param isSymbol <code>true</code> if the text is the symbol
     */
    public static void setSymbol(MutableAttributeSet a, boolean isSymbol) {
        a.addAttribute(IsSymbol, Boolean.valueOf(isSymbol));
    }

    /**
     * Sets the tab stops.
     *
     * @param a      the attribute set
     * @param tabs   the tabs
     */
    public static void setTabSet(MutableAttributeSet a, TabSet tabs) {
        a.addAttribute(TabSet, tabs);
    }

    /**
     * Sets a boolean value indicating whether the text
     * is underline or not.
     *
     * @param a      the attribute set
     * @param b      the value
     */
    public static void setUnderline(MutableAttributeSet a, boolean b) {
        a.addAttribute(Underline, Boolean.valueOf(b));
    }

    /**
     * Sets a boolean type object for vertical text number
     * @param a MutableAttributeSet
     * @param set boolean
     */
    public static void setVerticalTextNumber(MutableAttributeSet a, boolean set) {
        a.addAttribute(VerticalTextNumber, set);
    }

    /**
     * Gets a string reperesntation of the object.
     */
    @Override
    public String toString() {
        // Returns the name given at construction.
        return representation;
    }
}
