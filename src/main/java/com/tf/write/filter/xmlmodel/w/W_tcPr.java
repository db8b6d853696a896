/*
 * Models a table cell's properties and writes them out as a w:tcPr element. All values live in one
 * Hashtable keyed by the static PropertyKey constants. Typed getters and setters read and write
 * that table, and the write_ methods turn each entry into its child element during export.
 * inheritProperty checks a value against the assigned table style's cell properties, its based-on
 * style, or the key's default. setAllPropertiesAgain uses that check to drop entries that would
 * only repeat them. Call setTblStyle before setAllPropertiesAgain, and both before exportXML, so
 * the pruning takes the style into account in the output.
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

public class W_tcPr implements IXMLExporter, Cloneable, ITableValue {
    
//  gridspan 인접한 셀들이 하나로합쳐진 갯수
	public final static PropertyKey PROP_KEY_cnfStyle = new PropertyKey("cnfStyle", null); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_tcW = new PropertyKey("tcW", null); //$NON-NLS-1$
	
	public final static PropertyKey PROP_KEY_tcW_w = new PropertyKey("tcW-w", null); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_tcW_type = new PropertyKey("tcW-type", null); //$NON-NLS-1$
	/**
	 * Keys with a non-null default (gridSpan 1, vmerge 0, tcBorders, shd) let inheritProperty
	 * treat an equal value as redundant even when no table style is set.
	 */
	public final static PropertyKey PROP_KEY_gridSpan = new PropertyKey("gridSpan", IntegerPool.getInteger(1)); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_hmerge = new PropertyKey("hmerge", null); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_vmerge = new PropertyKey("vmerge", IntegerPool.getInteger(0)); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_tcBorders = new PropertyKey("tcBorders", W_tcBorders.DefaultTcBorders); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_shd = new PropertyKey("shd", W_shd.DefaultShd); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_noWrap = new PropertyKey("noWrap", null); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_tcMar = new PropertyKey("tcMar", null); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_textFlow = new PropertyKey("textFlow", null); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_tcFitText = new PropertyKey("tcFitText", null); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_vAlign = new PropertyKey("vAlign", null); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_gridCol = new PropertyKey("gridCol", null); //$NON-NLS-1$
	public final static PropertyKey PROP_KEY_annotation = new PropertyKey("annotation", null);
	
	/**
	 * Maps each PropertyKey to its value. A missing key means the property is unset, and an empty
	 * table makes exportXML write nothing at all.
	 */
	private Hashtable __properties;
	
    private StyleTable tblStyle;
	
	/**
	 * Only changed while Debug.DEBUG is on, where it backs the assertion that one instance is
	 * exported once.
	 */
	private boolean	__exported;
	
	public W_tcPr() {
		__properties = new Hashtable();
		__exported = false;
	}
	
	/**
	 * Stores a non-null value unless inheritProperty finds it already supplied by the style chain
	 * or the key's default. In that case any existing entry is removed instead. A null value
	 * leaves the table unchanged.
	 */
	private void setProperty(PropertyKey propKey, Object value) {
    	
		if (value != null) {
			// 스타일에서 상속되는 값이면 직접 속성으로 두지 않는다.
			if (inheritProperty(propKey, value)) {
				removeProperty(propKey);
			} else {
				__properties.put(propKey, value);
			}
		}
	}
    
    public void setTblStyle(StyleTable tblStyle) {
        this.tblStyle = tblStyle;
    }
    
    /**
     * The Hashtable copy shares its values. So the mutable border, shading, margin and text flow
     * objects are cloned and put again, which keeps edits on the copy from reaching the original.
     * The annotation and the table style stay shared, and the new instance's export flag starts
     * false.
     */
    public Object clone() {
		W_tcPr retval = new W_tcPr();
		retval.__properties = (Hashtable)this.__properties.clone();
	    retval.tblStyle = this.tblStyle;
		if(this.get_cellBorder() != null)
			retval.set_cellBorder((W_tcBorders)this.get_cellBorder().clone());
		if(this.get_shd() != null)
			retval.set_shd((W_shd)this.get_shd().clone());
		if(this.get_tcMar() != null)
			retval.set_tcMar((W_tcMar)this.get_tcMar().clone());
		if(this.get_textFlow() != null)
			retval.set_textFlow((W_textFlow)this.get_textFlow().clone());
		return retval;
	}
    
	/**
	 * In debug builds a second export of the same instance fails the assertion, so a property set
	 * written twice needs a clone. When the table is empty, not even an empty w:tcPr element is
	 * written.
	 */
	public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser)
			throws InvalidFormatException, IOException {
		
		///////////////////////////////////////////////////////////////////
		if (Debug.DEBUG) {
			Debug.ASSERT(__exported == false, "이미 사용된 instance입니다.", true);
			__exported = true;
		}
		///////////////////////////////////////////////////////////////////
		
		if (__properties.isEmpty())
			return;
		
		ser.writeStartElement("w:tcPr");
		writeProperties(doc, ser);
		ser.writeEndElement();
	}
    
	// 0: 없음, 1: 같은 값이 있음, 2: 다른 값이 있음
	public int getPropertyState(Object propKey, Object value) {
		
		if (__properties.containsKey(propKey)) {
			if (__properties.get(propKey).equals(value))
				return 1;
			else
				return 2;
		}
		
		return 0;
	}
    
	public AML_annotation get_annotation() {
	    return (AML_annotation) __properties.get(PROP_KEY_annotation);
	}
    
	public W_tcBorders get_cellBorder() {
		return (W_tcBorders) __properties.get(PROP_KEY_tcBorders);
	}

	public String get_cnfStyle() {
		return (String) __properties.get(PROP_KEY_cnfStyle);
	}
    
	public Integer get_gridCol() {
		return (Integer) __properties.get(PROP_KEY_gridCol);
	}
    
	public Integer get_gridSpan() {
		return (Integer) __properties.get(PROP_KEY_gridSpan);
	}

	public Integer get_hmerge() {
		return (Integer) __properties.get(PROP_KEY_hmerge);
	}

	public Boolean get_noWrap() {
		return (Boolean) __properties.get(PROP_KEY_noWrap);
	}
    
	public W_shd get_shd() {
		return (W_shd) __properties.get(PROP_KEY_shd);
	}
    
	public Boolean get_tcFitText() {
		return (Boolean) __properties.get(PROP_KEY_tcFitText);
	}
    
	public W_tcMar get_tcMar() {
		return (W_tcMar) __properties.get(PROP_KEY_tcMar);
	}
    
	public Integer get_tcW_type() {
		return (Integer) __properties.get(PROP_KEY_tcW_type);
	}
    
	public Integer get_tcW_w() {
		return (Integer) __properties.get(PROP_KEY_tcW_w);
	}
    
	public W_textFlow get_textFlow() {
		return (W_textFlow) __properties.get(PROP_KEY_textFlow);
	}
    
	public Integer get_vAlign_val() {
		return (Integer) __properties.get(PROP_KEY_vAlign);
	}
    
	public Integer get_vmerge() {
		return (Integer) __properties.get(PROP_KEY_vmerge);
	}

    /**
     * Decides whether value need not be stored directly. With a table style, the style's tcPr
     * answers first: an equal stored value means inherited, a different one means not, and no
     * entry defers to that tcPr's own style chain. If the style has no tcPr, the based-on style's
     * tcPr is asked instead. Failing those, the value counts as inherited only if it equals the
     * key's default. Example: with no style, gridSpan 1 matches default 1 and is inherited, while
     * gridSpan 2 is not.
     */
    public boolean inheritProperty (PropertyKey propKey, Object value) {

		if (tblStyle != null) {
		    
			W_tcPr styleTcPr = tblStyle.get_tcPr();
			
			if (styleTcPr == null) {
				W_style basedStyle = tblStyle.getBasedonStyle();
				if (basedStyle != null && basedStyle instanceof StyleTable
						&& ((StyleTable) basedStyle).get_tcPr() != null
						&& ((StyleTable) basedStyle).get_tcPr()
								.inheritProperty(propKey, value)) {
					return true;
				}
			} else {
				int curMeaning = styleTcPr.getPropertyState(propKey, value);

				if (curMeaning == 1)
					return true;
				else if (curMeaning == 2)
					return false;


				if (styleTcPr.inheritProperty(propKey, value))
					return true;
			}

			// Otherwise compare against the key's default value.
			if (value.equals(propKey.getDefaultValue()))
				return true;
			else
				return false;
			
		} else {
			
			// Most keys have a null default, so without a style none of their values count as
			// inherited.
			if (propKey.getDefaultValue() == null)
				return false;
			else if (propKey.getDefaultValue().equals(value))
				return true;
			else
				return false;
		}
	}
	
	public void removeProperty(PropertyKey propKey) {
		__properties.remove(propKey);
	}
	
	/**
	 * Passes every stored entry through setProperty again, so entries that now match the style or
	 * a default are removed. The public setters store values without this check, so run this after
	 * them and after setTblStyle.
	 */
	public void setAllPropertiesAgain() {
		PropertyKey propKey = null;
		Object value = null;
		for (Enumeration keys = __properties.keys(); keys.hasMoreElements();) {
			propKey = (PropertyKey) keys.nextElement();
			value = __properties.get(propKey);
			setProperty(propKey, value);
		}
	}
    
	public void set_annotation(AML_annotation annotation) {
	    __properties.put(PROP_KEY_annotation, annotation);
	}
    
	/**
	 * A null argument removes the entry instead of storing null, which a Hashtable would reject.
	 * The same holds for set_shd, set_tcMar and set_textFlow.
	 */
	public void set_cellBorder(W_tcBorders cellBorders) {
		
		if (cellBorders == null)
			removeProperty(PROP_KEY_tcBorders);
		else
			__properties.put(PROP_KEY_tcBorders, cellBorders);
	}

	public void set_cnfStyle(String cnfStyle) {
	    __properties.put(PROP_KEY_cnfStyle, cnfStyle);
	}
    
	public void set_gridCol(int gridCol) {
        __properties.put(PROP_KEY_gridCol, IntegerPool.getInteger(gridCol));
	}
	
	public void set_gridSpan(int gridSpan) {
        __properties.put(PROP_KEY_gridSpan, IntegerPool.getInteger(gridSpan));
	}

	/**
	 * Debug builds assert 1 or 2, the only values write_hmerge emits: 1 writes w:hmerge with val
	 * restart, and 2 writes an empty w:hmerge.
	 */
	public void set_hmerge(int hmerge) {

		if (Debug.DEBUG) {
			Debug.ASSERT(hmerge >= 1 && hmerge <= 2, "Invalid Value", true);
		}

		__properties.put(PROP_KEY_hmerge, IntegerPool.getInteger(hmerge));
	}
	
	public void set_noWrap(boolean noWrap) {
	    __properties.put(PROP_KEY_noWrap, noWrap);
	}
    
	public void set_shd(W_shd shd) {
	    
		if (shd == null)
			removeProperty(PROP_KEY_shd);
		else
			__properties.put(PROP_KEY_shd, shd);
	}

	public void set_tcFitText(boolean tcFitText) {
	    __properties.put(PROP_KEY_tcFitText, tcFitText);
	}
	
	public void set_tcMar(W_tcMar tcMar) {
		
		if (tcMar == null)
			removeProperty(PROP_KEY_tcMar);
		else
			__properties.put(PROP_KEY_tcMar, tcMar);
	}
    
	/**
	 * The value indexes W_TYPE_NAME in write_tcW, so the debug check accepts only 0 to 3.
	 */
	public void set_tcW_type(int tcW_type) {
		
		if (Debug.DEBUG) {
			switch (tcW_type) {
				case 0 :
				case 1 :
				case 2 :
				case 3 :
                    break;
                    
				default :
					Debug.ASSERT(false, "tcW type값이 바르지 않음.",
							true);
			}
		}

        __properties.put(PROP_KEY_tcW_type, IntegerPool.getInteger(tcW_type));
	}
	
	/**
	 * Stores the width under both tcW-w and gridCol. The debug checks read get_tcW_type, so
	 * set_tcW_type must be called first. write_tcW also needs a stored type whenever a width is
	 * stored. Range limits apply only for type 2 (0 to 5000) and type 3 (0 to 31678).
	 */
	public void set_tcW_w(int tcW_w) {
	    
		if (Debug.DEBUG) {
		    
			Debug.ASSERT(true, "cell 타입이 설정안됨.", true);
			if (get_tcW_type().intValue() == 2) {
				Debug.ASSERT(tcW_w >= 0 && tcW_w <= 5000,
						"Invalid Value", true);
			}
			
			if (get_tcW_type().intValue() == 3) {
				Debug.ASSERT(tcW_w >= 0 && tcW_w <= 31678,
						"Invalid Value", true);
			}
			
		}

        __properties.put(PROP_KEY_gridCol, IntegerPool.getInteger(tcW_w));
        __properties.put(PROP_KEY_tcW_w, IntegerPool.getInteger(tcW_w));
	}
    
	public void set_textFlow(W_textFlow textFlow) {
	    
		if (textFlow == null)
			removeProperty(PROP_KEY_textFlow);
		else
			__properties.put(PROP_KEY_textFlow, textFlow);
	}

	public void set_vAlign_val(int vAlign) {
	    __properties.put(PROP_KEY_vAlign, IntegerPool.getInteger(vAlign));
	}
    
	/**
	 * 0 is the key's default and writes nothing. 1 writes w:vmerge with val restart, and 2 writes
	 * an empty w:vmerge.
	 */
	public void set_vmerge(int vmerge) {

		if (Debug.DEBUG) {
			Debug.ASSERT(vmerge >= 0 && vmerge <= 2, "Invalid Value", true);
        }

        __properties.put(PROP_KEY_vmerge, IntegerPool.getInteger(vmerge));
	}
	
	/**
	 * Child elements are written in this fixed order: width, grid span, horizontal and vertical
	 * merge, borders, margins, shading, vertical alignment, no-wrap, text flow, fit-text,
	 * conditional style, then the annotation. Each writer skips its property when it is unset.
	 */
	public void writeProperties(W_wordDocument doc, SimpleXmlSerializer ser)
			throws IOException, InvalidFormatException {
	    
		write_tcW(ser);
		write_gridSpan(ser);
		write_hmerge(ser);
		write_vmerge(ser);
        
		if (get_cellBorder() != null)
			get_cellBorder().exportXML(doc, ser);
        
        write_tcMar(doc, ser);
        
		if (get_shd() != null)
			get_shd().exportXML(doc, ser);

		write_vAlign(ser);
		write_noWrap(ser);
        
		if (get_textFlow() != null)
			get_textFlow().exportXML(doc, ser);

		write_tcFitText(ser);
		write_cnfStyle(ser);
		
		if (get_annotation() != null)
	        get_annotation().exportXML(doc, ser);
	}

	public void write_cnfStyle(SimpleXmlSerializer ser) throws IOException {
	    
		if (get_cnfStyle() != null) {
			ser.writeStartElement("w:cnfStyle");
			ser.writeAttribute("w:val", get_cnfStyle());
			ser.writeEndElement();
		}
	}
    
	public void write_gridSpan(SimpleXmlSerializer ser) throws IOException {
	    
        // A span of 1 matches the key's default and is left out. For example, a span of 3 writes
        // w:gridSpan with val 3.
        if (get_gridSpan() != null && get_gridSpan().intValue() != 1) {
            ser.writeStartElement("w:gridSpan");
            ser.writeAttribute("w:val", get_gridSpan().toString());
            ser.writeEndElement();
		}
	}

	public void write_hmerge(SimpleXmlSerializer ser) throws IOException {
	    
        if (get_hmerge() != null) {
            switch (get_hmerge().intValue()) {
                case 1:
                    ser.writeStartElement("w:hmerge");
                    ser.writeAttribute("w:val", "restart");
                    ser.writeEndElement();
                    break;
                    
                case 2:
                    ser.writeEmptyElement("w:hmerge");
                    break;
                    
                default:
                    if (Debug.DEBUG) {
                        Debug.ASSERT(false, "Invalid Value", true);                        
                    }
            }
        }
	}
    
	public void write_noWrap(SimpleXmlSerializer ser) throws IOException {
	    
        // Only a stored true produces the empty w:noWrap element; false or unset writes nothing,
        // and write_tcFitText follows the same rule.
        if (get_noWrap() != null && get_noWrap().booleanValue())
            ser.writeEmptyElement("w:noWrap");
	}
    
	public void write_tcFitText(SimpleXmlSerializer ser) throws IOException {
	    
        if (get_tcFitText() != null && get_tcFitText().booleanValue())
            ser.writeEmptyElement("w:tcFitText");
	}
    
	public void write_tcMar(W_wordDocument doc, SimpleXmlSerializer ser)
			throws IOException {
	    
		if (get_tcMar() != null)
			get_tcMar().exportXML(doc, ser);
	}
    
	public void write_tcW(SimpleXmlSerializer ser) throws IOException {
	    
        if (get_tcW_w() != null) {
			if (Debug.DEBUG) {
                Debug.ASSERT((get_tcW_w() != null), "cell의 너비가 설정안됨.", true);
			}
            
			ser.writeStartElement("w:tcW");
            
			if (get_tcW_w() != null)
				ser.writeAttribute("w:w", get_tcW_w().toString());
            
            // Looks up the type name by index, so a width can only be written when a type is
            // stored as well.
            ser.writeAttribute("w:type", W_TYPE_NAME[get_tcW_type().intValue()]);
            ser.writeEndElement();
		}
	}
    
	public void write_vAlign(SimpleXmlSerializer ser) throws IOException {
	    
        if (get_vAlign_val() != null) {
            // 0 writes nothing, and 1 to 3 map to center, bottom and both. Any other value only
            // trips the debug assertion.
            switch (get_vAlign_val().intValue()) {
                case 0:
                    break;
                    
                case 1:
                    ser.writeStartElement("w:vAlign");
                    ser.writeAttribute("w:val", "center");
                    ser.writeEndElement();
                    
                    break;
                case 2:
                    ser.writeStartElement("w:vAlign");
                    ser.writeAttribute("w:val", "bottom");
                    ser.writeEndElement();
                    break;
                    
                case 3:
                    ser.writeStartElement("w:vAlign");
                    ser.writeAttribute("w:val", "both");
                    ser.writeEndElement();
                    
                    break;
                    
                default:
                    if (Debug.DEBUG) {
                        Debug.ASSERT(false, "cell의 수평정렬 값이 올바리지 않음.", true);
                    }
            }
        }
	}
    
	public void write_vmerge(SimpleXmlSerializer ser) throws IOException {
	    
        if (get_vmerge() != null) {
            
            // Values other than 1 and 2, including the default 0, write nothing and raise no
            // assertion.
            switch (get_vmerge().intValue()) {
                case 2:
                    ser.writeEmptyElement("w:vmerge");
                    break;
                    
                case 1:
                    ser.writeStartElement("w:vmerge");
                    ser.writeAttribute("w:val", "restart");                    
                    ser.writeEndElement();
                    break;
            }
		}
	}
}
