/*
 * Holds the properties of one table row (w:trPr) in a single hashtable keyed by PropertyKey
 * constants, and writes them as child elements in a fixed order. Public setters store values
 * directly. setAllPropertiesAgain re-runs each stored value through inheritProperty, which drops
 * values that the attached table style or the key's default already supplies. inheritProperty
 * checks the style's row properties first, then its based-on table style, and finally the key
 * default. W_tr.adjustGrid reads the cell spacing, wBefore and wAfter from this object, and writes
 * gridBefore, gridAfter, wBefore and wAfter into it before export.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.ITableValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.IntegerPool;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.PropertyKey;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Implements Cloneable through a clone that gives the copy its own wBefore and wAfter.
 */
public class W_trPr
    implements IXMLExporter, ITableValue, Cloneable {

    /**
     * Each key pairs a name with a default value; inheritProperty compares against that default,
     * and a null default never matches.
     */
    public static final PropertyKey PROP_KEY_cnfStyle       = new PropertyKey(
                                                                "cnfStyle",
                                                                null);
    public static final PropertyKey PROP_KEY_divId          = new PropertyKey(
                                                                "divId",
                                                                null);

    /**
     * gridBefore and gridAfter default to 0, so setAllPropertiesAgain removes a stored 0 when no
     * style is attached.
     */
    public static final PropertyKey PROP_KEY_gridBefore     = new PropertyKey(
                                                                "gridBefore",
                                                                IntegerPool
                                                                    .getInteger(0));

    public static final PropertyKey PROP_KEY_gridAfter      = new PropertyKey(
                                                                "gridAfter",
                                                                IntegerPool
                                                                    .getInteger(0));

    /**
     * The defaults are new instances, so whether a stored wBefore or wAfter matches one depends on
     * that class's equals.
     */
    public static final PropertyKey PROP_KEY_wBefore        = new PropertyKey(
                                                                "wBefore",
                                                                new W_wBefore());

    public static final PropertyKey PROP_KEY_wAfter         = new PropertyKey(
                                                                "wAfter",
                                                                new W_wAfter());

    public static final PropertyKey PROP_KEY_cantSplit      = new PropertyKey(
                                                                "cantSplit",
                                                                null);
    public static final PropertyKey PROP_KEY_trHeight       = new PropertyKey(
                                                                "trHeight",
                                                                null);
    public static final PropertyKey PROP_KEY_trHeight_val   = new PropertyKey(
                                                                "trHeight-val",
                                                                null);
    public static final PropertyKey PROP_KEY_trHeight_h_rule = new PropertyKey(
                                                                "trHeight-h-rule",
                                                                null);
    public static final PropertyKey PROP_KEY_tblHeader      = new PropertyKey(
                                                                "tblHeader",
                                                                null);
    public static final PropertyKey PROP_KEY_tblCellSpacing = new PropertyKey(
                                                                "tblCellSpacing",
                                                                null);
    public static final PropertyKey PROP_KEY_tblCellSpacing_type = new PropertyKey(
                                                                "tblCellSpacing-type",
                                                                null);
    public static final PropertyKey    PROP_KEY_jc                   = new PropertyKey("jc", null);

    public static final PropertyKey PROP_KEY_annotation_insertion = new PropertyKey(
                                                                "annotation_insertion",
                                                                null);
    public static final PropertyKey PROP_KEY_annotation_deletion = new PropertyKey(
                                                                "annotation_deletion",
                                                                null);
    public static final PropertyKey PROP_KEY_annotationFormmating = new PropertyKey(
                                                                "annotationFormatting",
                                                                null);

    /**
     * Table style consulted by inheritProperty; when null, only the key defaults decide.
     */
    private StyleTable             tblStyle           = null;

    /**
     * 모든 property들을 보관하기 위한 hash table이다.<br>
     */
    private Hashtable               __properties       = new Hashtable();

    /**
     * Reached only from setAllPropertiesAgain. Null values are ignored, which also keeps
     * inheritProperty from calling equals on null.
     */
    private void setProperty(PropertyKey key, Object value) {
        if (value != null) {
            // 상위스타일의 display attribute값과 갗으면 현재 값을 설정하지 않고 그냥
            // 뺀다.
            if (inheritProperty(key, value) == true) {
                removeProperty(key);
            } else {
                __properties.put(key, value);
            }
        }
    }

    /**
     * Hashtable.clone copies the table but not its values, so wAfter and wBefore are replaced with
     * their own clones. Annotations and the other values stay shared with the original, and so
     * does the style reference.
     */
    @Override
    public Object clone() {
        W_trPr tmp = new W_trPr();
        tmp.__properties = (Hashtable)__properties.clone();
        tmp.tblStyle = tblStyle;
        if (get_wAfter() != null) {
            tmp.set_wAfter((W_wAfter)get_wAfter().clone());
        }
        if (get_wBefore() != null) {
            tmp.set_wBefore((W_wBefore)get_wBefore().clone());
        }
        return tmp;
    }

    /**
     * Each write_ helper decides on its own whether its element appears. A table holding only a
     * zero gridBefore therefore still produces an empty w:trPr element.
     */
    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer sxs)
        throws IOException, InvalidFormatException {

        //No content without properties
        if ( __properties.isEmpty() ) return;

        sxs.writeStartElement("w:trPr");
        write_divId(sxs);
        write_cnfStyle(sxs);
        write_gridBefore(sxs);
        write_gridAfter(sxs);

        // w:wBefore
        if (get_wBefore() != null) {
            get_wBefore().exportXML(doc, sxs);
        }

        // w:wAfter
        if (get_wAfter() != null) {
            get_wAfter().exportXML(doc, sxs);
        }

        write_cantSplit(sxs);
        write_trHeight(sxs);
        write_tblHeader(sxs);
        write_tblCellSpacing(sxs);
        write_jc(sxs);

        // Revision annotations come after all the formatting children.
        if (get_annotation_insertion() != null) {
            get_annotation_insertion().exportXML(doc, sxs);
        }

        if (get_annotation_deletion() != null) {
            get_annotation_deletion().exportXML(doc, sxs);
        }

        if (get_annotation_formatting() != null) {
            get_annotation_formatting().exportXML(doc, sxs);
        }

        sxs.writeEndElement();
    }

    /**
     * property 값의 상태를 리턴한다.
     * @param key
     * @param subValue
     * @return 같은 값이 설정되어 있으면 1, 다른 값이 설정되어 있으면 2,
     *         설정되어 있지 않으면 0
     */
    public int getPropertyState(Object key, Object subValue) {
        // Called by inheritProperty on the style's row properties. A Hashtable holds no null
        // values, so superValue is never null here.
        if (__properties.containsKey(key)) {
            Object superValue = __properties.get(key);
            if (superValue.equals(subValue)) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    public AML_annotation get_annotation_deletion() {
        return (AML_annotation)__properties.get( PROP_KEY_annotation_deletion );
    }

    public AML_annotation get_annotation_formatting() {
        return (AML_annotation)__properties.get( PROP_KEY_annotationFormmating );
    }

    public AML_annotation get_annotation_insertion() {
        return (AML_annotation)__properties.get( PROP_KEY_annotation_insertion );
    }

    public Boolean get_cantSplit() {
        return (Boolean)__properties.get( PROP_KEY_cantSplit );
    }

    public String get_cnfStyle() {
        return (String)__properties.get( PROP_KEY_cnfStyle );
    }

    public Integer get_divId() {
        return (Integer)__properties.get( PROP_KEY_divId );
    }

    public Integer get_gridAfter() {
        return (Integer)__properties.get( PROP_KEY_gridAfter );
    }

    public Integer get_gridBefore() {
        return (Integer)__properties.get( PROP_KEY_gridBefore );
    }
    
    public Integer get_jc(){
        return (Integer)__properties.get( PROP_KEY_jc );
    }
    
    public Integer get_tblCellSpacing() {
        return (Integer)__properties.get( PROP_KEY_tblCellSpacing );
    }

    public Integer get_tblCellSpacingType() {
        return (Integer)__properties.get( PROP_KEY_tblCellSpacing_type );
    }

    public Boolean get_tblHeader() {
        return (Boolean)__properties.get( PROP_KEY_tblHeader );
    }

    public Integer get_trHeight_h_rule() {
        return (Integer)__properties.get( PROP_KEY_trHeight_h_rule );
    }

    public Integer get_trHeight_val() {
        return (Integer)__properties.get( PROP_KEY_trHeight_val );
    }

    public W_wAfter get_wAfter() {
        return (W_wAfter)__properties.get(PROP_KEY_wAfter);
    }

    public W_wBefore get_wBefore() {
        return (W_wBefore)__properties.get(PROP_KEY_wBefore);
    }

    /**
     * Returns true when subValue adds nothing: the style's row properties hold the same value, or
     * they lack the key and it is inherited further up, or the value equals the key default. A
     * different value in the style's row properties returns false at once, even when it equals the
     * default. With no style, only a non-null default equal to subValue gives true; gridBefore 0
     * gives true, while any cnfStyle gives false.
     */
    public boolean inheritProperty(PropertyKey key, Object subValue) {
        boolean returnValue = false;

        if (tblStyle != null) {
            W_trPr trPr = tblStyle.get_trPr();

            // stylebased on된 style이 table인 경우
            if (trPr == null) {
                // The style has no row properties of its own, so ask its based-on style when that
                // is also a table style, then fall back to the default.
                W_style basedon = tblStyle.getBasedonStyle();
                if (basedon != null && basedon instanceof StyleTable) {
                    StyleTable bes = (StyleTable)basedon;
                    if (bes.get_trPr() != null) {
                        returnValue = (bes.get_trPr().inheritProperty(key,
                            subValue));
                    }
                }
                if (!returnValue) {
                    returnValue = subValue.equals(key.getDefaultValue());
                }

            } else {

                int nValueState = trPr.getPropertyState(key, subValue);

                if (nValueState == 1) {
                    returnValue = true;
                } else if (nValueState == 2) {
                    returnValue = false;
                } else {
                    // The recursion uses trPr's own tblStyle, so the chain follows whatever style
                    // that object was given.
                    if (trPr.inheritProperty(key, subValue)) {
                        returnValue = true;
                    } else {
                        if (subValue.equals(key.getDefaultValue()))
                            returnValue = true;
                        else
                            returnValue = false;
                    }
                }

            }

        } else {
            if (key.getDefaultValue() != null) {
                if (key.getDefaultValue().equals(subValue)) {
                    returnValue = true;
                }
            } else {
                returnValue = false;
            }
        }

        return returnValue;
    }

    public void removeProperty(PropertyKey key) {
        __properties.remove(key);
    }

    /**
     * 모든 property를 다시 setting한다.
     */
    public void setAllPropertiesAgain() {
        // Each stored value is put back or removed according to inheritProperty. Calling this
        // after setTblStyle therefore strips the values that the style or the defaults already
        // supply.
        Enumeration keys = __properties.keys();
        while (keys.hasMoreElements()) {
            PropertyKey key = (PropertyKey)keys.nextElement();
            setProperty(key, __properties.get(key));
        }
    }

    /**
     * Changing the style does not re-check stored values; setAllPropertiesAgain must follow it for
     * inheritance to take effect.
     */
    public void setTblStyle(StyleTable value) {
        tblStyle = value;
    }

    public void set_annotationFormatting(AML_annotation value) {
        __properties.put( PROP_KEY_annotationFormmating, value);
    }

    public void set_annotation_deletion(AML_annotation value) {
        __properties.put( PROP_KEY_annotation_deletion, value);
    }

    public void set_annotation_insertion(AML_annotation value) {
        __properties.put( PROP_KEY_annotation_insertion, value);
    }

    /**
     * false is stored as well, and write_cantSplit then writes nothing, the same as when the value
     * is unset.
     */
    public void set_cantSplit(boolean value) {
        __properties.put( PROP_KEY_cantSplit, value);
    }

    public void set_cnfStyle(String value) {
        __properties.put( PROP_KEY_cnfStyle, value);
    }

    public void set_divId(int value) {
        __properties.put( PROP_KEY_divId, IntegerPool
            .getInteger(value));
    }

    /**
     * A zero is stored but never written; see write_gridAfter.
     */
    public void set_gridAfter(int value) {
        __properties.put( PROP_KEY_gridAfter, IntegerPool
            .getInteger(value));
    }

    public void set_gridBefore(int value) {
        __properties.put( PROP_KEY_gridBefore, IntegerPool
            .getInteger(value));
    }

    public void set_jc(int value){
        __properties.put( PROP_KEY_jc, IntegerPool.getInteger(value));
    }

    public void set_tblCellSpacing(int value) {
        __properties.put( PROP_KEY_tblCellSpacing, IntegerPool
            .getInteger(value));
    }

    public void set_tblCellSpacingType(int value) {
        __properties.put( PROP_KEY_tblCellSpacing_type, IntegerPool
            .getInteger(value));
    }

    public void set_tblHeader(boolean value) {
        __properties.put( PROP_KEY_tblHeader, (value == true) ? true
                                                                        : false);
    }

    public void set_trHeight_h_rule(int value) {
        __properties
            .put(PROP_KEY_trHeight_h_rule, IntegerPool.getInteger(value));
    }

    /**
     * The range check runs only in debug builds; values outside it are stored anyway.
     */
    public void set_trHeight_val(int value) {
        if (Debug.DEBUG) {
            Debug.ASSERT(
                (value >= 0) && (value <= 31678),
                "Invalid Value", true);
        }

        __properties.put( PROP_KEY_trHeight_val, IntegerPool
            .getInteger(value));
    }

    /**
     * Whether this is set decides how W_tr.adjustGrid computes gridAfter: with it, from the last
     * matched cell; without it, from the last boundary, which also creates a new wAfter.
     */
    public void set_wAfter(W_wAfter value) {
        __properties.put(PROP_KEY_wAfter, value);
    }

    public void set_wBefore(W_wBefore value) {
        __properties.put(PROP_KEY_wBefore, value);
    }

    /**
     * An element with no attributes marks the flag; both false and unset produce no output.
     */
    public void write_cantSplit(SimpleXmlSerializer sxs)
        throws IOException {
        Boolean cantSplit = get_cantSplit();
        if (cantSplit != null) {
            if (cantSplit) {
                sxs.writeEmptyElement( "w:cantSplit" );
            }
        }
    }

    public void write_cnfStyle(SimpleXmlSerializer sxs)
        throws IOException {
        String cnfStyle = get_cnfStyle();
        if (cnfStyle != null) {
            sxs.writeStartElement("w:cnfStyle");
            sxs.writeAttribute("w:val", cnfStyle);
            sxs.writeEndElement();
        }
    }

    /**
     * The id is written as its decimal string.
     */
    public void write_divId(SimpleXmlSerializer sxs)
        throws IOException {
        Integer divId = get_divId();

        if (divId != null) {
            sxs.writeStartElement("w:divId");
            sxs.writeAttribute("w:val", divId.toString());
            sxs.writeEndElement();
        }
    }

    /**
     * Zero, the key default, is treated the same as unset.
     */
    public void write_gridAfter(SimpleXmlSerializer sxs)
        throws IOException {
        Integer gridAfter = get_gridAfter();

        if (gridAfter != null && gridAfter != 0) {
            sxs.writeStartElement("w:gridAfter");
            sxs.writeAttribute("w:val", gridAfter.toString());
            sxs.writeEndElement();
        }
    }

    /**
     * Same rule as gridAfter: a null or zero value writes nothing.
     */
    public void write_gridBefore(SimpleXmlSerializer sxs)
        throws IOException {
        Integer gridBefore = get_gridBefore();

        if (gridBefore != null && gridBefore != 0) {
            sxs.writeStartElement("w:gridBefore");
            sxs.writeAttribute("w:val", gridBefore.toString());
            sxs.writeEndElement();
        }
    }

    /**
     * The stored value indexes JC_NAME, so it must be a valid index into that table; 0 is never
     * written.
     */
    public void write_jc(SimpleXmlSerializer sxs) throws IOException{
        Integer jc = get_jc();
        
        if(jc != null){
            if(Debug.DEBUG){
                Debug.ASSERT(get_jc() != null,
                        "테이블의 정렬값이 설정되지 않았습니다.", true);
            }
            
            if(get_jc() != 0){
                sxs.writeStartElement("w:jc");
                sxs.writeAttribute("w:val", JC_NAME[get_jc()]);
                sxs.writeEndElement();
            }
        }
    }
    
    /**
     * Both the spacing and its type must be set. Type 1 writes 0, and type 3 writes half the
     * stored spacing using integer division, so 301 becomes 150. The type attribute is looked up
     * in W_TYPE_NAME by the type.
     */
    public void write_tblCellSpacing(SimpleXmlSerializer sxs)
        throws IOException {
        Integer tblCellSpacing = get_tblCellSpacing();
        Integer tblCellSpacingType = get_tblCellSpacingType();

        if (tblCellSpacing != null && tblCellSpacingType != null) { // set
            // 된게
            // 있으면
            // export
            int type = tblCellSpacingType.intValue();
            sxs.writeStartElement("w:tblCellSpacing");

            String value = null;

            switch (type) {
            case 1:
                value = "0";
                break;
            case 3:
                if (Debug.DEBUG) {
                    Debug.ASSERT(get_tblCellSpacing() != null,
                        "값이 설정되지 않았습니다.", true);
                }
                value = String.valueOf(get_tblCellSpacing().intValue() / 2);
                break;
            default:
                if (Debug.DEBUG) {
                    Debug.ASSERT(false, "타입이 잘못 되었습니다.", true);
                }
            }

            sxs.writeAttribute("w:w", value);
            sxs.writeAttribute("w:type", W_TYPE_NAME[type]);

            sxs.writeEndElement();
        }

    }

    /**
     * Same pattern as cantSplit: the empty element appears only for true.
     */
    public void write_tblHeader(SimpleXmlSerializer sxs)
        throws IOException {
        Boolean tblHeader = get_tblHeader();
        if (tblHeader != null) {
            if (tblHeader) {
                sxs.writeEmptyElement( "w:tblHeader" );
            }
        }
    }

    /**
     * Rule 0 writes exact, rule 2 writes auto, and rule 1 writes no rule attribute. The element
     * appears when either the rule or the height is set, so a rule alone gives an element without
     * w:val.
     */
    public void write_trHeight(SimpleXmlSerializer sxs)
        throws IOException {

        Integer h_rule = get_trHeight_h_rule();
        Integer val = get_trHeight_val();

        if (h_rule != null || val != null) {
            sxs.writeStartElement("w:trHeight");

            if (h_rule != null) {
                switch (h_rule.intValue()) {
                case 0:
                    sxs.writeAttribute("w:h-rule", "exact");
                    break;
                case 1:
                    break;
                case 2:
                    sxs.writeAttribute("w:h-rule", "auto");
                    break;
                default:
                    if (Debug.DEBUG) {
                        Debug.ASSERT(false, "Invalid Value", true);
                    }
                }
            }
            if (val != null) {
                sxs.writeAttribute("w:val", val.toString());
            }

            sxs.writeEndElement();

        }
    }

}
