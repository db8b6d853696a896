/*
 * Parses a floating anchor element into a DrawingMLImportCTAnchor. start reads the attributes,
 * creates the anchor and opens a shape on the VML callback. getNewHandler hands out one child
 * handler per child kind and hands the wrap group to a separate group handler. notifyElementEnd
 * stores each finished child's result on the anchor by element name, and end closes the shape.
 * start must run first, because the other methods use the object it creates.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGraphicalObjectTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTNonVisualDrawingPropsTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTNonVisualGraphicFramePropertiesTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPoint2DTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTPositiveSize2DTagHandler;
import com.tf.drawing.openxml.vml.im.VMLCallback;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTAnchor;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTEffectExtent;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTPosH;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTPosV;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportEGWrapType;

import org.xml.sax.Attributes;

public class DrawingMLCTAnchorTagHandler extends DrawingMLTagHandler<DrawingMLImportCTAnchor> {

    /**
     * Each flag lets its element be handled only on first sight; a repeat falls through to later
     * checks and, if none accepts it, gets a null handler.
     */
    private boolean isReadSimplePos = false;
    private boolean isReadPositionH = false;
    private boolean isReadPositionV = false;
    private boolean isReadExtent = false;
    private boolean isReadEffectExtent = false;
    private boolean isRead_EG_WrapType = false;
    private boolean isReadDocPr = false;
    private boolean isReadCNvGraphicFramePr = false;
    private boolean isReadAgraphic = false;
    
    /**
     * Gets startShape in start and endShape in end, bracketing all child handling for this anchor.
     */
    private VMLCallback vmlCallback = null;
    
    public DrawingMLCTAnchorTagHandler(IDrawingMLImportObjectFactory factory, VMLCallback vmlCallback) {
        super(factory);
        this.vmlCallback = vmlCallback;
    }

    @Override
    public void end(String qname) {
        // Called before super.end with the same result shape that was passed to startShape.
        vmlCallback.endShape(getObject().getResultShape());
        super.end(qname);
    }
    
    @Override
    public DrawingMLTagHandler getNewHandler(String qname) {
        DrawingMLTagHandler handler = null;
        if(qname.compareTo("simplePos") == 0 && isReadSimplePos == false) {
            handler = new DrawingMLCTPoint2DTagHandler(getFactory());
            handler.setParent(this);
            isReadSimplePos = true;
        } else if(qname.compareTo("positionH") == 0 && isReadPositionH == false) {
            handler = new DrawingMLCTPosHTagHandler(getFactory());
            handler.setParent(this);
            isReadPositionH = true;
        } else if(qname.compareTo("positionV") == 0 && isReadPositionV == false) {
            handler = new DrawingMLCTPosVTagHandler(getFactory());
            handler.setParent(this);
            isReadPositionV = true;
        } else if(qname.compareTo("extent") == 0 && isReadExtent == false) {
            handler = new DrawingMLCTPositiveSize2DTagHandler(getFactory());
            handler.setParent(this);
            isReadExtent = true;
        } else if(qname.compareTo("effectExtent") == 0 && isReadEffectExtent == false) {
            handler = new DrawingMLCTEffectExtentTagHandler(getFactory());
            handler.setParent(this);
            isReadEffectExtent = true;
        } else {
            // Until a wrap element has been accepted, every otherwise unmatched name is offered to
            // a new group handler; only the first name it accepts is taken, so later wrap elements
            // in the same anchor are not matched here.
            if(isRead_EG_WrapType == false) {
                DrawingMLEGWrapTypeTagHandler egWrapTypeTagHandler = new DrawingMLEGWrapTypeTagHandler(getFactory());
                handler = egWrapTypeTagHandler.getHandler(qname);
                if(handler != null) {
                    egWrapTypeTagHandler.setParent(this);
                    // Started under the name "_EG_WrapType" with null attributes, which is the
                    // name notifyElementEnd matches to store the wrap result.
                    egWrapTypeTagHandler.start("_EG_WrapType", null);
                    isRead_EG_WrapType = true;
                    // Returns the inner wrap handler, not the group handler, which only joins the
                    // chain as this handler's child.
                    return handler;
                }
            }
            if(qname.compareTo("docPr") == 0 && !isReadDocPr) {
                handler = new DrawingMLCTNonVisualDrawingPropsTagHandler(getFactory());
                handler.setParent(this);
                isReadDocPr = true;
            } else if(qname.compareTo("cNvGraphicFramePr") == 0 && !isReadCNvGraphicFramePr) {
                handler = new DrawingMLCTNonVisualGraphicFramePropertiesTagHandler(getFactory());
                handler.setParent(this);
                isReadCNvGraphicFramePr = true;
            } else if(qname.compareTo("graphic") == 0 && !isReadAgraphic) {
                // The graphic handler gets null as its second constructor argument.
                handler = new DrawingMLCTGraphicalObjectTagHandler(getFactory(), null);
                handler.setParent(this);
                isReadAgraphic = true;
            }
        }
        return handler;
    }
    
    @Override
    public void notifyElementEnd(String qname, DrawingMLTagHandler handler) {
        // The checks are independent, but the names differ, so at most one matches. Each cast
        // relies on the handler made for that name in getNewHandler.
        if(qname.compareTo("simplePos") == 0) {
            object.setSimplePos((IDrawingMLImportCTPoint2D) handler.getObject());
        }
        if(qname.compareTo("positionH") == 0) {
            object.setPositionH((DrawingMLImportCTPosH) handler.getObject());
        }
        if(qname.compareTo("positionV") == 0) {
            object.setPositionV((DrawingMLImportCTPosV) handler.getObject());
        }
        if(qname.compareTo("extent") == 0) {
            object.setExtent((IDrawingMLImportCTPositiveSize2D) handler.getObject());
        }
        if(qname.compareTo("effectExtent") == 0) {
            object.setEffectExtent((DrawingMLImportCTEffectExtent) handler.getObject());
        }
        if(qname.compareTo("_EG_WrapType") == 0) {
            object.setEGWrapType((DrawingMLImportEGWrapType) handler.getObject());
        }
        if(qname.compareTo("docPr") == 0) {
            object.setDocPr((DrawingMLImportCTNonVisualDrawingProps) handler.getObject());
        }
        if(qname.compareTo("cNvGraphicFramePr") == 0) {
            object.setCNvGraphicFramePr((DrawingMLImportCTNonVisualGraphicFrameProperties) handler.getObject());
        }
        if(qname.compareTo("graphic") == 0) {
            object.setGraphic((IDrawingMLImportCTGraphicalObject) handler.getObject());
        }
    }

    @Override
    public void start(String qname, Attributes attributes) {
        // super.start runs before the new anchor replaces any earlier object.
        super.start(qname, attributes);
        
        object = new DrawingMLImportCTAnchor();
        String attributeValue = null;
        
        attributeValue = attributes.getValue("distT");
        if(attributeValue != null) {
            // Distances are parsed by DrawingMLSTWrapDistanceTagHandler; absent attributes leave
            // the anchor's fields untouched.
            object.setDistT(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(attributes.getValue("distT")));
        }
        attributeValue = attributes.getValue("distB");
        if(attributeValue != null) {
            object.setDistB(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(attributes.getValue("distB")));
        }
        attributeValue = attributes.getValue("distL");
        if(attributeValue != null) {
            object.setDistL(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(attributes.getValue("distL")));
        }
        attributeValue = attributes.getValue("distR");
        if(attributeValue != null) {
            object.setDistR(DrawingMLSTWrapDistanceTagHandler.createObjectFromString(attributes.getValue("distR")));
        }
        attributeValue = attributes.getValue("simplePos");
        if(attributeValue != null) {
            // Boolean.parseBoolean only accepts "true" in any case, so "1" is rewritten first. For
            // example "1" and "true" give true, while "0", "false" or anything else give false.
            if(attributeValue.compareTo("1") == 0) {
                attributeValue = "true";
            }
            object.setSimplePosAttribute(Boolean.parseBoolean(attributeValue));
        }
        attributeValue = attributes.getValue("relativeHeight");
        if(attributeValue != null) {
            // Only values that fit in an int parse; anything else throws NumberFormatException and
            // stops the anchor before startShape runs.
            object.setRelativeHeight(Integer.parseInt(attributeValue));
        }
        attributeValue = attributes.getValue("behindDoc");
        if(attributeValue != null) {
            if(attributeValue.compareTo("1") == 0) {
                attributeValue = "true";
            }
            object.setBehindDoc(Boolean.parseBoolean(attributeValue));
        }
        attributeValue = attributes.getValue("locked");
        if(attributeValue != null) {
            if(attributeValue.compareTo("1") == 0) {
                attributeValue = "true";
            }
            object.setLocked(Boolean.parseBoolean(attributeValue));
        }
        attributeValue = attributes.getValue("layoutInCell");
        if(attributeValue != null) {
            if(attributeValue.compareTo("1") == 0) {
                attributeValue = "true";
            }
            object.setLayoutInCell(Boolean.parseBoolean(attributeValue));
        }
        attributeValue = attributes.getValue("hidden");
        if(attributeValue != null) {
            if(attributeValue.compareTo("1") == 0) {
                attributeValue = "true";
            }
            object.setHidden(Boolean.parseBoolean(attributeValue));
        }
        attributeValue = attributes.getValue("allowOverlap");
        if(attributeValue != null) {
            if(attributeValue.compareTo("1") == 0) {
                attributeValue = "true";
            }
            object.setAllowOverlap(Boolean.parseBoolean(attributeValue));
        }

        // A missing relativeHeight is passed to startShape as 0.
        if (object.getRelativeHeight()!=null) {
            vmlCallback.startShape(object.getResultShape(), object.getRelativeHeight());
        } else {
            vmlCallback.startShape(object.getResultShape(), 0);
        }
        
    }
}
