/*
 * Builds the import-side model objects for DrawingML picture content, returning one new instance
 * per create call, plus a few plain context holders. Every element model is constructed with this
 * factory and the linker from the inherited getObjectLinker, and is returned under its interface
 * type. The constructor fixes three collaborators, and everything built afterwards shares them.
 * The blip manager goes only to blip and pattern-fill elements, and the scheme color getter only
 * to scheme-color elements. The theme is handed out only through getDrawingMLTheme.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.DrawingMLImportBlankObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DClose;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.BlipFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DClose;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;

/**
 * The object linker is passed up to the blank-object factory through super, and each element
 * create method fetches it back with getObjectLinker, so this class keeps no linker field of its
 * own.
 */
public class DrawingMLImportPictureObjectFactory extends DrawingMLImportBlankObjectFactory {
	// 이미지 용 매니저 
    private IDrawingMLBlipManager blipManager = null;

    /**
     * Being protected, the theme can be read directly by subclasses and same-package code; inside
     * this class it is never passed into an element and leaves only through getDrawingMLTheme.
     */
    protected IDrawingMLTheme theme = null;
    
    /**
     * Reaches elements only in createCTSchemeColor, which reads the field directly rather than
     * through a getter, so a subclass cannot swap it by overriding a method.
     */
    private IDrawingMLSchemeColorGetter schemeColorGetter = null;

    /**
     * Stores the three collaborators exactly as given, with no null checks. A null blip manager or
     * scheme color getter is not caught here; it travels into every blip, pattern-fill or
     * scheme-color element built later.
     */
    public DrawingMLImportPictureObjectFactory(IDrawingMLImportObjectLinker objectLinker
    		, IDrawingMLBlipManager blipManager
    		, IDrawingMLTheme theme
    		, IDrawingMLSchemeColorGetter schemeColorGetter)
    {
    	// Java requires the superclass constructor to run first, so the linker is handed over
    	// before the fields below are set; the element create methods later obtain a linker only
    	// through getObjectLinker.
    	super(objectLinker);
        
        // These assignments overwrite the null defaults, and nothing in this class assigns the
        // fields again, so each collaborator stays the same object for the life of the factory.
        this.blipManager = blipManager;
        this.theme = theme;
        this.schemeColorGetter = schemeColorGetter;
    }

    /**
     * Unlike the element models, the context holders take no factory, linker or collaborator. Each
     * call returns a separate instance, so a caller that needs one shared blip context must keep
     * the reference itself.
     */
    public BlipFormatContext createBlipFormatContext()
    {
        return new BlipFormatContext();
    }

    /**
     * Each call builds a new point model, passing this factory first and the linker second. Its
     * class comes from the elementholder.model package rather than picture.model, as do the angle,
     * percentage, size, point and Path2D models created here.
     */
    public IDrawingMLImportCTAdjPoint2D createCTAdjPoint2D()
    {
        return new DrawingMLImportCTAdjPoint2D(this, getObjectLinker());
    }

    /**
     * Returns an independent list object on every call; the choice, XY-handle and polar-handle
     * models have their own create methods and are not built by this one.
     */
    public IDrawingMLImportCTAdjustHandleList createCTAdjustHandleList()
    {
        return new DrawingMLImportCTAdjustHandleList(this, getObjectLinker());
    }

    /**
     * A separate instance from the list built by createCTAdjustHandleList; the two are not linked
     * by this factory.
     */
    public IDrawingMLImportCTAdjustHandleListChoice createCTAdjustHandleListChoice()
    {
        return new DrawingMLImportCTAdjustHandleListChoice(this, getObjectLinker());
    }

    /**
     * Callers see only the IDrawingMLImportCTAngle interface, so a subclass can override this
     * method to supply a different implementation without any caller changing.
     */
    public IDrawingMLImportCTAngle createCTAngle()
    {
        return new DrawingMLImportCTAngle(this, getObjectLinker());
    }

    /**
     * One of two element types that receive the blip manager. The manager is fetched through the
     * overridable getBlipManager rather than the field, so a subclass that overrides the getter
     * changes what every new blip receives. The manager is passed ahead of the factory and linker.
     */
    public IDrawingMLImportCTBlip createCTBlip()
    {
        return new DrawingMLImportCTBlip(this.getBlipManager(), this, getObjectLinker());
    }

    /**
     * Blip fill properties get only the factory and linker; no blip manager is passed here, even
     * though the blip models from createCTBlip do get one.
     */
    public IDrawingMLImportCTBlipFillProperties createCTBlipFillProperties()
    {
        return new DrawingMLImportCTBlipFillProperties(this, getObjectLinker());
    }

    /**
     * A general color model; the sRGB, scRGB, HSL, preset, system and scheme color models each
     * have their own create method, and only the scheme variant is given an extra collaborator.
     */
    public IDrawingMLImportCTColor createCTColor()
    {
        return new DrawingMLImportCTColor(this, getObjectLinker());
    }
    
    /**
     * Two calls yield two independent connection-site objects; nothing here tracks or deduplicates
     * them.
     */
    public IDrawingMLImportCTConnectionSite createCTConnectionSite()
    {
        return new DrawingMLImportCTConnectionSite(this, getObjectLinker());
    }

    /**
     * The list model is built empty-handed with only factory and linker; site entries come from
     * separate createCTConnectionSite calls.
     */
    public IDrawingMLImportCTConnectionSiteList createCTConnectionSiteList()
    {
        return new DrawingMLImportCTConnectionSiteList(this, getObjectLinker());
    }

    /**
     * Custom geometry gets only the factory and linker. The guide, adjust-handle, connection-site
     * and path models are built by their own create methods, not by this one.
     */
    public IDrawingMLImportCTCustomGeometry2D createCTCustomGeometry2D()
    {
        return new DrawingMLImportCTCustomGeometry2D(this, getObjectLinker());
    }
    
    /**
     * The outer-shadow and preset-shadow models are created separately from this list, by
     * createCTOuterShadowEffect and createCTPresetShadowEffect.
     */
    public IDrawingMLImportCTEffectList createCTEffectList()
    {
        return new DrawingMLImportCTEffectList(this, getObjectLinker());
    }

    /**
     * Built from the elementholder.model package, like the other percentage and angle value types
     * in this class.
     */
    public IDrawingMLImportCTFixedPercentage createCTFixedPercentage()
    {
        return new DrawingMLImportCTFixedPercentage(this, getObjectLinker());
    }

    public IDrawingMLImportCTFontReference createCTFontReference()
    {
        return new DrawingMLImportCTFontReference(this, getObjectLinker());
    }

    /**
     * Geometry guides and their list are separate instances; this method never reuses a guide
     * across calls.
     */
    public IDrawingMLImportCTGeomGuide createCTGeomGuide()
    {
        return new DrawingMLImportCTGeomGuide(this, getObjectLinker());
    }

    public IDrawingMLImportCTGeomGuideList createCTGeomGuideList()
    {
        return new DrawingMLImportCTGeomGuideList(this, getObjectLinker());
    }

    /**
     * Gradient fill, its stop list and each stop are distinct objects, built respectively here, in
     * createCTGradientStopList and in createCTGradientStop.
     */
    public IDrawingMLImportCTGradientFillProperties createCTGradientFillProperties()
    {
        return new DrawingMLImportCTGradientFillProperties(this, getObjectLinker());
    }

    public IDrawingMLImportCTGradientStop createCTGradientStop()
    {
        return new DrawingMLImportCTGradientStop(this, getObjectLinker());
    }

    public IDrawingMLImportCTGradientStopList createCTGradientStopList()
    {
        return new DrawingMLImportCTGradientStopList(this, getObjectLinker());
    }

    /**
     * Graphical object and its data model are constructed independently with the same factory and
     * linker, by this method and createCTGraphicalObjectData.
     */
    public IDrawingMLImportCTGraphicalObject createCTGraphicalObject()
    {
        return new DrawingMLImportCTGraphicalObject(this, getObjectLinker());
    }

    public IDrawingMLImportCTGraphicalObjectData createCTGraphicalObjectData()
    {
        return new DrawingMLImportCTGraphicalObjectData(this, getObjectLinker());
    }

    /**
     * Kept apart from createCTTransform2D: the group and single-shape transforms are different
     * classes behind different interfaces.
     */
    public IDrawingMLImportCTGroupTransform2D createCTGroupTransform2D()
    {
        return new DrawingMLImportCTGroupTransform2D(this, getObjectLinker());
    }

    public IDrawingMLImportCTHslColor createCTHslColor()
    {
        return new DrawingMLImportCTHslColor(this, getObjectLinker());
    }
    
    /**
     * Line-end properties are created apart from createCTLineProperties, so each call yields a
     * fresh object, not one tied to a particular line.
     */
    public IDrawingMLImportCTLineEndProperties createCTLineEndProperties()
    {
        return new DrawingMLImportCTLineEndProperties(this, getObjectLinker());
    }

    public IDrawingMLImportCTLineProperties createCTLineProperties()
    {
        return new DrawingMLImportCTLineProperties(this, getObjectLinker());
    }

    /**
     * Linear and path shade models are sibling types, built by this method and
     * createCTPathShadeProperties; the EG shade choice model is created separately, in
     * createEGShadeProperties.
     */
    public IDrawingMLImportCTLinearShadeProperties createCTLinearShadeProperties()
    {
        return new DrawingMLImportCTLinearShadeProperties(this, getObjectLinker());
    }
    
    public IDrawingMLImportCTOuterShadowEffect createCTOuterShadowEffect()
    {
        return new DrawingMLImportCTOuterShadowEffect(this, getObjectLinker());
    }

    /**
     * The Path2D models below, including the list, choice and the arc, close, cubic, line, move
     * and quadratic command types, all come from the elementholder.model package and receive only
     * factory and linker.
     */
    public IDrawingMLImportCTPath2D createCTPath2D()
    {
        return new DrawingMLImportCTPath2D(this, getObjectLinker());
    }

    public IDrawingMLImportCTPath2DArcTo createCTPath2DArcTo()
    {
        return new DrawingMLImportCTPath2DArcTo(this, getObjectLinker());
    }

    public IDrawingMLImportCTPath2DChoice createCTPath2DChoice()
    {
        return new DrawingMLImportCTPath2DChoice(this, getObjectLinker());
    }

    public IDrawingMLImportCTPath2DClose createCTPath2DClose()
    {
        return new DrawingMLImportCTPath2DClose(this, getObjectLinker());
    }
    
    /**
     * Cubic and quadratic Bézier commands are distinct classes behind distinct interfaces, not one
     * class with a degree setting.
     */
    public IDrawingMLImportCTPath2DCubicBezierTo createCTPath2DCubicBezierTo()
    {
        return new DrawingMLImportCTPath2DCubicBezierTo(this, getObjectLinker());
    }

    public IDrawingMLImportCTPath2DLineTo createCTPath2DLineTo()
    {
        return new DrawingMLImportCTPath2DLineTo(this, getObjectLinker());
    }

    /**
     * The path list is a separate object from each path built by createCTPath2D.
     */
    public IDrawingMLImportCTPath2DList createCTPath2DList()
    {
        return new DrawingMLImportCTPath2DList(this, getObjectLinker());
    }

    public IDrawingMLImportCTPath2DMoveTo createCTPath2DMoveTo()
    {
        return new DrawingMLImportCTPath2DMoveTo(this, getObjectLinker());
    }

    public IDrawingMLImportCTPath2DQuadBezierTo createCTPath2DQuadBezierTo()
    {
        return new DrawingMLImportCTPath2DQuadBezierTo(this, getObjectLinker());
    }

    public IDrawingMLImportCTPathShadeProperties createCTPathShadeProperties()
    {
        return new DrawingMLImportCTPathShadeProperties(this, getObjectLinker());
    }

    /**
     * The second element type given the blip manager, again via getBlipManager, so pattern fills
     * and blips built by one factory share the same manager instance unless a subclass overrides
     * the getter.
     */
    public IDrawingMLImportCTPatternFillProperties createCTPatternFillProperties()
    {
        return new DrawingMLImportCTPatternFillProperties(this.getBlipManager(), this, getObjectLinker());
    }

    public IDrawingMLImportCTPercentage createCTPercentage()
    {
        return new DrawingMLImportCTPercentage(this, getObjectLinker());
    }

    /**
     * The picture model is built like the simple element types, with no blip manager or theme;
     * these reach it, if at all, only through objects or calls outside this method.
     */
    public IDrawingMLImportCTPicture createCTPicture()
    {
        return new DrawingMLImportCTPicture(this, getObjectLinker());
    }

    public IDrawingMLImportCTPoint2D createCTPoint2D()
    {
        return new DrawingMLImportCTPoint2D(this, getObjectLinker());
    }

    /**
     * Polar and XY adjust handles are separate classes, built by this method and
     * createCTXYAdjustHandle.
     */
    public IDrawingMLImportCTPolarAdjustHandle createCTPolarAdjustHandle()
    {
        return new DrawingMLImportCTPolarAdjustHandle(this, getObjectLinker());
    }

    public IDrawingMLImportCTPositiveFixedAngle createCTPositiveFixedAngle()
    {
        return new DrawingMLImportCTPositiveFixedAngle(this, getObjectLinker());
    }

    public IDrawingMLImportCTPositiveFixedPercentage createCTPositiveFixedPercentage()
    {
        return new DrawingMLImportCTPositiveFixedPercentage(this, getObjectLinker());
    }
    
    public IDrawingMLImportCTPositivePercentage createCTPositivePercentage()
    {
        return new DrawingMLImportCTPositivePercentage(this, getObjectLinker());
    }

    /**
     * Comes from the elementholder.model package, like the point and adjusted-point models.
     */
    public IDrawingMLImportCTPositiveSize2D createCTPositiveSize2D()
    {
        return new DrawingMLImportCTPositiveSize2D(this, getObjectLinker());
    }

    public IDrawingMLImportCTPresetColor createCTPresetColor()
    {
        return new DrawingMLImportCTPresetColor(this, getObjectLinker());
    }

    /**
     * Preset geometry is a different class from the custom geometry built by
     * createCTCustomGeometry2D; the EG geometry choice has its own create method,
     * createEGGeometry.
     */
    public IDrawingMLImportCTPresetGeometry2D createCTPresetGeometry2D()
    {
        return new DrawingMLImportCTPresetGeometry2D(this, getObjectLinker());
    }
    
    /**
     * Preset dash properties are distinct from the EG line-dash choice built by
     * createEGLineDashProperties.
     */
    public IDrawingMLImportCTPresetLineDashProperties createCTPresetLineDashProperties()
    {
        return new DrawingMLImportCTPresetLineDashProperties(this, getObjectLinker());
    }

    public IDrawingMLImportCTPresetShadowEffect createCTPresetShadowEffect()
    {
        return new DrawingMLImportCTPresetShadowEffect(this, getObjectLinker());
    }

    public IDrawingMLImportCTRelativeRect createCTRelativeRect()
    {
        return new DrawingMLImportCTRelativeRect(this, getObjectLinker());
    }

    public IDrawingMLImportCTSRgbColor createCTSRgbColor()
    {
        return new DrawingMLImportCTSRgbColor(this, getObjectLinker());
    }

    public IDrawingMLImportCTScRgbColor createCTScRgbColor()
    {
        return new DrawingMLImportCTScRgbColor(this, getObjectLinker());
    }

    /**
     * The only element that receives the scheme color getter, which is passed first and read
     * straight from the field. If the constructor got null, each scheme color built here receives
     * null.
     */
    public IDrawingMLImportCTSchemeColor createCTSchemeColor()
    {
        return new DrawingMLImportCTSchemeColor(this.schemeColorGetter, this, getObjectLinker());
    }

    /**
     * Shape properties and shape style are built independently; neither is passed to the other by
     * this factory.
     */
    public IDrawingMLImportCTShapeProperties createCTShapeProperties()
    {
        return new DrawingMLImportCTShapeProperties(this, getObjectLinker());
    }

    public IDrawingMLImportCTShapeStyle createCTShapeStyle()
    {
        return new DrawingMLImportCTShapeStyle(this, getObjectLinker());
    }

    public IDrawingMLImportCTSolidColorFillProperties createCTSolidColorFillProperties()
    {
        return new DrawingMLImportCTSolidColorFillProperties(this, getObjectLinker());
    }

    /**
     * Style-matrix references and font references are separate types, built by this method and
     * createCTFontReference, each with only factory and linker.
     */
    public IDrawingMLImportCTStyleMatrixReference createCTStyleMatrixReference()
    {
        return new DrawingMLImportCTStyleMatrixReference(this, getObjectLinker());
    }

    public IDrawingMLImportCTSystemColor createCTSystemColor()
    {
        return new DrawingMLImportCTSystemColor(this, getObjectLinker());
    }

    public IDrawingMLImportCTTransform2D createCTTransform2D()
    {
        return new DrawingMLImportCTTransform2D(this, getObjectLinker());
    }

    public IDrawingMLImportCTXYAdjustHandle createCTXYAdjustHandle()
    {
        return new DrawingMLImportCTXYAdjustHandle(this, getObjectLinker());
    }

    /**
     * The EG-prefixed models below, covering color, effect, fill, geometry, line and shade, are
     * built exactly like the CT models, each with this factory and the linker and no extra
     * collaborator.
     */
    public IDrawingMLImportEGColorChoice createEGColorChoice()
    {
        return new DrawingMLImportEGColorChoice(this, getObjectLinker());
    }

    public IDrawingMLImportEGColorTransform createEGColorTransform()
    {
        return new DrawingMLImportEGColorTransform(this, getObjectLinker());
    }
    
    public IDrawingMLImportEGEffectProperties createEGEffectProperties()
    {
        return new DrawingMLImportEGEffectProperties(this, getObjectLinker());
    }

    public IDrawingMLImportEGFillProperties createEGFillProperties()
    {
        return new DrawingMLImportEGFillProperties(this, getObjectLinker());
    }

    public IDrawingMLImportEGGeometry createEGGeometry()
    {
        return new DrawingMLImportEGGeometry(this, getObjectLinker());
    }

    public IDrawingMLImportEGLineDashProperties createEGLineDashProperties()
    {
        return new DrawingMLImportEGLineDashProperties(this, getObjectLinker());
    }

    public IDrawingMLImportEGLineFillProperties createEGLineFillProperties()
    {
        return new DrawingMLImportEGLineFillProperties(this, getObjectLinker());
    }

    public IDrawingMLImportEGLineJoinProperties createEGLineJoinProperties()
    {
        return new DrawingMLImportEGLineJoinProperties(this, getObjectLinker());
    }

    public IDrawingMLImportEGShadeProperties createEGShadeProperties()
    {
        return new DrawingMLImportEGShadeProperties(this, getObjectLinker());
    }

    /**
     * Plain context holder built with its no-argument constructor; the fill, line, color, shadow
     * and shape contexts below follow the same pattern, and none of them sees the linker.
     */
    public FillFormatContext createFillFormatContext()
    {
        return new FillFormatContext();
    }

    public LineFormatContext createLineFormatContext()
    {
        return new LineFormatContext();
    }

    public MSOColorContext createMSOColorContext()
    {
        return new MSOColorContext();
    }

    public ShadowFormatContext createShadowFormatContext()
    {
        return new ShadowFormatContext();
    }

    public ShapeContext createShapeContext()
    {
        return new ShapeContext();
    }

    /**
     * Protected, so only subclasses and same-package code can call it. It returns the
     * constructor's argument unchanged, which may be null. Both createCTBlip and
     * createCTPatternFillProperties go through this method.
     */
    protected IDrawingMLBlipManager getBlipManager()
    {
        return blipManager;
    }

    /**
     * Returns the theme given to the constructor, possibly null; no create method in this class
     * consults it.
     */
    public IDrawingMLTheme getDrawingMLTheme()
    {
        return theme;
    }
}
