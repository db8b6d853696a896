package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBackdrop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBevel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;

/**
 * Links imported DrawingML child objects into their holder objects.
 *
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetShadowEffect holder, IDrawingMLImportObject child, String tag)
    {
        // The holder must be the default-implementation class, because getImplObject is reached
        // through that cast. Any other implementation of the interface, or a null holder, fails
        // instanceof and nothing is linked. A child of an unlisted type is dropped in the same
        // silent way, and the tag is never read in this method.
        if (holder instanceof DrawingMLImportCTPresetShadowEffect)
        {
            DrawingMLImportCTPresetShadowEffect dHolder = (DrawingMLImportCTPresetShadowEffect)holder;
            // Branches are tested top to bottom and the first match wins. A child that is a
            // DrawingMLImportEGColorChoice therefore always goes to setEGColorChoice, even if it
            // is also one of the concrete colour types below. Reordering these checks changes
            // which setter a child reaches.
            if (child instanceof DrawingMLImportEGColorChoice)
            {
                final DrawingMLImportEGColorChoice dChild = (DrawingMLImportEGColorChoice)child;
                dHolder.getImplObject().setEGColorChoice(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTScRgbColor)
            {
                final DrawingMLImportCTScRgbColor dChild = (DrawingMLImportCTScRgbColor)child;
                dHolder.getImplObject().setScrgbClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSRgbColor)
            {
                final DrawingMLImportCTSRgbColor dChild = (DrawingMLImportCTSRgbColor)child;
                dHolder.getImplObject().setSrgbClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTHslColor)
            {
                final DrawingMLImportCTHslColor dChild = (DrawingMLImportCTHslColor)child;
                dHolder.getImplObject().setHslClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSystemColor)
            {
                final DrawingMLImportCTSystemColor dChild = (DrawingMLImportCTSystemColor)child;
                dHolder.getImplObject().setSysClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSchemeColor)
            {
                final DrawingMLImportCTSchemeColor dChild = (DrawingMLImportCTSchemeColor)child;
                dHolder.getImplObject().setSchemeClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTPresetColor)
            {
                final DrawingMLImportCTPresetColor dChild = (DrawingMLImportCTPresetColor)child;
                dHolder.getImplObject().setPrstClr(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetTextShape holder, IDrawingMLImportObject child, String tag)
    {
        // Only a geometry guide list is linked, and it is stored as avLst. Other child types, and
        // holders of other implementation classes, are ignored; the tag is unused.
        if (holder instanceof DrawingMLImportCTPresetTextShape)
        {
            DrawingMLImportCTPresetTextShape dHolder = (DrawingMLImportCTPresetTextShape)holder;
            if (child instanceof DrawingMLImportCTGeomGuideList)
            {
                final DrawingMLImportCTGeomGuideList dChild = (DrawingMLImportCTGeomGuideList)child;
                dHolder.getImplObject().setAvLst(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTRegularTextRun holder, IDrawingMLImportObject child, String tag)
    {
        // Only character properties are linked to a text run, and they are stored as rPr. Every
        // other child type is dropped silently.
        if (holder instanceof DrawingMLImportCTRegularTextRun)
        {
            DrawingMLImportCTRegularTextRun dHolder = (DrawingMLImportCTRegularTextRun)holder;
            if (child instanceof DrawingMLImportCTTextCharacterProperties)
            {
                final DrawingMLImportCTTextCharacterProperties dChild = (DrawingMLImportCTTextCharacterProperties)child;
                dHolder.getImplObject().setRPr(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSRgbColor holder, IDrawingMLImportObject child, String tag)
    {
        // Only colour transforms are linked to an sRGB colour; every other child type is ignored.
        // A holder of another implementation class links nothing.
        if (holder instanceof DrawingMLImportCTSRgbColor)
        {
            DrawingMLImportCTSRgbColor dHolder = (DrawingMLImportCTSRgbColor)holder;
            if (child instanceof DrawingMLImportEGColorTransform)
            {
                final DrawingMLImportEGColorTransform dChild = (DrawingMLImportEGColorTransform)child;
                // Colour transforms go through addEGColorTransform rather than a single-value
                // setter. Each transform child is therefore handed over separately instead of
                // being stored into one slot, and merging the same child twice passes it twice.
                dHolder.getImplObject().addEGColorTransform(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTScRgbColor holder, IDrawingMLImportObject child, String tag)
    {
        // This holder accepts only colour transforms, in the same way as the sRGB colour above.
        // Other children are ignored and the tag is unused.
        if (holder instanceof DrawingMLImportCTScRgbColor)
        {
            DrawingMLImportCTScRgbColor dHolder = (DrawingMLImportCTScRgbColor)holder;
            if (child instanceof DrawingMLImportEGColorTransform)
            {
                final DrawingMLImportEGColorTransform dChild = (DrawingMLImportEGColorTransform)child;
                dHolder.getImplObject().addEGColorTransform(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTScene3D holder, IDrawingMLImportObject child, String tag)
    {
        // Camera, light rig, backdrop and extension list are each linked by type alone, and the
        // tag is unused. Children of any other type, and null children, are ignored.
        if (holder instanceof DrawingMLImportCTScene3D)
        {
            DrawingMLImportCTScene3D dHolder = (DrawingMLImportCTScene3D)holder;
            if (child instanceof DrawingMLImportCTCamera)
            {
                final DrawingMLImportCTCamera dChild = (DrawingMLImportCTCamera)child;
                dHolder.getImplObject().setCamera(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTLightRig)
            {
                final DrawingMLImportCTLightRig dChild = (DrawingMLImportCTLightRig)child;
                dHolder.getImplObject().setLightRig(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTBackdrop)
            {
                final DrawingMLImportCTBackdrop dChild = (DrawingMLImportCTBackdrop)child;
                dHolder.getImplObject().setBackdrop(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTOfficeArtExtensionList)
            {
                final DrawingMLImportCTOfficeArtExtensionList dChild = (DrawingMLImportCTOfficeArtExtensionList)child;
                dHolder.getImplObject().setExtLst(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSchemeColor holder, IDrawingMLImportObject child, String tag)
    {
        // A scheme colour accepts only colour transforms, added one at a time as for the RGB
        // colours. Any other child is dropped without error.
        if (holder instanceof DrawingMLImportCTSchemeColor)
        {
            DrawingMLImportCTSchemeColor dHolder = (DrawingMLImportCTSchemeColor)holder;
            if (child instanceof DrawingMLImportEGColorTransform)
            {
                final DrawingMLImportEGColorTransform dChild = (DrawingMLImportEGColorTransform)child;
                dHolder.getImplObject().addEGColorTransform(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShape3D holder, IDrawingMLImportObject child, String tag)
    {
        // The tag is consulted only for bevel and colour children, because those are the only
        // child types that can fill more than one slot. An extension list is stored whatever the
        // tag says.
        if (holder instanceof DrawingMLImportCTShape3D)
        {
            DrawingMLImportCTShape3D dHolder = (DrawingMLImportCTShape3D)holder;
            if (child instanceof DrawingMLImportCTBevel)
            {
                final DrawingMLImportCTBevel dChild = (DrawingMLImportCTBevel)child;
                
                // Both bevelT and bevelB arrive as the same DrawingMLImportCTBevel type, so only
                // the tag decides which side receives it. The match is exact and case-sensitive.
                // Any other tag drops the bevel without error, and a null tag throws
                // NullPointerException here.
                if (tag.compareTo("bevelT") == 0)
                {
                    dHolder.getImplObject().setBevelT(dChild.getImplObject());
                }
                else if (tag.compareTo("bevelB") == 0)
                {
                    dHolder.getImplObject().setBevelB(dChild.getImplObject());
                }
            }
            else if (child instanceof DrawingMLImportCTColor)
            {
                final DrawingMLImportCTColor dChild = (DrawingMLImportCTColor)child;

                // Extrusion and contour colours also share one type, DrawingMLImportCTColor, so
                // the tag picks the slot. An unrecognised tag leaves both slots untouched, and a
                // null tag throws NullPointerException.
                if (tag.compareTo("extrusionClr") == 0)
                {
                    dHolder.getImplObject().setExtrusionClr(dChild.getImplObject());
                }
                else if (tag.compareTo("contourClr") == 0)
                {
                    dHolder.getImplObject().setContourClr(dChild.getImplObject());
                }
            }
            else if (child instanceof DrawingMLImportCTOfficeArtExtensionList)
            {
                final DrawingMLImportCTOfficeArtExtensionList dChild = (DrawingMLImportCTOfficeArtExtensionList)child;
                dHolder.getImplObject().setExtLst(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShapeProperties holder, IDrawingMLImportObject child, String tag)
    {
        // Each accepted child type maps to exactly one setter, so the tag is never read here. A
        // null child, or one of an unlisted type, fails every instanceof check and is ignored
        // without error.
        if (holder instanceof DrawingMLImportCTShapeProperties)
        {
            DrawingMLImportCTShapeProperties dHolder = (DrawingMLImportCTShapeProperties)holder;
            if (child instanceof DrawingMLImportCTTransform2D)
            {
                final DrawingMLImportCTTransform2D dChild = (DrawingMLImportCTTransform2D)child;
                dHolder.getImplObject().setXfrm(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportEGGeometry)
            {
                final DrawingMLImportEGGeometry dChild = (DrawingMLImportEGGeometry)child;
                dHolder.getImplObject().setEGGeometry(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportEGFillProperties)
            {
                final DrawingMLImportEGFillProperties dChild = (DrawingMLImportEGFillProperties)child;
                dHolder.getImplObject().setEGFillProperties(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTLineProperties)
            {
                final DrawingMLImportCTLineProperties dChild = (DrawingMLImportCTLineProperties)child;
                dHolder.getImplObject().setLn(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportEGEffectProperties)
            {
                final DrawingMLImportEGEffectProperties dChild = (DrawingMLImportEGEffectProperties)child;
                dHolder.getImplObject().setEGEffectProperties(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTScene3D)
            {
                final DrawingMLImportCTScene3D dChild = (DrawingMLImportCTScene3D)child;
                dHolder.getImplObject().setScene3d(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTShape3D)
            {
                final DrawingMLImportCTShape3D dChild = (DrawingMLImportCTShape3D)child;
                dHolder.getImplObject().setSp3d(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTOfficeArtExtensionList)
            {
                final DrawingMLImportCTOfficeArtExtensionList dChild = (DrawingMLImportCTOfficeArtExtensionList)child;
                dHolder.getImplObject().setExtLst(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShapeStyle holder, IDrawingMLImportObject child, String tag)
    {
        // For shape styles, the tag matters only for matrix references; the font reference is
        // linked by type alone. A holder that is not the default-implementation class is ignored.
        if (holder instanceof DrawingMLImportCTShapeStyle)
        {
            DrawingMLImportCTShapeStyle dHolder = (DrawingMLImportCTShapeStyle)holder;
            if (child instanceof DrawingMLImportCTStyleMatrixReference)
            {
                final DrawingMLImportCTStyleMatrixReference dChild = (DrawingMLImportCTStyleMatrixReference)child;
                
                // Line, fill and effect references all arrive as
                // DrawingMLImportCTStyleMatrixReference, so the tag is the only thing that
                // separates them. An unknown tag discards the reference, and a null tag throws
                // NullPointerException.
                if (tag.compareTo("lnRef") == 0)
                {
                    dHolder.getImplObject().setLnRef(dChild.getImplObject());
                }
                else if (tag.compareTo("fillRef") == 0)
                {
                    dHolder.getImplObject().setFillRef(dChild.getImplObject());
                }
                else if (tag.compareTo("effectRef") == 0)
                {
                    dHolder.getImplObject().setEffectRef(dChild.getImplObject());
                }
            }
            else if (child instanceof DrawingMLImportCTFontReference)
            {
                final DrawingMLImportCTFontReference dChild = (DrawingMLImportCTFontReference)child;
                // Unlike the matrix references above, the font reference is stored without reading
                // the tag. Any tag value, including null, reaches setFontRef.
                dHolder.getImplObject().setFontRef(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSolidColorFillProperties holder, IDrawingMLImportObject child, String tag)
    {
        if (holder instanceof DrawingMLImportCTSolidColorFillProperties)
        {
            DrawingMLImportCTSolidColorFillProperties dHolder = (DrawingMLImportCTSolidColorFillProperties)holder;
            // This is the same colour chain as in the preset shadow effect method, with the same
            // first-match-wins order. Changes to one list should be mirrored in the other so that
            // both holders accept the same colour children.
            if (child instanceof DrawingMLImportEGColorChoice)
            {
                final DrawingMLImportEGColorChoice dChild = (DrawingMLImportEGColorChoice)child;
                dHolder.getImplObject().setEGColorChoice(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTScRgbColor)
            {
                final DrawingMLImportCTScRgbColor dChild = (DrawingMLImportCTScRgbColor)child;
                dHolder.getImplObject().setScrgbClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSRgbColor)
            {
                final DrawingMLImportCTSRgbColor dChild = (DrawingMLImportCTSRgbColor)child;
                dHolder.getImplObject().setSrgbClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTHslColor)
            {
                final DrawingMLImportCTHslColor dChild = (DrawingMLImportCTHslColor)child;
                dHolder.getImplObject().setHslClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSystemColor)
            {
                final DrawingMLImportCTSystemColor dChild = (DrawingMLImportCTSystemColor)child;
                dHolder.getImplObject().setSysClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTSchemeColor)
            {
                final DrawingMLImportCTSchemeColor dChild = (DrawingMLImportCTSchemeColor)child;
                dHolder.getImplObject().setSchemeClr(dChild.getImplObject());
            }
            else if (child instanceof DrawingMLImportCTPresetColor)
            {
                final DrawingMLImportCTPresetColor dChild = (DrawingMLImportCTPresetColor)child;
                dHolder.getImplObject().setPrstClr(dChild.getImplObject());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTStretchInfoProperties holder, IDrawingMLImportObject child, String tag)
    {
        // Only a relative rectangle is linked, and it is stored as fillRect. Any other child, or a
        // holder of another implementation class, leaves the stretch properties unchanged.
        if (holder instanceof DrawingMLImportCTStretchInfoProperties)
        {
            DrawingMLImportCTStretchInfoProperties dHolder = (DrawingMLImportCTStretchInfoProperties)holder;
            if (child instanceof DrawingMLImportCTRelativeRect)
            {
                final DrawingMLImportCTRelativeRect dChild = (DrawingMLImportCTRelativeRect)child;
                dHolder.getImplObject().setFillRect(dChild.getImplObject());
            }
        }
    }

}
