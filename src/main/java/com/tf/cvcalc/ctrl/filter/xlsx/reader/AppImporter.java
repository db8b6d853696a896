/*
 * Reads the extended-properties part of an XLSX package through tag actions keyed by element name.
 * initTagActions registers one shared action per property element. The variant-type elements
 * vector, variant, lpstr and i4 get a fresh action from createTagAction on each call, and any
 * other name yields null. Most actions have empty start handlers, so those elements are recognized
 * but leave the book unchanged. Manager's characters handler writes the element's text into the
 * book options as the author.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppImporter extends XMLPartImporter{

    //CT_Properties
    private final class Properties extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {

        }
    };
    private final class Application extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };
    private final class DocSecurity extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };
    private final class ScaleCrop extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };
    private final class HeadingPairs extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };
    private final class TitlesOfParts extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };

    //VariantTypes
    private final class Vector extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };
    private final class Lpstr extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
         
        }
    };
    private final class I4 extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
        
    };

    private final class Variant extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
        
    };


    private final class Manager extends TagAction{

        /**
         * The text of the Manager element, not of any author element, is what is stored as the
         * author.
         */
        @Override
        public void characters(String str) throws SAXException {
            CVBook book = AppImporter.this.book;
            book.getOptions().setAuthor(str);
        }

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };

    //name : Company
    private final class Company extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
        }
    };

    private final class LinksUpToDate extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };

    private final class SharedDoc extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };

    private final class HyperlinksChanged extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };

    private final class AppVersion extends TagAction{

        public void start(String qName, Attributes attributes) throws SAXException {
            
        }
    };
    
    /**
     * This field is assigned after the super constructor returns, so it is set only once
     * construction has finished.
     */
    private CVBook book;
    
    public AppImporter(CVBook book, XMLPartImporter parent, CachedZipFile zipFile, String path) throws PartNotFoundException {
        super(parent, zipFile, path);
        this.book = book;
    }

    /**
     * Unlike the shared instances kept in actions, each call here returns a new object.
     */
    protected TagAction createTagAction(String qName) {
        if(qName.equals("vector")){
            return new Vector();
        }else if(qName.equals("variant")){
            return new Variant();
        }else if(qName.equals("lpstr")){
            return new Lpstr();
        }else if(qName.equals("i4")){
            return new I4();
        }
        
        return null;
    }

    /**
     * Namespace URI of the extended-properties schema that this part uses.
     */
    public String getURI() {
        return "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";
    }
    
    protected void initTagActions(){
        //CTProperties
        actions.put("Properties", new Properties());
        actions.put("Application", new Application());
        actions.put("DocSecurity", new DocSecurity());
        actions.put("ScaleCrop", new ScaleCrop());
        actions.put("HeadingPairs", new HeadingPairs());
        actions.put("TitlesOfParts", new TitlesOfParts());
        
        //Variant types(vector, variant, lpstr, i4)는 createTagAction에서 생성한다.
        actions.put("Manager", new Manager());
        actions.put("Company", new Company());
        actions.put("LinksUpToDate", new LinksUpToDate());
        actions.put("SharedDoc", new SharedDoc());
        actions.put("HyperlinksChanged", new HyperlinksChanged());
        actions.put("AppVersion", new AppVersion());
    }
}
