package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DClose;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPictureLocking;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;

/**
 * Overloads of mergeProperties that attach imported child objects (colors,
 * paths, points, shade and fill settings, picture parts and geometry lists)
 * to their matching element holders.
 */
public class DrawingMLImportElementHolderObjectLinker
        implements IDrawingMLImportObjectLinker {


    /**
     * This element specifies an effect consisting of an outer (i.e. not inner)
     * shadow to be applied to the parent shape.
     * 
     * @see CT_OuterShadowEffect
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTOuterShadowEffect importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Branches are tested top to bottom and only the first match runs, so a child that is an
        // instance of more than one listed type always lands in the EG color choice slot. Any
        // other pairing, including another implementation of either interface, is dropped without
        // an error.
        if (importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportEGColorChoice) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportEGColorChoice egColorChoiceObj = (DrawingMLImportEGColorChoice) childObject;
            shadowEffectObj.getImplObject().setEGColorChoice(egColorChoiceObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTScRgbColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTScRgbColor scRgbColorObj = (DrawingMLImportCTScRgbColor) childObject;
            shadowEffectObj.getImplObject().setScrgbClr(scRgbColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTSRgbColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTSRgbColor sRgbColorObj = (DrawingMLImportCTSRgbColor) childObject;
            shadowEffectObj.getImplObject().setSrgbClr(sRgbColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTHslColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTHslColor hslColorObj = (DrawingMLImportCTHslColor) childObject;
            shadowEffectObj.getImplObject().setHslClr(hslColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTSystemColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTSystemColor systemColorObj = (DrawingMLImportCTSystemColor) childObject;
            shadowEffectObj.getImplObject().setSysClr(systemColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTSchemeColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTSchemeColor schemeColorObj = (DrawingMLImportCTSchemeColor) childObject;
            shadowEffectObj.getImplObject().setSchemeClr(schemeColorObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTOuterShadowEffect && childObject instanceof DrawingMLImportCTPresetColor) {
            DrawingMLImportCTOuterShadowEffect shadowEffectObj = (DrawingMLImportCTOuterShadowEffect) importObject;
            DrawingMLImportCTPresetColor presetColorObj = (DrawingMLImportCTPresetColor) childObject;
            shadowEffectObj.getImplObject().setPrstClr(presetColorObj.getImplObject());
        }
    }


    /**
     * This element describes a custom geometric shape
     * 
     * @see CT_Path2D
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2D importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Each choice child is added rather than set, so the path keeps its drawing commands in
        // document order. Reordering the commands would change the drawn outline.
        if (importObject instanceof DrawingMLImportCTPath2D && childObject instanceof DrawingMLImportCTPath2DChoice) {
            DrawingMLImportCTPath2D path2DObj = (DrawingMLImportCTPath2D) importObject;
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) childObject;
            path2DObj.getImplObject().addCTPath2DChoice(path2DChoiceObj.getImplObject());
        }
    }


    /**
     * This element CT_Path2DChoice
     * 
     * @see CT_Path2DChoice
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DChoice importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Each call handles exactly one child, and its type alone picks the setter. Close, move,
        // line, arc, quadratic and cubic commands each have their own slot on the choice.
        if (importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DClose) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DClose path2DCloseObj = (DrawingMLImportCTPath2DClose) childObject;
            path2DChoiceObj.getImplObject().setClose(path2DCloseObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DMoveTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DMoveTo path2DMoveToObj = (DrawingMLImportCTPath2DMoveTo) childObject;
            path2DChoiceObj.getImplObject().setMoveTo(path2DMoveToObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DLineTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DLineTo path2DLineToObj = (DrawingMLImportCTPath2DLineTo) childObject;
            path2DChoiceObj.getImplObject().setLnTo(path2DLineToObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DArcTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DArcTo path2DLnToObj = (DrawingMLImportCTPath2DArcTo) childObject;
            path2DChoiceObj.getImplObject().setArcTo(path2DLnToObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DQuadBezierTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DQuadBezierTo path2DQuadBezierToObj = (DrawingMLImportCTPath2DQuadBezierTo) childObject;
            path2DChoiceObj.getImplObject().setQuadBezTo(path2DQuadBezierToObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPath2DChoice && childObject instanceof DrawingMLImportCTPath2DCubicBezierTo) {
            DrawingMLImportCTPath2DChoice path2DChoiceObj = (DrawingMLImportCTPath2DChoice) importObject;
            DrawingMLImportCTPath2DCubicBezierTo path2DCtToBezierTolObj = (DrawingMLImportCTPath2DCubicBezierTo) childObject;
            path2DChoiceObj.getImplObject().setCubicBezTo(path2DCtToBezierTolObj.getImplObject());
        }
    }


    /**
     * This element specifies the set of points that define a cubic Bezier
     * curve. When this element is longer than three points, it specifies a
     * sequence of cubic Bezier curve segments.
     * 
     * @see CT_Path2DCubicBezierTo
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DCubicBezierTo importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Points are appended in the order the parser reports them, and that order defines the
        // curve. Each cubic segment takes three points: two control points, then the end point.
        // For example, 6 points make 2 segments.
        if (importObject instanceof DrawingMLImportCTPath2DCubicBezierTo && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPath2DCubicBezierTo path2DCubicBezierToObj = (DrawingMLImportCTPath2DCubicBezierTo) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            path2DCubicBezierToObj.getImplObject().addPt(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * This element specifies the new point for the line drawing command and
     * adds that point to the current path.
     * 
     * @see CT_Path2DLineTo
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DLineTo importObject,
            IDrawingMLImportObject childObject, String qName) {

        // A line-to carries a single end point, so this uses setPt rather than an add like the
        // Bezier commands.
        if (importObject instanceof DrawingMLImportCTPath2DLineTo && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPath2DLineTo path2DLineToObj = (DrawingMLImportCTPath2DLineTo) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            path2DLineToObj.getImplObject().setPt(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * This element specifies a list of paths to be added to this custom
     * geometry.
     * 
     * @see CT_Path2DList
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DList importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Paths are added in the order they arrive, which keeps the custom geometry's path list in
        // document order.
        if (importObject instanceof DrawingMLImportCTPath2DList && childObject instanceof DrawingMLImportCTPath2D) {
            DrawingMLImportCTPath2DList path2DListObj = (DrawingMLImportCTPath2DList) importObject;
            DrawingMLImportCTPath2D path2DObj = (DrawingMLImportCTPath2D) childObject;
            path2DListObj.getImplObject().addPath(path2DObj.getImplObject());
        }
    }


    /**
     * This element specifies the new pen position of the pen at the start of
     * the next outline segment.
     * 
     * @see CT_Path2DMoveTo
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DMoveTo importObject,
            IDrawingMLImportObject childObject, String qName) {

        // A move-to carries a single point, the new pen position, so this uses setPt rather than
        // an add.
        if (importObject instanceof DrawingMLImportCTPath2DMoveTo && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPath2DMoveTo path2DMoveToObj = (DrawingMLImportCTPath2DMoveTo) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            path2DMoveToObj.getImplObject().setPt(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * This element specifies the set of points that define a quadratic
     * Bezier curve. If this command is longer than two points, it specifies a
     * sequence of quadratic Bezier curve segments.
     * 
     * @see CT_Path2DQuadBezierTo
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DQuadBezierTo importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Points are appended in arrival order. Each quadratic segment takes two points: a control
        // point, then the end point. For example, 4 points make 2 segments.
        if (importObject instanceof DrawingMLImportCTPath2DQuadBezierTo && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPath2DQuadBezierTo path2DQuadBezierToObj = (DrawingMLImportCTPath2DQuadBezierTo) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            path2DQuadBezierToObj.getImplObject().addPt(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * Attaches the fill-to rectangle to path shade properties.
     * 
     * @see CT_PathShadeProperties
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPathShadeProperties importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Only a relative rectangle is handled, and it is always stored as the fill-to rectangle.
        // Any other child type is ignored.
        if (importObject instanceof DrawingMLImportCTPathShadeProperties && childObject instanceof DrawingMLImportCTRelativeRect) {
            DrawingMLImportCTPathShadeProperties pathShadePropertiesObj = (DrawingMLImportCTPathShadeProperties) importObject;
            DrawingMLImportCTRelativeRect relativeRectObj = (DrawingMLImportCTRelativeRect) childObject;
            pathShadePropertiesObj.getImplObject().setFillToRect(relativeRectObj.getImplObject());
        }
    }


    /**
     * This element defines the pattern used by a pattern fill. A pattern
     * consists of a set of alternating foreground and background color pixels
     * arranged in a rectangular array.
     * 
     * @see CT_PatternFillProperties
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPatternFillProperties importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Foreground and background colors arrive as the same color type, so the qName is the only
        // thing that tells them apart. This is the one overload that reads qName; every other one
        // decides by child type alone.
        if (importObject instanceof DrawingMLImportCTPatternFillProperties && childObject instanceof DrawingMLImportCTColor) {
            DrawingMLImportCTPatternFillProperties patternFillPropertiesObj = (DrawingMLImportCTPatternFillProperties) importObject;
            DrawingMLImportCTColor colorObj = (DrawingMLImportCTColor) childObject;
            // The qName must be non-null here, or compareTo throws a NullPointerException. It must
            // also equal the element name exactly and case-sensitively, with no namespace prefix.
            // For example, "a:fgClr" or "FgClr" matches neither branch, and the color is silently
            // lost.
            if(qName.compareTo("fgClr") == 0){
                patternFillPropertiesObj.getImplObject().setFgClr(colorObj.getImplObject());
            }else if(qName.compareTo("bgClr") == 0){
                patternFillPropertiesObj.getImplObject().setBgClr(colorObj.getImplObject());
            }
        }
    }


    /**
     * This element specifies the existence of a picture object within the
     * document.
     * 
     * @see CT_Picture
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPicture importObject,
            IDrawingMLImportObject childObject, String qName) {

        // The three handled children map by type to the non-visual picture properties, the blip
        // fill and the shape properties. Any other child is ignored.
        if (importObject instanceof DrawingMLImportCTPicture && childObject instanceof DrawingMLImportCTPictureNonVisual) {
            DrawingMLImportCTPicture pictureObj = (DrawingMLImportCTPicture) importObject;
            DrawingMLImportCTPictureNonVisual pictureNonVisualObj = (DrawingMLImportCTPictureNonVisual) childObject;
            pictureObj.getImplObject().setNvPicPr(pictureNonVisualObj.getImplObject());
        }else if(importObject instanceof DrawingMLImportCTPicture && childObject instanceof DrawingMLImportCTBlipFillProperties) {
            DrawingMLImportCTPicture pictureObj = (DrawingMLImportCTPicture) importObject;
            DrawingMLImportCTBlipFillProperties blipFillPropertiesObj = (DrawingMLImportCTBlipFillProperties) childObject;
            pictureObj.getImplObject().setBlipFill(blipFillPropertiesObj.getImplObject());
        } else  if(importObject instanceof DrawingMLImportCTPicture && childObject instanceof DrawingMLImportCTShapeProperties) {
            DrawingMLImportCTPicture pictureObj = (DrawingMLImportCTPicture) importObject;
            DrawingMLImportCTShapeProperties shapePropertiesObj = (DrawingMLImportCTShapeProperties) childObject;
            pictureObj.getImplObject().setSpPr(shapePropertiesObj.getImplObject());
        }
    }


    /**
     * This element specifies all picture locking properties that can be
     * applied to a picture object.
     * 
     * @see CT_PictureLocking
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPictureLocking importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Only the extension list is linked here. Any other child of a picture lock is ignored.
        if (importObject instanceof DrawingMLImportCTPictureLocking && childObject instanceof DrawingMLImportCTOfficeArtExtensionList) {
            DrawingMLImportCTPictureLocking pictureLockingObj = (DrawingMLImportCTPictureLocking) importObject;
            DrawingMLImportCTOfficeArtExtensionList officeArtExtensionListObj = (DrawingMLImportCTOfficeArtExtensionList) childObject;
            pictureLockingObj.getImplObject().setExtLst(officeArtExtensionListObj.getImplObject());
        }
    }


    /**
     * This element specifies all non-visual canvas properties for a
     * picture. This allows for additional information that does not affect the
     * appearance of the picture to be stored.
     * 
     * @see CT_PictureNonVisual
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPictureNonVisual importObject,
            IDrawingMLImportObject childObject, String qName) {

        // The drawing properties and the picture properties are told apart by child type, and each
        // goes to its own setter.
        if (importObject instanceof DrawingMLImportCTPictureNonVisual && childObject instanceof DrawingMLImportCTNonVisualDrawingProps) {
            DrawingMLImportCTPictureNonVisual pictureNonVisualObj = (DrawingMLImportCTPictureNonVisual) importObject;
            DrawingMLImportCTNonVisualDrawingProps nonVisualDrawingPropsObj = (DrawingMLImportCTNonVisualDrawingProps) childObject;
            pictureNonVisualObj.getImplObject().setCNvPr(nonVisualDrawingPropsObj.getImplObject());
        }else if(importObject instanceof DrawingMLImportCTPictureNonVisual && childObject instanceof DrawingMLImportCTNonVisualPictureProperties) {
            DrawingMLImportCTPictureNonVisual pictureNonVisualObj = (DrawingMLImportCTPictureNonVisual) importObject;
            DrawingMLImportCTNonVisualPictureProperties nonVisualPicturePropertiesObj = (DrawingMLImportCTNonVisualPictureProperties) childObject;
            pictureNonVisualObj.getImplObject().setCNvPicPr(nonVisualPicturePropertiesObj.getImplObject());
        }
    }


    /**
     * Attaches the position point to a polar adjust handle.
     * 
     * @see CT_PolarAdjustHandle
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPolarAdjustHandle importObject,
            IDrawingMLImportObject childObject, String qName) {
        // The point child becomes the handle's position, and any other child type is ignored.
        if (importObject instanceof DrawingMLImportCTPolarAdjustHandle
                && childObject instanceof DrawingMLImportCTAdjPoint2D) {
            DrawingMLImportCTPolarAdjustHandle polarAdjustHandleObj = (DrawingMLImportCTPolarAdjustHandle) importObject;
            DrawingMLImportCTAdjPoint2D adjPoint2DObj = (DrawingMLImportCTAdjPoint2D) childObject;
            polarAdjustHandleObj.getImplObject().setPos(adjPoint2DObj.getImplObject());
        }
    }


    /**
     * This element specifies a preset color.
     * 
     * @see CT_PresetColor
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetColor importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Color transforms are added in the order they arrive rather than set, so a preset color
        // can carry several of them.
        if (importObject instanceof DrawingMLImportCTPresetColor && childObject instanceof DrawingMLImportEGColorTransform) {
            DrawingMLImportCTPresetColor presetColorObj = (DrawingMLImportCTPresetColor) importObject;
            DrawingMLImportEGColorTransform egColorTransformObj = (DrawingMLImportEGColorTransform) childObject;
            presetColorObj.getImplObject().addEGColorTransform(egColorTransformObj.getImplObject());
        }
    }


    /**
     * This element specifies when a predefined geometry is used in
     * DrawingML, this element specifies which one from the list of a
     * predefined shape geometries to use
     * 
     * @see CT_PresetGeometry2D
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetGeometry2D importObject,
            IDrawingMLImportObject childObject, String qName) {

        // Any geometry guide list child is stored as the adjust value list, because qName is not
        // checked here.
        if (importObject instanceof DrawingMLImportCTPresetGeometry2D && childObject instanceof DrawingMLImportCTGeomGuideList) {
            DrawingMLImportCTPresetGeometry2D presetGeometry2DObj = (DrawingMLImportCTPresetGeometry2D) importObject;
            DrawingMLImportCTGeomGuideList geomGuideListObj = (DrawingMLImportCTGeomGuideList) childObject;
            presetGeometry2DObj.getImplObject().setAvLst(geomGuideListObj.getImplObject());
        }
    }

}
