/*
 * Declares a drawing-part importer whose nested tag actions are empty TagAction subclasses named
 * for graphic, graphic data, text body, list style, paragraph, run property, extent, offset and
 * transform elements. Both initTagActions and createTagAction throw AbstractMethodError when
 * called.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public class DrawingMLMainImporter extends XMLPartImporter{
    
    
    /**
     * Like every nested action here, it adds no behaviour to TagAction.
     */
    private class TagGraphicAction extends TagAction{
        protected TagGraphicAction(){   
        }   
    }
    
    private class TagGraphicDataAction extends TagAction{
        protected TagGraphicDataAction(){   
        }   
    }
    
    private class TagBodyPrAction extends TagAction{
        protected TagBodyPrAction(){   
        }   
    }
    
    private class TagLstStyleAction extends TagAction{
        protected TagLstStyleAction(){   
        }   
    }
    
    private class TagPAction extends TagAction{
        protected TagPAction(){   
        }   
    }
    
    private class TagPPrAction extends TagAction{
        protected TagPPrAction(){   
        }   
    }
    
    private class TagDefRPrAction extends TagAction{
        protected TagDefRPrAction(){   
        }   
    }
    
    private class TagEndParaRPrAction extends TagAction{
        protected TagEndParaRPrAction(){   
        }   
    }
    
    private class TagExtAction extends TagAction{
        protected TagExtAction(){   
        }   
    }
    
    private class TagOffAction extends TagAction{
        protected TagOffAction(){   
        }   
    }
    
    private class TagXfrmAction extends TagAction{
        protected TagXfrmAction(){   
        }   
    }
    
    /**
     * Throws on every call, so no actions are registered through this class.
     */
    protected void initTagActions(){
        throw new AbstractMethodError();
    }
    
    protected XMLPartImporter.TagAction createTagAction(String name){
        throw new AbstractMethodError();
    }
}
