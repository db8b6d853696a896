/*
 * Stores a run's formatting as PropertyKey-to-value entries and writes them as w:rPr. Importers
 * call the typed setters and link the run to its character style (set_rStyleForRTF) and to the
 * paragraph and table style slots. They then call setAllPropertiesAgain, which asks
 * inheritProperty whether each stored value already comes from those styles or from the key's
 * default, and drops it if so. exportXML writes only what remains, child by child in a fixed
 * order. The getters return only this run's own entries, never inherited values.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IEffectValue;
import com.tf.write.constant.IEmphasisValue;
import com.tf.write.constant.IRunValue;
import com.tf.write.constant.IUnderLineValue;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.PropertyKey;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Run properties held in one key/value table and written out as a w:rPr element, the run
 * counterpart of W_pPr. A key that is absent means the property is not set on this run. The
 * character style (rStyle) and the two style slots (the paragraph style's and the table style's
 * rPr) are used only to decide whether a value is inherited. Sizes (sz, sz-cs, kern) are kept in
 * points and written in half-points; the language ids are kept as numbers and read back as their
 * WordML codes.
 */
public class W_rPr implements IXMLExporter, Cloneable {

    /** WordML highlight names, indexed by the highlight code (0 is none) */
    public static final String[] HIGHLIGHT_NAMES = { "none", "black", "blue", "cyan", "green", "magenta",
            "red", "yellow", "white", "dark-blue", "dark-cyan", "dark-green", "dark-magenta", "dark-red",
            "dark-yellow", "dark-gray", "light-gray" };

    /**
     * The second argument is the default used in inheritProperty's last step: a stored value equal
     * to it counts as inherited when no style decides. Keys with a null default (rFonts,
     * highlight, u, the languages, kern and others) never match that step, so they are dropped
     * only when a style sets the same value. A default has to use the boxed type its setters
     * store: the Float 10 default of sz equals a stored 10f, whereas an Integer 10 would not.
     */
    public static final PropertyKey
        PROP_KEY_rStyle                 = new PropertyKey("rStyle", null),
        PROP_KEY_rFonts                 = new PropertyKey("rFonts", null),
        PROP_KEY_b = new PropertyKey("b", Boolean.FALSE),
        PROP_KEY_b_cs = new PropertyKey("b-cs", Boolean.FALSE),
        PROP_KEY_i = new PropertyKey("i", Boolean.FALSE),
        PROP_KEY_i_cs = new PropertyKey("i-cs", Boolean.FALSE),
        PROP_KEY_caps = new PropertyKey("caps", Boolean.FALSE),
        PROP_KEY_smallCaps = new PropertyKey("smallCaps", Boolean.FALSE),
        PROP_KEY_strike = new PropertyKey("strike", Boolean.FALSE),
        PROP_KEY_dstrike = new PropertyKey("dstrike", Boolean.FALSE),
        PROP_KEY_outline = new PropertyKey("outline", Boolean.FALSE),
        PROP_KEY_shadow = new PropertyKey("shadow", Boolean.FALSE),
        PROP_KEY_emboss = new PropertyKey("emboss", Boolean.FALSE),
        PROP_KEY_imprint = new PropertyKey("imprint", Boolean.FALSE),
        PROP_KEY_noProof = new PropertyKey("noProof", Boolean.FALSE),
        PROP_KEY_snapToGrid = new PropertyKey("snapToGrid", Boolean.TRUE),
        PROP_KEY_vanish = new PropertyKey("vanish", Boolean.FALSE),
        PROP_KEY_webHidden = new PropertyKey("webHidden", Boolean.FALSE),
        PROP_KEY_rtl = new PropertyKey("rtl", Boolean.FALSE),
        PROP_KEY_cs = new PropertyKey("cs", Boolean.FALSE),
        PROP_KEY_specVanish = new PropertyKey("specVanish", Boolean.FALSE),
        PROP_KEY_effect = new PropertyKey("effect", Integer.valueOf(0)),
        PROP_KEY_em = new PropertyKey("em", Integer.valueOf(0)),
        PROP_KEY_highlight = new PropertyKey("highlight", null),
        PROP_KEY_u = new PropertyKey("u", null),
        PROP_KEY_vertAlign = new PropertyKey("vertAlign", Integer.valueOf(0)),
        PROP_KEY_w = new PropertyKey("w", Integer.valueOf(100)),
        PROP_KEY_position = new PropertyKey("position", Integer.valueOf(0)),
        PROP_KEY_spacing = new PropertyKey("spacing", Integer.valueOf(0)),
        PROP_KEY_fitText_val = new PropertyKey("fitText-val", null),
        PROP_KEY_fitText_id = new PropertyKey("fitText-id", null),
        PROP_KEY_lang_val = new PropertyKey("lang-val", null),
        PROP_KEY_lang_fareast = new PropertyKey("lang-fareast", null),
        PROP_KEY_lang_bidi = new PropertyKey("lang-bidi", null),
        PROP_KEY_color                  = new PropertyKey("color", XColor.AUTO),
        PROP_KEY_u_color                = new PropertyKey("u-color", null),
        PROP_KEY_sz                     = new PropertyKey("sz", Float.valueOf(10)),
        PROP_KEY_sz_cs                  = new PropertyKey("sz-cs", Float.valueOf(10)),
        PROP_KEY_kern                   = new PropertyKey("kern", null),
        PROP_KEY_shd                    = new PropertyKey("shd", null),
        PROP_KEY_bdr                    = new PropertyKey("bdr", null),
        PROP_KEY_asianLayout            = new PropertyKey("asianLayout", null),
        PROP_KEY_font                   = new PropertyKey("font", null),
        PROP_KEY_annotation_formatting  = new PropertyKey("annotation-formatting", null),
        PROP_KEY_annotation_insertion   = new PropertyKey("annotation-insertion", null),
        PROP_KEY_annotation_deletion    = new PropertyKey("annotation-deletion", null);

    /**
     * Hashtable rejects null keys and values; to unset a property use removeProperty.
     */
    Hashtable<Object, Object> __properties = new Hashtable<Object, Object>();

    private StyleCharacter _includingStyle = null;
    /**
     * The linked character style object, used only for inheritance. The style id that is written
     * out lives separately under PROP_KEY_rStyle, and nothing here sets one from the other.
     */
    private StyleCharacter rStyle = null;

    /** slot 0: the paragraph style's rPr, slot 1: the table style's rPr */
    private W_rPr[] otherStyle_rPrs = new W_rPr[2];

    public Object clone() {
        // Builds a fresh instance instead of using Object.clone, then copies the table shallowly.
        W_rPr rPr = new W_rPr();
        rPr.__properties = (Hashtable<Object, Object>) __properties.clone();
        W_rFonts fonts = get_rFonts();
        // rFonts, shd and bdr are replaced by their own clones, so that set_rFonts_ascii on the
        // copy, for instance, edits the copy's fonts and not the original's. The other values,
        // such as colors, asianLayout and annotations, stay shared.
        if (fonts != null)
            rPr.__properties.put(PROP_KEY_rFonts, fonts.clone());
        W_shd shd = get_shd();
        if (shd != null)
            rPr.__properties.put(PROP_KEY_shd, shd.clone());
        W_bdr bdr = get_bdr();
        if (bdr != null)
            rPr.__properties.put(PROP_KEY_bdr, bdr.clone());
        // Style links are copied by reference, so the copy inherits from the same style objects.
        rPr.rStyle = rStyle;
        for (int i = 0; i < otherStyle_rPrs.length; i++)
            rPr.otherStyle_rPrs[i] = otherStyle_rPrs[i];
        return rPr;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof W_rPr))
            return false;
        W_rPr other = (W_rPr) obj;
        // Style links are compared by identity and the property tables by value. Two runs with
        // equal entries but linked to different style objects are therefore not equal.
        if (rStyle != other.rStyle)
            return false;
        for (int i = 0; i < otherStyle_rPrs.length; i++)
            if (otherStyle_rPrs[i] != other.otherStyle_rPrs[i])
                return false;
        return __properties.equals(other.__properties);
    }

    public int hashCode() {
        // Uses only the table, which stays consistent with equals because equal objects always
        // have equal tables.
        return __properties.hashCode();
    }

    public Enumeration<Object> getKeys() {
        // Enumerates the live table's keys; each key is a PropertyKey because every setter stores
        // under one.
        return __properties.keys();
    }

    /**
     * Returns only what is stored on this run; an unset key gives null.
     */
    public Object getProperty(PropertyKey key) {
        return __properties.get(key);
    }

    public int getPropertyCount() {
        // Counts only stored entries, so after setAllPropertiesAgain it counts just the values
        // that differ from what the styles and defaults supply.
        return __properties.size();
    }

    // 1: same value is set, 2: another value is set, 0: undetermined
    public int getPropertyState(PropertyKey key, Object value) {
        if (__properties.containsKey(key)) {
            // Example: with b stored as TRUE, asking about TRUE gives 1 and asking about FALSE
            // gives 2; with b absent the answer is 0.
            return __properties.get(key).equals(value) ? 1 : 2;
        }
        return 0;
    }

    /**
     * Returns true when value is what this run gets anyway: from its character style chain,
     * else from the paragraph or table style slot, else as the key's default.
     */
    public boolean inheritProperty(PropertyKey key, Object value) {
        // The character style is asked first. The != this test stops the recursion when the
        // style's rPr is this very object.
        if (rStyle != null && rStyle.get_rPr() != null && rStyle.get_rPr() != this) {
            int state = rStyle.get_rPr().getPropertyState(key, value);
            // A style that stores the key decides outright, even if a slot further on would give a
            // different answer.
            if (state != 0)
                return state == 1;
            // If the style does not store the key but something it links to does, the answer comes
            // from that chain instead of from the default.
            if (rStyle.get_rPr().hasInherited(key))
                return rStyle.get_rPr().inheritProperty(key, value);
        }
        // Slot 0 (the paragraph style) is tried before slot 1 (the table style), so the paragraph
        // style wins when both set the key.
        for (int i = 0; i < otherStyle_rPrs.length; i++) {
            W_rPr rPr = otherStyle_rPrs[i];
            if (rPr != null && rPr != this) {
                int state = rPr.getPropertyState(key, value);
                if (state != 0)
                    return state == 1;
                if (rPr.hasInherited(key))
                    return rPr.inheritProperty(key, value);
            }
        }
        // Reached only when no linked style sets the key anywhere, and value must be non-null
        // here. Example: with no styles linked, a stored sz of 10f equals the Float 10 default and
        // counts as inherited, while b TRUE against the FALSE default does not.
        return value.equals(key.getDefaultValue());
    }

    /** whether a style this run refers to sets the key */
    private boolean hasInherited(PropertyKey key) {
        // Follows the same links as inheritProperty but checks only whether the key is present,
        // not its value. This lets inheritProperty pass over a style that never mentions the key
        // and move on to the next slot.
        if (rStyle != null && rStyle.get_rPr() != null && rStyle.get_rPr() != this
                && (rStyle.get_rPr().__properties.containsKey(key) || rStyle.get_rPr().hasInherited(key)))
            return true;
        for (int i = 0; i < otherStyle_rPrs.length; i++) {
            W_rPr rPr = otherStyle_rPrs[i];
            if (rPr != null && rPr != this && (rPr.__properties.containsKey(key) || rPr.hasInherited(key)))
                return true;
        }
        return false;
    }

    public void removeProperty(PropertyKey key) {
        __properties.remove(key);
    }

    /**
     * Drops every stored value that the styles supply anyway. Call this after the style links
     * change. The style id and the annotations always stay.
     */
    public void setAllPropertiesAgain() {
        // Keys are copied to an array first because entries are removed inside the loop, and
        // removing through the live key set while iterating it would break the iteration.
        Object[] keys = __properties.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            PropertyKey key = (PropertyKey) keys[i];
            // The style id has to stay so that w:rStyle is still written. The annotations have
            // null defaults and are not style properties.
            if (key == PROP_KEY_rStyle || key == PROP_KEY_annotation_formatting
                    || key == PROP_KEY_annotation_insertion || key == PROP_KEY_annotation_deletion)
                continue;
            // Example: a run under a character style with i TRUE that also stores i TRUE loses its
            // entry. If the run stores i FALSE instead, state 2 keeps the entry, so the override
            // is still written.
            if (inheritProperty(key, __properties.get(key)))
                __properties.remove(key);
        }
    }

    public void setIncludingStyle(StyleCharacter style) {
        _includingStyle = style;
    }

    public void setParagraphStyle_rPr(W_rPr rPr) {
        // inheritProperty and hasInherited read this slot. The rPr is held by reference, so later
        // changes to it affect how this run resolves inheritance.
        otherStyle_rPrs[0] = rPr;
    }

    public void setTableStyle_rPr(W_rPr rPr) {
        otherStyle_rPrs[1] = rPr;
    }

    /** links the character style that this run's values inherit from */
    public void set_rStyleForRTF(StyleCharacter style) {
        rStyle = style;
    }

    public String get_rStyle() {
        return (String) __properties.get(PROP_KEY_rStyle);
    }

    public void set_rStyle(String styleId) {
        // styleId must not be null, because Hashtable.put rejects null;
        // removeProperty(PROP_KEY_rStyle) clears it.
        __properties.put(PROP_KEY_rStyle, styleId);
    }

    public Boolean get_b() {
        return (Boolean) __properties.get(PROP_KEY_b);
    }

    public void set_b(boolean v) {
        __properties.put(PROP_KEY_b, Boolean.valueOf(v));
    }

    public void set_b(Boolean v) {
        // The Boolean overload treats null as unset and removes the entry, so true, false and null
        // map to on, off and not set.
        if (v == null)
            __properties.remove(PROP_KEY_b);
        else
            __properties.put(PROP_KEY_b, v);
    }

    public void write_b(SimpleXmlSerializer writer) throws IOException {
        // Nothing is written when b is absent, so a value left to inheritance stays implicit.
        writeOnOff(writer, "w:b", get_b());
    }

    public Boolean get_b_cs() {
        return (Boolean) __properties.get(PROP_KEY_b_cs);
    }

    public void set_b_cs(boolean v) {
        __properties.put(PROP_KEY_b_cs, Boolean.valueOf(v));
    }

    public void set_b_cs(Boolean v) {
        if (v == null)
            __properties.remove(PROP_KEY_b_cs);
        else
            __properties.put(PROP_KEY_b_cs, v);
    }

    public void write_b_cs(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:b-cs", get_b_cs());
    }

    public Boolean get_i() {
        return (Boolean) __properties.get(PROP_KEY_i);
    }

    public void set_i(boolean v) {
        __properties.put(PROP_KEY_i, Boolean.valueOf(v));
    }

    public void set_i(Boolean v) {
        if (v == null)
            __properties.remove(PROP_KEY_i);
        else
            __properties.put(PROP_KEY_i, v);
    }

    public void write_i(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:i", get_i());
    }

    public Boolean get_i_cs() {
        return (Boolean) __properties.get(PROP_KEY_i_cs);
    }

    public void set_i_cs(boolean v) {
        __properties.put(PROP_KEY_i_cs, Boolean.valueOf(v));
    }

    public void set_i_cs(Boolean v) {
        if (v == null)
            __properties.remove(PROP_KEY_i_cs);
        else
            __properties.put(PROP_KEY_i_cs, v);
    }

    public void write_i_cs(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:i-cs", get_i_cs());
    }

    public Boolean get_caps() {
        return (Boolean) __properties.get(PROP_KEY_caps);
    }

    public void set_caps(boolean v) {
        // caps has only the primitive setter, so clearing it needs removeProperty.
        __properties.put(PROP_KEY_caps, Boolean.valueOf(v));
    }

    public void write_caps(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:caps", get_caps());
    }

    public Boolean get_smallCaps() {
        return (Boolean) __properties.get(PROP_KEY_smallCaps);
    }

    public void set_smallCaps(boolean v) {
        __properties.put(PROP_KEY_smallCaps, Boolean.valueOf(v));
    }

    public void write_smallCaps(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:smallCaps", get_smallCaps());
    }

    public Boolean get_strike() {
        return (Boolean) __properties.get(PROP_KEY_strike);
    }

    public void set_strike(boolean v) {
        __properties.put(PROP_KEY_strike, Boolean.valueOf(v));
    }

    public void write_strike(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:strike", get_strike());
    }

    public Boolean get_dstrike() {
        return (Boolean) __properties.get(PROP_KEY_dstrike);
    }

    public void set_dstrike(boolean v) {
        __properties.put(PROP_KEY_dstrike, Boolean.valueOf(v));
    }

    public void write_dstrike(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:dstrike", get_dstrike());
    }

    public Boolean get_outline() {
        return (Boolean) __properties.get(PROP_KEY_outline);
    }

    public void set_outline(boolean v) {
        __properties.put(PROP_KEY_outline, Boolean.valueOf(v));
    }

    public void write_outline(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:outline", get_outline());
    }

    public Boolean get_shadow() {
        return (Boolean) __properties.get(PROP_KEY_shadow);
    }

    public void set_shadow(boolean v) {
        __properties.put(PROP_KEY_shadow, Boolean.valueOf(v));
    }

    public void set_shadow(Boolean v) {
        if (v == null)
            __properties.remove(PROP_KEY_shadow);
        else
            __properties.put(PROP_KEY_shadow, v);
    }

    public void write_shadow(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:shadow", get_shadow());
    }

    public Boolean get_emboss() {
        return (Boolean) __properties.get(PROP_KEY_emboss);
    }

    public void set_emboss(boolean v) {
        __properties.put(PROP_KEY_emboss, Boolean.valueOf(v));
    }

    public void write_emboss(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:emboss", get_emboss());
    }

    public Boolean get_imprint() {
        return (Boolean) __properties.get(PROP_KEY_imprint);
    }

    public void set_imprint(boolean v) {
        __properties.put(PROP_KEY_imprint, Boolean.valueOf(v));
    }

    public void write_imprint(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:imprint", get_imprint());
    }

    public Boolean get_noProof() {
        return (Boolean) __properties.get(PROP_KEY_noProof);
    }

    public void set_noProof(boolean v) {
        __properties.put(PROP_KEY_noProof, Boolean.valueOf(v));
    }

    public void write_noProof(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:noProof", get_noProof());
    }

    public Boolean get_snapToGrid() {
        return (Boolean) __properties.get(PROP_KEY_snapToGrid);
    }

    public void set_snapToGrid(boolean v) {
        // snapToGrid is the one on/off key whose default is TRUE, so setAllPropertiesAgain drops a
        // stored TRUE when no style sets the key.
        __properties.put(PROP_KEY_snapToGrid, Boolean.valueOf(v));
    }

    public void write_snapToGrid(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:snapToGrid", get_snapToGrid());
    }

    public Boolean get_vanish() {
        return (Boolean) __properties.get(PROP_KEY_vanish);
    }

    public void set_vanish(boolean v) {
        __properties.put(PROP_KEY_vanish, Boolean.valueOf(v));
    }

    public void write_vanish(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:vanish", get_vanish());
    }

    public Boolean get_webHidden() {
        return (Boolean) __properties.get(PROP_KEY_webHidden);
    }

    public void set_webHidden(boolean v) {
        __properties.put(PROP_KEY_webHidden, Boolean.valueOf(v));
    }

    public void write_webHidden(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:webHidden", get_webHidden());
    }

    public Boolean get_rtl() {
        return (Boolean) __properties.get(PROP_KEY_rtl);
    }

    public void set_rtl(boolean v) {
        __properties.put(PROP_KEY_rtl, Boolean.valueOf(v));
    }

    public void write_rtl(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:rtl", get_rtl());
    }

    public Boolean get_cs() {
        return (Boolean) __properties.get(PROP_KEY_cs);
    }

    public void set_cs(boolean v) {
        __properties.put(PROP_KEY_cs, Boolean.valueOf(v));
    }

    public void write_cs(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:cs", get_cs());
    }

    public Boolean get_specVanish() {
        return (Boolean) __properties.get(PROP_KEY_specVanish);
    }

    public void set_specVanish(boolean v) {
        __properties.put(PROP_KEY_specVanish, Boolean.valueOf(v));
    }

    public void write_specVanish(SimpleXmlSerializer writer) throws IOException {
        writeOnOff(writer, "w:specVanish", get_specVanish());
    }

    public void set_effect(int v) {
        // Stores the raw code. exportXML turns it into a name through IEffectValue.EFFECT_NAMES
        // and writes nothing for a code outside that array.
        __properties.put(PROP_KEY_effect, Integer.valueOf(v));
    }

    public void set_em(int v) {
        __properties.put(PROP_KEY_em, Integer.valueOf(v));
    }

    public void set_highlight(int v) {
        // The code indexes HIGHLIGHT_NAMES: 7 writes w:highlight yellow, 0 writes none, and 17 or
        // more writes no element at all.
        __properties.put(PROP_KEY_highlight, Integer.valueOf(v));
    }

    public void set_u(int v) {
        // u has a null default, so a stored underline is never dropped as a default; exportXML
        // supplies the fallback for an unknown code.
        __properties.put(PROP_KEY_u, Integer.valueOf(v));
    }

    public void set_vertAlign(int v) {
        __properties.put(PROP_KEY_vertAlign, Integer.valueOf(v));
    }

    public void set_w(int v) {
        // PROP_KEY_w defaults to 100, so a stored 100 with no style setting w is dropped by
        // setAllPropertiesAgain.
        __properties.put(PROP_KEY_w, Integer.valueOf(v));
    }

    public void set_w(Integer v) {
        if (v == null)
            __properties.remove(PROP_KEY_w);
        else
            __properties.put(PROP_KEY_w, v);
    }

    public void set_position(int v) {
        __properties.put(PROP_KEY_position, Integer.valueOf(v));
    }

    public void set_position(Integer v) {
        if (v == null)
            __properties.remove(PROP_KEY_position);
        else
            __properties.put(PROP_KEY_position, v);
    }

    public void set_spacing(int v) {
        __properties.put(PROP_KEY_spacing, Integer.valueOf(v));
    }

    public void set_spacing(Integer v) {
        if (v == null)
            __properties.remove(PROP_KEY_spacing);
        else
            __properties.put(PROP_KEY_spacing, v);
    }

    public void set_fitText_val(int v) {
        // fitText_val must be set for either fitText value to be written; an id on its own
        // produces nothing.
        __properties.put(PROP_KEY_fitText_val, Integer.valueOf(v));
    }

    public void set_fitText_val(Integer v) {
        if (v == null)
            __properties.remove(PROP_KEY_fitText_val);
        else
            __properties.put(PROP_KEY_fitText_val, v);
    }

    public void set_fitText_id(int v) {
        __properties.put(PROP_KEY_fitText_id, Integer.valueOf(v));
    }

    public void set_fitText_id(Integer v) {
        if (v == null)
            __properties.remove(PROP_KEY_fitText_id);
        else
            __properties.put(PROP_KEY_fitText_id, v);
    }

    public void set_lang_val(int v) {
        // Stores the numeric language id; the string getters convert it with HLangCode.getLang
        // each time they are read.
        __properties.put(PROP_KEY_lang_val, Integer.valueOf(v));
    }

    public void set_lang_val(Integer v) {
        if (v == null)
            __properties.remove(PROP_KEY_lang_val);
        else
            __properties.put(PROP_KEY_lang_val, v);
    }

    public void set_lang_fareast(int v) {
        __properties.put(PROP_KEY_lang_fareast, Integer.valueOf(v));
    }

    public void set_lang_fareast(Integer v) {
        if (v == null)
            __properties.remove(PROP_KEY_lang_fareast);
        else
            __properties.put(PROP_KEY_lang_fareast, v);
    }

    public void set_lang_bidi(int v) {
        __properties.put(PROP_KEY_lang_bidi, Integer.valueOf(v));
    }

    public void set_lang_bidi(Integer v) {
        if (v == null)
            __properties.remove(PROP_KEY_lang_bidi);
        else
            __properties.put(PROP_KEY_lang_bidi, v);
    }

    public Integer get_effect() {
        return (Integer) __properties.get(PROP_KEY_effect);
    }

    public Integer get_em() {
        return (Integer) __properties.get(PROP_KEY_em);
    }

    public Integer get_highlight() {
        return (Integer) __properties.get(PROP_KEY_highlight);
    }

    public Integer get_u() {
        return (Integer) __properties.get(PROP_KEY_u);
    }

    public Integer get_vertAlign() {
        return (Integer) __properties.get(PROP_KEY_vertAlign);
    }

    public Integer get_w() {
        return (Integer) __properties.get(PROP_KEY_w);
    }

    public Integer get_position() {
        return (Integer) __properties.get(PROP_KEY_position);
    }

    public Integer get_spacing() {
        return (Integer) __properties.get(PROP_KEY_spacing);
    }

    public Integer get_fitText_val() {
        return (Integer) __properties.get(PROP_KEY_fitText_val);
    }

    public Integer get_fitText_id() {
        return (Integer) __properties.get(PROP_KEY_fitText_id);
    }

    /** the WordML code of the language ("EN-US"), or null */
    public String get_lang_val() {
        Integer id = (Integer) __properties.get(PROP_KEY_lang_val);
        return id == null ? null : HLangCode.getLang(id.intValue());
    }

    /** the WordML code of the language ("EN-US"), or null */
    public String get_lang_fareast() {
        Integer id = (Integer) __properties.get(PROP_KEY_lang_fareast);
        return id == null ? null : HLangCode.getLang(id.intValue());
    }

    /** the WordML code of the language ("EN-US"), or null */
    public String get_lang_bidi() {
        Integer id = (Integer) __properties.get(PROP_KEY_lang_bidi);
        return id == null ? null : HLangCode.getLang(id.intValue());
    }

    public XColor get_color() {
        return (XColor) __properties.get(PROP_KEY_color);
    }

    public void set_color(XColor color) {
        // color must not be null, because Hashtable.put rejects null. Its default is XColor.AUTO,
        // so a stored AUTO with no style setting color is dropped by setAllPropertiesAgain.
        __properties.put(PROP_KEY_color, color);
    }

    public XColor get_u_color() {
        return (XColor) __properties.get(PROP_KEY_u_color);
    }

    public void set_u_color(XColor color) {
        __properties.put(PROP_KEY_u_color, color);
    }

    /** the font size in points */
    public Float get_sz() {
        // The cast works because both setters store a Float. Putting any other Number type under
        // PROP_KEY_sz would make this throw ClassCastException.
        return (Float) __properties.get(PROP_KEY_sz);
    }

    public void set_sz(float points) {
        __properties.put(PROP_KEY_sz, Float.valueOf(points));
    }

    public void set_sz(int points) {
        // Widened to float so the stored value is a Float, which get_sz casts to and which
        // compares equal with the Float default.
        set_sz((float) points);
    }

    public Float get_sz_cs() {
        return (Float) __properties.get(PROP_KEY_sz_cs);
    }

    public void set_sz_cs(float points) {
        __properties.put(PROP_KEY_sz_cs, Float.valueOf(points));
    }

    public void set_sz_cs(int points) {
        set_sz_cs((float) points);
    }

    /** the smallest font size that is kerned, in points */
    public Float get_kern() {
        return (Float) __properties.get(PROP_KEY_kern);
    }

    public void set_kern(float points) {
        __properties.put(PROP_KEY_kern, Float.valueOf(points));
    }

    public void set_kern(int points) {
        set_kern((float) points);
    }

    /**
     * The long overload narrows to float as well, so kern is always stored as a Float.
     */
    public void set_kern(long points) {
        set_kern((float) points);
    }

    public W_shd get_shd() {
        return (W_shd) __properties.get(PROP_KEY_shd);
    }

    public void set_shd(W_shd shd) {
        // The same W_shd object is stored, not a copy; clone is what gives two runs separate
        // shading objects.
        __properties.put(PROP_KEY_shd, shd);
    }

    public W_bdr get_bdr() {
        return (W_bdr) __properties.get(PROP_KEY_bdr);
    }

    public void set_bdr(W_bdr bdr) {
        __properties.put(PROP_KEY_bdr, bdr);
    }

    public W_asianLayout get_asianLayout() {
        return (W_asianLayout) __properties.get(PROP_KEY_asianLayout);
    }

    public void set_asianLayout(W_asianLayout asianLayout) {
        __properties.put(PROP_KEY_asianLayout, asianLayout);
    }

    public W_rFonts get_rFonts() {
        return (W_rFonts) __properties.get(PROP_KEY_rFonts);
    }

    public void set_rFonts(W_rFonts fonts) {
        __properties.put(PROP_KEY_rFonts, fonts);
    }

    private W_rFonts makeFonts() {
        // Creates and stores an empty W_rFonts on first use so that all the per-script setters
        // edit one object. The getters never create one; they return null instead.
        W_rFonts fonts = get_rFonts();
        if (fonts == null) {
            fonts = new W_rFonts();
            set_rFonts(fonts);
        }
        return fonts;
    }

    public String get_rFonts_ascii() {
        return get_rFonts() == null ? null : get_rFonts().get_ascii();
    }

    public void set_rFonts_ascii(String font) {
        makeFonts().set_ascii(font);
    }

    public String get_rFonts_fareast() {
        return get_rFonts() == null ? null : get_rFonts().get_fareast();
    }

    public void set_rFonts_fareast(String font) {
        makeFonts().set_fareast(font);
    }

    public String get_rFonts_h_ansi() {
        return get_rFonts() == null ? null : get_rFonts().get_h_ansi();
    }

    public void set_rFonts_h_ansi(String font) {
        makeFonts().set_h_ansi(font);
    }

    public String get_rFonts_cs() {
        return get_rFonts() == null ? null : get_rFonts().get_cs();
    }

    public void set_rFonts_cs(String font) {
        makeFonts().set_cs(font);
    }

    public void set_rFonts_hint(String hint) {
        makeFonts().set_hint(hint);
    }

    /**
     * The resolved name of the run's font (wx:font), written as a hint for readers; null
     * removes it.
     */
    public void set_font(String font) {
        // When set, the name is written as wx:font directly after w:rStyle.
        if (font == null)
            __properties.remove(PROP_KEY_font);
        else
            __properties.put(PROP_KEY_font, font);
    }

    public AML_annotation get_annotation_formatting() {
        return (AML_annotation) __properties.get(PROP_KEY_annotation_formatting);
    }

    public void set_annotation_formatting(AML_annotation annotation) {
        // The annotation is written inside w:rPr at the end of exportXML, and
        // setAllPropertiesAgain never removes it.
        __properties.put(PROP_KEY_annotation_formatting, annotation);
    }

    public AML_annotation get_annotation_insertion() {
        return (AML_annotation) __properties.get(PROP_KEY_annotation_insertion);
    }

    public void set_annotation_insertion(AML_annotation annotation) {
        __properties.put(PROP_KEY_annotation_insertion, annotation);
    }

    public AML_annotation get_annotation_deletion() {
        return (AML_annotation) __properties.get(PROP_KEY_annotation_deletion);
    }

    public void set_annotation_deletion(AML_annotation annotation) {
        __properties.put(PROP_KEY_annotation_deletion, annotation);
    }

    // ------------------------------------------------------------------ writing

    private static void writeOnOff(SimpleXmlSerializer writer, String name, Boolean value) throws IOException {
        // TRUE writes an empty element, FALSE writes the element with w:val set to off, and null
        // writes nothing.
        if (value != null) {
            if (value.booleanValue()) {
                writer.writeEmptyElement(name);
            } else {
                writer.writeStartElement(name);
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }
    }

    private static void writeVal(SimpleXmlSerializer writer, String name, String value) throws IOException {
        // A null value, which the helpers below return for unset or unknown values, skips the
        // element entirely.
        if (value != null) {
            writer.writeStartElement(name);
            writer.writeAttribute("w:val", value);
            writer.writeEndElement();
        }
    }

    private static String name(String[] names, Integer code) {
        // Returns null for a missing code and for any code outside the array, so an unknown value
        // writes nothing rather than throwing.
        return (code == null || code.intValue() < 0 || code.intValue() >= names.length) ? null : names[code.intValue()];
    }

    private static String halfPoints(Float points) {
        // Converts points to half-points with rounding: 10.5 gives 21, 12 gives 24, and 10.25
        // gives 21 because Math.round rounds 20.5 up.
        return points == null ? null : Integer.toString(Math.round(points.floatValue() * 2));
    }

    private static String str(Integer value) {
        return value == null ? null : value.toString();
    }

    public void write_rStyle(SimpleXmlSerializer writer) throws IOException {
        writeVal(writer, "w:rStyle", get_rStyle());
    }

    public void write_color(SimpleXmlSerializer writer) throws IOException {
        XColor color = get_color();
        // AUTO is written through toString and every other color through toRGBString.
        if (color != null)
            writeVal(writer, "w:color", color == XColor.AUTO ? color.toString() : color.toRGBString());
    }

    public void write_spacing(SimpleXmlSerializer writer) throws IOException {
        writeVal(writer, "w:spacing", str(get_spacing()));
    }

    public void write_w(SimpleXmlSerializer writer) throws IOException {
        writeVal(writer, "w:w", str(get_w()));
    }

    public void write_kern(SimpleXmlSerializer writer) throws IOException {
        writeVal(writer, "w:kern", halfPoints(get_kern()));
    }

    public void write_position(SimpleXmlSerializer writer) throws IOException {
        writeVal(writer, "w:position", str(get_position()));
    }

    public void write_sz(SimpleXmlSerializer writer) throws IOException {
        writeVal(writer, "w:sz", halfPoints(get_sz()));
    }

    public void write_fitText(SimpleXmlSerializer writer) throws IOException {
        if (get_fitText_val() != null) {
            writer.writeStartElement("w:fitText");
            writer.writeAttribute("w:val", get_fitText_val().toString());
            if (get_fitText_id() != null)
                writer.writeAttribute("w:id", get_fitText_id().toString());
            writer.writeEndElement();
        }
    }

    public void write_vertAlign(SimpleXmlSerializer writer) throws IOException {
        // An out-of-range vertAlign code writes no element.
        writeVal(writer, "w:vertAlign", name(IRunValue.VERTALIGN_NAME, get_vertAlign()));
    }

    public void write_em(SimpleXmlSerializer writer) throws IOException {
        writeVal(writer, "w:em", name(IEmphasisValue.EMPHASIS_NAME, get_em()));
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer writer)
            throws InvalidFormatException, IOException {
        // Children are written in this fixed order no matter what order the properties were set
        // in, so a new property has to be placed into this sequence.
        writer.writeStartElement("w:rPr");
        write_rStyle(writer);
        // wx:font is read straight from the table because there is no getter for it.
        if (__properties.get(PROP_KEY_font) != null) {
            writer.writeStartElement("wx:font");
            writer.writeAttribute("wx:val", (String) __properties.get(PROP_KEY_font));
            writer.writeEndElement();
        }
        if (get_rFonts() != null)
            get_rFonts().exportXML(doc, writer);
        write_b(writer);
        write_b_cs(writer);
        write_i(writer);
        write_i_cs(writer);
        write_caps(writer);
        write_smallCaps(writer);
        write_strike(writer);
        write_dstrike(writer);
        write_outline(writer);
        write_shadow(writer);
        write_emboss(writer);
        write_imprint(writer);
        write_noProof(writer);
        write_snapToGrid(writer);
        write_vanish(writer);
        write_webHidden(writer);
        write_color(writer);
        write_spacing(writer);
        write_w(writer);
        write_kern(writer);
        write_position(writer);
        write_sz(writer);
        // sz-cs goes through the same half-point conversion as sz.
        writeVal(writer, "w:sz-cs", halfPoints(get_sz_cs()));
        writeVal(writer, "w:highlight", name(HIGHLIGHT_NAMES, get_highlight()));
        // The underline element is written when either the code or the color is set. A missing or
        // out-of-range code falls back to single, so a color alone gives a single underline in
        // that color.
        if (get_u() != null || get_u_color() != null) {
            writer.writeStartElement("w:u");
            String u = name(IUnderLineValue.UNDERLINE_NAME, get_u());
            writer.writeAttribute("w:val", u == null ? "single" : u);
            XColor c = get_u_color();
            if (c != null)
                writer.writeAttribute("w:color", c == XColor.AUTO ? c.toString() : c.toRGBString());
            writer.writeEndElement();
        }
        writeVal(writer, "w:effect", name(IEffectValue.EFFECT_NAMES, get_effect()));
        if (get_bdr() != null)
            get_bdr().exportXML(doc, writer);
        if (get_shd() != null)
            get_shd().exportXML(doc, writer);
        write_fitText(writer);
        write_vertAlign(writer);
        write_rtl(writer);
        write_cs(writer);
        write_em(writer);
        // One w:lang element carries up to three attributes. It is written when at least one
        // getter returns non-null, and each attribute only when its own getter does.
        if (get_lang_val() != null || get_lang_fareast() != null || get_lang_bidi() != null) {
            writer.writeStartElement("w:lang");
            if (get_lang_val() != null)
                writer.writeAttribute("w:val", get_lang_val());
            if (get_lang_fareast() != null)
                writer.writeAttribute("w:fareast", get_lang_fareast());
            if (get_lang_bidi() != null)
                writer.writeAttribute("w:bidi", get_lang_bidi());
            writer.writeEndElement();
        }
        if (get_asianLayout() != null)
            get_asianLayout().exportXML(doc, writer);
        write_specVanish(writer);
        // Tracked-change annotations come last inside w:rPr, in the order insertion, deletion,
        // formatting.
        if (get_annotation_insertion() != null)
            get_annotation_insertion().exportXML(doc, writer);
        if (get_annotation_deletion() != null)
            get_annotation_deletion().exportXML(doc, writer);
        if (get_annotation_formatting() != null)
            get_annotation_formatting().exportXML(doc, writer);
        writer.writeEndElement();
    }
}
