/*
 * Builds a color scheme model. start creates the object and copies the optional name attribute;
 * getNewHandler gives a DrawingMLCTColorTagHandler for each of the twelve color slots (dk1, lt1,
 * dk2, lt2, accent1 to accent6, hlink, folHlink) and a DrawingMLCTOfficeArtExtensionListTagHandler
 * for extLst, each with this handler as parent. notifyElementEnd puts each finished child object
 * into the slot named by the tag. Each child name has its own flag, so only its first occurrence
 * gets a handler and repeats get null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

/**
 * CT_ColorScheme 
 * 
 */

public class DrawingMLCTColorSchemeTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTColorScheme> {
    
    /**
     * Thirteen flags, one per accepted child name; each is set when that child's handler is handed
     * out and never reset, so one handler instance reads one scheme.
     */
    private boolean isReadDk1 = false;
    private boolean isReadLt1 = false;
    private boolean isReadDk2 = false;
    private boolean isReadLt2 = false;
    private boolean isReadAccent1 = false;
    private boolean isReadAccent2 = false;
    private boolean isReadAccent3 = false;
    private boolean isReadAccent4 = false;
    private boolean isReadAccent5 = false;
    private boolean isReadAccent6 = false;
    private boolean isReadHlink = false;
    private boolean isReadFolHlink = false;
    private boolean isReadExtLst = false;
	/**
	 * @param factory : factory to create object
	 */
	public DrawingMLCTColorSchemeTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String tagname) {
	    DrawingMLTagHandler cth = null;
        // Matching is exact and case-sensitive; for example "Dk1" matches no branch and the method
        // returns null.
        if (tagname.compareTo("dk1") == 0) {
            if (!isReadDk1) {
                // The same color handler class serves all twelve color slots, so which slot
                // receives the result is decided later in notifyElementEnd purely by the tag name.
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadDk1 = true;
            }
        } else if (tagname.compareTo("lt1") == 0) {
            if (!isReadLt1) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadLt1 = true;
            }
        } else if (tagname.compareTo("dk2") == 0) {
            if (!isReadDk2) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadDk2 = true;
            }
        } else if (tagname.compareTo("lt2") == 0) {
            if (!isReadLt2) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadLt2 = true;
            }
        } else if (tagname.compareTo("accent1") == 0) {
            if (!isReadAccent1) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadAccent1 = true;
            }
        } else if (tagname.compareTo("accent2") == 0) {
            if (!isReadAccent2) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadAccent2 = true;
            }
        } else if (tagname.compareTo("accent3") == 0) {
            if (!isReadAccent3) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadAccent3 = true;
            }
        } else if (tagname.compareTo("accent4") == 0) {
            if (!isReadAccent4) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadAccent4 = true;
            }
        } else if (tagname.compareTo("accent5") == 0) {
            if (!isReadAccent5) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadAccent5 = true;
            }
        } else if (tagname.compareTo("accent6") == 0) {
            if (!isReadAccent6) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadAccent6 = true;
            }
        } else if (tagname.compareTo("hlink") == 0) {
            if (!isReadHlink) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadHlink = true;
            }
        } else if (tagname.compareTo("folHlink") == 0) {
            if (!isReadFolHlink) {
                cth = new DrawingMLCTColorTagHandler(getFactory());
                ((DrawingMLCTColorTagHandler) cth).setParent(this);
                isReadFolHlink = true;
            }
        }else if (tagname.compareTo("extLst") == 0) {
            if (!isReadExtLst) {
                cth = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
                ((DrawingMLCTOfficeArtExtensionListTagHandler) cth).setParent(this);
                isReadExtLst = true;
            }
        } 
        // null is returned both for unknown tag names and for a name already read once.
        return cth;
	}
	
	@Override
	public void notifyElementEnd(String tagname, DrawingMLTagHandler cth_) {
        // Each tag name is checked independently; since the names are distinct, at most one setter
        // runs per call.
        if (tagname.compareTo("dk1") == 0) {
            // The cast assumes the child is a DrawingMLCTColorTagHandler from getNewHandler, whose
            // object is a color; adding a new slot means adding a branch both here and in
            // getNewHandler.
            object.setDk1((IDrawingMLImportCTColor)cth_.getObject());     
        }     
        if (tagname.compareTo("lt1") == 0) {
            object.setLt1((IDrawingMLImportCTColor)cth_.getObject());
        }
        if (tagname.compareTo("dk2") == 0) {
            object.setDk2((IDrawingMLImportCTColor)cth_.getObject());     
        }     
        if (tagname.compareTo("lt2") == 0) {
            object.setLt2((IDrawingMLImportCTColor)cth_.getObject());
        }
        if (tagname.compareTo("accent1") == 0) {
            object.setAccent1((IDrawingMLImportCTColor)cth_.getObject());     
        }     
        if (tagname.compareTo("accent2") == 0) {
            object.setAccent2((IDrawingMLImportCTColor)cth_.getObject());
        }
        if (tagname.compareTo("accent3") == 0) {
            object.setAccent3((IDrawingMLImportCTColor)cth_.getObject());     
        }     
        if (tagname.compareTo("accent4") == 0) {
            object.setAccent4((IDrawingMLImportCTColor)cth_.getObject());
        }
        if (tagname.compareTo("accent5") == 0) {
            object.setAccent5((IDrawingMLImportCTColor)cth_.getObject());     
        }     
        if (tagname.compareTo("accent6") == 0) {
            object.setAccent6((IDrawingMLImportCTColor)cth_.getObject());
        }
        if (tagname.compareTo("hlink") == 0) {
            object.setHlink((IDrawingMLImportCTColor)cth_.getObject());     
        }     
        if (tagname.compareTo("folHlink") == 0) {
            object.setFolHlink((IDrawingMLImportCTColor)cth_.getObject());
        }
        if (tagname.compareTo("extLst") == 0) {
            // Unlike the color slots, this child's object is cast to an extension list, matching
            // the handler type created for extLst.
            object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) cth_.getObject());
        }
    }

	@Override
	public void start(String tagname, Attributes atts) {
		super.start(tagname, atts);
		 // The scheme object is created here, before any child can report back through
		 // notifyElementEnd.
		 object = getFactory().createCTColorScheme();
		 // The name is stored as raw text, with no conversion, and is left unset when the
		 // attribute is absent.
		 if (atts.getValue("name") != null) {
		     object.setName(atts.getValue("name"));
		 }
		 
	}
}
