/*
 * Parses a relationships XML part with SAX tag actions. initTagActions registers one action for
 * the Relationships element and one for each Relationship element. The first action creates a
 * CT_Relationships keyed by the part path; each later Relationship element adds one entry to it.
 * Callers read the result through getRelationships once parsing is done. Targets that point at
 * table or pivot table parts are also reported through fillUnsupportedList.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.exceptions.DuplicatedRelationshipIdException;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.CachedZipFile;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * _rels/.rels 파일을 읽는 클래스입니다.
 */
public class RelationshipImporter extends XMLPartImporter {
    /**
     * Stays null until a Relationships start tag has been handled, so getRelationships returns
     * null before that.
     */
    private CT_Relationships rels;

    /**
     * The zip entry path of this part; it is used both to open the stream and as the base URI of
     * the collection.
     */
    private String fullName;
    
    public RelationshipImporter(XMLPartImporter parent, CachedZipFile cache, String fullName) throws PartNotFoundException {
    	super(parent, cache, fullName);
    	
    	this.fullName = fullName;
    }

    protected TagAction createTagAction(String qName) {
        return null;
    }

    protected InputStream getInputStream() throws IOException {
		// Opens the part's bytes from the shared zip cache by its full entry path.
		return cache.getInputStream(fullName);
	}
    
	/**
     * Relationships 객체를 반환합니다. 
     * @return Relationships 객체
     */
    public CT_Relationships getRelationships(){
        return rels;
    }

    public String getURI() {
        // Returns the fixed relationships namespace string used by this part type.
        return "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    }

    /**
     * tag action들을 초기화합니다.
     */
    protected void initTagActions(){
       actions.put("Relationships", new Relationships());
       actions.put("Relationship", new Relationship());
    }
    
    /**
     * relationships들의 관계를 초기화합니다.
     */
    protected void initRelationships() {
    	
    }

    private class Relationships extends TagAction {
        public void start(String name, Attributes atts) throws SAXException {
            try {
                // If fullName is not a valid URI, the stack trace is printed and rels keeps its
                // previous value.
                rels = new CT_Relationships(new URI(fullName));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    private class Relationship extends TagAction{
        public void start(String name, Attributes atts) throws SAXException {
            try {
                String id = atts.getValue("Id");
                String type = atts.getValue("Type");
                String target = atts.getValue("Target");
                String targetMode = atts.getValue("TargetMode");
                
                // A missing or empty TargetMode attribute is stored as "Internal".
                if (targetMode == null || targetMode.equals("")) {
                    targetMode = "Internal";
                }
                CT_Relationship rel = new CT_Relationship(id, type, target, targetMode);
                
                // If add rejects a duplicate Id, control jumps to the catch below, so the target
                // check that follows is skipped for that element.
                rels.add(rel);
                
                // 피벗 테이블 / 테이블 파트는 미지원 기능으로 기록
                if (target.indexOf("pivotTables") != -1) {
                	// The substring tests are case-sensitive: "pivotTables/pivotTable1.xml"
                	// records 46, "tables/table1.xml" records 44, and "../worksheets/sheet1.xml"
                	// records nothing.
                	fillUnsupportedList(46);
                }
                else if (target.indexOf("tables") != -1) {
                	fillUnsupportedList(44);
                }
            
            } catch (DuplicatedRelationshipIdException e) {
                // A duplicate Id or a bad URI only prints a trace, and parsing goes on with the
                // next element.
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}
