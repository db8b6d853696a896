package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;

/**
 * This class imports all of the tags in Chart Drawing
 *
 */
public class DrawingMLChartDrawingImporter extends DrawingMLGeneralDrawingImporter {

    /**
     * constructor
     */
    protected DrawingMLChartDrawingImporter() throws PartNotFoundException {
        // All four constructor arguments are null, so nothing here has a parent, a zip file or a
        // part name.
        super(null, null, null, null);
    }


    /**
     * the class of user shape anchor importer.
     */
    private class TagAbsSizeAnchorAction extends TagAction {
    }


    /**
     * the class of object frame importer.
     */
    private class TagGraphicFrameAction extends TagAction {
    }


    /**
     * the class of graphic object nonvisual importer.
     */
    private class TagNvGraphicFramePrAction extends TagAction {
    }
    
    /**
     * the class of graphic frame nonvisual drawing properties importer.
     */
    private class TagCNvGraphicFramePrAction extends TagAction {   
    }


    /**
     * the class of transform importer.
     */
    private class TagXfrmAction extends TagAction {
    }


    /**
     * the class of 2D-point importer.
     */
    private class TagFromAction extends TagAction {
    }


    /**
     * the class of extents importer.
     */
    private class TagExtAction extends TagAction {        
    }


    /**
     * the class of 2D-point importer.
     */
    private class TagToAction extends TagAction {        
    }
    
  
    /**
     * the class of group running relative size anchor importer.
     */
    private class TagRelSizeAnchorAction extends TagAction {        
    }
    
    
    /**
     * Empty like the other actions here, and never registered, because initTagActions throws.
     */
    private class TagPicAction extends TagAction {        
    }


    /**
     * the class of non visual group shape properties importer.
     */
    private class TagNvGrpSpPrAction extends TagAction {        
    }
    
    /**
     * the class of group shape connection properties importer.
     */
    private class TagCNvGrpSpPrAction extends TagAction {       
    }
    

    /**
     * the class of non visual picture properties importer.
     */
    private class TagNvPicPrAction extends TagAction {    
    }

    
    /**
     * the class of visual connection shape properties importer.
     */
    private class TagCNvCxnSpPrAction extends TagAction {
    }
    
    
    /**
     * the class of non visual shape properties importer.
     */
    private class TagNvSpPrAction extends TagAction {
    }
    
    
    /**
     * the class of visual picture importer.
     */
    private class TagCNvPrAction extends TagAction {        
    }
    
    
    /**
     * the class of visual picture importer.
     */
    private class TagCNvPicPrAction extends TagAction {
    }
    
    
    /**
     * Empty action class with nothing beyond TagAction.
     */
    private class TagSpAction extends TagAction {        
    }
        
    
    /**
     * the class of visual shape properties importer.
     */
    private class TagCNvSpPrAction extends TagAction {        
    }
    
    
    /**
     * the class of embedded reference importer.
     */
    private class TagBlipFillAction extends TagAction {        
    }
    
    
    /**
     * Empty action class with nothing beyond TagAction.
     */
    private class TagCxnSpAction extends TagAction {        
    }
    
    
    /**
     * Empty action class with nothing beyond TagAction.
     */
    private class TagGrpSpAction extends TagAction {        
    }


    /**
     * the class of drawing group shape properties importer.
     */
    private class TagGrpSpPrAction extends TagAction {        
    }


    /**
     * the class of drawing shape style importer.
     */
    private class TagStyleAction extends TagAction {        
    }


    /**
     * the class of shape properties importer.
     */
    private class TagSpPrAction extends TagAction {        
    }


    /**
     * the class of text body importer.
     */
    private class TagTxBodyAction extends TagAction {        
    }


    /**
     * the class of x position importer.
     */
    private class TagXAction extends TagAction {        
    }


    /**
     * the class of y position importer.
     */
    private class TagYAction extends TagAction {        
    }


    /**
     * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#initTagActions()
     */
    @Override
    protected void initTagActions() {
        // Both hooks throw AbstractMethodError, so none of the nested action classes is ever put
        // into the action map by this importer.
        throw new AbstractMethodError();
    }

	
	/**
	 * @see com.tf.cvcalc.ctrl.filter.xlsx.reader.XMLPartImporter#createTagAction(java.lang.String)
	 */
	@Override
	protected TagAction createTagAction(String name) {
		// Calls for tag actions by name fail in the same way as initTagActions.
		throw new AbstractMethodError();
	}
}
