/*
 * Holds one conditional override of a table style: a numeric region type and up to five optional
 * property blocks for paragraph, run, table, row and cell. exportXML writes a w:tblStylePr
 * element, maps the type to its w:type attribute, then writes each non-null block in the order
 * pPr, rPr, tblPr, trPr, tcPr.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IStyleOverrideTypeValue;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * XML Model for w:tblStylePr
 */
public class W_tblStylePr implements IXMLExporter, IStyleOverrideTypeValue {

	/**
	 * Region code 1 to 12 as mapped in _writeAttribute; it stays 0 until set_type is called.
	 */
	private int _type;
	private W_pPr _pPr = null;
	private W_rPr _rPr = null;
	private W_tblPr _tblPr = null;
	private W_trPr _trPr = null;
	private W_tcPr _tcPr = null;


	
    public int	get_type() { 
    	return _type; 
    }
    
    public W_pPr get_pPr() {
    	return _pPr;
    }
    
    public W_rPr get_rPr() {
    	return _rPr;
    }
    
    public W_tblPr get_tblPr() {
    	return _tblPr;
    }
    
    public W_trPr get_trPr() {
    	return _trPr;
    }
    
    public W_tcPr get_tcPr() {
    	return _tcPr;
    }
    
    public void		set_type(int type) { 
    	_type = type; 
    }
    
    public void set_pPr( W_pPr a_pPr ) {
    	_pPr = a_pPr;
    }
    
    public void set_rPr( W_rPr a_rPr ) {
    	_rPr = a_rPr;
    }
    
    public void set_tblPr( W_tblPr tblPr ) {
    	_tblPr = tblPr;
    }
    
    public void set_trPr( W_trPr a_trPr ) {
    	_trPr = a_trPr;
    }
    
    public void set_tcPr( W_tcPr a_tcPr ) {
    	_tcPr = a_tcPr;
    }

	private void _writeAttribute(W_wordDocument docx, SimpleXmlSerializer serializer) 	throws IOException 		{
		// Example: type 7 writes w:type="band1Horz" and 12 writes "swCell"; any other code,
		// including the default 0, writes no attribute and calls the assertion without a
		// JDebug.DEBUG check.
		switch (get_type()) {
		case 1: 
			serializer.writeAttribute( "w:type", "firstRow");
			break;
		case 2: 
			serializer.writeAttribute( "w:type", "lastRow");
			break;
		case 3: 
			serializer.writeAttribute( "w:type", "firstCol");
			break;
		case 4: 
			serializer.writeAttribute( "w:type", "lastCol");
			break;
		case 5: 
			serializer.writeAttribute( "w:type", "band1Vert");
			break;
		case 6: 
			serializer.writeAttribute( "w:type", "band2Vert");
			break;
		case 7: 
			serializer.writeAttribute( "w:type", "band1Horz");
			break;
		case 8: 
			serializer.writeAttribute( "w:type", "band2Horz");
			break;
		case 9: 
			serializer.writeAttribute( "w:type", "neCell");
			break;
		case 10: 
			serializer.writeAttribute( "w:type", "nwCell");
			break;
		case 11: 
			serializer.writeAttribute( "w:type", "seCell");
			break;
		case 12: 
			serializer.writeAttribute( "w:type", "swCell");
			break;
		default:
			JDebug.ASSERT(false, "Invalid Value", true);
		    break;
		}
	}

	@Override
	public void exportXML(W_wordDocument docx, SimpleXmlSerializer serializer) 	throws InvalidFormatException, IOException 	{
		serializer.writeStartElement("w:tblStylePr");
		_writeAttribute(docx, serializer);
		// The paragraph writer takes a third argument, passed as null; null blocks are skipped so
		// only overrides that were set appear.
		if(_pPr !=null) get_pPr().exportXML(docx, serializer, null);
		if(_rPr !=null) get_rPr().exportXML(docx, serializer);
		if(_tblPr !=null) get_tblPr().exportXML(docx, serializer);
		if(_trPr !=null) get_trPr().exportXML(docx, serializer);
		if(_tcPr !=null) get_tcPr().exportXML(docx, serializer);
		serializer.writeEndElement();
	}
}
