/*
 * Keeps the paragraph properties of one paragraph or style in a hashtable keyed by the PropertyKey
 * constants, and writes them out as a w:pPr element. Typed setters store values directly, and
 * getters return null for any key never stored, so an unset property is simply left out of the
 * XML. A paragraph can be linked to a paragraph style object and to a table-style and a list-style
 * W_pPr. inheritProperty compares a value with those links, and setProperty, reached through
 * setAllPropertiesAgain, drops a stored value the links would supply anyway, so the links must be
 * in place before that call. exportXML calls the write helpers in a fixed order, and each Boolean
 * property is written as an empty element for true or with w:val="off" for false.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IJc;
import com.tf.write.constant.IParagraphValue;
import com.tf.write.constant.ITextDirectionValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.IntegerPool;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.PropertyKey;
import com.tf.write.filter.xmlmodel.PropertyPoolManager;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;


/**
 * TEXT_ALIGNMENT_NAME, read unqualified in writeTextAlignment, is not declared here and so reaches
 * the class through its implemented interfaces. Instances are mutable and carry style links, so
 * sharing one between paragraphs shares every later change.
 */
public class W_pPr implements IXMLExporter, IParagraphValue, Cloneable {

    /**
     * Each key pairs a name with a default value, and the default is read only through
     * equalsDefaultProperty when deciding whether a value is inherited. Keys are compared by
     * identity in setProperty and getPropertyState. The zero spacing defaults are CUnitValue(0,
     * 2), and CUnitValue.equals treats any two zero values as equal whatever their units, so a
     * spacing of 0 twips also counts as the default. By the equals contract, keys with a null
     * default never match a value. PROP_KEY_spacing_line_rule is only read by
     * get_spacing_line_rule, while set_line_rule keeps the rule inside the CLineSpacing stored
     * under PROP_KEY_spacing_line.
     */
    public static final PropertyKey
        PROP_KEY_pStyle                 = new PropertyKey("pStyle", null),
        PROP_KEY_keepNext               = new PropertyKey("keepNext", new Boolean(false)),
        PROP_KEY_keepLines              = new PropertyKey("keepLines", new Boolean(false)),
        PROP_KEY_pageBreakBefore        = new PropertyKey("pageBreakBefore", new Boolean(false)),
        PROP_KEY_framePr                = new PropertyKey("framePr", null),
        PROP_KEY_widowControl           = new PropertyKey("widowControl", new Boolean(true)),
        PROP_KEY_listPr                 = new PropertyKey("listPr", W_listPr.makeDefault()),
        PROP_KEY_supressLineNumbers     = new PropertyKey("supressLineNumbers", new Boolean(false)),
        PROP_KEY_pBdr                   = new PropertyKey("pBdr", W_pBdr.makeDefault()),
        PROP_KEY_shd                    = new PropertyKey("shd", null),
        PROP_KEY_tabs                   = new PropertyKey("tabs", null),
        PROP_KEY_suppressAutoHyphens    = new PropertyKey("suppressAutoHyphens", new Boolean(false)),
        PROP_KEY_kinsoku                = new PropertyKey("kinsoku", new Boolean(false)),
        PROP_KEY_wordWrap               = new PropertyKey("wordWrap", new Boolean(true)),
        PROP_KEY_overflowPunct          = new PropertyKey("overflowPunct", new Boolean(true)),
        PROP_KEY_topLinePunct           = new PropertyKey("topLinePunct", new Boolean(false)),
        PROP_KEY_autoSpaceDE            = new PropertyKey("autoSpaceDE", new Boolean(true)),
        PROP_KEY_autoSpaceDN            = new PropertyKey("autoSpaceDN", new Boolean(true)),
        PROP_KEY_bidi                   = new PropertyKey("bidi", new Boolean(false)),
        PROP_KEY_adjustRightInd         = new PropertyKey("adjustRightInd", new Boolean(true)),
        PROP_KEY_snapToGrid             = new PropertyKey("snapToGrid", new Boolean(true)),
        PROP_KEY_spacing_before         =
                        new PropertyKey("spacing-before", new CUnitValue(0, 2)),
        PROP_KEY_spacing_before_lines        = new PropertyKey("spacing-before-lines", null),
        PROP_KEY_spacing_before_autospacing  = new PropertyKey("spacing-before-autospacing", new Boolean(false)),
        PROP_KEY_spacing_after          =
                        new PropertyKey("spacing-after", new CUnitValue(0, 2)),
        PROP_KEY_spacing_after_lines         = new PropertyKey("spacing-after-lines", null),
        PROP_KEY_spacing_after_autospacing   = new PropertyKey("spacing-after-autospacing", new Boolean(false)),
        PROP_KEY_spacing_line           = new PropertyKey("spacing-line", new CLineSpacing(0, 0)),
        PROP_KEY_spacing_line_rule      = new PropertyKey("spacing-line-rule", null),
        PROP_KEY_ind_left              =
                    new PropertyKey("ind-left", new CUnitValue(1, 1)),
        PROP_KEY_ind_right             =
                    new PropertyKey("ind-right", new CUnitValue(1, 1)),
        PROP_KEY_ind_first_line        =
                    new PropertyKey("ind-first-line", new CUnitValue(1, 1)),
        PROP_KEY_contextualSpacing       = new PropertyKey("contextualSpacing", new Boolean(false)),
        PROP_KEY_suppressOverlap         = new PropertyKey("suppressOverlap", new Boolean(false)),
        PROP_KEY_jc                    =
                    new PropertyKey("jc", new Integer(3)),
        PROP_KEY_textDirection         =
                    new PropertyKey("textDirection", new Integer(0)),
        PROP_KEY_textAlignment         =
                    new PropertyKey("textAlignment", new Integer(4)),
        PROP_KEY_outlineLvl              = new PropertyKey("outlineLvl", new Integer(9)),
        PROP_KEY_divId                   = new PropertyKey("divId", null),
        PROP_KEY_cnfStyle                = new PropertyKey("cnfStyle", null),
        PROP_KEY_rPr                  = new PropertyKey("rPr", null),
        PROP_KEY_annotation     = new PropertyKey("annotation", null);

    /**
     * Own property values only, keyed by PropertyKey. Hashtable rejects null keys and values with
     * NullPointerException, so passing null to an object setter such as set_shd throws instead of
     * clearing; removeProperty is the way to unset a key. The field is package-visible and is
     * replaced wholesale in clone.
     */
    Hashtable<Object, Object> __properties = new Hashtable<Object, Object>();

    /**
     * Owning style, stored by setStyle and reset by clear; equals, hashCode and clone leave it
     * out.
     */
    private W_style _includingStyle = null;
    /**
     * Linked paragraph style object, separate from the string id kept under PROP_KEY_pStyle. The
     * inheritance checks and setClearTab read its pPr; null means no linked style.
     */
    private StyleParagraph pStyle = null;

    /**
     * Slot 0 holds the table-style pPr set by setTableStyle_pPr, and slot 1 holds the list-style
     * pPr set by setListStyle_pPr; either slot may be null. The array always has two slots, since
     * it is created only here and in clear.
     */
    private W_pPr[] otherStyle_pPrs = new W_pPr[2];

    /**
     * Throws NullPointerException when value is null. For jc, whose default is Integer(3), a value
     * of Integer 3 returns true and Integer 1 returns false.
     */
    private static boolean equalsDefaultProperty(PropertyKey key, Object value) {
        return value.equals(key.getDefaultValue());
    }

    /**
     * Accepts 0 through 4, the same range writeTextAlignment can name; it only feeds the debug
     * assertion in set_textAlignment.
     */
    private boolean isValidTextAlignment(int align) {
        return (align == 0) ||
                (align == 1) ||
                (align == 2) ||
                (align == 3) ||
                (align == 4);
    }

    /**
     * The style id and the list properties are always stored as given. Any other value is removed
     * instead of stored when inheritProperty says the links would yield it anyway, so the
     * paragraph then falls back on its styles. With no style links at all, storing jc as Integer
     * 3, its default, removes the key.
     */
    private void setProperty(PropertyKey key, Object value) {
        if ((key == PROP_KEY_pStyle) || (key == PROP_KEY_listPr)) {
            __properties.put(key, value);
        } else {
            if (inheritProperty(key, value)) {
                removeProperty(key);
            } else {
                    __properties.put(key, value);
            }
        }
    }

    /**
     * Creates and stores an empty HTabVector on first use, then appends to it. Tabs are kept in
     * insertion order, duplicates are not checked here, and null is rejected only by the debug
     * assertion.
     */
    public void addTab(W_tab a_Tab) {
        if (Debug.DEBUG) Debug.ASSERT(a_Tab != null, "invalid parameter");
        HTabVector tabs = get_tabs();
        if (tabs == null) {
            tabs = new HTabVector();
            set_tabs(tabs);
        }
        tabs.addElement(a_Tab);
    }

    /**
     * Leaves an empty instance: all properties, the owning style and the paragraph style link are
     * gone, and both other-style slots are reset to null.
     */
    public void clear() {
        __properties.clear();
        _includingStyle = null;
        pStyle = null;
        otherStyle_pPrs = new W_pPr[2];
    }

    /**
     * Starts from a shallow copy of the property table and then puts clones of the tabs, run
     * properties, borders, frame and list properties in their place, so editing those in the copy
     * leaves this instance alone. Other values, such as shading, annotation, CUnitValue and
     * CLineSpacing objects, are shared with the source. The paragraph style link and the
     * other-style pPrs are copied as references, not cloned.
     */
    public Object clone() {

        W_pPr pPr = new W_pPr();
        pPr.__properties = (Hashtable)this.__properties.clone();

        HTabVector tabs = this.get_tabs();
        W_rPr rpr = this.get_rPr();
        W_pBdr pbdr = this.get_pBdr();
        W_framePr framepr = this.get_framePr();
        W_listPr listpr = this.get_listPr();
        if( tabs != null )
            pPr.set_tabs((HTabVector)tabs.clone());
        // set_rPr(rPr) stores whatever PropertyPoolManager.get_rPrInstance returns for the clone,
        // which need not be the clone itself.
        if( rpr != null )
            pPr.set_rPr((W_rPr)rpr.clone());
        if( pbdr != null )
            pPr.set_pBdr((W_pBdr)pbdr.clone());
        if( framepr != null )
            pPr.set_framePr((W_framePr)framepr.clone());
        if( listpr != null )
            pPr.set_listPr((W_listPr)listpr.clone());


        // The field is a StyleParagraph, so this picks the overload that sets the link; the string
        // id already came over with the property table.
        if( pStyle != null )
            pPr.set_pStyle(pStyle);

        // Copies references into the new instance's own array, so later setTableStyle_pPr or
        // setListStyle_pPr calls on either instance do not affect the other, while the pPr objects
        // themselves stay shared.
        for( int i= 0; i < this.otherStyle_pPrs.length; i++ ) {
            pPr.otherStyle_pPrs[i]= this.otherStyle_pPrs[i];
        }
        return pPr;
    }

    /**
     * Looks only at this instance's own table; values inherited from linked styles do not count.
     */
    public boolean containsPropertyIgnoreInheritance(PropertyKey key){
        return __properties.containsKey(key);
    }

    /**
     * Two instances are equal when their paragraph style links are equal, their table and list
     * style pPrs are equal slot by slot (compared recursively with this method), and their
     * property tables hold equal values under the same keys. The later checks compare the
     * sub-objects through their getters. The instanceof test also rejects null, and the owning
     * style set by setStyle takes no part.
     */
    public boolean equals(Object o) {
        if( o instanceof W_pPr == false || o == null )
            return false;

        W_pPr ppr= (W_pPr)o;

        if( this.pStyle == null ) {
            if( ppr.pStyle != null )
                return false;
        } else {
            if( this.pStyle.equals(ppr.pStyle) == false )
                return false;
        }

        // Both arrays have two slots in every instance, so this only guards the slot loop below.
        if( this.otherStyle_pPrs.length != ppr.otherStyle_pPrs.length )
            return false;

        for( int i= 0; i < this.otherStyle_pPrs.length; i++ ) {
            // A slot that is null on one side only makes the instances unequal.
            if( ppr.otherStyle_pPrs[i] == null ) {
                if( this.otherStyle_pPrs[i] != null )
                    return false;

            } else {

                if( ppr.otherStyle_pPrs[i].equals(this.otherStyle_pPrs[i]) == false )
                    return false;
            }
        }

        // Hashtable.equals compares each value with its own equals, so a zero CUnitValue in twips
        // matches a zero in lines here.
        if( this.__properties.equals(ppr.__properties) == false )
            return false;

        W_rPr rpr= this.get_rPr();
        if( rpr == null ) {
            if( ppr.get_rPr() != null )
                return false;

        } else {
            if( rpr.equals(ppr.get_rPr()) == false )
                return false;
        }

        W_listPr listpr= this.get_listPr();
        if( listpr == null ) {
            if( ppr.get_listPr() != null )
                return false;

        } else {
            if( listpr.equals(ppr.get_listPr()) == false )
                return false;
        }

        HTabVector tabs= this.get_tabs();
        if( tabs == null ) {
            if( ppr.get_tabs() != null )
                return false;

        } else {
            if( tabs.equals(ppr.get_tabs()) == false )
                return false;
        }

        W_pBdr pbdr= this.get_pBdr();
        if( pbdr == null ) {
            if( ppr.get_pBdr() != null )
                return false;
        } else {
            if( pbdr.equals(ppr.get_pBdr()) == false )
                return false;
        }

        W_framePr framepr= this.get_framePr();
        if( framepr == null ) {
            if( ppr.get_framePr() != null )
                return false;

        } else {
            if( framepr.equals(ppr.get_framePr()) == false )
                return false;
        }

        return true;
    }

    /**
     * Same as the three-argument form, with no section properties nested inside.
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer writer)
                throws InvalidFormatException, IOException {
        exportXML(doc, writer, null);
    }

    /**
     * Writes only values stored in this instance: nothing is looked up in the linked styles and no
     * default is filled in. The child order is fixed by the calls below, so moving a call changes
     * where that element lands in the output. When sectPr is given, it is written inside w:pPr as
     * the last child.
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer writer, W_sectPr sectPr)
        throws IOException, InvalidFormatException {

        writer.writeStartElement("w:pPr");

        if ( get_pStyle() != null ) {
            writer.writeStartElement("w:pStyle");
                // Writes the string id stored under PROP_KEY_pStyle, not anything from the linked
                // StyleParagraph.
                writer.writeAttribute("w:val", get_pStyle());
            writer.writeEndElement();
        }

        // Covers kinsoku, wordWrap, overflowPunct, topLinePunct, autoSpaceDE, autoSpaceDN and
        // textAlignment, in that order.
        writeAsianTypography(writer);

        writeTabs(doc, writer);


        writeLineAndPageBreaks(writer);


        writeSpacing(doc, writer);
        writeContextualSpacing(writer);
        writeAdjustRightInd(writer);

        writeSnapToGrid(writer);

        writeInd(doc, writer);
        writeSuppressOverlap(doc, writer);
        writeAlignment(doc, writer);
        writeTextDirection(writer);


        writeOutlineLevel(writer);

        writeCnfStyle(writer);


        writeBidi(writer);


        // Each of these objects writes its own XML through exportXML with the same document and
        // writer, in this order.
        if( get_framePr() != null ) { get_framePr().exportXML(doc, writer); }
        if( get_listPr() != null )  { get_listPr().exportXML(doc, writer); }
        if( get_shd() != null )     { get_shd().exportXML(doc, writer); }
        if( get_pBdr() != null )    { get_pBdr().exportXML(doc, writer); }
        if( get_rPr() != null )     { get_rPr().exportXML(doc, writer); }
        if( get_annotation() != null ) { get_annotation().exportXML(doc, writer); }

        if( sectPr != null ) { sectPr.exportXML(doc, writer); }

        writer.writeEndElement();
    }

    /**
     * Enumerates the keys of the live table, own properties only.
     */
    public Enumeration<Object> getKeys() {
        return __properties.keys();
    }

    /**
     * Zero both when no tab list is stored and when the stored list is empty.
     */
    public int getNumberOfTabs() {
        HTabVector tabs= get_tabs();
        return tabs != null ? tabs.size() : 0;
    }

    /**
     * Returns null when the key is not stored here; linked styles and defaults are not consulted.
     */
    public Object getProperty(PropertyKey key){
        return __properties.get(key);
    }

    /**
     * Counts only the keys stored in this instance.
     */
    public int getPropertyCount() {
        return __properties.size();
    }

    // 1: same value is set, 2: another value is set, 0: undetermined
    public int getPropertyState(PropertyKey key, Object value){
        // A key not stored here gives 0. A stored value equal to value gives 1, and a different
        // one gives 2, except for the three indent keys: differing indents in the same unit give
        // 2, but in different units give 0, so the caller keeps looking. A stored 200 twips
        // against 100 twips gives 2, against 2 chars gives 0, and a stored 0 twips against 0 chars
        // gives 1, because CUnitValue.equals treats zeros as equal.
        if( this.__properties.containsKey(key) ) {
            Object v= this.__properties.get(key);
            if( v.equals(value) == true )
                return 1;
            else{
                if(key == PROP_KEY_ind_first_line || key == PROP_KEY_ind_left || key == PROP_KEY_ind_right){
                    CUnitValue uv1 = (CUnitValue)v;
                    CUnitValue uv2 = (CUnitValue)value;
                    if(uv1.unit == uv2.unit){
                        return 2;
                    }
                    return 0;
                }

                return 2;
            }
        }

        return 0;
    }

    /**
     * Like every getter below, this reads only this instance's table and returns null when the key
     * was never stored, never the key's default or a linked style's value.
     */
    public Boolean get_adjustRightInd() {
        return (Boolean)this.__properties.get(PROP_KEY_adjustRightInd);
    }

    public CUnitValue get_after() {
        return (CUnitValue)this.__properties.get(PROP_KEY_spacing_after);
    }

    public Boolean get_after_autospacing() {
        return (Boolean)this.__properties.get(PROP_KEY_spacing_after_autospacing);
    }

    public AML_annotation get_annotation() {
        return (AML_annotation)this.__properties.get(PROP_KEY_annotation);
    }

    public Boolean get_autoSpaceDE() {
        return (Boolean)this.__properties.get(PROP_KEY_autoSpaceDE);
    }

    public Boolean get_autoSpaceDN() {
        return (Boolean)this.__properties.get(PROP_KEY_autoSpaceDN);
    }

    public CUnitValue get_before() {
        return (CUnitValue)this.__properties.get(PROP_KEY_spacing_before);
    }

    public Boolean get_before_autospacing() {
        return (Boolean)this.__properties.get(PROP_KEY_spacing_before_autospacing);
    }

    public Boolean get_bidi(){
        return (Boolean)this.__properties.get(PROP_KEY_bidi);
     }

    public String get_cnfStyle(){
        return (String)this.__properties.get(PROP_KEY_cnfStyle);
     }

    public Boolean get_contextualSpacing(){
        return (Boolean)this.__properties.get(PROP_KEY_contextualSpacing);
     }

    public CUnitValue get_first_line() {
        return (CUnitValue)this.__properties.get(PROP_KEY_ind_first_line);
    }

    public W_framePr get_framePr() {
        return (W_framePr)this.__properties.get(PROP_KEY_framePr);
    }

    public Integer get_jc() {
        return (Integer)this.__properties.get(PROP_KEY_jc);
    }

    public Boolean get_keepLines() {
        return (Boolean)this.__properties.get(PROP_KEY_keepLines);
    }

    public Boolean get_keepNext() {
        return (Boolean)this.__properties.get(PROP_KEY_keepNext);
    }

    public Boolean get_kinsoku() {
        return (Boolean)this.__properties.get(PROP_KEY_kinsoku);
    }

    public CUnitValue get_left() {
        return (CUnitValue)this.__properties.get(PROP_KEY_ind_left);
    }

    public CLineSpacing get_line() {
        return (CLineSpacing)this.__properties.get(PROP_KEY_spacing_line);
    }

    public W_listPr get_listPr() {
        return (W_listPr)this.__properties.get(PROP_KEY_listPr);
    }

    public Integer get_outlineLvl() {
        return (Integer)this.__properties.get(PROP_KEY_outlineLvl);
    }

    public Boolean get_overflowPunct() {
        return (Boolean)this.__properties.get(PROP_KEY_overflowPunct);
    }

    public W_pBdr get_pBdr() {
        return (W_pBdr)this.__properties.get(PROP_KEY_pBdr);
    }

    public String get_pStyle() {
        return (String)this.__properties.get(PROP_KEY_pStyle);
    }

    /**
     * Returns the StyleParagraph set by set_pStyle(StyleParagraph), independent of the id string
     * returned by get_pStyle.
     */
    public StyleParagraph get_pStyleForRTF(){
        return this.pStyle;
    }

    public Boolean get_pageBreakBefore() {
        return (Boolean)this.__properties.get(PROP_KEY_pageBreakBefore);
    }

    public W_rPr get_rPr() {
        return (W_rPr)this.__properties.get(PROP_KEY_rPr);
    }

    public CUnitValue get_right() {
        return (CUnitValue)this.__properties.get(PROP_KEY_ind_right);
    }

    public W_shd get_shd() {
        return (W_shd)this.__properties.get(PROP_KEY_shd);
    }

    public Boolean get_snapToGrid() {
        return (Boolean)this.__properties.get(PROP_KEY_snapToGrid);
    }

    public Integer get_spacing_line_rule() {
        return (Integer)this.__properties.get(PROP_KEY_spacing_line_rule);
    }

    public Boolean get_suppressAutoHyphens() {
        return (Boolean)this.__properties.get(PROP_KEY_suppressAutoHyphens);
    }

    public Boolean get_suppressOverlap() {
        return (Boolean)this.__properties.get(PROP_KEY_suppressOverlap);
    }

    public Boolean get_supressLineNumbers() {
        return (Boolean)this.__properties.get(PROP_KEY_supressLineNumbers);
    }

    public HTabVector get_tabs() {
        return (HTabVector)this.__properties.get(PROP_KEY_tabs);
    }

    public Integer get_textAlignment() {
        return (Integer)this.__properties.get(PROP_KEY_textAlignment);
    }

    public Integer get_textDirection() {
        return (Integer)this.__properties.get(PROP_KEY_textDirection);
    }

    public Boolean get_topLinePunct() {
        return (Boolean)this.__properties.get(PROP_KEY_topLinePunct);
    }

    public Boolean get_widowControl() {
        return (Boolean)this.__properties.get(PROP_KEY_widowControl);
    }

    public Boolean get_wordWrap() {
        return (Boolean)this.__properties.get(PROP_KEY_wordWrap);
    }

    /**
     * The document argument is not used; any one stored indent is enough.
     */
    public boolean hasIndentsToWrite(W_wordDocument doc) {
        return (get_left() != null) || get_right() != null || get_first_line() != null;
    }


    /**
     * The document argument is not used; any stored spacing value, autospacing flag, line spacing
     * or line rule key counts.
     */
    public boolean hasSpacingToWrite(W_wordDocument doc) {
        return (get_before() != null) ||
                (get_after() != null) ||
                (get_before_autospacing() != null) ||
                (get_after_autospacing() != null) ||
                (get_line() != null) ||
                (get_spacing_line_rule() != null);
    }

    /**
     * XOR of the key hashes only, so values, style links and the order in which the table yields
     * keys do not affect it. Equal instances have equal property tables and therefore the same key
     * sets, which keeps this consistent with equals; instances that store the same keys with
     * different values collide.
     */
    public int hashCode() {
        int hash= 0;
        for( Iterator<Object> it= this.__properties.keySet().iterator(); it.hasNext(); ) {
            hash ^= it.next().hashCode();
        }
        return hash;
    }

    /**
     * Follows the paragraph style links up to the first pPr that has no style of its own, and
     * compares value with the key's default there; values stored along the way are not consulted.
     * Value must not be null, and a loop in the style links would recurse without end.
     */
    public boolean inheritFromDefaultValue(PropertyKey key, Object value){
        if(pStyle == null)
            return equalsDefaultProperty(key, value);

        return pStyle.get_pPr().inheritFromDefaultValue(key, value);
    }

    /**
     * Returns true when the value would come from the links anyway, so storing it here is
     * redundant. The linked paragraph style's own entry decides first: the same value there means
     * true, and a different one means false. Next, the table and list style pPrs are asked the
     * same way. If none of them stores the key, the decision recurses into the linked style and
     * then into each other-style slot, with empty slots judged against the default.
     */
    public boolean inheritProperty(PropertyKey key, Object value){
        int result_this = 0;
        // Without a linked style the state stays 0, undetermined, and the checks below decide.
        if(pStyle != null){
            result_this = pStyle.get_pPr().getPropertyState(key, value);
        }

        if(result_this == 1){
            return true;
        } else if(result_this == 2){
            return false;
        } else {
            // If the table style stores the same value and the list style a different one, both
            // flags are set and the result is false. The same value in one slot, with the other
            // slot empty or not storing the key, gives true.
            boolean has_true= false;
            boolean has_false= false;
            for(int i=0;i<otherStyle_pPrs.length;i++){
                W_pPr pPr = otherStyle_pPrs[i];
                if(pPr != null) {
                    int result = pPr.getPropertyState(key, value);
                    if( result == 1)
                        has_true = true;
                    else if( result == 2 )
                        has_false= true;
                }
            }

            if(has_true){
                return !has_false;
            } else if(has_false){
                return false;
            } else {
                // Reached only when no link stores the key directly. If the style chain would not
                // give this value, it must be kept. If the chain gives it and it differs from the
                // default, it comes through the style, so the result is true.
                if(pStyle != null){
                    if( pStyle.get_pPr().inheritProperty(key, value) == false )
                        return false;

                    if( inheritFromDefaultValue(key, value) == false )
                        return true;

                }

                // Reached with no linked style, or when the style chain gives the value and it
                // equals the default. Each filled slot must also inherit the value, and the first
                // slot that does not makes the result false. An empty slot counts as inheriting
                // only when the value equals the default at the root of this paragraph's style
                // chain, so with no links at all the result is whether value equals the key's
                // default.
                has_true = false;
                has_false = false;
                for( int i= 0; i < this.otherStyle_pPrs.length; i++ ) {
                    W_pPr pPr= this.otherStyle_pPrs[i];
                    if( pPr != null ){
                        if( pPr.inheritProperty(key, value) )
                            has_true= true;
                        else {

                            has_false= true;
                             break;
                        }
                    } else {
                        if( this.inheritFromDefaultValue(key, value) )
                            has_true= true;
                    }
                }
                return has_true && !has_false;
            }
        }
    }

    /**
     * Unsets the key in this instance only; getters then return null and export omits it.
     */
    public void removeProperty(PropertyKey key){
        __properties.remove(key);
    }

    /**
     * Runs every stored key through setProperty, so values made redundant by style links set after
     * they were stored are removed, while the style id and list properties stay. The key count is
     * read once before the loop, and the loop asks the enumeration for exactly that many keys.
     */
    public void setAllPropertiesAgain(){

        Enumeration<Object> keys = __properties.keys();
        int size = __properties.size();

        for(int i=0;i<size;i++){
            PropertyKey key = (PropertyKey)keys.nextElement();

            setProperty(key, __properties.get(key));
        }
    }

    /**
     * For each tab of the directly linked style that has no equal in this paragraph's own list,
     * per hasEqualTab, appends a tab with value 6 at the same position and with the same leader,
     * first creating an empty own list if needed. Tabs of the style's own ancestors are not
     * examined. Nothing happens when no style is linked or the style's pPr has no tab list.
     */
    public void setClearTab() {
        if (pStyle != null) {
            HTabVector tabs = pStyle.get_pPr().get_tabs();
            if (tabs != null) {
                if (get_tabs() == null) {
                    set_tabs(new HTabVector());
                }
                for (int i = 0; i < tabs.size(); i++) {
                    W_tab tab = tabs.elementAt(i);
                    if (!get_tabs().hasEqualTab(tab)) {
                        W_tab tempTab = new W_tab();
                        // 6: clear tab
                        tempTab.set_val(6);
                        tempTab.set_pos(tab.get_pos());
                        tempTab.set_leader(tab.get_leader());
                        get_tabs().addElement(tempTab);
                    }
                }
            }
        }
    }

    /**
     * Fills slot 1 of the other-style array, the list style consulted by inheritProperty; null
     * empties the slot.
     */
    public void setListStyle_pPr(W_pPr pPr) {
        this.otherStyle_pPrs[1]= pPr;
    }

    /**
     * Stores without the inheritance check. The typed setters below do the same, so a redundant
     * value stays until setAllPropertiesAgain runs.
     */
    public void setPropertyIgnoreInheritance(PropertyKey key, Object value){
        __properties.put(key,value);
    }

    /**
     * Records the owning style only; inheritance and export do not use it.
     */
    public void setStyle(W_style style){
        _includingStyle = style;
    }

    /**
     * Fills slot 0, the table style slot consulted by inheritProperty.
     */
    public void setTableStyle_pPr(W_pPr pPr) {
        this.otherStyle_pPrs[0]= pPr;
    }

    /**
     * The boolean is autoboxed to a Boolean before it is stored, as in the other flag setters.
     */
    public void set_adjustRightInd(boolean adjustRightInd){
        this.__properties.put(PROP_KEY_adjustRightInd, adjustRightInd);
    }
    /**
     * Unit 0 is twips and 2 is lines, written by writeSpacing as w:after and w:after-lines. The
     * unit and sign checks run only when Debug.DEBUG is on; otherwise any pair is stored, and a
     * unit other than 0 or 2 makes writeSpacing skip the attribute.
     */
    public void set_after(int value, int unit) {
        if (Debug.DEBUG)
            Debug.ASSERT((unit == 0) || (unit == 2),
                            "Invalid unit type...", true);
        if (Debug.DEBUG) Debug.ASSERT(value >= 0, "negative before...", true);

        CUnitValue v = new CUnitValue(value, unit);
        this.__properties.put(PROP_KEY_spacing_after, v);
    }

    public void set_after_autospacing(boolean val) {
        this.__properties.put(PROP_KEY_spacing_after_autospacing, val);
    }

    public void set_annotation(AML_annotation aml) {
        this.__properties.put(PROP_KEY_annotation, aml);
    }

    public void set_autoSpaceDE(boolean autoSpaceDE){
        this.__properties.put(PROP_KEY_autoSpaceDE, autoSpaceDE);
    }

    public void set_autoSpaceDN(boolean autoSpaceDN){
        this.__properties.put(PROP_KEY_autoSpaceDN, autoSpaceDN);
    }

    /**
     * Same contract as set_after: twips (unit 0) become w:before and lines (unit 2) become
     * w:before-lines, and the checks run only under Debug.DEBUG.
     */
    public void set_before(int value, int unit) {
        if (Debug.DEBUG)
            Debug.ASSERT((unit == 0) || (unit == 2),
                            "Invalid unit type...", true);

        if (Debug.DEBUG) Debug.ASSERT(value >= 0, "negative before...", true);

        CUnitValue v = new CUnitValue(value, unit);
        this.__properties.put(PROP_KEY_spacing_before, v);
    }

    public void set_before_autospacing(boolean val) {
        this.__properties.put(PROP_KEY_spacing_before_autospacing, val);
    }

    public void set_bidi(boolean val){
        this.__properties.put(PROP_KEY_bidi, val);
     }

    public void set_cnfStyle(String val){
        this.__properties.put(PROP_KEY_cnfStyle, val);
     }

    public void set_contextualSpacing(boolean val){
        this.__properties.put(PROP_KEY_contextualSpacing, val);
     }

    /**
     * Unit 0 is twips and 1 is chars. The sign is kept, and a negative value is exported as a
     * hanging indent, so set_first_line(-360, 0) gives w:hanging="360" and set_first_line(360, 0)
     * gives w:first-line="360".
     */
    public void set_first_line(int value, int unit) {
        if (Debug.DEBUG)
            Debug.ASSERT((unit == 0) ||
                            (unit == 1), "Invalid unit type...", true);

        CUnitValue v = new CUnitValue(value, unit);
        this.__properties.put(PROP_KEY_ind_first_line, v);
    }

    public void set_framePr(W_framePr framePr) {
        this.__properties.put(PROP_KEY_framePr, framePr);
    }

    /**
     * Stores the magnitude in twips, so the sign of the argument is lost and export writes
     * w:first-line: -360 and 360 both store 360. Integer.MIN_VALUE has no positive counterpart and
     * stays negative after negation.
     */
    public void set_ind_first_line(int ind_first_line) {
        int value = (ind_first_line>0)?ind_first_line:-ind_first_line;
        set_first_line(value, 0);
    }

    /**
     * Values 0 through 9 are the ones writeAlignment can name through IJc.JC_NAME. Other values
     * are flagged only under Debug.DEBUG, are still stored, and are then skipped at export.
     * IntegerPool supplies the Integer object.
     */
    public void set_jc(int jc) {
        if ( Debug.DEBUG ) {
            switch( jc ) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    break;
                default:
                    Debug.ASSERT(false, "invalid value");
                    break;
            }
        }

        this.__properties.put(PROP_KEY_jc, IntegerPool.getInteger(jc));
    }
    public void set_keepLines(boolean keepLines){
        this.__properties.put(PROP_KEY_keepLines, keepLines);
    }

    public void set_keepNext(boolean keepNext){
        this.__properties.put(PROP_KEY_keepNext, keepNext);
    }

    public void set_kinsoku(boolean val){
        this.__properties.put(PROP_KEY_kinsoku, val);
     }

    /**
     * Unit 0 (twips) is written as w:left and 1 (chars) as w:left-chars; the unit is checked only
     * under Debug.DEBUG.
     */
    public void set_left(int value, int unit) {
        if (Debug.DEBUG)
            Debug.ASSERT((unit == 0) ||
                            (unit == 1), "Invalid unit type...", true);

        CUnitValue v = new CUnitValue(value, unit);
        this.__properties.put(PROP_KEY_ind_left, v);
    }
    /**
     * The stored CLineSpacing is replaced by a changed copy. A clone that shares the old instance
     * with its source is therefore not affected.
     */
    public void set_line(int line) {
        CLineSpacing ls = get_line();
        if( ls == null ) {
            ls= new CLineSpacing();
        } else {
            ls = new CLineSpacing(ls.getLine(), ls.getRule());
        }
        ls.setLine(line);
        this.__properties.put(PROP_KEY_spacing_line, ls);
    }

    /**
     * Also stores a changed copy, not the same instance. On an empty paragraph, set_line_rule(2) leaves
     * line at 0, and export writes w:line="0" w:line-rule="exact".
     */
    public void set_line_rule(int line_rule) {
        if ( Debug.DEBUG ) {
            switch( line_rule ){
                case 0:
                case 1:
                case 2:
                    break;
                default:
                    Debug.ASSERT(false, "invalid value");
            }
        }

        CLineSpacing ls = get_line();
        if( ls == null ) {
            ls= new CLineSpacing();
        } else {
            // The copy keeps the current line, so set_line and set_line_rule can be called in
            // either order.
            ls = new CLineSpacing(ls.getLine(), ls.getRule());
        }
        ls.setRule(line_rule);

        this.__properties.put(PROP_KEY_spacing_line, ls);
    }

    /**
     * When later passed through setProperty, list properties are always kept and never dropped as
     * inherited.
     */
    public void set_listPr(W_listPr listPr){
        this.__properties.put(PROP_KEY_listPr, listPr);
    }

    /**
     * Values 0 through 9 pass the debug check, and the key's default is 9. Export writes the
     * number itself.
     */
    public void set_outlineLvl(int val){
        if ( Debug.DEBUG ) {
            switch( val ){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    break;
                default:
                    Debug.ASSERT(false, "invalid value");
            }
        }

        this.__properties.put(PROP_KEY_outlineLvl, IntegerPool.getInteger(val));
     }

    public void set_overflowPunct(boolean overflowPunct){
        this.__properties.put(PROP_KEY_overflowPunct, overflowPunct);
    }

    public void set_pBdr(W_pBdr pBdr) {
        this.__properties.put(PROP_KEY_pBdr, pBdr);
    }

    /**
     * Sets only the style link used for inheritance and by setClearTab. The id written to w:pStyle
     * is set by the String overload, and neither overload touches the other's value.
     */
    public void set_pStyle(StyleParagraph pStyle) {
        this.pStyle = pStyle;
    }

    /**
     * The id is what exportXML writes; setProperty never drops it as inherited.
     */
    public void set_pStyle(String id) {
        this.__properties.put(PROP_KEY_pStyle, id);
    }

    public void set_pageBreakBefore(boolean pageBreakBefore){
        this.__properties.put(PROP_KEY_pageBreakBefore, pageBreakBefore);
    }

    /**
     * Same as set_rPr(rPr, true), so the stored object comes from the pool manager.
     */
    public void set_rPr(W_rPr rPr) {
        this.set_rPr(rPr,true);
    }

    /**
     * With create true, the table receives whatever PropertyPoolManager.get_rPrInstance returns
     * for rPr; with false, the argument itself is stored.
     */
    public void set_rPr(W_rPr rPr,boolean create) {

        if(create)
            this.__properties.put(PROP_KEY_rPr, PropertyPoolManager.getInstance().get_rPrInstance(rPr));
        else
            this.__properties.put(PROP_KEY_rPr, rPr);
    }

    /**
     * Same rule as set_left, written as w:right or w:right-chars.
     */
    public void set_right(int value, int unit) {
        if (Debug.DEBUG)
            Debug.ASSERT((unit == 0) ||(unit == 1),
                            "Invalid unit type...", true);

        CUnitValue v = new CUnitValue(value, unit);
        this.__properties.put(PROP_KEY_ind_right, v);
    }
    public void set_shd(W_shd shd) {
        this.__properties.put(PROP_KEY_shd, shd);
    }

    public void set_snapToGrid(boolean snapToGrid){
        this.__properties.put(PROP_KEY_snapToGrid, snapToGrid);
    }

    public void set_suppressAutoHyphens(boolean suppressAutoHyphens){
        this.__properties.put(PROP_KEY_suppressAutoHyphens, suppressAutoHyphens);
    }

    public void set_suppressOverlap(boolean val){
        this.__properties.put(PROP_KEY_suppressOverlap, val);
     }

    public void set_supressLineNumbers(boolean supressLineNumbers){
        this.__properties.put(PROP_KEY_supressLineNumbers, supressLineNumbers);
    }

    public void set_tabs(HTabVector tabs) {
        this.__properties.put(PROP_KEY_tabs, tabs);
    }

    /**
     * Values 0 through 4 pass the debug check and match the names writeTextAlignment can write;
     * the Integer comes from IntegerPool.
     */
    public void set_textAlignment(int textAlignment){
        if ( Debug.DEBUG ) {
            Debug.ASSERT(isValidTextAlignment(textAlignment), "Invalid Text Alignment Value...", true);
        }

        this.__properties.put(PROP_KEY_textAlignment, IntegerPool.getInteger(textAlignment));
    }
    /**
     * Checked with JDebug rather than Debug; 0 through 4 are the values writeTextDirection can
     * write.
     */
    public void set_textDirection(int textDirection){
        if ( JDebug.DEBUG ){
            switch( textDirection ){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    break;
                default:
                    JDebug.ASSERT(false, "Invalid Value - textDirection", true);
            }
        }

        this.__properties.put(PROP_KEY_textDirection, IntegerPool.getInteger(textDirection));
    }

    public void set_topLinePunct(boolean topLinePunct){
        this.__properties.put(PROP_KEY_topLinePunct, topLinePunct);
    }

    public void set_widowControl(boolean widowControl){
        this.__properties.put(PROP_KEY_widowControl, widowControl);
    }

    public void set_wordWrap(boolean wordWrap){
        this.__properties.put(PROP_KEY_wordWrap, wordWrap);
    }


    /**
     * Pattern shared by every Boolean writer below: a stored true becomes an empty element, a
     * stored false becomes the same element with w:val="off", and an unset key writes nothing.
     */
    public void writeAdjustRightInd(SimpleXmlSerializer writer) throws IOException {
        if( get_adjustRightInd()!= null ) {
            if( get_adjustRightInd() ) {
                writer.writeEmptyElement("w:adjustRightInd");
            } else {
                writer.writeStartElement("w:adjustRightInd");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }
    }

    /**
     * jc indexes IJc.JC_NAME directly, so the switch keeps out-of-range values away from the
     * array; such values produce no element.
     */
    public void writeAlignment(W_wordDocument doc, SimpleXmlSerializer writer)
            throws IOException {
        if( get_jc() != null ) {
            int jc= get_jc().intValue();
            switch( jc ) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    writer.writeStartElement("w:jc");
                    writer.writeAttribute("w:val", IJc.JC_NAME[jc]);
                    writer.writeEndElement();
                    break;
                default:
                    if(Debug.DEBUG)
                        Debug.ASSERT(false, "invalid value");
                    break;
            }
        }
    }


    /**
     * Emits the line-break flags, then the character-spacing flags, then text alignment, so those
     * elements keep this order inside w:pPr.
     */
    public void writeAsianTypography(SimpleXmlSerializer writer) throws IOException {
        writeLineBreak(writer);
        writeCharSpacing(writer);
        writeTextAlignment(writer);
    }

    public void writeBidi(SimpleXmlSerializer writer) throws IOException {
        if( get_bidi() != null ) {
            if( get_bidi() ) {
                writer.writeEmptyElement("w:bidi");
            } else {
                writer.writeStartElement("w:bidi");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }
    }
    public void writeCharSpacing(SimpleXmlSerializer writer) throws IOException {

        if( get_topLinePunct() != null ) {
            if( get_topLinePunct() ) {
                writer.writeEmptyElement("w:topLinePunct");
            } else {
                writer.writeStartElement("w:topLinePunct");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }

        if( get_autoSpaceDE() != null ) {
            if( get_autoSpaceDE() ) {
                writer.writeEmptyElement("w:autoSpaceDE");
            } else {
                writer.writeStartElement("w:autoSpaceDE");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }

        if( get_autoSpaceDN() != null ) {
            if( get_autoSpaceDN() ) {
                writer.writeEmptyElement("w:autoSpaceDN");
            } else {
                writer.writeStartElement("w:autoSpaceDN");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }
    }

    /**
     * The stored string is written as the attribute value without checks.
     */
    public void writeCnfStyle(SimpleXmlSerializer writer) throws IOException {
        if( get_cnfStyle() != null ) {
            writer.writeStartElement("w:cnfStyle");
            writer.writeAttribute("w:val", get_cnfStyle());
            writer.writeEndElement();
        }
    }

    public void writeContextualSpacing(SimpleXmlSerializer writer) throws IOException {
        if( get_contextualSpacing() != null ) {
            if( get_contextualSpacing() ) {
                writer.writeEmptyElement("w:contextualSpacing");
            } else {
                writer.writeStartElement("w:contextualSpacing");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }
    }

    /**
     * A list property whose get_ilfo() is 0 forces the element out even with no indent stored, and
     * in that case w:ind has no attributes. Each indent picks its attribute from its unit: 0 gives
     * the plain name, 1 gives the -chars name, and any other unit writes nothing.
     */
    public void writeInd(W_wordDocument doc, SimpleXmlSerializer writer)
            throws IOException {

        if (hasIndentsToWrite(doc) || ((get_listPr() != null) && (get_listPr().get_ilfo() == 0))) {
            writer.writeStartElement("w:ind");

            if( get_left() != null ) {
                if( get_left().getUnit() == 0 )
                    writer.writeAttribute("w:left", Integer.toString(get_left().getValue()));
                else if( get_left().getUnit() == 1 )
                    writer.writeAttribute("w:left-chars", Integer.toString(get_left().getValue()));
                else
                    if( Debug.DEBUG ) { Debug.ASSERT(false, "Invalid unit value...", true);}
            }

            if( get_right() != null ) {
                if( get_right().getUnit() == 0 )
                    writer.writeAttribute("w:right", Integer.toString(get_right().getValue()));
                else if( get_right().getUnit() == 1 )
                    writer.writeAttribute("w:right-chars", Integer.toString(get_right().getValue()));
                else
                    if( Debug.DEBUG ) { Debug.ASSERT(false, "Invalid unit value...", true);}
            }

            if( get_first_line() != null ) {
                // The sign selects the attribute: zero and positive values go to first-line, and
                // negative ones go to hanging with the magnitude, so (-240, 1) becomes
                // w:hanging-chars="240".
                if( get_first_line().getValue() >= 0 ) {
                    if( get_first_line().getUnit() == 0 )
                        writer.writeAttribute("w:first-line", Integer.toString(get_first_line().getValue()));
                    else if( get_first_line().getUnit() == 1 )
                        writer.writeAttribute("w:first-line-chars", Integer.toString(get_first_line().getValue()));
                    else
                        if( Debug.DEBUG ) { Debug.ASSERT(false, "Invalid unit value...", true); }

                } else {
                    if( get_first_line().getUnit() == 0 )
                        writer.writeAttribute("w:hanging", Integer.toString(Math.abs(get_first_line().getValue())));
                    else if( get_first_line().getUnit() == 1 )
                        writer.writeAttribute("w:hanging-chars", Integer.toString(Math.abs(get_first_line().getValue())));
                    else
                        if( Debug.DEBUG ) { Debug.ASSERT(false, "Invalid unit value...", true); }
                }
            }
            writer.writeEndElement();
        }
    }

    /**
     * Writes keepNext, keepLines, pageBreakBefore, widowControl, supressLineNumbers and
     * suppressAutoHyphens in that order, with element names exactly as spelled here.
     */
    public void writeLineAndPageBreaks(SimpleXmlSerializer writer) throws IOException {
        if( get_keepNext() != null ) {
            if( get_keepNext() ) {
                writer.writeEmptyElement("w:keepNext");
            } else {
                writer.writeStartElement("w:keepNext");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }

        if( get_keepLines() != null ) {
            if( get_keepLines() ) {
                writer.writeEmptyElement("w:keepLines");
            } else {
                writer.writeStartElement("w:keepLines");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }

        if( get_pageBreakBefore() != null ) {
            if( get_pageBreakBefore() )
                writer.writeEmptyElement("w:pageBreakBefore");
            else {
                writer.writeStartElement("w:pageBreakBefore");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }

        if( get_widowControl() != null ) {
            if( get_widowControl() )
                writer.writeEmptyElement("w:widowControl");
            else {
                writer.writeStartElement("w:widowControl");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }

        if( get_supressLineNumbers() != null ) {
            if( get_supressLineNumbers() )
                writer.writeEmptyElement("w:supressLineNumbers");
            else {
                writer.writeStartElement("w:supressLineNumbers");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }

        if( get_suppressAutoHyphens() != null ) {
            if( get_suppressAutoHyphens() )
                writer.writeEmptyElement("w:suppressAutoHyphens");
            else {
                writer.writeStartElement("w:suppressAutoHyphens");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }
    }

    /**
     * Writes kinsoku, wordWrap and overflowPunct in that order.
     */
    public void writeLineBreak(SimpleXmlSerializer writer) throws IOException {
            if( get_kinsoku() != null ) {
                if( get_kinsoku() ) {
                    writer.writeEmptyElement("w:kinsoku");
                } else {
                    writer.writeStartElement("w:kinsoku");
                    writer.writeAttribute("w:val", "off");
                    writer.writeEndElement();
                }
            }

            if( get_wordWrap() != null ) {
                if( get_wordWrap() ) {
                    writer.writeEmptyElement("w:wordWrap");
                } else {
                    writer.writeStartElement("w:wordWrap");
                    writer.writeAttribute("w:val", "off");
                    writer.writeEndElement();
                }
            }

            if( get_overflowPunct() != null ) {
                if( get_overflowPunct() ) {
                    writer.writeEmptyElement("w:overflowPunct");
                } else {
                    writer.writeStartElement("w:overflowPunct");
                    writer.writeAttribute("w:val", "off");
                    writer.writeEndElement();
                }
            }
    }

    /**
     * Writes the stored level as a decimal string, with no range check at export.
     */
    public void writeOutlineLevel(SimpleXmlSerializer writer) throws IOException {
        if( get_outlineLvl() != null ) {
            writer.writeStartElement("w:outlineLvl");
            writer.writeAttribute("w:val", Integer.toString(get_outlineLvl().intValue()));
            writer.writeEndElement();
        }
    }

    public void writeSnapToGrid(SimpleXmlSerializer writer) throws IOException {
        if( get_snapToGrid() != null ) {
            if( get_snapToGrid() )
                writer.writeEmptyElement("w:snapToGrid");
            else {
                writer.writeStartElement("w:snapToGrid");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }
    }

    /**
     * Attributes come out in the order before, before-autospacing, after, after-autospacing, line,
     * line-rule. Spacing uses unit 0 (twips) and 2 (lines); unit 1, used by indents, writes
     * nothing here.
     */
    public void writeSpacing(W_wordDocument doc, SimpleXmlSerializer writer)
            throws IOException {
        if( hasSpacingToWrite(doc) ){
            writer.writeStartElement("w:spacing");

            if( get_before() != null ) {
                if ( get_before().getUnit() == 0 ) {
                    writer.writeAttribute("w:before", Integer.toString(get_before().getValue()));
                } else if ( get_before().getUnit() == 2 ) {
                    writer.writeAttribute("w:before-lines", Integer.toString(get_before().getValue()));
                } else {
                    if( Debug.DEBUG )
                        Debug.ASSERT(false, "Invalid unit value...", true);
                }
            }

            if( get_before_autospacing() != null ) {
                if( get_before_autospacing() != null ) {
                    if ( get_before_autospacing() )
                        writer.writeAttribute("w:before-autospacing", "on");
                    else
                        writer.writeAttribute("w:before-autospacing", "off");
                }
            }

            if( get_after() != null ) {
                if ( get_after().getUnit() == 0 ) {
                    writer.writeAttribute("w:after", Integer.toString(get_after().getValue()));
                } else if ( get_after().getUnit() == 2 ) {
                    writer.writeAttribute("w:after-lines", Integer.toString(get_after().getValue()));
                } else {
                    if( Debug.DEBUG )
                        Debug.ASSERT(false, "Invalid unit value...", true);
                }
            }

            if( get_after_autospacing() != null ) {
                    if ( get_after_autospacing() )
                        writer.writeAttribute("w:after-autospacing", "on");
                    else
                        writer.writeAttribute("w:after-autospacing", "off");
            }

            // Line and rule go out together. The rule number maps 0 to auto, 1 to at-least and 2
            // to exact, and any other rule writes w:line alone.
            if( get_line() != null ) {
                writer.writeAttribute("w:line", Integer.toString(get_line().getLine()));
                switch ( get_line().getRule() ) {
                    case 0:
                        writer.writeAttribute("w:line-rule", "auto");
                        break;
                    case 1:
                        writer.writeAttribute("w:line-rule", "at-least");
                        break;
                    case 2:
                        writer.writeAttribute("w:line-rule", "exact");
                        break;
                    default:
                        if (Debug.DEBUG ) Debug.ASSERT(false, "invalid rule...", true);
                        break;
                }
            }

            writer.writeEndElement();
        }
    }

    public void writeSuppressOverlap(W_wordDocument doc, SimpleXmlSerializer writer)
                throws IOException {
        if( get_suppressOverlap() != null ) {
            if( get_suppressOverlap() )
                writer.writeEmptyElement("w:suppressOverlap");
            else {
                writer.writeStartElement("w:suppressOverlap");
                writer.writeAttribute("w:val", "off");
                writer.writeEndElement();
            }
        }
    }

    /**
     * Tabs are written in their stored order, each by its own exportXML; an empty list writes no
     * w:tabs element.
     */
    public void writeTabs(W_wordDocument doc, SimpleXmlSerializer writer)
            throws IOException {
        if( getNumberOfTabs() > 0 ) {
            writer.writeStartElement("w:tabs");
            HTabVector tabs= get_tabs();
            for( int i= 0; i < tabs.size(); i++ ) {
                W_tab tab= tabs.elementAt(i);
                tab.exportXML(doc, writer);
            }
            writer.writeEndElement();
        }
    }

    /**
     * As in writeAlignment, the switch keeps the index within 0 through 4 before the name array is
     * read; other values write nothing.
     */
    public void writeTextAlignment(SimpleXmlSerializer writer) throws IOException {
        if( get_textAlignment() != null ) {
            int textAlignment = get_textAlignment().intValue();
            switch( textAlignment ) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    {
                        writer.writeStartElement("w:textAlignment");
                        writer.writeAttribute("w:val", TEXT_ALIGNMENT_NAME[textAlignment]);
                        writer.writeEndElement();
                    }
                    break;
                default:
                    if(Debug.DEBUG)
                        Debug.ASSERT(false, true);
            }

        }
    }

    /**
     * Out-of-range directions are skipped silently, with no debug assertion here.
     */
    public void writeTextDirection(SimpleXmlSerializer writer) throws IOException {
         if( get_textDirection() != null ) {
            int textDir = get_textDirection().intValue();
            switch( textDir ) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    {
                        writer.writeStartElement("w:textDirection");
                        writer.writeAttribute("w:val", ITextDirectionValue.TEXT_DIRECTION_NAME[textDir]);
                        writer.writeEndElement();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Starts with no properties, no style links and two empty other-style slots.
     */
    public W_pPr(){

    }

    /**
     * Line value paired with its rule. set_line and set_line_rule replace the stored instance
     * rather than changing it.
     */
    public static class CLineSpacing {
        private int line;
        private int rule;

        public CLineSpacing() {
            this(0, 0);
        }

        /**
         * Goes through setRule so that the debug rule check also covers construction.
         */
        public CLineSpacing(int line, int rule) {
            setLine(line);
            setRule(rule);
        }

        /**
         * Equal only to another CLineSpacing with the same line and rule; null and other types
         * give false.
         */
        public boolean equals(Object o) {
            if ( o instanceof CLineSpacing ) {
                CLineSpacing ls= (CLineSpacing)o;
                return ( this.line == ls.line ) && ( this.rule == ls.rule );
            }
            return false;
        }
        public int getLine() {
            return this.line;
        }

        public int getRule() {
            return this.rule;
        }

        /**
         * No range check; the value is written as given into w:line.
         */
        public void setLine(int line) {
            this.line = line;
        }

        // rule: 0 auto, 1 at-least, 2 exact
        public void setRule(int rule) {
            // Only checked under Debug.DEBUG. Otherwise any int is stored, and writeSpacing then
            // writes no line-rule.
            if ( Debug.DEBUG ) {
                Debug.ASSERT((rule == 0) || (rule == 1) ||
                        (rule == 2) , "invalid rule...", true);
            }
            this.rule = rule;
        }
    }

    // unit: 0 twips, 1 chars, 2 lines
    public static class CUnitValue {
        private int value;
        private int unit;

        /**
         * No checks: any value and unit are accepted, with unit meanings as listed in the comment
         * above the class.
         */
        public CUnitValue(int value, int unit) {
            this.value = value;
            this.unit = unit;
        }

        /**
         * Two zero values are equal whatever their units; otherwise value and unit must both
         * match, so (0, 0) equals (0, 2) while (240, 0) differs from (240, 2). A non-null argument
         * of another type fails the cast with ClassCastException.
         */
        public boolean equals(Object o) {
            if ( o == null )    return false;
            CUnitValue v = (CUnitValue)o;

            return ((this.value == 0) && (v.value == 0)) ? true : (this.value == v.value) && (unit == v.unit);
        }

        public int getUnit() {
            return this.unit;
        }

        public int getValue() {
            return this.value;
        }

    }
}
