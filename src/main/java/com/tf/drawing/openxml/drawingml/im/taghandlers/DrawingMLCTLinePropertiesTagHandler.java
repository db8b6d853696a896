/*
 * Builds a line-properties model object. start creates it and copies the optional w, cap, cmpd and
 * algn attributes, each parsed by a simple-type handler. getNewHandler routes each child first to
 * the fill, dash and join group handlers, in that order, then to headEnd, tailEnd and extLst by
 * name; each kind is taken at most once, tracked by six flags. notifyElementEnd matches each
 * finished child by its synthetic group name or element name and stores its object with the
 * matching setter.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineJoinProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTLinePropertiesTagHandler
        extends DrawingMLTagHandler<IDrawingMLImportCTLineProperties>
{
    public DrawingMLCTLinePropertiesTagHandler(IDrawingMLImportObjectFactory aFactory)
    {
        super(aFactory);
    }
    
    /**
     * One flag per group, set when that group claims a child. After that the group is no longer
     * asked, so a second fill element, for example, is offered only to the later checks.
     */
    private boolean isRead_EG_LineFillProperties = false;
    private boolean isRead_EG_LineDashProperties = false;
    private boolean isRead_EG_LineJoinProperties = false;
    
    /**
     * Same rule for the named children: only the first headEnd, tailEnd or extLst gets a handler,
     * and a repeat falls through to null.
     */
    private boolean isReadHeadEnd = false;
    private boolean isReadTailEnd = false;
    private boolean isReadExtLst = false;
    
    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler oHandler = null;
        
        // Groups are tried before the named children, in fill, dash, join order, so the first
        // group whose handler recognizes name claims the element.
        if(isRead_EG_LineFillProperties == false)
        {
            DrawingMLEGLineFillPropertiesTagHandler oHandlerEG_LineFillProperties  =
                new DrawingMLEGLineFillPropertiesTagHandler(getFactory());
            {
                // A new group handler is built for each query and is kept only when it recognizes
                // name. A null result leaves oHandler null for the checks below.
                oHandler = oHandlerEG_LineFillProperties.getHandler(name);
                if(oHandler != null)
                {
                    oHandlerEG_LineFillProperties.setParent(this);
                    // Starting the group under _EG_LineFillProperties, with this handler as parent
                    // and no attributes, gives the name that notifyElementEnd matches to store the
                    // group's object. The returned child handler parses the real element.
                    oHandlerEG_LineFillProperties.start("_EG_LineFillProperties", null);
                    
                    isRead_EG_LineFillProperties = true;
                    
                    // Returning here keeps a claimed element from also matching a later group or
                    // named check.
                    return oHandler;
                }
            }
        }
        
        if(isRead_EG_LineDashProperties == false)
        {
            DrawingMLEGLineDashPropertiesTagHandler oHandlerEG_LineDashProperties  =
                new DrawingMLEGLineDashPropertiesTagHandler(getFactory());
            {
                oHandler = oHandlerEG_LineDashProperties.getHandler(name);
                if(oHandler != null)
                {
                    oHandlerEG_LineDashProperties.setParent(this);
                    oHandlerEG_LineDashProperties.start("_EG_LineDashProperties", null);
                    
                    isRead_EG_LineDashProperties = true;
                    
                    return oHandler;
                }
            }
        }
        
        if(isRead_EG_LineJoinProperties == false)
        {
            DrawingMLEGLineJoinPropertiesTagHandler oHandlerEG_LineJoinProperties  =
                new DrawingMLEGLineJoinPropertiesTagHandler(getFactory());
            {
                oHandler = oHandlerEG_LineJoinProperties.getHandler(name);
                if(oHandler != null)
                {
                    oHandlerEG_LineJoinProperties.setParent(this);
                    oHandlerEG_LineJoinProperties.start("_EG_LineJoinProperties", null);
                    
                    isRead_EG_LineJoinProperties = true;
                    
                    return oHandler;
                }
            }
        }
        
        // Reached only when no group claimed name, so oHandler is still null. headEnd and tailEnd
        // both use the line-end handler; only the element name tells notifyElementEnd which setter
        // to call.
        if(name.compareTo("headEnd") == 0 && isReadHeadEnd == false)
        {
            oHandler = new DrawingMLCTLineEndPropertiesTagHandler(getFactory());
            oHandler.setParent(this);
            
            isReadHeadEnd = true;
        }
        else if(name.compareTo("tailEnd") == 0 && isReadTailEnd == false)
        {
            oHandler = new DrawingMLCTLineEndPropertiesTagHandler(getFactory());
            oHandler.setParent(this);
            
            isReadTailEnd = true;
        }
        else if(name.compareTo("extLst") == 0 && isReadExtLst == false)
        {
            oHandler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
            oHandler.setParent(this);
            
            isReadExtLst = true;
        }
        
        return oHandler;  
    }
    
    @Override
    public void notifyElementEnd(String name, DrawingMLTagHandler oHandler)
    {
        // These are separate ifs rather than else-if, but the six names all differ, so at most one
        // setter runs per call. A name matching none of them is ignored.
        if(name.compareTo("_EG_LineFillProperties") == 0)
        {
            object.setEGLineFillProperties
                ((IDrawingMLImportEGLineFillProperties)oHandler.getObject());
        }
        if(name.compareTo("_EG_LineDashProperties") == 0)
        {
            object.setEGLineDashProperties
                ((IDrawingMLImportEGLineDashProperties)oHandler.getObject());
        }
        if(name.compareTo("_EG_LineJoinProperties") == 0)
        {
            object.setEGLineJoinProperties
                ((IDrawingMLImportEGLineJoinProperties)oHandler.getObject());
        }
        if(name.compareTo("headEnd") == 0)
        {
            object.setHeadEnd
                ((IDrawingMLImportCTLineEndProperties)oHandler.getObject());
        }
        if(name.compareTo("tailEnd") == 0)
        {
            object.setTailEnd
                ((IDrawingMLImportCTLineEndProperties)oHandler.getObject());
        }
        if(name.compareTo("extLst") == 0)
        {
            object.setExtLst
                ((IDrawingMLImportCTOfficeArtExtensionList)oHandler.getObject());
        }
    }
    
    @Override
    public void start(String tagName, Attributes attrs)
    {
        super.start(tagName, attrs);
        
        // Created before the attributes are read; children that end later write into this same
        // object.
        object = getFactory().createCTLineProperties();
        
        //attr
        if(attrs.getValue("w") != null)
        {
            // Each attribute is optional and parsed only when present, so an absent one keeps the
            // factory's value.
            object.setW
            (
                DrawingMLSTLineWidthTagHandler.createObjectFromString(attrs.getValue("w"))
            );
        }
        
        if(attrs.getValue("cap") != null)
        {
            object.setCap
            (
                DrawingMLSTLineCapTagHandler.createObjectFromString(attrs.getValue("cap"))
            );
        }
        
        if(attrs.getValue("cmpd") != null)
        {
            object.setCmpd
            (
                DrawingMLSTCompoundLineTagHandler.createObjectFromString(attrs.getValue("cmpd"))
            );
        }
        
        if(attrs.getValue("algn") != null)
        {
            object.setAlgn
            (
                DrawingMLSTPenAlignmentTagHandler.createObjectFromString(attrs.getValue("algn"))
            );
        }
    }
}
