/*
 * Builds the imported picture model bottom-up by folding each parsed child element into its parent
 * token. Every overload first checks that the token is the concrete default implementation, then
 * picks an action by the concrete type of the source and, for some element kinds, by the element
 * name passed in flag. Colour transforms feed colour elements, colours feed colour choices, and
 * those feed fills, stops, shadows and style references. Stops feed stop lists, fills feed shape
 * properties, and shape properties and blip fills feed the picture, which climbs through graphical
 * object data into the graphical object. Children must be merged before their parent is merged
 * upward, because parents read the accumulated contexts and lists at that moment. Path, transform,
 * connection-site and XY-handle tokens, and unhandled sources of custom geometry, are forwarded to
 * an element-holder linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.drawing.GradientColorElement;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.DrawingMLImportBlankObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.DrawingMLImportElementHolderObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositivePercentage;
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
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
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
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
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
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;

/**
 * 
 * A DrawingMLImportPictureObjectLinker connects two im elementHolders.
 * 
 * 
 */
public class DrawingMLImportPictureObjectLinker extends DrawingMLImportBlankObjectLinker {

    /**
     * Delegate for the overloads this class does not handle itself. One instance is created per
     * linker and reused across all calls, so any state it keeps is shared across every token
     * forwarded through this object.
     */
    protected DrawingMLImportElementHolderObjectLinker elementHolderLinker = new DrawingMLImportElementHolderObjectLinker(); 
    
    /**
     * Does no work; the delegate linker is already built by the field initializer, so a new
     * instance is ready for merges at once.
     */
    public DrawingMLImportPictureObjectLinker() {
    }

    /**
     * Appends the generator held by each adjust-handle choice to the list token. Handles
     * accumulate in the order their choices are merged, and that order is what custom geometry
     * later receives as its handle list. A token of another implementation, or any source that is
     * not a choice, is ignored without error; flag is not read.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAdjustHandleList token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTAdjustHandleList){
			DrawingMLImportCTAdjustHandleList pictureToken = (DrawingMLImportCTAdjustHandleList)token;
			if(source instanceof DrawingMLImportCTAdjustHandleListChoice) {
				DrawingMLImportCTAdjustHandleListChoice adjustHandleListChoice = (DrawingMLImportCTAdjustHandleListChoice)source;
				pictureToken.addAdjustHandleGenerator(adjustHandleListChoice.getAdjustHandleGenerator());
			}
		}
    }

    /**
     * A choice holds one generator, taken from whichever handle kind the source is. The polar and
     * XY tests are independent checks, and a later merge into the same choice replaces the
     * generator set earlier, so the last handle merged wins.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTAdjustHandleListChoice token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTAdjustHandleListChoice){
			DrawingMLImportCTAdjustHandleListChoice pictureToken = (DrawingMLImportCTAdjustHandleListChoice)token;
		    if(source instanceof DrawingMLImportCTPolarAdjustHandle) {
		        pictureToken.setAdjustHandleGenerator((DrawingMLImportCTPolarAdjustHandle)source);
		    } if(source instanceof DrawingMLImportCTXYAdjustHandle) {
		    	pictureToken.setAdjustHandleGenerator((DrawingMLImportCTXYAdjustHandle)source);
		    }
		}
    }

    /**
     * Both accepted sources write into the single blip format context owned by the token. A blip
     * merges its whole context into it, while a relative rectangle only sets crop bounds on that
     * same context, so image data and crop end up combined on one object that the picture later
     * adopts.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTBlipFillProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTBlipFillProperties){
			DrawingMLImportCTBlipFillProperties pictureToken = (DrawingMLImportCTBlipFillProperties)token;
		    if(source instanceof DrawingMLImportCTBlip) {
		        DrawingMLImportCTBlip blip = (DrawingMLImportCTBlip) source;
		        pictureToken.getBlipFormatContext().merge(blip.getBlipFormatContext());
		    } else if(source instanceof DrawingMLImportCTRelativeRect) {
		        DrawingMLImportCTRelativeRect relativeRect = (DrawingMLImportCTRelativeRect) source;
		        pictureToken.getBlipFormatContext().setCropBounds(relativeRect.getBound());
		    } 
		}
    }

    /**
     * The colour choice's context is merged into the token's existing context rather than
     * replacing the reference, so the token keeps its own context object and takes on the choice's
     * values through merge.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTColor token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTColor){
			DrawingMLImportCTColor pictureToken = (DrawingMLImportCTColor)token;
		    if(source instanceof DrawingMLImportEGColorChoice) {
		        DrawingMLImportEGColorChoice colorChoice = (DrawingMLImportEGColorChoice)source;
		        pictureToken.getMSOColorContext().merge(colorChoice.getMSOColorContext());
		    }
		}
    }

    /**
     * Connection sites are built entirely by the element-holder linker; this overload only
     * forwards the call unchanged, flag included.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTConnectionSite token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);
    }

    /**
     * Each merged site adds one location and one angle in the same call, which keeps the two lists
     * aligned by index: after three sites are merged, location 2 and angle 2 both describe the
     * third site. Sources of any other type add nothing.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTConnectionSiteList token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTConnectionSiteList){
			DrawingMLImportCTConnectionSiteList pictureToken = (DrawingMLImportCTConnectionSiteList)token;
		    if(source instanceof DrawingMLImportCTConnectionSite) {
		        DrawingMLImportCTConnectionSite connectionSite = (DrawingMLImportCTConnectionSite)source;
		        pictureToken.addConnectionLocation(connectionSite.generateLocation());
		        pictureToken.addConnectionAngle(connectionSite.generateAngle());
		    }
		}
    }

    /**
     * Geometry guide lists are told apart only by flag: "gdLst" fills the guide pool and "avLst"
     * the adjust-value pool, and flag must be non-null here because equals is called on it. A
     * guide list with any other flag falls through, matches none of the later checks, and reaches
     * the delegate. Every handled case returns early, so the delegate sees only sources this
     * method did not consume, and also every call whose token is not the concrete implementation.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTCustomGeometry2D token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTCustomGeometry2D){
			DrawingMLImportCTCustomGeometry2D pictureToken = (DrawingMLImportCTCustomGeometry2D)token;
		    if(source instanceof DrawingMLImportCTGeomGuideList) {
		        if(flag.equals("gdLst")) {
		            pictureToken.setGuidePool(((DrawingMLImportCTGeomGuideList)source).getFormulaPool());
		            return;
		        } else if(flag.equals("avLst")) {
		            pictureToken.setAdjustValuePool(((DrawingMLImportCTGeomGuideList)source).getFormulaPool());
		            return;
		        }
		    }
		    // The handle list's generators, in their merge order, become the geometry's adjust
		    // handles; the list must be complete before this merge since its contents are read
		    // here.
		    if(source instanceof DrawingMLImportCTAdjustHandleList) {
		        pictureToken.setAdjustHandles(((DrawingMLImportCTAdjustHandleList)source).getAdjustHandleGenerators());
		        return;
		    } else if(source instanceof DrawingMLImportCTConnectionSiteList) {
		        // Locations and angles are copied as two separate lists; they stay paired by index
		        // because the connection-site list fills both for each site.
		        DrawingMLImportCTConnectionSiteList connectionSiteList = (DrawingMLImportCTConnectionSiteList) source;
		        pictureToken.setConnectionSites(connectionSiteList.getConnectionLocations());
		        pictureToken.setConnectionAngles(connectionSiteList.getConnectionAngles());
		        return;
		    }
		}
		// Reached when the token is another implementation or the source is none of the handled
		// kinds, so path lists and similar children of custom geometry are built by the delegate.
		elementHolderLinker.mergeProperties(token, source, flag);
    }

    /**
     * Either shadow kind sets the shadow format context on the effect list's shape context by
     * reference. Because it is a set, not a merge, a second shadow merged into the same list
     * replaces the first, so at most one shadow survives per effect list.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTEffectList token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTEffectList){
			DrawingMLImportCTEffectList pictureToken = (DrawingMLImportCTEffectList)token;
		    if(source instanceof DrawingMLImportCTOuterShadowEffect) {
	            DrawingMLImportCTOuterShadowEffect outerShadow = (DrawingMLImportCTOuterShadowEffect) source;
	            pictureToken.getShapeContext().setShadowFormatContext(outerShadow.getShadowFormatContext());
		    }
		    else if(source instanceof DrawingMLImportCTPresetShadowEffect) {
		        DrawingMLImportCTPresetShadowEffect presetShadow = (DrawingMLImportCTPresetShadowEffect) source;
		        pictureToken.getShapeContext().setShadowFormatContext(presetShadow.getShadowFormatContext());
		    }
		}
    }

    /**
     * The font reference adopts the colour choice's context object itself rather than merging
     * values, so a later choice merged into the same reference replaces the earlier one. The shape
     * style later reads both font name and this colour.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTFontReference token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTFontReference){
			DrawingMLImportCTFontReference pictureToken = (DrawingMLImportCTFontReference)token;
			if(source instanceof DrawingMLImportEGColorChoice) {
				DrawingMLImportEGColorChoice colorChoice = (DrawingMLImportEGColorChoice)source;
				pictureToken.setMSOColorContext(colorChoice.getMSOColorContext());
			}
		}
    }

    /**
     * Each guide appends its formula to the end of the shared formula pool, so the pool lists
     * guides in merge order. The pool object is later handed whole to custom geometry (as guides
     * or adjust values, chosen by flag) or to preset geometry.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGeomGuideList token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTGeomGuideList){
			DrawingMLImportCTGeomGuideList pictureToken = (DrawingMLImportCTGeomGuideList)token;
		    if(source instanceof DrawingMLImportCTGeomGuide) {
		        DrawingMLImportCTGeomGuide geomGuide = (DrawingMLImportCTGeomGuide) source;
		        pictureToken.getFormulaPool().add(geomGuide.getFormular());
		    }
		}
    }

    /**
     * All three accepted sources write into one fill format context, and the three tests are
     * independent checks, so stops, shade settings and tile rectangle combine on the same fill.
     * The gradient stop list must be fully built before it is merged here, since its array is read
     * once.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGradientFillProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTGradientFillProperties){
			DrawingMLImportCTGradientFillProperties pictureToken = (DrawingMLImportCTGradientFillProperties)token;
		    if(source instanceof DrawingMLImportCTGradientStopList) {
		        DrawingMLImportCTGradientStopList gStopList = (DrawingMLImportCTGradientStopList) source;
		        GradientColorElement[] gradientColorElements = gStopList.getGradientColorElements();
		        // Two or more stops keep the whole array and also take the first and last stop
		        // colours as the two fill colours: with stops A, B, C the fill stores all three,
		        // its colour is A and its second colour is C at index length-1 = 2. Both branches
		        // read index 0, so at least one stop is required, and stop colours must be
		        // DrawingMLMSOColor for the casts to succeed.
		        if(gradientColorElements.length > 1) {
		            pictureToken.getFillFormatContext().setGradientColorElements(gradientColorElements);
		            pictureToken.getFillFormatContext().setDrawingMLMSOColor((DrawingMLMSOColor)gradientColorElements[0].getColor());            
		            pictureToken.getFillFormatContext().setSecondColor((DrawingMLMSOColor)gradientColorElements[gradientColorElements.length-1].getColor());            
		        } else {
		            // a single stop is imported as a solid fill
		            pictureToken.getFillFormatContext().setFillType(0);
		            pictureToken.getFillFormatContext().setDrawingMLMSOColor((DrawingMLMSOColor)gradientColorElements[0].getColor());
		                
		        }
		    } if(source instanceof DrawingMLImportEGShadeProperties) {
		        DrawingMLImportEGShadeProperties egShadeProperties = (DrawingMLImportEGShadeProperties) source;
		        pictureToken.getFillFormatContext().merge(egShadeProperties.getFillFormatContext());
		    } if(source instanceof DrawingMLImportCTRelativeRect) {
		        DrawingMLImportCTRelativeRect relativeRect = (DrawingMLImportCTRelativeRect) source;
		        pictureToken.getFillFormatContext().setTileRect(relativeRect.getBound());
		    }
		}
    }

    /**
     * A stop stores the colour with its alpha already folded in, unlike fills and shadows, which
     * take result colour and alpha separately. A later colour choice merged into the same stop
     * replaces the earlier colour.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGradientStop token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTGradientStop){
			DrawingMLImportCTGradientStop pictureToken = (DrawingMLImportCTGradientStop)token;
		    if(source instanceof DrawingMLImportEGColorChoice) {
		        DrawingMLImportEGColorChoice colorChoice = (DrawingMLImportEGColorChoice)source;
		        pictureToken.setColor(colorChoice.getMSOColorContext().getAlphaMergedMSOColor());
		    }
		}
    }

    /**
     * Each stop's gradient colour element is appended, so element order follows merge order; that
     * order decides which stops the gradient fill treats as first and last colour.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGradientStopList token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTGradientStopList){
			DrawingMLImportCTGradientStopList pictureToken = (DrawingMLImportCTGradientStopList)token;
		    if(source instanceof DrawingMLImportCTGradientStop) {
		        DrawingMLImportCTGradientStop cTGradientStop = (DrawingMLImportCTGradientStop) source;
		        pictureToken.addGradientColorElement(cTGradientStop.getGradientColorElement());
		    }
		}
    }

    /**
     * Second hop of the picture's upward path: the shape context already collected on the
     * graphical object data is merged into the graphical object's own context.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGraphicalObject token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTGraphicalObject){
			DrawingMLImportCTGraphicalObject pictureToken = (DrawingMLImportCTGraphicalObject)token;
		    if(source instanceof DrawingMLImportCTGraphicalObjectData) {
		        DrawingMLImportCTGraphicalObjectData graphicalObjectData = (DrawingMLImportCTGraphicalObjectData) source;
		        pictureToken.getShapeContext().merge(graphicalObjectData.getShapeContext());
		    }
		}
    }

    /**
     * First hop of that path: a picture's shape context, holding its blip, geometry, fill, line
     * and effects, is merged into the data element's context. The picture must be fully merged
     * before this call for those settings to be carried up.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGraphicalObjectData token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTGraphicalObjectData){
			DrawingMLImportCTGraphicalObjectData pictureToken = (DrawingMLImportCTGraphicalObjectData)token;
		    if(source instanceof DrawingMLImportCTPicture) {
		        DrawingMLImportCTPicture picture = (DrawingMLImportCTPicture) source;
		        pictureToken.getShapeContext().merge(picture.getShapeContext());
		    }
		}
    }

    /**
     * Group transforms are handled only by the element-holder linker; this overload forwards
     * unchanged.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTGroupTransform2D token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);
    }

    /**
     * Colour transforms are merged into the HSL colour's context; preset, sRGB, scRGB, scheme and
     * system colours follow the same pattern, so every transform child reaches its colour before
     * the colour is merged into a colour choice.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTHslColor token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTHslColor){
			DrawingMLImportCTHslColor pictureToken = (DrawingMLImportCTHslColor)token;
		    if(source instanceof DrawingMLImportEGColorTransform) {
		        DrawingMLImportEGColorTransform colorTransform = (DrawingMLImportEGColorTransform)source;
		        pictureToken.getMSOColorContext().merge(colorTransform.getMSOColorContext());
		    }
		}
		
    }

    /**
     * Line fill, dash and join sources each merge their line format context into the line's own,
     * so settings from several children accumulate on one context. Line end properties are split
     * by flag instead: "headEnd" sets head type, width and length, "tailEnd" the tail ones.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTLineProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTLineProperties){
			DrawingMLImportCTLineProperties pictureToken = (DrawingMLImportCTLineProperties)token;
		    if(source instanceof DrawingMLImportEGLineFillProperties) {
		        DrawingMLImportEGLineFillProperties egLineFillProperties = (DrawingMLImportEGLineFillProperties) source;
		        pictureToken.getLineFormatContext().merge(egLineFillProperties.getLineFormatContext());
		    } 
		    else if(source instanceof DrawingMLImportEGLineDashProperties) {
		        DrawingMLImportEGLineDashProperties egLineDashProperties = (DrawingMLImportEGLineDashProperties) source;
		        pictureToken.getLineFormatContext().merge(egLineDashProperties.getLineFormatContext());
		    }
		    else if(source instanceof DrawingMLImportEGLineJoinProperties) {
		        DrawingMLImportEGLineJoinProperties egLineJoinProperties = (DrawingMLImportEGLineJoinProperties) source;
		        pictureToken.getLineFormatContext().merge(egLineJoinProperties.getLineFormatContext());
		    }
		    else if(source instanceof DrawingMLImportCTLineEndProperties) {
		        DrawingMLImportCTLineEndProperties lineEndProperties = (DrawingMLImportCTLineEndProperties) source;
		        // compareTo returning 0 is an exact string match; a flag other than "headEnd" or
		        // "tailEnd" drops the end settings, and a null flag would throw here.
		        if(flag.compareTo("headEnd") == 0) {
		            pictureToken.getLineFormatContext().setHeadEndType(lineEndProperties.getEndType());
		            pictureToken.getLineFormatContext().setHeadEndWidth(lineEndProperties.getEndWidth());
		            pictureToken.getLineFormatContext().setHeadEndLength(lineEndProperties.getEndLength());
		        }
		        else if(flag.compareTo("tailEnd") == 0) {
		            pictureToken.getLineFormatContext().setTailEndType(lineEndProperties.getEndType());
		            pictureToken.getLineFormatContext().setTailEndWidth(lineEndProperties.getEndWidth());
		            pictureToken.getLineFormatContext().setTailEndLength(lineEndProperties.getEndLength());
		        }
		    }
		}
    }

    /**
     * The shadow takes the colour and its alpha separately. Alpha is scaled to a fraction by
     * dividing by the double 255.0, so 255 becomes 1.0 and 51 becomes 0.2, and the double literal
     * keeps the fraction instead of truncating to 0.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTOuterShadowEffect token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTOuterShadowEffect){
			DrawingMLImportCTOuterShadowEffect pictureToken = (DrawingMLImportCTOuterShadowEffect)token;
		    if(source instanceof DrawingMLImportEGColorChoice) {
	            DrawingMLImportEGColorChoice colorChoice = (DrawingMLImportEGColorChoice) source;
	            pictureToken.getShadowFormatContext().setDrawingMLMSOColor(colorChoice.getMSOColorContext().getResultMSOColor());
	            pictureToken.getShadowFormatContext().setAlpha(colorChoice.getMSOColorContext().getResultAlpha()/255.0);
	        }
		}
    }

    /**
     * Path geometry is assembled entirely by the element-holder linker; this overload and the
     * other path overloads below only forward token, source and flag unchanged.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2D token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);
    }

    /**
     * Forwards path choices to the delegate, which owns the path-building state.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DChoice token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);
    }

    /**
     * Forwards cubic Bézier segments to the delegate unchanged.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DCubicBezierTo token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);

    }

    /**
     * Forwards line segments to the delegate unchanged.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DLineTo token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);
    }

    /**
     * Forwards the path list to the delegate; the result reaches custom geometry through the
     * delegate call at the end of the custom-geometry overload.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DList token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);
    }

    /**
     * Forwards move-to commands to the delegate unchanged.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DMoveTo token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);
    }

    /**
     * Forwards quadratic Bézier segments to the delegate unchanged.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPath2DQuadBezierTo token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);
    }

    /**
     * A relative rectangle under path shading becomes the fill's gradient fill-to rectangle; the
     * context then travels up through the shade properties into the gradient fill.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPathShadeProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTPathShadeProperties){
			DrawingMLImportCTPathShadeProperties pictureToken = (DrawingMLImportCTPathShadeProperties)token;
		    if(source instanceof DrawingMLImportCTRelativeRect) {
		        DrawingMLImportCTRelativeRect relativeRect = (DrawingMLImportCTRelativeRect)source;
		        pictureToken.getFillFormatContext().setGradientFillToRect(relativeRect.getBound());
		    }
		}
    }

    /**
     * Pattern colours are chosen by flag: "fgClr" sets the fill's primary colour and alpha,
     * "bgClr" its second colour and second alpha, each alpha scaled by 255.0 so 255 gives 1.0. Any
     * other flag, or a source that is not a colour element, leaves the fill unchanged.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPatternFillProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTPatternFillProperties){
			DrawingMLImportCTPatternFillProperties pictureToken = (DrawingMLImportCTPatternFillProperties)token;
		    if(source instanceof DrawingMLImportCTColor) {
		        DrawingMLImportCTColor cTColor = (DrawingMLImportCTColor) source;
		        if(flag.compareTo("fgClr") == 0) {
		            pictureToken.getFillFormatContext().setDrawingMLMSOColor(cTColor.getMSOColorContext().getResultMSOColor());
		            pictureToken.getFillFormatContext().setAlpha(cTColor.getMSOColorContext().getResultAlpha()/255.0);
		        }
		        else if(flag.compareTo("bgClr") == 0) {
		            pictureToken.getFillFormatContext().setSecondColor(cTColor.getMSOColorContext().getResultMSOColor());
		            pictureToken.getFillFormatContext().setSecondAlpha(cTColor.getMSOColorContext().getResultAlpha()/255.0);
		        }
		    }
		}
    }

    /**
     * The picture adopts the blip fill's format context by reference, so a second blip fill would
     * replace the first, whereas shape properties are merged into its existing shape context and
     * can add to it.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPicture token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTPicture){
			DrawingMLImportCTPicture pictureToken = (DrawingMLImportCTPicture)token;
			if(source instanceof DrawingMLImportCTBlipFillProperties) {
				DrawingMLImportCTBlipFillProperties blipFillProperties = (DrawingMLImportCTBlipFillProperties)source;
				pictureToken.getShapeContext().setBlipFormatContext(blipFillProperties.getBlipFormatContext());
			}
			else if(source instanceof DrawingMLImportCTShapeProperties) {
				DrawingMLImportCTShapeProperties shapeProperties = (DrawingMLImportCTShapeProperties)source;
				pictureToken.getShapeContext().merge(shapeProperties.getShapeContext());
			}
		}
    }

    /**
     * Colour transforms are merged into the preset colour's context before that colour is merged
     * into a colour choice.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetColor token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTPresetColor){
			DrawingMLImportCTPresetColor pictureToken = (DrawingMLImportCTPresetColor)token;
		    if(source instanceof DrawingMLImportEGColorTransform) {
		        DrawingMLImportEGColorTransform colorTransform = (DrawingMLImportEGColorTransform)source;
		        pictureToken.getMSOColorContext().merge(colorTransform.getMSOColorContext());
		    }
		}
    }

    /**
     * Unlike custom geometry, no flag is checked: any guide list merged into preset geometry
     * becomes its adjust values, taken directly as the formula pool.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetGeometry2D token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTPresetGeometry2D){
			DrawingMLImportCTPresetGeometry2D pictureToken = (DrawingMLImportCTPresetGeometry2D)token;
		    if(source instanceof DrawingMLImportCTGeomGuideList) {
		        pictureToken.setAdjustValues(((DrawingMLImportCTGeomGuideList)source).getFormulaPool());
		    }
		}
    }

    /**
     * Same colour handling as the outer shadow: result colour and alpha are stored separately,
     * with alpha divided by 255.0 so that 128 becomes about 0.502.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTPresetShadowEffect token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTPresetShadowEffect){
			DrawingMLImportCTPresetShadowEffect pictureToken = (DrawingMLImportCTPresetShadowEffect)token;
		    if(source instanceof DrawingMLImportEGColorChoice) {
	            DrawingMLImportEGColorChoice colorChoice = (DrawingMLImportEGColorChoice) source;
	            pictureToken.getShadowFormatContext().setDrawingMLMSOColor(colorChoice.getMSOColorContext().getResultMSOColor());
	            pictureToken.getShadowFormatContext().setAlpha(colorChoice.getMSOColorContext().getResultAlpha()/255.0);
	        }
		}
    }

    /**
     * Colour transforms are merged into the sRGB colour's context.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSRgbColor token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTSRgbColor){
			DrawingMLImportCTSRgbColor pictureToken = (DrawingMLImportCTSRgbColor)token;
		    if(source instanceof DrawingMLImportEGColorTransform) {
		        DrawingMLImportEGColorTransform colorTransform = (DrawingMLImportEGColorTransform)source;
		        pictureToken.getMSOColorContext().merge(colorTransform.getMSOColorContext());
		    }
		}
    }

    /**
     * Colour transforms are merged into the scRGB colour's context.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTScRgbColor token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTScRgbColor){
			DrawingMLImportCTScRgbColor pictureToken = (DrawingMLImportCTScRgbColor)token;
		    if(source instanceof DrawingMLImportEGColorTransform) {
		        DrawingMLImportEGColorTransform colorTransform = (DrawingMLImportEGColorTransform)source;
		        pictureToken.getMSOColorContext().merge(colorTransform.getMSOColorContext());
		    }
		}
    }

    /**
     * Colour transforms are merged into the scheme colour's context.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSchemeColor token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTSchemeColor){
			DrawingMLImportCTSchemeColor pictureToken = (DrawingMLImportCTSchemeColor)token;
		    if(source instanceof DrawingMLImportEGColorTransform) {
		        DrawingMLImportEGColorTransform colorTransform = (DrawingMLImportEGColorTransform)source;
		        pictureToken.getMSOColorContext().merge(colorTransform.getMSOColorContext());
		    }
		}
    }

    /**
     * Line and fill sources replace the whole corresponding context by reference, so a later one
     * of the same kind overrides an earlier one, while geometry and effect sources are merged into
     * the existing shape context and can add to it. A geometry source also hands its adjust-value
     * pool to the token.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShapeProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTShapeProperties){
			DrawingMLImportCTShapeProperties pictureToken = (DrawingMLImportCTShapeProperties)token;
		    if(source instanceof DrawingMLImportCTTransform2D) {
		        DrawingMLImportCTTransform2D transform2D = (DrawingMLImportCTTransform2D) source;
		        pictureToken.getShapeContext().merge(transform2D.getResultShapeContext());
		    }
		    
		    // Checked on its own after the transform test above, so the chain below picks at most
		    // one of line, geometry, fill or effect for a given source.
		    if(source instanceof DrawingMLImportCTLineProperties) {
		        DrawingMLImportCTLineProperties lineProperties = (DrawingMLImportCTLineProperties) source;
		        pictureToken.getShapeContext().setLineFormatContext(lineProperties.getLineFormatContext());
		    } else if(source instanceof DrawingMLImportEGGeometry) {
		        DrawingMLImportEGGeometry egGeometry = (DrawingMLImportEGGeometry) source;
		        pictureToken.getShapeContext().merge(egGeometry.getShapeContext());
		        pictureToken.setAdjustValues(egGeometry.getAdjustValuePool());
		    } else if(source instanceof DrawingMLImportEGFillProperties) {
		        DrawingMLImportEGFillProperties egFillProperties = (DrawingMLImportEGFillProperties) source;
		        pictureToken.getShapeContext().setFillFormatContext(egFillProperties.getFillFormatContext());
		    } else if(source instanceof DrawingMLImportEGEffectProperties) {
		        DrawingMLImportEGEffectProperties egEffectProperties = (DrawingMLImportEGEffectProperties) source;
		        pictureToken.getShapeContext().merge(egEffectProperties.getShapeContext());        
		    } else if(source instanceof DrawingMLImportCTTransform2D) {
                DrawingMLImportCTTransform2D cTTransform2D = (DrawingMLImportCTTransform2D) source;
                pictureToken.getShapeContext().merge(cTTransform2D.getResultShapeContext());        
		    }

		}
    }

    /**
     * Style matrix references are routed by flag: "lnRef" sets the line context, "fillRef" the
     * fill context and "effectRef" the shadow context, each returning at once. A matrix reference
     * with another flag falls through, fails the font test and is ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTShapeStyle token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTShapeStyle){
			DrawingMLImportCTShapeStyle pictureToken = (DrawingMLImportCTShapeStyle)token;
		    if(source instanceof DrawingMLImportCTStyleMatrixReference) {
		        DrawingMLImportCTStyleMatrixReference matrixReference = (DrawingMLImportCTStyleMatrixReference) source;
		        if(flag.compareTo("lnRef") == 0) {
		            pictureToken.getShapeContext().setLineFormatContext(matrixReference.getLineFormatContext());
		            return;
		        }
		        else if(flag.compareTo("fillRef") == 0) {
		            pictureToken.getShapeContext().setFillFormatContext(matrixReference.getFillFormatContext());
		            return;
		        }
		        else if(flag.compareTo("effectRef") == 0) {
		            pictureToken.getShapeContext().setShadowFormatContext(matrixReference.getShadowFormatContext());
		            return;
		        }
		    }
		    // A font reference supplies the font name and a colour with alpha already folded in.
		    if(source instanceof DrawingMLImportCTFontReference) {
		        DrawingMLImportCTFontReference fontReference = (DrawingMLImportCTFontReference) source;
		        pictureToken.setFontName(fontReference.getFontName());
		        pictureToken.setFontColor(fontReference.getMSOColorContext().getAlphaMergedMSOColor());
		    }
		}
    }

    /**
     * The colour choice's context is merged into the solid fill's own context; fill and line-fill
     * tokens later read the result colour and alpha from it.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSolidColorFillProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTSolidColorFillProperties){
			DrawingMLImportCTSolidColorFillProperties pictureToken = (DrawingMLImportCTSolidColorFillProperties)token;
		    if(source instanceof DrawingMLImportEGColorChoice) {
		        DrawingMLImportEGColorChoice colorChoice = (DrawingMLImportEGColorChoice)source;
		        pictureToken.getMSOColorContext().merge(colorChoice.getMSOColorContext());
		    }
		}
    }

    /**
     * The reference adopts the colour choice's context object rather than merging into its own, so
     * a later choice replaces it.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTStyleMatrixReference token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTStyleMatrixReference){
			DrawingMLImportCTStyleMatrixReference pictureToken = (DrawingMLImportCTStyleMatrixReference)token;
			if(source instanceof DrawingMLImportEGColorChoice) {
				DrawingMLImportEGColorChoice colorChoice = (DrawingMLImportEGColorChoice)source;
				pictureToken.setMSOColorContext(colorChoice.getMSOColorContext());
			}
		}
    }

    /**
     * Colour transforms are merged into the system colour's context.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSystemColor token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportCTSystemColor){
			DrawingMLImportCTSystemColor pictureToken = (DrawingMLImportCTSystemColor)token;
		    if(source instanceof DrawingMLImportEGColorTransform) {
		        DrawingMLImportEGColorTransform colorTransform = (DrawingMLImportEGColorTransform)source;
		        pictureToken.getMSOColorContext().merge(colorTransform.getMSOColorContext());
		    }
		}
    }

    /**
     * Transforms are built by the element-holder linker; shape properties later read their result
     * shape context.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTransform2D token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);

    }

    /**
     * XY adjust handles are built by the delegate; the finished handle is then wrapped by an
     * adjust-handle choice.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTXYAdjustHandle token, IDrawingMLImportObject source, String flag) {
		elementHolderLinker.mergeProperties(token, source, flag);
    }
    
    /**
     * Whichever of the six concrete colour kinds is merged supplies its context by reference, so
     * the choice shares that object with the colour element, and a later colour merged into the
     * same choice replaces the earlier one. Other sources are ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGColorChoice token, IDrawingMLImportObject source, String flag) {
    	if(token instanceof DrawingMLImportEGColorChoice){
			DrawingMLImportEGColorChoice pictureToken = (DrawingMLImportEGColorChoice)token;
	        if(source instanceof DrawingMLImportCTSchemeColor){
	        	pictureToken.setMSOColorContext(((DrawingMLImportCTSchemeColor)source).getMSOColorContext());
	        }else if(source instanceof DrawingMLImportCTSRgbColor){
	        	pictureToken.setMSOColorContext(((DrawingMLImportCTSRgbColor)source).getMSOColorContext());
	        }else if(source instanceof DrawingMLImportCTHslColor){
	        	pictureToken.setMSOColorContext(((DrawingMLImportCTHslColor)source).getMSOColorContext());
	        }else if(source instanceof DrawingMLImportCTPresetColor){
	        	pictureToken.setMSOColorContext(((DrawingMLImportCTPresetColor)source).getMSOColorContext());
	        }else if(source instanceof DrawingMLImportCTSystemColor){
	        	pictureToken.setMSOColorContext(((DrawingMLImportCTSystemColor)source).getMSOColorContext());
	        }else if(source instanceof DrawingMLImportCTScRgbColor){
	        	pictureToken.setMSOColorContext(((DrawingMLImportCTScRgbColor)source).getMSOColorContext());
	        }
    	}
    }

    /**
     * Applies one colour transform to the token's colour context, chosen first by the numeric
     * source type and then, where a type serves several transforms, by flag. Each call works on
     * the same context as its transform is merged, so the context sees transforms in merge order.
     * Handled flags return early; an unmatched flag on a positive percentage or positive fixed
     * percentage falls through to the later type checks, which it does not match, so the transform
     * is ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGColorTransform token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportEGColorTransform){
			DrawingMLImportEGColorTransform pictureToken = (DrawingMLImportEGColorTransform)token;
		    // A positive fixed angle is always treated as a hue set, without reading flag.
		    if(source instanceof DrawingMLImportCTPositiveFixedAngle) {
		        DrawingMLImportCTPositiveFixedAngle positiveFixedAngle2 = (DrawingMLImportCTPositiveFixedAngle)source;
		        pictureToken.getMSOColorContext().applyHueSet(positiveFixedAngle2.getImplObject().getVal().getValue().getFloatValue());
		    }else {
		        // A positive percentage is used only for "_hueMod" or "_alphaMod".
		        if(source instanceof DrawingMLImportCTPositivePercentage) {
	            DrawingMLImportCTPositivePercentage positivePercentage = (DrawingMLImportCTPositivePercentage)source;
	            if(flag.compareTo("_hueMod") == 0) {
	                pictureToken.getMSOColorContext().applyHueMod(positivePercentage.getImplObject().getVal().getValue().getFloatValue());
	                return;
	            }
	            else if(flag.compareTo("_alphaMod") == 0) {
	                pictureToken.getMSOColorContext().applyAlphaMod(positivePercentage.getImplObject().getVal().getValue().getFloatValue());
	                return;
	            }
		        }
		        // A plain angle is always a hue offset; note that its value is read one level
		        // shallower than the wrapped values above.
		        if(source instanceof DrawingMLImportCTAngle) {
	            DrawingMLImportCTAngle angle = (DrawingMLImportCTAngle)source;
	            pictureToken.getMSOColorContext().applyHueOff(angle.getImplObject().getVal().getFloatValue());
		        }else {
		            // A positive fixed percentage selects alpha set, tint or shade by flag.
		            if(source instanceof DrawingMLImportCTPositiveFixedPercentage) {
	            DrawingMLImportCTPositiveFixedPercentage positiveFixedPercentage = (DrawingMLImportCTPositiveFixedPercentage)source;
	            if(flag.compareTo("_alpha") == 0) {
	                pictureToken.getMSOColorContext().applyAlphaSet(positiveFixedPercentage.getImplObject().getVal().getValue().getFloatValue());
	                return;
	            }
	            else if(flag.compareTo("_tint") == 0) {
	                pictureToken.getMSOColorContext().applyTint(positiveFixedPercentage.getImplObject().getVal().getValue().getFloatValue());
	                return;
	            }
	            else if(flag.compareTo("_shade") == 0) {
	                pictureToken.getMSOColorContext().applyShade(positiveFixedPercentage.getImplObject().getVal().getValue().getFloatValue());
	                return;
	            }
		            }
		            // A fixed percentage is always an alpha offset, whatever the flag.
		            if(source instanceof DrawingMLImportCTFixedPercentage) {
	            DrawingMLImportCTFixedPercentage fixedPercentage = (DrawingMLImportCTFixedPercentage)source;
	            pictureToken.getMSOColorContext().applyAlphaOff(fixedPercentage.getImplObject().getVal().getValue().getFloatValue());
		            } else if(source instanceof DrawingMLImportCTPercentage) {           
	            DrawingMLImportCTPercentage percentage = (DrawingMLImportCTPercentage) source;
	            
	            if(flag.compareTo("_sat") == 0) {
	                pictureToken.getMSOColorContext().applySatSet(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_satMod") == 0) {
	                pictureToken.getMSOColorContext().applySatMod(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_satOff") == 0) {
	                pictureToken.getMSOColorContext().applySatOff(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_lum") == 0) {
	                pictureToken.getMSOColorContext().applyLumSet(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_lumMod") == 0) {
	                pictureToken.getMSOColorContext().applyLumMod(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_lumOff") == 0) {
	                pictureToken.getMSOColorContext().applyLumOff(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_red") == 0) {
	                pictureToken.getMSOColorContext().applyRedSet(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_redMod") == 0) {
	                pictureToken.getMSOColorContext().applyRedMod(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_redOff") == 0) {
	                pictureToken.getMSOColorContext().applyRedOff(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_green") == 0) {
	                pictureToken.getMSOColorContext().applyGreenSet(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_greenMod") == 0) {
	                pictureToken.getMSOColorContext().applyGreenMod(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_greenOff") == 0) {
	                pictureToken.getMSOColorContext().applyGreenOff(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_blue") == 0) {
	                pictureToken.getMSOColorContext().applyBlueSet(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_blueMod") == 0) {
	                pictureToken.getMSOColorContext().applyBlueMod(percentage.getImplObject().getVal().getFloatValue());
	            } else if(flag.compareTo("_blueOff") == 0) {
	                pictureToken.getMSOColorContext().applyBlueOff(percentage.getImplObject().getVal().getFloatValue());
	            }
		            }
		        }
	        }
		}
    }

    /**
     * The effect list's shape context, which carries the shadow set on it, is merged into the
     * effect properties' own context; shape properties later merge it again.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGEffectProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportEGEffectProperties){
			DrawingMLImportEGEffectProperties pictureToken = (DrawingMLImportEGEffectProperties)token;
		    if(source instanceof DrawingMLImportCTEffectList) {
		        DrawingMLImportCTEffectList effectList = (DrawingMLImportCTEffectList) source;
		        pictureToken.getShapeContext().merge(effectList.getShapeContext());
		    }
		}
    }

    /**
     * A solid fill gives its result colour and alpha, scaled by 255.0 so 255 becomes 1.0; gradient
     * and pattern fills merge their whole fill contexts. The solid test stands apart from the
     * gradient and pattern chain, and shape properties later adopt this fill context by reference.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGFillProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportEGFillProperties){
			DrawingMLImportEGFillProperties pictureToken = (DrawingMLImportEGFillProperties)token;
			if(source instanceof DrawingMLImportCTSolidColorFillProperties) {
				DrawingMLImportCTSolidColorFillProperties solidColorFillProperties = (DrawingMLImportCTSolidColorFillProperties)source;
				pictureToken.getFillFormatContext().setDrawingMLMSOColor(solidColorFillProperties.getMSOColorContext().getResultMSOColor());
				pictureToken.getFillFormatContext().setAlpha(solidColorFillProperties.getMSOColorContext().getResultAlpha()/255.0);
			}
	        if(source instanceof DrawingMLImportCTGradientFillProperties) {
	            DrawingMLImportCTGradientFillProperties cTGradientFillProperties = (DrawingMLImportCTGradientFillProperties) source;
	            pictureToken.getFillFormatContext().merge(cTGradientFillProperties.getFillFormatContext());
	        } else if(source instanceof DrawingMLImportCTPatternFillProperties) {
	            DrawingMLImportCTPatternFillProperties cTPatternFillProperties = (DrawingMLImportCTPatternFillProperties) source;
	            pictureToken.getFillFormatContext().merge(cTPatternFillProperties.getFillFormatContext());
	        }
		}
    }

    /**
     * Either geometry kind replaces the token's shape context by reference, so only the last
     * geometry merged survives. Preset geometry also supplies its adjust-value pool, which shape
     * properties copy to their own token.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGGeometry token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportEGGeometry){
			DrawingMLImportEGGeometry pictureToken = (DrawingMLImportEGGeometry)token;
		    if(source instanceof DrawingMLImportCTCustomGeometry2D) {
		        DrawingMLImportCTCustomGeometry2D customGeometry2D = (DrawingMLImportCTCustomGeometry2D)source;
		        pictureToken.setShapeContext(customGeometry2D.getResultShapeContext());
		    }
		    
		    if(source instanceof DrawingMLImportCTPresetGeometry2D) {
		        DrawingMLImportCTPresetGeometry2D presetGeometry2D = (DrawingMLImportCTPresetGeometry2D)source;
		        pictureToken.setShapeContext(presetGeometry2D.getShapeContext());
		        pictureToken.setAdjustValuePool(presetGeometry2D.getAdjustValuePool());
		    }
		}
    }

    /**
     * The preset dash settings are merged into the dash token's line context, which line
     * properties later merge in turn.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGLineDashProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportEGLineDashProperties){
			DrawingMLImportEGLineDashProperties pictureToken = (DrawingMLImportEGLineDashProperties)token;
		    if(source instanceof DrawingMLImportCTPresetLineDashProperties) {
		        DrawingMLImportCTPresetLineDashProperties presetLineDashProperties = (DrawingMLImportCTPresetLineDashProperties) source;
		        pictureToken.getLineFormatContext().merge(presetLineDashProperties.getLineFormatContext());
		    }
		}
    }

    /**
     * A solid line fill takes colour and alpha, alpha scaled by 255.0. A pattern line fill copies
     * the pattern's primary and second colours and uses the fill context's image index as the
     * line's pattern index; no alpha is copied in that case.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGLineFillProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportEGLineFillProperties){
			DrawingMLImportEGLineFillProperties pictureToken = (DrawingMLImportEGLineFillProperties)token;
			if(source instanceof DrawingMLImportCTSolidColorFillProperties) {
				DrawingMLImportCTSolidColorFillProperties solidColorFillProperties = (DrawingMLImportCTSolidColorFillProperties)source;
				pictureToken.getLineFormatContext().setDrawingMLMSOColor(solidColorFillProperties.getMSOColorContext().getResultMSOColor());
				pictureToken.getLineFormatContext().setAlpha(solidColorFillProperties.getMSOColorContext().getResultAlpha()/255.0);
			} else if(source instanceof DrawingMLImportCTPatternFillProperties) {
			    DrawingMLImportCTPatternFillProperties patternFillProperties = (DrawingMLImportCTPatternFillProperties)source;
                pictureToken.getLineFormatContext().setDrawingMLMSOColor(patternFillProperties.getFillFormatContext().getDrawingMLMSOColor());
                pictureToken.getLineFormatContext().setSecondColor(patternFillProperties.getFillFormatContext().getSecondColor());
                pictureToken.getLineFormatContext().setPatternIndex(patternFillProperties.getFillFormatContext().getImageIndex());
			}
		}
    }

    /**
     * Linear and path shading are both merged into the same fill context, through independent
     * checks, so settings from each accumulate before the gradient fill merges this context.
     */
    @Override
    public void mergeProperties(IDrawingMLImportEGShadeProperties token, IDrawingMLImportObject source, String flag) {
		if(token instanceof DrawingMLImportEGShadeProperties){
			DrawingMLImportEGShadeProperties pictureToken = (DrawingMLImportEGShadeProperties)token;
			if(source instanceof DrawingMLImportCTLinearShadeProperties) {
				DrawingMLImportCTLinearShadeProperties linearShadeProperties = (DrawingMLImportCTLinearShadeProperties)source;
				pictureToken.getFillFormatContext().merge(linearShadeProperties.getFillFormatContext());
			}
			if(source instanceof DrawingMLImportCTPathShadeProperties) {
			    DrawingMLImportCTPathShadeProperties pathShadeProperties = (DrawingMLImportCTPathShadeProperties)source;
                pictureToken.getFillFormatContext().merge(pathShadeProperties.getFillFormatContext());
            }
		}
    }
}
