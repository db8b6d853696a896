/*
 * Models a list definition and writes it as a w:listDef element. Its settings are split between
 * plain fields (the id and the two style links) and a property table keyed "lsid", "plt", "name"
 * and "tmpl". An unset table entry reads as null, and its child element is then skipped. exportXML
 * writes the listDefId attribute, then the optional children lsid, plt, tmpl, name, styleLink and
 * listStyleLink in that fixed order, then every level in the order added. Levels are indexed by
 * position, which getLVL, getAsciiFont and setNumbers rely on.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class W_listDef implements IXMLExporter
{  
    /** Union of all attributes packed all together */
    private Hashtable __properties = null;    
    
    /**
     * Levels held by position, where position n is level n; debug builds assert there are at most
     * nine.
     */
    private Vector<W_lvl> _lvls;
    
    /**
     * Defaults to 0 and, unlike the optional children, is always written.
     */
    private int _listDefId;
    
    private String _listStyleLink;

   
    private String _styleLink;
    
    public W_listDef()
    {
        _listStyleLink = null;
        _lvls = new Vector<W_lvl>();
        _listDefId = 0;
        _styleLink = null;
        __properties  = new Hashtable();
    }
    
    /**
     * lsid를 8자리수의 16진수로 바꿔줍니다.
     * 
     * @param i
     * @return 8자리 대문자 16진수 문자열
     */
    public static final String toLSID(int i)
    {
    	// Integer.toHexString gives lowercase digits with no leading zeros and treats a negative
    	// value as unsigned. So 255 becomes "ff", which is padded to "000000FF", while -1 becomes
    	// "FFFFFFFF" and needs no padding.
    	StringBuffer buf = new StringBuffer();
    	buf.append(Integer.toHexString(i));
    	// Zero or negative when the hex text already has eight digits, in which case the loop adds
    	// nothing.
    	int length = 8 - buf.length();
    	for(int j = 0; j < length; j++)
    		buf.insert(0, '0');
    	return buf.toString().toUpperCase();
    }
    
    private void write_listStyleLink(SimpleXmlSerializer serializer) throws IOException
    {
        if(get_listStyleLink() != null) { 
        serializer.writeStartElement("w:listStyleLink");
        serializer.writeAttribute("w:val",get_listStyleLink());
        serializer.writeEndElement();
        }
        
    }
    private void write_lsid(SimpleXmlSerializer serializer) throws IOException
    {
        if(get_lsid() != null) {
        serializer.writeStartElement("w:lsid");
        // lsid and tmpl are both written as eight-digit uppercase hex, while plt, name and the
        // style links are written as stored.
        serializer.writeAttribute("w:val", toLSID(get_lsid().intValue()));
        serializer.writeEndElement();
        }
     
    }
    private void write_plt(SimpleXmlSerializer serializer) throws IOException
    {
        if(get_plt() != null){
        serializer.writeStartElement("w:plt");
        serializer.writeAttribute("w:val", get_plt());
        serializer.writeEndElement();
        }
    }
    
    public void addLVL(W_lvl lvl)
    {
        _lvls.addElement(lvl);
        if (Debug.DEBUG) {
            Debug.ASSERT(_lvls.size() <= 9, true);
        }
    }

    public void exportXML(W_wordDocument export_context, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
       
       // The attribute comes straight after the start tag and before any child, and the call order
       // here sets the order of the children in the output.
       serializer.writeStartElement("w:listDef");
       serializer.writeAttribute("w:listDefId", ""+get_listDefId());
       write_lsid(serializer);
       write_plt(serializer);
       write_tmpl(serializer);
       write_name(serializer);
       write_styleLink(serializer);
       write_listStyleLink(serializer);
       
       if (Debug.DEBUG) {
           Debug.ASSERT(_lvls.size() <= 9, true);
       }
       for(int i = 0 ; i< _lvls.size() ; i++)
       {
           W_lvl lvl =  _lvls.elementAt(i);
           lvl.exportXML(export_context, serializer);
       }
       
       serializer.writeEndElement();
           
    }
    
    public String getAsciiFont(int iLevel)
    {
    	W_lvl lvl = getLVL(iLevel);
    	// Returns null when the level is absent instead of throwing.
    	return (lvl == null) ? null : lvl.getAsciiFont();
    }
    
    public W_lvl getLVL(int level)
    {
        // Negative indexes and indexes past the end return null; with three levels, level 3 gives
        // null.
        if ((level < 0) || (_lvls.size() < level + 1)){
        	return null;
        }
        return _lvls.elementAt(level);
    }
    

    


    /**
     * @return the _listDefId
     */
    public int get_listDefId() {
        return _listDefId;
    }
    
    

    /**
     * @return the _listStyleLink
     */
    public String get_listStyleLink() {
        return _listStyleLink;
    }

    public Integer get_lsid() {
        return (Integer)__properties.get("lsid");
    }
    

    /**
     * @return the _name
     */
    public String get_name() {
        return (String)__properties.get("name");
    }

    public String get_plt(){
        return (String)__properties.get("plt");
    }


    /**
     * @return the _styleLink
     */
    public String get_styleLink() {
        return _styleLink;
    }
    

    public Integer get_tmpl()
    {
        return (Integer)__properties.get("tmpl");
    }

    /**
     * Fills numbers in place with the start value in effect at each level. A level with a start
     * sets the value, and a level without one inherits the last start seen, so starts of 1, none
     * and 5 give 1, 1, 5.
     */
    public void setNumbers(int[] numbers)
    {
        if(numbers == null){
            numbers = new int[9];
        }
        
        // Begins at 0, so levels that come before the first one with a start value get 0.
        int iPrev = 0;
        for(int i = 0; i < numbers.length; i++){
            W_lvl lvl = getLVL(i);
            // A missing level leaves its slot unchanged and does not reset the value carried
            // forward.
            if (lvl == null){
                continue;
            }
            if(lvl.get_start() != null) {
                iPrev = lvl.get_start();
            }
            numbers[i] = iPrev;
        }
        
    }
    

    /**
     * @param defId the _listDefId to set
     */
    public void set_listDefId(int defId) {
        _listDefId = defId;
    }

    /**
     * @param listStyleLink the _listStyleLink to set
     */
    public void set_listStyleLink(String listStyleLink) {
        _listStyleLink = listStyleLink;
    }

    public void set_lsid(int i) {
        __properties.put("lsid", new Integer(i));
    }
    

    /**
     * @param name the _name to set
     */
    public void set_name(String name) {
        __properties.put("name", name);
    }
    

    public void set_plt(String s) {
        __properties.put("plt",s);
    }
    

    /**
     * @param styleLink the _styleLink to set
     */
    public void set_styleLink(String styleLink) {
        _styleLink = styleLink;
    }
    

    public void set_tmpl(int i) {
        __properties.put("tmpl", new Integer(i));
    }

    public void write_name(SimpleXmlSerializer serializer) throws IOException
    {
        if(get_name() != null) {
        serializer.writeStartElement("w:name");
        serializer.writeAttribute("w:val",get_name());
        serializer.writeEndElement();
        }
    }
 

    public void write_styleLink(SimpleXmlSerializer serializer) throws IOException
    {
        if(get_styleLink() != null) {
        serializer.writeStartElement("w:styleLink");
        serializer.writeAttribute("w:val",get_styleLink());
        serializer.writeEndElement();
        }
    }
    

    public void write_tmpl(SimpleXmlSerializer serializer) throws IOException
    {
        if(get_tmpl() != null) {
        serializer.writeStartElement("w:tmpl");
        serializer.writeAttribute("w:val",toLSID(get_tmpl().intValue()));
        serializer.writeEndElement();
        }
    }
}
