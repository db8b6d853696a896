package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.CachedZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This tag represents the charts. The children of this tag handles another
 * element can be used instead of charts. The ignored tags are as below.
 * -all of children: ignore.
 *
 */
public class DrawingMLChartElementImporter extends XMLPartImporter {
	
	/**
	 * It shows a DrawingML general drawing importer.
	 */
	DrawingMLGeneralDrawingImporter precedingImporter;
	
	/**
	 * constructor
	 * @param parent
	 * @param zip
	 * @param name
	 * @throws PartNotFoundException
	 */
	public DrawingMLChartElementImporter(XMLPartImporter parent, CachedZipFile zip, String name) throws PartNotFoundException {
		super(parent, zip, name);
	}

	/**
	 * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#createTagAction(java.lang.String)
	 */
	@Override
	protected TagAction createTagAction(String name) {
		// No action is built on demand. Only the chart and userShapes entries in the action map
		// are used.
		return null;
	}


    /**
     * This class handles chart tag.
     *
     */
    private class TagChartAction extends TagAction {

        /**
         * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter.TagAction#start(java.lang.String, org.xml.sax.Attributes)
         */
        @Override
        public void start(String qname, Attributes atts) throws SAXException {
            // The id is looked up by the relationships namespace URI and the local name id, not by
            // a prefixed name.
            String relId = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
            if (relId != null) {
                // precedingImporter must be set through setPrecedingImporter before parsing, or
                // this call fails with a NullPointerException.
                precedingImporter.registerChartImporter(relId);
            }
        }
    }

    /**
     * This class handles userShapes tag.
     *
     */
    private class TagUserShapesAction extends TagAction {
        
        /**
         * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter.TagAction#start(java.lang.String, org.xml.sax.Attributes)
         */
        @Override
        public void start(String qname, Attributes atts) throws SAXException {
        }
        

    }
    
	/**
	 * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#initTagActions()
	 */
	@Override
	protected void initTagActions() {
		
        // A chart with no relationship id registers nothing.
        actions.put("chart", new TagChartAction());

        // userShapes is registered, but its start does nothing.
        actions.put("userShapes", new TagUserShapesAction());
	}
	

    /**
     * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#getURI()
     */
    @Override
    public String getURI() {
        // The DrawingML chart namespace this importer reports.
        return "http://schemas.openxmlformats.org/drawingml/2006/chart";
    }
    
    /**
     * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#fillUnsupportedList(int)
     */
    @Override
    public void fillUnsupportedList(int idx) {
        // Unsupported entries are forwarded to the parent, so they collect there. The parent must
        // be non-null.
        parent.fillUnsupportedList(idx);
    }
    
	/**
	 * @param precedingImporter the precedingImporter to set
	 */
	public void setPrecedingImporter(DrawingMLGeneralDrawingImporter precedingImporter) {
		this.precedingImporter = precedingImporter;
	}
	
}
