/*
 * Writes a w:tblPrEx element that records only where this object's table properties differ from
 * the base W_tblPr held in _tblPr. For each supported property, getPropertyState classifies the
 * key by whether the base, this object, or both contain it. Each writer picks its output from that
 * state, comparing the two values when both hold the key. exportXML runs the writers in a fixed
 * order: jc, tblCellSpacing, tblBorders, shd, tblCellMar. Several writers set or remove this
 * object's own properties while exporting.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.JDebug;

import java.io.IOException;
import java.util.Enumeration;

/**
 * XML Model for w:tblPrEx
 */
public class W_tblPrEx extends W_tblPr {

	/**
	 * The base the exception is compared against; the no-argument constructor leaves a new W_tblPr
	 * here, and set_tblPr ignores null.
	 */
	private W_tblPr _tblPr = new W_tblPr();
	
	public W_tblPrEx() {
		super();
	}
	
	public W_tblPrEx(W_tblPr src) {
		super();
		
		_tblPr = src;
	}

	public void set_tblPr(W_tblPr tblPr) {
		if(tblPr != null) {
			_tblPr = tblPr;
		}
	}
	
	public void copyProperties(W_tblPr src) {
		// Copies each non-null entry of src into this object's own table, overwriting entries with
		// the same key; _tblPr is left unchanged.
		Enumeration keys = src.__properties.keys();
		while(keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = src.__properties.get(key);
			if(value != null) {
				__properties.put(key, value);
			}
		}
	}
	
    /**
     * w:jc 엘리먼트를 쓴다. 
     * 
     * @throws IOException
     */    
    private void __write_jc(SimpleXmlSerializer serializer) 	throws IOException 		{
    	int valueState = getPropertyState(PROP_KEY_jc);
    	switch(valueState) {    		
        // The base sets alignment and this object does not, so an explicit "left" is written in
        // place of the base's value.
        case VS_PROP_IN_HTBLPR_NOT_IN_HTBLPREX :
        	serializer.writeStartElement("w:jc");
        	serializer.writeAttribute("w:val", "left");
        	serializer.writeEndElement();
        	break;
        case VS_PROP_NOT_IN_HTBLPR_IN_HTBLPREX :
        	serializer.writeStartElement("w:jc");
        	// The stored jc integer indexes JC_NAME, so it must lie within that array.
        	serializer.writeAttribute("w:val", JC_NAME[get_jc().intValue()]);
        	serializer.writeEndElement();
        	break;
        case VS_PROP_IN_BOTH :
        	// isEquals_jc returns false when either side is null, so a null on either side also
        	// leads to output.
        	if(!isEquals_jc()) {
        		serializer.writeStartElement("w:jc");
        		serializer.writeAttribute("w:val", JC_NAME[get_jc().intValue()]);
            	serializer.writeEndElement();
        	}
        	break;
        case VS_PROP_IN_BOTH_EQUAL :
        	break;
        default :
        	if(JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        	break;
    	}
	}

    /**
     * w:shd 엘리먼트를 쓴다.
     * 
     * @throws IOException
     */    
    private void __write_shd(W_wordDocument docx, SimpleXmlSerializer serializer) 	throws IOException 		{
    	int valueState = getPropertyState(PROP_KEY_shd);
    	switch(valueState) {
        case VS_PROP_IN_HTBLPR_NOT_IN_HTBLPREX :
        	// Stores a new W_shd on this object and writes it, in place of the base's shading.
        	set_shd(new W_shd());
        	get_shd().exportXML(docx, serializer);
        	break;
        case VS_PROP_NOT_IN_HTBLPR_IN_HTBLPREX :
        	get_shd().exportXML(docx, serializer);
        	break;
        case VS_PROP_IN_BOTH :
        	if(!isEquals_shd()) {
        		get_shd().exportXML(docx, serializer);
        	}
        	break;
        case VS_PROP_IN_BOTH_EQUAL :
        	break;
        default :
        	if(JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        	break;
    	}
	}
	
    /**
     * w:tblBorders 엘리먼트를 쓴다. 
     * 
     * @throws IOException
     */    
    private void __write_tblBorders(W_wordDocument docx, SimpleXmlSerializer serializer) 	throws IOException 		{
    	int valueState = getPropertyState(PROP_KEY_tblBorders);
    	switch(valueState) {
        case VS_PROP_IN_HTBLPR_NOT_IN_HTBLPREX :
        	// 할필요가없다.
        	break;
        case VS_PROP_NOT_IN_HTBLPR_IN_HTBLPREX :
        	break;
        // Borders are written only when both sides hold them; modify_tblBorders may remove them,
        // hence the null check.
        case VS_PROP_IN_BOTH :
        	modify_tblBorders();
        	if(get_tblBorders() != null) {
        		get_tblBorders().exportXML(docx, serializer);
        	}
        	break;
        case VS_PROP_IN_BOTH_EQUAL :
        	break;
        default :
        	if(JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        	break;
    	}
	}
	
    /**
     * w:tblCellMar 엘리먼트를 쓴다. 
     * 
     * @throws IOException
     */    
    private void __write_tblCellMar(W_wordDocument docx, SimpleXmlSerializer serializer) 	throws IOException 		{
    	int valueState = getPropertyState(PROP_KEY_tblCellMar);
    	switch(valueState) {
        case VS_PROP_IN_HTBLPR_NOT_IN_HTBLPREX :
        	// Margins derived from the base's through modifyTblCellMarExDefault are stored on this
        	// object before writing.
        	W_tblCellMar tblCellMar = new W_tblCellMar();
        	tblCellMar.modifyTblCellMarExDefault(_tblPr.get_tblCellMar());
        	set_tblCellMar(tblCellMar);
        	if(get_tblCellMar() != null) {
        		get_tblCellMar().exportXML(docx, serializer);
        	}
        	break;
        case VS_PROP_NOT_IN_HTBLPR_IN_HTBLPREX :
        	break;
        case VS_PROP_IN_BOTH :
        	modify_tblCellMar();
			if(get_tblCellMar() != null) {
				get_tblCellMar().exportXML(docx, serializer);
			}
        	break;
        case VS_PROP_IN_BOTH_EQUAL :
        	break;
        default :
        	if(JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        	break;
    	}
	}

	public boolean isEquals_jc() {
		if(_tblPr.get_jc() != null && get_jc() != null) {
			return _tblPr.get_jc().equals(get_jc());
		}
		return false;
	}

	public boolean isEquals_tblCellSpacing() {
		// Spacing counts as equal only when type and width are non-null on both sides and both
		// pairs match; any null gives false, so spacing is then written.
		if(_tblPr.get_tblCellSpacing_type() != null && _tblPr.get_tblCellSpacing_w() != null &&
				get_tblCellSpacing_type() != null && get_tblCellSpacing_w() != null) {
			return _tblPr.get_tblCellSpacing_type().equals(get_tblCellSpacing_type()) && 
					_tblPr.get_tblCellSpacing_w().equals(get_tblCellSpacing_w());
		}
		return false;
	}
	
	private boolean isEquals_shd() {
		if(_tblPr.get_shd() != null && get_shd() != null) {
			return _tblPr.get_shd().equals(get_shd());
		}
		return false;
	}
	
	private void modify_tblBorders() {
		if(_tblPr.get_tblBorders() != null && get_tblBorders() != null) {
			W_tblBorders srcTblBorders = _tblPr.get_tblBorders();
			W_tblBorders expTblBorders = get_tblBorders();
			// Reduces this object's borders in place against the base's; when nothing remains the
			// property is removed so no empty element is written.
			expTblBorders.modifyTblPrBordersEx(srcTblBorders);
			if(expTblBorders.isEmpty()) {
				remove_tblBorders();
			}
		}
	}
	
	private void modify_tblCellMar() {
		if(_tblPr.get_tblCellMar() != null && get_tblCellMar() != null) {
			W_tblCellMar tblCellMar = get_tblCellMar();
			tblCellMar.modifyTblCellMarEx(_tblPr.get_tblCellMar());
			if(get_tblCellMar().isEmpty()) remove_tblCellMar();
		}
	}
	
	@Override
	public void write_tblCellSpacing(SimpleXmlSerializer serializer)		throws IOException 		{
    	// Only the type key decides the case; the width key is not checked.
    	int valueState = getPropertyState(PROP_KEY_tblCellSpacing_type);
    	switch(valueState) {
        case VS_PROP_IN_HTBLPR_NOT_IN_HTBLPREX :
        	// Type 0 and width 0 are stored on this object before the parent writer runs.
        	set_tblCellSpacing_type(0);
        	set_tblCellSpacing_w(0);
        	super.write_tblCellSpacing(serializer);
        	break;
        case VS_PROP_NOT_IN_HTBLPR_IN_HTBLPREX :
        	super.write_tblCellSpacing(serializer);
        	break;
        case VS_PROP_IN_BOTH :
        	if(!isEquals_tblCellSpacing()) {
        		super.write_tblCellSpacing(serializer);
        	}
        	break;
        case VS_PROP_IN_BOTH_EQUAL :
        	break;
        default :
        	if(JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        	break;
    	}
	}

	@Override
	public void exportXML(W_wordDocument docx, SimpleXmlSerializer serializer) 		throws IOException 		{
		// With no properties of its own nothing is written, so the base-only cases below are
		// reached only when this object holds at least one property.
		if( !this.isEmptyProp() ) {
			serializer.writeStartElement("w:tblPrEx");
			__write_jc(serializer);
			this.write_tblCellSpacing(serializer);
			__write_tblBorders(docx, serializer);
			__write_shd(docx, serializer);
			__write_tblCellMar(docx, serializer);
			serializer.writeEndElement();
		}
	}
	
    protected static final int VS_PROP_IN_HTBLPR_NOT_IN_HTBLPREX = 1;
    protected static final int VS_PROP_NOT_IN_HTBLPR_IN_HTBLPREX = 2;
    protected static final int VS_PROP_IN_BOTH_EQUAL = 3;
    protected static final int VS_PROP_IN_BOTH = 0;

    /**
     * Containment alone decides: base only gives 1, here only gives 2, both gives 0 and neither
     * gives 3, so equal values still give 0 and are compared by the writers.
     */
    private int getPropertyState(Object propKey) {
    	if(_tblPr.containsKey(propKey)) {
    		if(this.containsKey(propKey)) return VS_PROP_IN_BOTH;
    		else return VS_PROP_IN_HTBLPR_NOT_IN_HTBLPREX;
    	} else {
    		if(this.containsKey(propKey)) return VS_PROP_NOT_IN_HTBLPR_IN_HTBLPREX;
    		else return VS_PROP_IN_BOTH_EQUAL;
    	}
    }
}
