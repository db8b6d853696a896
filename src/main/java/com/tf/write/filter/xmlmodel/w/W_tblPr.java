/*
 * Stores the table-level properties of a w:tblPr element as boxed values in a Hashtable keyed by
 * the PropertyKey constants, and writes them back out as XML. Setters put values into the map, and
 * when Debug.DEBUG is on they check ranges and which properties must be set first; getters cast
 * the stored value back. exportXML writes the w:tblPr element only when the map is not empty, and
 * writeProperties emits the child elements in one fixed order. setTblStyle links a StyleTable, and
 * inheritProperty compares a value against that style's tblPr, its based-on chain, or the key's
 * default. setAllPropertiesAgain re-runs every stored entry through setProperty to drop values the
 * style already supplies, so the style has to be linked before it is called.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IAnchor;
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
 * 테이블 속성(w:tblPr)을 보관하고 XML로 내보낸다.
 */
public class W_tblPr implements IXMLExporter, ITableValue {
    /**
     * The keys of __properties, each carrying a name and a default value that inheritProperty
     * compares against. Keys whose default is null never count as inherited through the default
     * alone.
     */
    public static final PropertyKey PROP_KEY_tblStyle = new PropertyKey("tblStyle", null);
    public static final PropertyKey PROP_KEY_tblpPr = new PropertyKey("tblpPr", null);
    public static final PropertyKey PROP_KEY_tblpPr_leftFromText = new PropertyKey("tblpPr-leftFromText", null);
    public static final PropertyKey PROP_KEY_tblpPr_rightFromText = new PropertyKey("tblpPr-rightFromText", null);
    public static final PropertyKey PROP_KEY_tblpPr_topFromText = new PropertyKey("tblpPr-topFromText", null);
    public static final PropertyKey PROP_KEY_tblpPr_bottomFromText = new PropertyKey("tblpPr-bottomFromText", null);
    public static final PropertyKey PROP_KEY_tblpPr_vertAnchor = new PropertyKey("tblpPr-vertAnchor", null);
    public static final PropertyKey PROP_KEY_tblpPr_horzAnchor = new PropertyKey("tblpPr-horzAnchor", null);
    public static final PropertyKey PROP_KEY_tblpPr_tblpXSpec = new PropertyKey("tblpPr-tblpXSpec", null);
    public static final PropertyKey PROP_KEY_tblpPr_tblpX = new PropertyKey("tblpPr-tblpX", null);
    public static final PropertyKey PROP_KEY_tblpPr_tblpYSpec = new PropertyKey("tblpPr-tblpYSpec", null);
    public static final PropertyKey PROP_KEY_tblpPr_tblpY = new PropertyKey("tblpPr-tblpY", null);

    public static final PropertyKey PROP_KEY_tblOverlap = new PropertyKey("tblOverlap", null);
    public static final PropertyKey PROP_KEY_tblRtl = new PropertyKey("tblRtl", null);
    public static final PropertyKey PROP_KEY_bidiVisual = new PropertyKey("bidiVisual", null);
    public static final PropertyKey PROP_KEY_tblStyleRowBandSize = new PropertyKey("tblStyleRowBandSize", null);
    public static final PropertyKey PROP_KEY_tblStyleColBandSize = new PropertyKey("tblStyleColBandSize", null);
    public static final PropertyKey PROP_KEY_tblW = new PropertyKey("tblW", null);
    public static final PropertyKey PROP_KEY_tblW_type = new PropertyKey("tblW-type", null);
    public static final PropertyKey PROP_KEY_tblW_w = new PropertyKey("tblW-w", null);
    public static final PropertyKey PROP_KEY_jc = new PropertyKey("jc", null);
    public static final PropertyKey PROP_KEY_tblCellSpacing = new PropertyKey("tblCellSpacing", null);
    public static final PropertyKey PROP_KEY_tblCellSpacing_type = new PropertyKey("tblCellSpacing-type", null);
    public static final PropertyKey PROP_KEY_tblCellSpacing_w = new PropertyKey("tblCellSpacing-w", null);
    public static final PropertyKey PROP_KEY_tblInd = new PropertyKey("tblInd", null);
    public static final PropertyKey PROP_KEY_tblInd_type = new PropertyKey("tblInd-type", null);
    public static final PropertyKey PROP_KEY_tblInd_w = new PropertyKey("tblInd-w", null);
    /**
     * Borders default to W_tblBorders.DefaultTblBorders. A borders value equal to it counts as
     * inherited when no style decides otherwise, and setProperty then drops it.
     */
    public static final PropertyKey PROP_KEY_tblBorders = new PropertyKey("tblBorders", W_tblBorders.DefaultTblBorders);
    /**
     * The shading default is a freshly built W_shd, compared through W_shd.equals in
     * inheritProperty.
     */
    public static final PropertyKey PROP_KEY_shd = new PropertyKey("shd", new W_shd());
    /**
     * The layout default is Integer 0, so a stored layout of 0 is dropped by setAllPropertiesAgain
     * unless a style defines a different value. write_tblLayout skips 0 in any case.
     */
    public static final PropertyKey PROP_KEY_tblLayout = new PropertyKey("tblLayout", IntegerPool.getInteger(0));
    public static final PropertyKey PROP_KEY_tblCellMar = new PropertyKey("tblCellMar", null);
    public static final PropertyKey PROP_KEY_tblLook = new PropertyKey("tblLook", null);
    public static final PropertyKey PROP_KEY_tblTextWrapping = new PropertyKey("tblTextWrapping", null);
    public static final PropertyKey PROP_KEY_annotation = new PropertyKey("annotation", null);

    /**
     * Table style consulted by inheritProperty. While it is null, a value counts as inherited only
     * if it equals the key's non-null default.
     */
    private StyleTable tblStyle;

    /**
     * Only properties that were set are present; a missing key means "not defined" for
     * getPropertyState and for the writers. Hashtable rejects null values, so a setter that stores
     * its argument directly must not be given null.
     */
    protected Hashtable __properties = new Hashtable();

    /**
     * When true, write_tblW writes nothing; it is changed only through the protected setInStyle.
     */
    private boolean isInStyle = false;

    /**
     * Formats the look value as lowercase hex padded on the left with zeros to at least four
     * digits. For example 0x4A0 gives "4a0", which becomes "04a0"; 0x12345 stays "12345" because
     * longer strings are not cut.
     */
    private String __make_tblLook_string(long val) {
        StringBuffer buf = new StringBuffer(Long.toHexString(val));
        for (int i = 4 - buf.length(); i > 0; i--) {
            buf.insert(0, '0');
        }
        return buf.toString();
    }

    /**
     * 기본 스타일에서 물려받는 값과 같으면 속성을 제거하고, 다르면 속성을 설정한다.
     */
    private void setProperty(PropertyKey key, Object value) {
        // A null value is ignored, so this method never removes a property because its value is
        // missing.
        if (value != null) {
            // A value equal to the inherited one is removed, so the export does not repeat what
            // the style already provides.
            if (inheritProperty(key, value)) {
                removeProperty(key);
            } else {
                __properties.put(key, value);
            }
        }
    }

    public boolean containsKey(Object key) {
        return __properties.containsKey(key);
    }

    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer) throws IOException,
            InvalidFormatException {
        // With no stored properties, no w:tblPr element is written at all, not even an empty one.
        if (!__properties.isEmpty()) {
            serializer.writeStartElement("w:tblPr");
            writeProperties(document, serializer);
            serializer.writeEndElement();
        }
    }

    public Object getProperty(PropertyKey key) {
        return __properties.get(key);
    }

    /**
     * Returns one of the states : <br>
     * <li>0 : not defined</li> <li>1 : defined with the same value</li> <li>2 : defined with another value</li>
     */
    public int getPropertyState(Object key, Object valueToCompare) {
        // Equality uses the stored value's equals, so the boxed types must match. A stored Integer
        // 1 against Integer 1 gives 1, against Integer 2 gives 2, and against Long 1 also gives 2.
        if (__properties.containsKey(key)) {
            if (__properties.get(key).equals(valueToCompare)) {
                return 1;
            }
            return 2;
        }
        return 0;
    }

    public AML_annotation get_annotation() {
        return (AML_annotation) __properties.get(PROP_KEY_annotation);
    }

    public Boolean get_bidiVisual() {
        return (Boolean) __properties.get(PROP_KEY_bidiVisual);
    }

    public Integer get_jc() {
        return (Integer) __properties.get(PROP_KEY_jc);
    }

    public W_shd get_shd() {
        return (W_shd) __properties.get(PROP_KEY_shd);
    }

    public W_tblBorders get_tblBorders() {
        return (W_tblBorders) __properties.get(PROP_KEY_tblBorders);
    }

    public W_tblCellMar get_tblCellMar() {
        return (W_tblCellMar) __properties.get(PROP_KEY_tblCellMar);
    }

    public Integer get_tblCellSpacing_type() {
        return (Integer) __properties.get(PROP_KEY_tblCellSpacing_type);
    }

    public Integer get_tblCellSpacing_w() {
        return (Integer) __properties.get(PROP_KEY_tblCellSpacing_w);
    }

    public Integer get_tblInd_type() {
        return (Integer) __properties.get(PROP_KEY_tblInd_type);
    }

    public Integer get_tblInd_w() {
        return (Integer) __properties.get(PROP_KEY_tblInd_w);
    }

    public Integer get_tblLayout() {
        return (Integer) __properties.get(PROP_KEY_tblLayout);
    }

    /**
     * The look value is stored as a Long because it spans the unsigned 32-bit range accepted by
     * set_tblLook.
     */
    public Long get_tblLook() {
        return (Long) __properties.get(PROP_KEY_tblLook);
    }

    public Integer get_tblOverlap() {
        return (Integer) __properties.get(PROP_KEY_tblOverlap);
    }

    public String get_tblStyle() {
        return (String) __properties.get(PROP_KEY_tblStyle);
    }

    public Integer get_tblStyleColBandSize() {
        return (Integer) __properties.get(PROP_KEY_tblStyleColBandSize);
    }

    public Integer get_tblStyleRowBandSize() {
        return (Integer) __properties.get(PROP_KEY_tblStyleRowBandSize);
    }

    public Boolean get_tblTextwrapping() {
        return (Boolean) __properties.get(PROP_KEY_tblTextWrapping);
    }

    public Integer get_tblW_type() {
        return (Integer) __properties.get(PROP_KEY_tblW_type);
    }

    /**
     * The width is stored as a Double but written truncated through longValue in write_tblW.
     */
    public Double get_tblW_w() {
        return (Double) __properties.get(PROP_KEY_tblW_w);
    }

    public Integer get_tblpPr_bottomFromText() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_bottomFromText);
    }

    public Integer get_tblpPr_horzAnchor() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_horzAnchor);
    }

    public Integer get_tblpPr_leftFromText() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_leftFromText);
    }

    public Integer get_tblpPr_rightFromText() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_rightFromText);
    }

    public Integer get_tblpPr_tblpX() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_tblpX);
    }

    public Integer get_tblpPr_tblpXSpec() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_tblpXSpec);
    }

    public Integer get_tblpPr_tblpY() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_tblpY);
    }

    public Integer get_tblpPr_tblpYSpec() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_tblpYSpec);
    }

    public Integer get_tblpPr_topFromText() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_topFromText);
    }

    public Integer get_tblpPr_vertAnchor() {
        return (Integer) __properties.get(PROP_KEY_tblpPr_vertAnchor);
    }

    /**
     * Decides whether val would reach this table anyway through the linked style. For example, if
     * the style's tblPr holds jc 1, then jc 1 is inherited (state 1) and jc 2 is not (state 2).
     * For tblLayout 0 absent from the style, the search falls through to the key default 0 and
     * returns true. val must not be null on the style path, because val.equals is called on it.
     */
    public boolean inheritProperty(PropertyKey key, Object val) {
        if (this.tblStyle != null) {
            W_tblPr style = this.tblStyle.get_tblPr();
            // When the style has no tblPr of its own, only the based-on style is checked, and only
            // if it is a StyleTable that has a tblPr. Its own inheritProperty then continues up
            // the chain.
            if (style == null) {
                W_style parent = this.tblStyle.getBasedonStyle();
                if (parent != null && parent instanceof StyleTable) {
                    if (((StyleTable) parent).get_tblPr() != null
                            && ((StyleTable) parent).get_tblPr().inheritProperty(key, val)) {
                        return true;
                    }
                }
            } else {
                // A property the style defines decides the result at once, whether or not deeper
                // styles define it differently.
                int state = style.getPropertyState(key, val);
                if (state == 1) {
                    return true;
                } else if (state == 2) {
                    return false;
                } else /* state == 0 */{
                    // 자기 스타일이 더 깊은 스타일에서 정의된 속성을 물려 받을 경우 그것이 하위 스타일의 속성을 가릴 수 있도록 처리.
                    if (style.inheritProperty(key, val)) {
                        return true;
                    }
                }
            }
            // Nothing in the style chain matched, so the key default decides; a null default never
            // matches because val.equals(null) is false.
            return val.equals(key.getDefaultValue());
        } else {
            // Without a linked style, only a non-null default equal to val counts as inherited.
            return (key.getDefaultValue() != null && key.getDefaultValue().equals(val));
        }
    }

    public boolean isEmptyProp() {
        return __properties.isEmpty();
    }

    public boolean isInStyle() {
        return this.isInStyle;
    }

    public void removeProperty(PropertyKey key) {
        __properties.remove(key);
    }

    public void remove_tblBorders() {
        __properties.remove(PROP_KEY_tblBorders);
    }

    public void remove_tblCellMar() {
        __properties.remove(PROP_KEY_tblCellMar);
    }

    /**
     * Run after setTblStyle so that every stored property is rechecked against the linked style.
     * Values that the style or the key defaults already supply are removed; the others stay.
     */
    public void setAllPropertiesAgain() {
        // The indent type and width are read before the loop because the loop may drop one of them
        // and keep the other.
        Object tblInd_type = getProperty(PROP_KEY_tblInd_type);
        Object tblInd_w = getProperty(PROP_KEY_tblInd_w);
        for (Enumeration enumer = __properties.keys(); enumer.hasMoreElements();) {
            PropertyKey key = (PropertyKey) enumer.nextElement();
            // Putting the same value back under its own key leaves the entry unchanged; only
            // inherited values are actually removed.
            setProperty(key, __properties.get(key));
        }
        // Restores both indent entries when either differs from what is inherited, so type and
        // width are written as a pair. For example, if the style gives type 3 with width 0 and
        // this table has type 3 with width 200, the loop drops the type and keeps the width, and
        // this step puts both back.
        if (null != tblInd_type && null != tblInd_w) {
            if (!inheritProperty(PROP_KEY_tblInd_type, tblInd_type)
                    || !inheritProperty(PROP_KEY_tblInd_w, tblInd_w)) {
                __properties.put(PROP_KEY_tblInd_type, tblInd_type);
                __properties.put(PROP_KEY_tblInd_w, tblInd_w);
            }
        }
    }

    protected void setInStyle(boolean inStyle) {
        this.isInStyle = inStyle;
    }

    /**
     * 속성 상속에 사용할 테이블 스타일을 설정한다.
     */
    public void setTblStyle(StyleTable tblStyle) {
        this.tblStyle = tblStyle;
    }

    // /////////////////////////////////////////////////////////////
    // 각 프로퍼티별 setter/getter들.
    // /////////////////////////////////////////////////////////////

    /**
     * Annotation
     */
    public void set_annotation(AML_annotation annotation) {
        // The value is stored unchecked, so a null argument makes Hashtable.put throw
        // NullPointerException.
        __properties.put(PROP_KEY_annotation, annotation);
    }

    /**
     * BiDirectional Table Layout
     */
    public void set_bidiVisual(boolean value) {
        // Stored as a boxed Boolean. write_bidiVisual writes true and false differently and writes
        // nothing when the property is absent.
        __properties.put(PROP_KEY_bidiVisual, value);
    }

    /**
     * Justification
     */
    public void set_jc(int tblAlignment) {
        // The debug check limits alignment to 0..3 because write_jc uses it as an index into
        // JC_NAME; without Debug.DEBUG any int is stored.
        if (Debug.DEBUG) Debug.ASSERT(0 <= tblAlignment && tblAlignment <= 3, "Invalid Value", true);
        __properties.put(PROP_KEY_jc, IntegerPool.getInteger(tblAlignment));
    }

    /**
     * Shading
     */
    public void set_shd(W_shd shd) {
        // A null shading is ignored and leaves any earlier value in place; the same holds for
        // borders and cell margins below.
        if (shd != null) {
            __properties.put(PROP_KEY_shd, shd);
        }
    }

    /**
     * Table Borders
     */
    public void set_tblBorders(W_tblBorders borders) {
        if (borders != null) {
            __properties.put(PROP_KEY_tblBorders, borders);
        }
    }

    /**
     * Default Table Cell Margins
     */
    public void set_tblCellMar(W_tblCellMar tblWidthDefault) {
        if (tblWidthDefault != null) {
            __properties.put(PROP_KEY_tblCellMar, tblWidthDefault);
        }
    }

    /**
     * @param type
     *            0 또는 3
     */
    public void set_tblCellSpacing_type(int type) {
        // The debug check accepts only 0 or 3. write_tblCellSpacing writes "0" for 0 and the
        // halved width for 3.
        if (Debug.DEBUG) Debug.ASSERT(type == 0 || type == 3, "Invalid Value", true);
        __properties.put(PROP_KEY_tblCellSpacing_type, IntegerPool.getInteger(type));
    }

    /**
     * Default Cell Spacing Within a Table
     * 
     * @param val
     *            0~1213
     */
    public void set_tblCellSpacing_w(int val) {
        // The type must be set before the width; these checks run only when Debug.DEBUG is on.
        if (Debug.DEBUG) Debug.ASSERT(get_tblCellSpacing_type() != null, "type이 설정되지 않았습니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblCellSpacing_type().intValue() != 1, "type이 auto일 때는 이 값을 설정할 수 없습니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(0 <= val && val <= 1213, "Invalid Value", true);
        // The width is stored as given and halved when written, so 200 is written as "100".
        __properties.put(PROP_KEY_tblCellSpacing_w, IntegerPool.getInteger(val));
    }

    /**
     * @param type
     *            1 또는 3
     */
    public void set_tblInd_type(int type) {
        // The debug check accepts only 1 or 3. For type 1, write_tblInd writes "0", and for type 3
        // it writes the stored width.
        if (Debug.DEBUG) Debug.ASSERT(type == 1 || type == 3, "Invalid Value", true);
        __properties.put(PROP_KEY_tblInd_type, IntegerPool.getInteger(type));
    }

    /**
     * Preferred Table Indent
     * 
     * @param dxaInd
     *            -21597~21597
     */
    public void set_tblInd_w(int dxaInd) {
        // set_tblInd_type must be called first; the range check allows negative indents.
        if (Debug.DEBUG) Debug.ASSERT(get_tblInd_type() != null, "type이 설정되지 않았습니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(-21597 <= dxaInd && dxaInd <= 21597, "Invalid Value", true);
        __properties.put(PROP_KEY_tblInd_w, IntegerPool.getInteger(dxaInd));
    }

    /**
     * Preferred Table Layout
     */
    public void set_tblLayout(int type) {
        // Layout 0 or 1 indexes TBLLAYOUT_NAME when written, and 0 is never written.
        if (Debug.DEBUG) {
            Debug.ASSERT(type == 0 || type == 1, "Invalid Value", true);
        }
        __properties.put(PROP_KEY_tblLayout, IntegerPool.getInteger(type));
    }

    /**
     * Table Look
     * 
     * @param tblLook
     *            0~4294967295
     */
    public void set_tblLook(long tblLook) {
        // The range is that of an unsigned 32-bit value, which is why a long is taken and boxed as
        // Long.
        if (Debug.DEBUG) Debug.ASSERT(0 <= tblLook && tblLook <= 0xffffffffl, "Invalid Value", true);
        __properties.put(PROP_KEY_tblLook, new Long(tblLook));
    }

    /**
     * Floating Table Allows Overlap. (text wrapping이 around일 때만 해당)
     */
    public void set_tblOverlap(int overlap) {
        // Overlap is meant only for floating tables, so text wrapping must already be set to true;
        // the checks run only in debug mode.
        if (Debug.DEBUG) Debug.ASSERT(overlap == 0 || overlap == 1, "Invalid Value", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "tblTextwrapping이 설정 안됨.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "text wrapping이 around일 때만 설정 가능");
        __properties.put(PROP_KEY_tblOverlap, IntegerPool.getInteger(overlap));
    }

    /**
     * Table Style
     */
    public void set_tblStyle(String tblStyleName) {
        // A copy of the name is stored, so a null name throws NullPointerException here.
        __properties.put(PROP_KEY_tblStyle, new String(tblStyleName));
    }

    /**
     * Banding Size by Columns for Table Style.
     */
    public void set_tblStyleColBandSize(int size) {
        // Band sizes have no range check and are written as plain decimal values.
        __properties.put(PROP_KEY_tblStyleColBandSize, IntegerPool.getInteger(size));
    }

    /**
     * Banding Size by Row for Table Style.
     */
    public void set_tblStyleRowBandSize(int size) {
        __properties.put(PROP_KEY_tblStyleRowBandSize, IntegerPool.getInteger(size));
    }

    /**
     * Table is Text Wrapped.
     */
    public void set_tblTextwrapping(boolean textwrapping) {
        if (Debug.DEBUG) Debug.ASSERT(!textwrapping || textwrapping, "Invalid Value", true);
        // True lets write_tblpPr and write_tblOverlap write their elements; false suppresses both.
        // An absent value behaves like true in those writers.
        __properties.put(PROP_KEY_tblTextWrapping, textwrapping);
    }

    /**
     * Preferred Table Width type.
     * 
     * @param type
     *            1, 2, 3
     */
    public void set_tblW_type(int type) {
        // In debug mode only types 1, 2 and 3 pass. The type later indexes W_TYPE_NAME in
        // write_tblW.
        if (Debug.DEBUG) {
            switch (type) {
            case 1:
            case 2:
            case 3:
                break;
            default:
                Debug.ASSERT(false, "Invalid Value", true);
                break;
            }
        }
        __properties.put(PROP_KEY_tblW_type, IntegerPool.getInteger(type));
    }

    /**
     * Preferred Table Width.
     * 
     * @param val
     *            <br>
     *            type이 3일 때는, 0~31678 <br>
     *            type이 2일 때는, 0~5000 <br>
     */
    public void set_tblW_w(double val) {
        // The width range depends on the type set beforehand: type 3 allows 0..31678, type 2
        // allows 0..5000, and type 1 is not checked.
        if (Debug.DEBUG) Debug.ASSERT(get_tblW_type() != null, "type이 설정되지 않았습니다.", true);
        if (Debug.DEBUG) {
            if (get_tblW_type().intValue() == 3) {
                Debug.ASSERT(0 <= val && val <= 31678, "Invalid Value", true);
            } else if (get_tblW_type().intValue() == 2) {
                Debug.ASSERT(0 <= val && val <= 5000, "Invalid Value", true);
            }
        }
        // The width is written truncated, so 1440.7 is written as "1440".
        __properties.put(PROP_KEY_tblW_w, new Double(val));
    }

    /**
     * Preferred Floating Table Properties.(0~31678)
     */
    public void set_tblpPr_bottomFromText(int val) {
        // Each floating-position setter requires text wrapping to be set to true first; otherwise
        // write_tblpPr would not write the value.
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        if (Debug.DEBUG) Debug.ASSERT(0 <= val && val <= 31678, "Invalid Value", true);
        __properties.put(PROP_KEY_tblpPr_bottomFromText, IntegerPool.getInteger(val));
    }

    /**
     * Preferred Floating Table Properties.(0~2)
     */
    public void set_tblpPr_horzAnchor(int horzAnchor) {
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        if (Debug.DEBUG) Debug.ASSERT(0 <= horzAnchor && horzAnchor <= 2, "Invalid Value", true);
        __properties.put(PROP_KEY_tblpPr_horzAnchor, IntegerPool.getInteger(horzAnchor));
    }

    /**
     * Preferred Floating Table Properties.(0~31678)
     */
    public void set_tblpPr_leftFromText(int val) {
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        if (Debug.DEBUG) Debug.ASSERT(0 <= val && val <= 31678, "Invalid Value", true);
        __properties.put(PROP_KEY_tblpPr_leftFromText, IntegerPool.getInteger(val));
    }

    /**
     * Preferred Floating Table Properties.(0~31678)
     */
    public void set_tblpPr_rightFromText(int val) {
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        if (Debug.DEBUG) Debug.ASSERT(0 <= val && val <= 31678, "Invalid Value", true);
        __properties.put(PROP_KEY_tblpPr_rightFromText, IntegerPool.getInteger(val));
    }

    /**
     * Preferred Floating Table Properties.(-31678~31678). 음수도 가질 수 있음을 주목하라.
     */
    public void set_tblpPr_tblpX(int val) {
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        if (Debug.DEBUG) Debug.ASSERT(-31678 <= val && val <= 31678, "Invalid Value", true);
        // tblpX and tblpXSpec are meant to exclude each other. If both are present anyway,
        // write_tblpPr writes only tblpX.
        if (Debug.DEBUG) Debug.ASSERT(!this.__properties.containsKey(PROP_KEY_tblpPr_tblpXSpec), "tblpPr_tblpXSpec이 설정되어 있음. 동시 설정 불가");

        __properties.put(PROP_KEY_tblpPr_tblpX, IntegerPool.getInteger(val));
    }

    /**
     * Preferred Floating Table Properties.(0~4)
     */
    public void set_tblpPr_tblpXSpec(int tblpXSpec) {
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        if (Debug.DEBUG) Debug.ASSERT(0 <= tblpXSpec && tblpXSpec <= 4, "Invalid Value", true);
        if (Debug.DEBUG) Debug.ASSERT(!this.__properties.containsKey(PROP_KEY_tblpPr_tblpX), "tblpPr_tblpX가 설정되어 있음, 동시 설정 불가", true);
        __properties.put(PROP_KEY_tblpPr_tblpXSpec, IntegerPool.getInteger(tblpXSpec));
    }

    /**
     * Preferred Floating Table Properties.(-31678~31678). 음수도 가질 수 있음을 주목하라.
     */
    public void set_tblpPr_tblpY(int val) {
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        if (Debug.DEBUG) Debug.ASSERT(-31678 <= val && val <= 31678, "Invalid Value", true);
        // tblpY and tblpYSpec exclude each other in the same way, and tblpY takes precedence when
        // written.
        if (Debug.DEBUG) Debug.ASSERT(!this.__properties.containsKey(PROP_KEY_tblpPr_tblpYSpec), "tblpPr_tblpYSpec이 설정되어 있음. 동시 설정 불가", true);

        __properties.put(PROP_KEY_tblpPr_tblpY, IntegerPool.getInteger(val));
    }

    /**
     * Preferred Floating Table Properties.(0~5)
     */
    public void set_tblpPr_tblpYSpec(int tblpYSpec) {
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        // The vertical spec also requires the vertical anchor to be set before it.
        if (Debug.DEBUG) Debug.ASSERT(get_tblpPr_vertAnchor() != null, "Vertical Anchor가 먼저 설정되어야 함.", true);
        if (Debug.DEBUG) Debug.ASSERT(0 <= tblpYSpec && tblpYSpec <= 5, "Invalid Value", true);
        if (Debug.DEBUG) Debug.ASSERT(!this.__properties.containsKey(PROP_KEY_tblpPr_tblpY), "tblpPr_tblpY가 설정되어 있음, 동시 설정 불가", true);

        __properties.put(PROP_KEY_tblpPr_tblpYSpec, IntegerPool.getInteger(tblpYSpec));
    }

    /**
     * Preferred Floating Table Properties.(0~31678)
     */
    public void set_tblpPr_topFromText(int val) {
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        if (Debug.DEBUG) Debug.ASSERT(0 <= val && val <= 31678, "Invalid Value", true);
        __properties.put(PROP_KEY_tblpPr_topFromText, IntegerPool.getInteger(val));
    }

    /**
     * Preferred Floating Table Properties.(0~2)
     */
    public void set_tblpPr_vertAnchor(int vertAnchor) {
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);
        if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);
        // The anchor value is later used as an index into IAnchor.ANCHOR_NAME, and 1 is not
        // written.
        if (Debug.DEBUG) Debug.ASSERT(0 <= vertAnchor && vertAnchor <= 2, "Invalid Value", true);
        __properties.put(PROP_KEY_tblpPr_vertAnchor, IntegerPool.getInteger(vertAnchor));
    }

    /**
     * The call sequence fixes the order of the child elements in the output. Borders, shading and
     * annotation serialize themselves through their own exportXML.
     */
    public void writeProperties(W_wordDocument document, SimpleXmlSerializer serializer) throws IOException,
            InvalidFormatException {
        write_tblStyle(serializer);
        write_tblpPr(serializer);
        write_tblOverlap(serializer);
        write_bidiVisual(serializer);
        write_tblStyleRowBandSize(serializer);
        write_tblStyleColBandSize(serializer);
        write_tblW(serializer);
        write_jc(serializer);
        write_tblCellSpacing(serializer);
        write_tblInd(serializer);
        if (get_tblBorders() != null) {
            get_tblBorders().exportXML(document, serializer);
        }
        if (get_shd() != null) {
            get_shd().exportXML(document, serializer);
        }
        write_tblLayout(serializer);
        write_tblCellMar(document, serializer);
        write_tblLook(serializer);
        if (get_annotation() != null) {
            get_annotation().exportXML(document, serializer);
        }
    }

    /**
     * True produces an empty w:bidiVisual, false produces one with w:val="off", and an absent
     * value produces nothing.
     */
    public void write_bidiVisual(SimpleXmlSerializer serializer) throws IOException {
        Boolean bidiVisual = get_bidiVisual();
        if (bidiVisual != null) {
            if (bidiVisual.booleanValue()) {
                serializer.writeEmptyElement("w:bidiVisual");
            } else {
                serializer.writeStartElement("w:bidiVisual");
                serializer.writeAttribute("w:val", "off");
                serializer.writeEndElement();
            }
        }
    }

    public void write_jc(SimpleXmlSerializer serializer) throws IOException {
        Integer alignment = get_jc();
        if (alignment != null) {
            if (Debug.DEBUG) Debug.ASSERT(get_jc() != null, "테이블의 정렬값이 설정되지 않았습니다.", true);
            // Alignment 0 is left out; any other value is written by name from JC_NAME.
            if (alignment.intValue() != 0) {
                serializer.writeStartElement("w:jc");
                serializer.writeAttribute("w:val", JC_NAME[alignment.intValue()]);
                serializer.writeEndElement();
            }
        }
    }

    public void write_tblCellMar(W_wordDocument document, SimpleXmlSerializer serializer) throws IOException {
        if (get_tblCellMar() != null) {
            get_tblCellMar().exportXML(document, serializer);
        }
    }

    /**
     * Types 0 and 1 write a width of "0". Type 3 writes half the stored width using integer
     * division, so 201 is written as "100".
     */
    public void write_tblCellSpacing(SimpleXmlSerializer serializer) throws IOException {
        if (get_tblCellSpacing_type() != null) {
            int type = get_tblCellSpacing_type().intValue();
            serializer.writeStartElement("w:tblCellSpacing");
            String val = null;
            switch (type) {
            case 0:
            case 1:
                val = "0";
                break;
            case 3:
                if (Debug.DEBUG) Debug.ASSERT(get_tblCellSpacing_w() != null, "값이 설정되지 않았습니다.", true);
                val = String.valueOf(get_tblCellSpacing_w().intValue() / 2);
                break;
            default:
                if (Debug.DEBUG) Debug.ASSERT(false, "타입이 잘못 되었습니다.", true);
                break;
            }
            serializer.writeAttribute("w:w", val);
            // The numeric type indexes W_TYPE_NAME, so it must lie within that array.
            serializer.writeAttribute("w:type", W_TYPE_NAME[type]);
            serializer.writeEndElement();
        }
    }

    /**
     * Types 2 and 3 write the stored width as it is, and type 1 writes "0"; nothing is written
     * when no type is stored.
     */
    public void write_tblInd(SimpleXmlSerializer serializer) throws IOException {
        if (get_tblInd_type() != null) {
            int type = 0;
            if (get_tblInd_type() != null) {
                type = get_tblInd_type().intValue();
            } else {
                type = 1;
            }
            serializer.writeStartElement("w:tblInd");
            String val = null;
            switch (type) {
            case 2:
                if (Debug.DEBUG) Debug.ASSERT(get_tblInd_w() != null, "tblInd_w값이 설정되지 않았습니다.", true);
                val = String.valueOf(get_tblInd_w().intValue());
                break;
            case 3:
                if (Debug.DEBUG) Debug.ASSERT(get_tblInd_w() != null, "tblInd_w 값이 설정되지 않았습니다.", true);
                val = String.valueOf(get_tblInd_w().intValue());
                break;
            case 1:
                val = "0";
                break;
            case 0:
                val = "0";
                // falls through to the assertion
            default:
                if (Debug.DEBUG) Debug.ASSERT(false, "타입이 잘못 되었습니다.", true);
                break;
            }
            serializer.writeAttribute("w:w", val);
            // The type name comes from W_TYPE_NAME, indexed by the stored type.
            serializer.writeAttribute("w:type", W_TYPE_NAME[type]);
            serializer.writeEndElement();
        }
    }

    /**
     * Only a non-zero layout is written, named through TBLLAYOUT_NAME; 0, which is also the key
     * default, produces no element.
     */
    public void write_tblLayout(SimpleXmlSerializer serializer) throws IOException {
        if (get_tblLayout() != null) {
            if (get_tblLayout().intValue() != 0) {
                serializer.writeStartElement("w:tblLayout");
                serializer.writeAttribute("w:type", TBLLAYOUT_NAME[get_tblLayout().intValue()]);
                serializer.writeEndElement();
            }
        }
    }

    /**
     * The look value is written as hex of at least four digits, uppercased, so 0x4A0 becomes
     * "04A0".
     */
    public void write_tblLook(SimpleXmlSerializer serializer) throws IOException {
        if (get_tblLook() != null) {
            serializer.writeStartElement("w:tblLook");

            // 네 자리 이상의 16진수 문자열
            String val = __make_tblLook_string(get_tblLook().longValue());

            serializer.writeAttribute("w:val", "" + val.toUpperCase());
            serializer.writeEndElement();
        }
    }

    /**
     * Overlap is written only when text wrapping is absent or true.
     */
    public void write_tblOverlap(SimpleXmlSerializer serializer) throws IOException {
        if (get_tblOverlap() != null) {
            if (Debug.DEBUG) Debug.ASSERT(get_tblTextwrapping() != null, "text wrapping 설정 안됨", true);
            if (get_tblTextwrapping() == null || get_tblTextwrapping().booleanValue()) {
                // Returning before writeStartElement leaves no element started, so an overlap of 0
                // produces no output; 1 is written as "Never".
                if (get_tblOverlap().intValue() == 0x0)
                    return;
                serializer.writeStartElement("w:tblOverlap");
                switch (get_tblOverlap().intValue()) {
                case 0x0:
                    serializer.writeAttribute("w:val", "Allow");
                    break;
                case 0x1:
                    serializer.writeAttribute("w:val", "Never");
                    break;
                default:
                    break;
                }
                serializer.writeEndElement();
            }
        }
    }

    /**
     * The style name is written as stored, with no check against the document's styles.
     */
    public void write_tblStyle(SimpleXmlSerializer serializer) throws IOException {
        if (get_tblStyle() != null) {
            serializer.writeStartElement("w:tblStyle");
            serializer.writeAttribute("w:val", get_tblStyle().toString());
            serializer.writeEndElement();
        }
    }

    public void write_tblStyleColBandSize(SimpleXmlSerializer serializer) throws IOException {
        if (get_tblStyleColBandSize() != null) {
            serializer.writeStartElement("w:tblStyleColBandSize");
            serializer.writeAttribute("w:val", Integer.toString(get_tblStyleColBandSize().intValue()));
            serializer.writeEndElement();
        }
    }

    public void write_tblStyleRowBandSize(SimpleXmlSerializer serializer) throws IOException {
        if (get_tblStyleRowBandSize() != null) {
            serializer.writeStartElement("w:tblStyleRowBandSize");
            serializer.writeAttribute("w:val", Integer.toString(get_tblStyleRowBandSize().intValue()));
            serializer.writeEndElement();
        }
    }

    /**
     * Tables inside a style (isInStyle true) never write a preferred width.
     */
    public void write_tblW(SimpleXmlSerializer serializer) throws IOException {
        if (isInStyle())
            return;
        if (get_tblW_type() != null) {
            int type = get_tblW_type().intValue();
            serializer.writeStartElement("w:tblW");
            String val = null;
            // Types 2 and 3 write the stored width truncated to a long, and type 1 writes "0".
            switch (type) {
            case 2:
            case 3:
                if (Debug.DEBUG) Debug.ASSERT(get_tblW_w() != null, "테이블 너비값이 설정되지 않았습니다.", true);
                val = String.valueOf(get_tblW_w().longValue());
                break;
            case 1:
                val = "0";
                break;
            default:
                if (Debug.DEBUG) Debug.ASSERT(false, "타입이 잘못 되었습니다." + type, true);
                break;
            }
            serializer.writeAttribute("w:w", val);
            serializer.writeAttribute("w:type", W_TYPE_NAME[type]);
            serializer.writeEndElement();
        }
    }

    /**
     * textwrapping이 none일 때는 속성을 쓰지 않는다.<br>
     */
    public void write_tblpPr(SimpleXmlSerializer serializer) throws IOException {
        // The position element is written only when text wrapping is absent or true and at least
        // one of the ten position properties is set.
        if (get_tblTextwrapping() == null || get_tblTextwrapping().booleanValue()) {
            if (null != get_tblpPr_leftFromText() || null != get_tblpPr_rightFromText() || null != get_tblpPr_topFromText()
                    || null != get_tblpPr_bottomFromText() || null != get_tblpPr_vertAnchor() || null != get_tblpPr_horzAnchor()
                    || null != get_tblpPr_tblpX() || null != get_tblpPr_tblpXSpec() || null != get_tblpPr_tblpY()
                    || null != get_tblpPr_tblpYSpec()) {
                serializer.writeStartElement("w:tblpPr");

                // A distance of 0 is left out, so a zero distance and an absent distance produce
                // the same output.
                if (get_tblpPr_leftFromText() != null && get_tblpPr_leftFromText().intValue() != 0) {
                    serializer.writeAttribute("w:leftFromText", "" + String.valueOf(get_tblpPr_leftFromText().intValue()));
                }
                if (get_tblpPr_rightFromText() != null && get_tblpPr_rightFromText().intValue() != 0) {
                    serializer.writeAttribute("w:rightFromText", "" + String.valueOf(get_tblpPr_rightFromText().intValue()));
                }
                if (get_tblpPr_topFromText() != null && get_tblpPr_topFromText().intValue() != 0) {
                    serializer.writeAttribute("w:topFromText", "" + String.valueOf(get_tblpPr_topFromText().intValue()));
                }
                if (get_tblpPr_bottomFromText() != null && get_tblpPr_bottomFromText().intValue() != 0) {
                    serializer.writeAttribute("w:bottomFromText", "" + String.valueOf(get_tblpPr_bottomFromText().intValue()));
                }
                if (get_tblpPr_vertAnchor() != null) {
                    int vertAnchor = get_tblpPr_vertAnchor().intValue();
                    // Vertical anchor 1 and horizontal anchor 0 are left out; other values are
                    // written by name from IAnchor.ANCHOR_NAME.
                    if (vertAnchor != 1) {
                        serializer.writeAttribute("w:vertAnchor", IAnchor.ANCHOR_NAME[vertAnchor]);
                    }
                }
                if (get_tblpPr_horzAnchor() != null) {
                    int horzAnchor = get_tblpPr_horzAnchor().intValue();
                    if (horzAnchor != 0) {
                        serializer.writeAttribute("w:horzAnchor", "" + IAnchor.ANCHOR_NAME[horzAnchor]);
                    }
                }
                // An explicit X offset wins over the X spec, and negative offsets are written as
                // they are, so -200 becomes w:tblpX="-200". Y is handled the same way below.
                if (get_tblpPr_tblpX() != null) {
                    serializer.writeAttribute("w:tblpX", "" + String.valueOf(get_tblpPr_tblpX().intValue()));
                } else if (get_tblpPr_tblpXSpec() != null) {
                    int tblpXSpec = get_tblpPr_tblpXSpec().intValue();
                    serializer.writeAttribute("w:tblpXSpec", X_ALIGN_NAME[tblpXSpec]);
                }
                if (get_tblpPr_tblpY() != null) {
                    serializer.writeAttribute("w:tblpY", "" + String.valueOf(get_tblpPr_tblpY().intValue()));
                } else if (get_tblpPr_tblpYSpec() != null) {
                    int tblpYSpec = get_tblpPr_tblpYSpec().intValue();
                    serializer.writeAttribute("w:tblpYSpec", Y_ALIGN_NAME[tblpYSpec]);
                }
                serializer.writeEndElement();
            }
        }
    }
}
