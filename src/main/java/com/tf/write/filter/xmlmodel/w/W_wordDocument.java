/*
 * Holds the parts of a WordprocessingML document and writes them under a w:wordDocument root:
 * properties, fonts, lists, styles, optional OLE data and background, document settings and body.
 * Builders fill the parts through the add methods and getters. exportXML then writes each part in
 * a fixed order and passes this object to each one as context. The same object also carries export
 * settings, such as the base URL, the area and a list property set made on demand, which
 * isHtmlMode and the parts can read through getters.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.ListManager;
import com.tf.write.filter.xmlmodel.o.O_CustomDocumentProperties;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;
import com.tf.write.filter.xmlmodel.vml.IBgPict;
import com.tf.write.filter.xmlmodel.vml.SBinMgr;
import com.tf.write.filter.xmlmodel.vml.W_docOleData;
import com.tf.write.filter.xmlmodel.wx.WX_sect;

import java.io.IOException;

/**
 * w:wordDocument 루트 요소를 구성하고 기록한다.
 */
public class W_wordDocument implements IXMLExporter {
    private O_DocumentProperties _oDocumentProperties = new O_DocumentProperties();
    private O_CustomDocumentProperties _oCustomDocumentProperties = new O_CustomDocumentProperties();
    private W_fonts _fonts = new W_fonts();
    private W_lists _lists = new W_lists();
    private W_styles _styles = new W_styles(); 
    
    private W_docPr _docPr = new W_docPr();
    private W_body _body = new W_body();
    
    /**
     * Optional document background; it is written only when non-null.
     */
    private IBgPict _bgPict = null;
    private W_docOleData _docOleData = null;
    
    /**
     * Manages binary data; after the body is written, debug builds assert that every stored item
     * was referenced.
     */
    private SBinMgr _binMgr = new SBinMgr();
    
    private boolean pasteMode = false;
    
    private String _baseURL = null;
    private String _imageFolderName = null;

	// Path where HTML files will be written.
    private String _htmlTargetDir = null;

    /**
     * Starts at -1; isHtmlMode treats both -1 and 1 as not HTML.
     */
    private int _area = -1;
    
    /**
     * Stays null until the first call to get_listPrSet creates it.
     */
    private ListManager.ListPrSet _listPrSet = null;
    
    public void addFont(W_font font) {
    	this._fonts.addFont(font);
    }
    
    public void addList(W_list list){
    	this._lists.add_list(list);
    }
    
    public void addListDef(W_listDef listDef){
    	this._lists.add_listDef(listDef);
    }
    
    public void addStyle(W_style style) {
    	this._styles.addStyle(style);
    }

    public void add_section(WX_sect section) {
        _body.add_section(section);
    }

    /**
     * Ignores the document argument, since this object is the document, and delegates to the
     * one-argument form.
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output) throws IOException, InvalidFormatException {
        exportXML(output);
    }

    /**
     * Declares the namespaces before the root start element, then writes the parts in order:
     * properties, custom properties, fonts, lists, styles, OLE data, background, document settings
     * and body. Moving a part changes where it appears in the output.
     */
    public void exportXML(SimpleXmlSerializer output) throws IOException, InvalidFormatException {
        output.writeStartDocument();
        
        //
        // 열었을 때 word로 매핑될 수 있도록 processing instruction을 삽입한다.
        //
        if (!Debug.NOPROGID) {
            // Marks the output so that it opens as a Word document; this is skipped when
            // Debug.NOPROGID is set.
            output.writeProcessingInstruction("mso-application progid=\"Word.Document\"");
        }
        
        //
        // namespace
        //
        output.writeNamespace("w", "http://schemas.microsoft.com/office/word/2003/wordml");
        output.writeNamespace("v", "urn:schemas-microsoft-com:vml");
        output.writeNamespace("w10", "urn:schemas-microsoft-com:office:word");
        output.writeNamespace("sl", "http://schemas.microsoft.com/schemaLibrary/2003/core");
        output.writeNamespace("aml", "http://schemas.microsoft.com/aml/2001/core");
        output.writeNamespace("wx", "http://schemas.microsoft.com/office/word/2003/auxHint");
        output.writeNamespace("o", "urn:schemas-microsoft-com:office:office");
        output.writeNamespace("dt", "uuid:C2F41010-65B3-11d1-A29F-00AA00C14882");
        
        //
        // wordDocument
        //
        output.writeStartElement("w:wordDocument");
        //wordDocument Properties
        _oDocumentProperties.exportXML(this, output);
        //Custom Document Properties
        _oCustomDocumentProperties.exportXML(this, output);
        //Fonts
        _fonts.exportXML(this, output);
        /*
         * 리스트 넘버링 및 개요번호 정보를 기록합니다.
         */
        _lists.exportXML(this, output);
        /*
         * Styles
         */
        _styles.exportXML(this, output);        
        /*
         * OleData
         */
        if (get_docOleData() != null) {
            get_docOleData().exportXML(this, output);
        }
        /*
         * 문서 배경
         */
        if (get_bgPict() != null) get_bgPict().exportXML(this, output);
        /*
         * DocPr
         */
        _docPr.exportXML(this, output);
        /*
         * <w:body>는 문서를 구성하는 컨텐츠를 담고 있습니다.
         */
        _body.exportXML(this, output);
        // The root is closed before the binary reference check and before the document is ended.
        output.writeEndElement(); //wordDocument
        
        // 사용된 binary data에 대해 이를 모두 참조하는 지 확인한다.
        if (Debug.DEBUG) {
            Debug.ASSERT(_binMgr.was_referenced_all(), "There is(are) binary data without referencing...");
        }
        
        output.writeEndDocument();
    }

    public WX_sect getFirstSection() {
        return _body.getFirstSection();
    }

    public int get_area() {
        return _area;
    }

    public String get_baseURL() {
        return _baseURL;
    }

    public IBgPict get_bgPict() {
        return _bgPict;
    }

    public W_body get_body() {
        return _body;
    }

    public W_docOleData get_docOleData() {
        return _docOleData;
    }

    public W_docPr get_docPr() {
        return _docPr;
    }

    public W_fonts get_fonts() {
        return _fonts;
    }

    public String get_htmlTargetDir() {
        return _htmlTargetDir;
    }

    public String get_imageFolderName() {
        return _imageFolderName;
    }

    public ListManager.ListPrSet get_listPrSet() {
    	// Later calls return the same set, so changes made through it last for the whole document.
    	if(_listPrSet == null){
    		_listPrSet = new ListManager.ListPrSet();
    	}
        return _listPrSet;
    }

    public W_lists get_lists(){
    	return _lists;
    }
    
    public O_CustomDocumentProperties get_oCustomDocumentProperties() {
        return _oCustomDocumentProperties;
    }

    public O_DocumentProperties get_oDocumentProperties() {
        return _oDocumentProperties;
    }

    public W_styles get_styles() {
        return _styles;
    }

    public boolean isHtmlMode() {
        // Is true only when a base URL is set and the area is neither 1 nor -1; for example, area
        // 2 with a base URL gives true, while the default area of -1 gives false.
        return _baseURL != null && _lists != null && _area != 1 && _area != -1;
    }

    public void setPasteMode(boolean pasteMode) {
        this.pasteMode = pasteMode;
    }
    
    public void set_area(int area) {
        this._area = area;
    }
    
    public void set_oCustomDocumentProperties(
            O_CustomDocumentProperties customDocumentProperties) {
        // The replacement object is what exportXML writes in place of the default one.
        _oCustomDocumentProperties = customDocumentProperties;
    }

    public void set_oDocumentProperties(
            O_DocumentProperties documentProperties) {
        _oDocumentProperties = documentProperties;
    }
}
