/*
 * Watches a graphic object's relIds element and hands its SmartArt relationship ids to the general
 * drawing importer that precedes it. The single registered action reads the dm, lo, qs and cs
 * attributes in the relationships namespace. It calls registerSmartartImporter only when all four
 * are present, so a missing id skips the diagram. setPrecedingImporter must be called before
 * parsing reaches relIds, because the action uses that importer directly. Reports of unsupported
 * content are forwarded to the parent importer.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SmartArt Graphic
 *
 */
public class DrawingMLDiagramElementImporter extends XMLPartImporter {


    /**
     * It shows a DrawingML general drawing importer.
     */
    DrawingMLGeneralDrawingImporter precedingImporter;


    public DrawingMLDiagramElementImporter(XMLPartImporter parent, CachedZipFile zip, String name) throws PartNotFoundException {
        super(parent, zip, name);
    }

    /**
     * This class handles embedded relationship Ids of the graphic object.
     */
    private class TagRelIdsAction extends TagAction {

        @Override
        public void start(String name, Attributes atts) throws SAXException {
            String drawingRelId = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "dm");
            String layoutRelId = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "lo");
            String quickStyleRelId = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "qs");
            String colorsRelId = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "cs");

            // Partial sets are ignored: a relIds element that lacks, for example, the cs id
            // registers nothing.
            if (drawingRelId != null && layoutRelId != null && quickStyleRelId != null && colorsRelId != null) {
                precedingImporter.registerSmartartImporter(drawingRelId, layoutRelId, quickStyleRelId, colorsRelId);
            }
        }
    }
    

    /**
     * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#initTagActions()
     */
    @Override
    protected void initTagActions() {

        actions.put("relIds", new TagRelIdsAction());
    }


    /**
     * @param precedingImporter the precedingImporter to set
     */
    public void setPrecedingImporter(DrawingMLGeneralDrawingImporter precedingImporter) {
        this.precedingImporter = precedingImporter;
    }


    /**
     * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#createTagAction(java.lang.String)
     */
    @Override
    protected TagAction createTagAction(String name) {
        return null;
    }


    @Override
    public String getURI() {
        // Returns the DrawingML diagram namespace as this importer's URI.
        return "http://schemas.openxmlformats.org/drawingml/2006/diagram";
    }
    

    @Override
    public void fillUnsupportedList(int idx) {
        // The index is not recorded here but passed straight on to the parent, so parent must be
        // set.
        parent.fillUnsupportedList(idx);
    }
}
